/*
 * Read-only iterator over an array in order. Calling next past the end throws
 * NoSuchElementException, and remove always throws.
 */
package app.kotlin

internal class ArrayIterator<T>(
    private val array: Array<T>
) : MutableIterator<T> {
    private var index = 0

    public override fun hasNext(): Boolean =
        index < array.size

    public override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed next leaves the index at the array size.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    public override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
