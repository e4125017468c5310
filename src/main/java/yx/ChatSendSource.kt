package yx

import download.singletask.SingleTaskResult

/** Told, on the main thread, how a document download (AxisTextLabels.download) ended. */
interface ChatSendSource {
    fun onSuccess(taskResult: SingleTaskResult)

    fun onFailure(taskResult: SingleTaskResult, error: Throwable?)
}
