/*
 * Holds only the ErrorCode of a reply; the callback test parses bodies into it.
 */
package com.lanteria.longhua.v2.moudel;

public class MyGroupAddList {
    private String ErrorCode;

    public String getErrorCode() {
        return ErrorCode;
    }
}
