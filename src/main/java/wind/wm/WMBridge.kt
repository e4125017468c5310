/*
 * Bridges share-sheet intents and the wind chat picker: putShareExtras and attachFileStream read
 * the incoming share data by MIME type and write normalized extras back onto the same Intent, and
 * getShareUri later reads those keys back out of a Bundle in a fixed priority. parseShareInfo
 * turns text or image shares into a UrlInfo and is reused by putShareExtras. getImageThumbnail
 * runs compression off the main thread and reports the result on the main thread. Every public
 * method catches its own throwables and logs them with a class tag rather than propagating.
 */
package wind.wm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.selmetix.log.log1.Logger
import core.AppContextHolder
import files.FileOpener
import files.FileTypeUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wind.net.model.response.UrlInfo
import wind.wm.activity.select.WMSelectActivity
import wind.wm.activity.select.viewmodel.LocalShareViewModel
import wind.wm.util.WMCompressUtil

object WMBridge {

    /**
     * Returns at once; the work runs in a new IO coroutine scope. The callback fires on the main
     * thread only when WMCompressUtil returns a non-null pair, so a null result or a failure
     * leaves the caller with no call at all.
     */
    fun getImageThumbnail(
        context: Context,
        imagePath: String,
        targetPath: String,
        callback: ThumbnailCallback
    ) {
        // The outer runCatching only guards launching the coroutine; failures inside the coroutine
        // are caught by the inner block and logged under a different tag.
        kotlin.runCatching {
            CoroutineScope(Dispatchers.IO).launch {
                kotlin.runCatching {
                    val pair = WMCompressUtil.getImageThumbnail(
                        context,
                        FileOpener.toUri(File(imagePath)),
                        targetPath
                    )
                    withContext(Dispatchers.Main) {
                        if (pair != null) callback.onImageSize(pair)
                    }
                }.onFailure {
                    Logger.getInstance().tryCatchLog("wind.wm.WMBridge\$getImageThumbnail\$1", it)
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMBridge", it)
        }
    }

    fun getShareUri(bundle: Bundle): Uri? {
        return kotlin.runCatching {
            val imageUri = bundle.getParcelable<Uri>("SHARE_IMAGE_BY_URI")
            val videoUri = bundle.getParcelable<Uri>("SHARE_VIDEO_BY_URI")
            val fileUri = bundle.getParcelable<Uri>("FILE_EXTRA_STREAM")
            // Image wins over video, which wins over file: a bundle with both SHARE_IMAGE_BY_URI
            // and FILE_EXTRA_STREAM yields the image Uri.
            val sharedUri = imageUri ?: videoUri ?: fileUri
            sharedUri
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMBridge", it)
        }.getOrNull()
    }

    fun parseShareInfo(bundle: Bundle?, type: String): UrlInfo? {
        if (bundle == null) return null
        return kotlin.runCatching {
            val info = UrlInfo()
            when {
                type == "text/plain" -> {
                    info.title = bundle.getString(Intent.EXTRA_SUBJECT)
                    info.content = bundle.getString(Intent.EXTRA_TEXT)
                    info.url = bundle.getString("url")
                    if (TextUtils.isEmpty(info.title)) {
                        info.title = bundle.getString("title")
                    }
                    if (TextUtils.isEmpty(info.content)) {
                        info.content = bundle.getString("content")
                    }
                    // The url runs from the first "http" to the end of the content, so any
                    // trailing text is kept in it.
                    if (TextUtils.isEmpty(info.url) && !TextUtils.isEmpty(info.content) && info.content.contains("http")) {
                        val index = info.content.indexOf("http")
                        val url: String = info.content.substring(index)
                        info.url = url
                    }
                    if (TextUtils.isEmpty(info.title)) {
                        info.title = info.content
                    }
                    if (!TextUtils.isEmpty(info.title) && !TextUtils.isEmpty(info.content) && info.content.startsWith(
                            info.title
                        )
                    ) {
                        info.content = ""
                    }
                    if (TextUtils.isEmpty(info.content)) {
                        info.content = bundle.getString("sms_body")
                    }
                }

                type.startsWith("image/") -> {
                    if (TextUtils.isEmpty(bundle.getString(Intent.EXTRA_TEXT))) return null
                    val text = bundle.getString(Intent.EXTRA_TEXT)
                    val url = bundle.getString("url")
                    if (TextUtils.isEmpty(url)) {
                        // Text and link arrive as two CRLF-separated lines
                        val lines = text!!.split("\r\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (lines.size > 1) {
                            info.content = lines[0]
                            info.url = lines[1]
                        } else {
                            info.content = text
                        }
                    } else {
                        info.content = text
                        info.url = url
                    }
                    // EXTRA_STREAM is read here as a String, not as a Parcelable Uri.
                    info.icon = bundle.getString(Intent.EXTRA_STREAM)
                    info.title = bundle.getString(Intent.EXTRA_SUBJECT)
                    if (TextUtils.isEmpty(info.title)) {
                        info.title = info.content
                    }
                }

                else -> return null
            }
            info
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMBridge", it)
        }.getOrNull()
    }

    /**
     * Reads the shared stream or text from the intent's own extras and writes back the keys that
     * getShareUri and the picker read; nothing is written when the type, intent or extras are
     * null, and `return@runCatching` only leaves the lambda.
     */
    fun putShareExtras(type: String?, intent: Intent?) {
        kotlin.runCatching {
            if (type == null || intent == null || intent.extras == null) return@runCatching
            val extras = intent.extras
            var imageUri: Uri? = null
            var videoUri: Uri? = null
            var fileUri: Uri? = null
            var urlInfo: UrlInfo? = null

            when {
                type.startsWith("image/") -> {
                    // An image share without text is treated as a plain image file; with text it
                    // becomes link info and no image Uri is stored.
                    if (TextUtils.isEmpty(extras?.getString(Intent.EXTRA_TEXT))) {
                        val stream = extras?.getParcelable<Uri>(Intent.EXTRA_STREAM)
                        val path = FileTypeUtils.getFilePath(
                            AppContextHolder.instance.getContext(),
                            stream
                        )
                        // The path is stored as a Uri without a scheme, so readers must
                        // take the path from it.
                        if (!TextUtils.isEmpty(path)) {
                            imageUri = Uri.Builder().path(path).build()
                        }
                    } else {
                        urlInfo = parseShareInfo(extras, type)
                    }
                }

                type == "text/plain" -> {
                    urlInfo = parseShareInfo(extras, type)
                    // The file path is only looked up when the parsed text yields no url, so a
                    // link share does not also carry a file.
                    if (urlInfo == null || TextUtils.isEmpty(urlInfo.url)) {
                        val stream = extras?.getParcelable<Uri>(Intent.EXTRA_STREAM)
                        val path = FileTypeUtils.getFilePath(
                            AppContextHolder.instance.getContext(),
                            stream
                        )
                        if (!TextUtils.isEmpty(path)) {
                            // Uri.parse reads the path as a full URI string, unlike the
                            // Uri.Builder used for image and video paths.
                            fileUri = Uri.parse(path)
                        }
                    }
                }

                type.startsWith("video/") -> {
                    // The non-null assertion relies on the earlier check that intent.extras is not
                    // null.
                    val stream = extras!!.getParcelable<Uri>(Intent.EXTRA_STREAM)
                    val path = FileTypeUtils.getFilePath(
                        AppContextHolder.instance.getContext(),
                        stream
                    )
                    if (!TextUtils.isEmpty(path)) {
                        videoUri = Uri.Builder().path(path).build()
                    }
                }

                else -> {
                    val stream = extras!!.getParcelable<Uri>(Intent.EXTRA_STREAM)
                    val path = FileTypeUtils.getFilePath(
                        AppContextHolder.instance.getContext(),
                        stream
                    )
                    if (!TextUtils.isEmpty(path)) {
                        fileUri = Uri.parse(path)
                    }
                }
            }
            // text/plain can set both SHARE_URL_INFO and FILE_EXTRA_STREAM when the parsed info has no
            // url.
            if (imageUri != null) {
                intent.putExtra("SHARE_IMAGE_BY_URI", imageUri)
            }
            if (videoUri != null) {
                intent.putExtra("SHARE_VIDEO_BY_URI", videoUri)
            }
            if (fileUri != null) {
                intent.putExtra("FILE_EXTRA_STREAM", fileUri)
            }
            if (urlInfo != null) {
                intent.putExtra("SHARE_URL_INFO", urlInfo)
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMBridge", it)
        }
    }

    /**
     * A null context falls back to the application context; the extra is only written when the Uri
     * resolves to a non-empty file path.
     */
    fun attachFileStream(context: Context?, data: Uri, intent: Intent) {
        kotlin.runCatching {
            val filePath = FileTypeUtils.getFilePath(
                context ?: AppContextHolder.instance.getContext(),
                data
            )
            if (!TextUtils.isEmpty(filePath)) {
                intent.putExtra("FILE_EXTRA_STREAM", Uri.parse(filePath))
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMBridge", it)
        }
    }

    /**
     * Opens the local-share picker with the JSON under SHARE_URL_INFO_JSON and discards the
     * picker's result.
     */
    fun shareCommonJsonUrlMessage(context: Context, commonJson: String) {
        kotlin.runCatching {
            WMSelectActivity.launch(
                context,
                LocalShareViewModel::class.java,
                Bundle().apply {
                    putString("SHARE_URL_INFO_JSON", commonJson)
                }
            ) { _, _ -> }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMBridge", it)
        }
    }

    /**
     * Same launch as the overload above but forwards the result code and data to the callback; a
     * null callback drops the result.
     */
    fun shareCommonJsonUrlMessage(
        context: Context,
        commonJson: String,
        callback: ((resultCode: Int?, data: Intent?) -> Unit)?
    ) {
        kotlin.runCatching {
            WMSelectActivity.launch(
                context,
                LocalShareViewModel::class.java,
                Bundle().apply {
                    putString("SHARE_URL_INFO_JSON", commonJson)
                }
            ) { resultCode, data ->
                callback?.invoke(resultCode, data)
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMBridge", it)
        }
    }

    /**
     * Receives the pair produced by WMCompressUtil.getImageThumbnail, delivered on the main
     * thread.
     */
    interface ThumbnailCallback {
        fun onImageSize(imageSize: Pair<Int, Int>)
    }
}
