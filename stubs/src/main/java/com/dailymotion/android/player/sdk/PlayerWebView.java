// Stand-in for the Dailymotion player SDK's PlayerWebView (not the library): a WebView that loads a video's embed page.
package com.dailymotion.android.player.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PlayerWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    /** Loads the embed page of the video with this id. */
    public void load(String videoId) {
        loadUrl("https://www.dailymotion.com/embed/video/" + videoId + "?autoplay=1");
    }

    /** Stops the player and drops its page. */
    public void release() {
        stopLoading();
        loadUrl("about:blank");
    }
}
