/*
 * Keeps items in an array-backed binary min-heap, with the children of index i at 2i+1 and 2i+2.
 * add appends an item and sifts it up. removeAt fills the gap with the last item and sifts it up
 * or down. Every move goes through swap, which writes each item's new slot back with setHeapIndex,
 * so an item can later be removed by its index.
 */
package app.concurrent

import W3.V_2
import java.util.Arrays
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class DelayedTaskHeap<T> where T : HeapIndexed, T : Comparable<T> {

    var heap: Array<T?>? = null

    @Volatile
    private var `_size$volatile` = 0
    private var size: Int
        get() = sizeUpdater.get(this)
        set(value) = sizeUpdater.set(this, value)

    fun add(c: V_2.c_2) {
        c.setHeap(this as V_2.d_2)
        var a = heap
        if (a == null) { // initialize
            a = arrayOfNulls<HeapIndexed>(4) as Array<T?>
            heap = a
        } else if (size >= a.size) { // resize
            // Doubles capacity when full, so the first 4 slots grow to 8 on the fifth add.
            a = Arrays.copyOf(a, size * 2)
            heap = a
        }

        // update size and sift up inserted element
        val i = size
        size = i + 1
        a!![i] = c as T
        c.d = i
        siftUp(i)
    }

    fun removeAt(i0: Int): T {
        val a: Array<T?> = heap!!
        var i = i0
        size -= 1
        // Removing the last slot needs no reordering. Otherwise the last item moves into slot i,
        // then goes up if it is smaller than its parent, or else down.
        if (i < size) {
            swap(i, size)
            val j = (i - 1) / 2
            if (i > 0 && a[i]!! < a[j]!!) {
                swap(i, j)
                siftUp(j)
            } else do {
                var left = 2 * i
                val right = left + 1
                if (right >= size) break
                // select child with minimal priority
                if (left + 2 < size && a[left + 2]!! < a[left + 1]!!) left += 2 else left = right

                val ch = a[left]!!
                val cur = a[i]!!
                if (cur <= ch) break
                swap(i, left)
                i = left
            } while (true)
        }

        // The removed item now sits at the old last slot; it is detached from the heap, its index
        // is set to -1, and the slot is cleared.
        val result = a[size]!!
        result.setHeap(null)
        result.setHeapIndex(-1)
        a[size] = null
        return result
    }

    /**
     * Sifts up item at [i0] index.
     */
    fun siftUp(i0: Int) {
        var i = i0
        val a: Array<T?> = heap!!
        while (i > 0) {
            val j = (i - 1) / 2
            if (a[j]!!.compareTo(a[i]!!) <= 0) break
            swap(i, j)
            i = j
        }
    }

    fun swap(i: Int, j: Int) {
        val a: Array<T?> = heap!!
        val ci = a[i]!!
        val cj = a[j]!!
        a[i] = cj
        a[j] = ci
        ci.setHeapIndex(j)
        cj.setHeapIndex(i)
    }

    companion object {
        val sizeUpdater: AtomicIntegerFieldUpdater<DelayedTaskHeap<*>> = AtomicIntegerFieldUpdater.newUpdater(
            DelayedTaskHeap::class.java,
            "_size\$volatile"
        )
    }
}
