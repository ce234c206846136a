/*
 * Turns each incoming RemoteMessage into a system notification. a copies every key/value of the
 * map from remoteMessage.b() into a Bundle. showNotification then reads url, id, ads and content
 * from that Bundle, builds extras for DetailArticleActivity, wraps them in a PendingIntent and
 * posts the notification. A static counter supplies one number per message that serves as the
 * notification id, the PendingIntent request code and the news_id extra.
 */
package org.pelsatra.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.atomic.AtomicInteger;

import org.pelsatra.DetailArticleActivity;
import org.pelsatra.rss.R;

public class DFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG    = DFirebaseMessagingService.class.getSimpleName();
    /**
     * Created lazily on the first showNotification call and starts at 1. Being static, it keeps
     * counting across service instances in the same process, so ids don't restart at 1 while the
     * process lives.
     */
    private static AtomicInteger notificationIdCounter;
    private static       String  lastMessage = "";
    NotificationCompat.Builder notificationBuilder;

    @Override
    public void a(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived: Message FROM: "+remoteMessage.a());

        Bundle pushBundle = new Bundle();
        for (String key : remoteMessage.b().keySet()) {
            String value = remoteMessage.b().get(key);
            pushBundle.putString(key, value);
            Log.d(TAG, "onMessageReceived: " + key + " : " + value);
        }

        showNotification(pushBundle);
    }

    private void showNotification(Bundle pushBundle) {
        if (notificationIdCounter == null) {
            notificationIdCounter = new AtomicInteger(1);
        }
        // getAndIncrement returns 1, then 2, 3 and so on. Because each notification gets a
        // distinct id, a new notification is posted beside earlier ones instead of replacing them.
        int notificationId = notificationIdCounter.getAndIncrement();


        Bundle content = new Bundle();
        content.putString("URL", pushBundle.getString("url"));
        content.putString("id", pushBundle.getString("id"));
        // news_id carries the notification counter, not any value from the push payload.
        content.putInt("news_id", notificationId);


        String isAds = pushBundle.getString("ads");
        // equals is case-sensitive, so only the exact string "true" selects the openx type. A
        // missing key, "TRUE" or "1" takes the currId branch.
        if (isAds != null && isAds.equals("true")) {
            content.putString("type", "openx");
        } else {
            content.putString("currId", "2");
        }

        Intent intent = new Intent(this, DetailArticleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.putExtras(content);

        // PendingIntents are matched by request code and intent, ignoring extras. With a
        // per-notification request code, FLAG_UPDATE_CURRENT cannot overwrite the extras of an
        // older notification's intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // Build notification
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder = new NotificationCompat.Builder(this).a(R.drawable.ic_notification_material).a(getString(R.string.app_name)).b(pushBundle.getString("content")).a(true).a(defaultSoundUri).a(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.a());
    }
}
