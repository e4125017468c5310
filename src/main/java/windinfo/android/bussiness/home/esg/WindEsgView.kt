/*
 * A home-screen card for the ESG index code "888105.WI": a flipping banner list and a histogram
 * are filled from WindEsgViewModel, and live quote fields are filled from an F5SpeedManager
 * subscription. Construction inflates the binding, then initModel attaches two LiveData observers
 * and re-registers the view model. onShow subscribes to quotes and resumes flipping, and onHide
 * undoes both. onRefresh re-registers the view model. Quote results arrive in onCallBack, which
 * posts its view updates through AsyncRunner.
 */
package windinfo.android.bussiness.home.esg

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer

import com.selmetix.base.RootWindActivity
import com.selmetix.base.cache.F5Session
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.sky.ServerConfig

import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

import databinding.WindEsgBinding

import app.config.ListUtils
import app.config.ResourceUtils2

import handler.AsyncRunner
import formatter.NumberFormatter
import color.ColorUtils2
import quote.IndicatorCodes

import ui.chart.config.HistogramConfig
import ui.chart.data.origin.HistogramData
import ui.chart.enums.Flex
import ui.chart.rule.AroundZeroAxisRule
import ui.chart.rule.FixedTextAxisRule
import ui.chart.utils.Palette

import windinfo.android.bussiness.home.base.HomeComponentView
import windinfo.android.bussiness.shell.ConfigSettingActivity

