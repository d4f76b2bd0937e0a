// Stand-in for ExoMedia's VideoView (not the library): hands playback on to the framework's VideoView.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        super.setOnPreparedListener(listener == null ? null : mediaPlayer -> listener.onPrepared());
    }

    /** Frees the player and forgets the video, so it is not reopened. */
    public void release() {
        stopPlayback();
        setVideoURI(null);
    }
}
