package splash

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import analytics.screen.ScreenTracker
import app.analytics.AnalyticsTracker3
import app.base.BasePresenter
import app.dao.NewsRepository
import app.remoteconfig.RemoteConfigLoader
import app.repository.CategoryRepository
import app.repository.NotificationRepository
import app.repository.ServiceRepository
import app.repository.SettingsRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Presenter of the splash screen: the first data load, the downloaded splash images, the push
 * token, and the onboarding check that picks the next screen.
 */
class SplashPresenter(
    val newsRepository: NewsRepository,
    val remoteConfigLoader: RemoteConfigLoader,
    val categoryRepository: CategoryRepository,
    val notificationRepository: NotificationRepository,
    val serviceRepository: ServiceRepository,
    val settingsRepository: SettingsRepository,
    val tracker: AnalyticsTracker3
) : BasePresenter() {

    /**
     * SupervisorJob keeps one failed load from cancelling the others; the work runs on IO.
     */
    val privateScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Splash images are downloaded by the main screen under filesDir/splashImage. Returns null when
     * the folder or file is missing or does not decode.
     */
    fun loadBitmap(context: Context, fileName: String): Bitmap? {
        val dir = File(context.filesDir, "splashImage")
        return if (dir.exists()) BitmapFactory.decodeFile(File(dir, fileName).path) else null
    }

    /**
     * Fetches the channel config, which rewrites the stored channels when their version changed. A
     * failed request keeps the stored channels.
     */
    suspend fun loadInitialData() {
        try {
            serviceRepository.getKanal()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A missing onboarding_version reads as 0, so a first run enables push and opens the
     * walkthrough, while 1 or more opens the main screen. Nothing opens when no view is attached.
     */
    fun checkOnboarding() {
        val preferenceManager = newsRepository.prefs
        // The float flag is cleared on every run, before the onboarding check.
        preferenceManager.putBoolean("MAKE_BNEWS_FLOAT", false)
        val splashView = view as SplashView?
        if (preferenceManager.prefs.getInt("onboarding_version", 0) < 1) {
            preferenceManager.putBoolean("push_enable", true)
            splashView?.openWalkthrough()
        } else {
            splashView?.openMain()
        }
    }

    /**
     * The token is saved and registered only when it differs from the stored one and push is
     * enabled; with push off it is not saved, so the same token passes this check again later. A
     * failed registration saves nothing, so the next start registers the token again.
     */
    fun update(token: String) {
        val session = notificationRepository.session
        if (session.getFcmRegistrationId() != token && settingsRepository.isPushEnabled()) {
            privateScope.launch {
                try {
                    notificationRepository.registerPushNotification(session.getUserId(), token, false, ScreenTracker.getDeviceId())
                    session.saveFcmRegistrationId(token)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
