package util.text

/**
 * Yields the text between line breaks, treating \n, \r or \r\n as one break. An empty string
 * yields one empty line, and a trailing break yields a trailing empty line.
 */
class LineIterator(private val string: CharSequence) : Iterator<String> {
    public override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        // Resetting the state makes the next hasNext search again instead of reusing this line.
        state = 0
        val text = string.substring(start, end)
        start = end + delimiterLength
        return text
    }

    /**
     * This can be called repeatedly. State 1 keeps the line already found until next consumes it.
     */
    override fun hasNext(): Boolean {
        when (state) {
            2 -> { // Done
                return false
            }
            1 -> { // Ready to continue
                return true
            }
            0 -> { // Not ready, check for new item
            }
        }
        // A value of -1 means the last line was already handed out.
        if (delimiterLength < 0) { // No more lines
            state = 2
            return false
        }
        var delimiterStartIndex = string.length
        val index = string.indexOfAny(charArrayOf('\n', '\r'), startIndex = start)
        if (index < 0) { // No more line delimiters, so return until end of string
            delimiterLength = -1
        } else { // Continue, use delimiterLength in length calculation
            // \r\n counts as a single 2-char break, so no empty line appears between \r and \n.
            delimiterLength =
                if (string[index] == '\r' && index + 1 < string.length && string[index + 1] == '\n') 2
                else 1
            delimiterStartIndex = index
        }
        end = delimiterStartIndex
        state = 1
        return true
    }

    private var start: Int = 0

    /** The first index after the found line if [delimiterLength] is positive,
     * or the index of the end of string if no more lines exists. */
    private var end: Int = 0

    /** 0 = not ready, i.e., check for new item;
     * 1 = ready, continue to next item;
     * 2 = completed, no more items */
    private var state: Int = 0

    /** Length of the last found delimiter. -1 means no more delimiters exists. */
    private var delimiterLength: Int = 0
}
