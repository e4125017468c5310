package livecases

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.live.media.LiveFileView
import app.live.media.LiveRoomHost
import callback.ResultCallback
import com.alibaba.fastjson.JSON
import com.selmetix.peacall.live.detail.LiveSessionViewModelHolder
import com.selmetix.peacall.live.document.LiveDocumentViewModel
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile
import com.selmetix.peacall.live.room.api.data.LiveCurrentFile
import com.selmetix.peacall.live.room.api.data.LiveFilePage
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import com.selmetix.peacall.live.room.api.data.RecordInfo
import rtc.api.command.ICommandMessage

/**
 * The document part of a live page ("IDocumentCase"): the room's converted files (the list the
 * document pages share, LiveDocumentViewModel), the file and page shown now, which a speaker's
 * document command or, in a replay, the record's sync steps change, and the listeners told of it.
 */
class DocumentCase(private val host: LiveRoomHost) : LiveFileView {

    private val listeners = ArrayList<LiveFileView.LiveFileListener>()
    private var mainListener: LiveFileView.LiveFileListener? = null
    private var sessionViewModel: LiveSessionViewModelHolder.Type? = null
    private var roomInfo: LiveRoomInfo? = null
    private var recordInfo: RecordInfo? = null
    private var currentFile: LiveCurrentFile? = null

    private val documents: LiveDocumentViewModel?
        get() = (host.getActivity() as? FragmentActivity)?.let { ViewModelProvider(it)[LiveDocumentViewModel::class.java] }

    override fun onCreate() {
    }

    fun setLiveSessionViewModel(viewModel: LiveSessionViewModelHolder.Type) {
        sessionViewModel = viewModel
    }

    /** A speaker's document command: its text names the file and page now shown ({fileId, pageIndex}). */
    fun onDocumentCommand(message: ICommandMessage) {
        val current = try {
            JSON.parseObject(message.msg, LiveCurrentFile::class.java)
        } catch (e: RuntimeException) {
            null
        } ?: return
        if (current.fileId <= 0) return
        show(current, true)
    }

    /** Tells the listeners of the files the room holds. */
    override fun loadDocument(ignored: Any?) {
        val files = documents?.docs?.value.orEmpty()
        for (listener in allListeners()) listener.onFilesLoaded(files)
    }

    override fun loadRoomDocument(info: LiveRoomInfo?) {
        setRoomInfo(info)
        loadDocument(null)
    }

    override fun setRecordInfo(info: RecordInfo?) {
        recordInfo = info
    }

    override fun loadConvertedFiles(callback: ResultCallback<LiveConvertedFile>?) {
        val file = currentFile?.let { getConvertedFile(it.fileId) }
        if (file != null) callback?.onSuccess(file) else callback?.onError(-1)
    }

    override fun loadFilePages(pageCallback: ResultCallback<LiveFilePage>?) {
        val current = currentFile
        val page = current?.let { getConvertedFile(it.fileId)?.convertedFiles?.firstOrNull { p -> p.pageIndex == it.pageIndex } }
        if (page != null) pageCallback?.onSuccess(page) else pageCallback?.onError(-1)
    }

    override fun setRoomInfo(roomInfo: LiveRoomInfo?) {
        this.roomInfo = roomInfo
    }

    override fun getCurrentFile(): LiveCurrentFile? = currentFile

    /** Whether a file of this type has its pages converted. */
    override fun isConverted(type: Int): Boolean =
        documents?.docs?.value.orEmpty().any { it.type == type && it.convertedFiles.isNotEmpty() }

    override fun getConvertedFile(id: Int): LiveConvertedFile? = documents?.findFile(id)

    /** Shows page step of the current file. */
    override fun onSlideChanged(step: Int) {
        val current = currentFile ?: return
        if (canNavigate(current.fileId, step)) show(LiveCurrentFile().apply { fileId = current.fileId; pageIndex = step }, false)
    }

    override fun canNavigate(fileId: Int, pageIndex: Int): Boolean =
        getConvertedFile(fileId)?.convertedFiles?.any { it.pageIndex == pageIndex } == true

    override fun isVisible(fileId: Int, pageIndex: Int): Boolean =
        currentFile?.let { it.fileId == fileId && it.pageIndex == pageIndex } == true

    override fun onFileClosed() {
        currentFile = null
        sessionViewModel?.currentFile?.postValue(null)
        for (listener in allListeners()) listener.onFileChanged(null, null)
    }

    override fun showRecord(visible: RecordInfo?) {
        setRecordInfo(visible)
    }

    override fun isPlaying2(): Boolean = currentFile != null

    override fun setFileListener(listener: LiveFileView.LiveFileListener?) {
        mainListener = listener
    }

    override fun addFileListener(listener: LiveFileView.LiveFileListener?) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeFileListener(listener: LiveFileView.LiveFileListener?) {
        listeners.remove(listener)
        if (mainListener === listener) mainListener = null
    }

    override fun isPageSelected(fileId: Int, pageIndex: Int): Boolean = isVisible(fileId, pageIndex)

    /** Moves from page index by direction (-1 back, 1 on). */
    override fun onPageChanged(direction: Int, index: Int) {
        val current = currentFile ?: return
        val target = index + direction
        if (canNavigate(current.fileId, target)) show(LiveCurrentFile().apply { fileId = current.fileId; pageIndex = target }, false)
    }

    /** In a replay the record's last sync step at or before the position is shown. */
    override fun onPlayProgress(progress: Long, duration: Long) {
        val steps = recordInfo?.liveFileSyncPlayDTOS ?: return
        val step = steps.filter { it.playTime <= progress }.maxByOrNull { it.playTime } ?: return
        if (!isVisible(step.fileId, step.pageIndex)) {
            show(LiveCurrentFile().apply { fileId = step.fileId; pageIndex = step.pageIndex }, step.fileId != currentFile?.fileId)
        }
    }

    private fun show(current: LiveCurrentFile, switched: Boolean) {
        currentFile = current
        sessionViewModel?.currentFile?.postValue(current)
        val file = getConvertedFile(current.fileId)
        for (listener in allListeners()) {
            if (switched) listener.onFileSwitched(file, current) else listener.onFileChanged(file, current)
        }
    }

    private fun allListeners(): List<LiveFileView.LiveFileListener> =
        (listOfNotNull(mainListener) + listeners).distinct()
}
