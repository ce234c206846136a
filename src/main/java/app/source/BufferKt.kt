package app.source

import v4.Buffer
import v4.Options
import v4.Segment
import java.io.EOFException

@JvmField
@PublishedApi
internal val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

@PublishedApi
@Throws(EOFException::class)
internal fun Buffer.readUtf8Line(newline: Long): String = if (newline > 0 &&
    getByte(newline - 1L) == '\r'.code.toByte()
) {
    // Read everything until '\r\n', then skip the '\r\n'.
    val result = readString(newline - 1, Charsets.UTF_8)
    skip(2L)
    result
} else {
    // Read everything until '\n', then skip the '\n'.
    val result = readString(newline, Charsets.UTF_8)
    skip(1L)
    result
}

fun Buffer.select(
  options: Options,
  selectTruncated: Boolean,
): Int {
  // An empty buffer can match nothing. With selectTruncated it returns -2, because more bytes
  // might still complete a match.
  val head = head
      ?: return if (selectTruncated) -2 else -1

  var data = head.data

  var pos = head.pos
  var limit = head.limit

  var node = 0
  var value = -1
  // Segments form a ring, so coming back to head means every buffered byte has been used.
  var currentSteak: Segment? = head

  scan@while (true) {
    val trie = options.trie
    val triePos = node
    val possiblePrefixIndex = node + 1
    node += 2

    val prefixIndex = trie[possiblePrefixIndex]
    if (prefixIndex != -1) value = prefixIndex

    if (currentSteak == null) {
      // We were going to fill the buffer but couldn't. Either return the value we've already found or
      // ask the caller to try again.
      break@scan
    }

    var nextStep: Int
    var nextPos: Int

    // A negative entry is a run of bytes that must all match in sequence.
    if (trie[triePos] < 0) {
      // The negated entry is the run length, so the run ends that many entries after node.
      val secondLimit = node + trie[triePos] * -1
      while (true) {
        nextPos = pos + 1
        val byte = data[pos].toInt() and 0xff

        val nextIndex = trie[node++]
        if (byte != nextIndex) {
          // The byte doesn't match: return the longest prefix matched so far.
          return value
        }

        val reachedLimit = node == secondLimit

        if (nextPos == limit) {
          // Advance to the next segment.
          currentSteak = currentSteak!!.next!!
          nextPos = currentSteak.pos
          limit = currentSteak.limit
          data = currentSteak.data

          if (currentSteak === head) {
            // The buffer ran out before the run was complete.
            if (!reachedLimit) break@scan
            currentSteak = null
          }
        }

        if (reachedLimit) {
          // The entry right after a completed run is the step to take next.
          nextStep = trie[node]
          break
        }
        pos = nextPos
      }
    } else {
      // Otherwise the entry is the number of single-byte choices at this node.
      nextPos = pos + 1
      val byte = data[pos].toInt() and 0xff

      val firstLimit = node + trie[triePos]
      while (true) {
        if (node == firstLimit) return value
        if (byte == trie[node]) {
          // The child steps come after the choice bytes, offset by the choice count.
          nextStep = trie[node + trie[triePos]]

          if (nextPos == limit) {
            currentSteak = currentSteak.next!!
            nextPos = currentSteak.pos
            limit = currentSteak.limit
            data = currentSteak.data

            if (currentSteak === head) {
              currentSteak = null
            }
          }

          break
        }
        node++
      }
    }

    // A non-negative step is the matched option index. A negative step is the negated trie
    // position of the next node.
    if (nextStep >= 0) return nextStep
    node = -nextStep
    pos = nextPos
  }

  // Running out mid-match reports -2 rather than a shorter prefix, since more data could change
  // the answer.
  if (selectTruncated) {
    return -2
  } else {
    return value
  }
}
