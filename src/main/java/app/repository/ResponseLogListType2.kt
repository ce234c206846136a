/*
 * Carries the generic type of the ResponseLog list for Gson deserialization.
 */
package app.repository

import com.google.common.reflect.TypeToken
import org.pelsatra.rss.data.model.log.ResponseLog

class ResponseLogListType2 : TypeToken<MutableList<ResponseLog>>()
