/*
 * Gathers preference keys, request addresses and report event labels as shared string values.
 */
package com.torrifen.torrifen.utils.helpers

class Constants {
    companion object {
        val FCM_TOKEN_KEY: String = "FCM_TOKEN_KEY"
        val tokenURL = "https://www.parenting-site.example/en/services/session/token"
        val KEY_X_TOKEN = "KEY_X_TOKEN"
        val KEY_COOKIE = "KEY_COOKIE"
        val APP_PREFERNCE = "APP_PREFERNCE"
        val LOGIN_DATA_KEY = "LOGIN_DATA_KEY"
        val PERIOD_KEY = "PERIOD_KEY"
        val FIRST_TIME_TO_OPEN_KEY = "FIRST_TIME_TO_OPEN_KEY"
        /**
         * The getter runs on each access, so it reads the system property torrifen.baseUrl every
         * time and uses the default only when that property is unset.
         */
        val baseUrl: String
            get() = System.getProperty("torrifen.baseUrl", "https://www.parenting-site.example/")

    }
    /**
     * These event labels are declared var, so any code can reassign them at runtime.
     */
    class FacebookReportConstants{
        companion object{
            var TYPE_ARTICLES ="Article"
            var TYPE_QUESTIONS="Question"
            var TYPE_ANSWERS = "Answers"
            var TYPE_REGISTER = "Register"
            var TYPE_APP_LAUNCHED = "launched"
            var TYPE_APP_CLOSED = "closed"
        }
    }
}
