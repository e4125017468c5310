/*
 * Builds a detail-page section with a shared title bar, an optional "more" arrow, a risk label, a
 * share button and a slot for a subclass's own layout. The constructor inflates the base layout,
 * looks up its child views, sets the arrow icons, and then calls initContentView. initContentView
 * inflates the subclass layout, calls initViews, and applies the subclass's visibility flags. The
 * observed F5ShareActionModel sets the share type, which shareByType reads to pick a tracking
 * event before doShare shares contentLayout. The title setters store their text in private fields;
 * setSecondTitleSize reads the stored second title.
 */
package windinfo.android.bussiness.index_institute_detail.base

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.config.ClickFilterUtil
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.f5.base.weight.F5LiveLinearLayout
import com.selmetix.f5.bottom.model.F5ShareActionModel
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import res.DrawableRes2
import res.IdRes2
import res.LayoutIds
import share.ActionIds
import theme.ThemeUtils
import ui.ChatSendSource

/**
 * Subclasses supply itemViewId and initViews and may override the visibility flags. The class
 * implements View.OnClickListener but defines no onClick, so concrete subclasses supply the
 * handler for item_more. All overrides are read from the base constructor, before any subclass
 * property initializers have run.
 */
abstract class IndexInstituteBaseItemTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : F5LiveLinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private fun initContentView() {
       try {
           // A value of -1 skips inflation, so the section shows only its title bar and the calls
           // below still run.
           val layoutId = itemViewId
           if (layoutId != -1) {
               val contentView = LayoutInflater.from(this.context).inflate(layoutId, this, false)
               // 非卡片式时设置背景
               if (!isCardStyle) {
                   // The themed background goes on the container, not on the inflated child, so
                   // the theme-dependent resource is chosen once here at construction.
                   this.contentView.setBackgroundResource(ThemeUtils.getThemeRes(DrawableRes2.bg_card_component_black, DrawableRes2.bg_card_component_white))
               }
               this.contentView.addView(contentView)
           }
           initViews()
           // Each callback catches and logs its own failure, so an error on the item_more callback
           // does not stop the iv_share one on the next line.
           ChatSendSource.configure(title_layout, {parser -> try {parser.expand(item_more, 15)}catch(e: Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView\$initContentView\$1", e)}})
           ChatSendSource.configure(title_layout, {parser -> try {parser.expand(iv_share, 15)}catch(e: Throwable){Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView\$initContentView\$2", e)}})
           // The click listener is attached only when the arrow is shown, so a hidden arrow never
           // routes clicks to onClick.
           item_more.visibility = if (isMoreVisible) View.VISIBLE else View.GONE
           if (isMoreVisible) {
               item_more.setOnClickListener(this)
           }
           risk_type.visibility = if (isRiskTypeVisible) View.VISIBLE else View.GONE
           iv_share.visibility = if (isShareVisible) View.VISIBLE else View.GONE
           if (isShareVisible) {
               iv_share.setOnClickListener {
                   try {
                       // Repeated taps that ClickFilterUtil treats as too fast are dropped, so one
                       // burst of taps does not start several shares.
                       if (ClickFilterUtil.isFastClick()) {
                           return@setOnClickListener
                       }
                       // The tracking event is recorded before the share runs, so it is logged
                       // even if doShare fails and logs its own error.
                       shareByType()
                       doShare(contentLayout)
                   } catch (e: Throwable) {
                       Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView", e)
                   }
               }
           }
           // Both separators are hidden on every construction, whatever the subclass's flags are.
           lineView.visibility = View.GONE
           item_divider.visibility = View.GONE
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView", e)
       }
    }

    override fun initData() {
            try {
          // Each emitted F5ShareActionModel overwrites type, so the next shareByType call uses the
          // most recent valueType.
          observe(F5ShareActionModel::class.java, {model: F5ShareActionModel -> try { type = model.valueType}catch (e: Throwable) {Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView\$initData\$1", e)}})
            } catch(e: Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView", e)
            }
    }

    /**
     * 判断是否可见
     */
    open val isMoreVisible: Boolean
        get() = true

    open val isShareVisible: Boolean
        get() = true

    open val isRiskTypeVisible: Boolean
        get() = false

    open val isCardStyle: Boolean
        get() = false

    abstract val itemViewId: Int

    abstract fun initViews()

    open fun getThridTitle(): TextView = third_title

    /**
     * Matches type against the three constants: 0 tracks the info event, 1 tracks finance and 2
     * tracks capital. Any other value records nothing. Only the info and finance branches also log
     * the stored title.
     */
    fun shareByType() {
        try {
            if (type == TYPE_INFO) {
                LogHelper.d("f5_share", "资料分享: $title")
                UserActionTracker.track("F5_SHARE_ACTION_INFO")
                
            } else if (type == TYPE_FINANCE) {
                LogHelper.d("f5_share", "财务分享: $title")
                UserActionTracker.track("F5_SHARE_ACTION_FINANCE")
            } else if (type == TYPE_CAPITAL) {
                UserActionTracker.track("F5_SHARE_ACTION_CAPITAL")
            }
        } catch(e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView", e)
        }
    }

    open fun setTitle(title: String?){
        try {
            // The title is stored even when it is empty, so the log line in shareByType shows the
            // latest value passed in.
            this.title = title
            if(!TextUtils.isEmpty(title)){
                first_title.text = title
                title_layout.visibility = View.VISIBLE
            } else {
                title_layout.visibility = View.GONE
            }
            // The inner title block is hidden on every call, whether or not the title is empty.
            inner_title_layout.visibility = View.GONE
        } catch(e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView", e)
        }
    }

    open fun setSecondTitle(secondTitle: String?) {
        try {
            secondTitleText = secondTitle
            if (!TextUtils.isEmpty(secondTitle)) {
                // One leading 【 and one trailing 】 are removed, so "【年报】" becomes "年报". "年报" is
                // shown unchanged, and "【【年报】】" keeps one bracket on each side.
                val subStr = secondTitle!!.removePrefix("【").removeSuffix("】")
                second_title.visibility = View.VISIBLE
                LogHelper.i("bro", "secondTitle: $subStr")
                second_title.text = subStr
            } else {
                second_title.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView", e)
        }
    }

    open fun setSecondTitleSize(size: Float) {
        try {
            // Reads the text stored by setSecondTitle, so it must be called after that setter. If
            // called earlier, the stored value is still "" and the label is hidden with its size
            // left unchanged.
            if (!TextUtils.isEmpty(secondTitleText)) {
                second_title.visibility = View.VISIBLE
                second_title.textSize = size
            } else {
                second_title.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView", e)
        }
    }

    open fun setThirdTitle(thirdTitle: String?) {
        try {
            thirdTitleText = thirdTitle
            if (!TextUtils.isEmpty(thirdTitle)) {
                third_title.visibility = View.VISIBLE
                third_title.text = thirdTitle
            } else {
                third_title.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView", e)
        }
    }

    /**
     * Starts at 0, which equals TYPE_INFO, so before any model is observed a share is tracked as
     * an info share.
     */
    private var type = 0
    var TYPE_INFO = 0 // 资料类
    val TYPE_FINANCE = 1 // 财务类
    val TYPE_CAPITAL = 2 // 资金类
    private var title: String? = ""
    private var secondTitleText: String? = ""
    private var thirdTitleText: String? = ""

    init {
        // Attaches the base layout to this view. It must run before the findViewById initializers
        // below, because Kotlin runs property initializers and init blocks in declaration order.
        LayoutInflater.from(context).inflate(LayoutIds.f5_base_item_title_view, this)
    }

    val itemViewLayout: View = findViewById(IdRes2.itemViewLayout)
    val contentView: ViewGroup = findViewById(IdRes2.contentView)
    val contentLayout: View = findViewById(IdRes2.contentLayout)
    val item_more: View = findViewById(IdRes2.item_more)
    val item_fold_img: View = findViewById(IdRes2.item_fold_img)
    val risk_type: TextView = findViewById(IdRes2.risk_type)
    val first_title: TextView = findViewById(IdRes2.first_title)
    val inner_first_title: TextView = findViewById(IdRes2.inner_first_title)
    val inner_describe_txt: TextView = findViewById(IdRes2.inner_describe_txt)
    val no_data_tip: TextView = findViewById(IdRes2.no_data_tip)
    val iv_share: View = findViewById(IdRes2.iv_share)
    val title_layout: View = findViewById(IdRes2.title_layout)
    val inner_title_layout: View = findViewById(IdRes2.inner_title_layout)
    val lineView: View = findViewById(IdRes2.lineView)
    val item_divider: View = findViewById(IdRes2.item_divider)
    val progress: ProgressBar = findViewById(IdRes2.progress)
    val second_title: TextView = findViewById(IdRes2.second_title)
    val third_title: TextView = findViewById(IdRes2.third_title)

    init {
        // The same drawable is passed for both theme slots, so the icon is the same in either
        // theme.
        ThemeUtils.setImageRes(findViewById<ImageView>(IdRes2.item_more), DrawableRes2.f5_icon_arrow_more, DrawableRes2.f5_icon_arrow_more)
        ThemeUtils.setImageRes(findViewById<ImageView>(IdRes2.item_fold_img), DrawableRes2.f5_group_up_white, DrawableRes2.f5_group_up_white)

        // Runs after every view property above has been assigned, because initContentView touches
        // nearly all of them.
        initContentView()
    }

    /**
     * 分享内容视图
     */
    private fun doShare(view: View) {
        try {
            // Casting context to Activity throws if the view was created with a non-Activity
            // context. The catch below then logs the error and no share happens. The share title
            // is first_title's current text, as last set by setTitle.
            ActionIds.share(context as Activity, view, first_title.text.toString(), windCode())
        } catch(e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.base.IndexInstituteBaseItemTitleView", e)
        }
    }
}
