/*
 * Groups Rx disposables so they can be released together; the container is created lazily on the
 * first add.
 */
package com.torrifen.torrifen.utils.helpers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AndroidDisposable {

    private var compositeDisposable: CompositeDisposable? = null

    fun add(disposable: Disposable) {
        if (compositeDisposable == null)
            compositeDisposable = CompositeDisposable()

        compositeDisposable?.add(disposable)
    }

    fun dispose() {
        compositeDisposable?.dispose()
        // Dropping the disposed container lets a later add start a new, live one.
        compositeDisposable = null
    }
}
