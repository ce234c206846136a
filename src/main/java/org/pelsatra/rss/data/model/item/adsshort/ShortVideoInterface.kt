/*
 * Marker interface with no members; AdsShort implements it to share this type.
 */
package org.pelsatra.rss.data.model.item.adsshort

interface ShortVideoInterface
