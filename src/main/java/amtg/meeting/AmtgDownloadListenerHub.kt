/*
 * Keeps a list of DownloadCallback listeners and fans download events out to them, ignoring a
 * listener that is already present on add. Each notify method iterates over a copy, so a listener
 * can add or remove listeners during a callback without disturbing the loop.
 */
package amtg.meeting

import com.selmetix.peacall.live.amtg.download.DownloadCallback

abstract class AmtgDownloadListenerHub : MediaPresenter {
    private val listeners: MutableList<DownloadCallback> = mutableListOf()

    override fun removeDownloadListener(listener: DownloadCallback) {
        listeners.remove(listener)
    }

    override fun addDownloadListener(listener: DownloadCallback) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun notifyDownloadError(taskId: String, error: Int, msg: String) {
        listeners.toList().forEach { it.onDownloadFailed(taskId, error, msg) }
    }

    fun notifyDownloadProgress(taskId: String, progress: Int) {
        listeners.toList().forEach { it.onDownloadProgress(taskId, progress) }
    }

    /**
     * Relays a start event by calling onDownloadStarted on each listener.
     */
    fun notifyDownloadFinished(taskId: String) {
        listeners.toList().forEach { it.onDownloadStarted(taskId) }
    }

    fun notifyDownloadResult(taskId: String, path: String) {
        listeners.toList().forEach { it.onDownloadFinished(taskId, path) }
    }

}