class WindEsgView : HomeComponentView, F5SpeedManager.QuoteCallback {
    private lateinit var windEsgViewModel: WindEsgViewModel
    private lateinit var binding: WindEsgBinding
    private lateinit var speedSubscribe: F5SpeedManager
    private var noDataView: View? = null
    /**
     * Precision for the same code that getEsgSpeed subscribes to; both the gain and rate texts are
     * formatted with it.
     */
    private val precision = IndicatorCodes.getPrecision("888105.WI")


    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initViews()
    }

    /**
     * binding must be inflated before findViewById and initModel, because the observers read
     * binding fields.
     */
    private fun initViews() {
        this.setTitle(ResourceUtils2.getString(StringRes2.wind_esg))
        binding = WindEsgBinding.inflate(LayoutInflater.from(context), this, true)
        noDataView = this.findViewById<View>(ViewIds.no_data_lly)
        speedSubscribe = F5SpeedManager.getInstance()

        this.setMoreBtnVisible(View.GONE)

        initModel()
    }

    private fun initModel() {
        windEsgViewModel = WindEsgViewModel()

        // Both observers follow the host activity's lifecycle; the cast throws if the context is
        // not a RootWindActivity.
        windEsgViewModel.modelsLiveData.observe(context as RootWindActivity
        ,Observer {

            if (it == null || it.isEmpty())
                hideBanner()

            // Data is set only while esgCfv holds nothing, so a filled banner is never replaced:
            // with a 2-item list shown, a later 3-item emission leaves the 2 items in place.
            if (it != null && isDataEmpty() && !it.isEmpty()) {
                showBanner()

                binding.esgCfv.setData(it, LayoutRes2.view_home_wind_esg)
            }
        })

        windEsgViewModel.paramsLiveData.observe(context as RootWindActivity
        ,Observer {

            if (it == null) {
                showEmptyView()
            } else {
                showChartView()

                // Unchecked casts: the map must hold "row" as a list of strings and "column" as a
                // DoubleArray, or this throws.
                val row = it["row"] as MutableList<String>
                val column = it["column"] as DoubleArray

                val dataFactory = HistogramData()
                // The row series takes the fixed values 1.0 to 7.0, and the column values come
                // from the map.
                val defaultColumnSonData = dataFactory.rowData("", row, doubleArrayOf(1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0))

                val data = defaultColumnSonData.columnData("", column)

                val config = HistogramConfig(ui.chart.utils.Palette.getChartColor(0))
                config.paddingLeft = 0.0f; config.paddingRight = 0.0f; config.couldLabelClick = false
                data.renderBy(WindEsgHistogramRenderer(config))

                binding.esgChart.apply {
                    axisConfig.apply {
                        extraPadding = 0.0f; paddingLeft = 0.0f; paddingRight = 0.0f; paddingBottom = 0.0f
                        leftYSplitCount = 7
                        leftAxisRule = AroundZeroAxisRule()

                        xAxisTextAlign = Flex.SPACE_AROUND
                        // One fixed x-axis label for each row entry.
                        xAxisRule = FixedTextAxisRule.getInstanceFromTexts(row, row.size)
                    }

                    labelConfig.apply {
                        paddingTop = 0.0f; paddingBottom = 0.0f
                    }

                    highlightConfig.shouldShowHighlight = false

                    setAxisRender(WindEsgAxisRenderer(axisConfig))
                    // The chart receives the HistogramData instance on which rowData and then
                    // columnData were built.
                    setData(listOf(dataFactory))
                    // The web server address plus a fixed path is passed to ConfigSettingActivity
                    // under "stock_commom_url", and setPackage keeps the intent inside this app.
                    setOnClickListener {
                        val url = ServerConfig.getInstance().getAddress(ServerConfig.WEB_SERVER) + "/mobwftweb/M/thematic.html#/ESGReport"
                        val intent = Intent(this.context, ConfigSettingActivity::class.java)
                        intent.putExtra("stock_commom_url", url)
                        intent.setPackage(this.context.packageName)
                        this.context.startActivity(intent)
                    }
                }
            }
        })

        // onRefresh uses the same unregister-then-register sequence to reload the model.
        windEsgViewModel.unregister()
        windEsgViewModel.register()
    }

    /**
     * Results for this code and these three indicator ids are delivered to onCallBack.
     */
    private fun getEsgSpeed() {
        val codes = arrayOf("888105.WI")
        val indicatorIds = intArrayOf(3, 81, 131)

        speedSubscribe.subscribe(codes, indicatorIds, this)
    }

    private fun isDataEmpty(): Boolean {
        return binding.esgCfv.dataList == null || ListUtils.isEmpty(binding.esgCfv.dataList!!)
    }

    override fun onShow() {
        super.onShow()

        getEsgSpeed()

        updateTextColors()

        // Flipping resumes only when the flipper holds exactly two children and is not already
        // running.
        if (binding.esgCfv.childCount == 2 && !binding.esgCfv.isFlipping)
            binding.esgCfv.startFlipping()
    }

    override fun onHide() {
        super.onHide()

        // Pairs with the subscribe in onShow, so the hidden card gets no quote callbacks.
        speedSubscribe.unsubscribe(this)
        binding.esgCfv.stopFlipping()
    }

    override fun onRefresh() {
        super.onRefresh()

        windEsgViewModel.unregister()
        windEsgViewModel.register()
    }

    override fun showEmptyView() {
        noDataView?.visibility = View.VISIBLE
        binding.esgChart.visibility = View.GONE
    }

    private fun showChartView() {
        noDataView?.visibility = View.GONE
        binding.esgChart.visibility = View.VISIBLE
    }

    private fun hideBanner() {
        binding.tvEsgDate.visibility = View.GONE
        binding.view4.visibility = View.GONE
    }

    private fun showBanner() {
        binding.tvEsgDate.visibility = View.VISIBLE
        binding.view4.visibility = View.VISIBLE
    }

    /**
     * The work runs through AsyncRunner with a 0 argument. A missing snapshot returns early, so
     * every field keeps its previous value.
     */
    override fun onCallBack(data: Map<String, IndicatorSnapshot>?) {
        AsyncRunner.create {
            if (data?.get("888105.WI") == null)
                return@create

            binding.tvNoData.visibility = View.VISIBLE

            val snapshot = data?.get("888105.WI")
            binding.tvValue.text = snapshot?.getValue(131)

            // A value that does not parse as a double leaves the gain text null.
            binding.tvGain.text = snapshot?.getValue(3)
                ?.toDoubleOrNull()
                ?.let {
                    NumberFormatter.format(it, precision)
                }

            // The formatted rate gets "%" appended, plus a "+" prefix unless it already contains
            // "-": "1.23" becomes "+1.23%" and "-0.50" becomes "-0.50%".
            if (snapshot != null) {
                snapshot.getValue(81)
                    ?.toDoubleOrNull()
                    ?.let {
                        NumberFormatter.format(it, precision)
                    }?.let {
                        binding.tvRate.text = StringBuilder().apply {
                            if (it.contains("-"))
                                append("$it%")
                            else
                                append("+$it%")
                        }.toString()
                        // The rate color comes from the raw id-81 string. The gain copies the
                        // rate's color state list, so both always match.
                        binding.tvRate.setTextColor(ColorUtils2.getRiseFallColor(snapshot.getValue(81)))
                        binding.tvGain.setTextColor(binding.tvRate.textColors)

                        // The click handler is attached only when the id-81 value parses.
                        binding.tvNoData.setOnClickListener {
                            openSpeedDetail(it)
                        }
                    }
            }
        }.send(0)
    }

    /**
     * The single code is stored as the session's detail codes before the detail activity opens at
     * position 0.
     */
    private fun openSpeedDetail(view: View?) {
        val intent = Intent(this.context, WindInfoSpeedDetailActivity::class.java)
        intent.putExtra("position", 0)
        F5Session.getInstance().setDetailCodes(arrayOf("888105.WI"))
        context.startActivity(intent)
    }

    /**
     * onShow calls this each time the card is shown; every text uses a resource color with a
     * default black fallback.
     */
    override fun updateTextColors() {
        super.updateTextColors()

        binding.tvWindEsg.setTextColor(ResourceUtils2.getColor(
            ColorIds.home_wind_esg_title_color_black, ColorIds.default_black_color))

        binding.tvEsgDate.setTextColor(ResourceUtils2.getColor(
            ColorIds.home_wind_esg_title_color_black, ColorIds.default_black_color))

        binding.tvValue.setTextColor(ResourceUtils2.getColor(
            ColorIds.home_wind_esg_title_color_black, ColorIds.default_black_color))
    }

    companion object
}
