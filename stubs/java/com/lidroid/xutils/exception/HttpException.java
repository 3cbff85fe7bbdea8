/*
 * Stand-in for the xUtils 2 library (com.lidroid.xutils), which no registry serves: only the
 * members this app calls, written for this project.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    /**
     * The only constructor here; xUtils also has shorter ones.
     */
    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status, or 0 when no answer came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
