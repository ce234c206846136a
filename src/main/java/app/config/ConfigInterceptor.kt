/*
 * Rewrites a config JSON response so later parsing sees predictable field shapes. intercept reads
 * the whole body and parses it as an object, runs util normalizers over the top-level fields, and
 * hands nested arrays and objects to the companion validators. It then returns a copy of the
 * response carrying the re-serialized JSON. The validators change the passed JSONObject or
 * JSONArray directly, so their edits show up in the final toString. Any exception during the pass
 * discards every edit and returns the original text instead.
 */
package app.config

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject
import util.clearInvalidUrl
import util.ensureJsonArray
import util.ensureJsonObject
import util.normalizeInt
import util.normalizeString
import util.nullifyNonBoolean

class ConfigInterceptor : Interceptor {
    /**
     * Fixed media type for the rewritten body; on the success path the body's upstream content
     * type is not carried over.
     */
    @JvmField
    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val responseBody = originalResponse.body
        var originalString: String? = null
        return try {
            // string() consumes the body stream, so the text is kept in originalString for the
            // catch block to rebuild a body from.
            originalString = responseBody?.string()
            // A missing body is treated as an empty object, so a JSON body still comes back
            // instead of null.
            val jsonString = originalString ?: "{}"
            // A top-level array or non-JSON text throws here and takes the fallback path.
            val jsonObject = JSONObject(jsonString)

            // Process "app" field
            jsonObject.normalizeString("app")

            // Process "berita_daerah" object
            if (jsonObject.ensureJsonObject("berita_daerah")) {
                val beritaDaerahObject = jsonObject.getJSONObject("berita_daerah")
                // An absent position is added as an explicit null so the key always exists:
                // {"berita_daerah":{}} becomes {"berita_daerah":{"position":null}}.
                if (beritaDaerahObject.has("position")) {
                    beritaDaerahObject.normalizeInt("position")
                } else {
                    beritaDaerahObject.put("position", JSONObject.NULL)
                }
            }

            // Process simple string fields
            jsonObject.normalizeString("css")
            jsonObject.normalizeString("css_night")

            // Process "detik_fitur" array
            if (jsonObject.ensureJsonArray("detik_fitur")) {
                // getJSONArray runs only after ensureJsonArray reports true; the validators throw
                // on any element that is not an object, which reverts the whole response.
                val detikFiturArray = jsonObject.getJSONArray("detik_fitur")
                validateFeatures(detikFiturArray)
            }

            // Process "dfp" array
            if (jsonObject.ensureJsonArray("dfp")) {
                val dfpArray = jsonObject.getJSONArray("dfp")
                validateDfp(dfpArray)
            }

            jsonObject.normalizeInt("dfp_version")

            // Process "kanal" array
            if (jsonObject.ensureJsonArray("kanal")) {
                val kanalArray = jsonObject.getJSONArray("kanal")
                validateKanal(kanalArray)
            }

            jsonObject.normalizeInt("kanal_version")
            jsonObject.normalizeInt("min_os")
            jsonObject.normalizeString("min_os_name")
            jsonObject.normalizeString("platform")

            // Process "rules_cms_interstitial" object
            if (jsonObject.ensureJsonObject("rules_cms_interstitial")) {
                val rulesObject = jsonObject.getJSONObject("rules_cms_interstitial")
                validateCmsInterstitial(rulesObject)
            }

            jsonObject.nullifyNonBoolean("sticky_banner")
            jsonObject.normalizeString("unsupported_version_description")
            jsonObject.normalizeString("update_message")
            jsonObject.clearInvalidUrl("url")
            jsonObject.normalizeInt("version")
            jsonObject.normalizeString("version_name")
            jsonObject.normalizeString("zip_file")
            jsonObject.normalizeString("zip_file_v2")
            jsonObject.normalizeInt("zip_file_v2_version")

            // The upstream body is released before the replacement body is attached.
            responseBody?.close()

            val finalJsonString = jsonObject.toString()
            val emptySafeBody = finalJsonString.toResponseBody(jsonMediaType)

            // newBuilder keeps the status and headers of the upstream response, and only the body
            // is swapped.
            val responseBuilder = originalResponse.newBuilder()
            responseBuilder.body(emptySafeBody)
            responseBuilder.build()
        } catch (e: Exception) {
            // If parsing fails, add back the original body and return
            val responseBuilder = originalResponse.newBuilder()
            // If the text was read, it is wrapped again with the upstream content type because the
            // stream is spent; if reading itself failed, originalString is null and the original
            // body object is reused.
            responseBuilder.body(originalString?.toResponseBody(responseBody?.contentType()) ?: responseBody)
            responseBuilder.build()
        }
    }

    companion object {
        /**
         * Normalizes the URL, flag, number and text fields of each feature object in place;
         * getJSONObject throws JSONException for an element that is not an object, and inside
         * intercept that discards every edit.
         */
        @JvmStatic
        fun validateFeatures(featuresArray: JSONArray) {
            if (featuresArray.length() > 0) {
                for (i in 0 until featuresArray.length()) {
                    val feature = featuresArray.getJSONObject(i)
                    feature.clearInvalidUrl("header_image")
                    feature.clearInvalidUrl("icon")
                    feature.nullifyNonBoolean("is_new")
                    feature.normalizeInt("position")
                    feature.normalizeString("title")
                    feature.normalizeString("type")
                    feature.normalizeInt("type_id")
                    feature.clearInvalidUrl("url")
                }
            }
        }

        /**
         * Walks three levels (dfp entries, their position arrays and the size objects of each
         * position), normalizing fields in place; a nested array is entered only when
         * ensureJsonArray reports true and it has at least one element.
         */
        @JvmStatic
        fun validateDfp(dfpArray: JSONArray) {
            if (dfpArray.length() > 0) {
                for (i in 0 until dfpArray.length()) {
                    val dfp = dfpArray.getJSONObject(i)
                    dfp.normalizeString("identifier")

                    if (dfp.ensureJsonArray("position") && dfp.getJSONArray("position").length() > 0) {
                        val positionArray = dfp.getJSONArray("position")
                        for (j in 0 until positionArray.length()) {
                            val position = positionArray.getJSONObject(j)
                            position.normalizeString("ad_id")
                            position.normalizeString("placement")

                            if (position.ensureJsonArray("size") && position.getJSONArray("size").length() > 0) {
                                val sizeArray = position.getJSONArray("size")
                                for (k in 0 until sizeArray.length()) {
                                    val size = sizeArray.getJSONObject(k)
                                    size.normalizeInt("height")
                                    size.normalizeInt("width")
                                }
                            }
                            position.normalizeString("template_id")
                            position.normalizeString("type")
                        }
                    }
                }
            }
        }

        /**
         * Normalizes each channel, its items and its lipsus entries in place; items goes through
         * ensureJsonArray, while lipsus is handled by hand below.
         */
        @JvmStatic
        fun validateKanal(kanalArray: JSONArray) {
            if (kanalArray.length() > 0) {
                for (i in 0 until kanalArray.length()) {
                    val kanal = kanalArray.getJSONObject(i)
                    kanal.normalizeInt("id")
                    kanal.nullifyNonBoolean("is_new")

                    if (kanal.ensureJsonArray("items") && kanal.getJSONArray("items").length() > 0) {
                        val itemsArray = kanal.getJSONArray("items")
                        for (j in 0 until itemsArray.length()) {
                            val item = itemsArray.getJSONObject(j)
                            item.normalizeInt("id")
                            item.nullifyNonBoolean("is_new")
                            item.normalizeString("name")
                            item.normalizeString("type")
                        }
                    }

                    if (kanal.has("lipsus")) {
                        // A lipsus value that is present but not an array is replaced by an empty
                        // one, so "lipsus":"x" becomes "lipsus":[]; an absent key stays absent and
                        // an empty array is left as is.
                        if (kanal.get("lipsus") !is JSONArray) {
                            kanal.put("lipsus", JSONArray("[]"))
                        } else if (kanal.getJSONArray("lipsus").length() > 0) {
                            val lipsusArray = kanal.getJSONArray("lipsus")
                            for (j in 0 until lipsusArray.length()) {
                                val lipsus = lipsusArray.getJSONObject(j)
                                lipsus.normalizeInt("id")
                                lipsus.normalizeInt("idprog")
                                lipsus.nullifyNonBoolean("is_new")
                                lipsus.normalizeString("name")
                                lipsus.normalizeString("type")
                            }
                        }
                    }
                    kanal.normalizeString("name")
                    kanal.normalizeString("type")
                }
            }
        }

        /**
         * Leaves the rules object with all three keys app_open, article_read and limit: existing
         * values go through normalizeInt and missing ones are added as null, so {"limit":2} gains
         * app_open:null and article_read:null.
         */
        @JvmStatic
        fun validateCmsInterstitial(rulesObject: JSONObject) {
            if (rulesObject.has("app_open")) {
                rulesObject.normalizeInt("app_open")
            } else {
				rulesObject.put("app_open", JSONObject.NULL)
            }

            if (rulesObject.has("article_read")) {
                rulesObject.normalizeInt("article_read")
            } else {
				rulesObject.put("article_read", JSONObject.NULL)
            }

            if (rulesObject.has("limit")) {
                rulesObject.normalizeInt("limit")
            } else {
				rulesObject.put("limit", JSONObject.NULL)
            }
        }
    }
}
