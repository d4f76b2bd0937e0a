/*
 * Declares the two sides of the main fragment's view–presenter pairing. The presenter loads week
 * data and articles. It calls back into the view to show progress and toasts, refresh the list,
 * and switch the arc progress listener off and on around each article load.
 */
package com.torrifen.torrifen.views.activities.home.fragments.main

import com.android.volley.RequestQueue
import com.torrifen.torrifen.domain.backend.models.others.NewsFeedItem
import com.torrifen.torrifen.domain.local.db.model.FileResponseElement
import com.torrifen.torrifen.views.BasePresenter
import com.torrifen.torrifen.views.BaseView

class MainFragmentContract {
    interface View : BaseView<Presenter> {
        fun onWeekDataPerpared()
        fun disableArcProgressChangeListener()
        fun enableArcProgressChangeListener()
        fun notifyChange()
        fun sendAnalyticsReport()
        fun setHeaderData()
        /**
         * Supplies the Volley queue that the presenter adds its article request to.
         */
        fun getVolleyQueue(): RequestQueue
        fun showToast(title: String?)
    }

    interface Presenter : BasePresenter {
        fun getCurrentWeekModel(): FileResponseElement
        fun getCurrentWeek(): Int
        fun getArticles(): ArrayList<NewsFeedItem>
        fun articleClickAction(article: NewsFeedItem)
        fun updateArticles()
        fun updateWeek(week: Int)
    }

}
