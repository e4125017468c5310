/*
 * Builds a settings screen for K-line chart options, with button groups for settings that have
 * several choices and switch rows for on/off settings. Every control starts from the shared
 * KLineConfigModel taken from KLineConfig. User input arrives through two callbacks: onStateChange
 * handles button groups and routes by group title, and perform handles switch rows and routes by
 * view identity. Both callbacks write into configModel, then hand the model back to KLineConfig
 * and call update(). onActivityCreated must fill binding and configModel before initView, because
 * every setup method reads both lateinit fields. Almost every step catches Throwable and logs it
 * through Logger instead of rethrowing.
 */
package com.selmetix.f5.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import cf.RestorationChangedEvent
import com.selmetix.base.BaseFragment
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import eventbus.EventCenter
import app.config.ConfigStore
import app.config.ResourceUtils2
import f5.databinding.FragmentKlineConfigPersonaliseBinding
import ui.seletor.ButtonSelector2
import ui.seletor.SelectorGroup
import ui.view.settingitem.IListener
import ui.view.settingitem.SettingModel
import v7.ThemeUtils
import vc.R
import windinfo.android.f5.kline.KLineConfig
import windinfo.android.f5.kline.KLineConfigModel

/**
 * Serves as its own SelectorGroup.StateListener and IListener, so every group and switch row
 * created below reports back to this one instance.
 */
public class KLineConfigPersonaliseFragment : BaseFragment(), SelectorGroup.StateListener, IListener {
    /**
     * Assigned in onActivityCreated. Any earlier access throws
     * UninitializedPropertyAccessException, which the surrounding try/catch blocks only log.
     */
    public lateinit var binding: FragmentKlineConfigPersonaliseBinding
    /**
     * Working copy of the K-line settings. It is edited in place by the callbacks and pushed back
     * to KLineConfig after each change.
     */
    public lateinit var configModel: KLineConfigModel

    /**
     * These titles are resolved once, when the class is first loaded. onStateChange matches group
     * tags against them by string equality. The setup methods build each group's title from the
     * same resource ids, so the two sides must keep using identical resources to route correctly.
     */
    companion object {
        @JvmField
        val stockRestorationTitle: String = ResourceUtils2.getString(R.string.f5_stock_restoration)

        @JvmField
        val marketBidTitle: String = ResourceUtils2.getString(R.string.f5_str_market_bid)

        //9转序列
        @JvmField
        val nineWaySeriesTitle: String = ResourceUtils2.getString(R.string.f5_nine_way_series)

        //坐标
        @JvmField
        val coordinateTitle: String = ResourceUtils2.getString(R.string.f5_str_coordinate)

        //k线样式
        @JvmField
        val solidKlineTitle: String = ResourceUtils2.getString(R.string.str_solid_kline)

        //k线交易时间 交易时间、本地时区
        @JvmField
        val tradeTimeTitle: String = ResourceUtils2.getString(R.string.f5_str_title_trade_time)

        //总市值
        @JvmField
        val marketValueTitle: String = ResourceUtils2.getString(R.string.f5_str_title_market_value)
    }

