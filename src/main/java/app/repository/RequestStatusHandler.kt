package app.repository

/** Told the outcome of a request that failed: the HTTP status (-1 when none came back) and its URL. */
interface RequestStatusHandler {
    fun onFailed(code: Int, url: String)
}
