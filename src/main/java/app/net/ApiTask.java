/*
 * Runs one network request in the background, checks the reply, can store its items, and then
 * passes the outcome to a widget cache update. doInBackground picks a transport from
 * request.method (postData, postMultipartData or HttpFetcher) and records the bytes and a failure
 * flag in result. It rejects a JSON reply that carries a non-empty "error". When persist is set,
 * it parses items by channel, clears old rows and inserts each item through insertItem. request
 * and appState must be set before execute; onPostExecute reads the same result field and starts a
 * CacheUpdateTask on a new thread.
 */
package app.net;

import app.click.ImageUtils;
import app.dao.NewsRepository;
import app.feedlist.MultiCallbackDispatcher;
import org.pelsatra.rss.R;
import rss.RssEnclosureItemsParser;
import rss.RssItemsParser;
import widget.CacheUpdateTask;
import widget.HeadlineWidgetProvider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.json.JSONObject;

public final class ApiTask extends AsyncTask<Void, Void, ApiResult> {

    static {
        ImageUtils.getLogTag(ApiTask.class);
    }

    /**
     * Written by doInBackground and read again by onPostExecute; doInBackground always returns
     * this same object.
     */
    public ApiResult result;
    public RequestParams request;
    public NewsRepository appState;

    @Override
    public final ApiResult doInBackground(Void... voids) {
        final NewsRepository appState = this.appState;
        final RequestParams params = this.request;
        String response = null;

        ApiResult result = new ApiResult();
        result.failed = false;

        byte[] dataBytes = null;

        try {
            // A switch on a String throws NullPointerException when method is null, and the catch
            // below turns that into a failed result; any value other than "POST" or "SEND_INFO" is
            // fetched with HttpFetcher.
            switch (params.method) {
                case "POST":
                    dataBytes = postData();
                    break;

                case "SEND_INFO":
                    dataBytes = postMultipartData();
                    break;

                default:
                    HttpFetcher h = new HttpFetcher();
                    h.fetch(params.url, params.credentials, appState.userAgent);
                    dataBytes = h.body;
                    break;
            }

            // A transport returns null when postData gets a status other than 200, so that status
            // counts as a failure here.
            if (dataBytes == null) {
                result.failed = true;

                if (params.context != null) {
                    params.context.getString(R.string.session_off);
                }
            }
            else {
                new String(dataBytes);
            }
        }
        catch (Exception e) {
            // Any transport exception ends here, including HttpFetcher's IOException on an error
            // status; dataBytes keeps its last value, so it is null when the transport threw
            // before returning.
            result.failed = true;

            if (params != null && params.context != null) {
                params.context.getString(R.string.err_conn_to_server);
            }

            e.printStackTrace();
        }

        result.body = dataBytes;
        this.result = result;

        // A failed transport skips the JSON check and storage, but onPostExecute still hands the
        // result on.
        if (result.failed) {
            return this.result;
        }

        String errorMessage;
        try {
            if (dataBytes != null && dataBytes.length > 0) {

                try {
                    response = new String(dataBytes);
                    final JSONObject json = new JSONObject(response);
                    // org.json's getString throws when the key is missing, and the constructor
                    // throws on a body that is not a JSON object, so both cases leave errorMessage
                    // null and count as success. For example, {"error":"expired"} fails, while
                    // {"items":[]} goes on.
                    errorMessage = json.getString("error");
                }
                catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = null;
                }

                if (!TextUtils.isEmpty(errorMessage)) {
                    result.failed = true;
                    return this.result;
                }

                // Without a context or with persist false, the result is returned with its body
                // unparsed and nothing is stored.
                if (params.context != null && params.persist) {

                    int type = -1;

                    // A null channel throws NullPointerException here, which the outer catch turns
                    // into a failed result.
                    switch (params.channel) {
                        case "UTAMA":
                            type = 0;
                            break;

                        case "999":
                            type = 1;
                            break;

                        case "most_comment":
                            type = 2;
                            break;

                        // For "MOVIE" the old rows are still deleted, but no items are
                        // inserted.
                        case "MOVIE":
                            type = 3;
                            break;
                    }

                    ArrayList<RssDaoItem> rssItems = null;

                    // Type -1, meaning any channel not listed above, falls to default and uses
                    // RssItemsParser; types 0 to 2 use RssEnclosureItemsParser; both get the whole
                    // body as a JSONObject root before parseItems.
                    switch (type) {
                        case 0:
                        case 1:
                        case 2:
                            RssEnclosureItemsParser enclosureParser = new RssEnclosureItemsParser();
                            enclosureParser.root = new JSONObject(new String(this.result.body));
                            rssItems = enclosureParser.parseItems();
                            break;
                        case 3:
                            // nothing is parsed for this channel
                            break;
                        default:
                            RssItemsParser itemsParser = new RssItemsParser();
                            itemsParser.root = new JSONObject(new String(this.result.body));
                            rssItems = itemsParser.parseItems();
                            break;
                    }

                    // Deletion runs before the inserts and also when nothing was parsed. Page 1
                    // clears every row of the channel, while a later page, for example page 3,
                    // clears only its own rows, which the inserts then refill because insertItem
                    // stores params.page.
                    if (params.page == 1) {
                        appState.newsStore.deleteChannel(params.channel);
                    }
                    else {
                        appState.newsStore.deleteChannelPage(params.page, params.channel);
                    }

                    if (rssItems != null) {
                        for (int i = 0; i < rssItems.size(); i++) {
                            final RssDaoItem rssItem = rssItems.get(i);
                            // Every stored item gets the id "0", replacing whatever the parser
                            // set; each insert then runs in its own transaction.
                            rssItem.id = "0";
                            insertItem(rssItem);
                        }
                    }
                }
            }
            else {
                // An empty body counts as failure; if the context is null, the next call throws
                // and the outer catch marks the failure again.
                this.result.failed = true;
                params.context.getString(R.string.session_off);
            }
        }
        catch (Exception e) {
            // Parse and database errors keep the received body but mark the result failed.
            if (this.result != null) {
                this.result.failed = true;

                try {
                    params.context.getString(R.string.session_off);
                }
                catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return this.result;
    }

    @Override
    public final void onPostExecute(ApiResult result) {
        // A cancelled task delivers nothing, so no cache update thread starts.
        if (isCancelled()) {
            return;
        }

        MultiCallbackDispatcher r = request.listener;
        ApiResult result1 = this.result;
        // The listener's target must be a HeadlineWidgetProvider.UpdateService; any other object
        // throws ClassCastException on this thread.
        HeadlineWidgetProvider.UpdateService service1 = (HeadlineWidgetProvider.UpdateService) r.target;

        CacheUpdateTask updateTask = new CacheUpdateTask(service1, result1.body, result1.failed);

        // The cache update runs on its own thread, not on the thread that called onPostExecute.
        Thread thread = new Thread(updateTask);
        thread.start();
    }

    /**
     * Sends a form-typed POST to request.url and returns the full body only for status 200; any
     * other status returns null, which doInBackground treats as failure. The connection is
     * disconnected whether reading succeeds or throws.
     */
    public final byte[] postData() throws IOException {
        final RequestParams params = this.request;
        byte[] response = null;

        HttpURLConnection connection = (HttpURLConnection) new URL(params.url).openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", this.appState.userAgent);
        connection.setRequestProperty("Accept",
                "text/plain,text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The credentials are used as the Basic token as they are, so they must already be
        // encoded; null or empty credentials send no Authorization header.
        if (params.credentials != null && !params.credentials.equals("")) {
            connection.setRequestProperty("Authorization",
                    "Basic " + params.credentials.replaceAll("\n", ""));
        }

        try {
            if (connection.getResponseCode() == 200) {

                InputStream input = connection.getInputStream();
                try {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();

                    byte[] buffer = new byte[256];
                    int bytesRead;

                    // Reads into a 256-byte buffer until read returns -1; the output stream grows
                    // to hold the whole body in memory.
                    while ((bytesRead = input.read(buffer, 0, 256)) != -1) {
                        output.write(buffer, 0, bytesRead);
                    }

                    output.flush();
                    byte[] data = output.toByteArray();

                    response = data;
                }
                finally {
                    input.close();
                }
            }
        }
        finally {
            connection.disconnect();
        }
        return response;
    }

    // Stores one parsed item in the RSS table.
    public final void insertItem(RssDaoItem item) {
        final RequestParams params = this.request;
        try {
            // A null title or description throws here, and the outer catch drops the item without
            // storing anything.
            String title = item.title.trim();
            String description = item.description.trim();

            // Html.fromHtml turns markup and entities into plain text, so the stored title and
            // description hold no tags.
            title = Html.fromHtml(title).toString();
            description = Html.fromHtml(description).toString();

            final ContentValues values = new ContentValues();

            values.put("channel", params.channel);
            values.put("page", params.page);
            values.put("id", item.id);
            values.put("title", title);
            values.put("date", item.pubDate);
            values.put("url", item.URL);
            values.put("img_url", item.cover);
            // cover fills both img_url and cover, and the cleaned description below fills both
            // desc and resume.
            values.put("cover", item.cover);
            values.put("desc", description);
            values.put("resume", description);

            // subtitle is stored only when it is non-null and non-empty, so the column is left out
            // of the row otherwise.
            if (item.subtitle != null && !item.subtitle.equals("")) {
                values.put("subtitle",
                        Html.fromHtml(item.subtitle.trim()).toString());
            }

            values.put("caption", item.caption);
            values.put("reporter", item.reporter);
            values.put("kanal", item.kanal);
            values.put("writer", item.penulis);
            values.put("editor", item.editor);
            values.put("video_url", item.videoURL);
            values.put("tot_comment", item.count);
            values.put("tot_page", item.totalPage);
            values.put("news_type", item.news_type);
            values.put("rating", item.rating);

            final SQLiteDatabase db = this.appState.newsStore.database;

            // Each item gets its own transaction; if insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the insert back.
            db.beginTransaction();
            try {
                db.insert("RSS", null, values);
                db.setTransactionSuccessful();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                db.endTransaction();
            }
        }
        catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }
    }

    /**
     * Handles the "SEND_INFO" method: it writes a request body, then returns whatever the server
     * sends back, whether the status is 200 or not. The connection is disconnected in every case.
     */
    public final byte[] postMultipartData() throws IOException {

        final RequestParams params = this.request;
        byte[] response = null;
        final URL url = new URL(params.url);
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("User-Agent", this.appState.userAgent);

        // As in postData, null or empty credentials send no Authorization header, and line breaks
        // are removed from the token.
        if (params.credentials != null && !params.credentials.equals("")) {
            connection.setRequestProperty("Authorization", "Basic "
                    + params.credentials.replaceAll("\n", ""));
        }

        try {
            // The body stream is closed before getResponseCode, which waits for the server's
            // reply.
            final DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());

            try {
                outputStream.writeBytes(null);
                outputStream.writeBytes("\r\n");
                outputStream.writeBytes("\r\n"
                        + "-----------------------------106085161813028776542071695897--"
                        + "\r\n");

                outputStream.flush();
            }
            finally {
                outputStream.close();
            }

            InputStream input;

            // For a status other than 200 the error stream is read instead, so the server's error
            // body is returned as data rather than as null.
            if (connection.getResponseCode() == 200) {
                input = connection.getInputStream();
            } else {
                input = connection.getErrorStream();
            }

            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                byte[] dataBuffer = new byte[256];
                int bytesRead;

                String encoding = connection.getHeaderField("content-encoding");

                // Only an exact lower-case "gzip" value triggers decompression; any other encoding
                // is returned as the raw bytes.
                if (encoding != null && encoding.equals("gzip")) {

                    GZIPInputStream gzipReader = new GZIPInputStream(input);

                    while ((bytesRead = gzipReader.read(dataBuffer, 0, 256)) != -1) {
                        buffer.write(dataBuffer, 0, bytesRead);
                    }
                    gzipReader.close();
                }
                else {
                    while ((bytesRead = input.read(dataBuffer, 0, 256)) != -1) {
                        buffer.write(dataBuffer, 0, bytesRead);
                    }
                }

                buffer.flush();

                response = buffer.toByteArray();
            }
            finally {
                input.close();
            }
        }
        finally {
            connection.disconnect();
        }
        return response;

    }
}
