/*
 * Maps an analytics type string to a Report implementation; FIREBASE is the only type that yields
 * one.
 */
package com.torrifen.torrifen.utils.analytics

import android.app.Application
import com.torrifen.torrifen.utils.analytics.models.FirebaseAnalyticsReport
import com.torrifen.torrifen.utils.analytics.models.Report

class AnalyticsFactory {
    companion object {
        val FIREBASE = "FIREBASE"
        fun getAnalyticsInstance(type: String, application: Application): Report {
            // Matching is exact string equality, so "firebase" in lower case throws.
            return when (type) {
                FIREBASE -> FirebaseAnalyticsReport(application)
                else -> throw Exception("Only Firebase ,Google , Flurry , Facebook analytics is supported ! please check AnalyticsFactory class ")
            }
        }
    }
}
