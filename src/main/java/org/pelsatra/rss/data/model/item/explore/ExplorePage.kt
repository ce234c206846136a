package org.pelsatra.rss.data.model.item.explore

/**
 * One box of the explore page (headline list, event slider, title, vertical videos, ...).
 */
interface ExplorePage
