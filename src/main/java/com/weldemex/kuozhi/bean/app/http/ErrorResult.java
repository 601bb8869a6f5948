/*
 * Error reply: an outer object holding one Error with a number code and a message.
 */
package com.weldemex.kuozhi.bean.app.http;

public class ErrorResult {
    public Error error;

    public static class Error {
        public int code;
        public String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
