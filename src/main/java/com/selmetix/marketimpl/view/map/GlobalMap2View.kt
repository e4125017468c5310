/*
 * Shows a world map with thirteen stock index tiles, fills each tile's change text and background
 * color from MapManager data, and enlarges some tiles to rank their moves. Data arrives two ways:
 * a whole batch through onModelsUpdated, applied 150 ms later by updateViews, or a single model
 * through onModelChanged, which is routed through a main-thread Handler. Both paths write the
 * shared models map and each tile's changeRange text, and the coloring and ranking code then read
 * that text back rather than the models. Lifecycle callbacks add and remove listeners, request
 * data with refreshMap, and save models to ObjectCache on pause so a new instance can show them
 * from init.
 */
package com.selmetix.marketimpl.view.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.MainThread
import app.config.ClickFilterUtil
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.res.R
import cache.ObjectCache
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.LifecycleListener
import com.selmetix.base.cache.F5Session
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLoginManager
import databinding.GlobalMap2Binding
import sky.SkyLoginListener
import kotlin.math.abs

/**
 * Data is requested only by onResume, a range tab selection, or a status change of 0. Attaching to
 * a window only sets the MapManager listener, so tiles show cached or empty text until one of
 * those runs.
 */
class GlobalMap2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MapManager.MapListener, LifecycleListener,
    SkyLoginListener {

    /**
     * Receives share button taps that pass the ClickFilterUtil.isFastClick check; while it is
     * null, taps do nothing.
     */
    var onShareClickListener: View.OnClickListener? = null
    /**
     * Position of the chosen range tab, used by refreshMap as the index into mapTypes; it starts
     * at 0, the first tab.
     */
    private var selectedIndex = 0

    val binding: GlobalMap2Binding

    /**
     * Latest model per wind code. updateViews and loadCachedModels replace it as a whole, the
     * handler updates one key at a time, and onPause saves it under the cache key "globalMap".
     */
    private var models: HashMap<String, GlobalMap2Model> = hashMapOf()

    /**
     * The manager is fetched on first use; init never touches it, so the first access comes from a
     * later callback.
     */
    private val mapManagerLazy = lazy {
        MapManager.getInstance("asdf")
    }

    private val mMapManager
        get() = mapManagerLazy.value

    /**
     * Tile view per wind code, with the same thirteen codes as windCodes. Looking up a code that
     * is not listed gives null, and callers skip it.
     */
    private val itemViews: Map<String, GlobalMapItemView>

    init {
        binding = GlobalMap2Binding.inflate(LayoutInflater.from(context), this, true)

        binding.shareButton.setOnClickListener {
            if (!ClickFilterUtil.isFastClick()) {
                onShareClickListener?.onClick(it)
            }
        }

        // Enlarges the share button's touch area by 50 dp, converted to pixels, without changing
        // its drawn size.
        ClickUtils.expandClickArea(binding.shareButton, SizeUtils.dp2px(50f))
        initRangeTabs()

        binding.mapImage.setOnClickListener(GlobalMap2ViewClickListener(context))
        binding.mapImage.setImageDrawable(
            ResourceUtils2.getDrawableByMode(
                R.drawable.market_global_map_bg_black,
                R.drawable.market_global_map_bg_white
            )
        )

        // Each tile's windKey must match its key in itemViews and an entry in windCodes. The click
        // handler in layoutItems looks windKey up in windCodes to get the detail position, so a
        // mismatch sends -1.
        binding.run {
            itemFtse.windKey = "FTSE.GI"
            itemFtse.name = ResourceUtils2.getString(R.string.FTSE_NAME)
            itemGdaxi.windKey = "GDAXI.GI"
            itemGdaxi.name = ResourceUtils2.getString(R.string.German_DAX30)
            itemFchi.windKey = "FCHI.GI"
            itemFchi.name = ResourceUtils2.getString(R.string.CAC_40_INDEX)
            itemImoex.windKey = "IMOEX.MCX"
            itemImoex.name = ResourceUtils2.getString(R.string.mcx_imoex)
            itemSh.windKey = "000001.SH"
            itemSh.name = ResourceUtils2.getString(R.string.SH_SHORT_NAME)
    
            itemSensex.windKey = "SENSEX.BO"
            itemSensex.name = ResourceUtils2.getString(R.string.India)
            itemKs11.windKey = "KS11.KS"
            itemKs11.name = ResourceUtils2.getString(R.string.korea_composite_index)
            itemHsi.windKey = "HSI.HI"
            itemHsi.name = ResourceUtils2.getString(R.string.HSI_SHORT_NAME)
            itemN225.windKey = "N225.GI"
            itemN225.name = ResourceUtils2.getString(R.string.Nikkei_225)
            itemDji.windKey = "DJI.GI"
            itemDji.name = ResourceUtils2.getString(R.string.DJIA_SHORT_NAME)
            itemSpx.windKey = "SPX.GI"
            itemSpx.name = ResourceUtils2.getString(R.string.P500_SHORT_NAME)
            itemIxic.windKey = "IXIC.GI"
            itemIxic.name = ResourceUtils2.getString(R.string.NASDAQ_NAME)
            itemIbovespa.windKey = "IBOVESPA.GI"
            itemIbovespa.name = ResourceUtils2.getString(R.string.IBOVESPA_NAME)
        }

        // Model updates find their tile only through this map, so a code missing here is stored in
        // models but never drawn.
        itemViews = mapOf(
            "FTSE.GI" to binding.itemFtse,
            "GDAXI.GI" to binding.itemGdaxi,
            "FCHI.GI" to binding.itemFchi,
            "IMOEX.MCX" to binding.itemImoex,
            "000001.SH" to binding.itemSh,
            "SENSEX.BO" to binding.itemSensex,
            "KS11.KS" to binding.itemKs11,
            "HSI.HI" to binding.itemHsi,
            "N225.GI" to binding.itemN225,
            "DJI.GI" to binding.itemDji,
            "SPX.GI" to binding.itemSpx,
            "IXIC.GI" to binding.itemIxic,
            "IBOVESPA.GI" to binding.itemIbovespa,
        )

        // Runs last, after itemViews exists, because the updateViews call it posts looks tiles up
        // in that map.
        loadCachedModels()
    }

    /**
     * Handles single-model updates on the main looper, so tile text and scale change on the UI
     * thread whatever thread onModelChanged is called on. Only message 2 is handled, and any other
     * message is ignored.
     */
    private val myHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            try {
                when (msg.what) {
                    2 -> {
                        (msg.obj as GlobalMap2Model?)?.let { model ->
                            models.set(model.windCode, model)
                            // A code without a tile is still stored in models, but nothing changes
                            // on screen.
                            itemViews.get(model.windCode)?.let { itemView ->

                                if (model.changeRange == "--") {
                                    // A "--" model only fills an empty tile, so a tile that
                                    // already shows a value keeps it instead of turning into "--".
                                    if (itemView.changeRange.isEmpty())
                                        itemView.changeRange = model.changeRange
                                }
                                else {
                                    // A real change paired with a zero new price still renders as
                                    // "--". For example, changeRange "+1.2%" with newPrice 0.0
                                    // shows "--".
                                    if (model.newPrice == 0.0f) {
                                        itemView.changeRange = "--"
                                    } else {
                                        itemView.changeRange = model.changeRange
                                    }
                                }

                                setViewBgColor(itemView)
                                // Changes scale only for codes at windCodes index 0 or 5 to 7;
                                // every other tile keeps the scale it already had.
                                updateScaleRanking(model.windCode)
                                itemView.refresh()
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(javaClass.name, e)
            }
        }
    }

    /**
     * The batch is applied 150 ms later with fromCache false, so it sets text and also rescales.
     * The map passed in becomes the models field itself.
     */
    override fun onModelsUpdated(list: HashMap<String, GlobalMap2Model>) {
        try {
            postDelayed({
                updateViews(list, false)
            }, 150)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Wraps the model as message 2 for myHandler. Because the handler casts to GlobalMap2Model?, a
     * null value is dropped there.
     */
    override fun onModelChanged(value: GlobalMap2Model) {
        try {
            val msg = Message()
            msg.what = 2
            msg.obj = value
            myHandler.sendMessage(msg)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * 根据涨幅排名(0、1、2)
     */
    fun getScaleFor(windCode: String, change: Float): Float {
        try {
            // The code's position in windCodes picks the rule: index 0 always gets topScale,
            // indices 5 to 7 are ranked against each other, and all other indices, including -1
            // for an unknown code, get defaultScale.
            val index = windCodes.indexOf(windCode)

            val rangeList = mutableListOf<Float>()

            //上证
            if (index == 0) {
                return topScale
            }
            //B组，按照涨幅最大的三个进行排名，涨幅越大，X起来也越大
            else if (index in 5..7) {
                itemViews.get(windCodes[5])?.let {
                    rangeList.add(abs(NumberUtils2.parseFloat(it.changeRange.replace("%", ""))))
                }
                itemViews.get(windCodes[6])?.let {
                    rangeList.add(abs(NumberUtils2.parseFloat(it.changeRange.replace("%", ""))))
                }
                itemViews.get(windCodes[7])?.let {
                    rangeList.add(abs(NumberUtils2.parseFloat(it.changeRange.replace("%", ""))))
                }

                // Sorting in descending order puts the largest absolute move first. With group
                // texts "+1.5%", "-2.0%" and "0.3%" the list is [2.0, 1.5, 0.3], so a change of
                // -2.0 gets 1.4, 1.5 gets 1.2 and 0.3 gets 1.0.
                rangeList.sortDescending()

                // indexOf returns the first match, so equal moves share the better rank. A change
                // that is not in the list, such as one parsed from different text, gets -1 and the
                // default scale.
                return when (rangeList.indexOf(abs(change))) {
                    0 -> topScale
                    1 -> secondScale
                    2 -> defaultScale
                    else -> defaultScale
                }
            } else {
                return defaultScale
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
            // On any error the result is 0.0f, and updateViews applies the returned value directly
            // as scaleX and scaleY.
            return 0.0f
        }
    }

    fun loadCachedModels() {
        try {
            try {
                // Reads the cache only when models is empty, so a cache read never overwrites
                // models that live data has already set.
                if (models.isEmpty()) {
                    // The type arguments of the cast are not checked at runtime; a saved object of
                    // another class gives null and is ignored.
                    val cachedModels = ObjectCache.load("globalMap") as? HashMap<String, GlobalMap2Model>
                    if (cachedModels != null && cachedModels.isNotEmpty()) {
                        models = cachedModels
                        // Posted so the tiles fill after construction finishes. fromCache true
                        // sets text and colors but leaves scales unchanged.
                        post {
                            updateViews(models, true)
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the cache are logged here; the outer catch only sees throwables
                // that are not Exceptions.
                Logger.getInstance().saveThrowableLog(GlobalMap2View::class.java.name, e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun onAttachedToWindow() {
        try {
            super.onAttachedToWindow()
            // The listener set here is set to null in onDetachedFromWindow, so model updates stop
            // reaching this view while it is detached.
            mMapManager.setListener(this)
            SkyLoginManager.getInstance().addListener(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun onDestory() {
        try {
            SkyLoginManager.getInstance().removeListener(this)
            // Clears the manager but leaves its listener set; only onDetachedFromWindow sets it to
            // null.
            mMapManager.clear()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            SkyLoginManager.getInstance().removeListener(this)
            mMapManager.setListener(null)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Runs after super.onMeasure because it needs mapContainer's measured width.
            layoutItems()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun onPause() {
        try {
            SkyLoginManager.getInstance().removeListener(this)
            try {
                // Saved before clear, so the models on screen at pause are what a new instance
                // loads in init.
                ObjectCache.save("globalMap", models)
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog(GlobalMap2View::class.java.name, e)
            }
            // The status listener was removed above, so only onResume or a tab selection requests
            // data again after this.
            mMapManager.clear()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun onResume() {
        try {
            SkyLoginManager.getInstance().addListener(this)
            // Re-adds the status listener removed in onPause or onStop and requests fresh data for
            // the current tab.
            refreshMap()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun onSkyLoginResp(respCode: Int) {
    }

    override fun onSkyStatusChange(status: Int, detailMsg: String?) {
        try {
            // Only status 0 reloads the map for the current tab; every other status is ignored.
            if (status == 0)
                refreshMap()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun onSpeedStatusChange(status: Int, detailMsg: String?) {
        try {
            // Uses the same rule as onSkyStatusChange: only status 0 triggers a reload.
            if (status == 0)
                refreshMap()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun onStop() {
        try {
            SkyLoginManager.getInstance().removeListener(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Both callers post this method, through the 150 ms delay in onModelsUpdated or through
     * loadCachedModels, so it runs on the main thread.
     */
    @MainThread
    fun updateViews(newModels: HashMap<String, GlobalMap2Model>, fromCache: Boolean) {
        try {
            // Replaces the model map instead of merging into it. Codes missing from newModels keep their
            // old item text, but onPause no longer saves them.
            models = newModels
            // Iterates newModels rather than the tiles, so a tile without an entry also keeps its
            // color and scale.
            newModels.keys.forEach {
                itemViews[it]?.let { itemView ->
                    newModels.get(it)?.let { model ->
                        if (model.changeRange == "--") {
                            if (itemView.changeRange.isEmpty())
                                itemView.changeRange = model.changeRange
                        }
                        else {
                            if (model.newPrice == 0.0f) {
                                itemView.changeRange = "--"
                            } else {
                                itemView.changeRange = model.changeRange
                            }
                        }

                        // Color comes from the text just set, so a tile showing "--" is colored by
                        // how that text parses, not by the model's own numbers.
                        setViewBgColor(itemView)
                        // Each item is ranked against the current text of its group, and the group
                        // is ranked again after the loop, once every text in the batch is set.
                        if (!fromCache) {
                            val scale = getScaleFor(model.windCode, NumberUtils2.parseFloat(itemView.changeRange.replace("%", "")))
                            itemView.scaleX = scale
                            itemView.scaleY = scale
                        }
                        // The tile draws its own text and color, so it is invalidated after those
                        // fields change.
                        itemView.postInvalidate()
                    }
                }
            }
            if (!fromCache) {
                // Passing any code from indices 5 to 7 reranks the whole group; windCodes[5] is
                // simply one of them.
                updateScaleRanking(windCodes[5])
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    fun layoutItems() {
        try {
            // Tile positions are stored for a 396 dp wide map. For example, a 540 px container on
            // a device where 396 dp is 1080 px gives a scale of 0.5, so a relativeLeft of 300
            // becomes a 150 px margin.
            val scale = binding.mapContainer.measuredWidth * 1.0f / SizeUtils.dp2px(396f)
            for (i in 0 until binding.mapContainer.childCount) {
                val child = binding.mapContainer.getChildAt(i)
                // Only GlobalMapItemView children are scaled and positioned; any other children of
                // mapContainer keep their own layout params.
                if (child is GlobalMapItemView) {
                    child.scale = scale
                    (child.layoutParams as FrameLayout.LayoutParams).apply {
                        leftMargin = (child.relativeLeft * scale).toInt()
                        topMargin = (child.relativeTop * scale).toInt()
                        rightMargin = (child.relativeRight * scale).toInt()
                    }
                    // This listener is set again on every measure pass and replaces the previous
                    // one.
                    child.setOnClickListener {
                        Logger.getInstance().writeLog("market", "On click Map.")
                        // The full code list goes to F5Session, and the tapped tile's index in
                        // that list goes in the extras as "position", so the two must come from
                        // the same windCodes array.
                        F5Session.getInstance().saveWindCodes(windCodes)
                        val bundle = Bundle()
                        bundle.putInt("position", windCodes.indexOf(child.windKey))
                        // An implicit action, limited by setPackage to components in this app's
                        // own package.
                        val intent = Intent("windinfo.android.WindInfoSpeedDetailActivity")
                        intent.setPackage(context.packageName)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    fun setViewBgColor(view: GlobalMapItemView) {
        try {
            // The text is parsed with the percent sign removed, so "+1.25%" becomes 1.25. A
            // positive value gets the rise color for the current color type, red under
            // RED_RISE_GREEN_DECLINE and green otherwise; a negative value gets the opposite;
            // anything that parses to zero gets gray.
            if (NumberUtils2.parseFloat(view.changeRange.replace("%", "")) > 0.0f) {
                view.bgColor = if (CommonValue.colorType == CommonValue.ColorType.RED_RISE_GREEN_DECLINE) {
                    ResourceUtils2.getColorByMode(R.color.market_map_item_red_black, R.color.market_map_item_red_white)
                } else {
                    ResourceUtils2.getColorByMode(R.color.market_map_item_green_black, R.color.market_map_item_green_white)
                }
            } else if (NumberUtils2.parseFloat(view.changeRange.replace("%", "")) < 0.0f) {
                view.bgColor = if (CommonValue.colorType == CommonValue.ColorType.RED_RISE_GREEN_DECLINE) {
                    ResourceUtils2.getColorByMode(R.color.market_map_item_green_black, R.color.market_map_item_green_white)
                } else {
                    ResourceUtils2.getColorByMode(R.color.market_map_item_red_black, R.color.market_map_item_red_white)
                }
            } else {
                view.bgColor = ResourceUtils2.getColor(R.color.market_gray)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * 切换排名对应的缩放大小
     */
    fun applyScale(view: GlobalMapItemView, ratio: Float) {
        try {
            view.scaleX = ratio
            view.scaleY = ratio
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * 切换排名对应的缩放大小
     */
    fun updateScaleRanking(windCode: String) {
        try {
            // Sorts in ascending order, unlike getScaleFor, so list index 0 is the smallest move
            // and gets defaultScale while index 2 gets topScale. For example, DJI "+0.5%", SPX
            // "-1.2%" and IXIC "+2.0%" sort to [0.5, 1.2, 2.0] and scale to 1.0, 1.2 and 1.4.
            val index = windCodes.indexOf(windCode)

            val rangeList = mutableListOf<Float>()

            //上证
            if (index == 0) {
                // The first code in windCodes is always shown at topScale, whatever its move.
                itemViews.get(windCode)?.let {
                    applyScale(it, topScale)
                }
            }
            //B组，按照涨幅最大的三个进行排名，涨幅越大，X起来也越大
            else if (index in 5..7) {
                itemViews.get(windCodes[5])?.let {
                    rangeList.add(abs(NumberUtils2.parseFloat(it.changeRange.replace("%", ""))))
                }
                itemViews.get(windCodes[6])?.let {
                    rangeList.add(abs(NumberUtils2.parseFloat(it.changeRange.replace("%", ""))))
                }
                itemViews.get(windCodes[7])?.let {
                    rangeList.add(abs(NumberUtils2.parseFloat(it.changeRange.replace("%", ""))))
                }

                rangeList.sort()

                // Each of the three tiles is scaled by where its own text falls in the sorted
                // list. Equal moves share the lower scale, so [1.0, 1.0, 2.0] leaves both 1.0
                // tiles at defaultScale. An index outside 0 to 2 returns from the method and skips
                // the tiles after it.
                itemViews.get(windCodes[5])?.let { view ->
                    when (rangeList.indexOf(abs(NumberUtils2.parseFloat(view.changeRange.replace("%", ""))))) {
                        0 -> {
                            itemViews.get(windCodes[5])?.let {
                                applyScale(it, defaultScale)
                            }
                        }
                        1 -> {
                            itemViews.get(windCodes[5])?.let {
                                applyScale(it, secondScale)
                            }
                        }
                        2 -> {
                            itemViews.get(windCodes[5])?.let {
                                applyScale(it, topScale)
                            }
                        }

                        else -> return
                    }
                }

                itemViews.get(windCodes[6])?.let { view ->
                    when (rangeList.indexOf(abs(NumberUtils2.parseFloat(view.changeRange.replace("%", ""))))) {
                        0 -> {
                            itemViews.get(windCodes[6])?.let {
                                applyScale(it, defaultScale)
                            }
                        }
                        1 -> {
                            itemViews.get(windCodes[6])?.let {
                                applyScale(it, secondScale)
                            }
                        }
                        2 -> {
                            itemViews.get(windCodes[6])?.let {
                                applyScale(it, topScale)
                            }
                        }

                        else -> return
                    }
                }

                itemViews.get(windCodes[7])?.let { view ->
                    when (rangeList.indexOf(abs(NumberUtils2.parseFloat(view.changeRange.replace("%", ""))))) {
                        0 -> {
                            itemViews.get(windCodes[7])?.let {
                                applyScale(it, defaultScale)
                            }
                        }
                        1 -> {
                            itemViews.get(windCodes[7])?.let {
                                applyScale(it, secondScale)
                            }
                        }
                        2 -> {
                            itemViews.get(windCodes[7])?.let {
                                applyScale(it, topScale)
                            }
                        }

                        else -> return
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    fun refreshMap() {
        try {
            // Clears the manager before loading, then requests every code in windCodes with the
            // pair 3 and the current tab's request type. For example, the second tab sends [3,
            // 197].
            mMapManager.clear()
            mMapManager.load(windCodes, intArrayOf(3, mapTypes[selectedIndex]))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    private fun initRangeTabs() {
        try {
            // Labels must stay in mapTypes order, because the selected position indexes that array
            // directly: five labels for five request types.
            val tabItems = arrayListOf<String>()
            tabItems.add(ResourceUtils2.getString(R.string.last_price))
            tabItems.add(ResourceUtils2.getString(R.string.market_ytd))
            tabItems.add(ResourceUtils2.getString(R.string.recent_one_year))
            tabItems.add(ResourceUtils2.getString(R.string.recent_three_years))
            tabItems.add(ResourceUtils2.getString(R.string.recent_five_years))

            binding.rangeTabs.addItem(tabItems)
            // Selecting a tab stores its position and reloads immediately, without waiting for a
            // lifecycle callback.
            binding.rangeTabs.setItemSelectListener { _: String, position: Int ->
                selectedIndex = position
                refreshMap()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * These fields are shared by every instance. windCodes is a var, so reassigning it changes the
     * ranking, the refresh request and the detail positions for all map views at once.
     */
    companion object{
        // request type for each range tab, in tab order
        val mapTypes = intArrayOf(81, 197, 196, 1302, 1303)

        /**
         * The order matters. Index 0 always gets topScale, the ranking reads entries 5 to 7, and
         * the position sent to the detail screen is an index into this array.
         */
        var windCodes = arrayOf(
            "000001.SH",    //1
            "HSI.HI",   //2
            "FTSE.GI",   //3
            "GDAXI.GI",   //4
            "FCHI.GI",   //5
            "DJI.GI",   //6
            "SPX.GI",   //7
            "IXIC.GI",   //8
            "IMOEX.MCX",   //9
            "N225.GI",   //10
            "KS11.KS",   //11
            "SENSEX.BO",   //12
            "IBOVESPA.GI",   //13
        )

        /**
         * Scales for the largest, second and remaining moves in the ranked group; topScale is also
         * the fixed scale of windCodes[0].
         */
        private var topScale = 1.4F      //最高的
        private var secondScale = 1.2F   //第二高的
        private var defaultScale = 1.0F  //第三高的
    }
}
