/*
 * Fetches push notifications from the push API and caches them in the local notification table. It
 * also registers or unregisters the device token, recording the token and user id in DataHolder
 * around each call. getNotificationList replaces the cached rows only when the server returns
 * something, resolving each item's channel icon through CategoryRepository, and then answers from
 * the database. The register methods share the session id from UserSession and rethrow any failure
 * after deciding what to store. addPushLog keeps a rolling JSON list of response codes in
 * preferences under one key.
 */
package app.repository

import app.databinding.DataHolder
import app.rss.dao.PreferenceStore
import app.rss.dao.UserSession
import com.google.gson.Gson
import org.pelsatra.rss.data.ContentDatabase
import org.pelsatra.rss.data.model.item.ListNotifItem
import org.pelsatra.rss.data.model.log.ResponseLog
import org.pelsatra.rss.data.remote.api.ApiServicePush
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationRepository(
    val apiService: ApiServicePush,
    val session: DataHolder,
    val database: ContentDatabase,
    val preferences: PreferenceStore,
    val detikIdPref: UserSession,
    private val channelRepository: SettingsRepository,
    private val categoryRepository: CategoryRepository
) {

    val sessionHelper: OkHttpClient = OkHttpClient()
    private val gson = Gson()

    /**
     * If the API call throws, nothing is cleared and the exception propagates; an empty response
     * leaves the cached rows untouched and they are returned as they are.
     */
    suspend fun getNotificationList(): List<ListNotifItem> {
        val response =  apiService.getNotificationList(session.getUserId(), 3)
        if (response.isNotEmpty()) {
            // Clearing before the insert makes the table mirror the latest response, so items the
            // server no longer sends disappear.
            database.getNotifDao().clear()

            val listNotifItem = arrayListOf<ListNotifItem>()

            for (item in response) {
                // Channel lookup: by parent name first, then by id, then by parent id
                val channelItem = if(item.metaArticle.kanal?.parentName.isNullOrEmpty()) {
                    null
                } else {
                    // Each fallback runs only when the previous step yields null; for example a
                    // blank parentName skips straight to the id lookup, and if id "12" matches,
                    // parentId is never tried.
                    categoryRepository.getChannelByName(item.metaArticle.kanal?.parentName ?: "")
                } ?: if(item.metaArticle.kanal?.id.isNullOrEmpty()) {
                    null
                } else {
                    categoryRepository.getChannelById(item.metaArticle.kanal?.id ?: "")
                } ?: if(item.metaArticle.kanal?.parentId.isNullOrEmpty()) {
                    null
                } else {
                    categoryRepository.getChannelById(item.metaArticle.kanal?.parentId ?: "")
                }

                listNotifItem.add(ListNotifItem(
                    item.id,
                    item.metaArticle.title ?: "",
                    item.created_date,
                    item.url,
                    item.content,
                    item.type_id.toInt(),
                    item.type,
                    item.metaArticle.image,
                    if (channelItem != null) channelItem.iconDetailUrl else "",
                    item.metaArticle.kanal?.parentName
                ))
            }

            database.getNotifDao().insertAll(listNotifItem)
        }

        return database.getNotifDao().getAll()

    }

    /**
     * Registers as a guest: whether the call succeeds or fails, the token is saved and the stored
     * user id is set to null.
     */
    suspend fun registerGuestToken(token: String, authorization: String): ResponseBody {
        return try {
            val detikSessionId = this.detikIdPref.sessionId
            this.apiService.registerGuestToken(
                token,
                token,
                "1",
                "YOUR_PUSH_APP_ID",
                detikSessionId,
                authorization
            ).also {
                session.saveFcmRegistrationId(token)
                session.saveUserId(null)
            }
        } catch (e: Exception) {
            // The token is stored even when the request fails
            session.saveFcmRegistrationId(token)
            session.saveUserId(null)
            throw e
        }
    }

    /**
     * Chooses account registration when both the stored session id and the token are non-empty,
     * otherwise guest registration; callUpdate decides whether local state is still saved when the
     * request fails, and the error is rethrown either way.
     */
    suspend fun registerPushNotification(
        detikId: String,
        token: String,
        callUpdate: Boolean,
        authorization: String
    ): ResponseBody {
        val detikSessionId = this.detikIdPref.sessionId
        return if (detikSessionId.isNotEmpty() && token.isNotEmpty()) {
            try {
                this.apiService.registerToken(
                    token,
                    token,
                    detikId,
                    "1",
                    "YOUR_PUSH_APP_ID",
                    detikSessionId,
                    authorization
                ).also {
                    session.saveFcmRegistrationId(token)
                    session.saveUserId(detikId)
                }
            } catch (e: Exception) {
                if (callUpdate) {
                    session.saveFcmRegistrationId(token)
                    session.saveUserId(detikId)
                }
                throw e
            }
        } else {
            // Unlike registerGuestToken, this guest path leaves the saved user id unchanged.
            try {
                this.apiService.registerGuestToken(
                    token,
                    token,
                    "1",
                    "YOUR_PUSH_APP_ID",
                    this.detikIdPref.sessionId,
                    authorization
                ).also {
                    session.saveFcmRegistrationId(token)
                }
            } catch (e: Exception) {
                if (callUpdate) {
                    session.saveFcmRegistrationId(token)
                }
                throw e
            }
        }
    }

    /**
     * Binds the token to the given user with no check on the session id; local state is written
     * whether the call succeeds or fails, then any error is rethrown.
     */
    suspend fun registerTokenAndUserId(
        fcmToken: String,
        detikUserId: String,
        authorization: String
    ): ResponseBody {
        return try {
            val detikSessionId = this.detikIdPref.sessionId
            this.apiService.registerToken(
                fcmToken,
                fcmToken,
                detikUserId,
                "1",
                "YOUR_PUSH_APP_ID",
                detikSessionId,
                authorization
            ).also {
                session.saveFcmRegistrationId(fcmToken)
                session.saveUserId(detikUserId)
            }
        } catch (e: Exception) {
            session.saveFcmRegistrationId(fcmToken)
            session.saveUserId(detikUserId)
            throw e
        }
    }

    /**
     * Appends one timestamped entry; with 10 stored entries the new one makes 11, and the oldest
     * at index 0 is dropped, leaving 10.
     */
    fun addPushLog(code: Int, message: String?) {
        val date = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())
        val log = ResponseLog(date, message ?: "", code)

        val logs = preferences.prefs.getString("log_push_tracker", "")!!
        val logList: MutableList<ResponseLog> = if (logs.isEmpty()) {
            mutableListOf()
        } else {
            // ResponseLogListType2 supplies the generic list type so Gson builds ResponseLog
            // objects rather than maps.
            gson.fromJson(logs, ResponseLogListType2().type)
        }
        logList.add(log)
        // Keep only the most recent entries
        if (logList.size > 10) {
            logList.removeAt(0)
        }
        val json = gson.toJson(logList)
        preferences.putString("log_push_tracker", json)
    }

    /**
     * The user id is cleared only when the call returns; a thrown error leaves it set.
     */
    suspend fun unregisterPushNotification(): Response<Unit> =
        this.apiService.unregisterToken(session.getUserId())
            .also { session.saveUserId(null) }

}
