/*
 * Callback interface that reports a newly chosen integer index to its implementer.
 */
package app.util3

interface IndexListener {
    fun onIndexChanged(index: Int)
}
