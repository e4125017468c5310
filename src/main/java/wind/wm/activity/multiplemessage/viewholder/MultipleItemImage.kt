/*
 * Shows one image entry inside a forwarded-message list. bindItem picks a local thumbnail path,
 * asks for a download when that path is set but the file is missing, sizes the image view through
 * updateThumbSize and loads the path with Glide. The path comes either from thumbnailTag or from
 * embedded pictureMessage bytes written to disk under the thumb tag of pictureTag. The lazily
 * inflated binding is shared by every method, and a tap opens PhotoPreviewActivity through
 * openPreview. Each step runs inside runCatching, so failures are logged instead of thrown.
 */
package wind.wm.activity.multiplemessage.viewholder

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selmetix.log.log1.Logger
import databinding.ContainerBinding
import databinding.ItemImageBinding
import app.res.DrawableRes2
import wind.net.model.response.BaseInfo
import wind.net.model.response.PictureInfo
import wind.wm.activity.photo.preview.PhotoPreviewActivity
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.util.FileUtil2
import wind.wm.util.FileWriter
import wind.wm.util.ImageSizeCalculator

/**
 * 消息转发的图片消息
 */
class MultipleItemImage(containerBinding: ContainerBinding, itemView: View) : BaseMultipleItem(containerBinding, itemView) {

    /**
     * Inflated once, with attachToRoot false, against the container root. If inflation fails, null
     * is cached and not retried, so later binding!! reads throw inside their own runCatching and
     * are logged.
     */
    override val binding by lazy {
        runCatching { ItemImageBinding.inflate(LayoutInflater.from(itemView.context), containerBinding.root, false) }
            .getOrElse {
                Logger.getInstance()
                    .tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemImage\$binding\$2", it)
                null
            }
    }

    override fun getViewBinding(): ViewBinding? {
        return runCatching { itemBinding() }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemImage", it)
            null
        }
    }

    override fun bindItem(context: Context, model: BaseInfo) {
        runCatching {
            if (model is PictureInfo) {
                // The choice runs in priority order: a non-empty thumbnailTag gives a path under
                // the adapter's conversation id, and non-empty embedded bytes give a path under id
                // 0. Otherwise the path is the empty string. For example, with thumbnailTag empty
                // and pictureMessage non-empty, the path is built from getThumbTag(pictureTag).
                val filePath =
                    if (!model.thumbnailTag.isNullOrEmpty()) WMDiskBridge.getDownloadPath(adapter().conversationId(), model.thumbnailTag.orEmpty(), DownloadType.IMAGE)
                    else if (model.pictureMessage != null && model.pictureMessage!!.isNotEmpty()) {
                        WMDiskBridge
                            .getDownloadPath(0, WMDiskBridge.getThumbTag(model.pictureTag), DownloadType.IMAGE).apply {
                                // Bytes are written only when the file is absent, so binding the
                                // same row again does not rewrite it.
                                if (!FileUtil2.exists(this)) {
                                    FileWriter.writeBytes(this, model.pictureMessage)
                                }
                            }
                    } else ""

                // A download is requested only for a non-empty path whose file is not yet on disk,
                // and it is always keyed by thumbnailTag.
                if (!TextUtils.isEmpty(filePath) && !FileUtil2.exists(filePath)) {
                    onMessageItemDownloadFile(model, model.thumbnailTag.orEmpty(), adapter().conversationId(), WMDataCenter.getLoginUserId(), "", DownloadType.IMAGE)
                }

                // Sizing happens before the Glide request, so the view already has its final
                // layout size when the image arrives.
                updateThumbSize(filePath, model.thumbWidth, model.thumbHeight)

                // Center-crops and then rounds the corners with a 4dp radius. The loading drawable
                // shows until the file loads, and dontAnimate skips the fade-in.
                Glide.with(adapter().getContext()).load(filePath)
                    .placeholder(DrawableRes2.html_loading).dontAnimate()
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))))
                    .into(binding!!.ivImage)

                // Set on every bind, which replaces the previous listener so a tap always uses the
                // model currently bound.
                binding!!.ivImage.setOnClickListener {
                    openPreview(context, this@MultipleItemImage, model, it)
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemImage", it)
        }
    }

    /**
     * Reading the lazy property forces the first inflation here if nothing has touched binding
     * yet.
     */
    fun itemBinding(): ItemImageBinding? {
        return runCatching { binding }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemImage", it)
            null
        }
    }

    /**
     * 更新缩略图宽高
     */
    fun updateThumbSize(thumbPath: String, thumbWidth: Int, thumbHeight: Int) {
        runCatching {
            // Gives up only when a dimension is missing and there is no file to measure. If both
            // dimensions are known, no file read happens here.
            if ((thumbWidth == 0 || thumbHeight == 0) && !FileUtil2.exists(thumbPath)) return@runCatching

            var thumbWidth2 = thumbWidth
            var thumbHeight2 = thumbHeight

            if (thumbWidth == 0 || thumbHeight == 0) {
                // inJustDecodeBounds makes decodeFile read only the image header into outWidth and
                // outHeight, without allocating pixels.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(thumbPath, options)
                thumbWidth2 = options.outWidth
                thumbHeight2 = options.outHeight
            }

            // The calculated size is truncated to Int for the layout params. Assigning
            // layoutParams back makes the view lay out again with the new size.
            val (width, height) = ImageSizeCalculator.calculate(thumbPath, thumbWidth2, thumbHeight2)
            val lp = binding!!.ivImage.layoutParams as ConstraintLayout.LayoutParams
            lp.width = width.toInt()
            lp.height = height.toInt()
            binding!!.ivImage.layoutParams = lp
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemImage", it)
        }
    }

    companion object {

        /**
         * The casts assume a PictureInfo, which holds because the only caller is inside the
         * PictureInfo branch of bindItem. A wrong type would throw and be logged. The thumbnail
         * and picture tags and sizes are copied so the preview can locate the same files.
         */
        private fun openPreview(context: Context, mii: MultipleItemImage, model: BaseInfo, view: View) {
            runCatching {
                PhotoPreviewActivity.open(
                    context,
                    ChatMessageModel(
                        mii.adapter().msgTag(), WMDataCenter.getLoginUserId(), "", (model as PictureInfo).originalSenderId,
                        mii.adapter().conversationId(), "", 1, -1, false
                    ).apply {
                        thumbTag = (model as PictureInfo).thumbnailTag
                        fileTag = (model as PictureInfo).pictureTag
                        thumbWidth = (model as PictureInfo).thumbWidth
                        thumbHeight = (model as PictureInfo).thumbHeight
                    }, false, true
                )
            }.onFailure {
                Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemImage", it)
            }
        }
    }
}
