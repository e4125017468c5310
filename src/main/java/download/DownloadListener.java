package download;

/**
 * Told how a file download ends. Both methods may be called on a background thread.
 */
public interface DownloadListener {
    void onFailure();

    /**
     * current bytes of total were received (total is -1 when the server sent no length);
     * isSuccess tells whether the whole file is at path.
     */
    void onProgress(long current, long total, boolean isSuccess, String path);
}
