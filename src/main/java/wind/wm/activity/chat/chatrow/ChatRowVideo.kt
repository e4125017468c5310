/*
 * Shows a video message row by picking a local thumbnail path, sizing the thumbnail view, showing
 * the duration and loading the image with Glide. A download progress bar is driven from
 * WMDataCenter.progressMap. For status SUCCESS the path comes from WMDiskBridge, and a missing
 * file is either written from the message's embedded bytes or handed to startDownload. For other
 * statuses the path stored in the temp JSON is preferred. update derives the progress key from
 * that same temp JSON, and each method catches and logs its own failures.
 */
package wind.wm.activity.chat.chatrow

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selmetix.log.log1.Logger

import res.DrawableRes

import databinding.BaseRowBinding
import databinding.VideoRowBinding

import wind.wm.activity.chat.viewmodel.ImageCacheInfo
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.util.FileUtil2
import wind.wm.util.FileWriter
import wind.wm.util.ImageSizeCalculator
import wind.wm.util.LogUtil

class ChatRowVideo(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {

    /**
     * Set by addContentView; if inflation failed, later uses throw and are caught by each method's
     * handler.
     */
    private lateinit var binding: VideoRowBinding

    override fun addContentView(parent: ViewGroup) {
        try {
            // Inflated with attachToRoot false, then added to the parent explicitly.
            binding = VideoRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            parent.addView(binding.root)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ChatRowVideo::class.java.name, e)
        }
    }

    override fun bindContent2() {
        try {
            val thumbPath = when (model.msgStatus) {
                ChatMessageStatus.SUCCESS -> {
                    // An empty thumbTag yields an empty path, which also skips the missing-file
                    // check below.
                    val path = if (model.thumbTag.isNullOrEmpty()) {
                        String()
                    } else {
                        WMDiskBridge.getLocalFilePath(model.conversationId, model.thumbTag!!, DownloadType.IMAGE)
                    }
                    // Local thumbnail missing: write it from the message bytes or download it
                    if (!TextUtils.isEmpty(path) && !FileUtil2.isFileExists(path)) {
                        // Paths ending in "-stream" are rebuilt from videoInfo.picMessage instead
                        // of being downloaded.
                        if (path.endsWith("-stream")) {
                            LogUtil.log("wm_cloud_disk_local", "byteArray转file>>>ChatRowVideo>>>thumbPath=$path")

                            val picMessage = model.messageInfo?.videoInfo?.picMessage
                            FileWriter.writeBytes(path, picMessage)
                        } else {
                            startDownload()
                        }
                    }
                    // The path is returned even when the file was only just requested, so it may
                    // not exist yet when Glide loads it.
                    path
                }
                else -> {
                    // When temp is present, a parse failure or a missing thumbPath gives an empty
                    // path without falling back to thumbTag.
                    if (!model.temp.isNullOrEmpty()) {
                        runCatching {
                            GsonUtils.fromJson(model.temp, ImageCacheInfo::class.java)
                        }.getOrNull()?.thumbPath ?: String()
                    } else if (model.thumbTag.isNullOrEmpty()) {
                        String()
                    } else {
                        WMDiskBridge.getLocalFilePath(model.conversationId, model.thumbTag!!, DownloadType.IMAGE)
                    }
                }
            }

            applyThumbSize(thumbPath)

            updateDuration()

            // The thumbnail is center-cropped with 4dp rounded corners, and dontAnimate turns off
            // the transition when the placeholder is replaced.
            Glide.with(context)
                .load(thumbPath)
                .placeholder(DrawableRes.html_loading)
                .dontAnimate()
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(SizeUtils.dp2px(4f))
                        )
                )
                .into(binding.ivThumb)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ChatRowVideo::class.java.name, e)
        }
    }

    fun updateDuration() {
        try {
            // The minutes field is mediaDuration / 60 % 60 and the seconds field is mediaDuration % 60, so
            // 125 shows "02:05". Durations of an hour or more get a leading hours field, so 3725 shows "1:02:05".
            if (model.mediaDuration != 0) {
                val hours = model.mediaDuration / 3600
                val seconds = model.mediaDuration / 60 % 60
                val minutes = model.mediaDuration % 60
                binding.tvDuration.text = if (hours > 0) {
                    String.format("%d:%02d:%02d", hours, seconds, minutes)
                } else {
                    String.format("%02d:%02d", seconds, minutes)
                }
                binding.tvDuration.visibility = View.VISIBLE
            } else {
                // A zero duration hides the label instead of showing 00:00.
                binding.tvDuration.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ChatRowVideo::class.java.name, e)
        }
    }

    private fun applyThumbSize(thumbPath: String) {
        try {
            var width = model.thumbWidth
            var height = model.thumbHeight
            // Sizing needs both sizes from the model or an existing file; otherwise the view keeps
            // the layout size it already had.
            if ((width != 0 && height != 0) || FileUtil2.isFileExists(thumbPath)) {
                // Read the image bounds from the file when the model has no size
                if (width == 0 || height == 0) {
                    val options = BitmapFactory.Options()
                    // inJustDecodeBounds reads only the dimensions without allocating pixels; if
                    // decoding fails, outWidth and outHeight are -1.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(thumbPath, options)
                    width = options.outWidth
                    height = options.outHeight
                }
                val (viewWidth, viewHeight) = ImageSizeCalculator.calculate(thumbPath, width, height)
                // The cast requires ivThumb to sit in a ConstraintLayout; a ClassCastException
                // here is caught and logged.
                val layoutParams = binding.ivThumb.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = viewWidth.toInt()
                layoutParams.height = viewHeight.toInt()
                binding.ivThumb.layoutParams = layoutParams
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ChatRowVideo::class.java.name, e)
        }
    }

    fun updateProgress(key: String) {
        try {
            val downloadProgress = WMDataCenter.progressMap.get(key)
            // A null value means no progress is recorded for the key and 100 means finished, so
            // both hide the group; a value of 40 shows the bar at 40.
            val progress = if (downloadProgress == null || downloadProgress == 100) View.GONE else View.VISIBLE
            binding.groupProgress.visibility = progress
            binding.progressBar.progress = downloadProgress ?: 0
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ChatRowVideo::class.java.name, e)
        }
    }

    override fun update(updateModel: ChatMessageModel) {
        try {
            super.update(updateModel)
            // Progress is keyed by the video path derived from the cached thumbnail path
            val keyword = runCatching {
                GsonUtils.fromJson(model.temp, ImageCacheInfo::class.java)
            }.getOrNull()?.thumbPath?.replace("Image", "Video")?.replace("IMG_", "VID_")?.replace(".jpg", ".mp4").orEmpty()
            updateProgress(keyword)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ChatRowVideo::class.java.name, e)
        }
    }
}
