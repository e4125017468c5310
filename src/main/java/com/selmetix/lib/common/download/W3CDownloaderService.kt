package com.selmetix.lib.common.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.http2.HttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import record.DownloadListener
import record.RecordItem
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Downloads files on the app's HTTP client. A task is a [RecordItem] as the callers fill it: its key
 * is the task id, its title the address to fetch and its url the path of the file to write. The
 * listener hears the task's course on the main thread.
 */
object W3CDownloaderService {
    private val main = Handler(Looper.getMainLooper())
    private val running = ConcurrentHashMap<String, Call>()

    fun download(ctx: Context, item: RecordItem, listener: DownloadListener) {
        val taskId = item.key
        val request = try {
            Request.Builder().url(item.title).get().build()
        } catch (e: IllegalArgumentException) {
            main.post { listener.onError(taskId) }
            return
        }
        val call = HttpClient.okHttpClient().newCall(request)
        running[taskId] = call
        main.post { listener.onStart(taskId) }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                finish(taskId, call, listener, null)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    response.close()
                    finish(taskId, call, listener, null)
                    return
                }
                val total = body.contentLength()
                main.post { listener.onConnected(taskId, total) }
                val target = File(item.url)
                target.parentFile?.mkdirs()
                try {
                    body.byteStream().use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            val start = System.currentTimeMillis()
                            var done = 0L
                            var lastPercent = -1
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                done += read
                                val percent = if (total > 0) (done * 100 / total).toInt() else 0
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    val speed = done * 1000 / (System.currentTimeMillis() - start).coerceAtLeast(1)
                                    main.post { listener.onProgress(taskId, percent, speed) }
                                }
                            }
                        }
                    }
                    finish(taskId, call, listener, target.absolutePath)
                } catch (e: IOException) {
                    finish(taskId, call, listener, null)
                }
            }
        })
    }

    /** A cancelled task is told as interrupted, a failed one as an error. */
    private fun finish(taskId: String, call: Call, listener: DownloadListener, path: String?) {
        running.remove(taskId, call)
        main.post {
            when {
                path != null -> listener.onFinish(taskId, path)
                call.isCanceled() -> listener.onInterrupt(taskId)
                else -> listener.onError(taskId)
            }
        }
    }

    fun isDownloading(taskId: String): Boolean {
        return running.containsKey(taskId)
    }

    fun cancel(ctx: Context, taskId: String) {
        running.remove(taskId)?.cancel()
    }
}
