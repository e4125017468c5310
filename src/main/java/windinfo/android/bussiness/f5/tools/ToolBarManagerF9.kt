/*
 * Builds a bottom toolbar for one security's detail screen and keeps it live: it subscribes to
 * high-frequency quotes for that code, turns updates into formatted text, and hands them through a
 * weakly held Handler to refresh the price and percent views. It also drives a watchlist button
 * through OptionalStockEdit, whose callbacks become handler message codes 0 to 3 that fix the
 * button's final look. Share, price alert, note, detail and landscape buttons start their own
 * screens, and the share dialog diverts its cast channel to castScreen. Only the (Context, String)
 * constructor sets up the binding, code, editor and subscription, and callers must call unSubData
 * to stop quote callbacks.
 */
package windinfo.android.bussiness.f5.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import menu.ChildModel
import menu.GroupModel2

import com.blankj.utilcode.util.ActivityUtils
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.base.BaseActivity
import com.selmetix.base.cache.F5Session
import com.selmetix.category.fast.model.CategoryModel
import com.selmetix.category.CategoryQuery
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.init.component.BaseApplication
import com.selmetix.init.config.CommonValue
import com.selmetix.init.config.UIScreen
import com.selmetix.init.iface.IData
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.selfstockapi.model.SelfGroup
import com.selmetix.speed.data.RealQuoteItem

import app.ids.ColorIds
import app.ids.DrawableRes2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

import ralrator.RalraTorApi
import ralrator.ServiceLocator

import databinding.ToolBarF9Binding

import java.lang.ref.WeakReference
import java.util.HashMap

import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.config.ToastUtils2

import toolbar.ToolBarManager

import share.view.SharePopupTypeEnum

import share.qrcode.QrCodeGenerator
import share.qrcode.QrCodeParams

import ui.wui.dialog.DialogProvider

import wind.android.f9.activity.base.F9SeriesActivityV2

import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager
import windinfo.android.bussiness.note.list.NoteListActivity
import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity

import section.EditSectionHintView
import sharing.ShareImageContent
import sharecontent.ShareInfo
import sharing.ShareInterceptor
import sharedialog.ShareDialogBuilder
import runner.AsyncRunner
import network.NetworkState
import messages.ErrorMessages
import cast.CastCommand
import login.LoginManager2
import market.FundCodeUtil
import market.NumberFormatter
import market.SecTypeChecks
import theme.ColorUtils2
import media.listener.MediaStateListener
import screenshot.ScreenshotHelper

/**
 * 工具条管理类
 */
class ToolBarManagerF9 : LinearLayout, IData, ToolBarManager {

    /**
     * Menu models used only to supply the command id and sub-function id; when both are set, the
     * child model wins in getCurrentCommandId and getCurrentSubFuncId.
     */
    private var mChildModel: ChildModel? = null
    private var mGroupModel: GroupModel2? = null
    /**
     * Created on first need in showEditSectionHintView and then reused; callers can also swap it
     * through setEditSectionHintView.
     */
    private var editSectionHintView: EditSectionHintView? = null
    /**
     * Read once in initView to pick the alert button's label; nothing here refreshes it later.
     */
    private var isAddedAlert: Boolean = false
    /**
     * Set only when addOptionStock really calls add(), and cleared once showEditSectionHintView
     * shows the group hint, so the hint appears once per add and not for other add-success
     * messages.
     */
    private var optionAdding: Boolean = false
    /**
     * Used only to read the current watchlist group, whose name goes into the add hint.
     */
    private val ralraTorApi =  ServiceLocator.get(RalraTorApi::class.java)

    private var mContext: Context
    private lateinit var binding: ToolBarF9Binding

