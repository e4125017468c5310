package netcallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hears an HTTP request sent through HttpClient.enqueue, on OkHttp's thread. onResponse hands a
 * successful response's body text to onResult and any other status code to onFailure; a request
 * that could not be made or read reaches onFailure with -1.
 */
public abstract class HttpCallback implements Callback {

    public abstract void onResult(Object response);

    public abstract void onFailure(int code);

    public void onResponse(Response response) {
        if (!response.isSuccessful()) {
            onFailure(response.code());
            return;
        }
        ResponseBody body = response.body();
        try {
            onResult(body == null ? null : body.string());
        } catch (IOException e) {
            onFailure(-1);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            onResponse(response);
        } finally {
            response.close();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onFailure(-1);
    }
}
