/*
 * A callback contract for a Retrofit call: a typed response, a failure with its cause, and a
 * completion signal.
 */
package app.net;

import retrofit2.Response;

public interface ResponseCallback<T> {

    void onComplete();

    void onFailure(Throwable th);

    void onResponse(Response<T> response);
}
