/*
 * Turns picked images and videos into files ready to send, and makes thumbnails whose pixel sizes
 * are returned. compressFile is the main entry: on the IO dispatcher it sends videos to
 * compressVideo and everything else to compressImage. compressImage either re-encodes once at full
 * JPEG quality or lowers the quality step by step until the output fits a KB limit.
 * getImageThumbnail and getVideoThumbnail both read the width and height from the written file;
 * the video path scales a frame in saveThumbnail and writes it through compressBitmapToFile, which
 * recycles the bitmap it is given. Each method catches Throwable and logs it, so failures show up
 * as a null or false result, or, for the void writers, as a missing file.
 */
package wind.wm.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri

import com.selmetix.log.log1.Logger

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import wind.wm.activity.chat.viewmodel.ChatSettings
import wind.wm.activity.mediapicker.FriendCategoryQueryModel
import wind.wm.activity.mediapicker.WMMediaPickerFileType

object WMCompressUtil {

    /**
     * 压缩图片
     * @param context 上下文
     * @param imageUri 图片路径
     * @param targetPath 压缩后图片保存的路径
     * @param originalSend 是否原图发送
     * @param maxFileSizeKB 压缩后图片的最大大小,单位KB
     */
    fun compressImage(context: Context, imageUri: Uri, targetPath: String, originalSend: Boolean = false, maxFileSizeKB: Int = 100): File? {
        try {
            LogUtil.log("wm_other","compressImage>>>uri=${imageUri},targetPath=${targetPath},originalSend=$originalSend")
            // With originalSend the size limit is ignored and the image is decoded and written
            // once as JPEG at quality 100, so the output is JPEG whatever the source format was.
            if (originalSend) {
                return reencodeImageFullQuality(context,imageUri,targetPath)
            }
            // Failures in here, such as an unreadable stream or a decode error, return null
            // without logging; only throwables that reach the outer catch go to the crash logger.
            try {
                // 获取图片的输入流
                context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
                    // 从输入流中解码图片为Bitmap
                    val image: Bitmap? = BitmapFactory.decodeStream(inputStream) ?: return null
                    val file = File(targetPath)
                    // The old target is removed first so that the exists() check below reflects
                    // only this run: if writeJpegUnderSize deletes or never creates the file, the
                    // method returns null instead of a stale file.
                    if (file.exists()) file.delete()
                    // 将图片压缩为JPEG格式并写入到目标文件
                    image?.let { writeJpegUnderSize(it,file,maxFileSizeKB) }
                    return if (file.exists()) file else null
                } ?: return null
            } catch (e: Exception) {
                return null
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil", t)
            return null
        }
    }

