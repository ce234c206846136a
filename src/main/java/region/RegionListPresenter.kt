package region

import app.base.BasePresenter
import app.dao.NewsRepository

/**
 * Presenter of the regional list screen: the screen attaches itself as [view] (an ItemListView);
 * [dispatcher] is the data manager its location list is requested through, [tracker] sends its
 * screen and click events.
 */
class RegionListPresenter(@JvmField val dispatcher: NewsRepository, @JvmField val tracker: Any) : BasePresenter()
