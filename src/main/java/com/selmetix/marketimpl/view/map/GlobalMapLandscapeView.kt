/*
 * Shows a landscape world map of stock index tiles, keeps each tile's change text and background
 * colour in step with market data, and opens an index detail screen on tap. Setup builds the
 * tiles, scales them to the screen width and fills them from the "globalMap" cache. After that,
 * data arrives from MapManager in two ways: whole-map batches through onModelsUpdated, and single
 * models through onModelChanged and a main-looper Handler. The models map holds the latest model
 * per wind code and is saved back to the cache when the view is paused or hidden. Lifecycle,
 * login-status and visibility callbacks restart or stop the MapManager load and register or remove
 * this view with SkyLoginManager.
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
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.LifecycleListener as ActionIds
import com.selmetix.base.cache.F5Session
import com.selmetix.init.config.CommonValue
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLoginManager
import app.config.NumberUtils2
import app.config.ResourceUtils2
import sky.SkyLoginListener
import cache.ObjectCache as CacheUtils
import app.res.R.color as ColorRes2
import app.res.R.drawable as DrawableRes2
import app.res.R.string as StringRes2
import rn.ConfigIds
import ui.view.timepicker.lib.DensityUtil

/**
 * Acts as the MapManager listener for market data, as the ActionIds listener for onPause,
 * onResume, onStop and onDestory, and as the SkyLoginListener that reloads data when a status
 * callback reports 0.
 */
class GlobalMapLandscapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
), MapManager.MapListener, ActionIds,
    SkyLoginListener {
    /**
     * Inflated with attachToRoot true into this LinearLayout, so every tile and control already
     * exists when init runs.
     */
    private val binding: ConfigIds = ConfigIds.inflate(LayoutInflater.from(context), this, true)
    private lateinit var myHandler: Handler
    /**
     * Maps each wind key to its tile and is filled once in init; lookups by a model's wind code
     * return null for codes with no tile, and those models are skipped.
     */
    private lateinit var itemViews: Map<String, GlobalMapItemView>
    /**
     * Time of the last background tap in milliseconds; 0 means no tap has been seen yet.
     */
    private var lastClickTime: Long = 0
    /**
     * Latest model per wind code. updateViews and restoreCache replace it as a whole, the handler
     * updates one entry at a time, and onPause and onWindowVisibilityChanged write it to the
     * cache.
     */
    private var models: kotlin.collections.HashMap<String, GlobalMap2Model> =
        kotlin.collections.HashMap<String, GlobalMap2Model>()
    /**
     * Selected period tab position, used by requestData as an index into GlobalMap2View.mapTypes.
     */
    private var selectedIndex = 0

    /**
     * If the lazy initializer throws, Kotlin stores no value, so each later call runs it again;
     * getMapManager then logs the error and returns null, which is why every caller uses ?.
     */
    private val mapManagerLazy = lazy { MapManager() }
    private fun getMapManager(): MapManager? {
        return try {
            mapManagerLazy.value
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
            null
        }
    }

    init {
        // 关闭按钮：结束顶层页面
        binding.mSwitch.setOnClickListener{ finishTopActivity(it) }
        // One of two background drawables is chosen through ResourceUtils2.getDynamicDrawable.
        binding.mGlobalMapBg.background = ResourceUtils2.getDynamicDrawable(
            DrawableRes2.market_global_map_bg_black,
            DrawableRes2.market_global_map_bg_white
        )
        // Each tap on the background goes to onTitleDoubleTap, which closes the screen on a second
        // tap within 500 ms.
        binding.mGlobalMapBg.setOnClickListener{ onTitleDoubleTap(it) }

        initPeriodTabs()

        // 指数项名称与字号设置
        var itemName: GlobalMapItemView
        // 10 dp is converted to pixels once and the same text size is given to every tile.
        val size = SizeUtils.dp2px(10f)
        binding.apply {
            // Each tile gets its wind key, a localized name and the shared text size. The same
            // keys also appear in itemViews and in indexCodes, so adding or removing an index
            // means editing all three places.
            mFtse.setWindKey("FTSE.GI")
            itemName = mFtse
            itemName.setName(ResourceUtils2.getString(StringRes2.FTSE_NAME))
            itemName.setItemTextSize(size)

            mDax.setWindKey("GDAXI.GI")
            itemName = mDax
            itemName.setName(ResourceUtils2.getString(StringRes2.German_DAX30))
            itemName.setItemTextSize(size)

            mCac.setWindKey("FCHI.GI")
            itemName = mCac
            itemName.setName(ResourceUtils2.getString(StringRes2.CAC_40_INDEX))
            itemName.setItemTextSize(size)

            mIbex.setWindKey("IBEX.GI")
            itemName = mIbex
            itemName.setName(ResourceUtils2.getString(StringRes2.SPAIN_IBEX))
            itemName.setItemTextSize(size)

            mItalia.setWindKey("ITLMS.GI")
            itemName = mItalia
            itemName.setName(ResourceUtils2.getString(StringRes2.italy))
            itemName.setItemTextSize(size)

            mImoex.setWindKey("IMOEX.MCX")
            itemName = mImoex
            itemName.setName(ResourceUtils2.getString(StringRes2.mcx_imoex))
            itemName.setItemTextSize(size)

            mSsec.setWindKey("000001.SH")
            itemName = mSsec
            itemName.setItemTextSize(size)
            itemName.setName(ResourceUtils2.getString(StringRes2.SH_SHORT_NAME))

            mSzse.setWindKey("399001.SZ")
            itemName = mSzse
            itemName.setName(ResourceUtils2.getString(StringRes2.SZ_SHORT_NAME))
            itemName.setItemTextSize(size)

            mHsi.setWindKey("HSI.HI")
            itemName = mHsi
            itemName.setName(ResourceUtils2.getString(StringRes2.HSI_SHORT_NAME))
            itemName.setItemTextSize(size)

            mN225.setWindKey("N225.GI")
            itemName = mN225
            itemName.setName(ResourceUtils2.getString(StringRes2.Nikkei_225))
            itemName.setItemTextSize(size)

            mKs11.setWindKey("KS11.KS")
            itemName = mKs11
            itemName.setName(ResourceUtils2.getString(StringRes2.korea_composite_index))
            itemName.setItemTextSize(size)

            mSasei.setWindKey("SASEIDX.GI")
            itemName = mSasei
            itemName.setName(ResourceUtils2.getString(StringRes2.tadawul_all))
            itemName.setItemTextSize(size)

            mSensex.setWindKey("SENSEX.BO")
            itemName = mSensex
            itemName.setName(ResourceUtils2.getString(StringRes2.India))
            itemName.setItemTextSize(size)

            mSti.setWindKey("STI.GI")
            itemName = mSti
            itemName.setName(ResourceUtils2.getString(StringRes2.Singapore))
            itemName.setItemTextSize(size)

            mAs51.setWindKey("AS51.GI")
            itemName = mAs51
            itemName.setName(ResourceUtils2.getString(StringRes2.Australia))
            itemName.setItemTextSize(size)

            mNz50.setWindKey("NZ50.GI")
            itemName = mNz50
            itemName.setName(ResourceUtils2.getString(StringRes2.newZealand))
            itemName.setItemTextSize(size)

            mGsptse.setWindKey("GSPTSE.GI")
            itemName = mGsptse
            itemName.setName(ResourceUtils2.getString(StringRes2.Canada))
            itemName.setItemTextSize(size)

            mDji.setWindKey("DJI.GI")
            itemName = mDji
            itemName.setItemTextSize(size)
            itemName.setName(ResourceUtils2.getString(StringRes2.DJIA_SHORT_NAME))

            mSpx.setWindKey("SPX.GI")
            itemName = mSpx
            itemName.setName(ResourceUtils2.getString(StringRes2.P500_SHORT_NAME))
            itemName.setItemTextSize(size)

            mIxic.setWindKey("IXIC.GI")
            itemName = mIxic
            itemName.setName(ResourceUtils2.getString(StringRes2.NASDAQ_NAME))
            itemName.setItemTextSize(size)

            mMxx.setWindKey("MXX.GI")
            itemName = mMxx
            itemName.setName(ResourceUtils2.getString(StringRes2.Mexico_MXX))
            itemName.setItemTextSize(size)

            mIbovespa.setWindKey("IBOVESPA.GI")
            itemName = mIbovespa
            itemName.setName(ResourceUtils2.getString(StringRes2.IBOVESPA_NAME))
            itemName.setItemTextSize(size)

            // Keys here must equal the setWindKey values above, because the handler and
            // updateViews find tiles by the model's wind code.
            itemViews = mapOf<String, GlobalMapItemView>(
                "FTSE.GI" to mFtse,
                "GDAXI.GI" to mDax,
                "FCHI.GI" to mCac,
                "IBEX.GI" to mIbex,
                "ITLMS.GI" to mItalia,
                "IMOEX.MCX" to mImoex,
                "000001.SH" to mSsec,
                "399001.SZ" to mSzse,
                "HSI.HI" to mHsi,
                "N225.GI" to mN225,
                "KS11.KS" to mKs11,
                "SASEIDX.GI" to mSasei,
                "SENSEX.BO" to mSensex,
                "STI.GI" to mSti,
                "AS51.GI" to mAs51,
                "NZ50.GI" to mNz50,
                "GSPTSE.GI" to mGsptse,
                "DJI.GI" to mDji,
                "SPX.GI" to mSpx,
                "IXIC.GI" to mIxic,
                "MXX.GI" to mMxx,
                "IBOVESPA.GI" to mIbovespa
            )
        }

        // 地图缩放处理
        val mapScale: Float = UIScreen.getScreenWidth(getContext()).toFloat() * 1.0f / DensityUtil.dip2px(context, 376f)
        // The scale is the screen width divided by 376 dp in pixels. For example, a 1080 px wide
        // screen at density 3 gives 1080 / 1128 ≈ 0.957, so a tile laid out 100 px wide becomes 95
        // px.
        val globalMapLl = binding.mGlobalMapLayout
        // Only children that are GlobalMapItemView are scaled and made clickable. Their layout
        // params are cast to ConstraintLayout.LayoutParams, so these tiles must sit directly in a
        // ConstraintLayout.
        for (i in 0..<globalMapLl.childCount) {
            val childView = globalMapLl.getChildAt(i)
            if (childView is GlobalMapItemView) {
                childView.setScale(mapScale)

                // Size and all four margins are multiplied by the same scale and truncated by
                // toInt, so the tiles keep their relative positions on the map.
                val globalMapItemViewLayoutParams =
                    childView.getLayoutParams() as ConstraintLayout.LayoutParams
                globalMapItemViewLayoutParams.width =
                    (globalMapItemViewLayoutParams.width * mapScale).toInt()
                globalMapItemViewLayoutParams.height =
                    (globalMapItemViewLayoutParams.height * mapScale).toInt()
                globalMapItemViewLayoutParams.leftMargin =
                    (globalMapItemViewLayoutParams.leftMargin * mapScale).toInt()
                globalMapItemViewLayoutParams.topMargin =
                    (globalMapItemViewLayoutParams.topMargin * mapScale).toInt()
                globalMapItemViewLayoutParams.bottomMargin =
                    (globalMapItemViewLayoutParams.bottomMargin * mapScale).toInt()
                globalMapItemViewLayoutParams.rightMargin =
                    (globalMapItemViewLayoutParams.rightMargin * mapScale).toInt()
                // Tapping a tile opens the detail screen at that tile's position in indexCodes.
                childView.setOnClickListener(
                    OnClickListener { v: View? ->
                        openSpeedDetail(
                            childView,
                            context,
                            v
                        )
                    }
                )
            }
        }
        // Runs after itemViews is built, because the refresh it posts looks up tiles in that map.
        restoreCache()

        // Runs on the main looper so that onModelChanged can be called from any thread while tile
        // updates still happen on the UI thread.
        myHandler = object : Handler(Looper.getMainLooper()) {
            // Runs on the main thread. It stores the model, updates the matching tile's change
            // range, change value and colour, then redraws only that tile.
            override fun handleMessage(msg: Message) {
                try {
                    // The 2 must match the what value set in onModelChanged.
                    if (msg.what == 2) {
                        // A message with no model is ignored.
                        val model = msg.obj as GlobalMap2Model? ?: return
                        // The model is stored even when no tile matches its code, so it is still
                        // written to the cache.
                        models.put(model.getWindCode(), model)
                        val itemView = itemViews.get(model.getWindCode())
                        if (itemView != null) {
                            // A "--" range is written only to a tile that has no text yet, so an
                            // earlier real value stays on screen. For example, a tile showing
                            // "1.20%" keeps that text when an update with "--" arrives.
                            if ("--" == model.getChangeRange()) {
                                if (itemView.changeRange == null
                                    || itemView.changeRange.length == 0
                                ) {
                                    itemView.setChangeRange(model.getChangeRange())
                                }
                            } else if (model.getNewPrice() == 0f) {
                                itemView.setChangeRange("--")
                            } else {
                                itemView.setChangeRange(model.getChangeRange())
                            }

                            itemView.setChange(model.getChange())
                            setViewBgColor(itemView)
                            // 单独重绘该项，避免整个横屏地图重绘
                            itemView.redraw()
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView\$myHandler\$1", e)
                }
            }
        }
    }
    /**
     * Finishes whichever activity is on top, found through ActivityUtils, not necessarily the one
     * that contains this view.
     */
    private fun finishTopActivity(view: View) {
        try {
            val activity = ActivityUtils.getTopActivity()
            activity.finish()
        } catch (e: Throwable) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * Closes the screen on a second tap within 500 ms of the stored one. For example, a tap at
     * t=1000 is stored; a tap at t=1400 is 400 ms later, so performClick on mSwitch runs
     * finishTopActivity. The stored time is not reset after it fires.
     */
    private fun onTitleDoubleTap(view: View) {
        try {
            if (this.lastClickTime != 0L && System.currentTimeMillis() - this.lastClickTime <= 500) {
                binding.mSwitch.performClick()
            } else {
                this.lastClickTime = System.currentTimeMillis()
            }
        } catch (e: Throwable) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    companion object {
        /**
         * The order of this array sets the order of codes passed to MapManager.load and to the
         * detail screen, and a tile's position there becomes the "position" extra. For example,
         * "HSI.HI" is at position 2.
         */
        private var indexCodes = arrayOf(
            "000001.SH",
            "399001.SZ",
            "HSI.HI",
            "FTSE.GI",
            "GDAXI.GI",
            "FCHI.GI",
            "IBEX.GI",
            "ITLMS.GI",
            "DJI.GI",
            "SPX.GI",
            "IXIC.GI",
            "IMOEX.MCX",
            "N225.GI",
            "SENSEX.BO",
            "STI.GI",
            "AS51.GI",
            "NZ50.GI",
            "GSPTSE.GI",
            "KS11.KS",
            "SASEIDX.GI",
            "MXX.GI",
            "IBOVESPA.GI"
        )
    }

    // Intent跳转到指数速览
    private fun openSpeedDetail(itemView: View, context: Context, v: View?) {
        try {
            // The codes are copied into a list so indexOf can be used. A wind key that is not in
            // the array gives position -1.
            val indexList: MutableList<String> = ArrayList<String>()
            for (windCode in indexCodes) {
                indexList.add(windCode)
            }

            // The full code list is stored in F5Session before the detail activity starts, so that
            // screen can use it together with the position extra.
            F5Session.getInstance().setSpeedCodes(indexCodes)
            val bundle = Bundle()
            bundle.putInt(
                "position",
                indexList.indexOf((itemView as GlobalMapItemView).windKey)
            )
            // The intent is resolved by its action string and limited to this app's own package.
            val intent = Intent("windinfo.android.WindInfoSpeedDetailActivity")
            intent.setPackage(context.packageName)
            intent.putExtras(bundle)
            context.startActivity(intent)
        } catch (throwable: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", throwable)
        }
    }

    /**
     * Fills the map from the cache only while models is still empty. The refresh is posted to run
     * after the current message on the UI thread, and only when the cache returned entries.
     */
    private fun restoreCache() {
        try {
            // 先用缓存数据填充地图
            if (this.models.isEmpty()) {
                // The cached object is cast unchecked to the map type, and the cached map itself
                // becomes the live models map.
                this.models =
                    CacheUtils.read("globalMap") as kotlin.collections.HashMap<String, GlobalMap2Model>
                if (this.models.isNotEmpty()) {
                    post(object : Runnable {
                        override fun run() {
                            refreshFromCache()
                        }
                    })
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged with saveThrowableLog; any other Throwable falls through to
            // tryCatchLog.
            Logger.getInstance().saveThrowableLog(
                GlobalMapLandscapeView::class.java.getName(), e
            )
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * Sends the models restored from the cache through the same update path as live batches.
     */
    private fun refreshFromCache() {
        try {
            updateViews(this.models, true)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * Called 150 ms after a MapManager batch arrives, and passes the batch on to updateViews.
     */
    private fun refreshModels(list: kotlin.collections.HashMap<String, GlobalMap2Model>) {
        try {
            updateViews(list, false)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * Makes newModels the live models map, then applies the same "--", zero-price and colour rules
     * as the handler to every code that has a tile. It uses postInvalidate instead of redraw to
     * refresh each tile.
     */
    private fun updateViews(newModels: kotlin.collections.HashMap<String, GlobalMap2Model>, fromCache: Boolean) {
        try {
            this.models = newModels
            for (key in this.models.keys) {
                val targetItemView = this.itemViews.get(key)
                if (targetItemView != null) {
                    val model = this.models.get(key)
                    if (model != null) {
                        if ("--" == model.getChangeRange()) {
                            // As in the handler, "--" only fills a tile that has no text yet.
                            if (targetItemView.changeRange.length == 0) {
                                targetItemView.setChangeRange(model.getChangeRange())
                            }
                        } else if (model.getNewPrice() == 0f) {
                            targetItemView.setChangeRange("--")
                        } else {
                            targetItemView.setChangeRange(model.getChangeRange())
                        }
                        targetItemView.setChange(model.getChange())
                        setViewBgColor(targetItemView)
                        targetItemView.postInvalidate()
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
        return
    }

    /**
     * Tab positions 0 to 4 index GlobalMap2View.mapTypes, so that array needs at least five
     * entries in this same order.
     */
    private fun initPeriodTabs() {
        // The five labels are added in the order the javadoc requires, so tab position n matches
        // GlobalMap2View.mapTypes[n].
        try {
            val datalist: MutableList<String?> = ArrayList<String?>()
            datalist.add(ResourceUtils2.getString(StringRes2.last_price))
            datalist.add(ResourceUtils2.getString(StringRes2.market_ytd))
            datalist.add(ResourceUtils2.getString(StringRes2.recent_one_year))
            datalist.add(ResourceUtils2.getString(StringRes2.recent_three_years))
            datalist.add(ResourceUtils2.getString(StringRes2.recent_five_years))
            binding.mPeriodTab.addItem(datalist)
            // Only the tab position is used; the label text is passed on but ignored.
            binding.mPeriodTab.setItemSelectListener{ text: String?, position: Int -> onPeriodSelected(text, position) }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * The position is stored before requestData reads it, so the load uses the newly chosen
     * period.
     */
    private fun onPeriodSelected(s: String?, position: Int) {
        try {
            selectedIndex = position
            requestData()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * Stops any running load before starting a new one, so each tab change, resume or status
     * callback starts one fresh load for all codes in indexCodes. The second value of the int
     * array is the map type for the selected tab. If the manager could not be built, nothing
     * happens.
     */
    private fun requestData() {
        try {
            this.getMapManager()
                ?.stop()
            this.getMapManager()?.load(
                indexCodes,
                intArrayOf(3, GlobalMap2View.mapTypes.get(this.selectedIndex))
            )
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * Each batch schedules its own refresh 150 ms later through the view's UI-thread queue. Two
     * batches close together therefore apply one after the other, and the later one replaces
     * models.
     */
    override fun onModelsUpdated(list: kotlin.collections.HashMap<String, GlobalMap2Model>) {
        try {
            postDelayed(object : Runnable {
                override fun run() {
                    refreshModels(list)
                }
            }, 150)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * A new Message is sent for every model, so each single update is handled in order on the main
     * looper.
     */
    override fun onModelChanged(value: GlobalMap2Model) {
        try {
            val message = Message()
            message.what = 2
            message.obj = value
            myHandler.sendMessage(message)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * Sets this view as the MapManager listener and adds the SkyLoginManager listener while
     * attached; onDetachedFromWindow undoes both.
     */
    override fun onAttachedToWindow() {
        try {
            super.onAttachedToWindow()
            this.getMapManager()?.setListener(this)
            SkyLoginManager.getInstance().addListener(this)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * Removes the login listener and stops the MapManager load; the MapManager listener is left in
     * place here.
     */
    override fun onDestory() {
        try {
            SkyLoginManager.getInstance().removeListener(this)
            this.getMapManager()
                ?.stop()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            SkyLoginManager.getInstance().removeListener(this)
            this.getMapManager()?.setListener(null)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * Saves the models before stopping the load. The save has its own try, so a cache failure
     * still lets stop run.
     */
    override fun onPause() {
        try {
            SkyLoginManager.getInstance().removeListener(this)
            try {
                CacheUtils.save("globalMap", this.models)
            } catch (e: Exception) {
                com.selmetix.log.log1.Logger.getInstance().saveThrowableLog(
                    GlobalMapLandscapeView::class.java.name, e
                )
            }
            this.getMapManager()?.stop()
        } catch (e: Throwable) {
            com.selmetix.log.log1.Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * Registers the login listener again and restarts the load with the current tab.
     */
    override fun onResume() {
        try {
            SkyLoginManager.getInstance().addListener(this)
            requestData()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * Login responses are not used here.
     */
    override fun onSkyLoginResp(respCode: Int) {
    }

    /**
     * Reloads data only when the status is 0; any other status is ignored.
     */
    override fun onSkyStatusChange(status: Int, detailMsg: String?) {
        if (status == 0) {
            try {
                requestData()
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
            }
        }
    }

    /**
     * Same rule as onSkyStatusChange: status 0 starts a new load.
     */
    override fun onSpeedStatusChange(status: Int, detailMsg: String?) {
        if (status == 0) {
            try {
                requestData()
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
            }
        }
    }

    /**
     * Only removes the login listener; the MapManager load is not stopped here.
     */
    override fun onStop() {
        try {
            SkyLoginManager.getInstance().removeListener(this)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * When visible, the load restarts and the login listener is added. For any other visibility,
     * this does the same work as onPause: remove the listener, save the models, stop the load.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        try {
            super.onWindowVisibilityChanged(visibility)
            if (visibility == View.VISIBLE) {
                requestData()
                SkyLoginManager.getInstance().addListener(this)
            } else {
                SkyLoginManager.getInstance().removeListener(this)
                try {
                    CacheUtils.save("globalMap", this.models)
                } catch (e: Exception) {
                    com.selmetix.log.log1.Logger.getInstance().saveThrowableLog(
                        GlobalMapLandscapeView::class.java.name, e
                    )
                }
                this.getMapManager()?.stop()
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * Lets the host show or hide the close button. Double taps still call performClick on mSwitch
     * while it is hidden.
     */
    fun setSwitchVisibility(visibility: Int) {
        try {
            binding.mSwitch.setVisibility(visibility)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }

    /**
     * The change value is checked before the range, so a positive change gives the rise colour
     * even when the range is negative. A rise uses red when colorType is RED_RISE_GREEN_DECLINE
     * and green otherwise; a fall uses the opposite colour. For example, change 0 and range
     * "-1.25%" parse to -1.25, which is negative, so the fall colour is used. If neither check
     * matches, the tile is gray.
     */
    fun setViewBgColor(view: GlobalMapItemView) {
        try {
            if (view.getChange() > 0 || NumberUtils2.parseFloat(
                    view.getChangeRange().replace("%", "")
                ) > 0
            ) {
                view.setBgColor(
                    if (CommonValue.colorType == CommonValue.ColorType.RED_RISE_GREEN_DECLINE) ResourceUtils2.getDynamicColor(
                        ColorRes2.market_map_item_red_black,
                        ColorRes2.market_map_item_red_white
                    ) else ResourceUtils2.getDynamicColor(ColorRes2.market_map_item_green_black, ColorRes2.market_map_item_green_white)
                )
            } else if (view.getChange() < 0 || NumberUtils2.parseFloat(
                    view.getChangeRange().replace("%", "")
                ) < 0
            ) {
                view.setBgColor(
                    if (CommonValue.colorType == CommonValue.ColorType.RED_RISE_GREEN_DECLINE) ResourceUtils2.getDynamicColor(
                        ColorRes2.market_map_item_green_black,
                        ColorRes2.market_map_item_green_white
                    ) else ResourceUtils2.getDynamicColor(ColorRes2.market_map_item_red_black, ColorRes2.market_map_item_red_white)
                )
            } else {
                view.setBgColor(ResourceUtils2.getColor(ColorRes2.market_gray))
            }
        } catch (e: Throwable) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.map.GlobalMapLandscapeView", e)
        }
    }
}
