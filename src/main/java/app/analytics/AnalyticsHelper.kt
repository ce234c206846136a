/*
 * Groups static helpers on a companion object: screen and event tracking that reads and writes the
 * shared ScreenTracker state, plus separate parsing, formatting, color, duration, SQLite column
 * and permission utilities. The tracking path runs in three steps. trackScreenView starts a
 * Screen. sendAnalyticsEvent refreshes the session, may restart the current screen, and stores
 * each event. endScreenView stamps, stores and clears the current screen. These three share
 * ScreenTracker's session, currentScreen and sessionStarted flag, and both sendAnalyticsEvent and
 * endScreenView clear sessionStarted. The enclosing class only answers its callback and
 * SampleStream contracts with fixed results.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics

import analytics.screen.ScreenTracker
import android.app.AppOpsManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.RemoteException
import android.provider.MediaStore
import android.view.View
import androidx.media3.common.C
import androidx.media3.decoder.DecoderInputBuffer
import androidx.media3.session.IMediaController
import app.common.Callback
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import androidx.room.driver.SupportSQLiteStatement
import androidx.sqlite.SQLiteStatement
import okio.Buffer
import app.io.SegmentedBytes
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import com.google.android.material.math.MathUtils
import androidx.media3.common.util.ParsableByteArray
import androidx.core.app.AppOpsManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.util.ObjectsCompat
import app.storage.util.putValue
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.source.SampleStream
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import app.view.ViewCallback
import com.pelsatra.detik_analytics.api.model.DetikAnalyticsEvent
import com.pelsatra.detik_analytics.api.model.Screen
import java.io.EOFException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import org.pelsatra.rss.data.model.pojo.VideoMenuBoxResponse
import org.pelsatra.rss.data.model.pojo.VideoResponse
import org.pelsatra.rss.data.model.pojo.VideoResponseItem
import androidx.room.util.MappedColumnsSQLiteStatementWrapper

/**
 * Gives every interface method a fixed answer: the callbacks do nothing, isReady is always true,
 * skipData skips 0 samples and maybeThrowError never throws.
 */
open class AnalyticsHelper : Callback, ViewCallback, SampleStream {

    override fun onViewEvent(view: View) {}

    override fun onCallback() {}

    override fun isReady(): Boolean = true

    override fun maybeThrowError() {}

    override fun skipData(positionUs: Long): Int = 0

