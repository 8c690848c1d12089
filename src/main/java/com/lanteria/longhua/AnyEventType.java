/*
 * Carries an EventBus message in one of two shapes: a text with a string position, or a text with
 * an int position and an open value, each read back only through its getter.
 */
package com.lanteria.longhua;

/**
 * EventBus message. With a position it is a pick in the talent screen's channel list.
 */
public class AnyEventType {
    private String mMsg;
    private String position;
    private int mposition;
    private int open;

    public AnyEventType(String msg, String position) {
        this.mMsg = msg;
        this.position = position;
    }

    /**
     * Leaves position null; the tests post this shape with a channel ID or plain words as the
     * message.
     */
    public AnyEventType(String msg, int mposition, int open) {
        this.mMsg = msg;
        this.mposition = mposition;
        this.open = open;
    }

    public String getmMsg() {
        return mMsg;
    }

    public String getPosition() {
        return position;
    }

    public int getMposition() {
        return mposition;
    }

    public int getOpen() {
        return open;
    }
}
