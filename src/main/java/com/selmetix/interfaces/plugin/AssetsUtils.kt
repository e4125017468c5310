/*
 * Copies a file or a whole directory tree out of the APK assets to a disk path, either on the
 * caller's thread or through ThreadUtil.runAsync. Both entry points reset copySucceeded to true
 * before the recursive walk. Any failed step sets it to false, and an exception also stores its
 * message in errorMessage, so callers read both fields once the copy has finished.
 */
package com.selmetix.interfaces.plugin

import android.content.Context
import app.AppContextHolder
import com.blankj.utilcode.util.FileUtils
import util.ThreadUtil
import java.io.File
import java.io.FileOutputStream

class AssetsUtils {

    @Volatile
    @JvmField
    var copySucceeded: Boolean = false

    @JvmField
    var errorMessage: String? = null

    companion object {
        /**
         * One process-wide instance, so copySucceeded and errorMessage are shared by every caller.
         */
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AssetsUtils()
        }

        fun getInstance(): AssetsUtils {
            return sharedInstance
        }
    }

    fun copyAssetsAsync(srcPath: String, dstPath: String) = ThreadUtil.runAsync {
        copySucceeded = true
        copyAssets(AppContextHolder.instance.getContext(), srcPath, dstPath)
    }

    private fun copyAssets(context: Context, srcPath: String, dstPath: String) {
        try {
            var isCopyFile = false
            // An asset path whose listing is empty is copied as a file, while a non-empty listing
            // is treated as a directory whose children are copied one by one.
            val assets = context.assets.list(srcPath) ?: return
            if (assets.isEmpty()) {
                isCopyFile = true
            }
            if (isCopyFile) {
                val file = File(dstPath)
                var isCopySuccess = false
                // The old file at dstPath must be deleted and recreated before writing; if either
                // step fails, the copy is marked failed and nothing is written.
                if (FileUtils.delete(file)) {
                    isCopySuccess = FileUtils.createOrExistsFile(file)
                }
                if (!isCopySuccess) {
                    copySucceeded = false
                    return
                }
                val `is` = context.assets.open(srcPath)
                val fos = FileOutputStream(file)
                val buffer = ByteArray(1024)
                var byteCount: Int
                while (`is`.read(buffer).also { byteCount = it } != -1) {
                    fos.write(buffer, 0, byteCount)
                }
                fos.flush()
                `is`.close()
                fos.close()
            } else {
                val file = File(dstPath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                for (asset in assets) {
                    // At the asset root srcPath is empty, so the child name alone becomes the next
                    // source, for example "wPlugin" rather than "/wPlugin".
                    if (srcPath != "") {
                        copyAssets(context, srcPath + File.separator + asset, dstPath + File.separator + asset)
                    } else {
                        copyAssets(context, asset, dstPath + File.separator + asset)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorMessage = e.message
            copySucceeded = false
        }
    }

    fun copyAssetsSync(srcPath: String, dstPath: String) {
        copySucceeded = true
        copyAssets(AppContextHolder.instance.getContext(), srcPath, dstPath)
    }
}
