/*
 * Gson target for the reply. Fields keep the server's JSON key names, so ErrorCode and Data fill
 * in by name, and each DataBean pairs an ID with a Class_Name.
 */
package com.lanteria.longhua.moudel;

import java.util.List;

/** Reply of GetAuthType: the member auth types. */
public class AuthData {
    private String ErrorCode;
    private List<DataBean> Data;

    public String getErrorCode() {
        return ErrorCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String ID;
        private String Class_Name;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }
    }
}
