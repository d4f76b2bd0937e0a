/*
 * Turns each incoming push message into a system notification and saves refreshed push tokens in
 * the app's preferences. onMessageReceived passes the message to sendNotification. That method
 * first builds a SplashActivity Intent from the message data with getNotificationIntent, then
 * makes sure the notification channel exists, wraps the Intent in a one-shot PendingIntent and
 * posts the notification. A single random number serves as both the PendingIntent request code and
 * the notification id. After posting, the same Intent is also sent over the default EventBus so
 * subscribers in the running app can react.
 */
package com.torrifen.torrifen.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.local.prefs.PreferencesHelper
import com.torrifen.torrifen.utils.helpers.Constants
import com.torrifen.torrifen.views.activities.splash.SplashActivity

import java.util.Random

import org.greenrobot.eventbus.EventBus

class FirebaseCloudMessagingService : FirebaseMessagingService() {

    /**
     * Must match the id of the channel made in setChannelSettings, or notifications on Android O
     * and later have no channel to post to.
     */
    internal var NOTIFICATION_CHANNEL_ID = "torrifen_channel_id"

    /**
     * Null or empty tokens are ignored, so the stored token only changes to a usable value.
     * PreferencesHelper.clear keeps this key.
     */
    override fun onNewToken(newToken: String?) {
        super.onNewToken(newToken)
        if (!newToken.isNullOrEmpty()){
            PreferencesHelper(this, Gson()).putString(Constants.FCM_TOKEN_KEY, newToken)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
        sendNotification(remoteMessage)
    }

    /**
     * Expects a non-null message. getNotificationIntent dereferences it with !! before any
     * notification is built.
     */
    private fun sendNotification(remoteMessage: RemoteMessage?){

        val notificationIntent = getNotificationIntent(remoteMessage)
        setChannelSettings()
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // FLAG_ONE_SHOT lets this PendingIntent be sent once; tapping the notification opens with
        // CLEAR_TOP. Its own request code keeps each notification's extras apart.
        val notificationId = Random().nextInt(1000000)
        // The id is drawn from 0 to 999999 and is also passed to notify, so a repeated draw
        // replaces the earlier notification with the same id.
        val contentIntent = PendingIntent.getActivity(this,
                notificationId, notificationIntent, PendingIntent.FLAG_ONE_SHOT)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_pregnant)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setContentTitle(remoteMessage!!.notification?.title ?: remoteMessage.data["title"])
            .setContentText(remoteMessage.notification?.body)
            .setAutoCancel(true)
            .setDefaults(0)
            .setContentIntent(contentIntent)
            .setSound(defaultSoundUri)

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
            notificationId, notificationBuilder.build())

        // Subscribers get the same Intent, extras included, that the notification opens.
        EventBus.getDefault().post(notificationIntent)
    }

    private fun setChannelSettings() {
        // Vibration pattern in milliseconds: no delay, 1000 on, 500 off, 1000 on.
        val pattern = longArrayOf(0, 1000, 500, 1000)
        val notifyManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var notificationChannel: NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Called before every notification. Once a channel with this id exists, creating it
            // again leaves its importance, lights and vibration as they were first set.
            notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "Torrifen", importance)
            notificationChannel.description = ""
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.vibrationPattern = pattern
            notificationChannel.enableVibration(true)
            notifyManager.createNotificationChannel(notificationChannel)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID).canBypassDnd()
        }
    }

    /**
     * The Intent opens the app. Only the types "question" and "article" add extras, each with the
     * notification body, if any, as "content"; any other or missing type gives an Intent with no
     * extras.
     */
    fun getNotificationIntent(message: RemoteMessage?): Intent {
        val intent = Intent(this, SplashActivity::class.java)
        val body = message!!.notification?.body
        // A missing "type" key skips the extras, so the Intent just opens SplashActivity.
        if (message.data != null && message.data.containsKey("type")){
            if (message.data["type"] == "question"){
                intent.putExtra("type", "question")
                intent.putExtra("author", message.data["author"])
                intent.putExtra("date", message.data["date"])
                intent.putExtra("title", message.data["title"])
                intent.putExtra("author_picture", message.data["author_picture"])
                intent.putExtra("nid", message.data["nid"])
                intent.putExtra("content", body)
            }else if(message.data["type"] == "article"){
                intent.putExtra("type", "article")
                intent.putExtra("title", message.data["title"])
                intent.putExtra("image", message.data["image"])
                intent.putExtra("nid", message.data["nid"])
                intent.putExtra("content", body)
            }
        }
        return intent
    }
}
