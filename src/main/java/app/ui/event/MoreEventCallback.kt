package app.ui.event

import app.net.ResponseCallback
import org.pelsatra.rss.data.model.pojo.DetikEvent
import org.pelsatra.rss.data.model.pojo.MoreEventResponse
import retrofit2.Response
import java.util.ArrayList

class MoreEventCallback: ResponseCallback<MoreEventResponse> {
    // Event id to skip; also the element count when the instance backs a growable long array.
    var nextCurrentItem: Int = 0

    // Either the owning presenter or the backing LongArray.
    var presenter: Any? = null

    constructor() : this(32)

    constructor(capacity: Int) {
        presenter = LongArray(capacity)
    }

    /**
     * Leaves presenter null; it must be assigned before any callback, because the casts below fail
     * on null.
     */
    constructor(first: Int, second: Int)

    fun add(value: Long) {
        val size = nextCurrentItem
        val array = presenter as LongArray
        // When full, capacity doubles, e.g. 32 becomes 64; a capacity of 0 stays 0.
        if (size == array.size) {
            presenter = array.copyOf(size * 2)
        }
        (presenter as LongArray)[nextCurrentItem++] = value
    }

    fun addAll(values: LongArray) {
        val newSize = nextCurrentItem + values.size
        val array = presenter as LongArray
        if (newSize > array.size) {
            // Grows to the larger of double capacity or the exact need: 32 slots needing 50 gives
            // 64, needing 100 gives 100.
            presenter = array.copyOf(Math.max(array.size * 2, newSize))
        }
        System.arraycopy(values, 0, presenter as LongArray, nextCurrentItem, values.size)
        nextCurrentItem = newSize
    }

    fun get(index: Int): Long {
        // Checks against the element count, not capacity, so unfilled slots are never returned.
        if (index < 0 || index >= nextCurrentItem) {
            throw IndexOutOfBoundsException("Invalid index " + index + ", size is " + nextCurrentItem)
        }
        return (presenter as LongArray)[index]
    }

    /**
     * Requires presenter to hold an AnalyticsEventHandler; on a LongArray-backed instance this
     * cast throws.
     */
    override fun onComplete() {
        ((presenter as AnalyticsEventHandler).view as EventView?)?.hideLoading()
    }

    override fun onResponse(response: Response<MoreEventResponse>?) {
        if (response != null) {
            val response = response.body()
            if (response != null) {
                response.data?.let { data ->
                    val newData = ArrayList<DetikEvent>()
                    for (el in data) {
                        // Leaves out only events whose id equals nextCurrentItem; every other
                        // event is kept in order.
                        if (el.id != nextCurrentItem) {
                            newData.add(el)
                        }
                    }
                    // The view is not called when filtering leaves nothing.
                    if (newData.isNotEmpty()) {
                        ((presenter as AnalyticsEventHandler).view as EventView?)?.appendEvents(newData)
                    }
                }
            }
        }
    }

    override fun onFailure(e: Throwable) {}

    /** The owning presenter (or backing array) under the name the event page sets it by. */
    var values: Any?
        get() = presenter
        set(value) { presenter = value }

    /** The element count, which the event page also sets as the event id to skip. */
    var size: Int
        get() = nextCurrentItem
        set(value) { nextCurrentItem = value }
}
