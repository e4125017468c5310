/*
 * Shows a full-screen share popup over a blurred picture of the screen and starts the share for
 * the channel the user taps. The one-argument constructor captures the window and saves it, and
 * the save callback stores the path in previewPath. showContent later decodes that file small,
 * recompresses and blurs it. Only when Glide delivers the blurred drawable does it attach the
 * content view, show the window, fill the two RecyclerView rows and add a rounded preview of the
 * shared image. A tap goes through onChannelClick, which reports it, lets an interceptor stop it,
 * and passes currentShareParams (set as a side effect of getChannelsForLine) to the share handler.
 * The class is its own LifecycleOwner: showContent resumes the registry and onDismiss destroys it,
 * which bounds the configuration observer that reruns updateLayoutSize.
 */
package share.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.iflytek.cloud.msc.util.FileUtil
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.init.config.CommonValue
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger

import java.io.ByteArrayOutputStream

import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2

import sharekit.AutoDisposer
import sharecontent.ShareImageContent
import sharekit.ShareItem
import sharekit.ShareItemFactory
import sharekit.ShareItems

import adapter.ShareAdapter

import b10.ImageSaveCallback

import transform.BlurTransformation

import share.R
import share.impl.CommonImageUtil

import ui.listener.ConfigurationChangedProvider

/**
 * 分享前的呈现方式：先截图成图片，
 * 只有当数据就绪之后，才可以呈现分享菜单。
 */
class PrePictureSharePopupView : AbsSharePopupView, LifecycleOwner {


    //选择分享对象
    private var linkMode = false
    /**
     * Id of the checked radio button. It starts at 0, which matches no Android view id, so until a
     * button is checked the image rows and the image payload are used.
     */
    private var selectedRadioId = 0
    /**
     * Payload handed to the share handler. Every getChannelsForLine call and the link-mode branch
     * of the ready callbacks rewrite it, so it follows the rows built most recently. When it is
     * null, onChannelClick sends an empty built content instead.
     */
    private var currentShareParams: ShareImageContent? = null
    /**
     * Capture of the activity window taken by the one-argument constructor. In this class it is
     * only saved through CommonImageUtil and its byte count logged.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Path reported by the save callback in the one-argument constructor. showContent decodes it
     * for the blurred background, so it has to be set before showContent runs. With no path,
     * decoding yields no bitmap, the compress call throws, and the outer catch ends showContent
     * with nothing shown.
     */
    private var previewPath: String? = null

    //显示相关
    private lateinit var contentView: View //popwindow's content
    /**
     * These views are lateinit and assigned only when showContent or showContentWithTheme inflates
     * share_preview_view. Touching them earlier throws, and the surrounding catch logs it.
     */
    private lateinit var firstRecycler: RecyclerView // first line
    private lateinit var secondRecycler: RecyclerView // second line
    private lateinit var line3Layout: LinearLayout //options line
    /**
     * Holds the rounded preview ImageViews added by displayPreviewImage.
     */
    private lateinit var previewLayout: FrameLayout
    /**
     * Receives the blurred screenshot as its background once Glide finishes.
     */
    private lateinit var maskLayout: FrameLayout


    /**
     * 分享的目标
     */
    private var shareChannels: Array<ShareChannelEnum>? = null

    //排版相关
    private var shareItemsLine1: List<ShareItem>? = null
    /**
     * Both image rows come from availableChannels() and are rebuilt on every updateDisplayItems
     * call. After mergeShareItems, the second row may have been moved into the first.
     */
    private var shareItemsLine2: List<ShareItem>? = null
    /**
     * Rows used only when link mode is on and the link radio button is checked. setupRadioGroup
     * builds them from shareChannels.
     */
    private var previewItemsLine1:List<ShareItem>? = null
    private var previewItemsLine2:List<ShareItem>? = null

