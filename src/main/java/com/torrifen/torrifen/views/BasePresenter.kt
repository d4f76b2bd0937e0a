package com.torrifen.torrifen.views

/**
 * Presenters start and stop with their view.
 */
interface BasePresenter {
    fun subscribe()
    fun unSubscribe()
}
