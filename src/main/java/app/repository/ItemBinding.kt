/*
 * Serves as one multi-purpose object whose role is picked by the integer kind: a view binding for
 * an inflated row, a Room accessor for a work database's preference table, or an OkHttp callback
 * for either a plain status request or a web socket upgrade. delegate and spec hold the objects
 * for that role, and each method casts them to the type its branch expects. For the web socket
 * kind, onResponse checks the upgrade, parses the negotiated extensions onto the socket, then
 * opens it and runs its read loop on the calling thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.viewbinding.ViewBinding
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import com.google.android.material.card.MaterialCardView
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import okhttp3.internal.connection.Exchange
import okhttp3.internal.delimiterOffset
import okhttp3.internal.okHttpName
import okhttp3.internal.trimSubstring
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketExtensions
import org.pelsatra.rss.ui.custom.DetikTextView
import java.io.IOException
import java.util.regex.Matcher
import app.view.ViewFinder

/**
 * delegate is the main object (root view, database, status handler or web socket) and spec the
 * second one (child layout, DAO, URL string or request); kind chooses the branch taken in getRoot,
 * onFailure and onResponse.
 */
class ItemBinding(val delegate: Any?, var spec: Any?, val kind: Int) : Callback, ViewBinding {

    /**
     * Kind 13 puts a PreferenceDao_Impl over the same database into spec, so getLongPreference and
     * insertRecord work on one database.
     */
    constructor(database: WorkDatabase): this(database, PreferenceDao_Impl(database), 13) {
    }

    /**
     * Kind 12 keeps the matcher as delegate and does not store sequence; spec stays null.
     */
    constructor(matcher: Matcher, sequence: CharSequence): this(matcher, null, 12) {
    }

