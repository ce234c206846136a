package app.summary

import content.AudioContent

/** The milidetik feed response: its playable episodes. */
data class ArticleRepository(
    val items: List<AudioContent>? = null,
)
