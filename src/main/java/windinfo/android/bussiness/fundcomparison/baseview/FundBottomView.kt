/*
 * A bottom bar that inflates its own layout and wires four buttons: a date picker popup, a
 * benchmark screen, sharing and reset. The host receives date, reset and benchmark results through
 * fundBottomListener. The benchmark screen's choice comes back as a FundBenchModel event. Events
 * are delivered only while the view is attached to a window, because it registers with EventCenter
 * on attach and unregisters on detach. Sharing generates a QR bitmap, saves it to a file, opens a
 * share dialog on the saved path, and logs which channel the user picked.
 */
package windinfo.android.bussiness.fundcomparison.baseview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import databinding.ViewFundBottomBinding
import b10.ImageSaveCallback
import org.greenrobot.eventbus.ThreadMode
import res.ConfigIds
import app.ids.StringRes2
import share.impl.CommonImageUtil
import share.qrcode.QrCodeGenerator
import share.qrcode.QrCodeRequest
import share.view.SharePopupTypeEnum
import sharecontent.ShareImageContent
import sharecontent.ShareListener
import sharedialog.ShareDialogBuilder
import app.config.DateFormats
import app.config.ResourceUtils2
import eventbus.EventCenter
import eventbus.EventSubscribe
import windinfo.android.bussiness.f5.replay.view.ReplayF5Calendar
import windinfo.android.bussiness.fundcomparison.fund.model.FundBenchModel
import windinfo.android.bussiness.fundcomparison.fund.view.avtivity.FundBenchActivity

/**
 * 简介：基金评测底部View
 * 1.控制日历、参照组合、 分享、重置 四个按钮
 * 2.控制控制结果
 */
class FundBottomView : LinearLayout {

    /**
     * Implemented by the host screen; every method is called on the main thread from a click or
     * from the event subscriber.
     */
    interface FundBottomListener {
        fun onDateChanged(date: String)
        fun onReset()
        fun onBenchmarkChanged(model: FundBenchModel)
    }

    /**
     * Passing this as the root attaches the inflated layout to this view, so binding wraps this
     * view's own children.
     */
    private val binding = ViewFundBottomBinding.bind(View.inflate(context, ConfigIds.view_fund_bottom, this))

    var fundBottomListener: FundBottomListener? = null

    /**
     * Shown in dateText at startup; it is not updated when a new date is picked.
     */
    private var displayDate = "" //xxxx-xx-xx
    /**
     * The same day with no separators; it is handed to the calendar so the grid opens on the
     * current month.
     */
    private var currentDay = ""  //xxxxxxxx

    private val shareListener = ShareUserActionListener()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        displayDate = DateFormats.today("yyyy-MM-dd")
        currentDay = DateFormats.today("yyyyMMdd")
        binding.dateText.text = displayDate
        binding.benchmarkText.text = ResourceUtils2.getString(StringRes2.CSI_300_NAME)

        binding.calendarButton.setOnClickListener {
            // The popup and calendar are created on the first tap only, and later taps show the
            // same instances again.
            if (popupWindow == null) {
                calendar = ReplayF5Calendar(context, null)
                calendar?.setCurrentDay(currentDay) // 初始化日历网格时候设置当前时间，让日历网格日期的值为当前月份
                // The host receives the picked string unchanged, while dateText shows it with
                // every dash removed.
                calendar?.setOnDateSelectListener {
                    fundBottomListener?.onDateChanged(it)
                    binding.dateText.text = it.replace("-", "")
                }
                // Full-screen and focusable, with outside touches disabled, so the popup is closed
                // only by the calendar's own handling.
                popupWindow = PopupWindow(context).apply {
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                    height = LinearLayout.LayoutParams.MATCH_PARENT
                    contentView = calendar
                    isFocusable = true
                    isOutsideTouchable = false
                    animationStyle = android.R.style.Animation_InputMethod
                }
                // The calendar is given the popup that hosts it.
                calendar?.setPopupWindow(popupWindow!!)
            }

            // The popup is anchored under the parent, shifted 80 pixels to the right, with no
            // vertical offset and gravity 0.
            popupWindow?.showAsDropDown(parent as View, 80, 0, 0)
        }

        // The activity's selection is not returned as a result; it comes back only if a
        // FundBenchModel is posted to EventCenter and reaches getBenchmark.
        binding.benchmarkButton.setOnClickListener {
            val intent = Intent(context, FundBenchActivity::class.java)
            context.startActivity(intent)
        }

