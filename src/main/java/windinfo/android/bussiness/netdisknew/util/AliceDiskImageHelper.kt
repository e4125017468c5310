/*
 * Filters files chosen for upload by size, maps file extensions and item classifications to themed
 * icon drawables, opens a web page in ConfigSettingActivity, and resolves a Uri to a local
 * FileInfo. filterUploadFiles asks isMediaFile which size limit applies and shows one toast for
 * each file it rejects. getFileItemIconRes falls back to getIconResByExtension through the item's
 * fileExtension, and getFileIconRes wraps that for nullable strings. Every function catches any
 * Throwable, logs it, and returns null, 0, false or nothing instead of throwing.
 */
package windinfo.android.bussiness.netdisknew.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import app.config.ResourceUtils2
import java.io.File
import java.util.Locale
import app.ids.DrawableRes2
import app.ids.StringRes2
import theme.ThemeUtils
import wind.iwind.filebrowser.util.FileInfo
import windinfo.android.bussiness.netdisknew.bean.AliceFileItem
import windinfo.android.bussiness.shell.ConfigSettingActivity
import windinfo.android.bussiness.shell.FileUtils2

/**
 * Limit for paths that are not audio or video: 104,857,600 bytes.
 */
val maxFileSizeDefault = 100 * 1024 * 1024L // 100MB
/**
 * Limit for paths isMediaFile accepts: 314,572,800 bytes. It is checked before the isFile test, so
 * it applies even to a directory with a media-like name.
 */
val maxMediaFileSize = 300 * 1024 * 1024L // 300MB

/**
 * Builds a new list in input order and returns null only if something throws. Entries with a null
 * Path or a missing file are dropped with no toast. For example, a 150 MB .mp4 is kept, while a
 * 150 MB .pdf is dropped with a toast.
 */
fun List<FileInfo>.filterUploadFiles(): List<FileInfo>? = try {
    mutableListOf<FileInfo>().apply {
        this@filterUploadFiles.forEach { file ->
            file.Path?.let { path ->
                val filePath = File(path)
                // Paths that do not exist on disk are skipped without any message.
                if (filePath.exists()) {
                    if (isMediaFile(file.Path)) {
                        if (filePath.length() > maxMediaFileSize) {
                            ToastUtils.showShort(ResourceUtils2.getString(StringRes2.alice_folder_upload_file_size_too_big_300m))
                        } else this.add(file)
                    } else if (filePath.isFile) {
                        if (filePath.length() > maxFileSizeDefault) {
                            ToastUtils.showShort(ResourceUtils2.getString(StringRes2.alice_folder_upload_file_size_too_big))
                        } else {
                            this.add(file)
                        }
                    } else {
                        // Existing paths that are neither media nor regular files, such as
                        // directories, are kept with no size check.
                        this.add(file)
                    }
                }
            }
        }
    }
} catch (e: Throwable) {
    // Any failure discards the partly built list, so the caller gets null rather than a partial
    // result.
    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.AliceDiskImageHelperKt", e)
    null
}

/**
 * The receiver must include the leading dot. "pdf" falls through to the generic icon, while ".PDF"
 * matches after lowercasing with Locale.ROOT. The audio and video extensions both map to the same
 * video drawable.
 */
fun String.getIconResByExtension(): Int = try {
    when (lowercase(Locale.ROOT)) {
        ".doc", ".docx", ".txt" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_word, DrawableRes2.alice_box_new_word)
        ".pdf" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_pdf, DrawableRes2.alice_box_new_pdf)
        ".xlsx", ".xls" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_excel, DrawableRes2.alice_box_new_excel)
        ".pptx", ".ppt" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_ppt, DrawableRes2.alice_box_new_ppt)
        ".md" -> ThemeUtils.getThemeRes(DrawableRes2.ppt_new_black, DrawableRes2.ppt_new_white)
        ".avi", ".mp4" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_video, DrawableRes2.alice_box_new_video)
        ".mp3", ".m4a", ".wav" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_video, DrawableRes2.alice_box_new_video)
        ".png", ".jpg", ".jpeg" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_img, DrawableRes2.alice_box_new_img)
        ".link" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_html, DrawableRes2.alice_box_new_html)
        ".zip", ".rar" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_rar, DrawableRes2.alice_box_new_rar)
        else -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_file, DrawableRes2.alice_box_new_file)
    }
} catch (e: Throwable) {
    // 0 is not a valid Android resource id, so callers must handle it before using it as a
    // drawable.
    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.AliceDiskImageHelperKt", e)
    0
}

/**
 * A null receiver gets the generic file icon. A non-null receiver is matched by
 * getIconResByExtension.
 */
fun String?.getFileIconRes(): Int = try {
    this?.getIconResByExtension() ?: ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_file, DrawableRes2.alice_box_new_file)
} catch (e: Throwable) {
    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.AliceDiskImageHelperKt", e)
    0
}

