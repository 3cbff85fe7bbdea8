/*
 * Stand-in for the xUtils 2 library (com.lidroid.xutils), which no registry serves: only the
 * members this app calls, written for this project.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestParams {

    /** A file part of a multipart body. */
    public static final class FilePart {
        public final File file;
        public final String mimeType;

        FilePart(File file, String mimeType) {
            this.file = file;
            this.mimeType = mimeType;
        }
    }

    private final String charset;
    private final List<Map.Entry<String, String>> queryParams = new ArrayList<Map.Entry<String, String>>();
    private final List<Map.Entry<String, Object>> bodyParams = new ArrayList<Map.Entry<String, Object>>();

    public RequestParams() {
        this("UTF-8");
    }

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new AbstractMap.SimpleEntry<String, String>(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new AbstractMap.SimpleEntry<String, Object>(name, value));
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        bodyParams.add(new AbstractMap.SimpleEntry<String, Object>(name, new FilePart(file, mimeType)));
    }

    public String getCharset() {
        return charset;
    }

    /**
     * Returns Map.Entry pairs, where xUtils' RequestParams returns a list of NameValuePair.
     */
    public List<Map.Entry<String, String>> getQueryStringParams() {
        return queryParams;
    }

    /** Values are Strings or {@link FilePart}s. */
    public List<Map.Entry<String, Object>> getBodyParams() {
        return bodyParams;
    }
}
