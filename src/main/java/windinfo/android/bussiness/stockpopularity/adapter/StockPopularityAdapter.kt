/*
 * Adapts a list of StockPopularityModel rows to a RecyclerView, showing rank, name, price and
 * change, and flashing a row when its price differs from the one last bound for the same code.
 * onCreateViewHolder inflates each row and wires two taps: the row body opens the speed-detail
 * screen with a window of nearby wind codes stored in F5Session, and the popularity icon opens a
 * page whose URL is built from resolveSectorId and the code. onBindViewHolder hands each row to
 * bindItem, which reads showIndex to decide which model fields fill the rank and price columns.
 * Shared state is lastPrices plus the sectorId and showIndex values set from outside. Most methods
 * catch Throwable and log it, so failures leave a row blank or unchanged instead of crashing.
 */
package windinfo.android.bussiness.stockpopularity.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.selmetix.base.cache.F5Session
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity
import com.selmetix.log.log1.Logger
import com.milerix.base.util.FlashLayout

import app.ids.DrawableRes2
import app.ids.LayoutRes2
import app.ids.ViewIds

import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2

import app.event.UrlConstants

import market.FundCodeUtil
import market.SecTypeChecks

import v7.ColorUtils2

import ui.wui.adapter.RecyclerBaseAdapter

import wind.android.f9.model.FundTypeEnum
import wind.android.f9.util.StockFinanceData

import windinfo.android.bussiness.shell.ConfigSettingActivity
import windinfo.android.bussiness.stockpopularity.model.StockPopularityModel

class StockPopularityAdapter(context: Context?) : RecyclerBaseAdapter<StockPopularityModel>(context) {

    /**
     * Keyed by wind code, holding the price string last bound for it; entries are only added or
     * overwritten, so codes from earlier data sets stay in it.
     */
    private val lastPrices: HashMap<String, String> = HashMap()
    /**
     * Half the width of the code window given to the detail screen; with 20, getWindCodes hands
     * over at most 40 codes.
     */
    private val windowSize: Int = 20
    /**
     * The default is non-empty, so resolveSectorId returns it directly unless setSectorId has
     * stored null or an empty string.
     */
    private var sectorId: String? = "a001010100000000"
    /**
     * When true, the rank column shows the model's index and the price column shows its ranking
     * value with an up or down arrow.
     */
    private var showIndex: Boolean = false

    // Ignores clicks that follow the previous one within 500 ms
    abstract class OnMultiClickListener : View.OnClickListener {
        /**
         * The timestamp lives in the companion, so it is shared by every OnMultiClickListener
         * instance: a tap on one row also blocks a tap on any other row. Taps at 1000, 1300 and
         * 1600 ms pass, drop, pass, because the gap is measured from the last accepted tap.
         */
        override fun onClick(v: View?){
            try {
                val lastClickTime = System.currentTimeMillis()
                if (lastClickTime - Companion.lastClickTime < 500) return
                Companion.lastClickTime = lastClickTime
                onSafeClick(v)
            }catch (t: Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$OnMultiClickListener",t)
            }
        }
        /**
         * Subclasses put the real handling here; it runs only for taps that pass the 500 ms gate.
         */
        abstract fun onSafeClick(v: View?)
        companion object{
            var lastClickTime: Long = 0
        }
    }

