/*
 * Holds the server endpoints and the fixed group and account IDs sent with member requests.
 */
package com.lanteria.longhua;

public class Constants {
    /** The backend's address: the system property longhua.server, this machine by default. */
    public static final String SERVER = System.getProperty("longhua.server", "http://127.0.0.1:8686/");
    /**
     * Both endpoints append a path to SERVER, so it must end with a slash.
     */
    public static final String USER = SERVER + "user";
    public static final String LIVEZX = SERVER + "livezx";
    public static final String GROUPID = "1";
    public static final String ACCOUNT_ID = "1";
}
