/*
 * Sends analytics events and screen views to one Firebase-backed Report that AnalyticsFactory
 * creates when the manager is built. The companion object holds a shared instance: getInstance
 * creates it only if none exists, while init always replaces it, so callers after init get the new
 * Report.
 */
package com.torrifen.torrifen.utils.analytics

import android.app.Activity
import android.app.Application
import com.torrifen.torrifen.NineMonthsApplication
import com.torrifen.torrifen.utils.analytics.models.Report

class AnalyticsManager(private val application: Application) {
                /**
                 * Created eagerly, so each constructed manager asks the factory for a fresh
                 * Report.
                 */
                private var firebaseInstance: Report =
                        AnalyticsFactory.getAnalyticsInstance(AnalyticsFactory.FIREBASE, application)

                /**
                 * FirebaseAnalyticsReport removes each entry while copying it, so the caller's map
                 * is empty afterwards and must be refilled before reuse.
                 */
                fun firebaseReport(eventName: String, dataList: HashMap<String, String>) {
                    firebaseInstance.sendReport(eventName, dataList)
                }

                fun allReport(eventName: String, dataList: HashMap<String, String>) {
                    firebaseReport(eventName, dataList)
                }

                fun screenViewReport(screenName: String, activity: Activity) {
                    firebaseInstance.sendScreenView(screenName, activity)
                }

                companion object {
                    private var analyticsManager: AnalyticsManager? = null

                    fun getInstance(application: NineMonthsApplication): AnalyticsManager {
                        if (analyticsManager == null) {
                            analyticsManager = AnalyticsManager(application)
                        }
                        return analyticsManager ?: throw NullPointerException()
                    }

                    fun init(application: NineMonthsApplication) {
                        analyticsManager = AnalyticsManager(application)
                    }
                }
            }
