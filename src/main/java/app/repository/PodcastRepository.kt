/*
 * Builds GraphQL query strings for the podcast list and a podcast's episodes and sends them
 * through ApiService, returning the decoded responses.
 */
package app.repository

import org.pelsatra.rss.data.model.item.podcast.ListPodcastResponse
import org.pelsatra.rss.data.model.item.podcast.PodcastResponse
import org.pelsatra.rss.data.model.request.GraphQLRequest
import org.pelsatra.rss.data.remote.api.ApiService

class PodcastRepository(val apiService: ApiService) {

    suspend fun getListEpisodesPodcast(idPodcast: String, page: Int, limit: Int): ListPodcastResponse {
        // Arguments are pasted straight into the text and trimIndent drops the shared indentation;
        // for idPodcast "7", limit 10 and page 2 it yields list_episode_podcast(id_podcast: "7",
        // limit: 10, page:2).
        val query: String = ("\n            {\n              list_episode_podcast(id_podcast: \"" + idPodcast + "\", limit: " + limit + ", page:" + page + ") {\n                idepisode\n                idpodcast\n                nmepisode\n                descepisode\n                urlepisode\n                imageepisode\n                duration\n                dtpublishepisode\n              }\n            }\n        ").trimIndent()
        val response: GraphQLRequest = GraphQLRequest(query)
        return (this.apiService).getListPodcast(response)
    }

    suspend fun getListPodcast(): PodcastResponse {
        // Fixed query with no arguments, sent with its newlines and spaces as written, without
        // trimIndent.
        val response: GraphQLRequest = GraphQLRequest("{\n      list_podcast {\n        idpodcast\n        strurlpodcast\n        intflagpublish\n        strnmpodcast\n        strdescpodcast\n        strimagepodcast\n        dtpublishpodcast\n        chrdeletepodcast\n        siteid\n        strsite\n        intidkanal\n      }\n    }")
        return (this.apiService).getPodcast(response)
    }

    /** getListPodcast under the name the media library callback calls it by. */
    suspend fun getPodcast(): PodcastResponse = getListPodcast()
}
