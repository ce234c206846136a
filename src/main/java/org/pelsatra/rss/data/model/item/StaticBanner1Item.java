/*
 * Adds no members to AdsItem; only its class distinguishes it.
 */
package org.pelsatra.rss.data.model.item;

public class StaticBanner1Item extends AdsItem {
}
