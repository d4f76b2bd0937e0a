/*
 * Walks VideoActivity through a full lifecycle with a server video URL passed as the url extra,
 * and watches the layout's VideoView through Robolectric's ShadowVideoView. Playback starts only
 * when the test fires the prepared listener by hand. The test fires it again after stop and
 * restart, then checks that back finishes the activity and that destruction stops the video and
 * clears its URI.
 */
package com.torrifen.torrifen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.torrifen.torrifen.AppTestBase;
import com.torrifen.torrifen.R;
import com.torrifen.torrifen.views.activities.video.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

public class VideoActivityTest extends AppTestBase {

    @Test
    public void playsTheUrlOncePreparedAgainAfterLeavingClosesOnBackAndReleasesAtTheEnd() {
        String url = server.baseUrl() + "videos/week-10.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("url", url);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity activity = controller.get();
        ShadowVideoView player = shadowOf((VideoView) activity.findViewById(R.id.video_view));
        assertEquals(url, player.getVideoURIString());
        // Setting the URI alone must not start playback.
        assertNotEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // the framework's player reports that the media is ready
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // Pausing and stopping the activity stops the video; after the restart the URI stays the
        // same but playback waits for a new prepared call.
        controller.pause().stop();
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
        controller.restart().start().resume();
        assertEquals(url, player.getVideoURIString());
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // Back only finishes the activity; the release is checked after destroy, when the URI must
        // be cleared.
        activity.findViewById(R.id.backIv).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
        assertNull(player.getVideoURIString());
    }
}
