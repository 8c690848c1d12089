/*
 * Parses an HTTP response body as JSON into a MyGroupAddList with Gson for an OkHttp callback;
 * subclasses supply the remaining handling.
 */
package com.lanteria.longhua.v2.callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.lanteria.longhua.v2.moudel.MyGroupAddList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class MyGroupAddListCallback extends Callback<MyGroupAddList>{

    @Override
    public MyGroupAddList parseNetworkResponse(Response response) throws IOException {
        // Reads the whole body into memory as one String before parsing.
        String string = response.body().string();
        MyGroupAddList mylist = null;
        try {
            mylist =new Gson().fromJson(string, MyGroupAddList.class);
        } catch (Exception e) {
            // unparsable body: return null
        }
        // Null if Gson threw while parsing; an empty body also gives null.
        return mylist;
    }
    /**
     * Does nothing unless a subclass overrides it.
     */
    @Override
    public void onResponse(MyGroupAddList response) {

    }
}
