/*
 * Wraps the app's private SharedPreferences file so callers can store and read strings, ints,
 * booleans, Gson-serialized objects and lists by key. Objects and lists are kept as JSON strings,
 * so reading them back needs the same Gson setup and a matching class or TypeToken. Every write
 * uses apply(), which updates the in-memory values at once and saves to disk in the background.
 * clear wipes the file but writes the push token back, so a reset keeps the token.
 */
package com.torrifen.torrifen.domain.local.prefs

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrifen.torrifen.utils.helpers.Constants

open class PreferencesHelper(private val context: Context, private var gson: Gson) {

    private val PREF_FILE: String = Constants.APP_PREFERNCE
    /**
     * Opened once per helper instance; all helpers built with a context share the file named by
     * Constants.APP_PREFERNCE.
     */
    private val settings: SharedPreferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)

    fun putString(key: String, value: String){
        val editor = settings.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun putInt(key: String, value: Int){
        val editor = settings.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun putBoolean(key: String, value: Boolean){
        val editor = settings.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getString(key: String, defValue: String): String? {
        return settings.getString(key, defValue)
    }

    fun getInt(key: String, defValue: Int): Int {
        return settings.getInt(key, defValue)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return settings.getBoolean(key,defValue)
    }

    /**
     * A null object removes the key, so a later getObject on that key returns null instead of
     * parsing stale JSON.
     */
    fun putObject(key: String, obj: Any?) {
        if ( obj != null) {
            val json = gson.toJson(obj)
            settings.edit().putString(key, json).apply()
        } else {
            settings.edit().remove(key).apply()
        }
    }

    /**
     * Returns null when the key is absent; when it is present, the stored string is parsed as
     * classType.
     */
    fun <GenericClass> getObject(preferenceKey: String, classType: Class<GenericClass>): GenericClass? {
        return if (settings.contains(preferenceKey)) {
            gson.fromJson(
                settings.getString(preferenceKey, ""),
                classType
            )
        } else null
    }

    // list keys are stored with dashes stripped
    fun <T> putList(key1: String, value: List<T>) {
        // getList strips dashes the same way, so "a-b" and "ab" are the same key. putObject and
        // getObject do not strip dashes, so a list saved under "a-b" cannot be read with
        // getObject("a-b").
        val key = key1.replace("-","")
        val element = gson.toJsonTree(value)
        val jlist = element.asJsonArray
        settings.edit().putString(key, jlist.toString()).apply()
    }

    fun <T> getList(key1: String, tt: TypeToken<List<T>> ): List<T>? {
        val key = key1.replace("-","")
        // A missing key falls back to "[]", so the result is an empty list, not null.
        return gson.fromJson(settings.getString(key,"[]"), tt.type)
    }

    // clears everything except the stored FCM token
    fun clear () {
        // The token is read before the wipe; the default "" means a missing token is written back
        // as an empty string.
        val fcmToken = getString(Constants.FCM_TOKEN_KEY, "")!!
        settings.edit().clear().apply()
        putString(Constants.FCM_TOKEN_KEY, fcmToken)
    }
}
