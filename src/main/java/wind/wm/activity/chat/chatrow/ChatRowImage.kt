/*
 * Renders an image chat message as a rounded, center-cropped thumbnail inside the base row.
 * bindContent2 picks a local thumbnail path based on the message status and may first write
 * preview bytes to disk; adjustSize then sizes the view, and loadThumb passes the path to Glide.
 * update runs the base update and repeats that binding only when needsRebind finds a changed
 * status, thumbTag, temp or thumbnail size. loadedThumbPath is the state kept between binds, so an
 * unchanged target skips a new Glide request.
 */
package wind.wm.activity.chat.chatrow

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.DrawableRes2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selmetix.log.log1.Logger
import databinding.BaseRowBinding
import databinding.ChatRowImageBinding
import wind.wm.activity.chat.viewmodel.ImageCacheInfo
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.model.ChatMessageModel
import wind.wm.util.FileUtil2
import wind.wm.util.FileWriter
import wind.wm.util.ImageSizeCalculator
import wind.wm.util.LogUtil

/**
 * 图片消息行。
 *
 * - 缩略图路径由 [ChatMessageModel.thumbTag] 经 [WMDiskBridge] 解析，未发送成功时优先取 [ChatMessageModel.temp] 中缓存的 [ImageCacheInfo]。
 * - 发送成功但缩略图文件不存在时：`-stream` 路径将消息内的预览图字节写入该路径，否则刷新气泡。
 */
internal class ChatRowImage(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {

    /**
     * Set by addContentView and read by every other method, so content binding must come after the
     * content view has been inflated.
     */
    lateinit var binding: ChatRowImageBinding

    /** 上次交给 Glide 加载的缩略图路径，用于跳过重复加载。 */
    private var loadedThumbPath: String? = null

    /**
     * Inflates the image layout without attaching it, then adds its root to parent itself; a
     * failure is only logged and leaves binding uninitialized.
     */
    override fun addContentView(parent: ViewGroup) {
        runCatching {
            binding = ChatRowImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowImage", it) }
    }

    override fun bindContent2() {
        runCatching {
            val thumbPath = when (model.msgStatus) {
                ChatMessageStatus.SUCCESS -> {
                    val path = if (model.thumbTag.isNullOrEmpty())
                        ""
                    else
                        WMDiskBridge.getLocalFilePath(model.conversationId, model.thumbTag!!, DownloadType.IMAGE)
                    // The repair runs only for a resolved path whose file is missing. A "-stream"
                    // path is filled from the message's embedded preview bytes, so the exists
                    // check below can find the file in this same pass. Any other path asks the
                    // bubble to refresh instead.
                    if (!TextUtils.isEmpty(path) && FileUtil2.exists(path).not()) {
                        if (path.endsWith("-stream")) {
                            LogUtil.log(
                                "wm_cloud_disk_local",
                                "byteArray转file>>>ChatRowImage>>>thumbPath=${path}"
                            )
                            val byteArray = model.messageInfo?.pictureInfo?.pictureMessage
                            FileWriter.write(path, byteArray)  //保存预览图文件
                        } else {
                            refreshBubble()
                        }
                    }
                    // The path is returned even if the file is still missing; hasThumb below
                    // decides how it is used.
                    path
                }
                else -> {
                    val temp = model.temp
                    // When temp is set, its JSON alone decides the path, even if thumbTag is also
                    // present; a parse failure yields an empty string rather than falling back to
                    // thumbTag.
                    if (temp.isNullOrEmpty().not()) {
                        runCatching { GsonUtils.fromJson(temp, ImageCacheInfo::class.java) }
                            .getOrNull()?.thumbPath.orEmpty()

                    } else {
                        if (model.thumbTag.isNullOrEmpty())
                            ""
                        else
                            WMDiskBridge.getLocalFilePath(model.conversationId, model.thumbTag!!, DownloadType.IMAGE)
                    }
                }
            }

            // Sizing happens only when the file is on disk; loadThumb still runs either way,
            // receiving null for a missing file.
            val hasThumb = FileUtil2.exists(thumbPath)
            if (hasThumb) adjustSize(thumbPath)
            loadThumb(thumbPath, hasThumb)
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowImage", it) }
    }

    /**
     * 加载缩略图；缩略图文件不存在时以 null 交给 Glide。
     */
    fun loadThumb(thumbPath: String, thumbExists: Boolean) {
        runCatching {
            // Null stands for a missing file, so two binds that both lack a file count as the same
            // target and the second issues no request.
            val target = if (thumbExists) thumbPath else null
            if (target == loadedThumbPath) return@runCatching  // 路径未变，避免重复加载
            loadedThumbPath = target

            // Each request center-crops before rounding the corners with a 4 dp radius, and
            // disables Glide's transition animation.
            Glide.with(context)
                .load(target)
                .placeholder(DrawableRes2.html_loading)
                .dontAnimate()
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(SizeUtils.dp2px(4f))
                    )
                )
                .into(binding.thumbImage)
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowImage", it) }
    }

    /**
     * 仅当状态、缩略图（thumbTag / temp）或尺寸变化时，才需要重绑内容（Glide / adjustSize）。
     */
    fun needsRebind(updateModel: ChatMessageModel): Boolean = runCatching {
        // Compares the bound model with the incoming one field by field; if the comparison throws,
        // the failure is logged and false is returned, so no rebind happens.
        model.msgStatus != updateModel.msgStatus
            || model.thumbTag != updateModel.thumbTag
            ||model.temp != updateModel.temp
            ||
                model.thumbWidth != updateModel.thumbWidth ||
                model.thumbHeight != updateModel.thumbHeight
    }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowImage", it) }
        .getOrDefault(false)

    /**
     * Called only after the thumbnail file was found; the message's width and height are used as
     * they are unless either one is zero.
     */
    fun adjustSize(thumbPath: String) {
        runCatching {
            var thumbWidth = model.thumbWidth
            var thumbHeight = model.thumbHeight

            // Zero dimensions need the file to measure them; without the file the view keeps its
            // current layout params.
            if ((thumbWidth == 0 || thumbHeight == 0) && FileUtil2.exists(thumbPath).not()) return@runCatching

            if (thumbWidth == 0 || thumbHeight == 0) {
                // inJustDecodeBounds makes decodeFile read only the image header, filling outWidth
                // and outHeight without allocating pixels; an unreadable file leaves both at -1.
                BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                    BitmapFactory.decodeFile(thumbPath, this)
                    thumbWidth = outWidth
                    thumbHeight = outHeight
                }
            }
            // The calculator's pair is truncated to whole pixels for the view's width and height.
            val sizes = ImageSizeCalculator.calculate(thumbPath, thumbWidth, thumbHeight)
            val lp = binding.thumbImage.layoutParams as ConstraintLayout.LayoutParams
            lp.width = sizes.first.toInt()
            lp.height = sizes.second.toInt()
            binding.thumbImage.layoutParams = lp
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowImage", it) }
    }

    /**
     * The base update runs first, then content is rebound only when needsRebind reports a change,
     * which avoids repeating Glide loading and sizing on unrelated updates.
     */
    override fun update(updateModel: ChatMessageModel) {
        runCatching {
            super.update(updateModel)
            // 内容相关字段未变化时跳过重绑
            if (needsRebind(updateModel)) bindContent2()
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowImage", it) }
    }
}
