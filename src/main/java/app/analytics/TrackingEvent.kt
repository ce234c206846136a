/*
 * Holds one named tracking event with its spm and behavior strings.
 */
package app.analytics

data class TrackingEvent(
    val name: String,
    val spm: String,
    val behavior: String,
) {
    override fun toString(): String = "Event(name=$name, spm=$spm, bahavior=$behavior)"
}
