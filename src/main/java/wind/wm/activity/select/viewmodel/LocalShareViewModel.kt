/*
 * Turns content shared into the app, carried in a Bundle, into one outgoing message for a chosen
 * conversation. Each forward call sends at most one kind of content: image or video URIs first,
 * then a file stream, then URL info, each passed to an inherited send method. A shared file is
 * first copied by stream into the directory from AvatarDirectory, guarded by a canonical-path
 * containment check, and only then sent as a file message.
 */
package wind.wm.activity.select.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UriUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import wind.iwind.filebrowser.util.FileInfo
import wind.net.model.response.UrlInfo
import wind.wm.activity.file.SelectFileResult
import wind.wm.activity.mediapicker.WMMediaPickerFileInfo
import wind.wm.activity.mediapicker.WMMediaPickerFileType
import wind.wm.util.FileUtil2
import wind.wm.util.LogUtil
import wind.wm.util.AvatarDirectory

/**
 * 分享 捕获消息
 */
class LocalShareViewModel : ForwardItemizedSyncViewModel() {

    /**
     * Streams the URI's content into destinationPath, overwriting any existing file there; returns
     * false when the resolver gives no stream or any exception is thrown.
     */
    private fun copyFileFromUri(context: Context, uri: Uri, destinationPath: String): Boolean {
        return try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val outputFile = File(destinationPath)
                outputFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                true
            } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Canonical paths resolve ".." segments and symlinks before comparing. The trailing separator
     * stops a sibling such as "/data/av2/x" from matching base "/data/av"; any error counts as
     * outside.
     */
    private fun isInsideDirectory(directory: String, file: File): Boolean {
        return try {
            val basePath = File(directory).canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            file.canonicalPath.startsWith(prefix)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun startFrowardMessageSync(
        context: Context,
        targetConversationId: Int,
        withMessage: String,
        bundle: Bundle?
    ) {
        // Set before launching so the send calls inside the coroutine go to this conversation.
        setConversationId(targetConversationId)

        uiScope.launch {
            val imageUri = bundle?.getParcelable<Uri>("SHARE_IMAGE_BY_URI")
            val videoUri = bundle?.getParcelable<Uri>("SHARE_VIDEO_BY_URI")
            val fileUri = bundle?.getParcelable<Uri>("FILE_EXTRA_STREAM")
            // Prefer the serialized UrlInfo, fall back to its JSON form
            val urlInfo: UrlInfo? = (bundle?.getSerializable("SHARE_URL_INFO") as? UrlInfo)
                ?: try {
                    // A missing or malformed JSON string ends up as null through the catch below.
                    GsonUtils.fromJson<UrlInfo>(bundle?.getString("SHARE_URL_INFO_JSON"), UrlInfo::class.java)
                } catch (_: Throwable) {
                    null
                }

            // When both media URIs are present, the image wins and the video is ignored.
            if (imageUri != null || videoUri != null) {
                val fileType = if (imageUri != null) {
                    WMMediaPickerFileType.IMAGE
                } else {
                    WMMediaPickerFileType.VIDEO
                }
                // The URI string itself is passed as the file name; the two other fields stay
                // empty.
                val fileName = (imageUri?.toString() ?: videoUri!!.toString())
                val mediaPickerFileInfo = listOf(
                    WMMediaPickerFileInfo(fileName, "", "", fileType)
                )
                sendImageVideoItemized(context, false, mediaPickerFileInfo, withMessage)
            }
            else if(fileUri != null){
                // A URI that cannot be resolved to a File ends the coroutine without sending
                // anything.
                val file = UriUtils.uri2File(fileUri) ?: return@launch
                val filePath = file.absolutePath
                val pathParts = FileUtil2.splitPath(filePath)
                val directory = AvatarDirectory.getDirectoryPath()
                // Joins the second and third split parts with a dot; a file of the same name
                // already in the directory is overwritten by the copy.
                val fileName = "${pathParts.second}.${pathParts.third}"
                val copyFile = File(directory, fileName)
                LogUtil.log("wm_chat_message", "copyFilePath=${copyFile.absolutePath}" )
                // The containment check short-circuits, so the IO-dispatcher copy runs only when
                // the target resolves inside the directory.
                val success = isInsideDirectory(directory, copyFile) && withContext(Dispatchers.IO) {
                    copyFileFromUri(
                        context,
                        fileUri,
                        copyFile.absolutePath)
                }
                // On failure nothing is sent and nothing is reported.
                if(success){
                    sendFileMessage(
                        SelectFileResult(
                            emptyList(), listOf(
                                FileInfo().apply {
                                    // Size and path describe the copy, not the shared source.
                                    Size = copyFile.length()
                                    Path = copyFile.absolutePath
                                    Name = copyFile.name
                                }
                            )), withMessage)
                }
            } else if (urlInfo != null) {
                // Used only when neither a media URI nor a file URI was shared.
                sendUrlMessage(urlInfo, withMessage)
            }
        }



    }


}
