/*
 * Copies content-provider URIs into files in a local target directory and describes each copy as a
 * FileInfo or a path. convertUriToFileInfo resolves the display name, makes sure the directory
 * exists, rejects names that resolve outside it, then streams the content in with copyUriToFile.
 * The list and path variants are built on that single-URI method and leave out entries that fail.
 * A file with the same name in the target directory is overwritten, so two URIs with the same
 * display name end up as one file.
 */
package windinfo.android.bussiness.netdisknew.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.selmetix.explorer.FileDownloader
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.util.WindFileUtil

import java.io.File
import java.io.FileOutputStream

import appcontext.AppContextHolder

import wind.iwind.filebrowser.util.FileInfo

object FileInfoConverter {

    /**
     * If the resolver gives no stream, nothing is copied and the result is false.
     */
    fun copyUriToFile(source: Uri, target: File): Boolean {
        // Returns false when the resolver gives no stream. Both streams are closed by use, even
        // when the copy fails.
        return try {
            val inputStream =
                AppContextHolder.getContext().contentResolver.openInputStream(source)
                    ?: return false
            inputStream.use { input ->
                target.parentFile?.mkdirs()
                FileOutputStream(target).use { output ->
                    input.copyTo(output)
                }
            }
            true
        } catch (e: Exception) {
            LogHelper.e("FileInfoConverter", e, "复制文件失败")
            false
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.FileInfoConverter", e)
            false
        }
    }

    @SuppressLint("MissingPermission")
    fun convertUriToFileInfo(context: Context, uri: Uri): FileInfo? {
        return try {
            // An empty or null name stops here and returns null before any directory is touched.
            val fileName = FileDownloader.getFileName(context, uri)
            if (!TextUtils.isEmpty(fileName)) {
                val targetDir = WindFileUtil.getTargetDirectory()
                if (!targetDir.exists()) {
                    if (!targetDir.mkdirs()) {
                        LogHelper.e(
                            "FileInfoConverter",
                            "Failed to create target directory: ${targetDir.absolutePath}"
                        )
                        return null
                    }
                }
                val fileInfo: FileInfo
                val targetFile = File(targetDir, fileName)
                // Stops a display name such as "../x" from writing outside targetDir.
                if (!isInsideDirectory(targetDir, targetFile)) {
                    LogHelper.e(
                        "FileInfoConverter",
                        "Target file is outside target directory: $fileName"
                    )
                    return null
                }
                // Size is read after the copy, so it reflects the bytes actually written.
                if (copyUriToFile(uri, targetFile)) {
                    fileInfo = FileInfo()
                    fileInfo.Name = fileName
                    fileInfo.Size = targetFile.length()
                    fileInfo.Path = targetFile.absolutePath
                    fileInfo
                } else {
                    null
                }
            } else {
                null
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.FileInfoConverter", e)
            null
        }
    }

    /**
     * Compares canonical paths, so "." and ".." segments and symlinks are resolved first. Example:
     * dir /data/in with name "../out/a" gives /data/out/a, which does not start with "/data/in/",
     * so the result is false.
     */
    private fun isInsideDirectory(dir: File, file: File): Boolean {
        val basePath = dir.canonicalPath
        val filePath = file.canonicalPath
        // Adding the separator stops a sibling like /data/inbox from passing as inside /data/in.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return filePath.startsWith(prefix)
    }

    /**
     * Failed URIs are skipped, so the list can be shorter than the input or empty.
     */
    fun convertUrisToFileInfos(context: Context, uris: Array<Uri>): List<FileInfo>? {
        return try {
            mutableListOf<FileInfo>().apply {
                uris.forEach { uri ->
                    convertUriToFileInfo(context, uri)?.let { this.add(it) }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.FileInfoConverter", e)
            null
        }
    }

    /**
     * Returns "" when conversion gives no FileInfo or throws an Exception, and null only for other
     * throwables.
     */
    fun convertUriToPath(context: Context, uri: Uri): String? {
        return try {
            try {
                val fileInfo = convertUriToFileInfo(context, uri)
                fileInfo?.Path ?: ""
            } catch (e: Exception) {
                LogHelper.e("FileInfoConverter", e, "图片URI转换路径失败")
                ""
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.FileInfoConverter", e)
            null
        }
    }

    /**
     * Empty paths are dropped. A null from convertUriToPath makes the !! throw, and the whole
     * result then becomes null.
     */
    fun convertUrisToPaths(context: Context, uris: Array<Uri>): List<String>? {
        return try {
            mutableListOf<String>().apply {
                uris.forEach { uri ->
                    convertUriToPath(context, uri)!!.takeIf { it.isNotEmpty() }?.let { this.add(it) }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.FileInfoConverter", e)
            null
        }
    }
}
