package com.torrifen.torrifen.views

/**
 * What every contract view offers its presenter T.
 */
interface BaseView<T> {
    fun setUp()
    fun showErrorMessage(throwable: Throwable)
    fun showProgress()
    fun hideProgress()
}
