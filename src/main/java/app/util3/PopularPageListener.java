/*
 * Callback receiving a clicked popular page and its position.
 */
package app.util3;

import org.pelsatra.rss.data.model.item.popular.PopularPage;

public interface PopularPageListener {
    void onPopularPageClick(PopularPage item, int position);
}
