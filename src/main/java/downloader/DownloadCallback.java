package downloader;

import download.singletask.SingleTaskResult;

/**
 * Told, on the main thread, how a file download (AxisTextLabels.downloadFile) ended.
 */
public interface DownloadCallback {
    void onSuccess(SingleTaskResult result);

    void onError(SingleTaskResult result, Throwable throwable);
}
