/*
 * Receives push messages: each data payload is copied into static fields, saved as a row through
 * DBDataSource, then shown as a system notification that opens SplashActivity, with a downloaded
 * picture unless the img value contains N/A. A notification-only payload is just logged. Token
 * refreshes are stored in preferences for other code to read. Both notification paths share one
 * channel and notification id 0, so a new push replaces the one before it.
 */
package com.mobile.fosretailer.utils;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.activity.other.SplashActivity;
import com.mobile.fosretailer.db.DBDataSource;
import com.mobile.fosretailer.prefrence.PrefManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Static, so they hold the values of the last data message for any class that reads them, and
     * each new message overwrites them.
     */
    public static String title,message,tag,timestamp,popup,image;
    public Context context=this;
    /**
     * Created and opened on the first data message, then kept open for the life of the service
     * instance.
     */
    public DBDataSource dbDataSource;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("MyFirebaseMessagingService", "From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e("MyFirebaseMessagingService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e("MyFirebaseMessagingService", "Data Payload: " + remoteMessage.getData().toString());
            try {
                handleDataMessage(remoteMessage);
            } catch (Exception e) {
                Log.e("MyFirebaseMessagingService", "Exception: " + e.getMessage());
            }
        }
    }

    public final void handleDataMessage(RemoteMessage remoteMessage) {

        try {
            // A missing key gives null, and the values are saved as they arrive, null included.
            title = remoteMessage.getData().get("title");
            message = remoteMessage.getData().get("message");
            tag = remoteMessage.getData().get("tag");
            timestamp = remoteMessage.getData().get("timestamp");
            popup = remoteMessage.getData().get("popup");
            image = remoteMessage.getData().get("img");

            Log.e("MyFirebaseMessagingService", "title  " + title);
            Log.e("MyFirebaseMessagingService", "message  " + message);
            Log.e("MyFirebaseMessagingService", "tag  " + tag);
            Log.e("MyFirebaseMessagingService", "timestamp  " + timestamp);
            Log.e("MyFirebaseMessagingService", "popup  " + popup);
            Log.e("MyFirebaseMessagingService", "image  " + image);

            try {
                if (dbDataSource==null){
                    dbDataSource=new DBDataSource(MyFirebaseMessagingService.this);
                    dbDataSource.open();
                }
                // The row is written before the notification is built, so it stays stored even if
                // showing the notification then fails.
                dbDataSource.saveNotification(title,message,tag,timestamp,popup,image);
                Log.e("MyFirebaseMessagingService","Notification inserted in Database ");

                // img is percent-decoded before the check, and any value containing N/A gives a
                // text-only notification. A missing img key makes decode throw on null, which the
                // catch below logs, so that message is saved but not shown.
                if (URLDecoder.decode(image).contains("N/A")) {
                    sendNotification1(title,message);
                } else {
                    sendNotificationImage(title,message,image);
                }

            } catch (Exception e) {
                Log.e("MyFirebaseMessagingService", "Exception " + e);
            }

        } catch (Exception e) {
            Log.e("MyFirebaseMessagingService", "Json Exception: " + e.getMessage());
        }
    }

    @SuppressLint("NotificationPermission")
    public final void sendNotification1(String title,String message) {
        // CLEAR_TOP brings an existing SplashActivity forward and closes the screens above it
        // instead of adding another copy.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        PendingIntent pendingIntent;
        // API 31 and above require a mutability flag, hence FLAG_IMMUTABLE; earlier versions use
        // FLAG_ONE_SHOT so the tap intent fires once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent =
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent =
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0: a newer push replaces the shown one instead of adding to the list.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @SuppressLint("NotificationPermission")
    public final void sendNotificationImage(String title,String message, String imageUrl) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent =
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent =
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The expanded layout shows the title and the image at the message's address, or the app
        // icon when that image cannot be read. The message text appears only in the collapsed content.
        RemoteViews bigView = new RemoteViews(getPackageName(), R.layout.notification_row);
        bigView.setImageViewResource(R.id.img, R.mipmap.app_icon);
        bigView.setTextViewText(R.id.title, title);
        bigView.setImageViewResource(R.id.img, R.mipmap.app_icon);

        // Blocking download, which is allowed because onMessageReceived runs off the main thread;
        // a malformed address also raises an IOException, which leaves the app icon in place.
        try (InputStream in = new URL(URLDecoder.decode(imageUrl)).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data that is not an image, and the icon then stays.
            if (bitmap != null) {
                bigView.setImageViewBitmap(R.id.img, bitmap);
            }
        } catch (IOException e) {
            Log.e("MyFirebaseMessagingService", "Image " + e);
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setCustomBigContentView(bigView)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0, notificationBuilder.build());
    }



    @Override
    public void onNewToken(String token) {
        Log.e("MyFirebaseMessagingService", "Refreshed token: " + token);

        // Firebase calls this when the token changes; the newest token replaces the stored one.
        sendRegistrationToServer(token);
    }

    /**
     * Only writes the token to preferences under PREF_FCMTOKEN; nothing is sent over the network
     * here.
     */
    public final void sendRegistrationToServer(String token) {
        PrefManager.savePref(getApplicationContext(), PrefManager.PREF_FCMTOKEN, token);
    }

}
