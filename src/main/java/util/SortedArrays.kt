package util

object SortedArrays {
	val EMPTY_OBJECTS: Array<Any?> = emptyArray()
	val EMPTY_LONGS: LongArray = longArrayOf()
	val EMPTY_INTS: IntArray = intArrayOf()

	/**
	 * Searches the first `size` entries of `array` for `value` using a binary search algorithm.
	 * If a match is found, returns the index containing `value`. Otherwise, the
	 * inverted insertion index of `value` is returned.
	 *
	 * The `array` must be sorted in ascending order. Duplicate items, if
	 * they exist, will be selected arbitrarily.
	 *
	 * @param size the number of entries in `array` to consider.
	 * @param value the item to search for.
	 * @param array the array to search.
	 * @return the matching index, or the inverted insertion index.
	 */
	fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
		var start = 0
		var end = size - 1

		while (start <= end) {
			val mid: Int = (start + end) .ushr(1)
			val comparison = array[mid].compareTo(value)

			if (comparison < 0) {
				start = mid + 1
			} else if (comparison > 0) {
				end = mid - 1
			} else {
				return mid // value is present at mid index
			}
		}

		return start.inv() // return inverted insertion index that's always negative
	}

	fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
		var start = 0
		var end = size - 1

		while (start <= end) {
			val mid: Int = (start + end).ushr(1)
			val comparison = array[mid].compareTo(value)

			if (comparison < 0) {
				start = mid + 1
			} else if (comparison > 0) {
				end = mid - 1
			} else {
				return mid // value is present at mid index
			}
		}

		return start.inv() // return inverted insertion index that's always negative
	}
}
