package com.selmetix.peacall.live.cache;

/**
 * Hears the offline copy of a live's replay: a download task's progress (percent) and the stored
 * media's state. The live detail page takes them as onDownloadProgress and updateLiveMedia.
 */
public interface LiveMediaCallback {
    void onDownloadProgress(String taskId, int progress);

    void updateLiveMedia(LiveMedia media);

    default void onTaskProgress(String taskId, int progress) {
        onDownloadProgress(taskId, progress);
    }

    default void onMediaUpdated(LiveMedia media) {
        updateLiveMedia(media);
    }
}
