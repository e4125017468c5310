/*
 * Shows a row of market index tiles, each with a name, price, change and change rate, and keeps
 * them updated from quote pushes. setIndexName builds the tiles and the invisible gaps between
 * them. setWindcods gives the codes in the same order and subscribes to them. Pushes arrive
 * through marketListener, are merged into a cache shared by every instance, and are then posted to
 * the UI thread for binding. When the view is attached again, the cached quotes are replayed so
 * the tiles show their last values before the next push arrives.
 */
package wind.android.org.org.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import codes.IndicatorCodes
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ArrayUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.selmetix.base.cache.F5Session
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import com.selmetix.speed.business.model.MarketDBModel
import indexmarket.R
import numberformat.NumberFormatter
import app.config.ListUtils
import viewmodel.BondStockDistributionViewModel

/**
 * Tile j shows curWindcodes[j], so the names passed to setIndexName and the codes passed to
 * setWindcods must be in the same order. curWindcodes is lateinit, so setWindcods must be called
 * before the view is attached.
 */
class IndexMarketView(context: Context) : LinearLayout(context) {

    /**
     * Holds one inflated tile per name, indexed the same way as curWindcodes.
     */
    lateinit var itemViewArray: Array<View?>
    var itemWidth = 0
    lateinit var curWindcodes: Array<String>

    /**
     * 给页面内容设置的间距
     */
    val pagePad = SizeUtils.dp2px(12f)

    val padding = SizeUtils.dp2px(8f)

    /**
     * 真实分割线高度Padding
     */
    val paddingHeight = SizeUtils.dp2px(13f * 2 + 1f)

    /**
     * Largest content width measured so far. It only grows, so tiles are widened when quote text
     * gets longer but are never narrowed again.
     */
    var itemMaxWidth = 0f
    /**
     * Holds the divider views that sit between tiles, so there is one fewer than the number of
     * tiles.
     */
    var lineViewArray: MutableList<View> = ArrayList()

    /**
     * Number of tiles. It falls back to 3 when setIndexName gets an empty array, and layoutItems
     * skips relayout when it is 1 or less so the gap division never divides by zero.
     */
    var sizeInd = 3

    var isAtatch = false

    var viewModel = BondStockDistributionViewModel()

    init {
        orientation = HORIZONTAL
        setPadding(pagePad, 0, pagePad, 0)
    }

    companion object {
        /**
         * Latest merged quote per windcode, shared across all instances. Every read and write
         * locks on the map itself.
         */
        var marketModels: HashMap<String, MarketDBModel> = HashMap()
    }

    /**
     * Turns each pushed snapshot into a MarketDBModel, stores it in the cache, and hands the batch
     * to the UI thread.
     */
    private val marketListener = object : F5SpeedManager.QuoteCallback {
        override fun onCallBack(map: MutableMap<String, IndicatorSnapshot>) {
            val models: MutableList<MarketDBModel> = ArrayList()
            var codes = ""
            for ((key, value) in map) {
                // Each push builds a fresh model; an indicator missing from the push is taken from
                // the cached model, else stays null. bindQuote then leaves that field's old text in place.
                val model = MarketDBModel()
                model.windcode = key
                codes += model.windcode + ","
                for ((_, value1) in value.indicators) {
                    // Only these three indicator ids are copied. Any other indicator in the push
                    // is ignored.
                    when (value1.indicator) {
                        3 -> {
                            model.newPrice = value1.indValue.toString()
                        }
                        80 -> {
                            model.change = value1.indValue.toString()
                        }
                        81 -> {
                            model.changeRate = value1.indValue.toString()
                        }
                    }
                }
                synchronized(marketModels) {
                    val cached = marketModels.get(model.windcode)
                    if (cached != null) {
                        if (model.newPrice == null) model.newPrice = cached.newPrice
                        if (model.change == null) model.change = cached.change
                        if (model.changeRate == null) model.changeRate = cached.changeRate
                    }
                    marketModels.put(model.windcode, model)
                }
                models.add(model)
            }
            Logger.getInstance().writeLog("IndexBanner", "订阅推送 size=${ListUtils.sizeOf(models)},code=${codes}")
            post { }
            // post runs the binding on the view's UI thread, because this callback touches
            // TextViews and layout params.
            post { updateFromList(models) }
        }

    }

