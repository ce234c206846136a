package app.common

/**
 * A no-argument callback.
 */
interface Callback {
    fun onCallback()
}
