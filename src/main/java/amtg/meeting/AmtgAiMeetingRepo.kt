/*
 * Loads one AI meeting's details, digest, keywords and digest result from AmtgApiClient. Each
 * request runs on the IO scheduler, and its result is delivered on the main scheduler and pushed
 * into AmtgViewModel. applyMediaInfo picks the playback source, preferring a downloaded local file
 * that AmtgFileHelper.loadFile accepts over the remote playUrl. Downloads go through
 * AMTGDownloadHelper, and their events are forwarded to listeners registered on
 * AmtgDownloadListenerHub. playPosition is shared state: updateDigestEndTime writes it and
 * loadDigestResult reads it. Until the first update it is -1.
 */
package amtg.meeting

import android.content.Context
import android.text.TextUtils
import base.config.RtcConfig
import com.blankj.util.Utils
import com.selmetix.peacall.live.amtg.AmtgFileHelper
import com.selmetix.peacall.live.amtg.api.data.AMTGAIMeetingDetail
import com.selmetix.peacall.live.amtg.api.data.AMTGDigestResult
import com.selmetix.peacall.live.amtg.download.AMTGDownloadHelper
import com.selmetix.peacall.live.amtg.download.DownloadCallback
import com.selmetix.peacall.live.box.AmtgViewModel
import logging.Logger2
import callback.ResultCallback
import amtgapi.AmtgApiClient
import amtg.AmtgInfo
import mainthread.MainSchedulers
import timeutil.TimeFormat
import schedulers.IoScheduler
import observer.ResponseObserver
import rtc.api.netservice.ResponseBody

/**
 * Bound to one meeting id for its lifetime; every request and both download URLs use amtgId, and
 * all results go to the shared viewModel.
 */
class AmtgAiMeetingRepo(private val viewModel: AmtgViewModel, private val amtgId: Int) : AmtgDownloadListenerHub() {
    companion object {
        const val TAG = "AMTG/AMTGAiMeetingRepo"
    }

    /**
     * Last position passed to updateDigestEndTime; it stays -1 until the first call, and
     * loadDigestResult hands it to adjustDigest.
     */
    private var playPosition: Long = -1
    /**
     * Value returned by AMTGDownloadHelper.startDownload; ensureLocalFile uses it to avoid a
     * second download while one runs, and release uses it to cancel.
     */
    private var downloadedPath: String? = null

    override fun release(context: Context) {
        // Cancels only when startDownload has run; otherwise nothing happens.
        downloadedPath?.let { AMTGDownloadHelper.instance.cancelDownload(context, it) }
    }

