package app.analytics.core

import app.util3.DataHolder

/** Writes custom dimension id of an event ("dimension<id>"); a null value removes it. */
object ParamWriter {
    @JvmStatic
    fun write(event: DataHolder, id: Int, value: String?) {
        event.putOrRemove("dimension$id", value)
    }
}
