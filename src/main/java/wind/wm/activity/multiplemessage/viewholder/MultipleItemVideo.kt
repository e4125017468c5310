/*
 * Binds one video entry of a merged message and opens a preview when its thumbnail is tapped.
 * bindData first sets the duration text and then resolves a local thumbnail path. That path is
 * either the download path for thumbnailTag in the adapter's conversation, or a file made from the
 * picMessage bytes. A download is requested when the resolved file is missing. Glide then loads
 * the path, center-cropped with rounded corners, and a click listener is attached. The click
 * builds a ChatMessageModel from the VideoInfo plus the adapter's tag and conversation id. Each
 * method logs and swallows any Throwable.
 */
package wind.wm.activity.multiplemessage.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selmetix.log.log1.Logger
import app.config.getString
import app.res.DrawableRes2
import app.res.StringRes2
import app.databinding.ContainerBinding
import app.databinding.VideoItemBinding
import wind.net.model.response.BaseInfo
import wind.net.model.response.VideoInfo
import wind.wm.activity.photo.preview.PhotoPreviewActivity
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.util.FileUtil2
import wind.wm.util.FileWriter

/**
 * 合并消息中的视频条目，显示缩略图与时长，点击进入预览
 */
class MultipleItemVideo(containerBinding: ContainerBinding, itemView: View) :
    BaseMultipleItem(containerBinding, itemView) {
    /**
     * Same lazy, non-attached inflation as the other items; if inflation throws, the cached value
     * stays null.
     */
    val itemBinding by lazy {
        try {
            VideoItemBinding.inflate(
                LayoutInflater.from(itemView.context),
                containerBinding.root,
                false
            )
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(
                "wind.wm.activity.multiplemessage.viewholder.MultipleItemVideo\$binding\$2",
                t
            )
            null
        }
    }

    /**
     * item is the bound instance and supplies the adapter's message tag and conversation id. The
     * launch gets a fresh model carrying the video's thumbnail, file tag, size and duration.
     */
    private fun onThumbnailClick(context: Context, item: MultipleItemVideo, model: BaseInfo, view: View) {
        try {
            PhotoPreviewActivity.launch(
                context,
                ChatMessageModel(
                    item.adapter.getMsgTag(),
                    WMDataCenter.loginUserId,
                    "",
                    (model as VideoInfo).originalSenderId,
                    item.adapter.getConversationId(),
                    "",
                    24,
                    -1,
                    false
                ).apply {
                    // The cast in the constructor arguments smart-casts model to VideoInfo for
                    // this block. If model is any other type, the resulting ClassCastException is
                    // logged and nothing is launched.
                    thumbTag = model.thumbnailTag
                    fileTag = (model).videoTag
                    thumbWidth = (model).thumbWidth
                    thumbHeight = (model).thumbHeight
                    // The video duration is converted to Int.
                    mediaDuration = (model).videoDuration.toInt()
                },
                false,
                true
            )
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemVideo", t)
        }
    }

    /**
     * Exposes itemBinding to the base class; it is null when inflation failed.
     */
    override val binding: ViewBinding?
        get() {
            return try {
                itemBinding
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemVideo", t)
                null
            }
        }

    override fun bindData(context: Context, model: BaseInfo) {
        try {
            // Models that are not videos are ignored, and the entry is left as it was.
            if (model !is VideoInfo) {
                return
            }
            setDurationText(model.videoDuration.toInt())
            // 加载缩略图
            var thumbUrl = ""
            val thumbTag = model.thumbnailTag
            val byteMessage = model.picMessage
            // A thumbnail tag takes priority. The stored bytes are used only when there is no tag
            // and picMessage is non-empty.
            if (!thumbTag.isNullOrEmpty()) {
                thumbUrl = WMDiskBridge.getDownloadPath(
                    adapter.getConversationId(),
                    model.thumbnailTag.orEmpty(), DownloadType.IMAGE)
            } else if (byteMessage != null) {
                // 没有缩略图标识时，把消息自带的缩略图数据写入本地文件
                if (byteMessage.isNotEmpty()) {
                    // The bytes go to a path built from the video tag, with 0 passed where the
                    // conversation id goes elsewhere. The file is written only if it is absent, so
                    // binding again does not rewrite it.
                    val file = WMDiskBridge.getDownloadPath(0,
                        WMDiskBridge.getThumbTag(model.videoTag.orEmpty()), DownloadType.IMAGE)
                    thumbUrl = file
                    if (!FileUtil2.exists(file)) {
                        FileWriter.writeBytes(file, byteMessage)
                    }
                }
            }
            // Runs only when a path was resolved but no file exists there yet. An empty path skips
            // the download, and Glide is then asked to load an empty string.
            if (!TextUtils.isEmpty(thumbUrl) && !FileUtil2.exists(thumbUrl)) {
                onMessageItemDownloadFile(
                    model,
                    model.thumbnailTag.orEmpty(),
                    adapter.getConversationId(),
                    WMDataCenter.loginUserId,
                    "",DownloadType.IMAGE
                )
            }
            // Glide uses the adapter's context. The placeholder shows while loading, and
            // dontAnimate skips the crossfade. CenterCrop runs before RoundedCorners, so the 4 dp
            // corners (converted to pixels) are cut from the cropped image.
            Glide.with(adapter.getContext()).load(thumbUrl).placeholder(DrawableRes2.html_loading)
                .dontAnimate().apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(SizeUtils.dp2px(4f))
                )
            ).into(itemBinding!!.c)
            // 注册点击侦听事件
            itemBinding!!.c.setOnClickListener {
                // The listener is replaced on every bind, so a tap always uses the model from the
                // latest bind.
                onThumbnailClick(context,this,model,it)
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemVideo", t)
        }
    }

    //设置视频时长
    private fun setDurationText(duration: Int) {
        try {
            // A zero duration hides b entirely rather than showing a zero time.
            if (duration != 0) {
                // Hours are folded into minutes. For 3725 s, minutes is 62 and seconds is 5. Under
                // one minute, only seconds are passed to im_chat_temp86. For 45 s, that is 45.
                val minutes = duration / 60
                val seconds = duration % 60
                if (minutes > 0) {
                    // im_chat_temp85 receives two arguments, minutes then seconds, in that order.
                    itemBinding!!.b.text = getString(StringRes2.im_chat_temp85).format(
                        minutes, seconds
                    )
                } else {
                    itemBinding!!.b.text = getString(StringRes2.im_chat_temp86).format(
                        seconds
                    )
                }
                itemBinding!!.b.visibility = View.VISIBLE
            } else {
                itemBinding!!.b.visibility = View.GONE
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemVideo", t)
        }
    }
}
