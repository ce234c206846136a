/*
 * Abstract base for ad items; it adds only a public int position field.
 */
package org.pelsatra.rss.data.model.item;

public abstract class AdsItem {

    public int mStrPosition;
}
