/*
 * A header strip that opens a drop-down handicap panel beneath itself. The handicap_type
 * attribute, read at construction, picks the panel: 2 and 4 inflate a layout resolved from the
 * wind code, 3 builds a goods view, and any other value builds an HS view. One PopupWindow is
 * created lazily and reused by every path. Each show swaps in its own content, size, background
 * and a dismiss listener that clears expanded, redraws the arrow and releases both handicap views.
 * The goods and HS paths also lay a fading shade over the screen area below the strip, and
 * indicator snapshots arrive through initData and are forwarded to the HS view.
 */
package com.selmetix.f5.header.view.handicap

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.ScreenUtils
import com.selmetix.base.config.whitepage.WhitePagesManager
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.f5.base.weight.F5LiveLinearLayout
import com.selmetix.f5.header.model.F5TopIndicatorOutModel
import com.selmetix.f5.header.view.hshandicap.F5GoodsSuperHandicapView
import com.selmetix.f5.header.view.hshandicap.F5HsSuperHandicapView
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import java.util.Locale
import lifecycle.MaxLifecycleDelegate
import res.ColorResources
import res.DrawableRes2
import res.IdRes2
import res.LayoutIds
import res.LayoutResolver
import res.StyleableRes
import app.config.ResourceUtils2
import tracking.EventIds

/**
 * defStyleAttr defaults to -1 and is passed both to the parent and as the default style attribute
 * when handicap_type is read.
 */
