/*
 * Adapts Retrofit's Callback to the app's ResponseCallback, forwarding each outcome and then
 * calling onComplete. Kind 1 passes a response on only when it has a body, and otherwise reports a
 * data error through NewsRepository. Kind 0 and any other kind forward every response as it is.
 * Network failures are reported the same way for all kinds.
 */
package app.dao;

import app.net.ResponseCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BodyCheckCallback implements Callback {
    /**
     * Chooses the branch in both callbacks; only 1 changes behaviour, and every other value acts
     * like 0.
     */
    public final int kind;
    public final ResponseCallback callback;
    public final NewsRepository service;

    public BodyCheckCallback(NewsRepository service, ResponseCallback callback, int kind) {
        this.kind = kind;
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ResponseCallback responseCallback;
        switch (kind) {
            case 0: {
                responseCallback = this.callback;
                responseCallback.onResponse(response);
                responseCallback.onComplete();
                return;
            }
            case 1: {
                responseCallback = this.callback;
                // A null response or a null body goes to emitDataError instead, so under this kind
                // the callback never receives a bodiless response.
                if ((response != null) && (response.body() != null) && (response.body() != null)) {
                    responseCallback.onResponse(response);
                } else {
                    NewsRepository.emitDataError(this.service, responseCallback);
                }
                responseCallback.onComplete();
                return;
            }
            default: {
                responseCallback = this.callback;
                responseCallback.onResponse(response);
                responseCallback.onComplete();
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (kind) {
            case 0: {
                NewsRepository.emitNetworkError(this.service, this.callback);
                this.callback.onComplete();
                return;
            }
            case 1: {
                NewsRepository.emitNetworkError(this.service, callback);
                callback.onComplete();
                return;
            }
            default: {
                NewsRepository.emitNetworkError(this.service, this.callback);
                this.callback.onComplete();
            }
        }
    }
}
