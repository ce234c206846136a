/*
 * Sends a fixed GraphQL query for the dynamic channel box configuration and saves the wp part of
 * the response on the presenter as dynamicWpList. It then asks the presenter to load the channel
 * items for the given item and keyword. Because the save happens first, dynamicWpList holds the
 * value from this fetch, or keeps its old value after an ordinary failure, by the time loading
 * starts. Cancellation is handled separately and stops the run before any loading.
 */
package app.feed

import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.request.GraphQLRequest
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the dynamic channel box data, then loads the channel items.
 * The channel items are loaded even when the fetch fails.
 */
class DynamicChannelBoxFetcher(
    private val presenter: ChannelFeedPresenter,
    private val item: ChannelItem,
    private val keyword: String
) {
    suspend operator fun invoke() {
        try {
            // The query asks the updater for the android platform at version "1" and for the
            // channelbox_dynamic wp boxes. Each box is requested with its display fields, video
            // items, event details, partnership items and news items.
            val request = GraphQLRequest("{\n    updater(platform: \"android\", version: \"1\") {\n        channelbox_dynamic {\n            wp {\n                id\n                title\n                description\n                label\n                cta_text\n                cta_action_type\n                cta_url\n                tags\n                partnership\n                layout\n                position\n                content_type\n                header_image\n                header_image_night\n                url_image_header\n                image_action_type\n                items_video {\n                    id\n                    url\n                    duration_pretty\n                    program_id\n                    program_name\n                    title\n                    image\n                    smil\n                    date_published_timestamp\n                    date_published\n                    reporter\n                    kameramen\n                    duration\n                    resume\n                    category_id\n                    category_name\n                    embed\n                    is_vertical_video\n                    videos_title_url\n                    videos_custom_url\n                }\n                detik_event {\n                    id\n                    name\n                    price_min\n                    start_event_date\n                    event_detail_url\n                    image_detail {\n                        origin\n                        mobile\n                        dekstop\n                    }\n                    image_card {\n                        origin\n                        mobile\n                        dekstop\n                    }\n                    venue_location_name\n                    start_event_date_default\n                    end_event_date_default\n                    start_event_timestamp\n                    end_event_timestamp\n                }\n                items_partnership {\n                    idnews\n                    title\n                    subtitle\n                    summary\n                    link\n                    id_content_type\n                    idkanal\n                    kanal_parent_name\n                    editor\n                    penulis\n                    reporter\n                    date {\n                        created_timestamp\n                        publish_timestamp\n                        publish\n                        created\n                    }\n                    images {\n                        caption\n                        cover\n                    }\n                }\n                items {\n                    idnews\n                    title\n                    subtitle\n                    description\n                    reporter\n                    penulis\n                    editor\n                    kanal\n                    kanal_parent_name\n                    link\n                    pubDate\n                    pubDateTimestamp\n                    enclosure {\n                        attributes {\n                            caption\n                            url\n                        }\n                    }\n                }\n            }\n        }\n    }\n}")
            val dynamicResponse = presenter.articleRepository.apiService.getServices(request)
            // Every step of the chain is null-safe. A response with no data, updater or
            // channelbox_dynamic therefore stores null in dynamicWpList instead of throwing.
            val wpData = dynamicResponse.data?.updater?.channelBoxDynamic?.wp
            presenter.dynamicWpList = wpData
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Exception) {
            // When the request fails, dynamicWpList keeps its earlier value and the channel items
            // still load.
        }
        // This is reached after a successful save or after an ordinary failure. It is not reached
        // after cancellation, because that exception is rethrown above.
        presenter.loadChannelItems(item, keyword)
    }
}