    /**
     * Fills a holder from the item at position. The wind code is stored in the holder first,
     * because the click handlers are created once per holder and read the code at tap time, so
     * they follow whatever item is bound now.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(16)
    fun bindItem(holder: ViewHolder, position: Int){
        try {
            val itemData = getItemData(position) as StockPopularityModel
            holder.setWindCode(itemData.windCode)
            // In showIndex mode the model's index takes the place of its ranking in the rank
            // column.
            var ranking = itemData.ranking
            if(showIndex){
                ranking = itemData.index
            }
            // Only the exact strings "1", "2" and "3" swap the text for a flag drawable; any other
            // value goes to the text view. Each branch sets both visibilities because a recycled
            // holder may still carry the other state.
            when(ranking) {
                "1" -> {
                    holder.getImageView()!!.background = ResourceUtils2.getDrawable(DrawableRes2.flag_one)
                    holder.getRankingView()!!.visibility = View.GONE
                    holder.getImageView()!!.visibility = View.VISIBLE
                }
                "2" -> {
                    holder.getImageView()!!.background = ResourceUtils2.getDrawable(DrawableRes2.flag_two)
                    holder.getRankingView()!!.visibility = View.GONE
                    holder.getImageView()!!.visibility = View.VISIBLE
                }
                "3" -> {
                    holder.getImageView()!!.background = ResourceUtils2.getDrawable(DrawableRes2.flag_three)
                    holder.getRankingView()!!.visibility = View.GONE
                    holder.getImageView()!!.visibility = View.VISIBLE
                }
                else -> {
                    holder.getRankingView()!!.text = ranking
                    holder.getImageView()!!.visibility = View.GONE
                    holder.getRankingView()!!.visibility = View.VISIBLE
                }
            }
            // Comparing first skips a text update when a recycled holder already shows the same
            // name.
            if(holder.getName()!!.text.toString() != itemData.name){
                holder.getName()!!.text = itemData.name
            }
            // In showIndex mode the ranking value is shown as a number; it gets the down arrow
            // only when it parses below zero, so 0 shows the up arrow.
            if(showIndex){
                holder.getPriceView()!!.text = itemData.ranking
                if(NumberUtils2.toFloat(itemData.ranking) < 0){
                    holder.getRankIconView()!!.setImageResource(DrawableRes2.down_arrow)
                }else{
                    holder.getRankIconView()!!.setImageResource(DrawableRes2.up_arrow)
                }
                holder.getRankIconView()!!.visibility = View.VISIBLE
            }else{
                holder.getPriceView()!!.text = itemData.price
                holder.getRankIconView()!!.visibility = View.GONE
            }
            holder.getPriceChangeView()!!.text = "${itemData.priceChg}%"
            // Price colour follows the sign of priceChg normally and the sign of ranking in
            // showIndex mode; the change text is always coloured by priceChg.
            if(!showIndex){
                holder.getPriceView()!!.setTextColor(ColorUtils2.getColor(NumberUtils2.toFloat(itemData.priceChg)))
            }
            else
            {
                holder.getPriceView()!!.setTextColor(ColorUtils2.getColor(NumberUtils2.toFloat(itemData.ranking)))
            }
            holder.getPriceChangeView()!!.setTextColor(ColorUtils2.getColor(NumberUtils2.toFloat(itemData.priceChg)))
            // A row flashes when its price string differs from the one stored for its code. The
            // first bind of a code finds no entry, so any non-null price flashes; 10.5 then 10.5
            // does not flash, 10.6 does, in the colour for priceChg. The price is compared even in
            // showIndex mode.
            val last = lastPrices[itemData.windCode]
            if(last != itemData.price){
                holder.getFlashLayout()!!.startFlash(ColorUtils2.getColor(NumberUtils2.toFloat(itemData.priceChg)))
                lastPrices[itemData.windCode] = itemData.price
            }
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter",t)
        }
    }

    @Throws(Throwable::class)
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder? {
        try {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(context).inflate(LayoutRes2.stock_popularity_item, parent, false)
            val d = ViewHolder(view)
            // Built once per holder; d.position and d.getWindCode() are read when the tap happens,
            // so the listener stays correct after recycling.
            d.getClickLayout()!!.setOnClickListener(object : OnMultiClickListener(){
                override fun onSafeClick(view: View?){
                    try {
                        val intent = Intent(context, WindInfoSpeedDetailActivity::class.java)
                        val windCodes = getWindCodes(d.position)
                        // When ListUtils reports no codes, for example an empty list or a null
                        // result from getWindCodes, the tap does nothing.
                        if(ListUtils.length(windCodes) > 0){
                            // The extra is the tapped code's index inside the window, not its list
                            // position: in a list of 100, a tap at position 30 gives a window
                            // starting at 10, so index 20. findIndex falls back to 0 when the code
                            // is absent.
                            intent.putExtra("position", this@StockPopularityAdapter.findIndex(windCodes!!,d.getWindCode()))
                            // The codes go through F5Session instead of the intent, so they must
                            // be set before startActivity.
                            F5Session.getInstance().setWindCodes(windCodes)
                            getContext().startActivity(intent)
                        }
                    }catch (t: Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$onCreateViewHolder\$1",t)
                    }
                }
            })
            // This icon uses a plain listener, so it has no 500 ms gate.
            d.getPopularityView()!!.setOnClickListener{ view ->
                openStockPage(d,view)
            }
            return d
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter",t)
        }
        // Reached only when inflation or view setup threw.
        return null
    }

    private fun openStockPage(d: ViewHolder, view: View?) {
        try {
            // A holder with no bound code, whose windCode starts as "", opens nothing.
            if(TextUtils.isEmpty(d.getWindCode())){
                return
            }
            val intent = Intent(context, ConfigSettingActivity::class.java)
            // STOCK_POPULARITY_URL is formatted with the sector id first and the wind code second.
            val s = String.format(UrlConstants.STOCK_POPULARITY_URL, resolveSectorId(d.getWindCode()), d.getWindCode())
            intent.putExtra("stock_commom_url", s)
            intent.putExtra("adfAppeltFuncitonId", "922603250121")
            // setPackage limits intent resolution to this app.
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter",t)
        }
    }

    // Wind codes of the items around the given position, at most twice the window size
    @Throws(Throwable::class)
    fun getWindCodes(position: Int): Array<String?>? {
        try{
            var s = 0
            var e = 0
            var mSize = 0
            // With windowSize 20 and at least 40 items: position 5 gives 0..39; position 30 gives
            // 10..50, capped at 40 codes so 10..49; positions 80 and above give 60..99. A list of
            // 25 yields all 25 codes in order.
            if(ListUtils.size(dataList) >= windowSize * 2){
                mSize = windowSize * 2
                if(position > windowSize - 1){
                    if(position < 100 - windowSize) {
                        s = position - windowSize
                        e = windowSize + position
                    }
                    else{
                        s = 60
                        e = 99
                    }
                }
                else{
                    s = 0
                    e = windowSize * 2 - 1
                }
            }else{
                mSize = ListUtils.size(dataList)
                s = 0
                e = ListUtils.size(dataList) - 1
            }
            // Sized to mSize up front; slots the loop does not fill stay null.
            val arr = arrayOfNulls<String>(mSize)
            var index = 0
            for(i in dataList.indices){
                if(i >= s && i <= e){
                    // The cap stops writes past the array when the range holds more indices than
                    // mSize, as in the 10..50 case.
                    if(index < mSize){
                        val itemData = getItemData(i) as StockPopularityModel
                        arr[index] = itemData.windCode
                        index++
                    }
                }
            }
            return arr
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter",t)
        }
        return null
    }

    @Throws(Throwable::class)
    fun findIndex(arr: Array<String?>, windCode: String?): Int {
        // Linear scan returning the first equal slot. A miss and a match at slot 0 both return 0,
        // and so does a caught exception.
        try{
            val mLength = arr.size
            for(i in 0 until mLength){
                val mArr = ListUtils.get(arr, i)
                if(mArr.equals(windCode)){
                    return i
                }
            }
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter",t)
        }
        return 0
    }

    @Throws(Throwable::class)
    fun resolveSectorId(windcode: String?): String? {
        // A non-empty sectorId wins. Otherwise the code's type from FundCodeUtil is checked as
        // index, then bond, then fund; funds are split further by the cached fund type. A fund
        // with no cache entry and any other type get the same value as the default sectorId. Null
        // comes back only when an exception was caught.
        try {
            if (!TextUtils.isEmpty(sectorId)) {
                return sectorId
            }
            val codeType = FundCodeUtil.getCodeType(windcode)
            return if (SecTypeChecks.isIndex(codeType)) {
                "a002010100000000"
            } else if (SecTypeChecks.isBond(codeType)) {
                "1000022276000000"
            } else if (SecTypeChecks.isFund(codeType)) {
                val fundType = StockFinanceData.fundTypeCache[windcode]
                if (fundType == FundTypeEnum.StockFund) {
                    "2001010100000000"
                } else if (fundType == FundTypeEnum.HybridFund) {
                    "2001010200000000"
                } else if (fundType == FundTypeEnum.BondFund) {
                    "2001010300000000"
                } else if (fundType == FundTypeEnum.CurrencyMarketFund) {
                    "2001010400000000"
                } else if (fundType == FundTypeEnum.AlternativeFund) {
                    "1000010418000000"
                } else if (fundType == FundTypeEnum.QDIIFund) {
                    "1000010426000000"
                } else {
                    "a001010100000000"
                }
            } else {
                "a001010100000000"
            }
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter",t)
        }
        return null
    }

    /**
     * Looks up the row's views once in init and exposes them through getters that return null if
     * access throws. Callers apply !!, so such a null becomes an exception caught by bindItem or
     * createItemViewHolder. It also keeps the wind code of the item currently bound.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rankingView: TextView
        private val nameView: TextView
        private val flashLayout: FlashLayout
        private val priceView: TextView
        private val priceChangeView: TextView
        private val clickLayout: LinearLayout
        /**
         * Starts empty so a holder that was never bound opens no stock page.
         */
        private var windCode: String? = ""
        private val imageView: ImageView
        private val rankIconView : ImageView
        fun getRankingView(): TextView? {
            return try {
                rankingView
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$ViewHolder", t)
                null
            }
        }

