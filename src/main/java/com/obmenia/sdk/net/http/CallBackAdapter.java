/*
 * HttpUtils.Request.execute calls onResponse for a 200 reply and onError otherwise; subclasses
 * supply onNext and may extend onError, keeping the log line by calling super as BeSdk does.
 */
package com.obmenia.sdk.net.http;

import com.google.gson.Gson;
import com.obmenia.sdk.log.Log;

/**
 * Takes a reply of the game's server on the main thread. A good reply is parsed into T and
 * handed to onNext; a failed request, a refusal or a reply that does not parse goes to onError.
 */
public abstract class CallBackAdapter<T> {
    private final Class<T> type;

    public CallBackAdapter(Class<T> type) {
        this.type = type;
    }

    protected abstract void onNext(T t);

    public void onError(String msg) {
        Log.e("http error = " + msg);
    }

    public void onResponse(String body) {
        T result;
        try {
            result = new Gson().fromJson(body, this.type);
        } catch (RuntimeException e) {
            onError("bad reply " + body);
            return;
        }
        // onNext runs outside the try, so an exception thrown by the subclass is not reported as a
        // bad reply.
        onNext(result);
    }
}
