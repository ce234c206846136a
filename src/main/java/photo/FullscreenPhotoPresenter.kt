package photo

import app.analytics.AnalyticsTracker3
import app.dao.NewsRepository
import app.repository.AccountRepository
import app.repository.ArticleRepository
import app.repository.CategoryRepository
import app.util3.EventDetailPresenterBase
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo.DetailFullscreenSinglePhoto

/**
 * What the fullscreen photo screen reads and tracks through: the channel for its header icon, the
 * bookmark store, the account for panel tracking, the screen tracker and the user session.
 */
class FullscreenPhotoPresenter(
    @JvmField val analyticsHelper: AnalyticsTracker3,
    @JvmField val newsRepository: NewsRepository,
    @JvmField val categoryRepository: CategoryRepository,
    @JvmField val articleRepository: ArticleRepository,
    @JvmField val accountRepository: AccountRepository
) : EventDetailPresenterBase<DetailFullscreenSinglePhoto>()
