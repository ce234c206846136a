/*
 * Turns incoming push messages into system notifications that open DetailArticleActivity when
 * tapped. onHandleIntent runs on the IntentService worker thread for each delivered intent,
 * filters it by message type and id, and passes accepted intents to showNotification. Two static
 * fields last as long as the process does: lastId holds the id of the last posted message, and
 * notificationCounter numbers the notifications. The wakeful intent is completed at the end of
 * every call, whether or not anything was posted.
 */
package org.pelsatra.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.concurrent.atomic.AtomicInteger;

import org.pelsatra.DetailArticleActivity;
import org.pelsatra.util.ColorHelper;
import org.pelsatra.rss.R;

public class GcmIntentService extends IntentService {
    private static AtomicInteger notificationCounter;
    /**
     * Only the single previous id is kept, so an id that returns after a different one is posted
     * again. The value is lost when the process restarts.
     */
    private static String lastId = "";

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Only regular messages are handled; send errors and deleted messages are ignored.
        if (!extras.isEmpty()
                && !"send_error".equals(messageType)
                && !"deleted_messages".equals(messageType)
                && "gcm".equals(messageType)) {
            // Post notification of received message, skipping repeats of the last one.
            String id = intent.getStringExtra("id");
            // Messages without an "id" extra are never posted.
            if (id != null && !id.equals(lastId)) {
                showNotification(this, intent);
                lastId = id;
            }
        }
        // Sits outside the if so that filtered-out messages are completed too.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Put the message into a notification and post it.
     */
    public static void showNotification(Context ctx, Intent incomingIntent) {
        NotificationManager mNotificationManager = (NotificationManager)
                ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // Created on first use and starts at 1.
        if (notificationCounter == null) {
            notificationCounter = new AtomicInteger(1);
        }
        String url = incomingIntent.getStringExtra("url");
        String ads = incomingIntent.getStringExtra("ads");
        String message = incomingIntent.getStringExtra("content");
        String id = incomingIntent.getStringExtra("id");

        // Each call takes the next number, for example 1 and then 2. The number is both the
        // PendingIntent request code and the notification id, so a new message neither replaces an
        // earlier notification nor cancels its PendingIntent under FLAG_CANCEL_CURRENT.
        int notification_id = notificationCounter.getAndIncrement();

        Bundle extras = new Bundle();
        extras.putString("URL", url);
        extras.putString("id", id);
        extras.putInt("news_id", notification_id);
        // Only the exact string "true" adds the "type" extra. A missing "ads" extra or any other
        // value adds "currId" instead.
        if (ads != null && ads.equals("true")) {
            extras.putString("type", "openx");
        } else {
            extras.putString("currId", "2");
        }

        // This 'intent' is what fires when you click the notification
        Intent intent = new Intent(ctx, DetailArticleActivity.class);
        intent.putExtras(extras);
        PendingIntent pIntent = PendingIntent.getActivity(ctx, notification_id, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Creates the notification, and sets its properties
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx)
                .setContentTitle(ctx.getString(R.string.app_name));

        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        mBuilder.setContentText(message);

        mBuilder.setContentIntent(pIntent);

        mBuilder.setDefaults(Notification.DEFAULT_ALL);

        // Both branches set the same icon. The accent colour is applied only on API 21 and above.
        if(Build.VERSION.SDK_INT<21) {
            mBuilder.setSmallIcon(R.drawable.ic_notification_material);
        }else{ //LOLLIPOP and up
            mBuilder.setSmallIcon(R.drawable.ic_notification_material);
            mBuilder.setColor(ColorHelper.getColor(ctx, R.color.blue_base));
        }

        mNotificationManager.notify(notification_id, mBuilder.build());
    }
}
