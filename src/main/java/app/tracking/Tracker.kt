package app.tracking

import app.util3.DataHolder

/** Takes the built page/event hits (string maps held in a DataHolder) for sending. */
interface Tracker {
    fun dispatch(event: DataHolder)
}
