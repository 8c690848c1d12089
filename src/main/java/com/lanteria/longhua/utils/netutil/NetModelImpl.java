/*
 * Builds an OkHttpUtils post from the params and url and maps its two callbacks onto
 * NetConnectionBack.
 */
package com.lanteria.longhua.utils.netutil;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/** Posts a form and answers on the main thread. */
public class NetModelImpl {
    public void postNetValue(String url, Map<String, String> params, final NetConnectionBack back, Context context) {
        OkHttpUtils.post().params(params).url(url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Only the exception's string form reaches the caller; the request object
                        // is dropped.
                        back.onError(e + "");
                    }

                    @Override
                    public void onResponse(String response) {
                        // The body goes through as raw text; callers parse it and check ErrorCode
                        // themselves.
                        back.onSuccess(response);
                    }
                });
    }
}
