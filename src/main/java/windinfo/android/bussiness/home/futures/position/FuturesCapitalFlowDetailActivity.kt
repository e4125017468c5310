/*
 * Shows a futures product's seasonal capital series. initData reads a type index, product code and
 * name from the launching intent and then asks SkyFund for a report covering the current year and
 * the three years before it. The callback rows become FutureCapitalFlowDetail items with scaled
 * values and row-over-row percentages. Those items go through post, are grouped by year, and feed
 * three views: the per-year legend rows, a multi-line chart and a list of the newest 60 entries.
 * capitalType (0, 1 or 2) decides which item field each of these views reads, so it must be set
 * before rows are parsed or bound.
 */
package windinfo.android.bussiness.home.futures.position

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.config.DateUtils2
import app.config.ListUtils
import app.config.ResourceUtils2

import app.ids.StringRes2

import com.selmetix.base.BaseActivity
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.util.AppLanguageUtils

import futures.capitalflow.FutureCapitalFlowDetail

import skydata.SkyResult

import databinding.CapitalFlowDetailBinding

import java.math.BigDecimal
import java.math.RoundingMode

import adapter.CapitalFlowAdapter

import ui.chart.config.AdaptiveAxisConfig
import ui.chart.config.DotLineConfig
import ui.chart.data.origin.TrendOriginData
import ui.chart.data.ui.HighlightData
import ui.chart.enums.Flex
import ui.chart.renderer.AdaptiveAxisRenderer
import ui.chart.renderer.EmptyTitleRenderer
import ui.chart.renderer.EvenlyPolyLineRenderer
import ui.chart.rule.AroundZeroAxisRule
import ui.chart.rule.FixedTextAxisRule
import ui.chart.rule.highlight.HighlightContentPackager
import ui.chart.utils.Palette

class FuturesCapitalFlowDetailActivity :BaseActivity(){

