package app.io

/**
 * Bytes held in several segments. directory holds, for each segment, the running byte count at its
 * end (as in okio's segmented byte string).
 */
class SegmentedBytes(val segments: Array<ByteArray>, val directory: IntArray)
