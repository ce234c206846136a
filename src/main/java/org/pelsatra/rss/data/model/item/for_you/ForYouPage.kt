package org.pelsatra.rss.data.model.item.for_you

/**
 * Sealed: implementations must live in this module and package, so a when over ForYouPage can be
 * exhaustive.
 */
sealed interface ForYouPage
