package org.pelsatra.rss.data.model.item.popular

/**
 * Interface yang digunakan untuk item Popular News
 */
interface PopularPage
