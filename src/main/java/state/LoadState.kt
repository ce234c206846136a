package state

/**
 * State of a paged list's footer row. The order is the one the footers read by ordinal: LOADING
 * shows the progress bar, IDLE and ONLY_ONE show nothing, ERROR and LAST show their message.
 */
enum class LoadState {
    LOADING,
    IDLE,
    ERROR,
    LAST,
    ONLY_ONE
}
