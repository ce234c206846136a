/*
 * Builds Media3 MediaItem objects for the app's audio sources: plain browse or play nodes,
 * AudioContent entries, podcast episodes, a floating live stream and breaking news. Each builder
 * fills a MediaMetadata with the title, artwork, the playable and browsable flags and sometimes
 * extras. It then wraps that metadata with a media id and, for the sources that carry audio, a
 * stream URI. Podcast, live and breaking-news items get their MIME type from getMimeTypeFromUrl,
 * which reads the URL's extension. The from* functions let callers reach the extension builders as
 * plain calls, and no builder keeps state between calls.
 */
package app.util3

import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import content.AudioContent
import org.pelsatra.rss.data.model.item.podcast.PodcastEpisode
import org.pelsatra.rss.data.model.pojo.ModelFloatingURL
import org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews

object MediaItems {

    private val dateFormatter = DateTimeFormatter.ofPattern(
        "yyyy-MM-dd HH:mm:ss",
        Locale.getDefault()
    )

    init {
        val formatter = DateTimeFormatter.ofPattern(
            "dd MMM yyyy",
            Locale("id", "ID")
        )
        val timeFormatter = DateTimeFormatter.ofPattern(
            "HH:mm",
            Locale("id", "ID")
        )
    }

    /**
     * Each constant is a fixed pair of playable and browsable values, which createMediaItem copies
     * straight into the metadata.
     */
    enum class MediaFlags(val playable: Boolean, val browsable: Boolean) {
        BROWSABLE(false, true),
        PLAYABLE(true, false),
        BOTH(true, true),
        NONE(false, false)
    }
    /**
     * Creates a [MediaItem] with the given parameters.
     *
     * @receiver The context used to build the resource URI of the icon.
     * @param mediaId Unique identifier for the media item.
     * @param title Title to be displayed for the media item.
     * @param iconRes Resource ID for the icon (takes precedence over iconUri).
     * @param iconUri URI for the icon, used when no iconRes is given.
     * @param flags Flags indicating if the item is browsable, playable, both, or none.
     * @return A configured [MediaItem].
     */
    fun Context.createMediaItem(
        mediaId: String,
        title: String,
        iconRes: Int? = null,
        iconUri: Uri? = null,
        flags: MediaFlags
    ): MediaItem {
        // Inside apply, plain `this` is the MediaMetadata.Builder, so the Context receiver has to
        // be named as this@createMediaItem to reach packageName.
        val metadata = MediaMetadata.Builder().apply {
            setTitle(title)
            setArtist(null)
            setIsPlayable(flags.playable)
            setIsBrowsable(flags.browsable)
            setMediaType(5)
            // iconRes is checked first, so it wins when both are given; when neither is given, no
            // artwork URI is set at all.
            when {
                iconRes != null ->
                    setArtworkUri(Uri.parse("android.resource://${this@createMediaItem.packageName}/$iconRes"))

                iconUri != null ->
                    setArtworkUri(iconUri)
            }
        }.build()

        return MediaItem.Builder()
            .setMediaId(mediaId)
            .setMediaMetadata(metadata)
            .build()
    }

    // Menentukan MIME type untuk MediaItem ExoPlayer
    fun getMimeTypeFromUrl(url: String?): String? {
        // A null or blank URL returns null, so the setMimeType call in the builders below leaves
        // the MIME type unset.
        if (url.isNullOrBlank()) return null

        // Lowercasing with Locale.ROOT lets "EP.MP3" match ".mp3" and keeps the result the same
        // whatever the device locale is.
        val urlLower = url.lowercase(Locale.ROOT)

        // Match directly with common audio formats
        return when {
            urlLower.endsWith(".mp3") -> MimeTypes.AUDIO_MPEG
            // Both .m4a and .aac map to AAC, and both .ogg and .opus map to the OGG container
            // type.
            urlLower.endsWith(".m4a") -> MimeTypes.AUDIO_AAC
            urlLower.endsWith(".aac") -> MimeTypes.AUDIO_AAC
            urlLower.endsWith(".ogg") -> MimeTypes.AUDIO_OGG
            urlLower.endsWith(".opus") -> MimeTypes.AUDIO_OGG
            urlLower.contains(".m3u8") -> MimeTypes.APPLICATION_M3U8
            else -> null
        }
    }

    /**
     * Creates a [MediaItem] from the current [AudioContent].
     *
     * @return A configured [MediaItem].
     */
    fun AudioContent.toMediaItem(): MediaItem {
        // A null imageUrl leaves the artwork unset through the safe call, while the artist and the
        // parent_id extra are the same for every AudioContent.
        val metadata = MediaMetadata.Builder()
            .setTitle(this.title)
            .setArtworkUri(this.imageUrl?.toUri())
            .setArtist("Milidetik")
            .setIsBrowsable(false)
            .setIsPlayable(true)
            .setMediaType(5)
            .setExtras(Bundle().apply {
                putString("parent_id", "mili_detik") // Tambahkan parent_id yang diperlukan
            }) // Metadata kustom
            .build()

        // No MIME type is set here, unlike the podcast builder, and a null audioUrl leaves the
        // item without a URI.
        return MediaItem.Builder()
            .setMediaId(this.id.toString())
            .setUri(this.audioUrl?.toUri())
            .setMediaMetadata(metadata)
            .build()
    }

