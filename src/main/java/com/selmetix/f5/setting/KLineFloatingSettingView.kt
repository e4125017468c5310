/*
 * Builds a bottom popup panel where the user changes chart settings for one instrument code. It
 * covers K-line and trend-line overlay cells in two three-column grids, a big-bill bubble
 * threshold by amount or by volume, a market bid mode and, for codes that support it, price
 * restoration. show() inflates the binding, takes the KLineConfigModel from KLineConfig, displays
 * the window and only then runs initView, which fills every control from that model. Each user
 * change writes one field into the same model, passes it back through setConfigModel and update(),
 * and tells the optional KLineSettingListener. The class is its own LifecycleOwner: resumed once
 * the panel shows and destroyed on dismissal, which bounds how long it observes configuration
 * changes from the host.
 */
package com.selmetix.f5.setting

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.BaseActivity
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.f5.common.F5WindTypeCache
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import f5.databinding.KLineSettingBinding
import res.DrawableRes2
import res.StringRes2
import sectype.FundCodeUtil
import sectype.SecTypeChecks
import theme.ThemeUtils
import ui.listener.ConfigurationChangedProvider
import ui.seletor.SelectorGroup
import app.config.ResourceUtils2
import utils.addItem
import windcode.WindCodeChecker
import windinfo.android.f5.kline.KLineConfig
import windinfo.android.f5.kline.KLineConfigModel

/**
 * The constructor context is used to inflate views and to start KLineConfigActivityEx. show()
 * casts it to BaseActivity and Activity and tests it for ConfigurationChangedProvider.
 * setWindCode, setListener and setAmountMode must run before show(), because show() reads them
 * while building the panel once. Because they are open, initView, loadConfigItems and
 * setupBigBillBubbles can be replaced by subclasses.
 */
