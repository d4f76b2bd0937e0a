/*
 * Supplies the RxJava schedulers for main-thread, computation and I/O work.
 */
package com.torrifen.torrifen.utils.helpers

import io.reactivex.Scheduler

interface SchedulerProvider {

    fun ui(): Scheduler

    fun computation(): Scheduler

    fun io(): Scheduler
}