    fun PodcastEpisode.toMediaItem(idPodcast: String, textIntroduce: String?, isAdd: Boolean): MediaItem {
        // The subtitle reads "<publish date> - <mm:ss>", and a missing episode name becomes an
        // empty title.
        val metadata = MediaMetadata.Builder()
            .setTitle(this.nmepisode ?: "")
            .setSubtitle(run {
                // A null or negative duration counts as 0 seconds; minutes are not split into
                // hours, so 125 gives "02:05" and 3725 gives "62:05".
                val duration = (this.duration ?: 0).coerceAtLeast(0)
                val dateStr = this.dtpublishepisode ?: ""
                val locale = Locale.forLanguageTag("id-ID")
                // The input has to match "yyyy-MM-dd HH:mm:ss" exactly, and the output uses
                // Indonesian month abbreviations in "dd MMM yyyy".
                val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                val outputFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", locale)
                val minutes = String.format(locale, "%02d:%02d", duration / 60, duration % 60)
                // Any parse failure, including a null date turned into "", gives an empty date, so
                // the subtitle then starts with " - ", as in " - 02:05".
                val publishDate = try {
                    dateStr.trim().let {
                        LocalDateTime.parse(it, inputFormatter)
                            .format(outputFormatter)
                    }
                } catch (_: Exception) {
                    ""
                }
                publishDate + " - " + minutes
            })
            .setArtist(if (isAdd) textIntroduce else null)
            .setArtworkUri(this.imageepisode?.toUri())
            .setIsBrowsable(false)
            .setIsPlayable(true)
            .setMediaType(MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE)
            .setExtras(bundleOf("parent_id" to idPodcast))
            .build()

        // The MIME type comes from the episode URL's extension; an unknown extension leaves it
        // unset.
        return MediaItem.Builder()
            .setMediaId(this.idepisode.toString())
            .setUri(this.urlepisode)
            .setMediaMetadata(metadata)
            .setMimeType(getMimeTypeFromUrl(this.urlepisode))
            .build()
    }

    /** ✅ Fungsi ekstensi untuk konversi ModelFloatingURL ke MediaItem */
    fun ModelFloatingURL.toLiveStreamMediaItem(): MediaItem {
        // The content-style hint is put into the extras with an empty string as its value.
        val extras = Bundle().apply {
            putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", "")
        }

        // icon is converted without a null check, while a null audio URL only leaves the item
        // without a URI.
        val metadata = MediaMetadata.Builder()
            .setTitle(this.title)
            .setArtworkUri(this.icon.toUri())
            .setIsBrowsable(false) // ⬅️ FALSE kalau live (user tidak bisa buka media library)
            .setIsPlayable(true)
            .setExtras(extras)
            .build()

        // Every item built here shares the media id "live_stream", and a null audio becomes "",
        // which yields no MIME type.
        return MediaItem.Builder()
            .setMediaId("live_stream")
            .setUri(this.audio?.toUri())
            .setMediaMetadata(metadata)
            .setMimeType(getMimeTypeFromUrl(this.audio ?: ""))
            .build()
    }

    /**
     * The program name is used as the artist, and the same content-style extra as the live stream
     * is added.
     */
    fun NewsFeedBreakingNews.toBreakingNewsMediaItem(): MediaItem {
        val extras = Bundle().apply {
            putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", "")
        }

        val metadata = MediaMetadata.Builder()
            .setTitle(this.title)
            .setArtist(this.program)
            .setArtworkUri(this.image_url?.toUri())
            .setIsBrowsable(false)
            .setIsPlayable(true)
            .setExtras(extras)
            .build()

        // The fixed id "breaking_news" is shared by all such items; the live configuration lets
        // the player change speed only between 0.97x and 1.03x while it holds its live offset.
        return MediaItem.Builder()
            .setMediaId("breaking_news")
            .setUri(this.audio?.toUri())
            .setMediaMetadata(metadata)
            .setMimeType(getMimeTypeFromUrl(this.audio ?: ""))
            .setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder()
                    .setMinPlaybackSpeed(0.97f)
                    .setMaxPlaybackSpeed(1.03f)
                    .build()
            )
            .build()
    }

    // The media library callback and the playback service call the builders above in these forms.

    fun fromPodcastEpisode(episode: PodcastEpisode, idPodcast: String, textIntroduce: String?, isAdd: Boolean): MediaItem =
        episode.toMediaItem(idPodcast, textIntroduce, isAdd)

    /**
     * Same result as calling toMediaItem on the content directly.
     */
    fun fromMiliDetikFeed(content: AudioContent): MediaItem = content.toMediaItem()

    fun fromBreakingNews(news: NewsFeedBreakingNews): MediaItem = news.toBreakingNewsMediaItem()

    fun fromFloatingUrl(url: ModelFloatingURL): MediaItem = url.toLiveStreamMediaItem()

    /** createMediaItem with every argument given; the last one is not used. */
    @Suppress("UNUSED_PARAMETER")
    fun createMediaItem(
        context: Context,
        mediaId: String,
        title: String,
        iconRes: Int?,
        iconUri: Uri?,
        flags: MediaFlags,
        unused: Int
    ): MediaItem = context.createMediaItem(mediaId, title, iconRes, iconUri, flags)
}
