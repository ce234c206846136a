package org.pelsatra.rss.data.model.item.search

/**
 * Interface yang digunakan untuk item Search
 */
interface SearchHistoryPage