    /**
     * Performs all screen setup in order: theme, binding, model, then views. A failure at any step
     * skips the remaining steps and is only logged.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            // Applied before super and before inflation, so the views inflated below are created
            // under the chosen black or white theme.
            ThemeUtils.applyTheme(activity, R.style.AppTheme_new_f5_black, R.style.AppTheme_new_f5_white)
            super.onActivityCreated(savedInstanceState)
            hideNavigationBar(true)
            // Inflated with the fragment's own layoutInflater and installed through BaseFragment's
            // setContentView, not returned from onCreateView.
            binding = FragmentKlineConfigPersonaliseBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // Must run before initView. Every setup method reads configModel to choose its initial
            // selection.
            configModel = KLineConfig.getInstance().getConfigModel()
            initView()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Colours the dividers, then builds the seven button groups and the switch rows. Each setup
     * method has its own try/catch, so one failing group is logged and the rest are still built.
     */
    private fun initView() {
        try {
            // pickColor chooses between black and the light grey 0xFFE3E3E3 according to the
            // active theme. The same pair is used for both dividers.
            binding.viewDividerTop.setBackgroundColor(ThemeUtils.pickColor(Color.BLACK, 0xFFE3E3E3.toInt()))
            binding.viewDividerBottom.setBackgroundColor(ThemeUtils.pickColor(Color.BLACK, 0xFFE3E3E3.toInt()))
            setupRestorationSelectors()
            setupMarketBidSelectors()
            setupNineWaySeriesSelectors()
            setupCoordinateSelectors()
            setupKlineStyleSelectors()
            setupTradeTimeSelectors()
            setupMarketValueSelectors()
            setupSwitchItems()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Gives a selector theme-aware text colours: the "import" colour when selected and the
     * "normal" colour when not. Each of the seven setup methods calls it once per button.
     */
    fun configureButtonSelector(buttonSelector: ButtonSelector2) {
        try {
            // The colour lambdas run later, whenever the selector changes state. Each one has its
            // own try/catch, because the outer try only covers registering them.
            buttonSelector.setSelectedActionWithTextView {
                try {
                    it.setTextColor(
                        ResourceUtils2.getThemeColor(
                            w10.R.color.wind_neutral_import_text_color_black,
                            w10.R.color.wind_neutral_import_text_color_white
                        )
                    )
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "com.selmetix.f5.setting.KLineConfigPersonaliseFragment\$configureButtonSelector\$1", e
                    )
                }
            }
            // This is the unselected counterpart of the lambda above, and uses the same theme
            // resolution.
            buttonSelector.setUnSelectedActionWithTextView {
                try {
                    it.setTextColor(
                        ResourceUtils2.getThemeColor(
                            w10.R.color.wind_neutral_normal_text_color_black,
                            w10.R.color.wind_neutral_normal_text_color_white
                        )
                    )
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "com.selmetix.f5.setting.KLineConfigPersonaliseFragment\$configureButtonSelector\$2", e
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Three buttons share one group titled by f5_str_market_bid, which matches marketBidTitle.
     * premarket_Key 0, 1 and 2 map to smart display, keep open and keep close. Any other value
     * leaves no button preselected.
     */
    fun setupMarketBidSelectors() {
        try {
            // A fresh group for each category keeps selections in different categories independent
            // of each other.
            var selectorGroup = SelectorGroup()
            selectorGroup.setChoiceMode(1)
            selectorGroup.setStateListener(this)
            val title = ResourceUtils2.getString(R.string.f5_str_market_bid)
            // The title passed here becomes the groupTag that onStateChange later compares, so it
            // must match the companion constant.
            binding.selectorBidSmartDisplay.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorBidSmartDisplay)
            binding.selectorBidKeepOpen.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorBidKeepOpen)
            binding.selectorBidKeepClose.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorBidKeepClose)
            // setDefaultSelected marks the stored choice when the screen opens. onStateChange may
            // also fire for this marking, depending on SelectorGroup.
            when (configModel.premarket_Key) {
                0 -> binding.selectorBidSmartDisplay.setDefaultSelected()

                1 -> binding.selectorBidKeepOpen.setDefaultSelected()

                2 -> binding.selectorBidKeepClose.setDefaultSelected()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    //设置复权类型
    fun setupRestorationSelectors() {
        // Builds the restoration group. The mapping is weight_Key 0 to before-restoration, 1 to
        // after-restoration and 2 to no restoration. Any other value leaves nothing preselected.
        try {
            var selectorGroup = SelectorGroup()
            selectorGroup.setChoiceMode(1)
            selectorGroup.setStateListener(this)
            val title = ResourceUtils2.getString(R.string.f5_stock_restoration)
            binding.selectorBeforeRestoration.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorBeforeRestoration)
            binding.selectorAfterRestoration.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorAfterRestoration)
            binding.selectorNoRestoration.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorNoRestoration)
            when (configModel.weight_Key) {
                0 -> binding.selectorBeforeRestoration.setDefaultSelected()
                1 -> binding.selectorAfterRestoration.setDefaultSelected()
                2 -> binding.selectorNoRestoration.setDefaultSelected()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Builds the solid/hollow group. klinestyle 0 preselects solid, and every other value,
     * including unexpected ones, preselects hollow.
     */
    fun setupKlineStyleSelectors() {
        try {
            var selectorGroup = SelectorGroup()
            selectorGroup.setChoiceMode(1)
            selectorGroup.setStateListener(this)
            val title = ResourceUtils2.getString(R.string.str_solid_kline)
            binding.selectorKlineSolid.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorKlineSolid)
            binding.selectorKlineHollow.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorKlineHollow)
            if (configModel.klinestyle == 0) {
                binding.selectorKlineSolid.setDefaultSelected()
            } else {
                binding.selectorKlineHollow.setDefaultSelected()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Builds the nine-way series group and wires the explanation icon. Only jiuZhuanXuLie_Key == 1
     * preselects the Add button; 0 or any other value preselects NotAdd.
     */
    fun setupNineWaySeriesSelectors() {
        try {
            var selectorGroup = SelectorGroup()
            selectorGroup.setChoiceMode(1)
            selectorGroup.setStateListener(this)
            val title = ResourceUtils2.getString(R.string.f5_nine_way_series)
            binding.selectorStockAdd.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorStockAdd)
            binding.selectorStockNotAdd.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorStockNotAdd)
            if (configModel.jiuZhuanXuLie_Key == 1) {
                binding.selectorStockAdd.setDefaultSelected()

            } else {
                binding.selectorStockNotAdd.setDefaultSelected()
            }
            // The icon drawable is picked per theme, matching the black and white pair used
            // elsewhere on this screen.
            binding.ivNineTurnComment.setImageResource(
                ThemeUtils.pickResource(
                    R.drawable.indicator_comments_b,
                    R.drawable.indicator_comments_w
                )
            )
            // The popup is anchored to layoutNineTurn, not to the tapped comment layout. It needs
            // a live context, so requireContext() would throw if tapped while detached; that case
            // is caught and logged.
            binding.layoutNineTurnComment.setOnClickListener {
                try {
                    NineTurnExplanationPopupView.show(requireContext(), binding.layoutNineTurn)
                } catch (t: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog(javaClass.name, t)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Builds the coordinate group. klinecoordinate 0 preselects the common coordinate, and any
     * other value preselects logarithmic.
     */
    fun setupCoordinateSelectors() {
        try {
            val selectorGroup = SelectorGroup()
            selectorGroup.setChoiceMode(1)
            selectorGroup.setStateListener(this)
            val title = ResourceUtils2.getString(R.string.f5_str_coordinate)
            binding.selectorCommonCoordinate.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorCommonCoordinate)
            binding.selectorLogarithmicCoordinate.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorLogarithmicCoordinate)
            if (configModel.klinecoordinate == 0) {
                binding.selectorCommonCoordinate.setDefaultSelected()
            } else {
                binding.selectorLogarithmicCoordinate.setDefaultSelected()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Builds the trade-time group. tradetimezone 0 preselects exchange trade time, and any other
     * value preselects local time zone.
     */
    fun setupTradeTimeSelectors() {
        try {
            val selectorGroup = SelectorGroup()
            selectorGroup.setChoiceMode(1)
            selectorGroup.setStateListener(this)
            val title = ResourceUtils2.getString(R.string.f5_str_title_trade_time)
            binding.selectorTradeTime.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorTradeTime)
            binding.selectorLocalTradeTime.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorLocalTradeTime)
            if (configModel.tradetimezone == 0) {
                binding.selectorTradeTime.setDefaultSelected()
            } else {
                binding.selectorLocalTradeTime.setDefaultSelected()
            }
            // This setup method, unlike the others, also writes the model back and calls update()
            // while the screen is being built. Those calls run whether or not the user changes
            // anything.
            KLineConfig.getInstance().setConfigModel(configModel)
            KLineConfig.getInstance().update()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Builds the market value group. defaultDisplayValueKey 0 preselects the first button, which
     * is total market value, and any other value preselects the second.
     */
    fun setupMarketValueSelectors() {
        try {
            val selectorGroup = SelectorGroup()
            selectorGroup.setChoiceMode(1)
            selectorGroup.setStateListener(this)
            val title = ResourceUtils2.getString(R.string.f5_str_title_market_value)
            binding.selectorMarketValue1.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorMarketValue1)
            binding.selectorMarketValue2.setGroup(title, selectorGroup)
            configureButtonSelector(binding.selectorMarketValue2)
            if (configModel.defaultDisplayValueKey == 0) {
                binding.selectorMarketValue1.setDefaultSelected()
            } else {
                binding.selectorMarketValue2.setDefaultSelected()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Every switch row gets a type-2 SettingModel, this fragment as listener, and an initial state
     * equal to "stored key == 1". For example, stopkline 1 shows the switch on, while 0, 2 or -1
     * all show it off.
     */
    fun setupSwitchItems() {
        try {
            //缺口
            with(binding.itemKlineGap) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.getkLine_Gap_Key() == 1)
            }
            with(binding.itemStopKline) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.stopkline == 1)
            }
            with(binding.itemHighlightKline) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.highLightKline == 1)
            }
            with(binding.itemKlineHighLow) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.getkLine_HighLow_Key() == 1)
            }
            with(binding.itemCompanyAffairs) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.company_Affaires_Key == 1)
            }
            with(binding.itemSmartOrderBook) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.zhinengdingpan_Key == 1)
            }
            with(binding.itemSecurityPopularity) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.zhengquanrenqi_Key == 1)
            }
            with(binding.itemHighlights) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.liangdian_Key == 1)
            }
            with(binding.itemBeforeAfter) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.beforeAfter_Key == 1)
            }
            with(binding.itemSwitchToAmount) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.switchToAmount_Key == 1)
                // Hidden by default. It becomes visible only when the host is a
                // KLineConfigActivityEx whose stock code is non-null and passes isSHSZCode. Any
                // other host, or a null code, keeps it GONE.
                visibility = View.GONE
                (activity as? KLineConfigActivityEx)?.getStockCode()?.let {
                    if (KLineSettingHelper.isSHSZCode(it)) {
                        visibility = View.VISIBLE
                    }
                }
            }
            with(binding.itemCrossFollowKline) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.crossFollowKLine == 1)
            }
            with(binding.itemCurrentPriceDisplay) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.currentPriceDisplay == 1)
            }
            // This row only gets a listener. It gets no type-2 model or switch value, because
            // perform treats it as navigation to another screen rather than as a toggle.
            with(binding.itemKlineHeight) {
                setListener(this@KLineConfigPersonaliseFragment)
            }

            with(binding.itemRmbHkdCounter) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.rmbhkdCounter_Key == 1)
            }
            with(binding.itemConvertibleBond) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                // Logs the stored convertible-bond value before the switch is set from it.
                Logger.getInstance().writeLog(
                    "ConfigModel",
                    "========get可转债0=" + configModel.kezhuanzhai_Key
                )
                setSwitchValue(configModel.kezhuanzhai_Key == 1)
            }
            with(binding.itemAhBond) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.getaHzhai_Key() == 1)
            }
            with(binding.itemUhBond) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.getuHzhai_Key() == 1)
            }
            with(binding.itemAusBond) {
                setModel(SettingModel().apply { type = 2 })
                setListener(this@KLineConfigPersonaliseFragment)
                setSwitchValue(configModel.getaUSzhai_Key() == 1)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Routes by groupTag through an if/else chain over the companion titles. It reads isSelected
     * nowhere, so each call is treated as choosing the option named by tag. Tags matching no
     * branch change nothing, but the model is still saved and updated at the end.
     */
    override fun onStateChange(groupTag: String, tag: String, isSelected: Boolean) {
        try {
            // Each restoration option sets three linked values: weight_Key in the model, a
            // ConfigStore int that is one higher, and a RestorationChangedEvent carrying that same
            // higher number. For example, choosing after-restoration sets weight_Key 1, stores 2
            // under KLINE_STOCK_RESTORATION_VALUE, and posts RestorationChangedEvent(2).
            if (groupTag == stockRestorationTitle) {
                when (tag) {
                    ResourceUtils2.getString(R.string.f5_before_restoration_label) -> {
                        UserAction.getInstance().sendAction("922604360007")
                        configModel.weight_Key = 0
                        ConfigStore.getInstance().putInt("KLINE_STOCK_RESTORATION_VALUE", 1)
                        EventCenter.getInstance().post(RestorationChangedEvent(1))
                    }
                    ResourceUtils2.getString(R.string.f5_after_restoration_label) -> {
                        UserAction.getInstance().sendAction("922604360008")
                        configModel.weight_Key = 1
                        ConfigStore.getInstance().putInt("KLINE_STOCK_RESTORATION_VALUE", 2)
                        EventCenter.getInstance().post(RestorationChangedEvent(2))
                    }
                    ResourceUtils2.getString(R.string.f5_no_restoration_label) -> {
                        UserAction.getInstance().sendAction("922604360009")
                        configModel.weight_Key = 2
                        ConfigStore.getInstance().putInt("KLINE_STOCK_RESTORATION_VALUE", 3)
                        EventCenter.getInstance().post(RestorationChangedEvent(3))
                    }
                }
            } else if (groupTag == marketBidTitle) {
                // Tag comparisons resolve the label strings again on every call. A tag matching
                // none of the three leaves premarket_Key unchanged.
                if (tag == ResourceUtils2.getString(R.string.f5_str_market_bid_smart_display)) { //智能隐藏
                    UserAction.getInstance().sendAction("922604360010")
                    configModel.setPremarket_Key(0)
                } else if (tag == ResourceUtils2.getString(R.string.f5_str_bid_keep_open)) { //保持打开
                    UserAction.getInstance().sendAction("922604360011")
                    configModel.setPremarket_Key(1)
                } else if (tag == ResourceUtils2.getString(R.string.f5_str_bid_keep_close)) { //保持关闭
                    UserAction.getInstance().sendAction("922604360012")
                    configModel.setPremarket_Key(2)
                }
            } else if (groupTag == nineWaySeriesTitle) {
                // The action is sent for any tag in this group. The value is 0 only for the
                // not-add label, and any other tag, including an unknown one, stores 1.
                UserAction.getInstance().sendAction("922604360017")
                configModel.setJiuZhuanXuLie_Key(if (tag == ResourceUtils2.getString(R.string.f5_nine_stock_not_add)) 0 else 1)
            } else if (groupTag == coordinateTitle) {
                if (tag == ResourceUtils2.getString(R.string.f5_str_common_text)) { //常规
                    UserAction.getInstance().sendAction("922604360013")
                    configModel.setKlinecoordinate(0)
                } else {
                    UserAction.getInstance().sendAction("922604360014")
                    configModel.setKlinecoordinate(1)
                }
            } else if (groupTag == tradeTimeTitle) {
                if (tag == ResourceUtils2.getString(R.string.f5_str_trade_time)) { //交易时间
                    UserAction.getInstance().sendAction("922604360018")
                    configModel.setTradetimezone(0)
                } else if (tag == ResourceUtils2.getString(R.string.f5_str_local_trade_time)) { //本地时区
                    UserAction.getInstance().sendAction("922604360019")
                    configModel.setTradetimezone(1)
                }
            } else if (groupTag == marketValueTitle) {
                // Unlike most other branches, the market value choices send no user action.
                if (tag == ResourceUtils2.getString(R.string.f5_str_market_value1)) {//总市值
                    configModel.setDefaultDisplayValueKey(0)
                } else if (tag == ResourceUtils2.getString(R.string.f5_str_market_value2)) {//流通市值
                    configModel.setDefaultDisplayValueKey(1)
                }
            } else if (groupTag == solidKlineTitle) {
                if (tag == ResourceUtils2.getString(R.string.f5_str_solid_text)) { //实心
                    UserAction.getInstance().sendAction("922604360015")
                    configModel.setKlinestyle(0)
                } else if (tag == ResourceUtils2.getString(R.string.f5_str_hollow_text)) { //空心
                    UserAction.getInstance().sendAction("922604360016")
                    configModel.setKlinestyle(1)
                }
            }
            // Runs after every branch, including unmatched tags, so the latest model is always
            // pushed to KLineConfig and update() is called once per event.
            KLineConfig.getInstance().setConfigModel(configModel)
            KLineConfig.getInstance().update()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Handles switch-row events by comparing event.view with each binding row by reference. Every
     * toggle writes 1 or 0 into the matching model field, and most also send a user action. The
     * kline-height row instead opens F5KLineSettingActivity and returns without saving.
     */
    override fun perform(event: IListener.Event?) {
        // A null event is ignored before the try block, so nothing is saved.
        if (event == null) {
            return
        }

        try {
            val value = event.value
            // Only a Boolean true counts as on. A null value, a false value, or a non-Boolean
            // value all give checkValue 0.
            val checker = value is Boolean && value
            val checkValue = if (checker) 1 else 0
            // The gap switch also reports to UserActionTracker with an open or close parameter, on
            // top of the numeric user action.
            if (event.view == binding.itemKlineGap) {
                UserAction.getInstance().sendAction("922604360004")
                configModel.setkLine_Gap_Key(checkValue)
                if (checkValue != 0) {
                    UserActionTracker.track("F5_KLINE_GAP", SkyUserAction.ParamItem("open", "功能打开"))
                } else {
                    UserActionTracker.track("F5_KLINE_GAP", SkyUserAction.ParamItem("close", "功能关闭"))
                }
            } else if (event.view == binding.itemStopKline) {
                UserAction.getInstance().sendAction("922604360003")
                configModel.setStopkline(checkValue)
            } else if (event.view == binding.itemHighlightKline) {
                configModel.setHighLightKline(checkValue)
            } else if (event.view == binding.itemKlineHighLow) {
                UserAction.getInstance().sendAction("922604360006")
                configModel.setkLine_HighLow_Key(checkValue)
            } else if (event.view == binding.itemCompanyAffairs) {
                UserAction.getInstance().sendAction("922604360005")
                configModel.setCompany_Affaires_Key(checkValue)
            } else if (event.view == binding.itemSmartOrderBook) {
                UserAction.getInstance().sendAction("922604360020")
                configModel.setZhinengdingpan_Key(checkValue)
            } else if (event.view == binding.itemSecurityPopularity) {
                UserAction.getInstance().sendAction("922604360021")
                configModel.setZhengquanrenqi_Key(checkValue)
            } else if (event.view == binding.itemHighlights) {
                UserAction.getInstance().sendAction("922604360022")
                configModel.setLiangdian_Key(checkValue)
            } else if (event.view == binding.itemBeforeAfter) {
                UserAction.getInstance().sendAction("922604360023")
                configModel.setBeforeAfter_Key(checkValue)
            } else if (event.view == binding.itemSwitchToAmount) {
                configModel.setSwitchToAmount_Key(checkValue)
            } else if (event.view == binding.itemKlineHeight) {
                // The current height key is read from KLineConfig again, not from configModel. If
                // the model or key is null, the extra is null.
                val intent = Intent(activity, F5KLineSettingActivity::class.java)
                intent.putExtra(
                    "KLineHeightConfig",
                    KLineConfig.getInstance().getConfigModel()?.klineHeightKey?.toInt()
                )
                startActivity(intent)
                // Returns before the save below, because tapping this row changes no setting here.
                return
            } else if (event.view == binding.itemRmbHkdCounter) {
                configModel.setRmbhkdCounter_Key(checkValue)
            } else if (event.view == binding.itemConvertibleBond) {
                UserAction.getInstance().sendAction("922604360024")
                configModel.setKezhuanzhai_Key(checkValue)
            } else if (event.view == binding.itemAhBond) {
                UserAction.getInstance().sendAction("922604360025")
                configModel.setaHzhai_Key(checkValue)
            } else if (event.view == binding.itemUhBond) {
                UserAction.getInstance().sendAction("922604360026")
                configModel.setuHzhai_Key(checkValue)
            } else if (event.view == binding.itemAusBond) {
                UserAction.getInstance().sendAction("922604360027")
                configModel.setaUSzhai_Key(checkValue)
            } else if (event.view == binding.itemCrossFollowKline) {
                configModel.setCrossFollowKLine(checkValue)
            } else if (event.view == binding.itemCurrentPriceDisplay) {
                configModel.setCurrentPriceDisplay(checkValue)
            }
            // Reached for every other row, including a view that matches no branch. In that case
            // the model is saved unchanged.
            KLineConfig.getInstance().setConfigModel(configModel)
            KLineConfig.getInstance().update()
        } catch (t: Throwable) {
            Logger.getInstance()
                .tryCatchLog(javaClass.name, t)
        }
    }
}
