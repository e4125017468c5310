package httpclient;

import okhttp3.OkHttpClient;

/**
 * The app's shared OkHttp client (the one app.http2.HttpClient sends through), under the name the
 * fund comparison's Retrofit set-up asks it from; callers add their interceptors on newBuilder().
 */
public final class OkHttpClientBuilder {
    private OkHttpClientBuilder() {
    }

    public static OkHttpClient getInstance() {
        return app.http2.HttpClient.okHttpClient();
    }
}