    /**
     * Returning true claims the cast channel so castScreen runs instead of the dialog's own
     * handling; every other channel, and any thrown error, returns false and leaves the dialog to
     * handle it.
     */
    private val intercuptEvent = ShareInterceptor { channelEnum ->
        try {
            if (channelEnum == ShareChannelEnum.SHARE_CAST_SCREEN) {
                UserAction.getInstance().record("922602570002")
                castScreen()
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9\$intercuptEvent\$1", e)
            false
        }
    }

    /**
     * 高频数据回调
     */
    private val callBack = F5SpeedManager.QuoteCallback { map ->
        if (null != map) {
            // Only the entry for this toolbar's windCode is used; other codes in the map and a
            // null map are ignored, and the UI work is passed on through the handler.
            try {
                if (null != map[windCode]) {
                    val item = map[windCode]
                    if (null != item) {
                        indicatorDataChanged(item)
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9\$callBack\$1", e)
            }
        }
    }

    /**
     * Assigned only by the two-argument constructor and initView; the AttributeSet constructor
     * leaves it unset, so later reads throw and are caught by each method's logging catch.
     */
    private lateinit var windCode: String

    /**
     * True while the action button is in delete mode; set only by showDelStock and showAddStock,
     * and the click listener reads it to choose between remove and add.
     */
    private var isInSelf: Boolean = false

    /**
     * Looked up after initView has already subscribed, so any quote formatted before this
     * assignment, or for a code with no category, uses the fallback of 2 decimals.
     */
    private var categoryModel: CategoryModel? = null

    /**
     * Order matters here: initView needs mContext and binds the layout before the category lookup
     * runs.
     */
    constructor(context: Context, windCode: String) : super(context) {
        this.mContext = context
        this.windCode = windCode
        initView(windCode)
        // 查询证券信息
        categoryModel = CategoryQuery.getCategoryModel(windCode)
    }

    /**
     * Only stores the context: no layout is bound and no listeners or subscription are set up.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
    }

    /**
     * Kotlin runs property initializers before the secondary constructor bodies, so this exists
     * before initView registers listeners; the no-argument Handler uses the looper of the
     * constructing thread.
     */
    private val handler = OnlyHandler(this)

    /**
     * Created in initView; its listener callbacks become the handler's watchlist messages.
     */
    private lateinit var dormeTraEdit: OptionalStockEdit

    /**
     * 加入自选
     */
    private fun addOptionStock() {
        try {
            // Offline, the click has already switched the button to delete mode, so showAddStock
            // puts it back before returning.
            if (!NetworkState.isConnected()) {
                ToastUtils2.show(ErrorMessages.NETWORK_UNAVAILABLE, Toast.LENGTH_SHORT)
                showAddStock()
                return
            }
            // If the code is already in the watchlist, add() is skipped and nRet stays 0, so the
            // button stays enabled; a return of 1 from add() disables it until message 0 or 1
            // enables it again.
            var nRet = 0
            if (!dormeTraEdit.isOptional(windCode)) {
                nRet = dormeTraEdit.add(windCode, "")
                optionAdding = true
            }
            binding.actionButton.setEnabled(nRet != 1)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    /**
     * 投屏
     */
    private fun castScreen() {
        try {
            // Nothing happens unless the top activity is a BaseActivity, since its progress
            // indicator is used.
            val top = ActivityUtils.getTopActivity()
            if (top is BaseActivity) {
                val cmmd = getCurrentCommandId()

                // With a command id, the cast command is sent, for example
                // "cmdid=1400,WindCode=X,SubjectID=Y" for code X and id Y; with no id, a
                // logged-out user is sent to login, and a logged-in user gets nothing.
                if (!TextUtils.isEmpty(cmmd)) {
                    top.showProgressMum()
                    CastCommand.send("cmdid=1400,WindCode=$windCode,SubjectID=$cmmd")
                } else if (!LoginManager2.getInstance().isLoggedIn()) {
                    LoginManager2.getInstance().login(ActivityUtils.getTopActivity())
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    /**
     * Returns the child model's command id, else the group model's, else null; a thrown error is
     * logged and also yields null.
     */
    private fun getCurrentCommandId(): String? {
        try {
            var cmmd: String? = null
            if (null != mChildModel) {
                cmmd = mChildModel!!.getCommandId()
            } else if (null != mGroupModel) {
                cmmd = mGroupModel!!.getCommandId()
            }
            return cmmd
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
            return null
        }
    }

    /**
     * Same order as getCurrentCommandId, but reads the function id, which showPopWindow puts into
     * the QR parameters.
     */
    private fun getCurrentSubFuncId(): String? {
        try {
            var cmmd: String? = null
            if (null != mChildModel) {
                cmmd = mChildModel!!.getFuncId()
            } else if (null != mGroupModel) {
                cmmd = mGroupModel!!.getFuncId()
            }
            return cmmd
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
            return null
        }
    }

    /**
     * 消息处理
     */
    private fun handleMessage(msg: Message) {
        try {
            // Codes 0 and 1 come from onCameraStateChanged with true and false, codes 2 and 3 from
            // onSpeakerStateChanged with true and false, and 4 from quote updates; each of 0 to 3
            // sets the button mode and re-enables it.
            when (msg.what) {
                0 -> {
                    showDelStock()
                    binding.actionButton.setEnabled(true)
                    // Shows the group hint only when this add began in addOptionStock, since that
                    // is where optionAdding is set.
                    showEditSectionHintView()
                }

                1 -> {
                    showAddStock()
                    binding.actionButton.setEnabled(true)
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.add_watchlist_fail), 1000)
                    isInSelf = false
                }

                2 -> {
                    showAddStock()
                    binding.actionButton.setEnabled(true)
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.delete_watchlist_success), 1000)
                }

                3 -> {
                    showDelStock()
                    binding.actionButton.setEnabled(true)
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.delete_watchlist_fail), 1000)
                }

                4 -> {
                    // Key 3 is read as the price and key 81 as the percent; both are among the ids
                    // that subData subscribes to, and a missing key leaves its view unchanged.
                    val data = msg.obj ?: return
                    val datas = data as HashMap<Int, String>
                    val price = datas[3]
                    val percent = datas[81]
                    if (null != price) {
                        // The price is shown with the precision indicatorDataChanged used.
                        binding.priceView.setText(price)
                    }
                    if (null != percent) {
                        // The percent sign is added here, so "1.25" is shown as "1.25%".
                        binding.percentView.setText("$percent%")
                        val currentColor: Int
                        val percentValue = NumberUtils2.parseDouble(percent)
                        // An exact zero change, such as "0.00", uses the neutral theme color; any
                        // other value takes its color from ColorUtils2, and price and percent
                        // always share one color.
                        if (percentValue == 0.0) {
                            currentColor = ResourceUtils2.getThemeColor(ColorIds.color_white, ColorIds.color_black)
                        } else {
                            currentColor = ColorUtils2.getChangeColor(percent)
                        }
                        binding.priceView.setTextColor(currentColor)
                        binding.percentView.setTextColor(currentColor)
                    }
                }
            }
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
            Logger.getInstance().saveThrowableLog(ToolBarManagerF9::class.java.name, npe)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    /**
     * 指标数据改变
     */
    private fun indicatorChanged(windCode: String, item: RealQuoteItem, len: Int) {
        // Pairs indicators[i] with value[i] by index and uses the raw toString with no precision
        // formatting; if value is shorter, the index error is caught and nothing is posted.
        try {
            val datas = HashMap<Int, String>()
            val indicatorMapLen = item.indicators.size
            for (i in 0 until indicatorMapLen) {
                datas[item.indicators[i]] = item.value[i].toString()
            }
            // An empty map posts nothing, so the views keep their last values.
            if (datas.size > 0) {
                val msg = handler.obtainMessage()
                msg.obj = datas
                msg.what = 4
                handler.sendMessage(msg)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    /**
     * 指标数据改变
     */
    private fun indicatorDataChanged(item: IndicatorSnapshot) {
        try {
            // Each indicator value is formatted with the security's decimal count, or 2 when
            // categoryModel is null, and sent as message 4 so the view changes happen on the
            // handler's thread.
            val datas = HashMap<Int, String>()
            for (entry in item.indicators) {
                val key = entry.key
                val value = entry.value
                datas[key] = NumberFormatter.format(value.indValue, categoryModel?.decimal ?: 2)
            }

            if (datas.size > 0) {
                val msg = handler.obtainMessage()
                msg.obj = datas
                msg.what = 4
                handler.sendMessage(msg)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    /**
     * 初始化
     */
    private fun initView(windCode: String) {
        try {
            // Inflating with this as root attaches the layout to the toolbar, and bind then reads
            // the views from it.
            binding = ToolBarF9Binding.bind(
                LayoutInflater.from(mContext).inflate(
                    LayoutRes2.f9_tool_bar, this
                )
            )
            orientation = LinearLayout.HORIZONTAL
            this.windCode = windCode

            // Funds get neither a quote subscription nor a detail button, so their price and
            // percent views never receive message 4.
            val isFund =   SecTypeChecks.isFundType(FundCodeUtil.getSecType(windCode))

            if (!isFund) {
                subData()          //高频订阅数据
                binding.detailButton.setOnClickListener {
                    try {
                        val intent = Intent(mContext, WindInfoSpeedDetailActivity::class.java)
                        intent.putExtra("position", 0)
                        // Stores this single code in F5Session before launching the detail screen,
                        // which gets position 0.
                        F5Session.getInstance().setCodes(arrayOf(windCode))
                        mContext.startActivity(intent)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
                    }
                }
            } else {
                binding.detailButton.setVisibility(View.GONE)
            }

            binding.shareButton.setOnClickListener {
                try {
                    showPopWindow()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
                }
            }

            // The label reflects whether an alert existed at build time; returning from the alert
            // screen does not update it.
            isAddedAlert = AlertDataManager.getInstance().hasAlert(windCode)
            if (isAddedAlert) {
                binding.alertText.setText(ResourceUtils2.getString(StringRes2.set_reminder))
            } else {
                binding.alertText.setText(ResourceUtils2.getString(StringRes2.add_reminder))
            }
            binding.alertButton.setOnClickListener {
                try {
                    val intent = Intent(mContext, PriceAlertSettingActivity::class.java)
                    intent.putExtra("windcode", windCode)
                    mContext.startActivity(intent)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
                }
            }
            dormeTraEdit = OptionalStockEdit(mContext)
            dormeTraEdit.setListener(object : MediaStateListener {
                override fun onCameraStateChanged(isAdd: Boolean) {
                    try {
                        // A message with the same code still in the queue makes the new callback a
                        // no-op, so repeated callbacks before the handler runs produce one UI
                        // update.
                        if (!handler.hasMessages(if (!isAdd) 1 else 0)) {
                            val msg = handler.obtainMessage()
                            msg.what = if (!isAdd) 1 else 0
                            handler.sendMessage(msg)
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9\$initView\$4", e)
                    }
                }

                override fun onSpeakerStateChanged(isDel: Boolean) {
                    try {
                        if (!handler.hasMessages(if (isDel) 2 else 3)) {
                            val msg = handler.obtainMessage()
                            msg.what = if (isDel) 2 else 3
                            handler.sendMessage(msg)
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9\$initView\$4", e)
                    }
                }
            })
            // The starting mode comes from the editor's current watchlist state.
            if (dormeTraEdit.isOptional(windCode)) {
                showDelStock()
            } else {
                showAddStock()
            }
            binding.actionButton.setOnClickListener {
                try {
                    // Both branches switch the button before the editor replies; handleMessage
                    // then confirms or reverts the mode from the result codes.
                    if (isInSelf) {
                        dormeTraEdit.remove(windCode)
                        showAddStock()
                    } else {
                        // Funds are refused with a tip dialog; the cast needs the context to be a
                        // FragmentActivity, and anything else throws into the catch below.
                        if(SecTypeChecks.isFundType(FundCodeUtil.resolveSecType(windCode, null))){
                            DialogProvider.showAlertView( context as FragmentActivity,ResourceUtils2.getString(StringRes2.f9_add_optional_tip))
                            return@setOnClickListener
                        }
                        showDelStock()
                        addOptionStock()


                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
                }
            }

            binding.hscreenButton.setOnClickListener {
                try {
                    // Toggles between portrait and landscape, and only when the current activity
                    // is a BaseActivity.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (BaseApplication.getInstance().currentActivity is BaseActivity) {
                            (BaseApplication.getInstance().currentActivity as BaseActivity).setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            )
                        }
                    } else {
                        if (BaseApplication.getInstance().currentActivity is BaseActivity) {
                            (BaseApplication.getInstance().currentActivity as BaseActivity).setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            )
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
                }
            }

            binding.noteButton.setOnClickListener {
                try {
                    NoteListActivity.start(context, windCode, "WindCloudNoteType.F9")
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
                }
            }

            // Icons follow the style read once at build time; a later style change does not update
            // them.
            binding.shareIcon.setImageResource(if (CommonValue.styleType === CommonValue.StyleType.STYLE_BLACK) DrawableRes2.f5_icon_bottom_share_b else DrawableRes2.f5_icon_bottom_share_w)
            binding.alertIcon.setImageResource(if (CommonValue.styleType === CommonValue.StyleType.STYLE_BLACK) DrawableRes2.f5_icon_bottom_alert_b else DrawableRes2.f5_icon_bottom_alert_w)
            binding.noteIcon.setImageResource( if (CommonValue.styleType === CommonValue.StyleType.STYLE_BLACK)  DrawableRes2.f5_icon_bottom_note_b else DrawableRes2.f5_icon_bottom_note_w)

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    /**
     * 添加自选
     */
    private fun showAddStock() {
        try {
            // For funds the button is disabled and greyed, so a fund can never be added from this
            // toolbar.
            isInSelf = false
            binding.actionText.setText(ResourceUtils2.getString(StringRes2.add_watchlist))
            val isFund = SecTypeChecks.isFundType(FundCodeUtil.getSecType(windCode))
            if (!isFund) {
                binding.actionButton.setEnabled(true)
                binding.actionIcon.setImageDrawable(
                    ResourceUtils2.getThemeDrawable(
                        DrawableRes2.f5_icon_bottom_add_b, DrawableRes2.f5_icon_bottom_add_w
                    )
                )
                binding.actionText.setTextColor(
                    ResourceUtils2.getThemeColor(ColorIds.white, ColorIds.default_f5_bottom_toolbar_text_color_w)
                )
            } else {
                binding.actionButton.setEnabled(false)
                binding.actionIcon.setImageDrawable(
                        ResourceUtils2.getThemeDrawable(
                                DrawableRes2.plus_stock_disabled_b, DrawableRes2.plus_stock_disabled_w
                        )
                )
                binding.actionText.setTextColor(
                    ResourceUtils2.getThemeColor(ColorIds.wind_basic_6, ColorIds.wind_gray_3)
                )
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    /**
     * 删除自选
     */
    private fun showDelStock() {
        try {
            // Only the text, icon and isInSelf change here; enabled state is left to the caller or
            // handleMessage.
            isInSelf = true
            binding.actionText.setText(ResourceUtils2.getString(StringRes2.del_watchlist))
            if (CommonValue.styleType === CommonValue.StyleType.STYLE_BLACK) {
                binding.actionIcon.setImageResource(DrawableRes2.f5_icon_bottom_deletion_b)
            } else {
                binding.actionIcon.setImageResource(DrawableRes2.f5_icon_bottom_deletion_w)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    private fun showEditSectionHintView() {
        try {
            val group: SelfGroup? = ralraTorApi.getCurrentGroup()
            // Needs both a current group and a pending add; the hint reads as the already_add_to
            // string followed by the group name in double quotes.
            if (group != null && optionAdding) {
                val groupName: String = ResourceUtils2.getString(StringRes2.already_add_to) + "\"" + group.sectorName +"\""
                if (editSectionHintView == null) {
                    editSectionHintView = EditSectionHintView(mContext, windCode)
                }
                editSectionHintView?.showHint(groupName)
                optionAdding = false
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    /**
     * 分享
     */
    private fun showPopWindow() {
        try {
            LogHelper.d("jdoe", "========F9分享触发")
            val top = ActivityUtils.getTopActivity()
            // The progress indicator and share dialog need a BaseActivity, so any other top
            // activity makes share a no-op.
            if (top !is BaseActivity) {
                return
            }
            val params = QrCodeParams()
            params.windCode = windCode
            params.functionId = "92230007"
            // The sub-function id is set only when a menu model supplies one; otherwise the field
            // keeps its default.
            getCurrentSubFuncId()?.let {
                params.subFuncId = it
            }
            params.type = 3
            // The progress indicator is shown before image generation; nothing in this method
            // hides it.
            top.showProgressMum()
            QrCodeGenerator.generate(params) { image ->
                try {
                    // The view passed to the share content depends on the activity type:
                    // F9SeriesActivityV2 uses contentLayout, and other activities use
                    // layout_content_base.
                    val view: View? = if (top is F9SeriesActivityV2) {
                        top.findViewById<View>(ViewIds.contentLayout)
                    } else {
                        top.findViewById<View>(ViewIds.layout_content_base)
                    }
                    // The preview returns a title, and only then are the share info and dialog
                    // built from the same image.
                    ScreenshotHelper.showPreview(context as Activity, false, image) { title ->
                        try {
                            val shareInfo = ShareInfo()
                            shareInfo.setMode(8)
                            shareInfo.setLevel(0)
                            shareInfo.setTitle(title)

                            val shareContent = ShareImageContent.Builder().setView(view).setBitmap(image).setText(title).setShareInfo(shareInfo).build()
                            val shareChannelEnums = mutableListOf(
                                    ShareChannelEnum.SHARE_IWIND,
                                    ShareChannelEnum.SHARE_WECHAT,
                                    ShareChannelEnum.SHARE_WECHAT_MOMENTS,
                                    ShareChannelEnum.SHARE_SINA_WEIBO,
                                    ShareChannelEnum.SHARE_ALBUM,
                                    ShareChannelEnum.SHARE_LONG_GRAPH
                            )

                            // The interceptor lets the cast channel run castScreen instead of the
                            // dialog's default action.
                            ShareDialogBuilder.of(top).setPopupType(SharePopupTypeEnum.PREVIEW_PICTURE_POPUPVIEW).setChannels(*shareChannelEnums.toTypedArray()).setContent(shareContent).setInterceptor(intercuptEvent).show()
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    /**
     * 订阅高频数据
     */
    private fun subData() {
        try {
            // Subscribes four indicator ids for this one code, but handleMessage only reads ids 3
            // and 81.
            val param = IntArray(4)
            param[0] = 3
            param[1] = 80
            param[2] = 81
            param[3] = 136
            // The same callBack instance is kept in a field because unSubData unsubscribes by that
            // instance.
            F5SpeedManager.getInstance().subscribe(arrayOf(windCode), param, callBack)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9",e)
        }
    }

    /**
     * May return null until a hint has been shown or a view has been set.
     */
    fun getEditSectionHintView(): EditSectionHintView? {
        try {
            return editSectionHintView
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
            return null
        }
    }

    override fun hideHengPingView() {
        try {
            // The hide is deferred through AsyncRunner with argument 0; if the app is in landscape
            // and a BaseActivity is current, it also switches back to portrait.
            AsyncRunner.create { message ->
                try {
                    binding.hscreenButton.setVisibility(View.GONE)
                    invalidate()
                    //回复竖屏
                    if (context.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && BaseApplication.getInstance().currentActivity is BaseActivity) {
                        (BaseApplication.getInstance().currentActivity as BaseActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
                }
            }.start(0)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    override fun setChildModel(model: Any?) {
        try {
            // Values that are not a ChildModel, including null, are ignored, so an earlier model
            // cannot be cleared this way.
            if (model is ChildModel) {
                mChildModel = model
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    fun setEditSectionHintView(view: EditSectionHintView?) {
        try {
            editSectionHintView = view
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9",e)
        }
    }

    override fun setGroupModel(model: Any?) {
        try {
            // Same rule as setChildModel: only a GroupModel2 replaces the stored group model.
            if (model is GroupModel2) {
                mGroupModel = model
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    override fun showHengPingView() {
        try {
            // Tablets never show the landscape button.
            if (!UIScreen.isTablet()) {
                AsyncRunner.create { message ->
                    try {
                        binding.hscreenButton.setVisibility(View.VISIBLE)
                        if (CommonValue.styleType === CommonValue.StyleType.STYLE_BLACK) {
                            binding.hscreenIcon.setImageResource(DrawableRes2.f5_icon_bottom_hscreen_b)
                        } else {
                            binding.hscreenIcon.setImageResource(DrawableRes2.f5_icon_bottom_hscreen_w)
                        }
                        invalidate()
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
                    }
                }.start(0)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    override fun unSubData() {
        try {
            // Must be called when the toolbar is done; until then quote callbacks keep posting
            // message 4.
            F5SpeedManager.getInstance().unsubscribe(callBack)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9", e)
        }
    }

    /**
     * Holds the toolbar weakly so queued messages do not keep it alive; once it is collected,
     * messages are dropped.
     */
    class OnlyHandler(ahl: ToolBarManagerF9) : Handler() {
        @JvmField
        val owner: WeakReference<ToolBarManagerF9> = WeakReference<ToolBarManagerF9>(ahl)

        override fun handleMessage(msg: Message) {
            try {
                super.handleMessage(msg)
                val plate = owner.get()
                if (null != plate) {
                    plate.handleMessage(msg)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerF9\$OnlyHandler", e)
            }
        }
    }

}
