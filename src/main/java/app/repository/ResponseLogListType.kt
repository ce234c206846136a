/*
 * Captures the generic List<ResponseLog> type so Gson can rebuild the stored log list.
 */
package app.repository

import com.google.gson.reflect.TypeToken
import org.pelsatra.rss.data.model.log.ResponseLog

class ResponseLogListType : TypeToken<List<ResponseLog>>()
