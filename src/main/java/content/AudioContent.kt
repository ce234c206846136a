package content

/** One playable audio item (a milidetik episode): what MediaItems.toMediaItem builds a MediaItem from. */
data class AudioContent(
    val id: Long = 0,
    val title: String? = null,
    val imageUrl: String? = null,
    val audioUrl: String? = null
)
