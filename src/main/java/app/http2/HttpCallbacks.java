package app.http2;

import java.io.File;

import okhttp3.Call;

/**
 * Callbacks of HttpClient's requests, called on the main thread. An HttpCallbacks itself is the
 * callback of a request whose answer it parses (onParseResponse) into the object that onResponse
 * gets.
 */
public abstract class HttpCallbacks implements http.HttpCallback<Object> {

    /**
     * Gets the response's body (T is String) or the failure.
     */
    public interface ResponseCallback<T> {
        void onResponse(T response);

        void onFailure(Call call, Exception e);
    }

    /**
     * A download into the file fileName of the folder catalog; onResponse gets that file.
     */
    public abstract static class FileCallback {
        public final String catalog;
        public final String fileName;

        public FileCallback(String catalog, String fileName) {
            this.catalog = catalog;
            this.fileName = fileName;
        }

        public File getTargetFile() {
            return new File(catalog, fileName);
        }

        public abstract void onResponse(File response);

        public abstract void onFailure(Call call, Exception e);
    }
}
