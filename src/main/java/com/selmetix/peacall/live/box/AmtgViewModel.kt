package com.selmetix.peacall.live.box

import amtg.AmtgInfo
import amtg.meeting.MediaPresenter
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.MediaApi
import io.reactivex.disposables.CompositeDisposable
import mainthread.MainSchedulers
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
    private val requests = CompositeDisposable()

    fun amtgInfoData(): LiveData<AmtgInfo?> = amtgInfo

    fun mediaPlayUriData(): LiveData<String?> = mediaPlayUri

    /** The media's file name (its extension tells a video from a sound file). */
    fun filePathData(): LiveData<String?> = filePath

    fun relationType(): LiveData<Int?> = relationType

    fun aiReaderEnabled(): LiveData<Boolean> = aiReader

    fun subtitlesEnabled(): LiveData<Boolean> = subtitles

    fun aiDataEnabled(): LiveData<Boolean> = aiData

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
            }, { }))
    }

    fun updateInfo(info: AmtgInfo) {
        amtgInfo.value = info
        if (info.amtgId != 0) {
            amtgId.value = info.amtgId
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
