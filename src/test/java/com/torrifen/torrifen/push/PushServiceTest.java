/*
 * Checks the Firebase messaging service: how a token is kept through a preferences clear and sent
 * at login, and how incoming messages become notifications and EventBus posts. Services are built
 * with Robolectric and their callbacks are called directly with hand-made RemoteMessage objects.
 * Notifications are read back through the shadow NotificationManager. Posted subscribes to Intent
 * events on the default EventBus, which is process-wide, so it is unregistered in a finally block.
 */
package com.torrifen.torrifen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.torrifen.torrifen.AppTestBase;
import com.torrifen.torrifen.domain.local.prefs.PreferencesHelper;
import com.torrifen.torrifen.services.FirebaseCloudMessagingService;
import com.torrifen.torrifen.utils.helpers.Constants;
import com.torrifen.torrifen.views.activities.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushServiceTest extends AppTestBase {

    public static class Posted {
        /**
         * Each Intent posted on the bus is added here in the order it arrives.
         */
        final List<Intent> intents = new ArrayList<>();

        @Subscribe
        public void on(Intent intent) {
            intents.add(intent);
        }
    }

    @Test
    public void aNewTokenIsKeptThroughClearAndSentAtLogin() throws Exception {
        FirebaseCloudMessagingService service = Robolectric.buildService(FirebaseCloudMessagingService.class).create().get();
        service.onNewToken("push-token-1");
        // An empty second token must not overwrite the first.
        service.onNewToken("");
        PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication(), new Gson());
        prefs.clear();
        // The token must still be stored after clear().
        assertEquals("push-token-1", prefs.getString(Constants.Companion.getFCM_TOKEN_KEY(), ""));

        String mail = registerUser("Salma", "secret1", 70);
        logIn(mail, "secret1");
        // registerUser and logIn come from AppTestBase; after login the server must hold this
        // token for the account.
        assertEquals("push-token-1", server.deviceToken(mail));
    }

    @Test
    public void aMessageShowsItsNotificationAndPostsItsIntent() {
        FirebaseCloudMessagingService service = Robolectric.buildService(FirebaseCloudMessagingService.class).create().get();
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        try {
            // Four messages: a question and an article that both carry data, a plain notification
            // with no data, and a data-only message that carries just a title.
            service.onMessageReceived(message("New answer", "Drink water", "type", "question", "nid", "7", "title", "Sleep?",
                    "author", "Huda", "date", "1700000000", "author_picture", "p.jpg"));
            service.onMessageReceived(message("New article", "Week 10", "type", "article", "nid", "3", "title", "Week ten",
                    "image", "w10.jpg"));
            service.onMessageReceived(message("Hello", "Welcome"));
            service.onMessageReceived(message(null, null, "title", "Week eleven"));
        } finally {
            EventBus.getDefault().unregister(posted);
        }

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Each message gives one notification, the data-only one included.
        assertEquals(4, shown.size());
        // The channel must be created with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("torrifen_channel_id").getImportance());
        List<String> texts = new ArrayList<>();
        for (Notification n : shown) {
            // The data-only message shows its data title with no body, hence "Week eleven/null".
            texts.add(n.getChannelId() + ": " + n.extras.getString(Notification.EXTRA_TITLE) + "/" + n.extras.getString(Notification.EXTRA_TEXT));
            // a tap opens the app with this message's own extras
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
            // The plain and data-only messages carry no type extra, so only two "opens" entries
            // are asserted.
            texts.add(n.extras.getString(Notification.EXTRA_TITLE) + " opens " + tap.getStringExtra("type"));
        }
        assertTrue(texts.toString(), texts.containsAll(List.of("torrifen_channel_id: New answer/Drink water",
                "torrifen_channel_id: New article/Week 10", "torrifen_channel_id: Hello/Welcome", "torrifen_channel_id: Week eleven/null",
                "New answer opens question", "New article opens article")));

        // Every message posts an intent, in the order of the calls above.
        assertEquals(4, posted.intents.size());
        Bundle question = posted.intents.get(0).getExtras();
        // The notification body travels in the content extra next to the data keys.
        assertEquals(List.of("question", "7", "Sleep?", "Huda", "1700000000", "p.jpg", "Drink water"), List.of(question.getString("type"),
                question.getString("nid"), question.getString("title"), question.getString("author"), question.getString("date"),
                question.getString("author_picture"), question.getString("content")));
        Bundle article = posted.intents.get(1).getExtras();
        assertEquals(List.of("article", "3", "Week ten", "w10.jpg", "Week 10"), List.of(article.getString("type"), article.getString("nid"),
                article.getString("title"), article.getString("image"), article.getString("content")));
        // The plain message posts an intent with no extras at all.
        assertNull(posted.intents.get(2).getExtras());
    }

    /** A message as Firebase delivers it: the notification's title and body (none if null), then data keys and values. */
    private static RemoteMessage message(String title, String body, String... data) {
        Bundle bundle = new Bundle();
        // The gcm.n. keys fill the notification part that RemoteMessage reads; without a title
        // only data keys are set.
        if (title != null) { // else a data-only message
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
        }
        // Data comes as key, value pairs; an odd count would throw ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        return new RemoteMessage(bundle);
    }
}
