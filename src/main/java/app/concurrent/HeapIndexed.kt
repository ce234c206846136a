package app.concurrent

import W3.V_2

interface HeapIndexed {

    /**
     * Set to the owning heap on add and cleared to null on removal.
     */
    fun setHeap(heap: V_2.d_2?)

    /**
     * Sets the index of this item in its heap.
     */
    fun setHeapIndex(index: Int)
}
