/*
 * Adapts a Retrofit callback with no response type to a ResponseCallback. A failure is turned into
 * the repository's network-error message, and a response is passed through as it is. In both cases
 * onComplete is called last.
 */
package app.dao;

import app.net.ResponseCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FallbackCallback implements Callback {
    /**
     * Selects a branch in each switch below; case 0 and every other value run the same steps, so
     * any int gives the same behaviour.
     */
    public final int kind;

    public final NewsRepository repository;
    public final ResponseCallback callback;

    public FallbackCallback(NewsRepository repository, ResponseCallback callback, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // The Throwable from Retrofit is not passed on; the caller gets only the repository's
        // fixed network-error message.
        switch (kind) {
            case 0: {
                NewsRepository.emitNetworkError(repository, callback);
                callback.onComplete();
                break;
            }
            default: {
                NewsRepository.emitNetworkError(repository, callback);
                callback.onComplete();
                break;
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The response is forwarded without checks, so a non-success status or a null body reaches
        // the caller unchanged.
        switch (kind) {
            case 0: {
                callback.onResponse(response);
                callback.onComplete();
                break;
            }
            default: {
                callback.onResponse(response);
                callback.onComplete();
                break;
            }
        }
    }
}
