/*
 * Holds app helpers: WebView cookie setup, a custom font chosen from XML attributes, and type
 * checks that rewrite single JSONObject fields to the type a later parser expects. It also
 * XOR-masks an okio buffer in place through its cursor. The JSON helpers are also exposed as
 * JSONObject extensions that delegate to this object.
 */
package util

import okio.Buffer
import app.util3.FontCache
import app.dao.NewsRepository
import text.StringParser
import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import java.io.Serializable
import org.pelsatra.rss.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MiscUtils {
	/**
	 * The first getInstance call is a probe: if it throws, the method returns without touching
	 * cookies.
	 */
	@JvmStatic
	fun syncCookies(webView: WebView, mDataManager: NewsRepository) {
		// Skip when the WebView cookie store is unavailable
		try {
			CookieManager.getInstance()
		} catch (e: Exception) {
			return
		}

		val cache = mDataManager.cache
		// Cookies are enabled, including third-party cookies for this WebView, and flushed only
		// when a session id is present and not empty.
		if (!cache.sessionId.equals(null) &&
			!cache.sessionId.equals("")) {

			CookieManager.getInstance().apply {
				setAcceptCookie(true)
				setAcceptThirdPartyCookies(webView, true)

				flush()
			}
		}
	}

	fun applyFont(widget: TextView, context: Context, attributeSet: AttributeSet) {
		// Index 0 of the styleable is read as the font name and index 1 as a style number, with 0
		// meaning no style was set.
		val fontAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.fontAttributes)
		val ownFont = fontAttributes.getString(0) ?: ""
		var style = fontAttributes.getInt(1, 0)

		if (style == 0) {
			// A style of 0 falls back to the standard android:textStyle attribute.
			style = attributeSet.getAttributeIntValue(
				"http://schemas.android.com/apk/res/android", "textStyle", 0)
		}

		// Only a font name equal to the custom_font string picks a Montserrat file by style; any
		// other name sets a null typeface.
		val font = if (ownFont.contentEquals(context.getString(R.string.custom_font))) {
			when (style) {
				1 -> FontCache.loadTypeface(context, "montserrat_semibold.ttf")
				2 -> FontCache.loadTypeface(context, "montserrat_italic.ttf")
				10 -> FontCache.loadTypeface(context, "montserrat_light.ttf")
				else -> FontCache.loadTypeface(context, "montserrat_regular.ttf")
			}
		} else null

		widget.typeface = font
		// The TypedArray is recycled only after both values are read from it.
		fontAttributes.recycle()
	}

	fun logSerializable(`object`: Serializable?) {
		logCaller()
		`object`.toString()
		logCaller()
		`object`.toString()
	}

	fun logCaller() {
		// Frame 2 is read to build a "method:class:line" string for the frame above the direct
		// caller.
		Throwable().stackTrace
			.let { trace -> "${trace[2].methodName}:${trace[2].className.substringAfterLast('.')}:${trace[2].lineNumber}" }
	}

	/** Returns whether the field holds a JSONArray; any other value is replaced by an empty array. */
	@Throws(JSONException::class) fun ensureJsonArray(json: JSONObject, name: String): Boolean =
		when {
			// An absent field returns false and leaves the object unchanged.
			json.has(name) -> when (json[name]) {
				is JSONArray -> true
				else -> json.put(name, JSONArray("[]")).run { false }
			}
			else -> false
		}

	@Throws(JSONException::class) fun nullifyNonBoolean(json: JSONObject, name: String) : Unit {
		// A present field that is not a Boolean, such as the string "true", becomes
		// JSONObject.NULL.
		if (json.has(name) && json[name] !is Boolean) json.put(name, JSONObject.NULL)
	}

	@Throws(JSONException::class) fun normalizeInt(json: JSONObject, name: String) {
		when {
			!json.has(name) || json[name] is Int -> Unit
			// Long, Float and Double values are turned into an Int by getInt, so 3.7 is stored as
			// 3.
			json[name] is Long || json[name] is Float || json[name] is Double -> json.put(name, json.getInt(name))
			// Strings are parsed by StringParser.parseInt; any other type, such as a Boolean or an
			// array, becomes NULL.
			json[name] is String -> json.put(name, StringParser.parseInt(json.getString(name)))
			else -> json.put(name, JSONObject.NULL)
		}
	}

	/** Returns whether the field holds a JSONObject; any other value is replaced by null. */
	@Throws(JSONException::class)
	fun ensureJsonObject(json: JSONObject, name: String): Boolean =
		when {
			// An absent field returns false and leaves the object unchanged.
			json.has(name) -> when (json[name]) {
				is JSONObject -> true
				else -> false.apply { json.put(name, JSONObject.NULL) }
			}
			else -> false
		}

	@Throws(JSONException::class) fun normalizeString(json: JSONObject, name: String) {
		if (json.has(name) && json[name] !is String) {
			when (json[name]) {
				is Int, is Long, is Float, is Double -> json.put(name, json[name].toString())
				else -> json.put(name, JSONObject.NULL)
			}
		}
	}

	/**
	 * A field holding a non-string, such as 12, or a string that fails Patterns.WEB_URL becomes
	 * ""; an absent field is left unchanged.
	 */
	@Throws(JSONException::class) fun clearInvalidUrl(json: JSONObject, name: String) : Unit = json.run {
		when {
			!has(name) -> null
			this[name] !is String -> put(name, "")
			!Patterns.WEB_URL.matcher(getString(name)).matches() -> put(name, "")
			else -> null
		}
	}.run { Unit }

	/**
	 * Always throws; the Unit return type only lets it be called as a statement.
	 */
	fun fail(message: String): Unit {
		throw IllegalArgumentException(message)
	}

	/**
	 * XORs every byte reachable through [cursor] with [key], repeating the key,
	 * moving the cursor on segment by segment.
	 *
	 * @param cursor the cursor over the buffer to mask
	 * @param key byte array
	 */
	fun xorCursor(cursor: Buffer.UnsafeCursor, key: ByteArray) {
		val size = key.size
		var pos = 0

		do {
			cursor.data?.let { data ->
				val start = cursor.start
				val end = cursor.end

				var i = start
				while (i < end) {
					// pos carries the key position across segments: with a 3-byte key, a 4-byte
					// segment uses key bytes 0,1,2,0 and the next segment starts at key byte 1.
					val keyIndex = pos % size
					data[i] = (data[i].toInt() xor key[keyIndex].toInt()).toByte()

					i++
					pos = keyIndex + 1
				}
			}

			// Throws IllegalStateException when the cursor offset equals the buffer size.
			check(cursor.offset != cursor.buffer!!.size) { "no more bytes" }
			// The next seek goes to the start of the following segment: an offset of -1 seeks to
			// 0, otherwise offset plus the current segment length; the loop ends when seek returns
			// -1.
			val offset = cursor.offset
		} while (cursor.seek(if (offset == -1L) 0L else offset + (cursor.end - cursor.start)) != -1)
	}
}

// ConfigInterceptor calls the JSON field checks above as extensions of the object they check.
@Throws(JSONException::class) fun JSONObject.ensureJsonArray(name: String): Boolean = MiscUtils.ensureJsonArray(this, name)
@Throws(JSONException::class) fun JSONObject.ensureJsonObject(name: String): Boolean = MiscUtils.ensureJsonObject(this, name)
@Throws(JSONException::class) fun JSONObject.nullifyNonBoolean(name: String) = MiscUtils.nullifyNonBoolean(this, name)
@Throws(JSONException::class) fun JSONObject.normalizeInt(name: String) = MiscUtils.normalizeInt(this, name)
@Throws(JSONException::class) fun JSONObject.normalizeString(name: String) = MiscUtils.normalizeString(this, name)
@Throws(JSONException::class) fun JSONObject.clearInvalidUrl(name: String) = MiscUtils.clearInvalidUrl(this, name)
