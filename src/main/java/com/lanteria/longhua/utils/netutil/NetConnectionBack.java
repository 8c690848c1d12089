/*
 * Callback pair for one form post: the reply body on success, or the error text.
 */
package com.lanteria.longhua.utils.netutil;

public interface NetConnectionBack {
    void onSuccess(String response);

    void onError(String err);
}
