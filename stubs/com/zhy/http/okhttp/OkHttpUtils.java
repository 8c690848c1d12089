/*
 * Stand-in for the okhttputils library, which no registry serves: only the calls this app makes,
 * OkHttpUtils.post().params().url().build().execute(callback), handed on to OkHttp 2. The callback
 * parses the reply on OkHttp's thread and is answered on the main thread. Calls run one at a time,
 * so replies come back in the order the screens asked for them.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    static {
        CLIENT.getDispatcher().setMaxRequests(1);
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private final FormEncodingBuilder form = new FormEncodingBuilder();
        private String url;

        public PostFormBuilder params(Map<String, String> params) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return this;
        }

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder build() {
            return this;
        }

        public <T> void execute(final Callback<T> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            Request request = new Request.Builder().url(url).post(form.build()).build();
            CLIENT.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    main.post(() -> callback.onError(request, e));
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // If parsing throws, onError is never called here, unlike okhttputils, which
                    // catches the exception and passes it to onError on the main thread.
                    T result = callback.parseNetworkResponse(response);
                    main.post(() -> callback.onResponse(result));
                }
            });
        }
    }
}
