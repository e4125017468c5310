package com.selmetix.peacall.live.document

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.live.LiveRoomApi
import app.live.media.LiveFileView
import callback.ResultCallback
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile
import tracking.EventTracker
import java.io.File

/**
 * Base of the room's document (slides) pages: the room's and the documents' view models, the room's
 * document part ("IDocumentCase"), what the user may do with documents (a speaker uploads PDF files)
 * and the upload itself.
 */
abstract class BaseLiveDocumentFragment : BaseLiveContentFragment() {

    val viewModel: LiveDocumentViewModel by activityViewModels()

    private val roomViewModel: LiveRoomViewModel by activityViewModels()

    /** The room's state holder; its status is the live status. */
    val statusViewModel: LiveRoomViewModel get() = roomViewModel

    /** The room's document part, while the room's handle holds one. */
    val fileView: LiveFileView? get() = handle?.findModule("IDocumentCase") as? LiveFileView

    /** Picks the speaker's PDF to upload; null for a viewer, who uploads nothing. */
    val messageParser: DocumentPicker? get() = if (isSpeaker()) picker else null

    /** Reports the document pages' clicks. */
    val tracker = DocumentTracker()

    /** A speaker may upload documents until the live has ended. */
    val canUpload: Boolean get() = isSpeaker() && roomViewModel.liveStatus.value?.isEnded != true

    private val picker = DocumentPicker()

    private val pickLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                documentPresenter()?.openFile(uri)
            }
        }

    fun viewModel(): LiveDocumentViewModel = viewModel

    fun liveRoomViewModel(): LiveRoomViewModel = roomViewModel

    fun fileView(): LiveFileView? = fileView

    fun isSpeaker(): Boolean = roomViewModel.roomInfo.value?.isSpeakerRole == true

    /** The room is known, so its documents can be asked for. */
    fun isDocumentReady(): Boolean = roomViewModel.roomInfo.value != null

    /** A document is being shown to the room right now. */
    fun isDocumentShared(): Boolean = roomViewModel.liveStatus.value?.isDocumentSharing == true

    /** A viewer follows the pages of the shared document. */
    fun isFilePageLoadable(): Boolean = isDocumentShared()

    /** Uploads the documents the speaker picks; null before the page is attached. */
    fun documentPresenter(): DocumentPresenter? = context?.let { DocumentPresenter(it.applicationContext) }

    inner class DocumentPicker {
        fun uploadDocument() {
            pickLauncher.launch("application/pdf")
        }
    }

    inner class DocumentTracker {
        fun report(eventId: String) {
            EventTracker.track(eventId, mapOf("Page" to "路演-文档"))
        }
    }

    /**
     * Copies the picked file into the app's cache and sends it to the file server to be converted
     * into pages; the converted file joins the room's documents.
     */
    inner class DocumentPresenter(private val context: Context) {
        fun openFile(uri: Uri) {
            val liveId = roomViewModel.roomInfo.value?.rtcRoomId ?: 0
            val file = File(context.cacheDir, "live_document_${System.currentTimeMillis()}.pdf")
            try {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                } ?: return
            } catch (e: Exception) {
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                return
            }
            LiveRoomApi.convertFile(liveId, file.path, object : ResultCallback<LiveConvertedFile> {
                override fun onSuccess(data: LiveConvertedFile?) {
                    file.delete()
                    if (data != null) {
                        viewModel.addFile(data)
                    }
                }

                override fun onError(code: Int) {
                    file.delete()
                }
            })
        }
    }
}