    /**
     * Binds a pushed batch only while the view is attached. Any exception is printed and
     * swallowed, so one bad quote does not break later pushes.
     */
    private fun updateFromList(grailList: MutableList<MarketDBModel>?) {
        Logger.getInstance().writeLog("IndexBanner", "推送更新底部指数UI,isAtatch=${isAtatch}")
        try {
            if (isAtatch) {
                bindModels(grailList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resizes every tile to the measured content width plus three paddings, then splits the space
     * left over between the dividers. For example, with maxWidth 100, padding 8, screen 1080,
     * pagePad 36 and 3 tiles, each tile gets 124 and each gap is (1080 − 72 − 372) / 2 = 318.
     */
    private fun layoutItems(grailList: MutableList<MarketDBModel>?, maxWidth: Float) {

        if (grailList == null || grailList.isEmpty()) {
            return
        }
        if (sizeInd <= 1) {
            return
        }
        var itemWidth = (maxWidth + padding * 3).toInt()
        var padding = (UIScreen.getScreenWidth(context) - (pagePad * 2) - (sizeInd * itemWidth)) / (sizeInd - 1)
        // On large screens the window width is used instead of the full screen width.
        if (UIScreen.isLargeScreen(context)) {
            padding = ((UIScreen.getWindowWidth(context, true)) - (pagePad * 2) - (sizeInd * itemWidth)) / (sizeInd - 1)
        }
        for (grailModel in grailList) {
            for (j in curWindcodes.indices) {
                if (j <= itemViewArray.size - 1) {
                    var itemView = itemViewArray[j]
                    var titleParams = itemView!!.layoutParams
                    titleParams.width = itemWidth
                    titleParams.height = LayoutParams.WRAP_CONTENT
                    itemView.layoutParams = titleParams
                }
            }
        }
        for (item in lineViewArray) {
            var titleParams = item.layoutParams
            titleParams.width = padding
            titleParams.height = paddingHeight
            item.layoutParams = titleParams
        }
    }

    /**
     * Binds each model to the tile whose code matches. For each tile, the wider of its two text
     * rows (name plus price, change plus rate) is measured, and the widest of these across all
     * tiles is kept. Relayout happens only when that width beats itemMaxWidth.
     */
    private fun bindModels(grailList: MutableList<MarketDBModel>?) {
        if (grailList != null && grailList.size > 0) {
            var maxWidth = 0f
            for (grailModel in grailList) {
                for (j in curWindcodes.indices) {
                    if (curWindcodes[j].equals(grailModel.windcode) == false) {
                        continue
                    }
                    if (j <= itemViewArray.size - 1) {
                        var itemView = itemViewArray[j]
                        val shNameTitle = itemView!!.findViewById<View>(R.id.sh_name) as TextView
                        val shPrice = itemView.findViewById<View>(R.id.sh_price) as TextView
                        val shChange = itemView.findViewById<View>(R.id.sh_change) as TextView
                        val shChangeRange = itemView.findViewById<View>(R.id.sh_change_range) as TextView

                        bindQuote(shPrice, shChange, shChangeRange, grailModel)

                        var shNameWidth = shNameTitle.paint.measureText(shNameTitle.text.toString())
                        var shPriceWidth = shPrice.paint.measureText(shPrice.text.toString())
                        var shChangeWidth = shChange.paint.measureText(shChange.text.toString())
                        var shChangeRangeWidth = shChangeRange.paint.measureText(shChangeRange.text.toString())

                        var shNameAllWidth = shNameWidth + shPriceWidth;
                        var shPriceAllWidth = shChangeWidth + shChangeRangeWidth;
                        val maxValue = maxOf(shNameAllWidth, shPriceAllWidth);
                        maxWidth = maxOf(maxWidth, maxValue)
                    }
                }
            }
            if (maxWidth > itemMaxWidth) {
                itemMaxWidth = maxWidth
                layoutItems(grailList, maxWidth)
            }
        }
    }

    /**
     * Only fields that are non-null are written, so a missing value leaves the tile's previous
     * text. The price text takes the color returned for the change value.
     */
    private fun bindQuote(priceV: TextView, changeV: TextView, rateV: TextView, globalIndexModel: MarketDBModel) {
        val priceIndValue = globalIndexModel.newPrice
        if (priceIndValue != null) {
            NumberFormatter.setPriceText(priceV, priceIndValue, false, false, true, IndicatorCodes.forWindcode(globalIndexModel.windcode))
        }
        if (globalIndexModel.change != null) {
            val changeTextColor = NumberFormatter.setChangeText(changeV, globalIndexModel.change, false, true, IndicatorCodes.forWindcode(globalIndexModel.windcode), false, true)
            priceV.setTextColor(changeTextColor)
        }
        if (globalIndexModel.changeRate != null) {
            NumberFormatter.setChangeText(rateV, globalIndexModel.changeRate, true, true, IndicatorCodes.forWindcode(globalIndexModel.windcode), false, true)
        }
    }

    /**
     * isAtatch is set first so the posted replay passes its check. The replay collects cached
     * models in tile order and skips empty codes and codes with no cached model.
     */
    override fun onAttachedToWindow() {
        isAtatch = true
        if (ArrayUtils.isEmpty(curWindcodes)) {
            return
        }
        if (synchronized(marketModels) { marketModels.size } > 0) {
            var grailList: MutableList<MarketDBModel> = ArrayList()
            for (i in curWindcodes.indices) {
                var windcode = curWindcodes[i];
                if (StringUtils.isEmpty(windcode) == false) {
                    var grailModel = synchronized(marketModels) { marketModels.get(windcode) };
                    if (grailModel != null) {
                        grailList.add(grailModel);
                    }
                }
            }
            Logger.getInstance().writeLog("IndexBanner", "onAttachedToWindow size=${ListUtils.sizeOf(grailList)}")
            if (grailList.size > 0) {
                // The bind is posted so it runs after attachment has finished.
                post {
                    bindModelsIfAttached(this, grailList);
                }
            }
        }
        super.onAttachedToWindow()
    }

    /**
     * Checks isAtatch again, because the view may be detached between posting and running.
     */
    private fun bindModelsIfAttached(view: IndexMarketView, grailList: MutableList<MarketDBModel>?) {
        Logger.getInstance().writeLog("IndexBanner", "初始化底部指数UI,isAtatch=${view.isAtatch}")
        try {
            if (view.isAtatch) {
                view.bindModels(grailList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        isAtatch = false
        super.onDetachedFromWindow()
    }

    /**
     * Adds the listener to the view model. unregisterCallback removes the same listener object, so
     * the two calls should be paired.
     */
    fun registerCallback() {
        viewModel.addCallback(marketListener)
    }

    fun unregisterCallback() {
        viewModel.removeCallback(marketListener)
    }

    /**
     * Inflates one tile per name and puts an invisible divider before every tile except the first.
     * Children therefore go tile, divider, tile, and so on. The starting width is an equal share
     * after padding: for example, with screen 1080, pagePad 36, padding 24 and 3 names, each tile
     * gets (1080 − 72 − 48) / 3 = 320.
     */
    fun setIndexName(array: Array<String>) {
        sizeInd = ListUtils.length(array)
        if (sizeInd == 0) {
            sizeInd = 3
        }
        itemViewArray = arrayOfNulls(sizeInd)
        itemWidth = (UIScreen.getScreenWidth(context) - (pagePad * 2) - (padding * (array.size - 1))) / sizeInd
        if (UIScreen.isLargeScreen(context)) {
            itemWidth = ((UIScreen.getWindowWidth(context, true)) - (pagePad * 2) - (padding * (array.size - 1))) / sizeInd
        }
        for (i in array.indices) {

            // Inflating with a null parent gives no layout params. addView then supplies default
            // ones, which is why the params are read only after the view has been added.
            var itemView: View = LayoutInflater.from(context).inflate(R.layout.index_market_item, null)
            val shNameTitle = itemView.findViewById<View>(R.id.sh_name) as TextView
            shNameTitle.text = array[i]
            // A click passes all current codes plus this tile's index to the detail screen. It
            // does nothing until codes have been set.
            itemView.setOnClickListener {
                if (ListUtils.isNotEmpty(curWindcodes)) {
                    F5Session.getInstance().setDetailCodes(curWindcodes)
                    ARouter.getInstance().build("/F5Adapter/f5detail").withInt("position", i).navigation();
                }
            }
            itemViewArray[i] = itemView

            if (i > 0) {
                val divider = LayoutInflater.from(context).inflate(R.layout.index_market_item_divider, null)
                divider.visibility = View.INVISIBLE
                this.addView(divider)
                var titleParams: ViewGroup.LayoutParams = divider.layoutParams;
                titleParams.width = padding
                titleParams.height = paddingHeight
                divider.layoutParams = titleParams
                lineViewArray.add(divider)
            }
            this.addView(itemView)
            var titleParams: ViewGroup.LayoutParams = itemView.layoutParams;
            titleParams.width = itemWidth
            titleParams.height = LayoutParams.WRAP_CONTENT
            itemView.layoutParams = titleParams
        }
    }

    /**
     * Stores the codes that tiles are matched against, and subscribes the view model to them.
     */
    fun setWindcods(array: Array<String>) {
        curWindcodes = array
        viewModel.subscribe(curWindcodes)
    }
}