    lateinit var binding: CapitalFlowDetailBinding
    /**
     * Read from the intent in initData and defaults to 0 when the extra is absent. 0 selects
     * netInflow, 1 selects mainInflow and 2 selects netAmount in the chart, legend and adapter.
     * Later reads use !!, so it has to be assigned before parsing or binding runs.
     */
    var capitalType: Int? = null
    var productCode: String? = null
    var name: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.cnmarket_analysis))
        binding = CapitalFlowDetailBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // initView runs before initData so the adapter is already attached when a request posts
        // its results.
        initView()
        initData()
    }

    private fun initData() {
        capitalType = intent.getIntExtra("capitalType", 0)
        productCode = intent.getStringExtra("productCode")
        name = intent.getStringExtra("name")
        // Any type other than 0, 1 or 2 yields an empty title, and the value views then show "--"
        // or 0.0.
        val title = when (capitalType!!) {
            0 -> ResourceUtils2.getString(StringRes2.capital_flow)
            1 -> ResourceUtils2.getString(StringRes2.future_sunk_capital)
            2 -> ResourceUtils2.getString(StringRes2.future_oi_amount)
            else -> ""
        }
        // The extra header is shown only for types 1 and 2.
        if (capitalType == 0){
            binding.extraHeader.setVisibility(View.GONE)
        }else{
            binding.extraHeader.setVisibility(View.VISIBLE)
        }
        binding.titleText.setText(name+" $title "+getString(StringRes2.future_seasonalchart))
        binding.valueTitle.setText(title)
        requestSeasonData(productCode)
    }

    fun initView() {
        val mLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(mLayoutManager)
        binding.recyclerView.setAdapter(mAdapter)
        binding.scrollView.setNestedScrollingEnabled(true)
        // The callback returns the height it is given minus the header's current height, which
        // sizes the list to the space left below the header.
        binding.scrollView.resetChildHeight(binding.recyclerView) {
            return@resetChildHeight it - binding.headerLayout.height
        }
    }

    /**
     * Created on first access, which is the setAdapter call in initView.
     */
    val mAdapter by lazy {
        CapitalFlowAdapter()
    }

    /**
     * Requests the report and always ends in postUpdateList: with an empty list on a null code, an
     * error or no rows, otherwise through parseRows.
     */
    fun requestSeasonData(productCode: String?) {
        val curDate = DateUtils2.formatDate(DateUtils2.getToday(),"yyyyMMdd","yyyy")
        // If the current year is Y, the range runs from January 1 of Y-3 to December 31 of Y,
        // which is four calendar years.
        val startDate = curDate.toInt() - 3
        val endDate = curDate
        // A null product code shows the empty state without making a request.
        if (productCode == null) {
            postUpdateList(emptyList())
            return
        }
        // Only the text before the first dot of the product code is sent, so "AB.XYZ" becomes
        // "AB". Rows come sorted by date ascending, and parseRows relies on that order when it
        // compares each row with the previous one.
        val mCommand =
            "report name=Future.CommodityFutures.ProductsFund22 lan=${AppLanguageUtils.getLanguageCode()} limitMonth=[48] product=${
                productCode.split(".")[0]
            } startDate=${startDate}0101 endDate=${endDate}1231 sortname=[_date=asc,_holdNumberChange=desc] showcolumnname=all"
        val skyLogInfo = SkyLogInfo().apply {
            description = "查询季节数据"
        }
        SkyFund.request(mCommand, skyLogInfo, object : ISkyDataListenerEx {

            override fun OnSkyError(code: Int, serialNum: Int) {
                postUpdateList(emptyList())
            }

            override fun OnSkyCallback(data: SkyResult?) {
                if (data == null||ListUtils.isEmpty(data.rows)) {
                    postUpdateList(emptyList())
                    return
                }
                // The cast assumes each row is a list of string cells.
                val mData = data.rows as ArrayList<ArrayList<String>>
                if (!ListUtils.isNotEmpty(mData)) {
                    postUpdateList(emptyList())
                    return
                }
                parseRows(
                    mData, data.nameMap
                )
            }
        })
    }

    /**
     * nameMap maps a column name to its cell position. A missing column makes the cast throw,
     * which aborts parsing of the whole response.
     */
    private fun getColumnIndex(mapName: Map<*, *>, columnName: String): Int {
        return mapName.get(columnName) as Int
    }

    /**
     * Walks the rows in response order and keeps the previous item. Every row after the first gets
     * a percentage in turnover, and the first row's turnover is not set here.
     */
    fun parseRows(
        dataList: ArrayList<ArrayList<String>>,
        nameMap: HashMap<String, Int>
    ) {
        val tmpList = arrayListOf<FutureCapitalFlowDetail>()
        var lastItem: FutureCapitalFlowDetail? = null
        dataList.forEach {
            val item = FutureCapitalFlowDetail()
            item.name = it.get(getColumnIndex(nameMap, "_productCode"))
            item.changeRate = it.get(getColumnIndex(nameMap, "_products"))
            item.date = it.get(getColumnIndex(nameMap, "_date"))
            item.mainOutflow = it.get(getColumnIndex(nameMap, "_closePrice"))
            item.netAmount = it.get(getColumnIndex(nameMap, "_holdNumber"))

            item.extra = it.get(getColumnIndex(nameMap, "_shortName"))
            // Values are scaled and rounded to two places. For example, "10000" with a multiplier
            // of 0.0002 becomes "2.00", and with 0.0001 it becomes "1.00".
            item.netInflow = formatValue(it.get(getColumnIndex(nameMap, "_holdNumberChange1")), 2, 0.0002)
            item.latestPrice = formatValue(it.get(getColumnIndex(nameMap, "_holdNumberChange")), 2, 0.0001)
            item.mainInflow = formatValue(it.get(getColumnIndex(nameMap, "_holdNumber1")), 2, 0.0002)
            // This scaled value replaces the raw _holdNumber cell assigned a few lines above.
            item.netAmount = formatValue(it.get(getColumnIndex(nameMap, "_holdNumber")), 2, 0.0001)

            // Skipped for the first row because there is no previous item yet.
            lastItem?.let {
                when (capitalType!!) {
                    0 -> {
                        item.netInflowChange = calcDifference(item.netInflow, lastItem?.netInflow)
                        lastItem?.netInflow?.let {
                            try {
                                val dec = item.netInflowChange!!.toDouble() * 100
                                item.turnover = formatValue(
                                    (dec / it.toDouble()).toString(),
                                    2
                                ) + "%"
                            } catch (e: java.lang.Exception) {
                                item.turnover = "--"
                            }

                        }
                    }
                    // Type 1 divides the current netInflow by the previous row's mainInflow.
                    1 -> {
                        lastItem?.mainInflow?.let {
                            try {
                                val dec = item.netInflow!!.toDouble() * 100
                                item.turnover = formatValue(
                                    (dec / it.toDouble()).toString(),
                                    2
                                ) + "%"
                            } catch (e: java.lang.Exception) {
                                item.turnover = "--"
                            }

                        }
                    }

                    // Type 2 divides the current latestPrice, taken from _holdNumberChange, by the
                    // previous row's netAmount.
                    2 -> {
                        lastItem?.netAmount?.let {
                            try {
                                val dec = item.latestPrice!!.toDouble() * 100
                                item.turnover =
                                    formatValue(
                                        (dec / it.toDouble()).toString(),
                                        2
                                    ) + "%"
                            } catch (e: java.lang.Exception) {
                                item.turnover = "--"
                            }
                        }
                    }
                }
            }
            // Updated only after the comparison so the next row sees this row as its predecessor.
            lastItem = item
            tmpList.add(item)
        }

        postUpdateList(tmpList)
    }

    private fun postUpdateList(allList: List<FutureCapitalFlowDetail>) {
        post {
            // A linked map keeps years in first-seen order, which is ascending given the requested
            // sort. Legend slots and chart colors follow this order.
            val yearMap = linkedMapOf<String, ArrayList<FutureCapitalFlowDetail>>()
            allList.forEach {
                val year =
                    DateUtils2.formatDate(it.date, "yyyy-MM-dd", "yyyy")
                if (yearMap.containsKey(year)) {
                    val result = yearMap[year]
                    result?.add(it)
                } else {
                    yearMap.put(year, arrayListOf<FutureCapitalFlowDetail>().apply {
                        add(it)
                    })
                }

            }
            // An empty list hides the content and shows the empty layout. The binding calls below
            // still run with an empty map.
            if (allList.isEmpty()) {
                binding.contentLayout.setVisibility(View.GONE)
                binding.emptyLayout.setVisibility(View.VISIBLE)
            } else {
                binding.contentLayout.setVisibility(View.VISIBLE)
                binding.emptyLayout.setVisibility(View.GONE)
            }
            // Legend values start at today's month and day in each year.
            bindYearRows(
                DateUtils2.formatDate(DateUtils2.getToday(), "yyyyMMdd", "MM-dd"),
                yearMap
            )
            udpateChart(yearMap)
            udpateList(allList)
        }
    }

    /**
     * For each year position i, counting from 1, looks up the views tvIcon{i}, tvDate{i} and
     * tvValue{i} by name, so the layout needs one set per year in the map. Color index i-1 matches
     * the chart line drawn for the same year. The value shown is taken from the first row whose
     * date ends with the given MM-dd, and is "--" when that day has no row.
     */
    fun bindYearRows(
        date: String,
        yearMap: Map<String, ArrayList<FutureCapitalFlowDetail>>
    ) {
        for (i in 1..yearMap.size) {
            val id_tv_icon: Int =
                getResources().getIdentifier("tvIcon$i", "id", getPackageName())
            val id_tv_date =
                getResources().getIdentifier("tvDate$i", "id", getPackageName())
            val id_tv_value =
                getResources().getIdentifier("tvValue$i", "id", getPackageName())
            val tvPotIcon = findViewById<View>(id_tv_icon)
            val tvDate = findViewById<TextView>(id_tv_date)
            val tvValue = findViewById<TextView>(id_tv_value)
            tvPotIcon.setBackgroundColor(Palette.getChartColor(i - 1))
            tvDate.setTextColor(Palette.getChartColor(i - 1))
            tvValue.setTextColor(Palette.getChartColor(i - 1))
            val mYear = yearMap.keys.toList()[i - 1]
            tvDate.setText("$mYear-$date")

            val item = (yearMap.get(mYear))?.firstOrNull {
                it.date!!.endsWith(date)
            }
            item?.let {
                (when (capitalType!!) {
                    0 -> tvValue.setText(it.netInflow)
                    1 -> tvValue.setText(it.mainInflow)
                    2 -> tvValue.setText(it.netAmount)
                    else -> tvValue.setText("--")
                })
            } ?: run {
                tvValue.setText("--")
            }
        }
    }

    fun udpateChart(yearMap: Map<String, ArrayList<FutureCapitalFlowDetail>>) {
        yearMap.keys.sortedWith(Comparator { o1, o2 -> o1!!.compareTo(o2!!) })

        val traceLine = ArrayList<TrendOriginData>()
        var index = 0
        // Each year's rows are sorted by their yyyy-MM-dd strings, and the x labels use only MM-dd
        // so the years overlay on one axis. index gives every year a distinct color that matches
        // its legend slot.
        yearMap.keys.forEach { mYear ->
            var data: List<FutureCapitalFlowDetail> = yearMap[mYear]!!
            data = data.sortedBy {
                it.date
            }
            val xAxisData = data.map {
                DateUtils2.formatDate(it.date!!, "yyyy-MM-dd", "MM-dd")
            }

            ListUtils.add(
                traceLine, buildTrendData(
                    mYear,
                    data,
                    xAxisData,
                    Palette.getChartColor(index)
                )
            )
            index++
        }

        // Any failure while configuring the chart is printed and does not propagate.
        try {
            binding.chart.setTitleRender(EmptyTitleRenderer())
            binding.chart.getHighlightConfig().setShouldDrawComment(false)
            binding.chart.getHighlightConfig()
                .setHighlightPackager(object : HighlightContentPackager {
                    // Touching the chart rebinds the legend rows to the highlighted x label.
                    // Returning an empty list means the packager supplies no highlight text.
                    override fun packHighlightContent(highlightData: List<HighlightData>): List<String> {
                        if (highlightData.size>0){
                            val xValue = highlightData[0].xValue
                            bindYearRows(xValue, yearMap)
                        }
                        return emptyList()
                    }
                })
            binding.chart.setAxisRender(AdaptiveAxisRenderer(AdaptiveAxisConfig()))
            binding.chart.getAxisConfig().apply {
                leftAxisRule = AroundZeroAxisRule(0)
                xAxisTextAlign = Flex.SPACE_BETWEEN
                unitList = arrayListOf(ResourceUtils2.getString(StringRes2.a_hundred_million))
            }
            // The x axis always shows these three labels, whatever data is present.
            binding.chart.getAxisConfig().xAxisRule =
                FixedTextAxisRule.getInstanceFromTexts(
                    listOf(
                        "01-01",
                        "06-30",
                        "12-31"
                    ), 3
                )
            binding.chart.setData(traceLine)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds one chart line per year. A null or non-numeric value, such as "--", is plotted as
     * 0.0.
     */
    fun buildTrendData(
        name: String,
        dataList: List<FutureCapitalFlowDetail>,
        xAxisData: List<String>,
        color: Int
    ): TrendOriginData {
        return TrendOriginData().apply {
            val values = dataList.map {
                try {
                    when (capitalType!!) {
                        0 -> it.netInflow!!.toDouble()
                        1 -> it.mainInflow!!.toDouble()
                        2 -> it.netAmount!!.toDouble()
                        else -> 0.0
                    }
                } catch (e: java.lang.Exception) {
                    0.0
                }
            }
            rowData(
                ResourceUtils2.getString(StringRes2.date),
                xAxisData,
                getQuantifyData(260)
            )
                .columnData(name, values.toDoubleArray())
                .originSign(name, name)
                .renderBy(EvenlyPolyLineRenderer(DotLineConfig(color)))
        }
    }

    /**
     * Keeps the newest 60 rows by date. Descending string order works because yyyy-MM-dd sorts the
     * same way as the dates it represents.
     */
    fun udpateList(tmpList: List<FutureCapitalFlowDetail>) {
        val list = mutableListOf<FutureCapitalFlowDetail>()
        for ((index, value) in tmpList.sortedByDescending {
            it.date
        }.withIndex()) {
            if (index < 60) {
                list.add(value)
            }
        }
        mAdapter.setData(list, capitalType!!)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the difference rounded to two places, or "--" when either value is null or
     * non-numeric.
     */
    fun calcDifference(s1: String?, s2: String?): String? {
        return try {
            formatValue(
                (s1!!.toDouble() - s2!!.toDouble()).toString(),
                2
            )
        } catch (e: Exception) {
            "--"
        }
    }

    /**
     * Returns "--" for null or empty input and returns the input unchanged when it is not numeric.
     * Otherwise it multiplies, then rounds half-up to scale places: "12345" with scale 2 and a
     * multiplier of 0.0001 gives 1.2345, which rounds to "1.23".
     */
    fun formatValue(value: String?, scale: Int, multiplicand: Double = 1.0): String? {
        if (value == null || value.length==0) return "--"
        return try {
            BigDecimal(value.toString()).multiply(BigDecimal(multiplicand))
                .setScale(scale, RoundingMode.HALF_UP).toPlainString()
        } catch (e: java.lang.Exception) {
            value
        }
    }
}
