/*
 * Subclassing captures ArrayList<String> as a full generic type for Gson.
 */
package org.pelsatra.rss.data

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class StringArrayListTypeToken : TypeToken<ArrayList<String>>()