        binding.shareButton.setOnClickListener {
            share()
        }

        binding.resetButton.setOnClickListener {
            fundBottomListener?.onReset()
        }
    }

    private var popupWindow: PopupWindow? = null
    private var calendar: ReplayF5Calendar? = null

    /**
     * Runs asynchronously: QR generation, then the image save, then the dialog, each step inside
     * the previous step's callback.
     */
    fun share() {
        val shareBuilder = QrCodeRequest()
        shareBuilder.type = 4
        shareBuilder.content = "922603250120"
        // The view's context must be an Activity, because both the save call and the dialog cast
        // it.
        QrCodeGenerator.generate(shareBuilder) { bitmap ->

            CommonImageUtil.savePic(
                false,
                context as Activity,
                bitmap,
                false,
                object : ImageSaveCallback {
                    // path may be null, and it is passed to the image content as given.
                    override fun onResult(path: String?) {
                        try {
                            val shareContent =
                                ShareImageContent.Builder().setImagePath(path).build()
                            // Offers five channels, and shareListener records the user's choice.
                            ShareDialogBuilder.with(context as Activity)
                                .setPopupType(SharePopupTypeEnum.PREVIEW_PICTURE_POPUPVIEW)
                                .setChannels(
                                    ShareChannelEnum.SHARE_IWIND, ShareChannelEnum.SHARE_WECHAT,
                                    ShareChannelEnum.SHARE_WECHAT_MOMENTS,
                                    ShareChannelEnum.SHARE_SINA_WEIBO, ShareChannelEnum.SHARE_ALBUM
                                )
                                .setContent(shareContent)
                                .setShareListener(shareListener)
                                .show()
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "windinfo.android.bussiness.fundcomparison.baseview.FundBottomView\$showShareView\$1\$1",
                                e
                            )
                        }
                    }

                })
        }
    }

    /**
     * Delivered on the main thread, so the listener call and the text update are safe to touch the
     * UI; a null model is ignored.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun getBenchmark(benchmarkModel: FundBenchModel?) {
        try {
            benchmarkModel?.let {
                fundBottomListener?.onBenchmarkChanged(benchmarkModel)
                binding.benchmarkText.text = benchmarkModel.windName
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.fundcomparison.baseview.FundBottomView", e)
        }

    }


    /**
     * Records an event for the chosen channel, then always records the general share event.
     */
    inner class ShareUserActionListener : ShareListener {
        override fun onShare(
            shareChannelEnum: ShareChannelEnum?,
            paramKey: String?,
            paramValue: String?
        ) {
            try {
                // The album channel and unknown channels record no channel event.
                when (shareChannelEnum) {
                    ShareChannelEnum.SHARE_WECHAT -> UserActionTracker.track("FUND_COMPARE_SHARE_FRIEND")
                    ShareChannelEnum.SHARE_WECHAT_MOMENTS -> UserActionTracker.track("FUND_COMPARE_SHARE_WX")
                    ShareChannelEnum.SHARE_SINA_WEIBO -> UserActionTracker.track("FUND_COMPARE_SHARE_WEIBO")
                    ShareChannelEnum.SHARE_IWIND -> UserActionTracker.track("FUND_COMPARE_SHARE_IWIND")
                    else -> {}
                }
                // The parameter is attached only when both the key and the value are non-empty;
                // otherwise the bare event is recorded.
                if (paramKey.isNullOrEmpty() || paramValue.isNullOrEmpty()) {
                    UserActionTracker.track("FUND_COMPARE_SHARE")
                } else {
                    UserActionTracker.track("FUND_COMPARE_SHARE", SkyUserAction.ParamItem(paramKey, paramValue))
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.fundcomparison.baseview.FundBottomView\$shareUserAction\$1",
                    e
                )
            }

        }

    }


    /**
     * Registration is tied to the window's lifetime, so benchmark events posted while the view is
     * detached are missed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            EventCenter.getDefault().register(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.fundcomparison.baseview.FundBottomView", e)
        }

    }

    override fun onDetachedFromWindow() {
        try {
            // super.onDetachedFromWindow runs only if unregister does not throw.
            EventCenter.getDefault().unregister(this)
            super.onDetachedFromWindow()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.fundcomparison.baseview.FundBottomView", e)
        }


    }

}