    /** The root view, as the holders that take the whole row read it. */
    val source: Any?
        get() = delegate

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): ItemBinding {
            // Inflates without attaching to group; group only supplies the parent for resolving
            // the row's layout params.
            val view: View = inflater.inflate(2131558764, group, false)
            // id tracks which required child is being checked, so the exception below names the
            // first one that was missing.
            var id: Int = 2131363083
            val layout: LinearLayout? = ViewFinder.findChildViewById(2131363083, view) as LinearLayout?
            if (layout != null) {
                id = 2131363333
                if ((ViewFinder.findChildViewById(2131363333, view) as DetikTextView?) != null) {
                    // Both children exist: the inflated root becomes delegate, the first child
                    // spec, and kind 11 falls into getRoot's LinearLayout branch.
                    return ItemBinding(view as LinearLayout, layout, 11)
                }
            }
            // Reached when either child is absent; getResourceName turns the numeric id into its
            // resource name for the message.
            val resourceName: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun getLongPreference(key: String): Long? {
        // Acquires a pooled statement with one bind slot; the finally block releases it so the
        // pool gets it back even when the query throws.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        // Room bind indices start at 1, not 0.
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, key)
        val _db: RoomDatabase = delegate as RoomDatabase
        // Room rejects this blocking query when the thread is inside a suspending transaction.
        _db.assertNotSuspendingTransaction()
        val _cursor: Cursor = _db.query(_statement)
        try {
            val _result: Long?
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null
                } else {
                    _result = _cursor.getLong(0)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Runs the DAO insert inside a transaction; if insertPreference throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the insert back.
     */
    fun insertRecord(record: Preference) {
        val _db: RoomDatabase = delegate as RoomDatabase
        _db.assertNotSuspendingTransaction()
        _db.beginTransaction()
        try {
            (spec as PreferenceDao_Impl).insertPreference(record)
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }

    /**
     * Each kind returns delegate as the container type it was built with; any kind outside 1 to
     * 10, including the 11 from inflate, is read as a LinearLayout.
     */
    override fun getRoot(): View {
        when (this.kind) {
            1 -> return (this.delegate as FrameLayout)
            2 -> return (this.delegate as RelativeLayout)
            3 -> return (this.delegate as FrameLayout)
            4 -> return (this.delegate as LinearLayout)
            5 -> return (this.delegate as MaterialCardView)
            6 -> return (this.delegate as LinearLayout)
            7 -> return (this.delegate as ConstraintLayout)
            8 -> return (this.delegate as DetikTextView)
            9 -> return (this.delegate as LinearLayout)
            10 -> return (this.delegate as ConstraintLayout)
            else -> return (this.delegate as LinearLayout)
        }
    }

    /**
     * Kind 0 reports the transport error to the handler as code -1 with the URL kept in spec;
     * every other kind treats delegate as a web socket and fails it with no response.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (this.kind) {
            0 -> {
                (this.delegate as RequestStatusHandler).onFailed(-1, (this.spec as String))
                return Unit
            }
            else -> {
                (this.delegate as RealWebSocket).failWebSocket((e), null)
                return Unit
            }
        }
    }

    /** Invoked when a [Response] is received.  */
    override fun onResponse(call: Call, response: Response) {
        when (this.kind) {
            0 -> {
                // Kind 0 hands the HTTP status and URL to the handler's onFailed for every
                // response, then closes the response to free its connection.
                val url: String = (this.spec as String)
                val code: Int = response.code
                (this.delegate as RequestStatusHandler).onFailed(code, url)
                response.close()
                return Unit
            }
            else -> {
                val exchange: Exchange? = response.exchange
                val streams: RealWebSocket.Streams

                // checkUpgradeSuccess throws an IOException for a response that is not a valid
                // upgrade, which lands in the catch below before the streams are taken.
                try {
                    (this.delegate as RealWebSocket).checkUpgradeSuccess(response, exchange)
                    streams = exchange!!.newWebSocketStreams()
                } catch (e: IOException) {
                    // Tells the exchange the upgrade did not happen, then fails the socket with
                    // this response and closes it; nothing after the catch runs.
                    if (exchange != null) {
                        exchange.webSocketUpgradeFailed()
                    }
                    (this.delegate as RealWebSocket).failWebSocket((e), response)
                    response.closeQuietly()
                    return Unit
                }

                // Parse the permessage-deflate parameters of every Sec-WebSocket-Extensions header.
                val headers: Headers = response.headers
                val size: Int = headers.size
                // Every setting starts absent; repeating any of them, or any name the loop does
                // not know, sets unknownValues instead of being merged.
                var perMessageDeflate: Boolean = false
                var clientNoContextTakeover: Boolean = false
                var serverNoContextTakeover: Boolean = false
                var unknownValues: Boolean = false
                var clientMaxWindowBits: Int? = null
                var serverMaxWindowBits: Int? = null

                for (index in 0 until size) {
                    if (headers.name(index).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                        val parameters: String = headers.value(index)
                        var pos: Int = 0
                        while (pos < parameters.length) {
                            // delimiterOffset returns the end bound when the character is missing,
                            // so an extension with no comma runs to the end of the value. Example:
                            // for "permessage-deflate; server_max_window_bits=10", commaIndex is
                            // the length and name is "permessage-deflate".
                            val commaIndex: Int = parameters.delimiterOffset(',', pos)
                            val semicolonIndex: Int = parameters.delimiterOffset(';', pos, commaIndex)
                            val name: String = parameters.trimSubstring(pos, semicolonIndex)
                            // With no semicolon, pos lands at commaIndex + 1, which skips the
                            // parameter loop and also steps over the comma before the next
                            // extension.
                            pos = semicolonIndex + 1
                            if (name.equals("permessage-deflate", ignoreCase = true)) {
                                // A second permessage-deflate offer is flagged, but its parameters
                                // are still parsed into the same variables.
                                if (perMessageDeflate) {
                                    unknownValues = true
                                }
                                while (pos < commaIndex) {
                                    val parameterEnd: Int = parameters.delimiterOffset(';', pos, commaIndex)
                                    // A parameter without '=' gets equalsIndex equal to
                                    // parameterEnd, so its value is null.
                                    val equalsIndex: Int = parameters.delimiterOffset('=', pos, parameterEnd)
                                    val parameterName: String = parameters.trimSubstring(pos, equalsIndex)
                                    var parameterValue: String?
                                    if (equalsIndex < parameterEnd) {
                                        parameterValue = parameters.trimSubstring(equalsIndex + 1, parameterEnd)
                                        // Strip surrounding quotes from a quoted value.
                                        if (parameterValue.length >= 2 && parameterValue.startsWith("\"") && parameterValue.endsWith("\"")) {
                                            // Example: "\"10\"" becomes "10"; a lone quote is
                                            // shorter than two characters and is kept.
                                            parameterValue = parameterValue.substring(1, parameterValue.length - 1)
                                        }
                                    } else {
                                        parameterValue = null
                                    }
                                    pos = parameterEnd + 1
                                    if (parameterName.equals("client_max_window_bits", ignoreCase = true)) {
                                        if (clientMaxWindowBits != null) {
                                            unknownValues = true
                                        }
                                        // A missing or non-numeric value leaves the bits null and
                                        // sets unknownValues; a bare client_max_window_bits ends
                                        // up this way.
                                        clientMaxWindowBits = parameterValue?.toIntOrNull()
                                        if (clientMaxWindowBits == null) {
                                            unknownValues = true
                                        }
                                    }
                                    else if (parameterName.equals("client_no_context_takeover", ignoreCase = true)) {
                                        if (clientNoContextTakeover) {
                                            unknownValues = true
                                        }
                                        // The no_context_takeover parameters are flags, so any
                                        // value given to them counts as unexpected.
                                        if (parameterValue != null) {
                                            unknownValues = true
                                        }
                                        clientNoContextTakeover = true
                                    }
                                    else if (parameterName.equals("server_max_window_bits", ignoreCase = true)) {
                                        if (serverMaxWindowBits != null) {
                                            unknownValues = true
                                        }
                                        serverMaxWindowBits = parameterValue?.toIntOrNull()
                                        if (serverMaxWindowBits == null) {
                                            unknownValues = true
                                        }
                                    }
                                    else if (parameterName.equals("server_no_context_takeover", ignoreCase = true)) {
                                        if (serverNoContextTakeover) {
                                            unknownValues = true
                                        }
                                        if (parameterValue != null) {
                                            unknownValues = true
                                        }
                                        serverNoContextTakeover = true
                                    } else {
                                        unknownValues = true
                                    }
                                }
                                perMessageDeflate = true
                            } else {
                                // Any extension other than permessage-deflate is unknown.
                                unknownValues = true
                            }
                        }
                    }
                }
                // The parsed result is stored on the socket before initReaderAndWriter runs below.
                this.delegate.setPrivate("extensions", WebSocketExtensions(perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unknownValues))

                // Unacceptable extensions start a graceful shutdown.
                if (unknownValues || clientMaxWindowBits != null || (serverMaxWindowBits != null && serverMaxWindowBits !in 8..15)) {
                    // Locks on the socket object while emptying its pending queue and queueing the
                    // close, so the two steps happen together.
                    synchronized(this.delegate) {
                        (this.delegate.getPrivate("messageAndCloseQueue") as ArrayDeque<*>).clear()
                        this.delegate.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
                        Unit
                    }
                }

                try {
                    // redact() strips the URL so user info and path do not appear in the thread
                    // name.
                    val name: String = okHttpName + " WebSocket " + (this.spec as Request).url.redact()
                    this.delegate.initReaderAndWriter(name, streams)
                    this.delegate.listener.onOpen(this.delegate, response)

                    // loopReader keeps this callback thread reading frames until the socket stops;
                    // any exception from setup, onOpen or the loop fails the socket.
                    this.delegate.loopReader()
                    return Unit
                } catch (e: Exception) {
                    this.delegate.failWebSocket((e), null)
                    return Unit
                }
            }
        }
    }
}

/** A private field of OkHttp's web socket, which this handshake callback (OkHttp's own) sets and reads. */
private fun RealWebSocket.getPrivate(name: String): Any? =
    RealWebSocket::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

/**
 * Same reflective lookup as getPrivate but writes the value; getDeclaredField throws
 * NoSuchFieldException when RealWebSocket has no such field.
 */
private fun RealWebSocket.setPrivate(name: String, value: Any?) {
    RealWebSocket::class.java.getDeclaredField(name).apply { isAccessible = true }.set(this, value)
}