open class KLineFloatingSettingView(private val context: Context) : PopupWindow.OnDismissListener,
    SelectorGroup.StateListener, LifecycleOwner {

    companion object {
        /**
         * True when either the futures variant accepts the type or SecTypeChecks allows big bills
         * for it. Any throwable from those checks is logged and counts as unsupported, so initView
         * then hides the bubble switch.
         */
        fun isSupported(sectype: Int): Boolean {
            return try {
                FuturesKLineFloatingSettingView.isSupport(sectype) || SecTypeChecks.supportsBigBill(sectype)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "com.selmetix.f5.setting.KLineFloatingSettingView\$Companion", e
                )
                false
            }
        }

        /**
         * Asks KLineConfig to request its configuration, then builds a fresh panel for the code
         * and shows it. setAmountMode is not called, so panels opened this way always start their
         * bubbles in amount mode. A failure anywhere is logged and nothing is shown.
         */
        fun openSettings(
            context: Context, windCode: String, listener: KLineSettingListener?
        ) {
            try {
                KLineConfig.getInstance().requestConfig()
                KLineFloatingSettingView(context).apply {
                    setWindCode(windCode)
                    setListener(listener)
                    show()
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "com.selmetix.f5.setting.KLineFloatingSettingView\$Companion", e
                )
            }
        }
    }

    /**
     * Set only between a show() that actually displayed the window and the next onDismiss; show()
     * does nothing while it is non-null.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Root of the inflated binding; container wraps it before it reaches the window.
     */
    private var contentView: View? = null
    /**
     * LinearLayout holding contentView at full width and wrapped height; it becomes the window's
     * actual content.
     */
    private var container: LinearLayout? = null
    /**
     * Assigned in show() before any view work. Touching it earlier throws
     * UninitializedPropertyAccessException, which the surrounding try blocks log.
     */
    private lateinit var binding: KLineSettingBinding
    /**
     * Fetched in show(). Every create method reads it, and every toggle mutates it in place before
     * handing it back to KLineConfig.
     */
    private lateinit var configModel: KLineConfigModel
    private var listener: KLineSettingListener? = null

    /**
     * Two instances of the same adapter class, one per grid. Both are lazy, so they exist only
     * once setupRecyclerView touches them.
     */
    private val klineConfigIndexAdapter by lazy {
        KlineConfigIndexAdapter()
    }
    private val trendConfigIndexAdapter by lazy {
        KlineConfigIndexAdapter()
    }
    /**
     * Backing lists for the two grids. The click handlers index into these same lists, so their
     * order must match what each adapter shows.
     */
    private val klineItems = mutableListOf<KlineConfigIndexAdapter.ConfigModel>()
    private val trendItems = mutableListOf<KlineConfigIndexAdapter.ConfigModel>()
    private var windCode: String = ""

    /**
     * Chooses amount mode (true, thresholds 100 to 1000) or volume mode (false, thresholds 20 to
     * 100) for the bubble controls; initView reads it once.
     */
    private var isAmountBigBill = true

    /**
     * Created on first access with this object as owner. If construction throws, the lazy value
     * becomes null, which is why every use dereferences it with !!.
     */
    private val lifecycleRegistry by lazy {
        try {
            LifecycleRegistry(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.setting.KLineFloatingSettingView\$lifecycleRegistry\$2", e
            )
            null
        }
    }
    /**
     * Returns the lazy registry. A null registry raises a NullPointerException that is logged and
     * rethrown, so LiveData.observe in show() fails rather than receiving a null owner.
     */
    override fun getLifecycle(): Lifecycle {
            return try {
                lifecycleRegistry!!
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    KLineFloatingSettingView::class.java.name, e
                )
                throw e
            }
        }

    /**
     * Like every create method here, builds one grid cell labelled with the localized string. Its
     * show flag is true only when the stored key equals 1, so 0 or any other stored value displays
     * the cell as off. On any throwable it logs and returns null.
     */
    private fun createAveragePriceItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val averagePriceLine = KlineConfigIndexAdapter.ConfigModel()
            averagePriceLine.itemName = ResourceUtils2.getString(StringRes2.average_price_line)
            averagePriceLine.show = configModel.averagePriceLineKey == 1
            averagePriceLine
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    /**
     * Builds a cell for the before-or-after market key; onKlineItemToggled matches its label and
     * reports it through onBeforeAfterMarketChanged rather than onIndicatorsChanged.
     */
    fun createBeforeAfterItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val beforeAfterItem = KlineConfigIndexAdapter.ConfigModel()
            beforeAfterItem.itemName = ResourceUtils2.getString(StringRes2.str_before_or_after_market2)
            beforeAfterItem.show = configModel.beforeAfter_Key == 1
            beforeAfterItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    /**
     * Restores the stored bubble threshold for the chosen mode, labels and wires the five option
     * views, then wires the on/off switch. The for loop picks the enum constant whose value equals
     * the stored key and applies it. If no constant matches, the check icon and options panel keep
     * their layout defaults. Applying goes through applyAmountBubble or applyVolumeBubble, so
     * opening the panel already rewrites the stored key and fires the listener once.
     */
    open fun setupBigBillBubbles(isAmountBigBill: Boolean) {
        try {
            if (isAmountBigBill) {
                // Setup Bubble
                val bigBillKey = configModel.bigBill_Key
                for (it in BigBill.values()) {
                    if (bigBillKey == it.value) {
                        applyAmountBigBill(it)
                        break
                    }
                }

                setupBubbleAmounts(isAmountBigBill)

                // Any stored key other than Empty's value starts the switch as on. The click
                // lambda closes over this local, so its value persists from one click to the next:
                // starting on, the first click turns it off and stores Empty, and the second turns
                // it on again.
                var status = if (bigBillKey == BigBill.Empty.value) false else true
                // Switching the bubble on falls back to the 300 threshold
                binding.bubbleSwitch.setOnClickListener {
                    try {
                        // Turning on applies a fixed threshold rather than the one stored before
                        // it was turned off. Turning off stores Empty, hides the options and shows
                        // the unchecked icon.
                        status = !status
                        val drawable: Int
                        if (status) {
                            binding.bubbleOptions.visibility = View.VISIBLE
                            drawable = ThemeUtils.themeRes(
                                DrawableRes2.icon_checkbox, DrawableRes2.icon_checkbox
                            )
                            applyAmountBubble(BigBill.Over300M)
                        } else {
                            binding.bubbleOptions.visibility = View.GONE
                            drawable = ThemeUtils.themeRes(
                                DrawableRes2.icon_check_box_unselected_black,
                                DrawableRes2.icon_check_box_unselected_white
                            )
                            applyAmountBubble(BigBill.Empty)
                        }
                        binding.bubbleCheckIcon.setBackgroundResource(drawable)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
                    }
                }
            } else {
                // Volume mode mirrors the amount branch using VolumeBigBill and volumeBigbill_Key.
                // The two keys are stored separately, so switching modes carries no threshold
                // across.
                val volumeBigbillKey = configModel.volumeBigbill_Key
                for (it in VolumeBigBill.values()) {
                    if (volumeBigbillKey == it.value) {
                        applyVolumeBigBill(it)
                        break
                    }
                }

                setupBubbleAmounts(isAmountBigBill)

                var status = if (volumeBigbillKey == VolumeBigBill.Empty.value) false else true
                // Switching the bubble on falls back to the 40 lots threshold
                binding.bubbleSwitch.setOnClickListener {
                    try {
                        status = !status
                        val drawable: Int
                        if (status) {
                            binding.bubbleOptions.visibility = View.VISIBLE
                            drawable = ThemeUtils.themeRes(
                                DrawableRes2.icon_checkbox, DrawableRes2.icon_checkbox
                            )
                            applyVolumeBubble(VolumeBigBill.Over40Lots)
                        } else {
                            binding.bubbleOptions.visibility = View.GONE
                            drawable = ThemeUtils.themeRes(
                                DrawableRes2.icon_check_box_unselected_black,
                                DrawableRes2.icon_check_box_unselected_white
                            )
                            applyVolumeBubble(VolumeBigBill.Empty)
                        }
                        binding.bubbleCheckIcon.setBackgroundResource(drawable)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Sets the check icon and options panel from one threshold. Empty shows the unchecked icon
     * chosen by theme and hides the options. Any other constant shows the checkbox icon, passed as
     * the same drawable for both themes, and reveals the options. It then stores the threshold
     * through applyAmountBubble.
     */
    private fun applyAmountBigBill(bigBill: BigBill) {
        try {
            val drawable = when (bigBill) {
                BigBill.Empty -> ThemeUtils.themeRes(
                    DrawableRes2.icon_check_box_unselected_black,
                    DrawableRes2.icon_check_box_unselected_white
                )
                else -> ThemeUtils.themeRes(DrawableRes2.icon_checkbox, DrawableRes2.icon_checkbox)
            }
            binding.bubbleCheckIcon.setBackgroundResource(drawable)
            binding.bubbleOptions.visibility = when (bigBill) {
                BigBill.Empty -> View.GONE
                else -> View.VISIBLE
            }
            applyAmountBubble(bigBill)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Volume counterpart of applyAmountBigBill, with VolumeBigBill.Empty as the only off state.
     */
    private fun applyVolumeBigBill(bigBill: VolumeBigBill) {
        try {
            val drawable = when (bigBill) {
                VolumeBigBill.Empty -> ThemeUtils.themeRes(
                    DrawableRes2.icon_check_box_unselected_black,
                    DrawableRes2.icon_check_box_unselected_white
                )
                else -> ThemeUtils.themeRes(DrawableRes2.icon_checkbox, DrawableRes2.icon_checkbox)
            }
            binding.bubbleCheckIcon.setBackgroundResource(drawable)
            binding.bubbleOptions.visibility = when (bigBill) {
                VolumeBigBill.Empty -> View.GONE
                else -> View.VISIBLE
            }
            applyVolumeBubble(bigBill)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * The same five option views serve both modes; only the label and the click target change.
     * Each label is the number that applyAmountBubble or applyVolumeBubble uses as that view's map
     * key, so the highlighted view carries the stored threshold's text. Running this again
     * replaces the earlier click listeners instead of adding more.
     */
    private fun setupBubbleAmounts(isAmountBigBill: Boolean) {
        try {
            // For example, option 1 reads 100 and applies BigBill.Over100M in amount mode, but
            // reads 20 and applies VolumeBigBill.Over20Lots in volume mode.
            binding.bubbleOption1.apply {
                if (isAmountBigBill) {
                    text = "100"
                    setOnClickListener {
                        applyAmountBubble(BigBill.Over100M)
                    }
                } else {
                    text = "20"
                    setOnClickListener {
                        applyVolumeBubble(VolumeBigBill.Over20Lots)
                    }
                }
            }

            binding.bubbleOption2.apply {
                if (isAmountBigBill) {
                    text = "300"
                    setOnClickListener {
                        applyAmountBubble(BigBill.Over300M)
                    }
                } else {
                    text = "40"
                    setOnClickListener {
                        applyVolumeBubble(VolumeBigBill.Over40Lots)
                    }
                }
            }

            binding.bubbleOption3.apply {
                if (isAmountBigBill) {
                    text = "500"
                    setOnClickListener {
                        applyAmountBubble(BigBill.Over500M)
                    }
                } else {
                    text = "60"
                    setOnClickListener {
                        applyVolumeBubble(VolumeBigBill.Over60Lots)
                    }
                }
            }

            binding.bubbleOption4.apply {
                if (isAmountBigBill) {
                    text = "800"
                    setOnClickListener {
                        applyAmountBubble(BigBill.Over800M)
                    }
                } else {
                    text = "80"
                    setOnClickListener {
                        applyVolumeBubble(VolumeBigBill.Over80Lots)
                    }
                }
            }

            binding.bubbleOption5.apply {
                if (isAmountBigBill) {
                    text = "1000"
                    setOnClickListener {
                        applyAmountBubble(BigBill.Over1000M)
                    }
                } else {
                    text = "100"
                    setOnClickListener {
                        applyVolumeBubble(VolumeBigBill.Over100Lots)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Rebuilds both lists from configModel; clearing first keeps repeated calls from duplicating
     * cells. Insertion order is grid order, three per row, so the six K-line cells fill two rows
     * when all are built.
     */
    open fun loadConfigItems() {
        try {
            klineItems.clear()
            klineItems.addItem(createStopKlineItem())
            klineItems.addItem(createGapItem())
            klineItems.addItem(createCompanyEventItem())
            klineItems.addItem(createMaxMinItem())
            klineItems.addItem(createSmartStareItem())
            klineItems.addItem(createWatchlistItem())

            // Four trend cells are always attempted, plus up to two more by security type, so this
            // grid holds four to six cells.
            trendItems.clear()
            trendItems.addItem(createTrendLineBoldedItem())
            trendItems.addItem(createFlashingPointItem())
            trendItems.addItem(createNineWaySeriesItem())
            trendItems.addItem(createAveragePriceItem())
            // This type comes from FundCodeUtil, while initView asks F5WindTypeCache for the
            // bubble check; the two lookups are separate.
            val secType = FundCodeUtil.getSecType(windCode)
            if (SecTypeChecks.supportsRedGreenLine(secType)) {
                trendItems.addItem(createRedGreenLineItem())
                // Nested, so the leading-indicator cell needs both checks to pass. A type passing
                // only the leading check gets neither cell, and one passing only the red-green
                // check gets just the red-green cell.
                if (SecTypeChecks.supportsLeadingLine(secType)) {
                    trendItems.addItem(createLeadingIndicatorItem())
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    private fun createCompanyEventItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val companyEventItem = KlineConfigIndexAdapter.ConfigModel()
            companyEventItem.itemName = ResourceUtils2.getString(StringRes2.str_company_event)
            companyEventItem.show = configModel.company_Affaires_Key == 1
            companyEventItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    private fun createFlashingPointItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val flashingPointItem = KlineConfigIndexAdapter.ConfigModel()
            flashingPointItem.itemName = ResourceUtils2.getString(StringRes2.f5_flashing_point)
            flashingPointItem.show = configModel.f5FlashingPoint_Key == 1
            flashingPointItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    private fun createGapItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val gapItem = KlineConfigIndexAdapter.ConfigModel()
            gapItem.itemName = ResourceUtils2.getString(StringRes2.f5_str_gap_kline)
            gapItem.show = configModel.getkLine_Gap_Key() == 1
            gapItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    private fun createLeadingIndicatorItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val leadingIndicatorItem = KlineConfigIndexAdapter.ConfigModel()
            leadingIndicatorItem.itemName = ResourceUtils2.getString(StringRes2.leading_indicators)
            leadingIndicatorItem.show = configModel.trendLine_setting_leadingline == 1
            leadingIndicatorItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    private fun createMaxMinItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val maxMinItem = KlineConfigIndexAdapter.ConfigModel()
            maxMinItem.itemName = ResourceUtils2.getString(StringRes2.str_max_min)
            maxMinItem.show = configModel.getkLine_HighLow_Key() == 1
            maxMinItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    private fun createNineWaySeriesItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val nineWaySeriesItem = KlineConfigIndexAdapter.ConfigModel()
            nineWaySeriesItem.itemName = ResourceUtils2.getString(StringRes2.f5_nine_way_series)
            nineWaySeriesItem.show = configModel.jiuZhuanXuLie_Key == 1
            nineWaySeriesItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    private fun createRedGreenLineItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val redGreenLineItem = KlineConfigIndexAdapter.ConfigModel()
            redGreenLineItem.itemName = ResourceUtils2.getString(StringRes2.f5_red_green_line)
            redGreenLineItem.show = configModel.trendLine_setting_redgreenline == 1
            redGreenLineItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    private fun createSmartStareItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val smartStareItem = KlineConfigIndexAdapter.ConfigModel()
            smartStareItem.itemName = ResourceUtils2.getString(StringRes2.str_smart_stare2)
            smartStareItem.show = configModel.zhinengdingpan_Key == 1
            smartStareItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    private fun createStopKlineItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val stopKlineItem = KlineConfigIndexAdapter.ConfigModel()
            stopKlineItem.show = configModel.stopkline == 1
            stopKlineItem.itemName = ResourceUtils2.getString(StringRes2.str_stop_kline2)
            stopKlineItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    private fun createTrendLineBoldedItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val trendLineBoldedItem = KlineConfigIndexAdapter.ConfigModel()
            trendLineBoldedItem.itemName = ResourceUtils2.getString(StringRes2.trend_line_bolded)
            trendLineBoldedItem.show = configModel.trendLineBolded_Key == 1
            trendLineBoldedItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    /**
     * Fills the already displayed panel; show() calls it only after the window is showing and
     * configModel is set. The steps share one try, so an exception in a step without its own guard
     * skips every later step, including initMarketBid. setupRecyclerView, updateAdapters and
     * adjustVisibilityByWindCode have no guard of their own.
     */
    open fun initView() {
        try {
            binding.closeIcon.setBackgroundResource(
                ThemeUtils.themeRes(
                    DrawableRes2.icon_close_black, DrawableRes2.icon_close_white
                )
            )

            binding.closeButton.setOnClickListener {
                onCloseClick()
            }

            binding.settingIcon.setBackgroundResource(
                ThemeUtils.themeRes(
                    DrawableRes2.icon_setting_black, DrawableRes2.icon_setting_white
                )
            )

            binding.settingButton.setOnClickListener {
                onSettingClick()
            }

            // Adapters and grid layout managers are attached before updateAdapters hands them
            // data.
            setupRecyclerView()
            val windType = F5WindTypeCache.getInstance().getWindType(windCode)
            // For unsupported types the whole switch is hidden, and the five option views are
            // neither labelled nor wired here.
            if (isSupported(windType)) {
                setupBigBillBubbles(isAmountBigBill)
            } else {
                binding.bubbleSwitch.visibility = View.GONE
            }
            loadConfigItems()
            updateAdapters()
            adjustVisibilityByWindCode()
            initMarketBid()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Both grids use three columns; this first access creates the lazy adapters.
     */
    private fun setupRecyclerView() {
        binding.klineConfigList.apply {
            adapter = klineConfigIndexAdapter
            layoutManager = GridLayoutManager(context, 3)
        }
        binding.trendConfigList.apply {
            adapter = trendConfigIndexAdapter
            layoutManager = GridLayoutManager(context, 3)
        }
    }

    private fun createWatchlistItem(): KlineConfigIndexAdapter.ConfigModel? {
        return try {
            val watchlistItem = KlineConfigIndexAdapter.ConfigModel()
            watchlistItem.itemName = ResourceUtils2.getString(StringRes2.f5_config_add_watchlist)
            watchlistItem.show = configModel.add_MywatchList_Key == 1
            watchlistItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
            null
        }
    }

    /**
     * Puts three selectors in one SelectorGroup under the market bid title as group tag, with this
     * object as state listener, so onStateChange sees their changes under that tag. The stored
     * premarket_Key picks the first selection: 0 smart display, 1 keep open, 2 keep close. Any
     * other value leaves none selected.
     */
    private fun initMarketBid() {
        try {
            val group = SelectorGroup().apply {
                setChoiceMode(1)
                setStateListener(this@KLineFloatingSettingView)
            }
            binding.bidSmartDisplay.setGroup(
                ResourceUtils2.getString(StringRes2.f5_str_market_bid), group
            )
            binding.bidSmartDisplay.setIcon(
                ThemeUtils.themeRes(
                    DrawableRes2.icon_ai_display_black, DrawableRes2.icon_ai_display_white
                )
            )
            binding.bidSmartDisplay.setTint(ThemeUtils.themeColor(Color.WHITE, Color.BLACK))
            // Selected text turns bold and unselected text returns to normal; each selector
            // repeats this pair.
            binding.bidSmartDisplay.setSelectedActionWithTextView { textView, _, _ ->
                textView.setTypeface(null, Typeface.BOLD)
            }
            binding.bidSmartDisplay.setUnSelectedActionWithTextView { textView, _, _ ->
                textView.setTypeface(null, Typeface.NORMAL)
            }

            binding.bidKeepOpen.setGroup(
                ResourceUtils2.getString(StringRes2.f5_str_market_bid), group
            )
            binding.bidKeepOpen.setIcon(
                ThemeUtils.themeRes(
                    DrawableRes2.icon_keep_display_black, DrawableRes2.icon_keep_display_white
                )
            )
            binding.bidKeepOpen.setTint(ThemeUtils.themeColor(Color.WHITE, Color.BLACK))
            binding.bidKeepOpen.setSelectedActionWithTextView { textView, _, _ ->
                textView.setTypeface(null, Typeface.BOLD)
            }
            binding.bidKeepOpen.setUnSelectedActionWithTextView { textView, _, _ ->
                textView.setTypeface(null, Typeface.NORMAL)
            }

            binding.bidKeepClose.setGroup(
                ResourceUtils2.getString(StringRes2.f5_str_market_bid), group
            )
            binding.bidKeepClose.setIcon(
                ThemeUtils.themeRes(
                    DrawableRes2.icon_keep_close_black, DrawableRes2.icon_keep_close_white
                )
            )
            binding.bidKeepClose.setTint(ThemeUtils.themeColor(Color.WHITE, Color.BLACK))
            binding.bidKeepClose.setSelectedActionWithTextView { textView, _, _ ->
                textView.setTypeface(null, Typeface.BOLD)
            }
            binding.bidKeepClose.setUnSelectedActionWithTextView { textView, _, _ ->
                textView.setTypeface(null, Typeface.NORMAL)
            }

            // These 0, 1 and 2 are the same values onStateChange stores when the user picks a
            // selector, so the stored choice reappears on the next opening.
            when (configModel.premarket_Key) {
                0 -> binding.bidSmartDisplay.setDefaultSelected()
                1 -> binding.bidKeepOpen.setDefaultSelected()
                2 -> binding.bidKeepClose.setDefaultSelected()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Same pattern as initMarketBid for the restoration group, run only for codes that support
     * restoration. The stored weight_Key maps 0, 1 and 2 to pre, post and none. onStateChange
     * reports these choices to the listener as 1, 2 and 3 and does not write weight_Key.
     */
    private fun initStockRestoration() {
        try {
            val group = SelectorGroup().apply {
                setChoiceMode(1)
                setStateListener(this@KLineFloatingSettingView)
            }

            binding.preRestoration.setGroup(
                ResourceUtils2.getString(StringRes2.f5_stock_restoration), group
            )
            binding.preRestoration.setIcon(
                ThemeUtils.themeRes(
                    DrawableRes2.icon_pre_restoration_black,
                    DrawableRes2.icon_pre_restoration_white
                )
            )
            binding.preRestoration.setTint(ThemeUtils.themeColor(Color.WHITE, Color.BLACK))
            binding.preRestoration.setSelectedActionWithTextView { textView, _, _ ->
                textView.setTypeface(null, Typeface.BOLD)
            }
            binding.preRestoration.setUnSelectedActionWithTextView { textView, _, _ ->
                textView.setTypeface(null, Typeface.NORMAL)
            }

            binding.postRestoration.setGroup(
                ResourceUtils2.getString(StringRes2.f5_stock_restoration), group
            )
            binding.postRestoration.setIcon(
                ThemeUtils.themeRes(
                    DrawableRes2.icon_post_restoration_black, DrawableRes2.icon_post_restoration_white
                )
            )
            binding.postRestoration.setTint(ThemeUtils.themeColor(Color.WHITE, Color.BLACK))
            binding.postRestoration.setSelectedActionWithTextView { textView, _, _ ->
                textView.setTypeface(null, Typeface.BOLD)
            }
            binding.postRestoration.setUnSelectedActionWithTextView { textView, _, _ ->
                textView.setTypeface(null, Typeface.NORMAL)
            }

            binding.noRestoration.setGroup(
                ResourceUtils2.getString(StringRes2.f5_stock_restoration), group
            )
            binding.noRestoration.setIcon(
                ThemeUtils.themeRes(
                    DrawableRes2.icon_none_restoration_black, DrawableRes2.icon_none_restoration_white
                )
            )
            binding.noRestoration.setTint(ThemeUtils.themeColor(Color.WHITE, Color.BLACK))
            binding.noRestoration.setSelectedActionWithTextView { textView, _, _ ->
                textView.setTypeface(null, Typeface.BOLD)
            }
            binding.noRestoration.setUnSelectedActionWithTextView { textView, _, _ ->
                textView.setTypeface(null, Typeface.NORMAL)
            }

            when (configModel.weight_Key) {
                0 -> binding.preRestoration.setDefaultSelected()
                1 -> binding.postRestoration.setDefaultSelected()
                2 -> binding.noRestoration.setDefaultSelected()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Shows or hides the title and the layout together. The restoration selectors are built only
     * when shown, so a hidden group never registers a state listener.
     */
    private fun adjustVisibilityByWindCode() {
        if (WindCodeChecker(windCode).supportsRestoration()) {
            binding.restorationTitle.visibility = View.VISIBLE
            binding.restorationLayout.visibility = View.VISIBLE
            initStockRestoration()
        } else {
            binding.restorationTitle.visibility = View.GONE
            binding.restorationLayout.visibility = View.GONE
        }
    }

    /**
     * Hands each list to its adapter and routes taps back by position into the same list. The size
     * check drops positions at or past the end; in a six-item list, position 6 returns without
     * toggling.
     */
    private fun updateAdapters() {
        klineConfigIndexAdapter.setData(klineItems)
        klineConfigIndexAdapter.setOnItemClickListener(object : KlineConfigIndexAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                try {
                    if (klineItems.size <= position) {
                        return
                    }
                    onKlineItemToggled(klineItems[position])
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "com.selmetix.f5.setting.KLineFloatingSettingView\$initView\$5", e
                    )
                }
            }
        })
        trendConfigIndexAdapter.setData(trendItems)
        trendConfigIndexAdapter.setOnItemClickListener(object : KlineConfigIndexAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                try {
                    if (trendItems.size <= position) {
                        return
                    }
                    onTrendItemToggled(trendItems[position])
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "com.selmetix.f5.setting.KLineFloatingSettingView\$initView\$6", e
                    )
                }
            }
        })
    }

    /**
     * Flips the tapped cell, turns the new state into 1 or 0, and dispatches on the cell's label,
     * compared with freshly fetched localized strings. Every matched branch writes one field,
     * passes the model to setConfigModel, calls update() and only then notifies the listener. A
     * label matching no branch still flips show but stores and reports nothing.
     */
    fun onKlineItemToggled(item: KlineConfigIndexAdapter.ConfigModel) {
        try {
            item.show = !item.show
            val isSelected = if (item.show) 1 else 0

            // Matching is by text, so a cell whose label equals an earlier branch's string always
            // lands in that first branch.
            when (item.itemName) {
                ResourceUtils2.getString(StringRes2.str_stop_kline2) -> {
                    UserAction.getInstance().reportAction("922604360003")
                    configModel.stopkline = isSelected
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onIndicatorsChanged()
                }
                ResourceUtils2.getString(StringRes2.f5_str_gap_kline) -> {
                    UserAction.getInstance().reportAction("922604360004")
                    configModel.setkLine_Gap_Key(isSelected)
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    // The gap cell also tracks F5_KLINE_GAP with an open or close parameter that
                    // follows the new state.
                    if (item.show) {
                        UserActionTracker.track("F5_KLINE_GAP",
                            SkyUserAction.ParamItem("open", "功能打开"))
                    } else {
                        UserActionTracker.track("F5_KLINE_GAP",
                            SkyUserAction.ParamItem("close", "功能关闭"))
                    }
                    listener?.onIndicatorsChanged()
                }
                ResourceUtils2.getString(StringRes2.str_max_min) -> {
                    UserAction.getInstance().reportAction("922604360006")
                    configModel.setkLine_HighLow_Key(isSelected)
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onIndicatorsChanged()
                }
                ResourceUtils2.getString(StringRes2.str_before_or_after_market2) -> {
                    UserAction.getInstance().reportAction("922604360023")
                    configModel.beforeAfter_Key = isSelected
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onBeforeAfterMarketChanged(item.show)
                }
                ResourceUtils2.getString(StringRes2.str_company_event) -> {
                    UserAction.getInstance().reportAction("922604360005")
                    configModel.company_Affaires_Key = isSelected
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onIndicatorsChanged()
                }
                // Stores zhinengdingpan_Key and reports through onStareChanged with the new state
                // instead of onIndicatorsChanged.
                ResourceUtils2.getString(StringRes2.str_smart_stare2) -> {
                    UserAction.getInstance().reportAction("922604360020")
                    configModel.zhinengdingpan_Key = isSelected
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onStareChanged(item.show)
                }
                // This branch stores and notifies but reports no user action, unlike the others in
                // this method.
                ResourceUtils2.getString(StringRes2.f5_config_add_watchlist) -> {
                    configModel.add_MywatchList_Key = isSelected
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onDisplayAddWatchlistChanged(item.show)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Trend counterpart of onKlineItemToggled, with the same label dispatch and the same write,
     * setConfigModel, update, notify order. Each trend cell has its own listener callback, and
     * none reports a user action.
     */
    fun onTrendItemToggled(item: KlineConfigIndexAdapter.ConfigModel) {
        try {
            item.show = !item.show
            val isSelected = if (item.show) 1 else 0

            when (item.itemName) {
                ResourceUtils2.getString(StringRes2.trend_line_bolded) -> {
                    configModel.trendLineBolded_Key = isSelected
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onTrendLineBoldChanged(item.show)
                }
                ResourceUtils2.getString(StringRes2.f5_flashing_point) -> {
                    configModel.f5FlashingPoint_Key = isSelected
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onTrendPointFlashingChanged(item.show)
                }
                ResourceUtils2.getString(StringRes2.f5_nine_way_series) -> {
                    configModel.jiuZhuanXuLie_Key = isSelected
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onNineTurnChanged(item.show)
                }
                ResourceUtils2.getString(StringRes2.f5_red_green_line) -> {
                    configModel.trendLine_setting_redgreenline = isSelected
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onRedGreenLineChanged(item.show)
                }
                ResourceUtils2.getString(StringRes2.leading_indicators) -> {
                    configModel.trendLine_setting_leadingline = isSelected
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onLeadingLineChanged(item.show)
                }
                ResourceUtils2.getString(StringRes2.average_price_line) -> {
                    configModel.averagePriceLineKey = isSelected
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onAveragePriceLineChanged(item.show)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * PopupWindow then calls onDismiss, which clears the field and ends the lifecycle.
     */
    private fun onCloseClick() {
        try {
            popupWindow?.dismiss()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Reports the action, opens the full settings screen for the same code, then closes the panel,
     * which runs onDismiss.
     */
    private fun onSettingClick() {
        try {
            UserAction.getInstance().reportAction("922604360002")
            KLineConfigActivityEx.start(context, windCode)
            popupWindow?.dismiss()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Resizes the open window to the new screen width in pixels, with height -2, the value of
     * WRAP_CONTENT. For example, 360 dp at density 3 becomes about 1080 px. It runs only from the
     * LiveData observed in show(), so only while the lifecycle is active.
     */
    private fun onConfigChanged(config: Configuration) {
        try {
            popupWindow?.update(SizeUtils.dp2px(config.screenWidthDp.toFloat()), -2)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Takes effect only when called before show(), since initView reads the field once.
     */
    fun setAmountMode(isAmount: Boolean) {
        try {
            isAmountBigBill = isAmount
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * show() calls this with a freshly inflated binding each time it builds the window, replacing
     * any binding set earlier.
     */
    fun setBinding(binding: KLineSettingBinding) {
        try {
            this.binding = binding;
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * The listener may stay null. Every notification uses a safe call, so changes are still
     * written to KLineConfig but nobody is told.
     */
    fun setListener(listener: KLineSettingListener?) {
        try {
            this.listener = listener
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Read by initView, loadConfigItems and onSettingClick; changing it after show() does not
     * rebuild the panel.
     */
    fun setWindCode(windCode: String) {
        try {
            this.windCode = windCode
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Builds the panel only when no window exists, so a second call on a showing instance does
     * nothing. The binding and configModel are set before the window is created, and initView runs
     * only once the window is confirmed showing.
     */
    fun show() {
        try {
            if (popupWindow == null) {
                setBinding(
                    KLineSettingBinding.inflate(
                        context.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                        ) as LayoutInflater
                    )
                )
                contentView = binding.root
                // Must be set before initView, because every create method and every bubble and
                // selector setup reads this model.
                configModel = KLineConfig.getInstance().configModel
                // The binding root becomes a child of this container, which the window shows in
                // place of the bare root.
                container = LinearLayout(context).apply {
                    addView(
                        contentView, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
                // Created with the binding root, then pointed at container inside apply, where
                // contentView resolves to the window's own property. The container ends up as the
                // window content at full width and wrapped height.
                popupWindow = PopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, // width
                    ViewGroup.LayoutParams.WRAP_CONTENT, // height
                    true
                ).apply {
                    isFocusable = true
                    isOutsideTouchable = true
                    contentView = container
                    // Uses the platform input-method animation for showing and hiding.
                    animationStyle = android.R.style.Animation_InputMethod
                    setOnDismissListener(this@KLineFloatingSettingView)
                    // An empty BitmapDrawable serves as the window background, alongside the
                    // outside-touchable and focusable flags set above.
                    setBackgroundDrawable(BitmapDrawable())
                }
                // The context must be a BaseActivity. Any other context throws ClassCastException
                // here, which the outer catch logs after popupWindow has already been assigned.
                // When mainBody is null or the activity is finishing, the panel is not displayed
                // and popupWindow is cleared so a later show builds it again.
                if ((context as BaseActivity).mainBody != null && !(context as Activity).isFinishing) {
                    // Anchors at the bottom of the activity's main body with no offset.
                    popupWindow!!.showAtLocation(
                        (context as BaseActivity).mainBody,
                        Gravity.BOTTOM,
                        0,
                        0
                    ) // Show at bottom
                }
                // Also covers a window that showAtLocation did not make visible. Returning here
                // skips initView and the lifecycle start, so the registry is never resumed for a
                // panel that is not on screen.
                if (popupWindow?.isShowing != true) {
                    popupWindow = null
                    return
                }
                initView()
                // Moves the registry to RESUMED before observing, so the LiveData below treats
                // this owner as active and can deliver its current value right away.
                lifecycleRegistry!!.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                // Hosts that do not provide configuration changes get a panel that is not resized
                // afterwards.
                if (context is ConfigurationChangedProvider) {
                    (context as ConfigurationChangedProvider).configChangedLiveData.observe(this) {
                        onConfigChanged(it)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * PopupWindow calls this on every dismissal: close button, settings button, outside touch or
     * back. Clearing the field lets a later show() rebuild, and ON_DESTROY makes LiveData drop the
     * observer added in show().
     */
    override fun onDismiss() {
        try {
            popupWindow?.dismiss()
            popupWindow = null
            lifecycleRegistry!!.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Receives changes from both selector groups, told apart by group tag and then by the
     * selector's tag compared with localized labels. Tags matching none of them are ignored.
     */
    override fun onStateChange(groupTag: String, tag: String, isSelected: Boolean) {
        try {
            // Restoration choices go only to QeRestorationTracker and the listener, as 1 for pre,
            // 2 for post and 3 for none; configModel is not touched.
            if (groupTag == ResourceUtils2.getString(StringRes2.f5_stock_restoration)) {
                if (tag == ResourceUtils2.getString(StringRes2.f5_before_restoration_label)) {
                    QeRestorationTracker.onBeforeRestoration()
                    listener?.onQEChanged(1)
                } else if (tag == ResourceUtils2.getString(StringRes2.f5_after_restoration_label)) {
                    QeRestorationTracker.onAfterRestoration()
                    listener?.onQEChanged(2)
                } else if (tag == ResourceUtils2.getString(StringRes2.f5_no_restoration_label)) {
                    QeRestorationTracker.onNoRestoration()
                    listener?.onQEChanged(3)
                }
            } else if (groupTag == ResourceUtils2.getString(StringRes2.f5_str_market_bid)) {
                if (tag == ResourceUtils2.getString(StringRes2.f5_str_market_bid_smart_display)) {
                    UserAction.getInstance().reportAction("922604360010")
                    configModel.premarket_Key = 0
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onMarketBidChanged(0)
                } else if (tag == ResourceUtils2.getString(StringRes2.f5_str_bid_keep_open)) {
                    UserAction.getInstance().reportAction("922604360011")
                    configModel.premarket_Key = 1
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onMarketBidChanged(1)
                } else if (tag == ResourceUtils2.getString(StringRes2.f5_str_bid_keep_close)) {
                    UserAction.getInstance().reportAction("922604360012")
                    configModel.premarket_Key = 2
                    KLineConfig.getInstance().setConfigModel(configModel)
                    KLineConfig.getInstance().update()
                    listener?.onMarketBidChanged(2)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Stores the threshold, notifies the listener, then highlights the option whose label number
     * equals the value and rewrites the threshold text. Chinese text shows the value followed by
     * 万. Other languages divide by 100, since 100 万 make one million: 300 gives (>= 3M) and 1000
     * gives (>= 10M). A value equal to no key clears all five highlights and leaves the text as it
     * was.
     */
    fun applyAmountBubble(bigBill: BigBill) {
        try {
            configModel.bigBill_Key = (bigBill.value)
            KLineConfig.getInstance().setConfigModel(configModel)
            KLineConfig.getInstance().update()
            listener?.onBigBillBubbleChanged(bigBill)

            // Keys repeat the option labels set in setupBubbleAmounts for amount mode, so the
            // highlight lands on the view showing that number.
            mapOf(
                100 to binding.bubbleOption1,
                300 to binding.bubbleOption2,
                500 to binding.bubbleOption3,
                800 to binding.bubbleOption4,
                1000 to binding.bubbleOption5
            ).forEach { (amount, textView) ->
                textView.isSelected = amount == bigBill.value
                if (amount == bigBill.value) {
                    if (AppLanguageUtils.isChinese()) {
                        binding.bubbleThresholdText.text = "(>= ${bigBill.value}万)"
                    } else {
                        binding.bubbleThresholdText.text = "(>= ${bigBill.value / 100}M)"
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Volume counterpart of applyAmountBubble; the text keeps the raw lot count, so 40 gives (>=
     * 40手) or (>= 40Lots) with no scaling.
     */
    fun applyVolumeBubble(bigBill: VolumeBigBill) {
        try {
            configModel.volumeBigbill_Key = (bigBill.value)
            KLineConfig.getInstance().setConfigModel(configModel)
            KLineConfig.getInstance().update()
            listener?.onVolumeBigbillBubbleChanged(bigBill)

            mapOf(
                20 to binding.bubbleOption1,
                40 to binding.bubbleOption2,
                60 to binding.bubbleOption3,
                80 to binding.bubbleOption4,
                100 to binding.bubbleOption5
            ).forEach { (amount, textView) ->
                textView.isSelected = amount == bigBill.value
                if (amount == bigBill.value) {
                    if (AppLanguageUtils.isChinese()) {
                        binding.bubbleThresholdText.text = "(>= ${bigBill.value}手)"
                    } else {
                        binding.bubbleThresholdText.text = "(>= ${bigBill.value}Lots)"
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(KLineFloatingSettingView::class.java.name, e)
        }
    }

    /**
     * Callbacks fired after each setting is stored. All are abstract, so an implementer must
     * provide every one.
     */
    interface KLineSettingListener {
        fun onTrendLineBoldChanged(show: Boolean)
        fun onTrendPointFlashingChanged(show: Boolean)
        fun onNineTurnChanged(show: Boolean)
        fun onRedGreenLineChanged(show: Boolean)
        fun onLeadingLineChanged(show: Boolean)
        fun onAveragePriceLineChanged(show: Boolean)
        /**
         * Receives 1, 2 or 3 for pre, post or no restoration.
         */
        fun onQEChanged(value: Int)
        /**
         * Receives 0, 1 or 2, the same numbers stored in premarket_Key.
         */
        fun onMarketBidChanged(value: Int)
        /**
         * Fired by the stop K-line, gap, max-min and company event cells.
         */
        fun onIndicatorsChanged()
        fun onStareChanged(show: Boolean)
        /**
         * Also fired once while the panel opens, when setupBigBillBubbles finds a constant
         * matching the stored key.
         */
        fun onBigBillBubbleChanged(value: BigBill)
        fun onVolumeBigbillBubbleChanged(value: VolumeBigBill)
        fun onDisplayAddWatchlistChanged(show: Boolean)
        fun onBeforeAfterMarketChanged(show: Boolean)
    }
}
