/*
 * Gson type token that keeps List<LayananItem> available for generic parsing at runtime.
 */
package org.pelsatra.rss.data

import com.google.gson.reflect.TypeToken
import org.pelsatra.rss.data.model.item.LayananItem

class LayananListTypeToken : TypeToken<List<LayananItem>>()