        fun getImageView(): ImageView? {
            return try{
                imageView
            }catch (t: Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$ViewHolder",t)
                null
            }
        }

        fun getName(): TextView? {
            return try{
                nameView
            }catch (t: Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$ViewHolder",t)
               null
            }
        }

        fun getFlashLayout(): FlashLayout? {
            return try{
                flashLayout
            }catch (t: Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$ViewHolder",t)
                null
            }
        }

        fun getPriceView(): TextView? {
            return try{
                priceView
            }catch (t: Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$ViewHolder",t)
                null
            }
        }

        fun getPriceChangeView(): TextView? {
            return try{
                priceChangeView
            }catch (t: Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$ViewHolder",t)
                null
            }
        }

        private val popularityView: ImageView
        fun getPopularityView(): ImageView? {
            return try{
                popularityView
            }catch (t: Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$ViewHolder",t)
                null
            }
        }

        fun getClickLayout(): LinearLayout? {
            return try{
                clickLayout
            }catch (t: Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$ViewHolder",t)
                null
            }
        }

        fun getRankIconView(): ImageView? {
            return try{
                rankIconView
            }catch (t: Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$ViewHolder",t)
                null
            }
        }

        fun getWindCode(): String? {
            return try{
                windCode
            }catch (t: Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$ViewHolder",t)
                null
            }
        }