/**
 * Classification wins over extension. For example, "NEWS" with extension ".pdf" gets the html
 * icon. A null item or a null classification gets the generic icon even when fileExtension is set.
 */
fun AliceFileItem?.getFileItemIconRes(): Int = try {
    when {
        this != null && this.classification != null -> {
            when (this.classification) {
                "REPORT" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_pdf, DrawableRes2.alice_box_new_pdf)
                "WG" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_file, DrawableRes2.alice_box_new_file)
                "LAW" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_html, DrawableRes2.alice_box_new_html)
                "NEWS" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_html, DrawableRes2.alice_box_new_html)
                "RESEARCH" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_pdf, DrawableRes2.alice_box_new_pdf)
                "CONFERENCE" -> ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_3c, DrawableRes2.alice_box_new_3c)
                else -> {
                    // isEmpty is true for both null and an empty string, so the !! in the else
                    // branch cannot fail.
                    if (TextUtils.isEmpty(this.fileExtension)) {
                        ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_file, DrawableRes2.alice_box_new_file)
                    } else {
                        this.fileExtension!!.getIconResByExtension()
                    }
                }
            }
        }
        else -> {
            ThemeUtils.getThemeRes(DrawableRes2.alice_box_new_file, DrawableRes2.alice_box_new_file)
        }
    }
} catch (e: Throwable) {
    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.AliceDiskImageHelperKt", e)
    0
}

/**
 * The extension is the text after the last dot, lowercased. For example, "clip.MKV" gives "mkv"
 * and returns true, while a name with no dot gives an empty extension that matches nothing. This
 * list differs from the icon mapping: ".m4a" is not treated as media here.
 */
fun isMediaFile(path: String?): Boolean {
    try {
        path ?: return false
        val ext = path.substringAfterLast('.', "").lowercase(Locale.ROOT)

        // Audio formats
        val audioFormats = listOf("mp3", "wav", "ogg", "aac", "flac", "wma")

        // Video formats
        val videoFormats = listOf("mp4", "avi", "mkv", "mov", "wmv", "flv", "3gp")

        return ext in audioFormats || ext in videoFormats
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.AliceDiskImageHelperKt", e)
        return false
    }
}

/**
 * Extras are passed under fixed string keys that the target activity must read under the same
 * names. When context is null, startActivity is skipped through the safe call.
 */
fun commonWebActivityDiskPage(context: Context?, url: String?) {
    try {
        Intent(context, ConfigSettingActivity::class.java).also {
            it.putExtra("stock_commom_url", url)
            it.putExtra(CommonValue.StyleType.SKIN_KEY.toString(), CommonValue.StyleType.STYLE_WHITE.toString())
            it.putExtra("adfAppeltNavRightViewHide", true)
            it.putExtra("title", "")
        }.run {
            context?.startActivity(this)
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.AliceDiskImageHelperKt", e)
    }
}


/**
 * Tries the FileUtils2 path first, then the raw encodedPath. If that file is missing, it drops
 * the leading slash and the first segment, decodes the rest and resolves it under external
 * storage. For example "/external_files/Download/a%20b.pdf" becomes "Download/a b.pdf" under the
 * storage root.
 */
fun Uri?.getFileInfoFromUri(context: Context?): FileInfo? {
    if (this == null) return null

    return try {
        // The inner catch handles Exceptions from path lookup and file checks by logging them
        // under "prepareUploadFile" and falling through to return null. The outer catch handles
        // other Throwables.
        try {
            // 尝试通过FileUtils2获取路径
            val path = FileUtils2.getFilePath(context, this)
            var file = if (!TextUtils.isEmpty(path)) {
                File(path!!)
            } else {
                // 获取原始文件路径
                File(encodedPath!!)
            }

            // 检查文件是否存在
            if (!file.exists()) {
                // 获取编码后的路径
                // 处理本地存储URI
                val filePath = encodedPath!!.run {
                    if (startsWith("/")) substring(1) else this
                }.run {
                    // The search starts at index 1, so it finds the end of the first segment. If
                    // there is no further slash, indexOf gives -1, the start becomes 0, and the
                    // whole string is kept.
                    substring(indexOf('/', 1) + 1)
                }
                // Decoding turns escapes such as %20 back into real characters before the path is
                // resolved under external storage.
                val decodedPath = Uri.decode(filePath)
                val storageDir = Environment.getExternalStorageDirectory()
                file = File(storageDir, decodedPath)
            }

            // If neither the first path nor the storage fallback exists, the method returns null.
            if (file.exists()) {
                return FileInfo().apply {
                    Name = file.name
                    Path = file.path
                    Size = file.length()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog("prepareUploadFile", e)
        }
        return null
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.AliceDiskImageHelperKt", e)
        return null
    }
}