    private fun writeJpegUnderSize(bitmap:Bitmap,targetFile: File, maxFileSizeKB: Int) {
        // Encodes at quality 90, 80, and so on down to 10, keeping each attempt in memory and
        // writing only the last one. That makes at most nine encodings, and if even quality 10 is
        // over the limit, that oversized result is still written. Nothing is reported back;
        // compressImage checks the file instead.
        try {
            // 初始质量值
            var quality = 90
            // 最小质量阈值
            val minQuality = 10
            var imageBytes: ByteArray = ByteArray(0)
            // 循环压缩图片直到文件大小不超过指定大小
            while (true) {
                // 使用ByteArrayOutputStream保存图片数据
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                imageBytes = outputStream.toByteArray()
                // 计算当前文件大小（KB）
                val fileSizeKB = outputStream.size() / 1024
                LogUtil.log("wm_other","Compressing with quality $quality, file size: $fileSizeKB KB")
                // 如果文件大小不超过最大限制，跳出循环
                if (fileSizeKB <= maxFileSizeKB) {
                    break
                }
                // 逐步减小质量以减小文件大小
                quality -= 10
                // 低于最小质量阈值时保留最后一次的压缩结果
                if (quality < minQuality) {
                    break
                }
            }
            // 将最终的ByteArray写入到文件
            try {
                FileOutputStream(targetFile).use { fos ->
                    fos.write(imageBytes)
                    fos.flush()
                }
            } catch (e: IOException) {
                LogUtil.log("wm_other","Error compressing bitmap:${e}")
                // On a write error the partial file is deleted, so compressImage sees no file and
                // returns null.
                targetFile.delete()
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil", t)
        }
    }

    /**
     * 压缩视频
     * @param context 上下文
     * @param videoUri 视频路径
     * @param targetPath 压缩后视频保存的路径
     * @param originalSend 是否原图发送
     */
    private suspend fun compressVideo(context: Context, videoUri: Uri, targetPath: String, originalSend: Boolean): File? {
        // Originals that are not HEVC are copied as they are. Everything else, including HEVC
        // originals, is first copied to a temporary .mp4 in the video directory and then
        // compressed into targetPath.
        return try {
            if (originalSend){
                //原图发送且不是H.265格式时直接复制
                if (!isH265Video(context, videoUri)){
                    return copyUriToFile(context, videoUri,targetPath)
                }
            }
            //临时文件
            val fileName = WMTimeUtil.formatTime(WMTimeUtil.getCurrentTime()) + "_" + ChatSettings.generateId()
            val tempFile = File(FilePathUtil.getVideoDir() + "VID_" + fileName + ".mp4")
            copyUriToFile(context, videoUri, tempFile.absolutePath)
            // Suspends until a listener callback resumes it. onCompleted yields File(targetPath);
            // onFailed rethrows its exception here, where the outer catch logs it and turns it
            // into null. Both callbacks delete the temporary file before resuming.
            return suspendCoroutine { continuation ->
                //执行压缩任务
                vb0.VideoCompressor(tempFile.absolutePath, targetPath)
                    .listener(object : vb0.VideoCompressor.Listener {
                        // Progress updates are ignored.
                        override fun onProgress(progress: Double) {
                        }
                        override fun onFailed(e: Exception) {
                            try {
                                LogUtil.log("wm_chat_message", "compressVideo>>>压缩视频>>>onFailed>>>e:$e")
                                //删除临时文件
                                tempFile.delete()
                                continuation.resumeWithException(e)
                            } catch (t: Throwable) {
                                Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil\$compressVideo\$2\$1", t)
                            }
                        }
                        override fun onCompleted() {
                            try {
                                LogUtil.log("wm_chat_message", "compressVideo>>>压缩视频>>>onCompleted")
                                //删除临时文件
                                tempFile.delete()
                                continuation.resume(File(targetPath))
                            } catch (t: Throwable) {
                                Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil\$compressVideo\$2\$1", t)
                            }
                        }
                    })
                    .start()
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil", t)
            null
        }
    }

    /**
     *
     * 统一压缩文件
     * @param context 上下文
     */
    suspend fun compressFile(
        context: Context,
        uri: Uri,
        type: WMMediaPickerFileType,
        destPath: String,
        originalSend: Boolean
    ): File? {
        return try {
            withContext(Dispatchers.IO) {
                // Exceptions inside the branches become null without logging, and other throwables
                // are logged. Both callees already catch everything themselves and return null.
                try {
                    when (type) {
                        WMMediaPickerFileType.VIDEO -> {
                            compressVideo(context, uri, destPath, originalSend)
                        }
                        else -> {
                            // Images use the default 100 KB limit of compressImage.
                            compressImage(context, uri, destPath, originalSend)
                        }
                    }
                } catch (exception: Exception) {
                    //压缩失败
                    null
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil\$compressFile\$2", t)
                    null
                }
            }
        } catch (t:Throwable){
            Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil", t)
            null
        }
    }

    /**
     * 将指定的bitmap以jpg格式保存到指定的文件路径中
     * @param image 要保存的bitmap
     * @param targetPath 保存的文件路径
     * @param maxSize 压缩后的bitmap大小,单位KB
     */
    fun compressBitmapToFile(image: Bitmap, targetPath: String,maxSize:Int = 20) {
        try {
            // Starts at quality 100 and lowers it only while the integer KB size exceeds maxSize.
            // The qualities tried are 100, 95, ..., 10, 5, 4, 3, 2, 1: steps of 5 down to 5, then
            // steps of 1. The loop stops at 1 even if the result is still too large, and qualities
            // 6 to 9 are never tried.
            val byteArrayOS: ByteArrayOutputStream = ByteArrayOutputStream()
            //质量压缩到100
            image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS)
            //循环判断如果压缩后图片是否大于指定值
            var options = 100
            while (byteArrayOS.toByteArray().size/1024 > maxSize) {
                // Clearing the stream keeps only one encoding in it at a time, which is what both
                // the size check and the final write read.
                byteArrayOS.reset()// 重置baos即清空baos
                when (options) {
                    in 10..100 -> {
                        options -= 5
                    }
                    in 2..5 -> {
                        options--
                    }
                }
                image.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOS)//这里压缩options%，把压缩后的数据存放到baos中
                if (options == 1) {//如果质量压缩已经降到底线1还是大于maxSize K则跳出循环
                    break
                }
            }
            // 将压缩后的图片数据写入文件系统
            val file: File = File(targetPath)
            // Creates any missing parent directories and the file before writing; an existing file
            // is overwritten by FileOutputStream.
            if (!FileUtil2.isFileExists(targetPath)) {
                file.parentFile?.let {
                    if (!it.exists()) {
                        file.parentFile!!.mkdirs()
                    }
                }
                val createTip = file.createNewFile()
                LogUtil.log("wm_chat_message", "创建缩略图文件:$createTip")
            }
            try {
                FileOutputStream(file).use { fos -> fos.write(byteArrayOS.toByteArray()) }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(WMCompressUtil::class.java.name,e)
            } finally {
                // The input bitmap is recycled here whether or not the write succeeded, so callers
                // must not draw or reuse it after this call.
                try {
                    if (!image.isRecycled()) {
                        // 回收图片
                        image.recycle()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(WMCompressUtil::class.java.name,e)
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil", t)
        }
    }

    fun isH265Video(context: Context, videoUri: Uri): Boolean {
        var isH265 = false
        var extractor: MediaExtractor? = null
        // Any failure to open or read the source returns false, so an unreadable video is treated
        // as not HEVC. The extractor is released in every case.
        return try {
            try {
                extractor = MediaExtractor()
                extractor.setDataSource(context, videoUri, null)
                isH265 = hasHevcTrack(extractor)
                LogUtil.log("wm_chat_message","检查当前视频是否是H.265格式,结果："+isH265)
                isH265
            } catch (e: Exception) {
                LogUtil.log("wm_chat_message","检查当前视频是否是H.265格式,error:"+e.message)
                false
            } finally {
                extractor?.release()
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil", t)
            false
        }
    }

    private fun hasHevcTrack(extractor: MediaExtractor): Boolean {
        try {
            //打印所有的轨信息
            val sb = StringBuilder()
            // This first pass only builds a log line of every track's MIME type; the second pass
            // makes the decision.
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                sb.append("mimeType=$mime").append(",")
            }
            LogUtil.log("wm_chat_message","所有轨道信息：$sb")
            //返回是否是H.265格式
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                // One track with MIME video/hevc, whichever track it is, makes the whole file
                // count as H.265.
                if (mime == "video/hevc") {
                    return true
                }
            }
            return false
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil", t)
            return false
        }
    }

    /**
     * 生成缩略图
     * @param context 上下文
     * @param uri     图片的Uri
     * @return 缩略图的信息,first表示图片的宽度,second表示图片的高度
     */
    suspend fun getImageThumbnail(context: Context, uri: Uri, thumbPath: String): Pair<Int,Int>? {
        return try {
            withContext(Dispatchers.IO) {
                try {
                    FriendCategoryQueryModel.createThumbnail(context,uri,thumbPath)
                    // Success is judged only by whether a file exists at thumbPath after
                    // createThumbnail returns.
                    return@withContext if(FileUtil2.isFileExists(thumbPath)){
                        val opts = BitmapFactory.Options()
                        // inJustDecodeBounds reads only the header, so the width and height are
                        // filled in without allocating pixels, and the pair comes from opts. If
                        // the file cannot be decoded, BitmapFactory sets the sizes to -1.
                        opts.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(thumbPath, opts)
                        LogUtil.log("wm_chat_message","获取缩略图>>>完成>>>文件大小:${FileUtil2.formatFileSize(File(thumbPath).length().toInt())},尺寸=(${opts.outWidth},${opts.outHeight}),Path=$thumbPath")
                        Pair(opts.outWidth,opts.outHeight)
                    }else null
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil\$getImageThumbnail\$2", t)
                    null
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil", t)
            null
        }
    }

    /**
     * 生成视频缩略图
     * @param context 上下文
     * @param uri     视频的Uri
     * @return 缩略图的信息,first表示图片的宽度,second表示图片的高度
     */
    suspend fun getVideoThumbnail(context: Context, uri: Uri, thumbPath: String): Pair<Int,Int>? {
        return try {
            withContext(Dispatchers.IO) {
                try {
                    val media = MediaMetadataRetriever()
                    try {
                        // frameAtTime with no argument picks a representative frame. A null frame
                        // means no thumbnail is written by this call.
                        media.setDataSource(context, uri)
                        media.frameAtTime?.let {
                            saveThumbnail(it,thumbPath,300,300)
                        }
                    } catch (e: Exception) {
                        LogUtil.log("wm_chat_message", "getVideoThumbnail>>>error:$e")
                    } finally {
                        try {
                            media.release()
                        } catch (e: RuntimeException) { }
                    }
                    // The result comes from whatever file exists at thumbPath when this line runs.
                    return@withContext if(FileUtil2.isFileExists(thumbPath)){
                        val opts = BitmapFactory.Options()
                        opts.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(thumbPath, opts)
                        Pair(opts.outWidth,opts.outHeight)
                    }else null
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil\$getVideoThumbnail\$2", t)
                    null
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil", t)
            null
        }
    }

    private fun copyUriToFile(context: Context, fileUri: Uri, targetPath: String): File? {
        try {
            // A null stream returns null before the target is deleted. Any exception during the
            // copy returns null without logging.
            val inputStream = context.contentResolver.openInputStream(fileUri) ?: return null
            val outFile = File(targetPath)
            if (outFile.exists()) {
                outFile.delete()
            }
            //使用文件输出流写入文件
            inputStream.use { FileOutputStream(outFile).use { outputStream ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
            } }
            return outFile
        } catch (e: Exception) {
            return null
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil", t)
            return null
        }
    }

    private fun reencodeImageFullQuality(context: Context, imageUri: Uri, targetPath: String): File? {
        return try {
                // Unlike compressImage's loop, there is no size limit here: a single encode at
                // quality 100. A null stream or an undecodable image returns null.
                context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
                    val image: Bitmap? = BitmapFactory.decodeStream(inputStream) ?: return null
                    val outFile = File(targetPath)
                    if (outFile.exists()) {
                        outFile.delete()
                    }
                    //使用文件输出流写入文件
                    FileOutputStream(outFile).use { outputStream ->
                        image?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream.flush()
                    }
                    return outFile
                } ?: return null
        } catch (e: Exception) {
            null
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil", t)
            null
        }
    }


    private fun saveThumbnail(bitmap: Bitmap, targetPath: String,requestW: Int,requestH:Int) {
        try {
            // scale is the larger of the two side ratios against the requested box, so the
            // thumbnail fits inside it and keeps its aspect ratio. With 300 by 300, a 1920x1080
            // frame gives 1920/300 = 6.4 and 1080/300 = 3.6, so scale is 6.4 and the thumbnail is
            // 300x168. For landscape frames the width is divided by requestH and the height by
            // requestW, which matters only when the box is not square.
            var scale = 1.0
            var thWidth = bitmap.width
            var thHeight = bitmap.height
            scale = if (bitmap.width > bitmap.height) {
                val _scale = bitmap.width / requestH.toDouble()
                val _scaleH = bitmap.height / requestW.toDouble()
                if (_scaleH > _scale) {
                    _scaleH
                } else {
                    _scale
                }
            } else {
                val _scale = bitmap.height / requestH.toDouble()
                val _scaleW = bitmap.width / requestW.toDouble()
                if (_scaleW > _scale) {
                    _scaleW
                } else {
                    _scale
                }
            }
            // Frames that already fit inside the box keep their size; nothing is scaled up.
            if (scale > 1) {
                //压缩缩略图尺寸
                thWidth = (bitmap.width / scale).toInt()
                thHeight = (bitmap.height / scale).toInt()
            }
            //生成缩略图
            val thumbnailBitmap = ThumbnailUtils.extractThumbnail(bitmap, thWidth, thHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
            //缩略图好像过大,继续压缩
            compressBitmapToFile(thumbnailBitmap, targetPath)
            // The check avoids recycling the frame a second time when ThumbnailUtils has already
            // recycled it.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMCompressUtil", t)
        }
    }


}