        fun setWindCode(windCode: String?) {
            try{
                this.windCode = windCode
            }catch (t: Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter\$ViewHolder",t)
            }
        }

        /**
         * Every id must exist in stock_popularity_item, since these fields are declared non-null
         * and are read with !! elsewhere.
         */
        init {
            rankingView = itemView.findViewById(ViewIds.ranking)
            imageView = itemView.findViewById(ViewIds.image)
            nameView = itemView.findViewById(ViewIds.name)
            flashLayout = itemView.findViewById(ViewIds.flashLayout)
            priceView = itemView.findViewById(ViewIds.price)
            priceChangeView = itemView.findViewById(ViewIds.priceChange)
            popularityView = itemView.findViewById(ViewIds.popularity)
            clickLayout = itemView.findViewById(ViewIds.click2f5Layout)
            rankIconView = itemView.findViewById(ViewIds.iv_popular_rank)
        }
    }

    /**
     * Only stores the value; it takes effect at the next popularity tap. Null or empty switches
     * resolveSectorId to the type-based choice.
     */
    fun setSectorId(sectorId: String?){
        try{
            this.sectorId = sectorId
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter",t)
        }
    }

    /**
     * Only stores the value; rows already on screen keep their old layout until they are bound
     * again.
     */
    fun setShowIndex(showIndex : Boolean){
        try {
            this.showIndex = showIndex
        }catch (t: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter",t)
        }
    }

    /**
     * The cast holds because every holder comes from createItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            bindItem(holder as ViewHolder, position)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter", t)
        }
    }

    /**
     * Returns null when createItemViewHolder threw or returned null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return try {
            createItemViewHolder(parent, viewType)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter", t)
            null
        }
    }

    @Throws(Throwable::class)
    fun setData(dataList: ArrayList<StockPopularityModel>) {
        try {
            super.setData(dataList)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter", t)
        }
    }

}
