/*
 * Writes a fetched NewsFeedLipsus list into the local Keyword table and then reports the response
 * to a callback. A network failure sends the repository's network error. A response with a body
 * starts an AsyncTask that rewrites the table off the main thread. Only after that task finishes
 * does onPostExecute hand the response on and call onComplete, so the new rows are already in the
 * table when the callback runs.
 */
package app.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.net.ResponseCallback;
import app.ui.keyword.ResultCallback;

import java.util.ArrayList;

import org.pelsatra.rss.data.model.pojo.NewsFeedLipsus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LipsusKeywordCallback implements Callback<ArrayList<NewsFeedLipsus>> {
    public final NewsRepository repository;
    /**
     * Stored as the kanalId of any fetched row whose kanal_id is null.
     */
    public final String query;
    public final ResponseCallback callback;

    /**
     * Takes a ResultCallback but keeps it as a ResponseCallback, so only ResponseCallback methods
     * are called on it.
     */
    public LipsusKeywordCallback(NewsRepository repository, String query, ResultCallback callback) {
        this.repository = repository;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<ArrayList<NewsFeedLipsus>> call, Throwable t) {
        NewsRepository.emitNetworkError(repository, callback);
        callback.onComplete();
    }

    @SuppressLint("StaticFieldLeak")

    @Override
    public final void onResponse(final Call<ArrayList<NewsFeedLipsus>> call, final Response<ArrayList<NewsFeedLipsus>> response) {
        // A null body reports a data error, calls onComplete and returns. An empty list still
        // goes on and clears the table.
        if (response == null || response.body() == null) {
            NewsRepository.emitDataError(repository, callback);
            callback.onComplete();
            return;
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                ArrayList<NewsFeedLipsus> list = response.body();
                SQLiteDatabase database = repository.keywordStore.database;
                // replaces every stored keyword with the fetched list
                database.beginTransaction();
                // The delete and every insert share one transaction. If any step throws, the
                // exception is printed, setTransactionSuccessful is skipped and endTransaction
                // rolls everything back, which leaves the old keywords in place.
                try {
                    database.delete("Keyword", null, null);
                    for (NewsFeedLipsus lipsus : list) {
                        ContentValues values = new ContentValues();
                        String kanalId = lipsus.kanal_id;
                        // Example: an item with kanal_id null fetched for query "12" is stored
                        // with kanalId "12", while an item with kanal_id "7" keeps "7".
                        if (kanalId != null) {
                            values.put("kanalId", kanalId);
                        } else {
                            values.put("kanalId", query);
                        }
                        values.put("id", lipsus.keyword_id);
                        values.put("title", lipsus.keyword_title);
                        values.put("key", lipsus.keyword_key);
                        database.insert("Keyword", null, values);
                    }
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    database.endTransaction();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread after the write. It is reached even when the transaction
                // rolled back, so the callback gets the response either way.
                callback.onResponse(response);
                callback.onComplete();
            }
        }.execute();
    }
}
