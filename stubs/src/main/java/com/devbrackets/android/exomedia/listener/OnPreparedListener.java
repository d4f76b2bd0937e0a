// Stand-in for ExoMedia's OnPreparedListener (not the library).
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    /** Called once the media is ready to play. */
    void onPrepared();
}
