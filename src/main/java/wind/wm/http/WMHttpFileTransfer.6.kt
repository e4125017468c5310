package wind.wm.http

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import wind.wm.clouddisk.DownloadResult
import wind.wm.clouddisk.UploadResult2
import wind.wm.util.LogUtil

internal object WMHttpFileTransfer {
    /**
     * 分块顺序下载（支持断点续传）
     */
    suspend fun downloadFileChunk(
        businessType: HttpBusinessType,
        savePath: String,
        fileTag: String,
        fileSize: Long,
        groupId: Int,
        serialNum: Int,
        onPercentCallback: (DownloadResult) -> Unit,
        updateStep: Int,
    ): Result<UploadResult2> {
        return try {
            val targetFile = File(savePath)
            val fileName = targetFile.name
            // 确保目标文件的目录存在
            targetFile.parentFile?.let { parent ->
                if (!parent.exists()) {
                    parent.mkdirs()  // 递归创建目录结构
                }
            }

            // 查找断点位置（检查已存在的分片文件）
            val lastSliceIndex = findResumeSliceIndex(fileTag, targetFile.parentFile!!)
            // Slice indices start at 1, so with no saved slice the download begins at slice 1;
            // otherwise it resumes at the slice after the last saved one.
            var sliceIndex = (lastSliceIndex ?: 0) + 1
            // Each slice is appended to the previous slice file, which is then renamed, so the
            // highest-indexed slice file holds every byte so far. Its length is the resume offset.
            var downloadedBytes = if (lastSliceIndex != null) {
                // 读取现有分片文件大小
                findSliceFile(fileTag, targetFile.parentFile!!, lastSliceIndex)?.length() ?: 0L
            } else {
                0L
            }

            LogUtil.log(_tag, "【查看是否有需要断点续传】>>${if (lastSliceIndex == null) "不存在" else "存在 lastSliceIndex=$lastSliceIndex,downloadedBytes=$downloadedBytes"}"
                    + ">>fileTag=$fileTag>>fileSize=$fileSize>>serialNum=$serialNum")

            // The saved slice file already covers the whole size, so nothing is requested and the
            // slice file becomes the target.
            if (downloadedBytes >= fileSize) {
                // 文件已完整下载，简单重命名目标文件
                findSliceFile(fileTag, targetFile.parentFile!!, lastSliceIndex!!)?.let { sliceFile ->
                    if (sliceFile.exists()) {
                        sliceFile.renameTo(targetFile)
                    }
                }
                LogUtil.log(_tag, "文件已完整下载>>>serialNum=$serialNum")

                updateProgress(fileName, fileTag, 100, onPercentCallback)
                return Result.success(UploadResult2(fileName, fileTag))
            }

            // Starting at -1 lets the first reading, even 0%, pass the step check when updateStep
            // is 1.
            var progress = -1

            // 循环处理分块下载
            while (downloadedBytes < fileSize) {
                LogUtil.log(_tag, "准备下载第${sliceIndex}个切片>>>downloadedBytes=$downloadedBytes>>>serialNum=$serialNum")

                val startTime = System.currentTimeMillis()

                val chunkData = downloadSlice(businessType, fileTag, groupId, serialNum, sliceIndex) { readBytes ->
                    // 切片下载过程中按 updateStep 步长回调进度
                    val percent = ((downloadedBytes + readBytes) * 100 / fileSize).toInt()
                    if (percent - progress >= updateStep) {
                        progress = percent
                        updateProgress(fileName, fileTag, percent, onPercentCallback)
                    }
                }

                // Reports the elapsed time and the number of bytes received for the current
                // address.
                addressSwitcher.reportResult(addressSwitcher.currentAddress(), false, chunkData != null, System.currentTimeMillis() - startTime, chunkData.data?.size?.toLong() ?: 0L)

                val chunkBytes = chunkData.data
                when {
                    chunkBytes != null -> {
                        // 保存分片文件
                        val sliceFile = findSliceFile(fileTag, targetFile.parentFile!!, sliceIndex) ?: File(targetFile.parentFile, "$fileTag.sliceIndex.${sliceIndex}")
                        if (sliceIndex == 1) {
                            // 第一个分片，创建新文件
                            FileOutputStream(sliceFile).use { fos ->
                                fos.write(chunkBytes)
                            }
                        } else {
                            // 追加到已存在的文件
                            val existingSliceFile = findSliceFile(fileTag, targetFile.parentFile!!, sliceIndex - 1)
                            if (existingSliceFile == null || !existingSliceFile.exists()) {
                                // 文件不存在，创建新文件
                                FileOutputStream(sliceFile).use { fos ->
                                    fos.write(chunkBytes)
                                }
                            } else {
                                // Appending and then renaming keeps a single growing file whose
                                // suffix names the last slice written, which is what the resume
                                // lookup relies on.
                                FileOutputStream(existingSliceFile, true).use { fos ->
                                    fos.write(chunkBytes)
                                }

                                // 重命名到新分片文件
                                existingSliceFile.renameTo(sliceFile)
                            }
                        }

                        // Advances by the bytes actually received rather than by a fixed slice
                        // size.
                        downloadedBytes += chunkBytes.size
                        val percent = ((downloadedBytes * 100) / fileSize).toInt()

                        if (percent > progress) {
                            progress = percent
                            updateProgress(fileName, fileTag, percent, onPercentCallback)
                        }

                        // 检查是否下载完成
                        if (downloadedBytes >= fileSize) {
                            sliceFile.renameTo(targetFile)
                            updateProgress(fileName, fileTag, 100, onPercentCallback)
                            return Result.success(UploadResult2(fileName, fileTag))
                        }

                        sliceIndex++
                    }

                    else -> {
                        LogUtil.log(_tag, "分块下载失败>>>${chunkData.errorMessage}>>>sliceIndex=${sliceIndex}>>>serialNum=$serialNum")
                        // The slice file stays on disk, so a later call resumes from it.
                        return Result.failure(Exception(chunkData.errorMessage))
                    }
                }
            }

            // 这行代码理论上不会执行到
            Result.failure(Exception("下载流程异常结束"))
        } catch (e: Exception) {
            LogUtil.log(_tag, "分块下载异常>>>${e.message}>>>serialNum=$serialNum")
            Result.failure(e)
        }
    }

    private const val _tag = "wm_http_disk"
    private var idCounter = 0
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var addressSwitcher: AddressSwitcher
}
