/*
 * Shows a daily calendar screen with date and lunar text, a fits line, a history note, a proverb
 * split from its author, an index change, a mood picture set and two hot-stock rows, and lets the
 * user save or share a picture of it. onCreate sets window flags, the theme and the view binding,
 * then initView wires fonts and click listeners and initObservers subscribes to the LiveData of
 * the MessageParser view model, which is created lazily and scoped to this activity. Data flows
 * one way, from the view model's LiveData into binding views; onResume asks the view model to
 * refresh, and the isLoaded observer calls loadData whenever the value is false. Each body except
 * getMainBodyView catches Throwable and reports it through Logger.tryCatchLog, so a failure leaves
 * the screen partly filled instead of crashing.
 */
package windinfo.android.bussiness.home.financialCalendar

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import appcontext.AppContextHolder
import clicklistener.BaseClickListener
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.base.RootWindActivity
import com.selmetix.base.cache.F5Session
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import databinding.FinancialCalendarBinding
import databinding.StockItemBinding
import imageshare.Labeler
import imageshare.ShareSender
import numberformat.NumberFormatter
import app.ids.AnimRes
import app.ids.ColorIds
import app.ids.DrawableRes2
import app.ids.StyleIds
import share.impl.CommonImageUtil
import share.view.SharePopupTypeEnum
import sharecontent.ShareImageContent
import sharedialog.ShareDialogBuilder
import theme.ThemeHelper
import transition.TransitionRes
import ui.StatusBarCompat
import app.config.ListUtils
import app.config.ResourceUtils2
import windinfo.android.bussiness.home.financialCalendar.viewmodel.MessageParser
import windinfo.android.bussiness.home.hotstock.model.HotStock

/**
 * Activity hosting the calendar screen; binding is assigned in onCreate and read by nearly every
 * UI method, so none of them may run before onCreate reaches the inflate step.
 */
