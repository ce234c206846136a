package app.util3

/**
 * Callback for a result with its response code, message and success flag, or an error code.
 */
interface ResultListener {
    fun onResult(responseCode: Int, message: String, statusSuccess: Boolean)

    /**
     * The failure path carries only a code, without a message or success flag.
     */
    fun onError(errorCode: Int)
}
