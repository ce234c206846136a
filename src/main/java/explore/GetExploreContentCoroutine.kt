/*
 * Loads one explore section from the repository and hands it to the explore view, wrapped in a
 * Resource. invoke fetches content for contentType and pageSize, then branches on the concrete
 * ExplorePage subtype to pick the matching list from the response. That list is copied into the
 * page's result field. Missing or empty lists become Resource.Error("Data not found"). The
 * finished page goes to the view on the main dispatcher together with the caller's position, and
 * any exception during fetching or mapping is reported the same way as an error page.
 */
package explore

import app.util3.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.explore.BeritaUtama
import org.pelsatra.rss.data.model.item.explore.Event
import org.pelsatra.rss.data.model.item.explore.ExplorePage
import org.pelsatra.rss.data.model.item.explore.Kolom
import org.pelsatra.rss.data.model.item.explore.Popular
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import app.constant.Constants
import app.repository.ArticleRepository

/**
 * Holds everything one load needs: page is the template that gets copied with a new result, and
 * position is passed back unchanged so the view can tell which slot the result belongs to.
 */
class GetExploreContentCoroutine(
    private val presenter: ExplorePresenter,
    private val contentType: String,
    private val pageSize: Int,
    private val page: ExplorePage,
    private val position: Int
) {

    suspend operator fun invoke() {
        // Stays null if page matches none of the branches below, in which case nothing is sent to
        // the view.
        var explorePage: ExplorePage? = null

        try {
            // A failure here or in any branch below jumps straight to the catch block, so no
            // partial page is delivered.
            val root = presenter.repository.getExploreContent(contentType, pageSize)

            when (page) {
                is VerticalVideo -> {
                    val items = root.data?.getDynamicChannelBox?.itemsVideo
                    // A null list and an empty list end as the same error, one through the elvis
                    // fallback and the other through the isNotEmpty check.
                    explorePage = items?.let {
                        page.copy(
                            result = if (it.isNotEmpty()) {
                                Resource.Success(it)
                            } else {
                                Resource.Error("Data not found")
                            }
                        )
                    } ?: page.copy(
                        result = Resource.Error("Data not found")
                    )
                }

                is Popular -> {
                    val items = root.data?.getDynamicChannelBox?.detikMostPop
                    if (items != null) {
                        val bookmarks = presenter.repository.getBookmarks()
                        // The shown list comes from getItemsWithBookmarks rather than from items,
                        // which only decides whether this call runs. distinct() drops entries that
                        // are equal, so a repeated item shows once.
                        val result = presenter.repository.getItemsWithBookmarks("9993", bookmarks).distinct()

                        for (item in result) {
                            // Mutates each item in place, and the logo becomes null when
                            // findChannel finds no channel.
                            item.channel_logo = Constants.findChannel(item, presenter.categoryRepository)?.iconDetailUrl
                        }

                        explorePage = page.copy(
                            result = if (result.isNotEmpty()) Resource.Success(
                                result
                            ) else Resource.Error("Data not found")
                        )
                    } else explorePage = page.copy(
                        result = Resource.Error("Data not found")
                    )
                }

                is Kolom -> {
                    val items = root.data?.getDynamicChannelBox?.itemsKolom
                    if (items != null) {
                        val bookmarks = presenter.repository.getBookmarks()
                        // Follows the same path as the Popular branch but leaves channel logos
                        // untouched.
                        val result = presenter.repository.getItemsWithBookmarks("9994", bookmarks).distinct()
                        explorePage = page.copy(
                            result = if (result.isNotEmpty()) Resource.Success(result) else Resource.Error(
                                "Data not found"
                            )
                        )
                    } else explorePage = page.copy(
                        result = Resource.Error("Data not found")
                    )
                }

                is Event -> {
                    val items = root.data?.getDynamicChannelBox?.detikEvent
                    // Same null and empty handling as the VerticalVideo branch, with the list used
                    // as returned.
                    explorePage = items?.let {
                        page.copy(
                            result = if (it.isNotEmpty()) {
                                Resource.Success(it)
                            } else {
                                Resource.Error("Data not found")
                            }
                        )
                    }
                        ?: page.copy(
                            result = Resource.Error("Data not found")
                        )
                }

                is BeritaUtama -> {
                    val items = root.data?.getDynamicChannelBox?.items
                    explorePage = items?.let {
                        // The raw items are converted together with their logos before the
                        // emptiness check, so that check applies to the converted list.
                        val result = ArticleRepository.toRssDaoItemsWithLogo(it, presenter.categoryRepository)
                        page.copy(
                            result = if (result.isNotEmpty()) Resource.Success(result) else Resource.Error(
                                "Data not found"
                            )
                        )
                    } ?: page.copy(
                        result = Resource.Error("Data not found")
                    )
                }
            }

            // View callbacks run on the main dispatcher, and the safe cast lets a null view drop
            // the result without error.
            withContext(Dispatchers.Main) {
                explorePage?.let {
                    (presenter.view as ExploreView?)?.onExplorePageClick(it, position)
                }
            }
        } catch (e: Exception) {
            // Here the page subtype is chosen from pageSize rather than from page: pageSize 2
            // casts page to Event, and any value other than 1, 2, 3, 5 or 6 falls back to
            // BeritaUtama. e.message.toString() gives the text "null" when the exception carries
            // no message.
            withContext(Dispatchers.Main) {
                (presenter.view as ExploreView?)?.onExplorePageClick(
                    when (pageSize) {
                        1 -> {
                            (page as VerticalVideo).copy(
                                result = Resource.Error(e.message.toString())
                            )
                        }

                        2 -> {
                            (page as Event).copy(
                                result = Resource.Error(e.message.toString())
                            )
                        }

                        3 -> {
                            (page as BeritaUtama).copy(
                                result = Resource.Error(e.message.toString())
                            )
                        }

                        5 -> {
                            (page as Popular).copy(
                                result = Resource.Error(e.message.toString())
                            )
                        }

                        6 -> {
                            (page as Kolom).copy(
                                result = Resource.Error(e.message.toString())
                            )
                        }

                        else -> {
                            (page as BeritaUtama).copy(
                                result = Resource.Error(e.message.toString())
                            )
                        }
                    },
                    position
                )
            }
        }
    }

}