    /**
     * Both adapters are replaced with fresh instances each time the content is inflated, so these
     * first instances only serve until then.
     */
    private var firstAdapter =  ShareAdapter()
    private var secondAdapter =  ShareAdapter()
    /**
     * Registry behind getLifecycle. It starts INITIALIZED, resumeLifecycle moves it to RESUMED,
     * and destroyLifecycle moves it to DESTROYED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Decoration attached first in the show methods. The first updateDisplayItems call removes it
     * at index 0 and puts a ShareItemDecoration in its place.
     */
    private val commonItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            try {
                super.getItemOffsets(outRect, view, parent, state)
                //根据屏幕宽度得到间距
                val space = (ScreenUtils.getAppScreenWidth() - NumberUtils2.dp2px(66.0f)*4) / 4
                outRect.right = space / 2
                outRect.left = space / 2
            }catch (e:Throwable){
                Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$commonItemDecoration\$1", e)
            }

        }
    }


    /**
     * A null factory is replaced by a new AutoDisposer before it reaches the base class. Built
     * through this constructor alone, no capture is taken and previewPath is not set.
     */
    constructor(activity: Activity, shareItemFactory: ShareItemFactory?)
            : super(activity, shareItemFactory ?: AutoDisposer()){
    }

    private fun destroyLifecycle(){
        try {
            // ON_DESTROY is sent only once the registry has left INITIALIZED, so a popup that was
            // never shown is not driven straight from INITIALIZED to DESTROYED. After a resume,
            // the event moves the registry down to DESTROYED, and LiveData then drops the observer
            // registered in the show methods.
            if(lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED){
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }

    }

    private fun resumeLifecycle(){
        try {
            // ON_RESUME from INITIALIZED passes through CREATED and STARTED. Reaching an active
            // state is what lets LiveData observers tied to this owner receive values.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }

    }



    constructor(activity: Activity) : this(activity, null) {

        // The screenshot is taken at construction time, so the background shows the screen as it
        // looked when the popup was built, not when it is shown.
        sourceBitmap = ImageUtils.view2Bitmap(activity.window.decorView)
        // Releases any drawing cache left on the decor view after the capture.
        activity.window.decorView.destroyDrawingCache()



        // The saved file's path arrives only through this callback, and the show methods depend on
        // it having arrived.
        CommonImageUtil.savePic(false, activity, sourceBitmap, false, object : ImageSaveCallback{
            override fun onResult(path: String) {
                try {
                    previewPath =  path
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$1", e)
                }

            }

        })

    }


    /**
     * Moves the second row into the first when each row holds at most four items. Example: rows of
     * 3 and 4 become 7 and 0, while rows of 5 and 1 stay as they are. Nothing is returned, so the
     * change has to land in the passed lists themselves.
     */
    private fun mergeShareItems(items1: List<ShareItem>?, items2: List<ShareItem>?) {
        try {
            val w1 = ListUtils.size(items1)
            val w2 = ListUtils.size(items2)

            if ((w1 + w2 <= 4)||(w1 <= 4&&w2 <= 4)) { // 两排合计不超过 4 个，或每排都不超过 4 个时，合并到第一排
                ListUtils.addAll(items1, items2?.toMutableList())
                ListUtils.clear(items2)
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }
    }




    /**
     * Decodes the file at full size and lets Glide draw it with 10dp rounded corners into a new
     * ImageView.
     */
    private fun displayPreviewImage(imagePath:String){
        try{

            val bitmap = BitmapFactory.decodeFile(imagePath)
            val iv = ImageView(hostActivity())
            // Glide cannot load for a destroyed activity, hence this guard. Each call that passes
            // it adds another ImageView, and nothing here removes earlier ones.
            if  (!hostActivity().isFinishing&&!hostActivity().isDestroyed){
                Glide.with(hostActivity()).load(bitmap)
                    .apply(RequestOptions().transform(RoundedCorners(SizeUtils.dp2px(10f))))
                    .into(iv)

                previewLayout.setBackgroundColor(CommonImageUtil.getColor(hostActivity(), R.color.transparent, R.color.wind_half_transparent_white))
                previewLayout.addView(iv)
            }

        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }

    }


    @SuppressLint("glide_code_issue")
    private fun displayPreviewContent(){
        try {
            // Hides the framework action bar, if the activity has one, before the preview appears.
            val actionBar = hostActivity().actionBar
            actionBar?.hide()
            // 已有图片路径时直接预览，否则先截图保存
            if(!TextUtils.isEmpty(shareContent()?.imagePath())){
                // The !! is reached only after the isEmpty check, which also covers a null path.
                displayPreviewImage(shareContent()?.imagePath()!!)
            } else {
                // No bitmap is passed here; whatever path the callback reports is previewed.
                CommonImageUtil.savePic(false, hostActivity(), null, false, object : ImageSaveCallback{
                    override fun onResult(path: String) {
                        try {
                            displayPreviewImage(path)
                        }catch (e:Throwable){
                            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$displayPreviewContent\$1", e)
                        }

                    }

                })
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }

    }

    /**
     * Returns the list for row 0, and for any other row number the second list. As a side effect
     * it sets currentShareParams to match the mode. In link mode with the link button checked,
     * only the link URL is sent. In link mode otherwise, the image path and title are sent.
     * Outside link mode, the share content is sent unchanged. An exception yields null, which
     * hides that row.
     */
    private fun getChannelsForLine(line: Int): List<ShareItem>? {
        try {
            if (linkMode && selectedRadioId == R.id.share_link_rbtn) {
                currentShareParams = ShareImageContent.Builder()
                    .linkUrl(shareContent()?.linkUrl()).build()

                return if (line == 0) previewItemsLine1 else previewItemsLine2

            } else {
                currentShareParams = if (linkMode)
                    ShareImageContent.Builder()
                        .imagePath(shareContent()?.imagePath()).title(shareContent()?.title()).build()
                else
                    shareContent()
                return if (line == 0) shareItemsLine1 else shareItemsLine2

            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
            return null
        }
    }

    /**
     * shareChannels feeds only the link-mode rows built in setupRadioGroup.
     */
    private fun setShareChannels(v: Array<ShareChannelEnum>?) {
        try {
            shareChannels = v
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }
    }

    @SuppressLint("InflateParams", "glide_code_issue")
    private fun showContentWithTheme(rootView : AbsSharePopupView.RootView, isLight : Boolean) {
        try{
            contentView = (hostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.share_preview_view, null)
            //init the view
            previewLayout = contentView.findViewById(R.id.preview_layout)
            maskLayout = contentView.findViewById(R.id.mask_layout)
            firstRecycler = contentView.findViewById(R.id.line1)
            secondRecycler = contentView.findViewById(R.id.line2)
            line3Layout = contentView.findViewById(R.id.line3)

            if(isLight){
                val closeButton = contentView.findViewById<Button>(R.id.closePopUp)
                closeButton.setTextColor(ContextCompat.getColor(closeButton.context, R.color.wind_neutral_normal_text_color_black))
                val bottomShare = contentView.findViewById<LinearLayout>(R.id.bottomShare)
                bottomShare.setBackgroundColor(ContextCompat.getColor(bottomShare.context, R.color.default_search_btn_bg_b))
            }else{
                val closeButton = contentView.findViewById<Button>(R.id.closePopUp)
                closeButton.setTextColor(ContextCompat.getColor(closeButton.context, R.color.wind_neutral_normal_text_color_white))
                val bottomShare = contentView.findViewById<LinearLayout>(R.id.bottomShare)
                bottomShare.setBackgroundColor(ContextCompat.getColor(bottomShare.context, R.color.default_search_btn_bg_w))

            }
            val divideLineView = contentView.findViewById<View>(R.id.divideLine)
            divideLineView.setBackgroundColor(ResourceUtils2.getThemeColor( R.color.transparent, R.color.transparent))

            // Added before updateDisplayItems runs, which later swaps decoration index 0 for a
            // ShareItemDecoration.
            firstRecycler.addItemDecoration(commonItemDecoration)
            secondRecycler.addItemDecoration(commonItemDecoration)

            firstAdapter  = ShareAdapter()
            secondAdapter = ShareAdapter()
            firstAdapter.setStyle(if(isLight) CommonValue.StyleType.STYLE_BLACK else CommonValue.StyleType.STYLE_WHITE)
            secondAdapter.setStyle(if(isLight) CommonValue.StyleType.STYLE_BLACK else CommonValue.StyleType.STYLE_WHITE)
            // Every tap shares through onChannelClick and then dismisses, whether or not the
            // handler accepted the channel.
            firstAdapter.setOnItemClickListener(object : ShareAdapter.OnItemClickListener2 {
                override fun onItemClick(view: View, position: Int) {
                    try {
                        onChannelClick(view)
                        dismiss()
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$showContentWithTheme\$5", e)
                    }

                }
            })


            secondAdapter.setOnItemClickListener(object : ShareAdapter.OnItemClickListener2 {
                override fun onItemClick(view: View, position: Int) {
                    try {
                        onChannelClick(view)
                        dismiss()
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$showContentWithTheme\$6", e)
                    }

                }
            })



            firstRecycler.adapter = firstAdapter
            secondRecycler.adapter = secondAdapter


            // The safe call means a popup built without a capture logs null here.
            LogHelper.d("分享功能", "源图片大小=${sourceBitmap?.byteCount}字节")


            // Shrinks the screenshot before blurring. inSampleSize 2 halves width and height, so a
            // 1080x2400 capture decodes to 540x1200, a quarter of the pixels. It is then
            // re-encoded as JPEG at quality 30 and decoded again to give Glide its input.
            val options = BitmapFactory.Options()
            options.inSampleSize = 2
            val bmp = BitmapFactory.decodeFile(previewPath, options)

            val baos = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.JPEG, 30, baos)
            val bytes = baos.toByteArray()

            val bmp2 = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

            // 模糊后的截图作为背景，加载完成后再弹出菜单
            Glide.with(hostActivity()).load(bmp2)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(70)))
                .into(object : SimpleTarget<Drawable>() {
                    // Nothing is attached or shown until the blur has completed. contentView is
                    // added to rootView before the window is shown, and the rows are filled after.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        try {
                            maskLayout.background = resource
                            if (linkMode) {
                                currentShareParams = ShareImageContent.Builder()
                                    .imagePath(shareContent()?.imagePath()).title(shareContent()?.title()).build()
                                // Builds the link-mode rows and wires the radio group. The payload
                                // set just above holds until a getChannelsForLine call replaces
                                // it.
                                setupRadioGroup()
                            }

                            val lp = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            lp.gravity = Gravity.BOTTOM
                            rootView.addView(contentView, lp)
                            setPopupSize(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT)


                            // For a finishing or destroyed activity, showing is skipped, but the
                            // steps below still run.
                            if (!hostActivity().isFinishing && !hostActivity().isDestroyed)
                                showAtLocation(
                                    hostActivity().window.decorView, Gravity.BOTTOM, 0, 0)

                            updateDisplayItems()
                            firstAdapter.setStyle(if(isLight) CommonValue.StyleType.STYLE_BLACK else CommonValue.StyleType.STYLE_WHITE)
                            secondAdapter.setStyle(if(isLight) CommonValue.StyleType.STYLE_BLACK else CommonValue.StyleType.STYLE_WHITE)
                            val closeButton = contentView.findViewById<View>(R.id.closePopUp)
                            // The close button dismisses and then deletes the share content's
                            // image file when it has a path. A tap on a channel does not delete
                            // that file here.
                            closeButton.setOnClickListener {
                                try {
                                    onDismiss()
                                    if (!shareContent()?.imagePath().isNullOrEmpty()) {
                                        FileUtil.deleteFile(shareContent()?.imagePath())
                                    }
                                }catch (e:Throwable){
                                    Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$showContentWithTheme\$7", e)
                                }
                            }

                            // The preview is added after the window is shown. Without an image
                            // path it waits for a further save callback.
                            displayPreviewContent()

                            onShown()

                        }catch (e:Throwable){
                            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$showContentWithTheme\$7", e)
                        }

                    }


                })




            // Resumed right after the Glide load starts, which is before the blurred drawable
            // arrives.
            resumeLifecycle()

            // Only hosts implementing ConfigurationChangedProvider get relayout on configuration
            // changes. If the LiveData already holds a value, the observer runs once as soon as it
            // is registered, which can be before the blur is ready.
            if(hostActivity() is ConfigurationChangedProvider){
                val lateScreenInfo = (hostActivity() as ConfigurationChangedProvider).configChangedLiveData
                lateScreenInfo.observe(this) {
                    try {
                        updateLayoutSize()
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$showContentWithTheme\$8", e)
                    }

                }
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }

    }


    /**
     * Link mode only. It builds preview rows from shareChannels rather than availableChannels(),
     * merges them by the same four-item rule, shows the radio group, and rebuilds the rows
     * whenever the checked button changes.
     */
    private fun setupRadioGroup() {
        try {
            previewItemsLine1 = ShareItems.itemsForLine(shareChannels, 0)
            previewItemsLine2 = ShareItems.itemsForLine(shareChannels, 1)
            mergeShareItems(previewItemsLine1, previewItemsLine2)

            val radioGroup = contentView.findViewById<RadioGroup>(R.id.radio_group_chose)
            radioGroup.visibility = View.VISIBLE
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                try {
                    selectedRadioId = checkedId
                    updateDisplayItems()
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
                }
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }

    }

    /**
     * Rebuilds both rows from scratch. It reattaches click listeners and adapters, recomputes the
     * image rows from availableChannels(), merges them, then asks getChannelsForLine what to show,
     * which also resets currentShareParams. A row whose list is null or empty is hidden with GONE.
     * It is called on show, on radio changes and from updateLayoutSize.
     */
    fun updateDisplayItems() {
        try {
            firstAdapter.setOnItemClickListener(object : ShareAdapter.OnItemClickListener2 {
                override fun onItemClick(view: View, position: Int) {
                    try {
                        onChannelClick(view)
                        dismiss()
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$updateDisplayItems\$1", e)
                    }

                }
            })

            secondAdapter.setOnItemClickListener(object : ShareAdapter.OnItemClickListener2 {
                override fun onItemClick(view: View, position: Int) {
                    try {
                        onChannelClick(view)
                        dismiss()
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$updateDisplayItems\$2", e)
                    }

                }
            })


            firstRecycler.adapter = firstAdapter
            secondRecycler.adapter = secondAdapter
            shareItemsLine1 = ShareItems.itemsForLine(availableChannels(), 0)

            shareItemsLine2 = ShareItems.itemsForLine(availableChannels(), 1)
            mergeShareItems(shareItemsLine1, shareItemsLine2)

            val line1 = getChannelsForLine(0)

            if (line1 != null && line1.isNotEmpty()) {
                firstRecycler.visibility = View.VISIBLE

                // Replacing index 0 keeps one decoration per row across repeated calls. The first
                // call removes commonItemDecoration, and later calls remove the previous
                // ShareItemDecoration.
                if (firstRecycler.itemDecorationCount > 0){
                    firstRecycler.removeItemDecorationAt(0)
                    firstRecycler.addItemDecoration(ShareItemDecoration(hostActivity()))
                    firstRecycler.requestLayout()
                }else{
                    firstRecycler.addItemDecoration(ShareItemDecoration(hostActivity()))

                }

                // toMutableList hands the adapter a new list object rather than the row field
                // itself.
                firstAdapter.setData(line1.toMutableList())

            } else
                firstRecycler.visibility = View.GONE

            val line2 = getChannelsForLine(1)

            if (line2 != null && line2.isNotEmpty()) {
                secondRecycler.visibility = View.VISIBLE
                if (secondRecycler.itemDecorationCount > 0){
                    secondRecycler.removeItemDecorationAt(0)
                    secondRecycler.addItemDecoration(ShareItemDecoration(hostActivity()))
                }else{
                    secondRecycler.addItemDecoration(ShareItemDecoration(hostActivity()))
                }

                secondAdapter.setData(line2.toMutableList())
            } else
                secondRecycler.visibility = View.GONE

        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }

    }




    /**
     * Gives the configuration observer this popup's own lifecycle, so observation follows show and
     * dismiss rather than the activity's lifecycle.
     */
    override fun getLifecycle(): Lifecycle
        {
            try {
                return lifecycleRegistry
            }catch (e:Throwable){
                Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
            }
            return lifecycleRegistry
        }


    override fun intercuptEvent(shareChannelEnum: ShareChannelEnum):Boolean{
        try {
            // With no interceptor the result is false, and sharing goes on.
            return shareInterceptor()?.intercuptEvent(shareChannelEnum)?:false
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }
        return false
    }

    override fun updateLayoutSize() {
        try {
            // Example: a 1080-pixel display gives itemWidth 270, with itemSpacing 45 on a wide
            // screen and 90 otherwise. The rows are then rebuilt so new decorations measure the
            // current width.
            itemWidth = hostActivity().windowManager.defaultDisplay.width / 4
            itemSpacing = itemWidth / (if (UIScreen.isWideScreen()) 6 else 3)
            updateDisplayItems()
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }

    }



    override fun onChannelClick(sender: View) {
        try {
            // The tapped item's tag string names the channel.
            val s = sender.tag.toString()
            val channel = ShareItems.channelOf(s)
            // The tap is reported before the interceptor check, so it is reported even when the
            // interceptor then stops the share.
            onShare(channel, "share", s)

            if(intercuptEvent(channel)) return
            setSelectedItem(channelItem(channel))
            // Only a handler that accepts the channel closes the popup and receives the payload.
            // Otherwise nothing more happens here, though the adapter listener still dismisses.
            if (shareHandler().canHandle(channel)) {
                onDismiss()
                shareHandler().share(hostActivity(), currentShareParams ?: ShareImageContent.Builder().build())
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }

    }

    /**
     * Spaces row items so that a fixed 66dp item width yields four and a half slots per screen
     * width.
     */
    class ShareItemDecoration(private val activity: Activity) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            try {
                super.getItemOffsets(outRect, view, parent, state)

                val itemWidth = SizeUtils.dp2px(66f)
                val itemCount = 4.5f

                // Example: a width of 1080 and 198-pixel items give 198 × 4.5 = 891, so margins =
                // (1080 - 891) / 4.5 = 42. That puts 21 on each side, making each slot 240, which
                // is 1080 / 4.5.
                val margins = (UIScreen.getScreenWidth(activity) - itemWidth * itemCount) / itemCount
                outRect.right = (margins / 2).toInt()
                outRect.left = (margins / 2).toInt()
            }catch (e:Throwable){
                Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$ShareItemDecoration", e)
            }

        }
    }

    /**
     * Order: close the window (its closing notifies the dismiss listener), end the lifecycle so
     * observers detach; a window not on show notifies the listener here.
     */
    override fun onDismiss(){
        try {
            // Read before dismissing, so the check reflects the state beforehand.
            val wasShowing = isShowing()
            super.dismiss()
            destroyLifecycle()
            if (!wasShowing) dismissListener()?.onDismiss()
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }

    }

    override fun onShare(shareChannelEnum: ShareChannelEnum, key:String, value:String){
        try {
            // Forwards to the share listener when one is set. onChannelClick calls it with key
            // "share" and the tag string.
            shareListener()?.onShare(shareChannelEnum, key, value)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }

    }

    @SuppressLint("InflateParams", "glide_code_issue")
    override fun showContent(rootView: AbsSharePopupView.RootView) {
        try{
            contentView = (hostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.share_preview_view, null)
            //init the view
            previewLayout = contentView.findViewById(R.id.preview_layout)
            maskLayout = contentView.findViewById(R.id.mask_layout)
            firstRecycler = contentView.findViewById(R.id.line1)
            secondRecycler = contentView.findViewById(R.id.line2)
            line3Layout = contentView.findViewById(R.id.line3)
            firstRecycler.addItemDecoration(commonItemDecoration)
            secondRecycler.addItemDecoration(commonItemDecoration)

            firstAdapter  = ShareAdapter()
            secondAdapter = ShareAdapter()
            firstAdapter.setOnItemClickListener(object : ShareAdapter.OnItemClickListener2 {
                override fun onItemClick(view: View, position: Int) {
                    try {
                        onChannelClick(view)
                        dismiss()
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$showContent\$1", e)
                    }

                }
            })
            secondAdapter.setOnItemClickListener(object : ShareAdapter.OnItemClickListener2 {
                override fun onItemClick(view: View, position: Int) {
                    try {
                        onChannelClick(view)
                        dismiss()
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$showContent\$2", e)
                    }

                }
            })

            firstRecycler.adapter = firstAdapter
            secondRecycler.adapter = secondAdapter


            LogHelper.d("分享功能", "源图片大小=${sourceBitmap?.byteCount}字节")

            // Same half-size decode and quality-30 JPEG round trip as in showContentWithTheme.
            val options = BitmapFactory.Options()
            options.inSampleSize = 2
            val bmp = BitmapFactory.decodeFile(previewPath, options)

            val baos = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.JPEG, 30, baos)
            val bytes = baos.toByteArray()

            val bmp2 = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

            Glide.with(hostActivity()).load(bmp2)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(70)))
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        try {
                            maskLayout.background = resource


                            // No radio group is set up on this path, so the link rows stay unused
                            // unless one was set up earlier.
                            if (linkMode) {
                                currentShareParams = ShareImageContent.Builder()
                                    .imagePath(shareContent()?.imagePath()).title(shareContent()?.title()).build()
                            }

                            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            lp.gravity = Gravity.BOTTOM
                            rootView.addView(contentView, lp)
                            setPopupSize(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT)


                            if (!hostActivity().isFinishing && !hostActivity().isDestroyed)
                                showAtLocation(
                                    hostActivity().window.decorView, Gravity.BOTTOM, 0, 0)

                            // Rows are built after the window is shown, and building them replaces
                            // currentShareParams through getChannelsForLine.
                            updateDisplayItems()

                            val closeButton = contentView.findViewById<View>(R.id.closePopUp)
                            closeButton.setOnClickListener {
                                try {
                                    onDismiss()
                                    if (!shareContent()?.imagePath().isNullOrEmpty()) {
                                        FileUtil.deleteFile(shareContent()?.imagePath())
                                    }
                                }catch (e:Throwable){
                                    Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$showContent\$3", e)
                                }
                            }

                            displayPreviewContent()

                            onShown()

                        }catch (e:Throwable){
                            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$showContent\$3", e)
                        }

                    }


                })




            resumeLifecycle()

            // Same configuration observer as in showContentWithTheme, bounded by this popup's
            // registry.
            if(hostActivity() is ConfigurationChangedProvider){
                val lateScreenInfo = (hostActivity() as ConfigurationChangedProvider).configChangedLiveData
                lateScreenInfo.observe(this) {
                    try {
                        updateLayoutSize()
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView\$showContent\$4", e)
                    }

                }
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("share.view.PrePictureSharePopupView", e)
        }
    }

    companion object {


    }


}
