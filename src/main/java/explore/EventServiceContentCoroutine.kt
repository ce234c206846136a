/*
 * Fetches the explore services list with a GraphQL query through the presenter's repository and
 * turns the first enabled slider-type section into an updated copy of the given EventService page.
 * The work runs in the presenter's coroutine scope. The result, whether success data, a not-found
 * error or an exception message, is passed to the view on the main dispatcher with the caller's
 * position.
 */
package explore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.explore.EventService
import org.pelsatra.rss.data.model.item.explore.ExplorePage
import org.pelsatra.rss.data.model.request.GraphQLRequest
import app.util3.Resource

internal fun ExplorePresenter.getEventServiceContent(explorePage: ExplorePage?, position: Int) =
    scope.launch {
        // Stays null when the response has no data or services, and then the view gets no callback
        // at all.
        var content: ExplorePage? = null
        try {
            val request = GraphQLRequest(
                query = """
                {
                    services {
                        id
                        name
                        enable_section
                        layout_type
                        layout_type_id
                        data {
                            id
                            cta_text
                            current_status
                            description
                            enable_item
                            end_time
                            header_image
                            icon_image
                            is_new
                            primary_image
                            publish_time
                            schedule_check
                            section
                            title
                            trusted
                            type
                            type_id
                            url
                            url_link
                        }
                    }
                }
            """.trimIndent()
            )
            // Any exception thrown here or while building the copy is caught below and reported as
            // an Error result.
            val servicesResponse = repository.apiService.getExplore(request)

            servicesResponse.data?.services?.let { services ->
                // only enabled sections with layout type 1 are shown
                val serviceData = services
                    .filter { it.enableSection == "1" && it.layoutTypeId == 1 }
                // No section with enableSection "1" and layoutTypeId 1 means an Error copy instead
                // of an empty success.
                if (serviceData.isEmpty()) {
                    content = (explorePage as EventService).copy(
                        result = Resource.Error("Data not found")
                    )
                } else {
                    // Only the first matching section is used, so with two matching sections the
                    // second is ignored.
                    val service = serviceData[0]
                    // Missing fields fall back: name to "", layoutType to "sliders", data to an
                    // empty list, and maxItem to 0.
                    content = (explorePage as EventService).copy(
                        title = service.name?:"",
                        result = Resource.Success(service.data?: listOf()),
                        type = service.layoutType?:"sliders",
                        layoutTypeId = service.layoutTypeId?:1,
                        data = service.data?:listOf(),
                        maxItem = service.data?.size?:0
                    )
                }
            }
            // The view is only touched on the main dispatcher.
            withContext(Dispatchers.Main) {
                content?.let { (view as ExploreView?)?.onExplorePageClick(it, position) }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // A null exception message becomes the string "null" through toString.
                val service = (explorePage as EventService).copy(
                    result = Resource.Error(e.message.toString())
                )
                (view as ExploreView?)?.onExplorePageClick(service, position)
            }
        }
    }
