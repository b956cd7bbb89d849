/*
 * Builds and posts a high-priority system notification from a Notification model, and can also
 * play the default ringtone. A caller constructs it with a Context and then calls
 * displayNotification. That method reads the title, message and type, wraps an intent to the
 * splash activity in a PendingIntent, and picks one of two builder chains by type. On Android O
 * and later it registers the channel before posting. Every post reuses the same notification id,
 * so a new notification replaces the one already shown instead of stacking.
 */
package com.brarenor.spinandwin.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.activities.splash;
import com.brarenor.spinandwin.models.Notification;

public class NotificationUtils {

    /**
     * This id is given both to the builder and to the NotificationChannel below; on Android O+ the
     * two must match for the notification to appear.
     */
    private static final String CHANNEL_ID = "spinwalachannel";
    private static final String CHANNEL_NAME = "myChannelName";
    /**
     * Used for the PendingIntent, the icon resources, the system service lookup and the ringtone,
     * and kept for the object's whole lifetime.
     */
    private Context mContext;//context of the application

    /*
      This is the constants for the Notifications it can be anything you like
      it will generate an Integer Id for the notification
   */
    private static final int NOTIFICATION_ID = 200;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The type is dereferenced with equals, so a notification whose type is null throws before
     * anything is posted.
     */
    public void displayNotification(Notification notification) {

        //getting the values from notification object
         String message = notification.getMessage();
        String title = notification.getTitle();
        notification.getUrl();
        String type = notification.getType();
        //creating Intent for the Notification
        Intent intent = new Intent(mContext, splash.class);
        //the intent will clear the top and reuse the activity if it is already on top
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification from this class shares
        // one PendingIntent, whose extras are replaced by those of the latest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //This is the builder for the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // Html.fromHtml strips markup for the summary line, while the builders below pass the raw
        // message text.
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        android.app.Notification androidNotification;
        // An exact, case-sensitive "update" type puts the intent on an Update action button and
        // sets no content intent, so only the button opens the splash screen. Any other type makes
        // a tap on the whole notification open it.
        if (type.equals("update")) {
            // setWhen(0) zeroes the timestamp. The sound and PRIORITY_HIGH settings apply on
            // devices before O; from O on, the channel's importance governs instead.
            androidNotification = builder
                    .setSmallIcon(R.mipmap.ic_launcher_round)

                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setChannelId(CHANNEL_ID)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                   .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher_round))
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .addAction(R.drawable.ic_update, "Update", pendingIntent)
                    .build();
        } else {

            androidNotification = builder
                    .setSmallIcon(R.mipmap.ic_launcher_round)

                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setChannelId(CHANNEL_ID)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher_round))
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)

                    .build();
        }
        //getting the notification manager
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created after the notification is built but before notify. Creating a
        // channel whose id already exists does not reset its importance, so repeated calls are
        // harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        //notifying using the notificationManager
        notificationManager.notify(NOTIFICATION_ID, androidNotification);
    }

/**
 * Plays the default ringtone sound type once, not the notification sound. Any exception is caught
 * and only printed, so a playback failure never reaches the caller.
 */
public void playNotificationSound() {
    try {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        Ringtone r = RingtoneManager.getRingtone(mContext, alarmSound);
        r.play();
    } catch (Exception e) {
        e.printStackTrace();
    }
}
}
