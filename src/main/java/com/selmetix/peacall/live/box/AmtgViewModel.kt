package com.selmetix.peacall.live.box

import amtg.AmtgInfo
import amtg.meeting.AmtgAiMeetingRepo
import amtg.meeting.MediaPresenter
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.MediaApi
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.amtg.api.data.AMTGAIMeetingDetail
import com.selmetix.peacall.live.amtg.api.data.AMTGDigestResult
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2
import mainthread.MainSchedulers
import res.R
import rtc.api.netservice.ResponseBody
import schedulers.IoScheduler

/**
 * The state of a box media page (an AMTG recording or a cloud file), shared by the page's
 * fragments through the activity: which file it shows (the cloud file, or the recording by its
 * amtgId or by relationId with relationType), the recording's info from the live server, the
 * media's play address and which AI contents are ready.
 */
class AmtgViewModel : ViewModel() {

    /** The loaded meeting's media presenter (its downloads); null until a meeting is loaded. */
    var presenter: MediaPresenter? = null

    fun mediaPresenter(): MediaPresenter? = presenter

    /** The same as mediaPresenter(), under the name the operation page uses. */
    fun mediaFile(): MediaPresenter? = presenter

    val amtgInfo = MutableLiveData<AmtgInfo?>()
    val amtgId = MutableLiveData<Int?>()
    val relationId = MutableLiveData<Int?>()
    val relationType = MutableLiveData<Int?>()
    val cloudFileId = MutableLiveData<String?>()
    private val mediaPlayUri = MutableLiveData<String?>()
    private val filePath = MutableLiveData<String?>()
    private val aiReader = MutableLiveData<Boolean>()
    private val subtitles = MutableLiveData<Boolean>()
    private val aiData = MutableLiveData<Boolean>()
    private var duration = 0L
    private val generationStatus = MutableLiveData<AMTGAIMeetingDetail.GenerationStatus?>()
    private val downloadUrl = MutableLiveData<String?>()
    private val localPath = MutableLiveData<String?>()
    private val digest = MutableLiveData<String?>()
    val digestResultLive = MutableLiveData<AMTGDigestResult?>()
    private val keywords = MutableLiveData<List<String>>()
    private val language = MutableLiveData<String?>()
    private val subtitleFiles = mutableMapOf<String, MutableLiveData<String?>>()
    private val digestFiles = mutableMapOf<String, MutableLiveData<String?>>()
    private val requests = CompositeDisposable()

    fun amtgInfoData(): LiveData<AmtgInfo?> = amtgInfo

    fun mediaPlayUriData(): LiveData<String?> = mediaPlayUri

    /** The media's file name (its extension tells a video from a sound file). */
    fun filePathData(): LiveData<String?> = filePath

    fun relationType(): LiveData<Int?> = relationType

    fun aiReaderEnabled(): LiveData<Boolean> = aiReader

    fun subtitlesEnabled(): LiveData<Boolean> = subtitles

    fun aiDataEnabled(): LiveData<Boolean> = aiData

    /** The same as aiReaderEnabled(): the summary, that the digest file is made of, is ready. */
    fun digestReady(): LiveData<Boolean> = aiReader

    /** The same as subtitlesEnabled(). */
    fun subtitleReady(): LiveData<Boolean> = subtitles

    /** The same as aiDataEnabled(). */
    fun aiContentReady(): LiveData<Boolean> = aiData

    /** Where the media file may be fetched from to keep it on the device. */
    fun mediaUrl(): LiveData<String?> = downloadUrl

    /** The media file kept on the device. */
    fun mediaLocalPath(): LiveData<String?> = localPath

    /** The digest's whole text. */
    fun aiText(): LiveData<String?> = digest

    fun digestResult(): LiveData<AMTGDigestResult?> = digestResultLive

    fun keywords(): LiveData<List<String>> = keywords

    /** The language the AI contents are asked in: "zh", "en", or null for the app's. */
    fun aiLanguage(): LiveData<String?> = language

    /** The AI language that the AI contents' requests carry. */
    val requestToken: String?
        get() = language.value

    fun changeAiLanguage(language: String) {
        this.language.value = language
    }

    fun subtitleUrl(): String? = presenter?.getCaptionDownloadUrl()

    fun digestUrl(): String? = presenter?.getDigestDownloadUrl()

