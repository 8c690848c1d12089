/*
 * Gson fills these fields by their exact JSON key names, so renaming one leaves it null without an
 * error. ConcernSearchActivity reads the rows only when ErrorCode is "200".
 */
package com.lanteria.longhua.moudel;

import java.util.List;

/** Reply of GetMemberList: one page of members. */
public class ConcernSearchBean {
    private String ErrorCode;
    private List<Data> Data;

    public String getErrorCode() {
        return ErrorCode;
    }

    public List<Data> getData() {
        return Data;
    }

    public static class Data {
        private String Nick_Name;
        /** 赛福号 */
        private String Member_Code;

        public String getNick_Name() {
            return Nick_Name;
        }

        public String getMember_Code() {
            return Member_Code;
        }
    }
}
