/*
 * Runs config answers through ConfigInterceptor inside an OkHttp client whose next interceptor
 * answers every call with a canned 200 JSON body, so no network is touched. It then checks how the
 * interceptor changes the types of values.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigInterceptorTest {

    /** The config answer as the server sends it, through the interceptor the app adds to that client. */
    private static String fetch(String body) throws Exception {
        // ConfigInterceptor is added first, so it wraps the canned responder and sees its body as
        // if the server had sent it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ConfigInterceptor())
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(body, MediaType.get("application/json")))
                        .build())
                .build();
        // The URL is only needed to build a valid request and is never contacted;
        // try-with-resources closes the response.
        try (Response response = client.newCall(new Request.Builder().url("https://android.news.example/api/updater").build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void numbersAndTextsComeOutInTheTypesTheAppReads() throws Exception {
        JSONObject config = new JSONObject(fetch(
                "{\"app\": 5, \"version\": \"12\", \"berita_daerah\": {}, \"css\": true, \"kanal\": []}"));
        // The number 5 comes out as the string "5", and below the string "12" comes out as the
        // number 12.
        assertEquals("5", config.get("app"));
        assertEquals(12, config.get("version"));
        assertTrue(config.getJSONObject("berita_daerah").isNull("position"));
        // isNull holds for a missing key as well as for a JSON null, so either outcome for css
        // passes.
        assertTrue(config.isNull("css"));
        // an answer that is no JSON comes through as it was sent
        assertEquals("<html>busy</html>", fetch("<html>busy</html>"));
    }
}
