/*
 * Shows the images picked for option AI pricing as up to six thumbnails followed by an add slot,
 * and tracks each image's upload state. The backing list holds a null entry at its end that binds
 * as the add button; addItem inserts images before it, and the delete handlers remove entries and
 * rebind everything. Each thumbnail's look follows its model: no uploaded URL shows a spinner, an
 * uploaded URL shows delete and preview, and a failed flag shows delete and retry. Retry
 * compresses and uploads again through ImageCompressor, whose callback writes into the model and
 * calls refreshItem. getUploadedUrls gathers the finished URLs once no upload is pending.
 */
package com.selmetix.bondmarketimpl.option

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.base.BaseActivity
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.bondmarketimpl.option.view.OptionAIPricingImageFromFragment
import com.selmetix.bondmarketimpl.option.view.PhotoPreview
import com.selmetix.log.log1.Logger
import welmevan.databinding.OptionImageItemBinding
import model.OptionImageModel
import resources.BondResources
import resources.BondStrings
import utils.ResourceUtils
import utils.ToastUtils

/**
 * Needs the hosting activity for its fragment manager, content resolver and resources, and to
 * start the preview screen.
 */
class OptionAIPricingImageAdapter(private val activity: BaseActivity) :
    RecyclerView.Adapter<OptionAIPricingImageAdapter.ImageViewHolder>() {
    /**
     * Image models in display order, with a null entry as the trailing add slot, so an empty
     * picker has size 1 and a full one has size 7.
     */
    private val items = mutableListOf<OptionImageModel?>(null)
    /**
     * One picker dialog is kept for the adapter's lifetime; onAddClicked shows it and
     * dismissFragment closes it.
     */
    private val imageFromFragment = OptionAIPricingImageFromFragment()

    /**
     * Every view type gets the same item layout; what shows depends only on the bound model.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(OptionImageItemBinding.inflate(LayoutInflater.from(parent.context)))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        try {
            // At most six images; the slot after the sixth is hidden
            if (position > 5) {
                holder.binding.imageView.isVisible = false

            } else {
                holder.binding.imageView.isVisible = true

                // getOrNull makes any position past the list bind as the add slot instead of
                // throwing.
                val item = items.getOrNull(position)

                // The null entry is the add slot: only the image view shows, with the add icon,
                // and tapping it opens the picker.
                if (item == null) {
                    holder.binding.deleteButton.isVisible = false
                    holder.binding.loadingView.isVisible = false
                    holder.binding.retryButton.isVisible = false

                    holder.binding.imageView.background = ResourceUtils.getDrawable(BondResources.add_black)
                    holder.binding.imageView.setOnClickListener(this@OptionAIPricingImageAdapter::onAddClicked)
                } else {
                    // Clears the add listener a recycled holder may still carry; the uploaded
                    // branch below sets the preview listener again.
                    holder.binding.imageView.setOnClickListener(null)
                    // Decodes the local image on every bind; a decode failure leaves a null
                    // background.
                    holder.binding.imageView.background = uriToDrawable(item.uri)

                    // An uploaded URL means the upload finished, so the image can be deleted or
                    // previewed; without one it is still uploading and a spinner shows.
                    if (item.uploadedUrl != null) {
                        holder.binding.deleteButton.isVisible = true
                        // The lambda keeps the position from this bind; the delete handlers call
                        // notifyDataSetChanged, which rebinds every holder with current positions.
                        holder.binding.deleteButton.setOnClickListener { view ->
                            onDeleteUploadedClicked(position, view)
                        }
                        holder.binding.loadingView.isVisible = false
                        holder.binding.imageView.setOnClickListener { view ->
                            onPreviewClicked(item, view)
                        }
                    } else {
                        holder.binding.deleteButton.isVisible = false
                        holder.binding.loadingView.isVisible = true
                    }

                    // Checked after the URL, so a failed flag overrides the spinner with delete
                    // and retry buttons, and delete goes to the uploading handler.
                    if (item.failed) {
                        holder.binding.deleteButton.isVisible = true
                        holder.binding.deleteButton.setOnClickListener { view ->
                            onDeleteUploadingClicked(position, view)
                        }
                        holder.binding.loadingView.isVisible = false
                        holder.binding.retryButton.isVisible = true
                        holder.binding.retryButton.setOnClickListener { view ->
                            onRetryUploadClicked(holder, item, view)
                        }
                    } else {
                        // Hidden in every non-failed case so a recycled holder does not keep a
                        // retry button.
                        holder.binding.retryButton.isVisible = false
                    }
                }
            }
        } catch (t: Throwable) {
            // Binding errors are logged and swallowed, which can leave the holder partly updated.
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter", t)
        }
    }

    /**
     * Ranges from 1, with only the add slot, to 7, with six images and the hidden slot.
     */
    override fun getItemCount(): Int {
        try {
            return items.size
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter", t)
            return 0
        }
    }

    fun addItem(item: OptionImageModel) {
        try {
            // A list of seven entries is full, so further images are ignored.
            if (items.size >= 7) return
            // Insert before the trailing add slot
            val start = items.size - 1
            items.add(start, item)

            // Reaching seven entries means the sixth image was just added. For example, with five
            // images, start is 5, so the new image is inserted at 5 and position 6, now the add
            // slot, is rebound and hidden.
            if (items.size == 7) {
                notifyItemInserted(start)
                notifyItemChanged(start + 1)
            } else {
                notifyItemInserted(start)
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter", t)
        }
    }

    /**
     * Finds the model by indexOf, which compares with OptionImageModel's equals, and rebinds just
     * that row; a model no longer in the list is ignored, so a late upload callback for a deleted
     * image changes nothing on screen.
     */
    fun refreshItem(item: OptionImageModel) {
        try {
            val index = items.indexOf(item)
            if (index >= 0) notifyItemChanged(index)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter", t)
        }
    }

    fun dismissFragment() {
        try {
            imageFromFragment.dismiss()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter", t)
        }
    }

    /**
     * Returns uploaded URLs in display order, skipping the add slot and failed images. If any
     * image is still uploading, with no URL and not failed, the thrown exception is logged and
     * null is returned, so null means not ready rather than no images. For example, [done, failed,
     * null] gives one URL, while [done, uploading, null] gives null.
     */
    fun getUploadedUrls(): List<String>? {
        try {
            val ret = mutableListOf<String>()

            for (item in items) {
                val uploadedImage = item?.uploadedUrl
                if (uploadedImage != null) {
                    ret.add(uploadedImage)

                } else if (item != null && !item.failed) {
                    throw Exception(ResourceUtils.getString(BondStrings.bond_option_image_uploading))
                }
            }

            return ret
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter", t)
            return null
        }
    }

    private fun onAddClicked(view: View) {
        try {
            // While the activity reports it is busy, adding is refused with a toast.
            if (OptionAIPricingActivity.isBusy()) {
                ToastUtils.show(ResourceUtils.getString(BondStrings.bond_option_unable_to_operate))
            } else {
                // isAdded keeps repeated taps from showing the same dialog instance twice.
                if (!imageFromFragment.isAdded) {
                    imageFromFragment.show(
                        activity.supportFragmentManager,
                        "option-ai-pricing-image-from"
                    )
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter", t)
        }
    }

    private fun onDeleteUploadedClicked(position: Int, view: View) {
        try {
            if (OptionAIPricingActivity.isBusy()) {
                ToastUtils.show(ResourceUtils.getString(BondStrings.bond_option_unable_to_operate))
            } else {
                // Removing an image from a full list moves the null slot from position 6 to 5, so
                // the full rebind shows it as the add button again.
                items.removeAt(position)
                notifyDataSetChanged()
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter", t)
        }
    }

    // 查看大图
    private fun onPreviewClicked(item: OptionImageModel, view: View) {
        try {
            // The preview opens the local URI, not the uploaded URL.
            val intent = Intent(activity, PhotoPreview::class.java)
            intent.data = item.uri
            activity.startActivity(intent)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter", t)
        }
    }

    // 从手机中选取图片后，图片上传中上传失败，点击删除
    private fun onDeleteUploadingClicked(position: Int, view: View) {
        try {
            if (OptionAIPricingActivity.isBusy()) {
                ToastUtils.show(ResourceUtils.getString(BondStrings.bond_option_unable_to_operate))
            } else {
                items.removeAt(position)
                notifyDataSetChanged()
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter", t)
        }
    }

    // 从手机中选取图片后，图片上传中上传失败，点击重新上传
    private fun onRetryUploadClicked(holder: ImageViewHolder, item: OptionImageModel, view: View) {
        try {
            // This shows progress on the holder right away. The item is then marked as uploading
            // and rebound, and the callback updates it again through refreshItem.
            holder.binding.loadingView.isVisible = true
            // The image is read again from its source URI and compressed to a new URI for upload;
            // the model's own uri is left as it was.
            val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, item.uri)
            val uri = ImageCompressor.compress(bitmap)
            // With failed cleared and uploadedUrl still null, the rebind shows the spinner and
            // hides the delete and retry buttons.
            item.failed = false
            refreshItem(item)
            ImageCompressor.upload(uri) { url, message ->
                try {
                    // A non-null url counts as success; otherwise the item goes back to failed and
                    // the toast appends the callback's message to the failure text.
                    if (url != null) {
                        item.uploadedUrl = url
                        item.failed = false
                        refreshItem(item)
                    } else {
                        item.failed = true
                        refreshItem(item)
                        ToastUtils.show(ResourceUtils.getString(BondStrings.bond_option_upload_image_failed) + message)
                    }
                } catch (t: Throwable) {
                    // Callback errors are logged under their own tag, apart from errors in the
                    // click handler.
                    Logger.getInstance().tryCatchLog(
                        "com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter\$onBindViewHolder\$5\$1",
                        t
                    )
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter", t)
        }
    }

    /**
     * The inner catch logs decode Exceptions through BondLogger; the outer one catches any other
     * Throwable, such as an Error. Both paths return null.
     */
    private fun uriToDrawable(uri: Uri): Drawable? {
        try {
            var drawable: Drawable? = null
            try {
                val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
                drawable = BitmapDrawable(activity.resources, bitmap)
            } catch (e: Exception) {
                BondLogger.logger().error(e, "OptionAIPricing uriToDrawable error")
            }

            return drawable
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingImageAdapter", t)
            return null
        }
    }

    /**
     * Holds the item binding so onBindViewHolder and the retry handler can reach its views.
     */
    class ImageViewHolder(val binding: OptionImageItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