    /**
     * Ignores formatHolder and readFlags, marks the buffer as end of stream and reports a buffer
     * read, so each read yields only an end-of-stream signal and no sample data.
     */
    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, readFlags: Int): Int {
        buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM)
        return C.RESULT_BUFFER_READ
    }

    /**
     * Both stream setters throw NullPointerException on every call, whatever the argument.
     */
    fun setStreamEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    fun setStreamMuted(muted: Boolean) {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var instance: AnalyticsHelper? = null

        /**
         * Guesses whether a buffer holds text by inspecting at most 16 UTF-8 code points from its
         * first 64 bytes; an empty buffer returns true because the loop breaks at once.
         */
        @JvmStatic
        fun isTextBuffer(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                // Works on a copy, since copyTo leaves the source's bytes and read position intact
                // while readUtf8CodePoint consumes the prefix.
                val byteCount: Long = if (buffer.size < 64L) buffer.size else 64L
                buffer.copyTo(prefix, 0L, byteCount)

                var i: Int = 0
                while (i < 16) {
                    i++
                    if (prefix.exhausted()) {
                        break
                    }

                    val codePoint: Int = prefix.readUtf8CodePoint()
                    // Any control character other than whitespace, such as NUL, means binary; tab,
                    // newline and carriage return pass.
                    if ((Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint))) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false
            }
        }

        /**
         * True for Java whitespace or any Unicode space separator, so a non-breaking space, which
         * isWhitespace rejects, still counts as blank.
         */
        @JvmStatic
        fun Char.isBlankChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

        /**
         * Picks one list by page: 1 maps response.item, 2 maps pilihan.item and 3 maps
         * terpopuler.item; any other page, or a null source, gives an empty list. Each element
         * copies the same eight leading fields, then fills the remaining slots with empty strings,
         * 0 and program_id in fixed positions.
         */
        @JvmStatic
        fun toNewsFeedVideoItems(
            response: VideoResponse,
            page: Int,
        ) = ArrayList<NewsFeedVideoItem>().apply {
            val contentPageSuffix = response.metadata.page
            if (page == 1) {
                val inplayçerik: List<VideoResponseItem>? = response.item
                if (inplayçerik != null) {
                    for (i in inplayçerik) {
                        add(
                            NewsFeedVideoItem(
                                i.articleUrl,
                                i.dateCreated,
                                i.dateUpdated,
                                i.duration,
                                i.imageUrl,
                                i.title,
                                i.videoUrl,
                                i.videoId,
                                "",
                                0,
                                "",
                                i.program_id,
                                "",
                                "",
                            ),
                        )
                    }
                }
            }
            if (page == 2) {
                val inplayçerik: VideoMenuBoxResponse? = response.pilihan
                if (inplayçerik != null) {
                    for (i in inplayçerik.item) {
                        add(
                            NewsFeedVideoItem(
                                i.articleUrl,
                                i.dateCreated,
                                i.dateUpdated,
                                i.duration,
                                i.imageUrl,
                                i.title,
                                i.videoUrl,
                                i.videoId,
                                "",
                                0,
                                "",
                                i.program_id,
                                "",
                                "",
                            ),
                        )
                    }
                }
            }
            if (page == 3) {
                val terpopuler: VideoMenuBoxResponse? = response.terpopuler
                if (terpopuler != null) {
                    for (i in terpopuler.item) {
                        add(
                            NewsFeedVideoItem(
                                i.articleUrl,
                                i.dateCreated,
                                i.dateUpdated,
                                i.duration,
                                i.imageUrl,
                                i.title,
                                i.videoUrl,
                                i.videoId,
                                "",
                                0,
                                "",
                                i.program_id,
                                "",
                                "",
                            ),
                        )
                    }
                }
            }
        }

        /**
         * Case-sensitive: only the exact strings GET and HEAD return false, so a lowercase get
         * returns true.
         */
        @JvmStatic
        fun requiresBody(method: String): Boolean = method != "GET" && method != "HEAD"

        /**
         * Reads a transport-packet header at pcrBytePosition and returns the PCR value only when
         * the packet is error-free, carries pcrPid and has an adaptation field with the PCR flag;
         * every other path returns C.TIME_UNSET. It moves the buffer's read position.
         */
        @JvmStatic
        fun parsePcrTimestamp(
            timestampBuffer: ParsableByteArray,
            pcrBytePosition: Int,
            pcrPid: Int,
        ): Long {
            timestampBuffer.setPosition(pcrBytePosition)
            // Needs the four header bytes plus the adaptation length byte.
            if (timestampBuffer.bytesLeft() < 5) {
                return C.TIME_UNSET
            }
            val pcrTimestampData: Int = timestampBuffer.readInt()
            if ((pcrTimestampData and 8388608) != 0) { // transport_error_indicator
                return C.TIME_UNSET
            }
            // Masks and shifts the header so the packet identifier field lands in the low bits for
            // comparison with pcrPid.
            val pid: Int = (pcrTimestampData and 2097151) shr 8
            if (pid != pcrPid) {
                return C.TIME_UNSET
            }
            // adaptation field present, long enough and carrying the PCR flag
            if ((pcrTimestampData and 0x20) != 0 &&
                timestampBuffer.readUnsignedByte() >= 7 &&
                timestampBuffer.bytesLeft() >= 7 &&
                (timestampBuffer.readUnsignedByte() and 0x10) == 0x10
            ) {
                // Getting here consumed the adaptation length byte and then the flags byte, in
                // that order, because && stops at the first false test; the six bytes read next
                // follow the flags byte.
                val pcrTimestampBytes: ByteArray = ByteArray(6)
                timestampBuffer.readBytes(pcrTimestampBytes, 0, 6)
                // Masking with 0xFF drops sign extension, and the shifts pack bytes 0 to 3 plus
                // the top bit of byte 4 into a 33-bit value; byte 5 is unused. Example: bytes 00
                // 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 3.
                return (pcrTimestampBytes[0].toLong() and 0xFFL shl 25) or
                    (pcrTimestampBytes[1].toLong() and 0xFFL shl 17) or
                    (pcrTimestampBytes[2].toLong() and 0xFFL shl 9) or
                    (pcrTimestampBytes[3].toLong() and 0xFFL shl 1) or
                    (pcrTimestampBytes[4].toLong() and 0xFFL shr 7)
            }
            return C.TIME_UNSET
        }

        // binary search in the directory; returns the match or the insertion point
        @JvmStatic
        fun binarySearchKeyframe(
            bytesSegmenter: SegmentedBytes,
            timeSeconds: Int,
        ): Int {
            // Searches for timeSeconds + 1, so directory entries are compared against the second
            // after the requested one.
            val searchedTimeSeconds: Int = timeSeconds + 1
            val segmentCount: Int = bytesSegmenter.segments.size
            val directory: IntArray = bytesSegmenter.directory
            var low = 0
            var high = segmentCount - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = directory[mid]
                if (midValue < searchedTimeSeconds) {
                    low = mid + 1
                } else if (midValue > searchedTimeSeconds) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            // With no exact match, -low - 1 is always negative, so inv() turns it back into low,
            // the insertion point. Example: directory 10, 20, 30 and timeSeconds 14 search for 15;
            // low ends at 1 and 1 is returned. An empty directory returns 0.
            val binaryIndex: Int = -low - 1
            return if (binaryIndex < 0) binaryIndex.inv() else binaryIndex
        }

        /**
         * Refreshes the ScreenTracker session and copies its start and end times into config. It
         * then stores the event as a row and hands it to the logging interceptor. Each step is
         * skipped when its ScreenTracker dependency is null.
         */
        @JvmStatic
        fun sendAnalyticsEvent(config: DetikAnalyticsEvent) {
            val session = ScreenTracker.session
            if (session != null) {
                val currentTime: Long = System.currentTimeMillis()

                // A sessionEnd of 0 means no times were saved yet, so they are saved without
                // flagging a new session; an expired session is saved again and flagged, which
                // triggers the screen restart below.
                if (session.sessionEnd == 0L) {
                    session.saveSessionTimes(currentTime)
                } else if (session.isSessionExpired(currentTime)) {
                    session.saveSessionTimes(currentTime)
                    ScreenTracker.sessionStarted = true
                }

                // currentScreen is read before endScreen so the same Screen object can be started
                // again afterwards.
                if (ScreenTracker.sessionStarted) {
                    val currentScreen = ScreenTracker.currentScreen
                    ScreenTracker.endScreen()
                    if (currentScreen != null) {
                        ScreenTracker.startScreen(currentScreen)
                    }
                }
                // Throws ClassCastException unless session.target is a SharedPreferences; a
                // missing start_session key yields 0.
                config.sessionStart = (session.target as SharedPreferences).getLong("start_session", 0L)
                config.sessionEnd = session.sessionEnd
                // Cleared here so a later event does not restart the screen again.
                ScreenTracker.sessionStarted = false
            }

            val dbManager = ScreenTracker.screenListener
            if (dbManager != null) {
                // Session fields were set on config above, so the stored row carries the refreshed
                // session times.
                val values = ContentValues()
                values.putValue("eventName", config.name)
                values.putValue("doc_id", config.docId)
                values.putValue("enter_from_doc_id", config.enterFromDocId)
                values.putValue("SPM", config.spm)
                values.putValue("dtmp", config.dtmp)
                values.putValue("session_start", config.sessionStart)
                values.putValue("session_end", config.sessionEnd)
                dbManager.database.insert("tbl_da_event", null, values)
            }
            // Runs even when no session or database listener exists.
            ScreenTracker.loggingInterceptor?.sendEvent("EVENT NEW", config)
        }

        /**
         * Builds a Screen from the arguments and starts it through ScreenTracker; dates arrive as
         * second counts in strings and are stored in milliseconds.
         */
        @JvmStatic
        fun trackScreenView(
            screenNames: String?,
            contentPage: String?,
            dateCreated: String?,
            dateModify: String?,
            contentChannel: String?,
            contentKanalIndex: String?,
            medrecPartnersId: String?,
            contentPageSuffix: String?,
            customPageType: String?,
            pageNumber: Int,
            pageSize: Int,
            contentPageTitleh1: String?,
            contentPageType: String?,
            keywordTag: String?,
        ) {
            var publishedTimestamp: Long = 0
            var updatedTimestamp: Long = 0
            // Both parses share one try, so a bad dateModify keeps the parsed published time but
            // leaves updatedTimestamp at 0, while a bad or null dateCreated leaves both at 0.
            // Example: "12" becomes 12000.
            try {
                publishedTimestamp = java.lang.Long.parseLong(dateCreated) * 1000
                updatedTimestamp = java.lang.Long.parseLong(dateModify) * 1000
            } catch (e: Exception) {
                // unparsable dates stay 0
            }
            val screen: Screen = Screen().apply {
                this.screenView = screenNames
                this.dtmdt = contentPage
                this.dtmp = contentChannel
                this.articleId = contentKanalIndex
                this.kanalId = medrecPartnersId
                this.tokenPushNotification = contentPageSuffix
                this.detikConnectId = contentPageTitleh1
                this.accType = contentPageType
                this.keywords = keywordTag
                this.createdDate = publishedTimestamp
                this.publishedDate = updatedTimestamp
                // Page type, size and number are set only together, and only when customPageType
                // is non-empty; otherwise pageNumber and pageSize are ignored.
                if (!customPageType.isNullOrEmpty()) {
                    this.customPageType = customPageType
                    this.customPageSize = pageSize
                    this.customPageNumber = pageNumber
                }
            }
            ScreenTracker.startScreen(screen)
        }

        /**
         * Encodes a duration as a Long whose low bit marks the unit. Values that fit as
         * nanoseconds are shifted left with bit 0 clear. Larger ones become milliseconds with bit
         * 0 set via durationOfMillis.
         */
        @JvmStatic
        fun toSafeDuration(duration: Long, unit: DurationUnit): Long {
            val nanoseconds = DurationUnit.NANOSECONDS
            // maxInUnit is the nanosecond limit expressed in unit, so the range check runs in the
            // caller's unit without overflowing.
            val maxInUnit: Long = unit.toTimeUnit().convert(4611686018426999999L, nanoseconds.toTimeUnit())
            if (-maxInUnit <= duration && duration <= maxInUnit) {
                // Example: 5 seconds is in range and becomes 5000000000 ns shl 1 = 10000000000.
                val rawValue: Long = nanoseconds.toTimeUnit().convert(duration, unit.toTimeUnit()) shl 1
                return rawValue
            }
            val milliseconds = DurationUnit.MILLISECONDS
            // Clamping before durationOfMillis keeps the shift and the added bit inside the Long
            // range.
            return durationOfMillis(milliseconds.toTimeUnit().convert(duration, unit.toTimeUnit()).coerceIn(-4611686018427387903L, 4611686018427387903L))
        }

        /**
         * Standard sRGB-to-linear transfer for a 0..1 component: linear at or below the 0.04045
         * threshold, a 2.4 power curve above.
         */
        @JvmStatic
        fun toLinearComponent(c: Float): Float =
            if (c <= 0.04045f) c / 12.92f else Math.pow(((c + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()

        /**
         * Inverse of toLinearComponent, taking a linear 0..1 component back to sRGB.
         */
        @JvmStatic
        fun toSrgbComponent(c: Float): Float =
            if (c <= 0.0031308f) {
                c * 12.92f
            } else {
                (Math.pow(c.toDouble(), (1.0f / 2.4f).toDouble()) * 1.055f.toDouble() - 0.055f.toDouble()).toFloat()
            }

        /**
         * Accepts 2 to 36 inclusive and throws IllegalArgumentException for anything else.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            require(value = radix in 2..36) { "radix $radix was not in valid range ${IntRange(2, 36)}" }
        }

        /**
         * Checks permission for this process's own pid and uid. A runtime denial returns
         * PERMISSION_DENIED, and a permission with no app op returns PERMISSION_GRANTED. Otherwise
         * the app-op mode decides between PERMISSION_GRANTED and -2.
         */
        @JvmStatic
        fun checkAppOpPermission(
            callingContext: Context,
            permission: String,
        ): Int {
            val callingPid: Int = android.os.Process.myPid()
            val callingUid: Int = android.os.Process.myUid()
            var packageNameVar: String? = callingContext.packageName
            val permissionCheck: Int = callingContext.checkPermission(permission, callingPid, callingUid)
            if ((permissionCheck == PackageManager.PERMISSION_DENIED)) {
                return PackageManager.PERMISSION_DENIED
            }
            val permissionToOpCode = AppOpsManagerCompat.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED

            // A null package name is replaced by the first package registered for the uid; no
            // packages means denied.
            if ((packageNameVar == null)) {
                val packageNames = callingContext.packageManager.getPackagesForUid(callingUid)
                if ((packageNames == null) ||
                    (packageNames.size <= 0)
                ) {
                    return PackageManager.PERMISSION_DENIED
                }
                packageNameVar = packageNames[0]
            }

            // callingUid was read from myUid, so the uid test always holds and only the
            // package-name match chooses the branch; a substituted package name goes to
            // noteProxyOpNoThrow.
            val opMode: Int = if ((android.os.Process.myUid() == callingUid) &&
                (ObjectsCompat.equals(callingContext.packageName, packageNameVar))
            ) {
                // On API 29 and later, the op must first be allowed for Binder.getCallingUid with
                // the package name, then for callingUid with opPackageName; the first mode that is
                // not allowed is returned.
                if ((Build.VERSION.SDK_INT >= 29)) {
                    val appOpsManager = callingContext.getSystemService(AppOpsManager::class.java)!!
                    appOpsManager.checkOpNoThrow(permissionToOpCode, Binder.getCallingUid(), packageNameVar)
                        .let { result ->
                            if ((result == AppOpsManager.MODE_ALLOWED)) {
                                appOpsManager.checkOpNoThrow(permissionToOpCode, callingUid, callingContext.opPackageName)
                            } else {
                                result
                            }
                        }
                } else {
                    val appOpsManager = ContextCompat.getSystemService(callingContext, AppOpsManager::class.java)
                    appOpsManager!!.noteProxyOpNoThrow(permissionToOpCode, packageNameVar)
                }
            } else {
                val appOpsManager = ContextCompat.getSystemService(callingContext, AppOpsManager::class.java)
                appOpsManager!!.noteProxyOpNoThrow(permissionToOpCode, packageNameVar)
            }

            // Any mode other than MODE_ALLOWED, including ignored or errored, maps to -2.
            return if ((opMode == AppOpsManager.MODE_ALLOWED)) {
                PackageManager.PERMISSION_GRANTED
            } else {
                // denied by the app op
                -2
            }
        }

        /**
         * Checks the minimum first, so when minimumValue is above maximumValue a low value returns
         * the minimum. Example: clamp(15, 0, 10) returns 10.
         */
        @JvmStatic
        fun clamp(
            value: Int,
            minimumValue: Int,
            maximumValue: Int,
        ): Int = if (value < minimumValue) { minimumValue } else if (value > maximumValue) { maximumValue } else { value }

        /**
         * Tries the plain name, then the backtick-quoted form, so a column reported as `id` still
         * matches id; returns -1 when neither exists.
         */
        @JvmStatic
        fun SQLiteStatement.getColumnIndex(name: String): Int {
            var descriptorIndex: Int = this.indexOfColumn(name)
            if (descriptorIndex < 0) {
                descriptorIndex = this.indexOfColumn("`" + name + "`")
                if (descriptorIndex < 0) {
                    return -1
                }
            }
            return descriptorIndex
        }

        /**
         * Wrapped statements answer through their own getColumnIndex; others are scanned by
         * position, returning the first exact, case-sensitive name match or -1.
         */
        @JvmStatic
        fun SQLiteStatement.indexOfColumn(name: String): Int {
            if (this is MappedColumnsSQLiteStatementWrapper) {
                return this.getColumnIndex(name)
            }
            repeat(this.getColumnCount()) { i ->
                if ((name == this.getColumnName(i))) {
                    return i
                }
            }
            return -1
        }

        /**
         * Creates the coroutine without starting it and without a dispatcher. It runs block with
         * param as receiver only once the returned continuation is resumed, and its result goes to
         * completion.
         */
        @JvmStatic
        fun createCoroutine(
            completion: Continuation<Any?>,
            block: suspend Any?.() -> Any?,
            param: Any?,
        ): Continuation<Unit> = block.createCoroutineUnintercepted(param, completion)

        /**
         * Sends onDisconnected(0) to a non-null controller and ignores a RemoteException; null
         * does nothing.
         */
        @JvmStatic
        fun tryCommand(iService: IMediaController?) {
            if (iService != null) {
                try {
                    iService.onDisconnected(0)
                } catch (e: RemoteException) {
                }
            }
        }

        /**
         * Shifts left and sets bit 0 to mark a millisecond value. Example: 3 ms becomes 7.
         */
        @JvmStatic
        fun durationOfMillis(normalMillis: Long): Long {
            return (normalMillis shl 1) + 1
        }

        /**
         * Equal chars match at once; with ignoreCase false nothing else matches.
         */
        @JvmStatic
        fun Char.equalsIgnoreCase(
            other: Char,
            ignoreCase: Boolean,
        ): Boolean {
            if ((this == other)) return true
            if (!ignoreCase) return false

            val thisUpper: Char = this.uppercaseChar()
            val otherUpper: Char = other.uppercaseChar()

            // Compares the uppercase forms, then their lowercase forms, so letters whose case
            // mapping is not one-to-one can still match.
            return (thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar())
        }

        /**
         * Blends two ARGB colors by ratio in linear light: alpha is interpolated directly, while
         * the RGB components are linearized, interpolated and converted back to sRGB. A ratio at
         * or below 0 returns color1, and one at or above 1 returns color2.
         */
        @JvmStatic
        fun blendColors(
            color1: Int,
            ratio: Float,
            color2: Int,
        ): Int {
            if (color1 == color2) {
                return color1
            }
            if ((ratio <= 0f)) {
                return color1
            }
            if ((ratio >= 1f)) {
                return color2
            }
            // Each channel is taken by shift and 0xFF mask and scaled to 0..1.
            val a1: Float = ((color1 shr 24) and 0x00FF) / 255.0f
            val r1: Float = toLinearComponent(c = ((color1 shr 16) and 0x00FF) / 255.0f)
            val g1: Float = toLinearComponent(c = ((color1 shr 8) and 0x00FF) / 255.0f)
            val b1: Float = toLinearComponent(c = (color1 and 0x00FF) / 255.0f)

            val a2: Float = ((color2 shr 24) and 0x00FF) / 255.0f
            val r2: Float = toLinearComponent(c = ((color2 shr 16) and 0x00FF) / 255.0f)
            val g2: Float = toLinearComponent(c = ((color2 shr 8) and 0x00FF) / 255.0f)
            val b2: Float = toLinearComponent(c = (color2 and 0x00FF) / 255.0f)

            val a: Float = MathUtils.lerp(a1, a2, ratio)

            val r: Float = MathUtils.lerp(r1, r2, ratio)

            val g: Float = MathUtils.lerp(g1, g2, ratio)

            val b: Float = MathUtils.lerp(b1, b2, ratio)

            // Example: halfway between opaque black and white gives linear 0.5, which maps back to
            // sRGB at about 0.735, so each channel is 188 rather than the 128 of plain averaging.
            return (Math.round(a * 255f) shl 24) or
                (Math.round(toSrgbComponent(c = r) * 255f) shl 16) or
                (Math.round(toSrgbComponent(c = g) * 255f) shl 8) or
                Math.round(toSrgbComponent(c = b) * 255f)
        }

        /**
         * Stamps endView on the current screen and stores it through screenListener, then clears
         * currentScreen and sessionStarted and calls scheduleTracking(true). Any exception is
         * swallowed, so a throw partway skips the later steps.
         */
        @JvmStatic
        fun endScreenView() {
            try {
                ScreenTracker.currentScreen?.let { screen ->
                    screen.endView = System.currentTimeMillis()
                    ScreenTracker.screenListener?.insertScreen(screen)
                }
                ScreenTracker.currentScreen = null
                ScreenTracker.sessionStarted = false
                ScreenTracker.scheduleTracking(true)
            } catch (e: Exception) {
            }
        }

        /**
         * Uses getColumnIndex, so backtick-quoted names also match; otherwise throws
         * IllegalArgumentException listing every column name in order.
         */
        @JvmStatic
        fun getColumnIndexOrThrow(
            stmt: SQLiteStatement,
            name: String,
        ): Int {
            val index: Int = stmt.getColumnIndex(name)
            if ((index >= 0)) {
                return index
            }
            val columnCount: Int = stmt.getColumnCount()
            val columnNames = ArrayList<String?>(columnCount)
            for (i in 0 until columnCount) {
                columnNames.add(stmt.getColumnName(i))
            }
            throw IllegalArgumentException("Column '$name' does not exist. Available columns: [${columnNames.joinToString()}]")
        }

        /**
         * Reads jClass directly; a KClass that is not a ClassBasedDeclarationContainer throws
         * ClassCastException.
         */
        @JvmStatic
        fun getJavaClass(provider: KClass<*>): Class<*> = (provider as ClassBasedDeclarationContainer).jClass

        /**
         * Returns wrapper classes for primitives and leaves other classes unchanged. Example:
         * Int::class, whose jClass is primitive int, maps to java.lang.Integer.
         */
        @JvmStatic
        fun getBoxedJavaClass(provider: KClass<*>): Class<*> {
            val clazz: Class<*> = (provider as ClassBasedDeclarationContainer).jClass
            if (!clazz.isPrimitive) {
                return clazz
            }
            return when (clazz.name) {
                "double" -> Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.javaObjectType
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> clazz
            }
        }

        /**
         * Only 414 is a substring test, and it is checked first, so any slot containing 414 maps
         * to medrechashtag. The rest need exact, case-sensitive matches, and anything else returns
         * null.
         */
        @JvmStatic
        fun mapMedrecSlot(slot: String): String? = when {
            "414" in slot -> "medrechashtag"
            "most_comment" == slot -> "medrecberitapopuler"
            "lifestyle" == slot -> "medreclifestyle"
            "999" == slot -> "medrecpopular"
            "9998" == slot -> "medrecvideo"
            "UTAMA" == slot -> "medrecrekomendasi"
            else -> null
        }

        /**
         * 0 returns Gratis; other prices get the Rp prefix with dots as thousands separators and
         * no decimals. Example: 150000 becomes Rp150.000.
         */
        @JvmStatic
        fun formatPrice(price: Int): String = if (price == 0) {
            "Gratis"
        } else {
            // Separators are set explicitly, so grouping stays a dot whatever the locale's own
            // symbols are.
            val locale = Locale.Builder().setLanguage("id").setRegion("ID").build()
            val dfs = DecimalFormatSymbols(locale).apply {
                this.decimalSeparator = ','
                this.groupingSeparator = '.'
            }
            val formatter = DecimalFormat("#,###", dfs)
            "Rp${formatter.format(price)}"
        }

        /**
         * Wraps the continuation with the ContinuationInterceptor in its context, such as a
         * dispatcher; without one the same continuation comes back.
         */
        @JvmStatic
        fun interceptedContinuation(continuation: Continuation<Any?>): Continuation<Any?> =
            continuation.intercepted()

        /**
         * True only for a content-scheme URI whose authority is exactly MediaStore.AUTHORITY; null
         * returns false.
         */
        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean =
            uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
    }
}
