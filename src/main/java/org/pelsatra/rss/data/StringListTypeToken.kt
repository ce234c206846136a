/*
 * Captures ArrayList<String> for Gson, the same type StringArrayListTypeToken captures.
 */
package org.pelsatra.rss.data

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class StringListTypeToken : TypeToken<ArrayList<String>>()
