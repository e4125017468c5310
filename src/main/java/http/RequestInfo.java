package http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.peacall.network.Ignored;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import callback.DataCallback;
import callback.ResultCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one request of the live server (a JSON POST, a GET or a file upload) on the app's HTTP
 * client, and tells the callback on the main thread. The body goes first to the callback's
 * callJsonStr, which may take it whole; else it is read as the server's answer
 * {code, msg, data}: code 0 gives data, read as the callback's result type (the type argument that
 * its class gives ResultCallback; Ignored or none takes no data), to call; another code gives
 * "msg:code" to error, as does a failed request (its message) or an unreadable body.
 */
public final class RequestInfo {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RequestInfo() {
    }

    public static <T> void postJson(ResultCallback<T> callback, String url, String json) {
        send(new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, json == null ? "" : json)), callback);
    }

    public static <T> void get(String url, ResultCallback<T> callback) {
        send(new Request.Builder().url(url).get(), callback);
    }

    /** The same for a callback of data: call hears the result (the type its class gives DataCallback), error the failure. */
    public static <T> void get(String url, DataCallback<T> callback) {
        get(url, callback == null ? null : new DataResult<>(callback));
    }

    /** A JSON POST for a callback of data. */
    public static <T> void postJson(DataCallback<T> callback, String url, String json) {
        postJson(callback == null ? null : new DataResult<>(callback), url, json);
    }

    /** Uploads the file as the multipart field "file". */
    public static <T> void uploadFile(ResultCallback<T> callback, String url, File file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        send(new Request.Builder().url(url).post(body), callback);
    }

    private static <T> void send(Request.Builder builder, ResultCallback<T> callback) {
        Request request;
        try {
            request = builder.build();
        } catch (IllegalArgumentException e) {
            // An address that is not a URL (no server configured) fails like a failed request.
            fail(callback, e.getMessage());
            return;
        }
        app.http2.HttpClient.okHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    fail(callback, "HTTP " + response.code());
                    return;
                }
                MAIN.post(() -> deliver(callback, body));
            }
        });
    }

    private static <T> void deliver(ResultCallback<T> callback, String body) {
        if (callback == null || callback.callJsonStr(body)) {
            return;
        }
        JSONObject answer;
        try {
            answer = JSON.parseObject(body);
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer == null) {
            callback.error("unreadable answer");
            return;
        }
        int code = answer.getIntValue("code");
        if (code != 0) {
            callback.error(answer.getString("msg") + ":" + code);
            return;
        }
        Type type = resultType(callback);
        Object data;
        if (type == Ignored.class) {
            data = new Ignored();
        } else if (type == null) {
            data = null;
        } else {
            try {
                data = JSON.parseObject(answer.getString("data"), type);
            } catch (RuntimeException e) {
                callback.error("unreadable answer");
                return;
            }
        }
        @SuppressWarnings("unchecked")
        T result = (T) data;
        callback.call(result);
    }

    /**
     * The type argument that the callback's class (or a class above it) gives ResultCallback, or,
     * for a callback of data, DataCallback.
     */
    private static Type resultType(Object callback) {
        if (callback instanceof DataResult) {
            return resultType(((DataResult<?>) callback).callback, DataCallback.class);
        }
        return resultType(callback, ResultCallback.class);
    }

    private static Type resultType(Object callback, Class<?> callbackType) {
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == callbackType) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
                }
            }
        }
        return null;
    }

    private static void fail(ResultCallback<?> callback, String message) {
        if (callback != null) {
            MAIN.post(() -> callback.error(message));
        }
    }

    /** Hands a request's result and failure on to a callback of data. */
    private static final class DataResult<T> implements ResultCallback<T> {
        final DataCallback<T> callback;

        DataResult(DataCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void call(T data) {
            callback.call(data);
        }

        @Override
        public void error(String message) {
            callback.error(message);
        }
    }
}
