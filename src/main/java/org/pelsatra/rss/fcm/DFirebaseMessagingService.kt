/*
 * Handles incoming push messages and token refreshes. onMessageReceived copies the message's data
 * map into a Bundle and picks what a tap opens: the news detail pager when a url is present,
 * otherwise the main screen. It downloads an optional image and hands everything to
 * showNotification, which resolves a sound and channel, fills custom collapsed and expanded views,
 * and posts the notification plus an optional group summary. Verification and tracking requests
 * then run on the service's IO scope. Both callbacks load the repositories from the application's
 * component first, so the lateinit fields are set only after one of them has run.
 */
package org.pelsatra.rss.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.room.Room
import app.click.ImageUtils
import app.fcm.RegisterFcmTokenCoroutine
import app.fcm.TrackPushNotifCoroutine
import app.fcm.VerifyPushNotifCoroutine
import app.repository.CategoryRepository
import app.repository.NotificationRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.R
import org.pelsatra.rss.data.ContentDatabase
import org.pelsatra.rss.ui.main.MainActivity
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity

class DFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * SupervisorJob keeps one failed verify, track or register coroutine from cancelling the
     * others launched on this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Reassigned on every showNotification call, so it holds the builder of the latest item
     * notification.
     */
    public lateinit var notificationBuilder: NotificationCompat.Builder
    /**
     * Both repositories are set in onMessageReceived and onNewToken; reading them before either
     * runs throws UninitializedPropertyAccessException.
     */
    public lateinit var notificationRepository: NotificationRepository
    public lateinit var contentRepository: CategoryRepository

    /**
     * newsId serves as the notification id, and the caller also uses it as the PendingIntent
     * request code. data is the whole message Bundle, from which sound, group_id and channel_id
     * are read.
     */
    fun showNotification(bitmap: Bitmap?, intent: PendingIntent?, newsId: Int,
                                 content: String?, title: String?, data: Bundle) {
        val sound: String? = data.getString("sound")
        // Maps the two known sound names to bundled raw resources. A null, empty or unknown value
        // falls back to the system default notification sound.
        val soundUri: Uri?  = if (sound != null && sound != "") when(sound) {
            "detikcomnotif.wav" ->
                Uri.parse("android.resource://${packageName}/${R.raw.detikcomnotif}")
            "timesignal.wav" ->
                Uri.parse("android.resource://${packageName}/${R.raw.timesignal}")
            else -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        } else
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val groupId = data.getString("group_id")
        // channel_id is used only as the summary notification's id, not as an Android channel. A
        // missing key leaves it null, so no summary is posted. A non-numeric value makes toInt
        // throw NumberFormatException.
        val channelId: Int? = data.getString("channel_id")?.toInt()


        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each sound gets its own channel id because a channel's sound is fixed once the channel
        // exists. A missing or unknown sound lands on the default channel, matching the default
        // URI above.
        val channelId_build = when(data.getString("sound")) {
            "detikcomnotif.wav" -> "pelsatra_notif"
            "timesignal.wav" -> "pelsatra_timesignal"
            else -> "pelsatra_default"
        }
        // The channel is created only on first use. Later changes to its sound or importance made
        // here do not apply to an existing channel with that id.
        if (notificationManager.getNotificationChannel(channelId_build) == null) {
            val soundUri = soundUri
            val notificationChannel = NotificationChannel(channelId_build,
                    "Berita Penting", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.setShowBadge(true)

            val audAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            notificationChannel.setSound(soundUri, audAttributes)

            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationBuilder = NotificationCompat.Builder(this, channelId_build)
        // Only an empty title is replaced by the app name. A null title stays null, so the views
        // receive null text.
        val mTitle = if (title == "") getString(R.string.app_name) else title
        val remoteView = RemoteViews(packageName, R.layout.layout_push_notif)
        val remoteViewLarge = RemoteViews(packageName, R.layout.layout_push_notif_big)
        remoteView.setTextViewText(R.id.title, mTitle?.trim())
        remoteView.setTextViewText(R.id.description, content?.trim())
        remoteViewLarge.setTextViewText(R.id.title, mTitle?.trim())
        remoteViewLarge.setTextViewText(R.id.description, content?.trim())
        // Without a bitmap, the image view is hidden in both layouts so no empty image slot is
        // shown.
        if (bitmap != null) {
            remoteView.setImageViewBitmap(R.id.image, bitmap)
            remoteViewLarge.setImageViewBitmap(R.id.image, bitmap)
        } else {
            remoteView.setViewVisibility(R.id.image, View.GONE)
            remoteViewLarge.setViewVisibility(R.id.image, View.GONE)
        }

        with(notificationBuilder) {
            setSmallIcon(R.drawable.actionbar_logo)
            setAutoCancel(true)
            setContentTitle(mTitle)
            setContentText(content)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setCustomContentView(remoteView)
            setCustomBigContentView(remoteViewLarge)
            // The builder's sound only takes effect on systems without notification channels; on
            // newer systems the channel's sound is used.
            setSound(soundUri)
            setContentIntent(intent)
            setGroup(groupId)
        }

        // Posting again with the same newsId replaces the earlier notification with that id.
        notificationManager.notify(newsId, notificationBuilder.build())

        // The summary is posted under channelId. Repeated pushes with the same channel_id
        // therefore update one summary for the groupId instead of adding new ones.
        if (channelId != null) {
            val summaryBuilder = NotificationCompat.Builder(this, channelId_build)
            with(summaryBuilder) {
                setSmallIcon(R.drawable.actionbar_logo)
                setContentTitle(mTitle)
                setContentText(content)
                setStyle(NotificationCompat.BigTextStyle())
                setGroup(groupId)
                setGroupSummary(true)
            }
            notificationManager.notify(channelId, summaryBuilder.build())
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val component = (applicationContext.applicationContext as DetikApp).appComponent
        component.apiServiceProvider.get()
        component.userStoreProvider.get()
        notificationRepository = component.bookmarkRepository
        contentRepository = component.fileStore


        val builder = Room.databaseBuilder(
                this, ContentDatabase::class.java, "content_database")
        builder.addMigrations(
                ContentDatabase.MIGRATION_1_2,
                ContentDatabase.MIGRATION_2_3,
                ContentDatabase.MIGRATION_3_4,
                ContentDatabase.MIGRATION_4_5,
                ContentDatabase.MIGRATION_5_6,
                ContentDatabase.MIGRATION_6_7
        )
        val db = builder.build()

        val data = Bundle()
        remoteMessage.data.keys.forEach {
            data.putString(it, remoteMessage.data[it])
        }

        // Millisecond time modulo Integer.MAX_VALUE gives a non-negative Int id. For example,
        // 5000000000 % 2147483647 = 705032706.
        val newsId = (System.currentTimeMillis() % Integer.MAX_VALUE).toInt()
        val extras = Bundle()
        extras.putString("ARG_PUSH_NOTIF_URL", data.getString("url"))
        extras.putString("ARG_PUSH_NOTIF_ID", data.getString("id"))
        extras.putInt("ARG_PUSH_NOTIF_NEWS_ID", newsId)
        extras.putString("ARG_PUSH_NOTIF_CONTENT", data.getString("content"))
        var ads = data.getString("ads");
        // Only the exact string "true" marks an ad push, which tags the extras as openx and sets
        // type_id 0. Anything else, including a missing key, sets currId "2" and type_id 1.
        if (ads != null && ads.equals("true")) {
            extras.putString("ARG_PUSH_NOTIF_TYPE", "openx");
            data.putInt("type_id", 0)
        } else {
            extras.putString("currId", "2")
            data.putInt("type_id", 1);
        }


        // A non-empty url opens the detail pager with the extras. Otherwise the main screen opens
        // without them.
        if (data.getString("url").isNullOrEmpty().not()) {
            // Create an Intent for the activity you want to start
            val resultIntent = Intent(this, NewsDetailPagerActivity::class.java)
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            resultIntent.putExtras(extras)

            // Using newsId as the request code gives each push its own PendingIntent, so
            // FLAG_UPDATE_CURRENT cannot overwrite another push's extras. FLAG_ONE_SHOT lets the
            // intent fire only once.
            val pendingIntent = PendingIntent.getActivity(this, newsId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT)

            // The download finishes before the notification is posted. showNotification hides the
            // image views when this returns null.
            val bitmap = ImageUtils.downloadBitmap(data.getString("mediaUrl"))
            showNotification(bitmap, pendingIntent, newsId, data.getString("content"), data.getString("title"), data)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            // Request code 0 means every push without a url shares one PendingIntent for the main
            // screen.
            val contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            val bitmap = ImageUtils.downloadBitmap(data.getString("mediaUrl"))
            showNotification(bitmap, contentIntent, newsId, data.getString("content"), data.getString("title"), data)
        }

        // Verification is launched for every message, even when id is missing. Tracking is
        // launched only when a tracker value is present.
        val verifyTracker = VerifyPushNotifCoroutine(this, data.getString("id"))
        scope.launch { verifyTracker.run() }
        if (data.getString("tracker") != null) {
            val track = TrackPushNotifCoroutine(this, data.getString("tracker")!!)
            scope.launch { track.run() }
        }
    }

    /**
     * Called when the messaging library issues a new registration token for this install.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)

        val component = (applicationContext.applicationContext as DetikApp).appComponent
        component.apiServiceProvider.get()
        component.userStoreProvider.get()
        notificationRepository = component.bookmarkRepository
        contentRepository = component.fileStore

        // Register only when the token changed and push is enabled; the task saves the token once
        // it is registered, so a failed registration is made again at the next start.
        if ((notificationRepository.session.getFcmRegistrationId() != s) && notificationRepository.preferences.prefs.getBoolean("push_enable", true)) {
            val task = RegisterFcmTokenCoroutine(this, s)
            scope.launch { task.run() }
        }
    }
}
