package com.torrifen.torrifen.utils.helpers

import android.content.Context
import android.content.SharedPreferences

/**
 * The session cookie and CSRF token that login stored in the app's preferences, for TokenInterceptor.
 */
object Cache {
    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        prefs = getSharedPrefrences(context)
    }

    @JvmStatic
    fun getSharedPrefrences(context: Context): SharedPreferences =
        context.getSharedPreferences(Constants.APP_PREFERNCE, Context.MODE_PRIVATE)

    @JvmStatic
    fun getCookie(): String? = prefs?.getString(Constants.KEY_COOKIE, null)

    @JvmStatic
    fun getX_CSRF_Token(): String? = prefs?.getString(Constants.KEY_X_TOKEN, null)
}
