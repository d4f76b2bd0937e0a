/*
 * Application subclass that installs MultiDex as soon as its base context is attached, then on
 * creation passes itself to Cache.init and overrides the SERIF typeface with a bundled font asset.
 */
package com.torrifen.torrifen

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.torrifen.torrifen.utils.helpers.Cache
import com.torrifen.torrifen.utils.helpers.TypeFaceUtility

class NineMonthsApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so it happens before any class from a secondary dex file is
        // loaded.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        Cache.init(this)
        TypeFaceUtility.overrideFont(
            applicationContext,
            "SERIF",
            "font/din-next-lt-w23-regular.ttf"
        )
    }
}
