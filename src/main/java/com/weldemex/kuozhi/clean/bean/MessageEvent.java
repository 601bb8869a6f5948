/*
 * Event-bus message that pairs an int type code with an optional body of any type. The
 * one-argument constructor leaves the body null.
 */
package com.weldemex.kuozhi.clean.bean;

public class MessageEvent<T> {
    public static final int LOGIN = 3;
    public static final int LOGOUT = 43;
    /**
     * Receivers compare the body of this event with their own list index.
     */
    public static final int REFRESH_STUDY_LIST = 47;
    public static final int CREDENTIAL_EXPIRED = 15;

    private T body;
    private int type;

    public MessageEvent(T body, int type) {
        this.body = body;
        this.type = type;
    }

    public MessageEvent(int type) {
        this(null, type);
    }

    public T getMessageBody() {
        return body;
    }

    public int getType() {
        return type;
    }
}
