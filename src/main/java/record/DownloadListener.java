package record;

/**
 * Hears one download's course, by its task id: connected (with the size the server gives, -1 when
 * it gives none), started, progress in percent with the speed in bytes a second, finished with the
 * written file's path, failed, or stopped before its end.
 */
public interface DownloadListener {
    void onConnected(String taskId, long totalSize);

    void onStart(String taskId);

    void onProgress(String taskId, int progress, long speed);

    void onFinish(String taskId, String path);

    void onError(String taskId);

    void onInterrupt(String taskId);
}
