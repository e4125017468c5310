/*
 * Sends a one-off warning report for a tag: a description file is written, zipped together with
 * today's log folder and uploaded through CrashHandler. reportOnce drives the chain: it checks a
 * per-tag, per-user timestamp in ConfigStore, records the new time, writes the file through
 * ThreadUtil and zips and uploads from that write's callback. Reports for the same tag and user
 * are limited to one per 24 hours.
 */
package eagle.report

import app.config.ConfigStore
import app.config.ThreadUtil
import base.AppContextHolder
import callback.BundleCallback
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.selmetix.log.crash.CrashHandler
import com.selmetix.log.log2.WLog2
import com.selmetix.sky.SkyProcessor
import com.selmetix.util.WindFileUtil
import java.io.File

internal object EagleLogReporter {

    fun reportOnce(tag: String, description: String) {
        if (!shouldReportTag(tag)) {
            return
        }
        // The time is stored before the asynchronous write starts, so a second call within the
        // window is skipped even if this one has not finished.
        saveReportTime(tag)
        writeDescriptionAsync(tag, description) { descriptionFile ->
            zipAndReport(descriptionFile)
        }
    }

    fun shouldReportTag(tag: String): Boolean {
        // The key joins the tag with the current user id, so each user has their own throttle; 0
        // means never reported. The window is 24 * 3600 * 1000 = 86,400,000 ms: a tag last sent 23
        // hours ago gives false, one sent 25 hours ago gives true.
        val latestTimestamp = ConfigStore.getInstance().getLong("_EagleBusiness_tag_${tag}_${SkyProcessor.getInstance().getUserId()}", 0L)
        //用户当前日志未被上报或者上一次上报时间距离当前时间1天对才上报
        return if(latestTimestamp == 0L || (System.currentTimeMillis() - latestTimestamp)  > 24 * 3600 * 1000L){
            true
        } else {
            false
        }
    }

    fun saveReportTime(tag: String) {
        ConfigStore.getInstance().putLong("_EagleBusiness_tag_${tag}_${SkyProcessor.getInstance().getUserId()}", System.currentTimeMillis())
    }

    /***
     * 写描述文件
     */
    fun writeDescriptionAsync(tag: String, description: String, callback: BundleCallback<File>) {
        // The work is handed to ThreadUtil.execute, so the callback, and zipAndReport with it,
        // runs there rather than on the caller's thread.
        ThreadUtil.execute {
            val descriptionFolder = File(WindFileUtil.getAppFileDir(), "eagles")
            if (FileUtils.createOrExistsDir(descriptionFolder)) {
                val descriptionFile = File(descriptionFolder, "$tag.txt")
                // Any existing tag file is replaced; the callback fires only if the folder, the
                // file and the write all succeed, otherwise nothing is reported.
                if (FileUtils.createFileByDeleteOldFile(descriptionFile)) {
                    if (FileIOUtils.writeFileFromString(descriptionFile, "$tag : \n$description")) {
                        callback.fun1(descriptionFile)
                    }
                }
            }
        }
    }

    fun zipAndReport(descriptionFile: File) {
        // Without a log folder for today, nothing is zipped or sent.
        val logFileDir = WLog2.getTodayDir(AppContextHolder.getAppContext()) ?: return
        // eagle.zip lives beside the description file and is removed first so the archive holds
        // only this report.
        val zipFile = File(descriptionFile.parentFile, "eagle.zip")
        if (zipFile.exists()) {
            FileUtils.delete(zipFile)
        }
        val targetFiles = mutableListOf<File>()
        targetFiles.add(logFileDir)
        targetFiles.add(descriptionFile)
        if (ZipUtils.zipFiles(targetFiles, zipFile)) {
            // The zip is deleted in the upload callback, whatever result it passes.
            CrashHandler.reportZipToEagle("warn", zipFile) { _ ->
                FileUtils.delete(zipFile)
            }
        }
    }
}
