/*
 * Plays the video named by the "url" intent extra in an ExoMedia VideoView, with a back button
 * that finishes the activity. Playback starts from the prepared listener, so whenever a URI is
 * set, in onCreate or onRestart, the video starts once ready; onStop stops it and onDestroy
 * releases the view.
 */
package com.torrifen.torrifen.views.activities.video

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView

import com.devbrackets.android.exomedia.listener.OnPreparedListener
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.torrifen.torrifen.R
import com.torrifen.torrifen.views.BaseActivity

class VideoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)

        findViewById<VideoView>(R.id.video_view).setOnPreparedListener(OnPreparedListener {
            findViewById<VideoView>(R.id.video_view).start()
        })

        findViewById<VideoView>(R.id.video_view).setVideoURI(Uri.parse(intent.getStringExtra("url")))

        findViewById<ImageView>(R.id.backIv).setOnClickListener { finish() }
    }

    override fun onStop() {
        // Playback stops while the screen is away; onRestart prepares the video again.
        findViewById<VideoView>(R.id.video_view).stopPlayback()
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // Setting the same URI again is what resumes after onStop: the listener set in onCreate
        // still starts the video once it is prepared.
        findViewById<VideoView>(R.id.video_view).setVideoURI(Uri.parse(intent.getStringExtra("url")))
    }

    override fun onDestroy() {
        findViewById<VideoView>(R.id.video_view).release()
        super.onDestroy()
    }
}
