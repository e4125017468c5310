package app.http2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import http.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's shared HTTP client. Requests run on OkHttp's threads; results are handed back on the
 * main thread.
 */
public final class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .eventListener(new OkHttpEventLogger())
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final HttpClient INSTANCE = new HttpClient();

    private HttpClient() {
    }

    /** The one client, for the callers that run a request on their own thread. */
    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /** The shared OkHttp client itself, for callers that derive their own client from it (newBuilder). */
    public static OkHttpClient okHttpClient() {
        return CLIENT;
    }

    /** Runs request on the caller's thread and returns the response; the caller closes it. */
    public Response execute(Request request) throws IOException {
        return CLIENT.newCall(request).execute();
    }

    /** Runs request on OkHttp's threads; callback hears the response (which it closes) or the failure there. */
    public void enqueue(Request request, Callback callback) {
        CLIENT.newCall(request).enqueue(callback);
    }

    /**
     * GETs url. The callback parses the response on the network thread, then receives the parsed
     * value, or the failure, on the main thread.
     */
    public static <T> void get(String url, final HttpCallback<T> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> callback.onFailure(null, e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final T result = callback.onParseResponse(call, response);
                    MAIN.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    MAIN.post(() -> callback.onFailure(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** GETs url; the callback gets the body as text, on the main thread. */
    public static void get(String url, final HttpCallbacks.ResponseCallback<String> callback) {
        get(url, asText(callback));
    }

    /** GETs url with params as its query; the callback gets the body as text, on the main thread. */
    public static void get(String url, Map<String, String> params, final HttpCallbacks.ResponseCallback<String> callback) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        if (parsed == null || params == null) {
            get(url, callback);
            return;
        }
        okhttp3.HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        get(builder.build().toString(), callback);
    }

    /**
     * POSTs params as a form to url; the callback gets the body as text.
     */
    public static void post(String url, Map<String, String> params, final HttpCallbacks.ResponseCallback<String> callback) {
        request(url, params, null, callback);
    }

    /**
     * Same as request, with the parameters before the headers.
     */
    public static void post(String url, Map<String, String> params, Map<String, String> headers,
                            final HttpCallbacks.ResponseCallback<String> callback) {
        request(url, params, headers, callback);
    }

    /**
     * POSTs body as JSON to url, with the given headers (may be null); the callback gets the
     * answer as text.
     */
    public static void post(String url, String body, Map<String, String> headers,
                            final HttpCallbacks.ResponseCallback<String> callback) {
        postText(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body == null ? "" : body),
                headers, callback);
    }

    /** POSTs body as JSON to url with the headers (may be null); callback parses the answer. */
    public static <T> void post(String url, String body, Map<String, String> headers, final HttpCallback<T> callback) {
        send(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body == null ? "" : body),
                headers, callback);
    }

    /** Same as post(url, params, headers, callback): a form POST; for the callers that use this name. */
    public static void postForm(String url, Map<String, String> params, Map<String, String> headers,
                                final HttpCallbacks.ResponseCallback<String> callback) {
        request(url, params, headers, callback);
    }

    /** Same as post(url, body, headers, callback); for the callers that use this name. */
    public static void postJson(String url, String json, Map<String, String> headers,
                                final HttpCallbacks.ResponseCallback<String> callback) {
        post(url, json, headers, callback);
    }

    /**
     * POSTs json to url; the callback parses the response on the network thread, then gets the
     * result, or the failure, on the main thread.
     */
    public static <T> void postJson(String url, String json, final HttpCallback<T> callback) {
        post(url, json, null, callback);
    }

    /** POSTs an empty form to url; the callback gets the answer as text. */
    public static void request(String url, final HttpCallbacks.ResponseCallback<String> callback) {
        request(url, null, null, callback);
    }

    /**
     * POSTs params as a form to url, with the given headers (either may be null); the callback
     * gets the body as text.
     */
    public static void request(String url, Map<String, String> params, Map<String, String> headers,
                               final HttpCallbacks.ResponseCallback<String> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        postText(url, form.build(), headers, callback);
    }

    /**
     * POSTs params as a form to url, with the given headers (either may be null); the callback
     * parses the response on the network thread, then gets the result, or the failure, on the
     * main thread.
     */
    public static <T> void request(String url, Map<String, String> params, Map<String, String> headers,
                                   final HttpCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        send(url, form.build(), headers, callback);
    }

    /** A callback that reads the answer's body as text and hands it, or the failure, to callback. */
    private static HttpCallback<String> asText(final HttpCallbacks.ResponseCallback<String> callback) {
        return new HttpCallback<String>() {
            @Override
            public String onParseResponse(Call call, Response response) {
                try {
                    return response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }

            @Override
            public void onResponse(String result) {
                callback.onResponse(result);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                callback.onFailure(call, e);
            }
        };
    }

    /** POSTs body to url with the headers (may be null); the callback gets the answer as text. */
    private static void postText(String url, RequestBody body, Map<String, String> headers,
                                 final HttpCallbacks.ResponseCallback<String> callback) {
        send(url, body, headers, asText(callback));
    }

    private static <T> void send(String url, RequestBody body, Map<String, String> headers,
                                 final HttpCallback<T> callback) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url).post(body);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> callback.onFailure(null, e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final T result = callback.onParseResponse(call, response);
                    MAIN.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    MAIN.post(() -> callback.onFailure(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Downloads url into the callback's target file.
     */
    public static void download(String url, final HttpCallbacks.FileCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> callback.onFailure(null, e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File target = callback.getTargetFile();
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    MAIN.post(() -> callback.onResponse(target));
                } catch (Exception e) {
                    MAIN.post(() -> callback.onFailure(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** POSTs body as JSON to url with no extra headers; the callback gets the answer as text. */
    public static void post(String url, String body, final HttpCallbacks.ResponseCallback<String> callback) {
        post(url, body, null, callback);
    }
}
