/*
 * Empty AdsItem subclass; its class alone identifies this banner kind.
 */
package org.pelsatra.rss.data.model.item;

public class StaticBanner4Item extends AdsItem {
}
