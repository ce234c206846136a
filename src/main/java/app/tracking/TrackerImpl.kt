package app.tracking

import app.analytics.dispatch.DispatchConfig
import app.analytics.dispatch.EventDispatcher
import app.analytics.dispatch.EventQueue
import app.analytics.dispatch.EventStore2
import app.analytics.dispatch.NetworkChecker
import app.analytics.dispatch.PacketBuilder
import app.util3.DataHolder
import java.io.File

/**
 * The page tracker: each hit goes to the app's event dispatcher, which queues it (kept in a file
 * of the cache directory) and posts the queue in packets to the tracker URL on its own thread.
 */
class TrackerImpl(val manager: TrackerManager, val config: TrackerConfig) : Tracker {

    val dispatcher = EventDispatcher(
        EventQueue(EventStore2(File(manager.context.cacheDir, "tracker_events"))),
        NetworkChecker(manager.context),
        PacketBuilder(config.url),
        DispatchConfig(),
    )

    override fun dispatch(event: DataHolder) = dispatcher.enqueue(event)
}