    /** The subtitle file of the language kept on the device. */
    fun subtitleFilePath(language: String): LiveData<String?> = subtitleFiles.getOrPut(language) { MutableLiveData() }

    fun saveSubtitleFilePath(path: String, language: String) {
        subtitleFiles.getOrPut(language) { MutableLiveData() }.value = path
    }

    /** The digest file of the language kept on the device. */
    fun digestFilePath(language: String): LiveData<String?> = digestFiles.getOrPut(language) { MutableLiveData() }

    fun saveDigestFilePath(path: String, language: String) {
        digestFiles.getOrPut(language) { MutableLiveData() }.value = path
    }

    fun updateGenerationStatus(status: AMTGAIMeetingDetail.GenerationStatus) {
        generationStatus.value = status
    }

    fun updateDownloadUrl(url: String) {
        downloadUrl.value = url
    }

    fun setSummaryReady(ready: Boolean) {
        aiReader.value = ready
    }

    fun setDataReady(ready: Boolean) {
        aiData.value = ready
    }

    fun setCaptionReady(ready: Boolean) {
        subtitles.value = ready
    }

    fun setPlayUrl(url: String?) {
        mediaPlayUri.value = url
    }

    fun setLocalPath(path: String) {
        localPath.value = path
    }

    fun updateDigest(text: String) {
        digest.value = text
    }

    fun updateDigestResult(result: AMTGDigestResult) {
        digestResultLive.value = result
    }

    fun updateKeywords(keywords: List<String>) {
        this.keywords.value = keywords
    }

    fun loadCloudFile(cloudFileId: String?) {
        this.cloudFileId.value = cloudFileId
    }

    /** Asks the live server for the recording; its answer (code 0) fills the page's state. */
    fun loadAmtg(amtgId: Int, relationId: Int, relationType: Int) {
        this.amtgId.value = amtgId
        this.relationId.value = relationId
        this.relationType.value = relationType
        val params = mapOf("amtgId" to amtgId, "relationId" to relationId, "relationType" to relationType)
        requests.add(MediaApi.MediaApiHolder.get().queryInfo(params).subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe({ response: ResponseBody<AmtgInfo> ->
                response.data?.takeIf { response.code == 0 }?.let { updateInfo(it) }
            }, { error: Throwable ->
                Logger2.error("AmtgViewModel", "queryInfo failed: " + error.message)
                PUIToast.showShortToast(R.string.err_network_retry)
            }))
    }

    fun updateInfo(info: AmtgInfo) {
        amtgInfo.value = info
        if (info.amtgId != 0) {
            amtgId.value = info.amtgId
            if (presenter == null) {
                presenter = AmtgAiMeetingRepo(this, info.amtgId)
            }
        }
        if (info.relationType != 0) {
            relationType.value = info.relationType
        }
        filePath.value = info.fileName
        mediaPlayUri.value = info.playUrl()
        aiReader.value = info.summaryStatus == 2
        subtitles.value = info.captionStatus == 2
        aiData.value = info.dataStatus == 2
    }

    /** Forgets the file and the recording, so the page can show another. */
    fun clear() {
        requests.clear()
        amtgInfo.value = null
        amtgId.value = null
        relationId.value = null
        relationType.value = null
        cloudFileId.value = null
        mediaPlayUri.value = null
        filePath.value = null
        aiReader.value = false
        subtitles.value = false
        aiData.value = false
        duration = 0L
        presenter = null
        generationStatus.value = null
        downloadUrl.value = null
        localPath.value = null
        digest.value = null
        digestResultLive.value = null
        keywords.value = emptyList()
        subtitleFiles.clear()
        digestFiles.clear()
    }

    fun reset() {
        clear()
    }

    /** Opens the media's address (the link a recording was made from) outside the app. */
    fun openLink(context: Context) {
        val url = mediaPlayUri.value ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The file the page shows: the cloud file's id, else the recording's meeting file. */
    fun currentFileId(): String? {
        return cloudFileId.value?.takeIf { it.isNotEmpty() } ?: amtgInfo.value?.cloudId
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    override fun onCleared() {
        requests.dispose()
    }

    companion object {
        /** The AI chat's type for a recording's relationType: 1 an uploaded file, 2 an AI meeting, 3 a recorded link. */
        @JvmStatic
        fun getAiType(relationType: Int): String {
            return when (relationType) {
                2 -> "AIAttendee"
                3 -> "LinkRecorder"
                else -> "FileUpload"
            }
        }
    }
}