class WindFinancialCalendarActivityKt : RootWindActivity() {
    /**
     * Applies asset fonts to the five header text views and attaches click handlers; it reads
     * binding, so onCreate calls it only after setContentView. Each handler has its own try/catch,
     * because a click runs later and the outer catch here only covers the setup itself.
     */
    private fun initView() {
        try {
            binding.apply {
                setTextFont(dayMonth, "SourceHanSerifCN-Regular.ttf")
                setTextFont(date, "siyuanSimSun-Bold.ttf")
                setTextFont(yearLunar, "siyuanSimSun-Bold.ttf")
                setTextFont(week, "siyuanSimSun-Bold.ttf")
                setTextFont(avoid, "siyuanSimSun-Bold.ttf")
                // Tapping the index block opens the stock detail page for the fixed code passed
                // here, whatever index figures the view model has delivered.
                indexView.setOnClickListener(object : BaseClickListener() {
                    override fun onViewClick(view: View) {
                        try {
                            F5Session.openStockDetail(this@WindFinancialCalendarActivityKt, "881001.WI")
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initView\$1\$1",
                                e
                            )
                        }
                    }
                })
                // Save and share both go through the isLoaded check inside saveImg and
                // showShareView, so which picture is produced depends on the loaded state at tap
                // time.
                saveImg.setOnClickListener(object : BaseClickListener() {
                    override fun onViewClick(view: View) {
                        try {
                            saveImg()
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initView\$1\$2",
                                e
                            )
                        }
                    }
                })
                shareImg.setOnClickListener(object : BaseClickListener() {
                    override fun onViewClick(view: View) {
                        try {
                            showShareView()
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initView\$1\$3",
                                e
                            )
                        }
                    }
                })
                // The back button behaves like the system back key by calling onBackPressed.
                back.setOnClickListener(object : BaseClickListener() {
                    override fun onViewClick(view: View) {
                        try {
                            onBackPressed()
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initView\$1\$4",
                                e
                            )
                        }
                    }
                })
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
        }
    }

    /**
     * Produces an image file path and hands it to shareImage. When isLoaded holds true,
     * contentView is rendered to an image through CommonImageUtil.saveViewToImage; otherwise
     * Labeler.show is given binding.contentV and the path from its callback is shared instead.
     * Each callback wraps shareImage in its own try/catch.
     */
    private fun showShareView() {
        try {
            // Comparing with true treats a null LiveData value the same as false; a null view
            // model makes the !! throw, which the outer catch logs, and nothing is shared.
            if (getViewModel()!!.isLoaded().value == true) {
                CommonImageUtil.saveViewToImage(
                    this,
                    binding.contentView,
                    null,
                    null,
                    false,
                    false
                    ) { path ->
                    try {
                        shareImage(path)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$showShareView\$1",
                            e
                        )
                    }
                }
            } else {
                Labeler.show(
                    this,
                    binding.contentV
                ) { path ->
                    try {
                        shareImage(path)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$showShareView\$2",
                            e
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
        }
    }

    /**
     * Maps the sign of a percent change to a text color: above zero gives the rise color, below
     * zero the fall color, exactly zero the neutral text color. For example 0.5f gives
     * wind_red_rise_color_white and -0.5f gives wind_green_fall_color_white; NaN fails both
     * comparisons and gets the neutral color.
     */
    private fun getChangeColor(changePercent: Float): Int {
        try {
            return when {
                changePercent > 0f -> ResourceUtils2.getColor(ColorIds.wind_red_rise_color_white)
                changePercent < 0f -> ResourceUtils2.getColor(ColorIds.wind_green_fall_color_white)
                else -> ResourceUtils2.getColor(ColorIds.text_color_1_white)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
            // If the color lookup throws, 0 is returned, which as a color int is fully
            // transparent.
            return 0
        }
    }

    /**
     * Subscribes to each LiveData of the view model with this activity as lifecycle owner, so
     * updates reach the views only while the activity is at least started and the observers are
     * dropped on destroy. Each observer catches its own errors, so one bad value does not stop the
     * others.
     */
    private fun initObservers() {
        try {
            // If the view model could not be created, this !! throws before any observer is
            // registered and the screen stays unbound; the catch at the end logs it.
            val vm = getViewModel()!!
            // isLoaded decides which of contentView and refreshView is visible; a null value
            // changes nothing.
            vm.isLoaded().observe(this, Observer { isLoaded ->
                isLoaded?.let {
                    try {
                        if (it) {
                            binding.contentView.visibility = View.VISIBLE
                            binding.refreshView.visibility = View.GONE
                        } else {
                            binding.contentView.visibility = View.GONE
                            binding.refreshView.visibility = View.VISIBLE
                            // A false value both shows the refresh view and starts loadData, so
                            // every false delivery requests a new load.
                            vm.loadData()
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initObservers\$1\$1",
                            e
                        )
                    }
                }
            })
            // Fills the header from the current date info: dayMonth gets the solar day, yearLunar
            // joins cYear, cZoidac, lunar month and lunar day with the fixed 年 and 月 characters,
            // date shows year, month and day separated by slashes, and week prefixes the week
            // value with 星期. A null date info keeps the previous text.
            vm.curDateInfos().observe(this, Observer {
                it?.let { dateInfo ->
                    try {
                        binding.apply {
                            dayMonth.text = dateInfo.sDay.toString()
                            yearLunar.text = dateInfo.cYear + dateInfo.cZoidac + "年" + dateInfo.lMonthChinese + "月" + dateInfo.lDayChinese
                            date.text = dateInfo.sYear + "/" + dateInfo.sMonth + "/" + dateInfo.sDay
                            week.text = "星期" + dateInfo.week
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initObservers\$1\$2",
                            e
                        )
                    }
                }
            })
            // Unlike the observers that skip null, this one uses null to hide avoid and
            // accordText; any non-null value shows both and sets the text.
            vm.fitsInfo().observe(this, Observer {
                try {
                    binding.apply {
                        if (it == null) {
                            avoid.visibility = View.GONE
                            accordText.visibility = View.GONE
                        } else {
                            avoid.visibility = View.VISIBLE
                            accordText.visibility = View.VISIBLE
                            avoid.text = it.fcfittext
                            // fcfittype 0 selects DrawableRes2.yi; any other value, and null
                            // through the default of 1, selects DrawableRes2.ji.
                            accordText.setImageResource(if ((it.fcfittype ?: 1) == 0) DrawableRes2.yi else DrawableRes2.ji)
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initObservers\$1\$3",
                        e
                    )
                }
            })
            // Only the hisdaytext field is shown; a null info keeps the previous history text.
            vm.hisDayInfos().observe(this, Observer {
                it?.let { info ->
                    try {
                        binding.historyText.text = info.hisdaytext
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initObservers\$1\$4",
                            e
                        )
                    }
                }
            })

            // A null info or a null invproverbtext leaves both proverb views unchanged.
            vm.todayInvProverb().observe(this, Observer {
                it?.let { info ->
                    try {
                        val text: String? = info.invproverbtext
                        text?.let {
                            // split at the last "——": author part starts with the dashes
                            val textReversed: String = text.reversed()
                            // Searching the reversed string finds the last pair in the original
                            // text; pos counts from the end of the string to the far side of that
                            // pair.
                            val pos = textReversed.indexOf("——")
                            // With no pair present neither view is updated, so the author and body
                            // from an earlier value, or the layout defaults, remain.
                            if (pos != -1) {
                                // lastIndex - pos - 1 is the index of the pair's first dash. For
                                // "abc——xy" (lastIndex 6) the reversed text is "yx——cba", pos is 2
                                // and the cut is at 3, so the author becomes "——xy" and the body
                                // "abc". For "a——b——c" pos is 1 and the cut is 4, giving "——c" and
                                // "a——b".
                                binding.describeAuthor.text = text.substring(text.lastIndex - pos - 1)
                                binding.describeText.text = text.substring(0, text.lastIndex - pos - 1)
                            }
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initObservers\$1\$5",
                            e
                        )
                    }
                }
            })
            // A null or empty URL is ignored and the view keeps its current image; otherwise Glide
            // loads the URL into contentView using the context from
            // AppContextHolder.screenProvider.
            vm.imageUrl().observe(this, Observer { url ->
                try {
                    if (!TextUtils.isEmpty(url)) {
                        Glide.with(AppContextHolder.screenProvider.context())
                            .load(url)
                            .into(binding.contentView)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initObservers\$1\$6",
                        e
                    )
                }
            })
            // Expects exactly two numbers: element 0 is the percent change and element 1 the index
            // value. Any other size, or a null in either slot, leaves the index views unchanged.
            vm.changeValues().observe(this, Observer { values ->
                try {
                    if (ListUtils.size(values) == 2) {
                        val changePercent = ListUtils.get(values, 0)
                        val indexValue = ListUtils.get(values, 1)
                        if (changePercent != null && indexValue != null) {
                            // A positive change gets an added + before the formatted value; zero
                            // and negative values get only the formatter's output, and both end
                            // with %.
                            binding.indexChange.text = if (changePercent > 0f) "+" + NumberFormatter.format(
                                changePercent,
                                2
                            ) + "%" else NumberFormatter.format(changePercent, 2) + "%"
                            binding.indexChange.setTextColor(getChangeColor(changePercent))

                            binding.indexPrice.text = NumberFormatter.format(indexValue, 2)
                            // The price is colored by the sign of the change, not by its own
                            // value, so price and percent always share one color.
                            binding.indexPrice.setTextColor(getChangeColor(changePercent))
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initObservers\$1\$7",
                        e
                    )
                }
            })

            // Looks up the three drawables for the mood index in moodResMap and loads element 0
            // into bgMoodIv, element 1 into midMood and element 2 into bottomMood. An index with
            // no map entry passes null to ListUtils.get for all three loads.
            vm.moodIndex().observe(this, Observer { index ->
                index?.let {
                    try {
                        Glide.with(AppContextHolder.screenProvider.context())
                            .load(ListUtils.get(moodResMap[it], 0))
                            .into(binding.bgMoodIv)
                        Glide.with(AppContextHolder.screenProvider.context())
                            .load(ListUtils.get(moodResMap[it], 1))
                            .into(binding.midMood)
                        Glide.with(AppContextHolder.screenProvider.context())
                            .load(ListUtils.get(moodResMap[it], 2))
                            .into(binding.bottomMood)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initObservers\$1\$8",
                            e
                        )
                    }
                }
            })
            // The header text is set as delivered, so a null value leaves the text view empty.
            vm.headerText().observe(this, Observer { text ->
                try {
                    binding.todayMarketFeelingText.text = text
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initObservers\$1\$9",
                        e
                    )
                }
            })

            // Each value is a two-element list of a HotStock and a slot index. Slots 0 and 1 fully
            // bind the first and second row: click handler, name, windcode stored as the name
            // view's tag, and price fields. Any other slot, including a missing or non-Int index
            // that falls back to -1, is a price update that rebinds only the rows whose stored tag
            // equals the stock's windcode, which may be both, one or none.
            vm.hotStockPair().observe(this, Observer { pair ->
                try {
                    if (ListUtils.size(pair) == 2) {
                        // A first element that is not a HotStock ends this delivery without
                        // touching the rows.
                        val stock = ListUtils.get(pair, 0) as? HotStock ?: return@Observer
                        val index: Int = (ListUtils.get(pair, 1) as? Int) ?: -1
                        when (index) {
                            0 -> {
                                binding.zhangting1.apply {
                                    // The listener captures this delivery's stock and is replaced
                                    // by the next delivery for the same slot; a windcode of "--"
                                    // does nothing on tap.
                                    this.root.setOnClickListener {
                                        try {
                                            if (!TextUtils.equals("--", stock.windcode)) {
                                                F5Session.openStockDetail(this@WindFinancialCalendarActivityKt, stock.windcode)
                                            }
                                        } catch (e: Throwable) {
                                            Logger.getInstance().tryCatchLog(
                                                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initObservers\$1\$10",
                                                e
                                            )
                                        }
                                    }
                                    stockName.text = stock.name
                                    // This tag is the key that price-only updates in the else
                                    // branch match against, so a row only receives such updates
                                    // after being bound here.
                                    stockName.tag = stock.windcode
                                    bindStockItem(this, stock)
                                }
                            }
                            1 -> {
                                binding.zhangting2.apply {
                                    this.root.setOnClickListener {
                                        try {
                                            if (!TextUtils.equals("--", stock.windcode)) {
                                                F5Session.openStockDetail(this@WindFinancialCalendarActivityKt, stock.windcode)
                                            }
                                        } catch (e: Throwable) {
                                            Logger.getInstance().tryCatchLog(
                                                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initObservers\$1\$10",
                                                e
                                            )
                                        }
                                    }
                                    stockName.text = stock.name
                                    stockName.tag = stock.windcode
                                    bindStockItem(this, stock)
                                }
                            }
                            else -> {
                                // Matching uses Kotlin equality between windcode and tag, so a
                                // null windcode also matches a row whose tag is still null.
                                if (stock.windcode == binding.zhangting1.stockName.tag) {
                                    bindStockItem(binding.zhangting1, stock)
                                }
                                if (stock.windcode == binding.zhangting2.stockName.tag) {
                                    bindStockItem(binding.zhangting2, stock)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$initObservers\$1\$10",
                        e
                    )
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
        }
    }

    /**
     * Writes a stock's price and percent change into one row, both colored by the sign of
     * changePercent. A null changePercent returns before any write, so the row keeps its previous
     * figures; a null price sets the price text to null, which shows as empty. For a changePercent
     * of 1.5 the percent text is + plus the formatted value plus %; for -1.5 or 0 no + is added.
     */
    fun bindStockItem(row: StockItemBinding, hotStock: HotStock) {
        try {
            val changePercentS = hotStock.changePercent ?: return
            // Nothing has been written yet, so if this conversion throws the catch below logs it
            // and the row keeps all its earlier text.
            val f = changePercentS.toFloat()
            row.price.text = hotStock.price?.let { NumberFormatter.format(it.toFloat(), 2) }
            row.price.setTextColor(getChangeColor(f))
            row.priceRidity.text = if (f > 0) "+${hotStock.changePercent?.let { NumberFormatter.format(it.toFloat(), 2) }}%" else "${hotStock.changePercent?.let { NumberFormatter.format(it.toFloat(), 2) }}%"
            row.priceRidity.setTextColor(getChangeColor(f))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
        }
    }

    /**
     * Same branching as showShareView: a loaded screen renders contentView through
     * CommonImageUtil, otherwise Labeler.show works on binding.contentV; either resulting path
     * goes to ShareSender.saveImage instead of the share dialog.
     */
    fun saveImg() {
        try {
            if (getViewModel()!!.isLoaded().value == true) {
                CommonImageUtil.saveViewToImage(
                    this,
                    binding.contentView,
                    null,
                    null,
                    false,
                    false
                    ) { path ->
                    try {
                        ShareSender.saveImage(this, path)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$saveImg\$1",
                            e
                        )
                    }
                }
            } else {
                Labeler.show(
                    this,
                    binding.contentV
                ) { path ->
                    try {
                        ShareSender.saveImage(this, path)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$saveImg\$2",
                            e
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
        }
    }

    /**
     * Wraps the image path in a ShareImageContent and opens the share dialog in picture-preview
     * style with the four channels given to setChannels. A failure while building or showing is
     * logged and no dialog appears.
     */
    fun shareImage(path: String) {
        try {
            val content = ShareImageContent.Builder().imagePath(path).build()
            ShareDialogBuilder.with(this).popupType(
                SharePopupTypeEnum.PREVIEW_PICTURE_POPUPVIEW
            ).setChannels(
                ShareChannelEnum.SHARE_IWIND,
                ShareChannelEnum.SHARE_WECHAT,
                ShareChannelEnum.SHARE_WECHAT_MOMENTS,
                ShareChannelEnum.SHARE_SINA_WEIBO
                ).setContent(content).show()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
        }
    }

    /**
     * Loads the font from the assets fonts folder on every call, so each view gets its own
     * Typeface instance; a missing or unreadable file makes createFromAsset throw, which is logged
     * and leaves the view's current typeface.
     */
    fun setTextFont(view: TextView, fontName: String) {
        try {
            val typeFace = Typeface.createFromAsset(
                assets,
                "fonts/$fontName"
            )
            view.typeface = typeFace
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
        }
    }

    /**
     * Lets content extend under the status and navigation bars while keeping existing UI flags,
     * makes the window paint the system bar backgrounds, then gives the navigation bar a fixed
     * color. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets navigationBarColor take effect.
     */
    fun transparentNavBar(window: Window) {
        try {
            val view = window.decorView
            var flag = view.systemUiVisibility
            // OR-ing keeps whatever flags were already set; these three layout flags let content
            // draw behind both bars while the bars stay visible.
            flag = flag or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            window.decorView.systemUiVisibility = flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = Color.parseColor("#5A5E67")
            StatusBarCompat.setStatusBarLightMode(this, false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
        }
    }

    /**
     * Returns null, so this screen offers no main body view to the base class.
     */
    override fun getMainBodyView(): ViewGroup? {
        return null
    }

    /**
     * The white style is returned both to the base class and to ThemeHelper.applyTheme in
     * onCreate; null is returned only if reading the enum constant throws.
     */
    override fun getStyleType(): CommonValue.StyleType? {
        try {
            return CommonValue.StyleType.STYLE_WHITE
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
            return null
        }
    }

    companion object {
        /**
         * Maps a mood index to three drawables in the order bgMoodIv, midMood and bottomMood use
         * them. Indices 0 and 1 share the same set, and any index outside 0 to 6 has no entry.
         */
        private val moodResMap: Map<Int, Array<Int>> = mapOf(
            0 to arrayOf(DrawableRes2.bg_mood1, DrawableRes2.mod1, DrawableRes2.bottom_mood1),
            1 to arrayOf(DrawableRes2.bg_mood1, DrawableRes2.mod1, DrawableRes2.bottom_mood1),
            2 to arrayOf(DrawableRes2.bg_mood2, DrawableRes2.mod2, DrawableRes2.bottom_mood2),
            3 to arrayOf(DrawableRes2.bg_mood3, DrawableRes2.mod3, DrawableRes2.bottom_mood3),
            4 to arrayOf(DrawableRes2.bg_mood4, DrawableRes2.mod4, DrawableRes2.bottom_mood4),
            5 to arrayOf(DrawableRes2.bg_mood5, DrawableRes2.mod5, DrawableRes2.bottom_mood5),
            6 to arrayOf(DrawableRes2.bg_mood6, DrawableRes2.mod6, DrawableRes2.bottom_mood6)
        )
    }

    /**
     * Order matters here: bar settings run before super.onCreate, the no-title feature is
     * requested before any content is set, the theme is applied before inflation, and binding is
     * assigned before initView and initObservers read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            BarUtils.transparentStatusBar(window)
            transparentNavBar(window)
            super.onCreate(savedInstanceState)
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            // The theme is applied before the views are inflated so they pick it up.
            ThemeHelper.applyTheme(
                this,
                this.getStyleType(),
                StyleIds.AppTheme_white,
                StyleIds.AppTheme_white
                )
            // If any earlier step throws, binding stays unset and the catch swallows it; later
            // reads of binding then throw UninitializedPropertyAccessException, which each
            // caller's own catch logs.
            binding = FinancialCalendarBinding.inflate(layoutInflater)
            setContentView(binding.root)
            initView()
            // Observers are registered after the views are wired, so values the LiveData already
            // holds are delivered once the activity starts and land on ready views.
            initObservers()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
        }
    }

    /**
     * Asks the view model to refresh each time the screen comes to the foreground, including the
     * first show right after onCreate.
     */
    override fun onResume() {
        try {
            super.onResume()
            getViewModel()!!.refresh()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
        }
    }

    override fun finish() {
        try {
            super.finish()
            // Called after super.finish so the given enter and exit animations replace the default
            // closing transition.
            overridePendingTransition(TransitionRes.push_bottom_in, AnimRes.push_top_out)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
        }
    }

    /**
     * Assigned in onCreate and read by almost every method, so none of them may run earlier.
     */
    private lateinit var binding: FinancialCalendarBinding
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so the same
     * MessageParser survives configuration changes. If creation throws, the error is logged and
     * lazy caches the null, so every later getViewModel call also returns null.
     */
    private val mViewModel by lazy {
        try {
            ViewModelProvider(this)[MessageParser::class.java]
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt\$mViewModel\$2",
                e
            )
            null
        }
    }

    /**
     * Public accessor for the lazy view model; callers apply !! and rely on their own catch blocks
     * when it is null.
     */
    fun getViewModel(): MessageParser? {
        try {
            return mViewModel
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt",
                e
            )
            return null
        }
    }
}
