package app.util

/** Channel ids as the trackers send them. */
object ChannelIdUtils {
    /** The section key of a sub-channel under its parent: "10" and "25" give "2-10-25". */
    @JvmStatic
    fun combine(parentId: String?, channelId: String?): String = "2-$parentId-$channelId"
}
