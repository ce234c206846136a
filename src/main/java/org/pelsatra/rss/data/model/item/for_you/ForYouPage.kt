package org.pelsatra.rss.data.model.item.for_you

/**
 * Marker for the for-you page entries; implementations live in several packages (MpcLogin is in
 * item.home), so it cannot be sealed.
 */
interface ForYouPage
