/*
 * Feeds hand-built OkHttp responses to MyGroupAddListCallback.parseNetworkResponse. A JSON body
 * gives a MyGroupAddList with its ErrorCode, and a non-JSON body gives null rather than an
 * exception.
 */
package com.lanteria.longhua.v2.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanteria.longhua.v2.moudel.MyGroupAddList;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.junit.Test;

import java.io.IOException;

public class MyGroupAddListCallbackTest {
    /**
     * Only onError is overridden; parsing is the inherited behaviour under test.
     */
    private final MyGroupAddListCallback callback = new MyGroupAddListCallback() {
        @Override
        public void onError(Request request, Exception e) { }
    };

    private MyGroupAddList parse(String body) throws IOException {
        // The response builder requires a request and a protocol; the URL is never contacted.
        return callback.parseNetworkResponse(new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200)
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build());
    }

    @Test
    public void parsesTheBodyOrGivesNull() throws IOException {
        assertEquals("200", parse("{\"ErrorCode\":\"200\"}").getErrorCode());
        assertNull(parse("<html>"));
    }
}
