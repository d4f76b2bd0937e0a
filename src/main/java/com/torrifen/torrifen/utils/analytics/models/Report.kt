package com.torrifen.torrifen.utils.analytics.models

import android.app.Activity
import android.app.Application

/**
 * All modules of analytics basic implementation abstract methods is defined in the class
 */
 abstract class Report(private val application: Application) {
     /**
      * Implementations may consume dataList; FirebaseAnalyticsReport leaves it empty afterwards.
      */
     abstract fun sendReport(eventName: String, dataList: HashMap<String, String>)
     abstract fun sendScreenView(screenName:String,activity: Activity)


}
