/*
 * Queues tracked events as timestamped query strings and starts one low-priority thread to send
 * them. enqueue encodes the event, adds it to the store and, under lock, starts dispatchTask only
 * if dispatching is false. hasUsableNetwork decides from dispatchMode and the active connection
 * whether sending may happen.
 */
package app.analytics.dispatch

import android.net.ConnectivityManager
import app.common.EnumIndex
import app.tasks.ActionTask
import app.tracking.TagUtils
import app.util3.DataHolder
import java.util.HashMap
import java.util.concurrent.Semaphore
import kotlin.NoWhenBranchMatchedException

/**
 * Queues tracked events and starts the background dispatch thread when needed.
 */
class EventDispatcher(
    @JvmField val store: EventQueue,
    @JvmField val network: NetworkChecker,
    @JvmField val sender: PacketBuilder,
    filterConfig: DispatchConfig,
) {

    companion object {
        @JvmField
        val logTag = TagUtils.tagOf(EventDispatcher::class.java)
    }

    /**
     * Guards the check-and-set of dispatching in enqueue so that two callers cannot both start a
     * thread.
     */
    @JvmField
    val lock = Any()
    /**
     * Starts with no permits, so an acquire on it blocks until something calls release.
     */
    @JvmField
    val wakeSignal = Semaphore(0)

    @JvmField
    val config: EventFilter = filterConfig

    @Volatile
    @JvmField
    var dispatching = false

    @Volatile
    var dispatchIntervalMs = 5000

    @Volatile
    @JvmField
    var maxAgeMs: Long = 120000L

    @Volatile
    var dispatchMode = 1
        private set

    @Volatile
    @JvmField
    var sentCount = 0

    /**
     * This runs after the fields above it are set, so the config gets the interval value 5000 and
     * starts disabled.
     */
    init {
        filterConfig.enabled = false
        filterConfig.intervalMs = dispatchIntervalMs
    }

    /**
     * A Runnable that enqueue runs on a new thread.
     */
    val dispatchTask = ActionTask(this, 2)

    /**
     * Whether the current network connection allows dispatching in the current dispatch mode.
     */
    fun hasUsableNetwork(): Boolean {
        // Always false without a connected network. Mode index 0 allows any connection, 1 allows
        // only Wi-Fi, 2 never allows sending, and any other index throws.
        val activeNetworkInfo = network.connectivityManager.activeNetworkInfo
        var allowed = false
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            val modeIndex = EnumIndex.ordinalOf(dispatchMode)
            if (modeIndex != 0) {
                if (modeIndex != 1) {
                    if (modeIndex != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    return allowed
                }
                // The network info is read again here to learn whether the connection is Wi-Fi or
                // mobile.
                val currentInfo = network.connectivityManager.activeNetworkInfo
                val wifi = NetworkChecker.NetworkType.WIFI
                val networkType = if (currentInfo == null) {
                    NetworkChecker.NetworkType.NONE
                } else if (currentInfo.type == ConnectivityManager.TYPE_WIFI) {
                    wifi
                } else {
                    NetworkChecker.NetworkType.MOBILE
                }
                if (networkType != wifi) {
                    return allowed
                }
            }
            allowed = true
        }
        return allowed
    }

    fun setDispatchMode(dispatchModeIn: Int) {
        dispatchMode = dispatchModeIn
    }

    /**
     * Encodes the event's parameters as a query string, adds it to the store
     * and starts the dispatch thread if it is not running yet.
     *
     * @param event - Event data
     */
    fun enqueue(event: DataHolder) {

        // The map is copied while the event is locked, so the loop below works on a snapshot that
        // later changes to the event cannot alter.
        @Suppress("UNCHECKED_CAST")
        val items = synchronized(event) {
            HashMap(event.value as HashMap<String, String>)
        }
        val builder = StringBuilder(100)
        builder.append('?')

        for ((key, value) in items) {
            builder.append(Event2.encode(key))
            builder.append('=')
            builder.append(Event2.encode(value))
            builder.append('&')
        }

        // The trailing '&' is dropped, so {a=1, b=2} gives "?a=1&b=2". If the map is empty, only
        // "?" was appended, and the query becomes "".
        val query: String = builder.substring(0, builder.length - 1)
        val time: Long = java.lang.System.currentTimeMillis()
        val task = Event2(time, query)

        store.store.add(task)
        // When maxAgeMs is -1, the event is still stored but no thread is started.
        if (maxAgeMs != -1L) {
            synchronized(lock) {
                if (!dispatching) {
                    dispatching = true
                    Thread(dispatchTask).apply {
                        priority = Thread.MIN_PRIORITY
                        name = "Matomo-default-dispatcher"
                    }.start()
                }
            }
        }
    }
}
