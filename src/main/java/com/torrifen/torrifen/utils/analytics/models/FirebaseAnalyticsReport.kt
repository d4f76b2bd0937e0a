package com.torrifen.torrifen.utils.analytics.models

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * This class is used for firebase sending report including event and screen view tracking
 */
class FirebaseAnalyticsReport(private val application: Application) : Report(application) {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
    /**
     * This method is responsible for sending report to the firebase console
     * @param eventName Set Tracking Event Name
     * @param dataList Set Property as String
     */
    override fun sendReport(eventName: String, dataList: HashMap<String, String>) {
        val bundle = Bundle()
        // entries are consumed from dataList while being copied into the bundle
        val iterator = dataList.entries.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            bundle.putString(item.key, item.value)
            // Removal must go through the iterator; removing from dataList directly inside this
            // loop would throw ConcurrentModificationException.
            iterator.remove()
        }
        // An empty dataList still logs the event, with an empty bundle.
        firebaseAnalytics.logEvent(eventName, bundle)
    }
    /**
     * This method is responsible for sending report to the firebase
     * @param
     * screenName - provides the string name of the screen
     * activity - Supply the activity reference
     */
    override fun sendScreenView(screenName:String, activity : Activity){
        // A null class override lets Firebase record the activity's own class name.
        firebaseAnalytics.setCurrentScreen(activity,screenName,null)
    }
}
