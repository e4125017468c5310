package http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Told how an HTTP request ends. onParseResponse turns the raw response into T on the network
 * thread; onResponse then gets that value on the main thread. onFailure is told of a request that
 * could not be made or read.
 */
public interface HttpCallback<T> {
    T onParseResponse(Call call, Response response) throws IOException;

    void onResponse(T result);

    void onFailure(Call call, Exception e);
}
