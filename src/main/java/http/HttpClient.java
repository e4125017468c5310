package http;

/**
 * The app's HTTP client under the name the share report uses: app.http2.HttpClient.
 */
public final class HttpClient {
    private HttpClient() {
    }

    public static app.http2.HttpClient getInstance() {
        return app.http2.HttpClient.getInstance();
    }
}
