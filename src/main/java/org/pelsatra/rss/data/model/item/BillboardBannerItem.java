/*
 * Concrete AdsItem that adds no members of its own.
 */
package org.pelsatra.rss.data.model.item;

public class BillboardBannerItem extends AdsItem {

}
