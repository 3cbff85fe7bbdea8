/*
 * Stand-in for the xUtils 2 library (com.lidroid.xutils), which no registry serves: only the
 * members this app calls, written for this project on HttpURLConnection. Requests run on a
 * worker thread; the callbacks run on the main looper.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final String BOUNDARY = "----xutils-stand-in-boundary";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * xUtils's send takes a callback of any result type and returns an HttpHandler that can cancel
     * the request. Here the result is always a String and nothing is returned, so a request cannot
     * be cancelled.
     */
    public void send(final HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<String> callBack) {
        run(callBack, new Body<String>() {
            public String read(InputStream in, long length) throws IOException {
                return new String(readAll(in), params == null ? "UTF-8" : params.getCharset());
            }
        }, method, url, params);
    }

    public void download(String url, String target, RequestCallBack<File> callBack) {
        download(HttpMethod.GET, url, target, null, callBack);
    }

    public void download(HttpMethod method, String url, final String target, RequestParams params,
            RequestCallBack<File> callBack) {
        run(callBack, new Body<File>() {
            public File read(InputStream in, long length) throws IOException {
                File file = new File(target);
                OutputStream out = new FileOutputStream(file);
                try {
                    // xUtils streams a download into the file as it arrives and can resume a
                    // partial one. This stub holds the whole body in memory, writes it in one go
                    // and never resumes.
                    out.write(readAll(in));
                } finally {
                    out.close();
                }
                return file;
            }
        }, method, url, params);
    }

    private interface Body<T> {
        T read(InputStream in, long length) throws IOException;
    }

    private <T> void run(final RequestCallBack<T> callBack, final Body<T> body, final HttpMethod method,
            final String url, final RequestParams params) {
        post(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            public void run() {
                try {
                    final T result = execute(method, url, params, body, callBack);
                    post(new Runnable() {
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>(result));
                        }
                    });
                } catch (final HttpException e) {
                    post(new Runnable() {
                        public void run() {
                            callBack.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        });
    }

    private <T> T execute(HttpMethod method, String url, RequestParams params, Body<T> body,
            final RequestCallBack<T> callBack) throws HttpException {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(withQuery(url, params)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method.name());
            if (method == HttpMethod.POST && params != null) {
                final long sent = writeBody(conn, params);
                // onLoading fires only once per direction, with the full size as both total and
                // current, after the transfer ends. xUtils calls it repeatedly while data moves.
                post(new Runnable() {
                    public void run() {
                        callBack.onLoading(sent, sent, true);
                    }
                });
            }
            final int code = conn.getResponseCode();
            if (code >= 400) {
                conn.disconnect();
                throw new HttpException(code, "HTTP " + code + " " + conn.getResponseMessage(), null);
            }
            final long length = conn.getContentLengthLong();
            InputStream in = conn.getInputStream();
            try {
                T result = body.read(in, length);
                post(new Runnable() {
                    public void run() {
                        callBack.onLoading(length, length, false);
                    }
                });
                return result;
            } finally {
                in.close();
                conn.disconnect();
            }
        } catch (IOException e) {
            throw new HttpException(0, e.toString(), e);
        }
    }

    private static String withQuery(String url, RequestParams params) throws IOException {
        if (params == null || params.getQueryStringParams().isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        sb.append(encode(params.getQueryStringParams(), params.getCharset()));
        return sb.toString();
    }

    private static String encode(List<? extends Map.Entry<String, ?>> pairs, String charset) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(pair.getKey(), charset)).append('=');
            if (pair.getValue() != null) {
                sb.append(URLEncoder.encode(String.valueOf(pair.getValue()), charset));
            }
        }
        return sb.toString();
    }

    /** Writes a form body, or a multipart one when a file part is present; returns its length. */
    private static long writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
        List<Map.Entry<String, Object>> parts = params.getBodyParams();
        boolean multipart = false;
        for (Map.Entry<String, Object> part : parts) {
            multipart |= part.getValue() instanceof RequestParams.FilePart;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if (multipart) {
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(buffer);
            for (Map.Entry<String, Object> part : parts) {
                out.writeBytes("--" + BOUNDARY + "\r\n");
                if (part.getValue() instanceof RequestParams.FilePart) {
                    RequestParams.FilePart file = (RequestParams.FilePart) part.getValue();
                    out.write(("Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\""
                            + file.file.getName() + "\"\r\nContent-Type: " + file.mimeType + "\r\n\r\n")
                            .getBytes(params.getCharset()));
                    InputStream in = new FileInputStream(file.file);
                    try {
                        out.write(readAll(in));
                    } finally {
                        in.close();
                    }
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + part.getKey() + "\"\r\n\r\n"
                            + part.getValue()).getBytes(params.getCharset()));
                }
                out.writeBytes("\r\n");
            }
            out.writeBytes("--" + BOUNDARY + "--\r\n");
        } else {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + params.getCharset());
            buffer.write(encode(parts, params.getCharset()).getBytes(params.getCharset()));
        }
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(buffer.size());
        OutputStream out = conn.getOutputStream();
        try {
            buffer.writeTo(out);
        } finally {
            out.close();
        }
        return buffer.size();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    private void post(Runnable task) {
        mainHandler.post(task);
    }
}