    override fun loadMediaInfo() {
        val params = mutableMapOf<String, Any>(
            "amtgId" to amtgId,
        )
        AmtgApiClient.instance.api().detail(params).subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : ResponseObserver<ResponseBody<AMTGAIMeetingDetail>>() {
                override fun onNext(response: ResponseBody<AMTGAIMeetingDetail>) {
                    // Data is used only when code is 0 and data is non-null; any other response
                    // leaves the view model unchanged.
                    response.data?.takeIf { response.code == 0 }?.let { model ->
                        val status = model.generationStatus
                        status?.let { viewModel.updateGenerationStatus(it) }
                        val info = AMTGAIMeetingDetail.toAMTGInfo(model)
                        viewModel.updateInfo(info)
                        // An empty download URL does not overwrite a URL the view model already
                        // holds.
                        if (!TextUtils.isEmpty(info.downloadUrl)) {
                            viewModel.updateDownloadUrl(info.downloadUrl)
                        }
                        // Runs after updateInfo and decides between a local file and the remote
                        // playUrl for playback.
                        applyMediaInfo(info)
                        model.generationStatus?.let {
                            viewModel.apply {
                                // Summary counts as ready when either the summary or the QA status
                                // equals 2; each flag is set to false otherwise, so a later
                                // response can clear a flag set earlier.
                                setSummaryReady(it.summaryStatus == 2 || it.qaStatus == 2)
                                setDataReady(it.dataStatus == 2)
                                setCaptionReady(it.captionStatus == 2)
                            }
                        }
                    }
                }
            })
    }

    override fun loadDigest() {
        val params = mutableMapOf<String, Any>(
            "amtgId" to amtgId,
        )
        AmtgApiClient.instance.api().digest(params, viewModel.requestToken)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : ResponseObserver<ResponseBody<AMTGDigestResult>>() {
                override fun onNext(response: ResponseBody<AMTGDigestResult>) {
                    // The digest is updated only when digestStatus is 2 and the text is non-empty;
                    // otherwise the previous digest stays.
                    response.takeIf { it.code == 0 }?.data?.let { digest ->
                        if (digest.digestStatus == 2 && !digest.digest.isNullOrEmpty()) {
                            digest.digest?.let { viewModel.updateDigest(it) }
                        }
                    }
                }
            })
    }

    override fun updateDigestEndTime(position: Long) {
        // Stored even when no digest result exists yet, so a later loadDigestResult still uses it.
        playPosition = position
        // Only the last item of the current result is changed, in place, then the same object is
        // republished; there is no effect when there is no result or it has no items. Example:
        // position 65400 gives timeEndSecond 65.
        viewModel.digestResultLive.value?.let {
            it.digestItems?.lastOrNull()?.let { item ->
                item.timeEndSecond = (this.playPosition / 1000).toInt()
                item.timeEnd = TimeFormat.formatDuration(this.playPosition, true)
                viewModel.updateDigestResult(it)
            }
        }
    }

    override fun loadKeywords() {
        val params: MutableMap<String, Any> = mutableMapOf(
            "amtgId" to amtgId,
        )
        AmtgApiClient.instance.api().keywords(params, viewModel.requestToken).subscribeOn(
            IoScheduler.io(),
        ).observeOn(MainSchedulers.main())
            .subscribe(object : ResponseObserver<ResponseBody<List<String>>>() {
                override fun onNext(response: ResponseBody<List<String>>) {
                    response.takeIf { it.code == 0 }?.data?.let {
                        // An empty list is ignored, so earlier keywords are kept.
                        if (it.isNotEmpty()) {
                            viewModel.updateKeywords(it)
                        }
                    }
                }
            })
    }

    override fun getCaptionDownloadUrl(): String {
        // Built locally without a request; for example, amtgId 42 gives the base URL followed by
        // /alice/amtg/downloadCaption/42.
        return RtcConfig.getBusinessBaseUrl() + "/alice/amtg/downloadCaption/" + amtgId
    }

    override fun getDigestDownloadUrl(): String {
        return RtcConfig.getBusinessBaseUrl() + "/alice/amtg/downloadDigest/" + amtgId
    }

    override fun loadDigestResult() {
        val params = mutableMapOf<String, Any>(
            "amtgId" to amtgId,
        )
        AmtgApiClient.instance.api().digestResult(params, viewModel.requestToken)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : ResponseObserver<ResponseBody<AMTGDigestResult>>() {
                override fun onNext(response: ResponseBody<AMTGDigestResult>) {
                    response.takeIf { it.code == 0 }?.data?.let {
                        if (it.digestStatus == 2) {
                            // adjustDigest receives the latest playPosition, which is -1 if
                            // updateDigestEndTime has not run.
                            val result = AmtgFileHelper.adjustDigest(it, playPosition)
                            viewModel.updateDigestResult(result)
                        }
                    }
                }
            })
    }

    /**
     * A download starts when none was recorded or the recorded one is no longer downloading; while
     * one is in progress, this call does nothing and never invokes callback.
     */
    override fun ensureLocalFile(context: Context, callback: ResultCallback<String>?) {
        if (downloadedPath.isNullOrEmpty() || !AMTGDownloadHelper.instance
                .isDownloading(downloadedPath!!)
        ) {
            startDownload(context, callback)
        }
    }

    private fun startDownload(context: Context, callback: ResultCallback<String>?) {
        // Returns without invoking callback when no meeting info is loaded yet, so loadMediaInfo
        // must have succeeded first.
        val amtgInfo = viewModel.amtgInfo.value ?: return
        // Replaces any earlier value, so release only cancels the most recent download.
        downloadedPath = AMTGDownloadHelper.instance.startDownload(context, amtgInfo.mediaType, amtgInfo.downloadUrl,
            amtgInfo.title,
            object : DownloadCallback {
                override fun onDownloadFailed(taskId: String, error: Int, msg: String) {
                    Logger2.d(TAG, "Download error: $error  $msg")
                    // The caller's callback is told first, then every registered listener.
                    callback?.error(error, msg)
                    notifyDownloadError(taskId, error, msg)
                }

                override fun onDownloadProgress(taskId: String, progress: Int) {
                    notifyDownloadProgress(taskId, progress)
                }

                // The start event is relayed through notifyDownloadFinished, which calls
                // onDownloadStarted on each listener.
                override fun onDownloadStarted(taskId: String) {
                    notifyDownloadFinished(taskId)
                }

                override fun onDownloadFinished(taskId: String, path: String) {
                    // The finished file is checked by loadFile before use; a null or empty result
                    // is reported as error -4 to both the callback and the listeners.
                    AmtgFileHelper.loadFile(path, object : ResultCallback<String> {
                        override fun call(t: String?) {
                            if (!t.isNullOrEmpty()) {
                                // The local path is stored before the callback and listeners are
                                // told, so they can read it from the view model.
                                viewModel.setLocalPath(t)
                                callback?.call(t)
                                notifyDownloadResult(taskId, t)
                            } else {
                                Logger2.d(TAG, "Download error: file error")
                                callback?.error(-4, "Download error: file error")
                                notifyDownloadError(taskId, -4, "Download error: file error")
                            }
                        }
                    })
                }
            })
    }

    /**
     * An empty playUrl clears the play URL only when status is 0 or 1, and otherwise leaves it
     * unchanged. With no downloadUrl, the remote playUrl is used. With a downloadUrl, an existing
     * local file is preferred.
     */
    fun applyMediaInfo(model: AmtgInfo) {
        if (model.playUrl.isNullOrEmpty()) {
            if (model.status == 0 || model.status == 1) {
                viewModel.setPlayUrl("")
            }
            return
        }
        val downloadUrl = model.downloadUrl
        if (downloadUrl.isNullOrEmpty()) {
            viewModel.setPlayUrl(model.playUrl)
        } else {
            val context = Utils.getAppThemeContext()
            // Uses the same media type, URL and title as startDownload, so it locates the file a
            // finished download produced.
            val file = AMTGDownloadHelper.instance.getMediaFile(context, model.mediaType, downloadUrl,
                model.title)
            if (file.exists()) {
                AmtgFileHelper.loadFile(file.absolutePath, object : ResultCallback<String> {
                    override fun call(t: String?) {
                        if (!t.isNullOrEmpty()) {
                            viewModel.setPlayUrl(file.absolutePath)
                            viewModel.setLocalPath(file.absolutePath)
                        } else {
                            // A file that loadFile rejects is deleted, and playback falls back to
                            // the remote playUrl.
                            file.delete()
                            if (!TextUtils.isEmpty(model.playUrl)) {
                                viewModel.setPlayUrl(model.playUrl)
                            }
                        }
                    }
                })
            } else if (!TextUtils.isEmpty(model.playUrl)) {
                viewModel.setPlayUrl(model.playUrl)
            } else {
                viewModel.setPlayUrl("")
            }
        }
    }
}
