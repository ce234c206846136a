/*
 * Copies a collection into an array and trusts the iterator rather than the reported size. The
 * loop grows the array by about half when more elements arrive than were counted and trims it when
 * fewer arrive. toObjectArray returns an Object array, or the shared EMPTY_ARRAY for empty input.
 * toTypedArray fills the caller's array if it is big enough, or else allocates one of the same
 * component type.
 */
package app.kotlin

import java.util.Arrays

val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0)
        return EMPTY_ARRAY

    val iterator = collection.iterator()

    if (!iterator.hasNext())
        return EMPTY_ARRAY

    var result = arrayOfNulls<Any?>(size)
    var i = 0

    while (true) {
        val nextIndex = i + 1
        result[i] = iterator.next()
        // Example: size 4 but five elements; at nextIndex 4 the array grows to (4*3+1)>>>1 = 6,
        // and the early end trims it to 5.
        if (nextIndex >= result.size) {
            if (!iterator.hasNext())
                return result
            // grow by half; on overflow fall back to the largest supported size
            var newSize = (nextIndex * 3 + 1).ushr(1)
            // A size that is not larger means nextIndex * 3 + 1 overflowed int.
            if (newSize <= nextIndex) {
                newSize = 2147483645
                if (nextIndex >= 2147483645)
                    throw OutOfMemoryError()
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            return Arrays.copyOf(result, nextIndex)
        }
        i = nextIndex
    }
}

fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    var output = array
    val size = collection.size
    // Empty input returns the caller's array itself, with null in its first slot when it has one.
    if (size == 0) {
        if (output.size > 0)
            output[0] = null

    } else {
        val iterator = collection.iterator()

        if (!iterator.hasNext()) {
            if (output.size > 0)
                output[0] = null

        } else {
            var result = if (size <= output.size)
                output
            else
                java.lang.reflect.Array.newInstance(output.javaClass.componentType, size) as Array<Any?>

            var i = 0

            while (true) {
                val nextIndex = i + 1
                result[i] = iterator.next()
                if (nextIndex >= result.size) {
                    if (!iterator.hasNext())
                        break
                    // grow by half; on overflow fall back to the largest supported size
                    var newSize = (nextIndex * 3 + 1).ushr(1)
                    if (newSize <= nextIndex) {
                        newSize = 2147483645
                        if (nextIndex >= 2147483645)
                            throw OutOfMemoryError()
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Spare room in the caller's array gets a null after the last element, while a
                    // newly allocated array is trimmed.
                    if (result === output) {
                        output[nextIndex] = null
                        break
                    }
                    result = Arrays.copyOf(result, nextIndex)
                    return result
                }
                i = nextIndex
            }
            output = result
        }
    }
    return output
}