class F5SuperHandicapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : F5LiveLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated once by showHkPopup or showOptionLayout and reused on every later show;
     * toggleHandicapView reaches just one of the two for a given handicapType.
     */
    private var contentView: View? = null

    /**
     * Latest indicator snapshot stored by assignSubscriptionItem; it is handed to the HS view when
     * that view is first built.
     */
    var subscriptionItem: IndicatorSnapshot? = null
    /**
     * True while a popup is shown; it selects the up or down arrow in updateArrowIcon and is
     * cleared by each dismiss listener.
     */
    private var expanded = false
    /**
     * Single popup shared by every panel type; its content view and dismiss listener are replaced
     * on each show, so the last show decides what a dismiss does.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Shade attached to the activity's decor view while a goods or HS popup is open; null when
     * none is attached.
     */
    private var shadeView: View? = null

    private var arrowIcon: AppCompatImageView? = null
    /**
     * Set only from the handicap_type attribute, default 1; toggleHandicapView maps 2 to HK, 3 to
     * goods, 4 to option and anything else to HS.
     */
    private var handicapType = 1
    private var hsHandicapView: F5HsSuperHandicapView? = null
    private var goodsHandicapView: F5GoodsSuperHandicapView? = null

    /**
     * handicapType is read here, before inflation finishes, so onFinishInflate can already test
     * it.
     */
    init {
        // 获取自定义属性
        readStyleAttributes(context, attrs, defStyleAttr)
        // 初始化
        initView()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // View 内部的View 必须在 onFinishInflate 查找
        arrowIcon = findViewById(IdRes2.super_Iv)

        // 超级盘口
        if (handicapType == 3) {
            // The code is uppercased with the default locale before the suffix checks, so a
            // lowercase suffix such as .dce still matches .DCE.
            val type = windCode().uppercase(Locale.getDefault())
            // For the goods type the arrow stays visible only when the code contains one of these
            // five suffixes; any other code hides it.
            if (!type.contains(".SHF") && !type.contains(".CZC") &&
                !type.contains(".DCE") && !type.contains(".INE") && !type.contains(".GFE")
            ) {
                arrowIcon?.visibility = View.GONE
            } else {
                arrowIcon?.visibility = View.VISIBLE
            }
        }
        // A click toggles the popup only while WhitePagesManager.isRestricted() returns true;
        // otherwise the click does nothing.
        arrowIcon?.setOnClickListener {
            if (WhitePagesManager.isRestricted()) {
                toggleHandicapView()
            }
        }
    }

    private fun readStyleAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array =
            context.obtainStyledAttributes(attrs, StyleableRes.F5SuperHandicapLayout, defStyleAttr, -1)
        handicapType = array.getInt(StyleableRes.F5SuperHandicapLayout_handicap_type, 1)// 盘口范围
        // The TypedArray is recycled right after its single read, so it must not be read after
        // this line.
        array.recycle()
    }

    private fun initView() {

    }

    override fun initData() {
        // Each F5TopIndicatorOutModel delivered by observe is destructured, and its first
        // component goes to assignSubscriptionItem.
        observe(F5TopIndicatorOutModel::class.java) { (indicator) ->
            assignSubscriptionItem(indicator)
        }
    }

    fun toggleHandicapView() {
        // Toggling while the popup is up only dismisses it; the dismiss listener from the last
        // show then resets the arrow and releases the views.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        } else {
            when (handicapType) {
                2 -> {
                    showHkPopup()
                }

                3 -> {
                    showGoodsLayout()
                }
                4->{
                    showOptionLayout()
                }

                else -> {
                    showHsLayout()
                }
            }
        }
    }

    /**
     * Shows an HK panel that has a lifecycle. Nothing happens unless the view is a
     * MaxLifecycleDelegate and a view model is available. The view is raised to ON_RESUME before
     * the popup appears and dropped to ON_STOP on dismiss.
     */
    fun showConceptPopup(conceptHandicapView: View) {
        try {
            if (conceptHandicapView is MaxLifecycleDelegate) {
                val baseViewModel = getLifeViewUtil().getViewModel() ?: return
                conceptHandicapView.initViewModel(baseViewModel)
                conceptHandicapView.setMaxLifecycle(Lifecycle.Event.ON_RESUME)
                if (popupWindow == null) {
                    popupWindow = PopupWindow(context)
                }
                // Tapping the empty area or the collapse area inside the panel dismisses the
                // popup, which runs the dismiss listener set below.
                val f5ConceptHkWeightJavaClass: View? = conceptHandicapView.findViewById(IdRes2.emptyLayout)
                f5ConceptHkWeightJavaClass?.setOnClickListener {
                    popupWindow?.dismiss();
                }

                val collapseLayout: View? = conceptHandicapView.findViewById(IdRes2.collapseLayout)
                collapseLayout?.setOnClickListener {
                    popupWindow?.dismiss()
                }

                val location = IntArray(2)
                getLocationOnScreen(location)
                popupWindow?.setContentView(conceptHandicapView)
                popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The height wraps the content, unlike the option popup, which is fixed at two
                // thirds of the screen.
                popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow?.setBackgroundDrawable(
                    ColorDrawable(
                        ResourceUtils2.getThemeColor(
                            ColorResources.shade_mask_color_b,
                            ColorResources.shade_mask_color_w
                        )
                    )
                )
                popupWindow?.setOnDismissListener {
                    expanded = false
                    updateArrowIcon()
                    dispose()
                    conceptHandicapView.setMaxLifecycle(Lifecycle.Event.ON_STOP)
                }

                // A non-Activity context makes this cast throw, and the catch below logs the
                // error; a finishing activity skips both the show and the tracking event.
                if (!(context as Activity).isFinishing) {
                    popupWindow?.showAsDropDown(this@F5SuperHandicapLayout);
                    UserActionTracker.track(EventIds.HK_HANDICAP_SHOW)
                    popupWindow?.isFocusable = true;
                    popupWindow?.isTouchable = true;
                    popupWindow?.isOutsideTouchable = true;
                    expanded = true
                    updateArrowIcon()
                }
            }
        } catch (e: Exception) {
            // Errors are printed and also saved through Logger under this class name.
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(F5SuperHandicapLayout::class.java.name, e)
        }
    }

    /**
     * Follows the same flow as showConceptPopup but with a fixed height; expanded and the arrow
     * are updated before showAsDropDown, and no tracking event is sent.
     */
    fun showOptionPopup(conceptHandicapView: View) {
        try {
            if (conceptHandicapView is MaxLifecycleDelegate) {
                val baseViewModel = getLifeViewUtil().getViewModel() ?: return
                conceptHandicapView.initViewModel(baseViewModel)
                conceptHandicapView.setMaxLifecycle(Lifecycle.Event.ON_RESUME)
                if (popupWindow == null) {
                    popupWindow = PopupWindow(context)
                }
                val f5ConceptHkWeightJavaClass: View? = conceptHandicapView.findViewById(IdRes2.emptyLayout)
                f5ConceptHkWeightJavaClass?.setOnClickListener {
                    popupWindow?.dismiss();
                }

                val collapseLayout: View? = conceptHandicapView.findViewById(IdRes2.collapseLayout)
                collapseLayout?.setOnClickListener {
                    popupWindow?.dismiss()
                }
                popupWindow?.setContentView(conceptHandicapView)
                popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Integer math: with an app screen height of 2100 px, the popup is 2100 * 2 / 3 =
                // 1400 px tall.
                popupWindow?.height = ScreenUtils.getAppScreenHeight() * 2 / 3
                popupWindow?.setBackgroundDrawable(
                    ColorDrawable(
                        ResourceUtils2.getThemeColor(
                            ColorResources.shade_mask_color_b,
                            ColorResources.shade_mask_color_w
                        )
                    )
                )
                popupWindow?.setOnDismissListener {
                    expanded = false
                    updateArrowIcon()
                    dispose()
                    conceptHandicapView.setMaxLifecycle(Lifecycle.Event.ON_STOP)
                }

                if (!(context as Activity).isFinishing) {
                    expanded = true
                    updateArrowIcon()
                    popupWindow?.showAsDropDown(this@F5SuperHandicapLayout);
                    popupWindow?.isFocusable = true;
                    popupWindow?.isTouchable = true;
                    popupWindow?.isOutsideTouchable = true;

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(F5SuperHandicapLayout::class.java.name, e)
        }
    }

    /**
     * Picks one of four arrow drawables from the style type and expanded; any style other than
     * STYLE_BLACK uses the white set.
     */
    fun updateArrowIcon() {
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            if (expanded) {
                arrowIcon?.setImageResource(DrawableRes2.f5_ic_super_handicap_black_up)
            } else {
                arrowIcon?.setImageResource(DrawableRes2.f5_ic_super_handicap_black_down)
            }
        } else {
            if (expanded) {
                arrowIcon?.setImageResource(DrawableRes2.f5_ic_super_handicap_white_up)
            } else {
                arrowIcon?.setImageResource(DrawableRes2.f5_ic_super_handicap_white_down)
            }
        }
    }

    fun showGoodsLayout() {

        // The goods view is built once and reused; its listener dismisses the popup whatever
        // followState it reports.
        if (goodsHandicapView == null) {
            goodsHandicapView = F5GoodsSuperHandicapView(context)
            goodsHandicapView!!.setListener { followState ->
                if (popupWindow != null && popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                }
            }
        }

        // Showing is posted to the view's message queue, so the popup appears after this call
        // returns; the goods view built above already exists when the posted block runs.
        post {
            showGoodsPopup()
        }
        // Tracked on every call, before the posted popup is shown and even if that show later
        // fails.
        UserActionTracker.track("F5_GOODS_INInstitutional_quotes")
    }

    private fun showGoodsPopup() {
        try {
            if (popupWindow == null) {
                popupWindow = PopupWindow(context)
            }
            val location = IntArray(2)
            getLocationOnScreen(location)

            popupWindow!!.setContentView(goodsHandicapView)
            // The wind code is pushed again on every show, so the reused view follows the current
            // code.
            goodsHandicapView!!.setWindCode(windCode())
            popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height is 4/7 of the app screen height, for example 2100 * 4 / 7 = 1200 px.
            popupWindow?.height = ScreenUtils.getAppScreenHeight() * 4 / 7
            // Space from the strip's bottom edge to the screen bottom, used as the shade height: a
            // 2000 px screen with the strip top at 300 and a strip height of 100 gives 2000 - 300
            // - 100 = 1600.
            val back_taxis = ScreenUtils.getAppScreenHeight() - location[1] - this.height

            popupWindow!!.setBackgroundDrawable(
                ResourceUtils2.getThemeDrawable(
                    DrawableRes2.black,
                    DrawableRes2.white
                )
            )
            // The dismiss listener removes the shade using the height captured at show time and
            // releases both handicap views.
            popupWindow?.setOnDismissListener {
                expanded = false
                updateArrowIcon()
                toggleShadeMask(false, (context as Activity), back_taxis)
                dispose()
            }
            if (!(context as Activity).isFinishing) {
                toggleShadeMask(true, (context as Activity), back_taxis)
                // Anchored to the arrow icon rather than to this layout, unlike the other panels.
                popupWindow?.showAsDropDown(arrowIcon)
                popupWindow?.isFocusable = true
                popupWindow?.isTouchable = true
                popupWindow?.isOutsideTouchable = true
                expanded = true
                updateArrowIcon()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(this.javaClass.name, e)
        }
    }

    fun showHkPopup() {
        val windCode = windCode()
        // A layout id resolved for this wind code wins; a non-positive id falls back to the
        // default HK layout.
        var id = LayoutResolver.resolveLayoutId(windCode, "F5SuperHandicapLayout")
        if (id <= 0) {
            id = LayoutIds.layout_view_f5_super_handicap_hk
        }

        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(id, null)
        }
        // contentView is inflated at most once, so a later show reuses the first layout even if
        // the wind code now resolves to another id.
        showConceptPopup(contentView!!)
    }

    fun showOptionLayout() {
        val windCode = windCode()
        var id = LayoutResolver.resolveLayoutId(windCode, "F5SuperHandicapLayout")
        if (id <= 0) {
            id = LayoutIds.layout_view_f5_super_handicap_option
        }

        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(id, null)
        }
        showOptionPopup(contentView!!)
    }

    /**
     * 阴影效果
     */
    fun toggleShadeMask(isShow: Boolean, act: Activity, height: Int) {
        // Showing inflates a fresh shade, sizes its inner shade view to height, adds it over the
        // decor view and fades it in over 100 ms. Hiding removes the current shade and clears the
        // field, and does nothing when no shade is attached.
        if (isShow) {
            shadeView = LayoutInflater.from(context).inflate(LayoutIds.shade_mask, null)
            val mShadeView = shadeView?.findViewById<ConstraintLayout>(IdRes2.shade)
            // The inner view must carry ConstraintLayout params, or this cast throws.
            val lp = mShadeView!!.layoutParams as ConstraintLayout.LayoutParams
            lp.height = height
            mShadeView.layoutParams = lp
            mShadeView.setBackgroundColor(
                ResourceUtils2.getThemeColor(
                    ColorResources.shade_mask_color_b,
                    ColorResources.shade_mask_color_w
                )
            )
            (act.window.decorView as FrameLayout).addView(shadeView)

            shadeView?.alpha = 0f
            shadeView?.animate()?.alpha(1f)?.duration = 100
        } else {
            if (shadeView != null) {
                shadeView?.alpha = 1f
                shadeView?.animate()?.alpha(0f)?.duration = 100
                (act.window.decorView as FrameLayout).removeView(shadeView)
                // 释放当前视图
                shadeView = null
            }
        }
    }

    fun showHsLayout() {

        // Built once with the wind code current at that moment; its listener dismisses the popup
        // on any followState.
        if (hsHandicapView == null) {
            hsHandicapView = F5HsSuperHandicapView(context, windCode())
            // The indicator is passed when the view is first created. Later snapshots update
            // subscriptionItem and are passed on to the existing view. The code is set again on
            // every show.
            hsHandicapView?.setIndicator(subscriptionItem)
            hsHandicapView?.setListener { followState ->
                if (popupWindow != null && popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                }
            }
        }

        // Deferred in the same way as the goods path; the HS view already exists when the posted
        // block runs.
        post {
            showHsPopup()
        }
    }

    private fun showHsPopup() {
        try {
            if (popupWindow == null) {
                popupWindow = PopupWindow(context)
            }
            val location = IntArray(2)
            getLocationOnScreen(location)

            popupWindow!!.setContentView(hsHandicapView)
            hsHandicapView!!.setWindCode(windCode())
            popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Uses the full screen height rather than the app screen height used by the goods and
            // option popups, for example 2400 * 2 / 3 = 1600 px.
            popupWindow?.height = ScreenUtils.getScreenHeight() * 2 / 3
            // The shade height is the space below the strip, measured against the same full screen
            // height.
            val back_taxis = ScreenUtils.getScreenHeight() - location[1] - this.height

            popupWindow!!.setBackgroundDrawable(
                ResourceUtils2.getThemeDrawable(
                    DrawableRes2.black,
                    DrawableRes2.white
                )
            )
            popupWindow?.setOnDismissListener {
                expanded = false
                updateArrowIcon()
                toggleShadeMask(false, (context as Activity), back_taxis)
                dispose()
            }
            if (!(context as Activity).isFinishing) {
                toggleShadeMask(true, (context as Activity), back_taxis)
                popupWindow?.showAsDropDown(this@F5SuperHandicapLayout)
                UserActionTracker.track(EventIds.HS_HANDICAP_SHOW)
                popupWindow?.isFocusable = true
                popupWindow?.isTouchable = true
                popupWindow?.isOutsideTouchable = true
                expanded = true
                updateArrowIcon()

            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(this.javaClass.name, e)
        }
    }

    /**
     * Stores the snapshot for an HS view built later and forwards it at once to an existing one; a
     * null snapshot is stored and forwarded as it is.
     */
    private fun assignSubscriptionItem(item: IndicatorSnapshot?){
        this.subscriptionItem=item
        hsHandicapView?.setIndicator(item)
    }

    /**
     * Called from every dismiss listener; it releases both handicap views if they exist, not only
     * the one that was shown.
     */
    private fun dispose() {
        goodsHandicapView?.release()
        hsHandicapView?.release()
    }
}
