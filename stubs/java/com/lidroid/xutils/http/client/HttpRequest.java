/*
 * Stand-in for the xUtils 2 library (com.lidroid.xutils), which no registry serves: only the
 * members this app calls, written for this project.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    /**
     * Only GET and POST; xUtils' HttpMethod also has PUT, DELETE and others.
     */
    public enum HttpMethod { GET, POST }
}
