/*
 * Rebuilds the stored tracking rows from a remote A/B config. It clears the tracking table, then
 * walks the newsfeed, index and detail recommendation lists and launches one insert per internal
 * entry on the repository's scope. Each row gets a random UUID id, its group name as placement,
 * type "internal" and a lowercased tracking value. The config version, or 0 when absent, is then
 * saved to preferences; invoke does not wait for the launched inserts.
 */
package app.repository

import java.util.UUID
import kotlinx.coroutines.launch
import model.room.AbTestingBytedanceRoom
import org.pelsatra.rss.data.model.pojo.AbTestingRemoteConfig

class AbTestingInsertJob(
    private val repository: CategoryRepository,
    private val config: AbTestingRemoteConfig
) {

    suspend operator fun invoke() {
        val trackingDao = repository.database.tracking

        trackingDao.deleteAll()

        // A linked map keeps insertion order, so groups are always visited as newsfeed, index,
        // detail.
        val groups = linkedMapOf(
            "newsfeed" to config.newsfeed,
            "index" to config.index,
            "detail" to config.detail
        )

        for ((groupName, recommendations) in groups) {
            // A group missing from the config adds no rows.
            if (recommendations == null) continue

            for (recommendation in recommendations) {
                // A recommendation without an internal list is skipped, not treated as an error.
                val internalList = recommendation.internal ?: continue

                for (internalData in internalList) {
                    repository.scope.launch {

                        trackingDao.insert(
                            AbTestingBytedanceRoom(
                                id = UUID.randomUUID().toString(),
                                placement = groupName,
                                type = "internal",
                                url = internalData.url,
                                tracking_rec = internalData.trackingRec?.lowercase(),
                                src = internalData.src
                            )
                        )

                    }
                }
            }
        }

        // simpan versi config
        val version = config.version ?: 0
        repository.sharedPref.putInt(
            version,
            "ab_testing_config_recommendation"
        )
    }

}
