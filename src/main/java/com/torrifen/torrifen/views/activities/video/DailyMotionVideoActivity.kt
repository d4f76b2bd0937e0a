package com.torrifen.torrifen.views.activities.video

import android.net.Uri
import android.os.Bundle

import com.dailymotion.android.player.sdk.PlayerWebView
import com.torrifen.torrifen.R
import com.torrifen.torrifen.views.BaseActivity

class DailyMotionVideoActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_motion_video)
        val url = Uri.parse(intent.getStringExtra("url")).toString()
        // The video id is the last path segment of the url
        val extractedStr = url.substring(url.lastIndexOf("/") + 1)

        findViewById<PlayerWebView>(R.id.dm_player_web_view).load(extractedStr)
    }

    override fun onPause() {
        super.onPause()
        findViewById<PlayerWebView>(R.id.dm_player_web_view).onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<PlayerWebView>(R.id.dm_player_web_view).onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is loaded only in onCreate, so it is released when the activity goes for
        // good; onPause and onResume pause and resume it in between.
        findViewById<PlayerWebView>(R.id.dm_player_web_view).release()
    }
}
