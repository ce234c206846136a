package app.analytics.core

import app.util3.DataHolder

/** Starts an event: baseData is its empty parameter map, BaseEvent gives access to it. */
class EventDataBuilder {
    val baseData = DataHolder(HashMap<String, String>(), 20)

    class BaseEvent(val data: DataHolder)
}
