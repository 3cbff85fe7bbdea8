/*
 * Stand-in for the xUtils 2 library (com.lidroid.xutils), which no registry serves: only the
 * members this app calls, written for this project.
 */
package com.lidroid.xutils.http;

/**
 * Holds only result; xUtils' ResponseInfo also carries the status code and headers.
 */
public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
