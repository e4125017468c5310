/*
 * Provides a reusable title bar that inflates the login action bar layout into itself, looks up
 * its child views and makes the back icon finish its Activity. When built from XML it also reads
 * the login_actionbar styled attributes for title text, size and colors, marquee, back icon, right
 * button texts and divider, falling back to theme colors. Setters let screens change those
 * children afterwards. Setup runs in a fixed order: inflate, find views, bind clicks, then apply
 * attributes, because the lateinit fields must be assigned before anything touches them.
 */
package com.selmetix.login.ui.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selmetix.login.constant.model.ThemeConfig
import login.IdRes2
import login.LayoutRes2
import login.ResStyleable

open class TitleBar : RelativeLayout {
    /**
     * All of these are assigned by findViews right after inflation, and touching any of them
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var toolbarLayout: RelativeLayout
    lateinit var iconBack: ImageView
    lateinit var rightBtn1: TextView
    lateinit var rightBtn2: TextView
    lateinit var rightImg: ImageView
    lateinit var dividerLine: View
    lateinit var toolBar: CustomToolBar
    lateinit var leftImg: ImageView

    /**
     * This code-only constructor uses the view's own context because the parameter is nullable. It
     * applies no styled attributes, so the theme background, title color and divider defaults are
     * not set here.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(this.context).inflate(LayoutRes2.login_action_bar_view, this, true)
        findViews(this.context)
        bindClickListeners(this.context)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, ResStyleable.login_actionbar)
        array.getString(ResStyleable.login_actionbar_login_titleText)?.let { setTitle(it) }

        // The theme color is used only when XML gave no background, so an android:background
        // already applied by the super constructor wins.
        if (background == null) {
            setBackgroundColor(ThemeConfig.getTitleBarBgColor())
        }

        // Zero means the attribute is absent, which keeps the toolbar's own text size.
        array.getInt(ResStyleable.login_actionbar_login_titleTextSize, 0).takeIf { it != 0 }?.let {
            toolBar.setTitleTextSize(it)
        }

        val isMarquee = array.getBoolean(ResStyleable.login_actionbar_login_isMarquee, true)
        toolBar.setMarquee(isMarquee)

        // The theme title color is also the default for both right buttons below.
        val defColor = ThemeConfig.getTitleTextColor()
        val titleColor = array.getColor(ResStyleable.login_actionbar_login_titleTxtColor, defColor)
        toolBar.setTitleTextColor(titleColor)

        if (array.getBoolean(ResStyleable.login_actionbar_login_iconBackVisible, true)) {
            iconBack.visibility = View.VISIBLE
        } else {
            iconBack.visibility = View.GONE
        }

        val rightBtn1Text = array.getString(ResStyleable.login_actionbar_login_rightBtn1Text)
        // Empty or missing text keeps whatever the layout already shows.
        if (!TextUtils.isEmpty(rightBtn1Text)) {
            rightBtn1.text = rightBtn1Text
        }

        val rightBtn2Text = array.getString(ResStyleable.login_actionbar_login_rightBtn2Text)
        if (!TextUtils.isEmpty(rightBtn2Text)) {
            rightBtn2.text = rightBtn2Text
        }

        rightBtn1.setTextColor(array.getColor(ResStyleable.login_actionbar_login_rightBtn1Color, defColor))
        rightBtn2.setTextColor(array.getColor(ResStyleable.login_actionbar_login_rightBtn2Color, defColor))

        setShowDivider(array.getBoolean(ResStyleable.login_actionbar_login_isShowDivider, true))
        // The array is recycled last because it must not be read after this.
        array.recycle()
    }

    private fun bindClickListeners(context: Context) {
        // The tap finishes only when the context is an Activity itself; a wrapped context makes
        // the tap do nothing.
        iconBack.setOnClickListener { finishActivity(context, it) }
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        LayoutInflater.from(context).inflate(LayoutRes2.login_action_bar_view, this, true)
        findViews(context)
        bindClickListeners(context)
        applyAttributes(context, attrs)
    }

    private fun findViews(context: Context) {
        toolBar = findViewById(IdRes2.toolbar)
        iconBack = findViewById(IdRes2.icon_back)
        toolbarLayout = findViewById(IdRes2.toolbarLayout)
        rightBtn1 = findViewById(IdRes2.right_btn_1)
        rightBtn2 = findViewById(IdRes2.right_btn_2)
        rightImg = findViewById(IdRes2.right_img)
        dividerLine = findViewById(IdRes2.divider_line)
        leftImg = findViewById(IdRes2.left_img)
    }

    fun setLeftImage(resourceId: Int, click : OnClickListener?) {
        // A null listener keeps any earlier one, and the image is shown either way.
        click?.let { leftImg.setOnClickListener(it) }
        leftImg.setImageResource(resourceId)
        leftImg.visibility = View.VISIBLE
    }

    /**
     * This colors the inner toolbar layout, not this view, unlike the background that the
     * attributes set on the bar itself.
     */
    fun setBackground(color: Int) = toolbarLayout.setBackgroundColor(color)

    fun setBtn2TextSize(size: Int) {
        // The size is taken in sp.
        rightBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    fun setIconBackOnclickListener(listener: OnClickListener?) {
        // This replaces the default finish-on-tap listener, and null leaves the icon with no
        // action.
        iconBack.setOnClickListener(listener)
    }

    fun setIconBackVisible(visible: Int) {
        iconBack.visibility = visible
    }

    fun setRightBtn1Bg(drawableId: Int) {
        rightBtn1.setBackgroundResource(drawableId)
    }

    fun setRightBtn1OnclickListener(listener: OnClickListener?) {
        rightBtn1.setOnClickListener(listener)
    }

    fun setRightBtn1Text(text: String?) {
        rightBtn1.text = text
    }

    fun setRightBtn1Visible(visible: Int) {
        rightBtn1.visibility = visible
    }

    fun setRightBtn2Color(color: Int) {
        rightBtn2.setTextColor(color)
    }

    fun setRightBtn2OnclickListener(listener: OnClickListener) {
        rightBtn2.setOnClickListener(listener)
    }

    fun setRightBtn2Text(stringId: Int) {
        rightBtn2.setText(stringId)
    }

    fun setRightBtn2Text(text: String?) {
        rightBtn2.text = text
    }

    fun setRightBtn2Visible(visible: Int) {
        rightBtn2.visibility = visible
    }

    fun setShowDivider(visible: Boolean) {
        dividerLine.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTitle(title: CharSequence?) {
        toolBar.setTitleText(title)
    }

    fun setTitleColor(color: Int) {
        toolBar.setTitleTextColor(color)
    }

    fun setTitleFocus(focus : Boolean) {
        toolBar.setTitleFocus(focus)
    }

    fun getTitle(): CharSequence {
        return toolBar.title
    }


    companion object {
        private fun finishActivity(context: Context, view: View) {
            if (context is Activity) {
                context.finish()
            }
        }
    }
}
