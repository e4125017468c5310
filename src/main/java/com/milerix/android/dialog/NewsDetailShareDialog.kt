/*
 * Bottom dialog that shows an image and a horizontal row of share targets, or a preview layout in
 * place of the share controls. Callers pass data through setDataItem, setImagePath and showItems.
 * The image path and preview flag are read only in initViews during onCreate, which Dialog runs on
 * the first show, so they must be set before showing. Item taps go from each ShareViewHolder
 * through the adapter's lambda to itemClickListener. A tap on the image goes to
 * ShareImageClickHandler with the selected item and closes the dialog.
 */
package com.milerix.android.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.selmetix.init.config.CommonValue
import com.milerix.android.ColorIds
import com.milerix.android.LayoutIds
import com.milerix.android.StyleIds
import com.milerix.android.ViewIds
import app.config.ResourceUtils2
import ui.StatusBarCompat

class NewsDetailShareDialog @JvmOverloads constructor(
    context: Context, themeResId: Int = StyleIds.Full_Dialog
) : Dialog(context, themeResId) {

    private var selectedItem: LiveNewsShareHelper.ShareDataItem? = null
    var itemClickListener: ItemClickListener2? = null
    private var picturePath:String? = null
    private var preview:Boolean = false
    private val adapter:ShareAdapter = ShareAdapter()
    init {
        // itemClickListener is read at click time, so it may be assigned after construction; with
        // none set, taps do nothing.
        adapter.setOnItemClickListener { itemId->
            itemClickListener?.onItemClick(itemId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(window!!, Color.TRANSPARENT)
        BarUtils.setNavBarColor(
            window!!,
            ResourceUtils2.getThemeColor(ColorIds.windinfo_toolbar_bg, ColorIds.windinfo_toolbar_bg_w)
        )
        StatusBarCompat.setAndroidNativeLightStatusBar(
            window,
            CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE
        )
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            attributes?.gravity = Gravity.BOTTOM
            // Window features must be requested before content is set, so this precedes
            // setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            this@NewsDetailShareDialog.setContentView(LayoutIds.view_dialog_news_detail_bottom)
        }
        setCanceledOnTouchOutside(true)
        initViews()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        findViewById<View>(ViewIds.close_btn).setOnClickListener { dismiss() }
        findViewById<RecyclerView>(ViewIds.share_recycler).apply {
            // A span count of one with horizontal orientation lays the items out as a single
            // scrolling row.
            layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
            adapter = this@NewsDetailShareDialog.adapter
        }
        val imageView = findViewById<ImageView>(ViewIds.display_image)
        Glide.with(context)
            .load(picturePath)
            .into(imageView)

        imageView.setOnClickListener {
            // selectedItem is null if setDataItem was never called.
            ShareImageClickHandler.onImageClick(context, selectedItem)
            dismiss()
        }

        // Exactly one of the two bottom layouts is visible, chosen by the preview flag from
        // showItems.
        if(preview){
            findViewById<View>(ViewIds.bottom_preview_layout).visibility = View.VISIBLE
            findViewById<View>(ViewIds.bottom_share_operate_layout).visibility = View.GONE

        }else{
            findViewById<View>(ViewIds.bottom_share_operate_layout).visibility = View.VISIBLE
            findViewById<View>(ViewIds.bottom_preview_layout).visibility = View.GONE
        }

        // Touches that no child view consumes reach the decor view, so any such touch closes the
        // dialog and is consumed.
        window?.decorView?.setOnTouchListener { _, _ ->
            dismiss()
            true
        }
    }

    fun setDataItem(dataItem: LiveNewsShareHelper.ShareDataItem) {
        this.selectedItem = dataItem
    }

    fun showItems(
        itemData: List<ShareItem>?, isPreView: Boolean,
    ) {
        // Only applied if called before the dialog is first shown, since initViews reads it once.
        this.preview = isPreView;
        // A null list shows no items.
        adapter.setItems(itemData?: emptyList())
    }

    fun setImagePath(picturePath: String) {
        this.picturePath = picturePath
    }

    interface ItemClickListener2 {
        fun onItemClick(id: Int)
    }

    data class ShareItem(val itemId: Int, @StringRes val nameResId: Int, @DrawableRes val iconResId: Int) {
        override fun toString(): String {
            return "Item(id=$itemId, nameResId=$nameResId, iconResId=$iconResId)"
        }
    }

    class ShareAdapter : RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {
        /**
         * A private copy of the items; setItems replaces all of it and redraws every row.
         */
        private val items = ArrayList<ShareItem>()
        private var onItemClickListener: ((Int) -> Unit)? = null

        class ShareViewHolder(itemView: View, private val clickListener: ((Int) -> Unit)?) :
            RecyclerView.ViewHolder(itemView) {

            val itemName = itemView.findViewById<TextView>(ViewIds.item_name)
            val itemImage = itemView.findViewById<ImageView>(ViewIds.item_image)

            fun bind(item: ShareItem) {
                // Set on every bind because recycled holders are reused for different items.
                itemView.setOnClickListener {
                    clickListener?.invoke(item.itemId)
                }
                itemName.setText(item.nameResId)
                // Grey text on the black style, black text otherwise.
                itemName.setTextColor(if(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) Color.parseColor("#9D9D9D") else Color.BLACK)
                itemImage.setImageResource(item.iconResId)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(itemData: List<ShareItem>) {
            items.clear()
            items.addAll(itemData)
            notifyDataSetChanged()
        }

        fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
            // Handed to each holder when it is created, so holders made before a later change keep
            // the old listener.
            onItemClickListener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_share_layout, parent, false)
            // 动态设置item的宽度为父布局的1/4.5
            val width = (parent.measuredWidth / 4.5).toInt()
            view.layoutParams.width = width
            return ShareViewHolder(view, onItemClickListener)
        }

        override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }


}
