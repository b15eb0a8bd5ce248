/*
 * Sends form-encoded POSTs to the BASE_URL setting. postBASE_URL starts a Request, addParams
 * appends fields, build returns the same Request and execute sends it on a new thread. The outcome
 * goes to the CallBackAdapter on the main looper, as onResponse for status 200 and as onError for
 * any other status or an IOException. The singleton holds no state; each Request holds its URL and
 * form.
 */
package com.obmenia.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.obmenia.BeSdk;
import com.obmenia.sdk.net.http.CallBackAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Form posts to the game's server (BASE_URL in the settings).
 */
public class HttpUtils {
    private static final HttpUtils instance = new HttpUtils();

    public static HttpUtils getInstance() {
        return instance;
    }

    public Request postBASE_URL() {
        // BASE_URL is read when the request starts, so it reflects the settings loaded by
        // BeSdk.init.
        return new Request(BeSdk.getInstance().getSDKParams().getString("BASE_URL"));
    }

    public static class Request {
        private final String url;
        private final StringBuilder form = new StringBuilder();

        Request(String url) {
            this.url = url;
        }

        /** A null value is left out of the form. */
        public Request addParams(String key, String value) {
            if (value != null) {
                if (this.form.length() > 0) {
                    this.form.append('&');
                }
                // Key and value are UTF-8 URL-encoded: addParams("a", "x y") then addParams("b",
                // "1") gives a=x+y&b=1.
                this.form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
            }
            return this;
        }

        public Request build() {
            return this;
        }

        /**
         * Posts off the main thread; the callback gets the reply on the main thread. An answer
         * other than 200 is a refusal.
         */
        public void execute(final CallBackAdapter<?> callback) {
            // Built on the calling thread but bound to the main looper, so callbacks run on the
            // main thread whatever thread execute is called from.
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(this.url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(this.form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    int status = conn.getResponseCode();
                    // A non-200 reply is read from the error stream, which can be null; read turns
                    // that into an empty body.
                    String body = read(status == 200 ? conn.getInputStream() : conn.getErrorStream());
                    main.post(() -> {
                        // Only exactly 200 counts, so 201 or 204 also become a refusal; a 400
                        // arrives as "refused 400 " plus the body.
                        if (status == 200) {
                            callback.onResponse(body);
                        } else {
                            callback.onError("refused " + status + " " + body);
                        }
                    });
                } catch (IOException e) {
                    // e.toString() begins with the exception class, such as
                    // java.net.ConnectException, which BeSdkTest looks for.
                    main.post(() -> callback.onError(e.toString()));
                }
            }).start();
        }

        private static String read(InputStream in) throws IOException {
            if (in == null) {
                return "";
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                stream.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        }
    }
}
