/*
 * Shows a bond's analysis page: a spread chart, HTML analysis text, a moment note, an area label
 * with a jump button, and several penetration-view sections. initView binds the layout and inserts
 * two child views: a top view supplied by F5FragmentProvider and a BondF5AnalysisPenetrationView.
 * doVisible first registers one observer per result model type on the view model. It then sends
 * four requests, three of them keyed by windCode, and finally hands windCode to the top view.
 * Every step runs inside try/catch blocks that log to Logger, so a failure in one observer or step
 * does not stop the others.
 */
package com.selmetix.bondf5impl.ui.fragment

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.selmetix.bondf5impl.ui.view.bond.BondF5AnalysisPenetrationView
import com.selmetix.bondf5impl.viewmodel.BondF5SameIssuerViewModel
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.f5.bottom.fragment.F5NewsBaseFragment
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.Logger
import databinding.IntelligentAnalysisBinding
import model.ReportFragmentBinding
import model.IntelligentAnalysisAreaOutModel
import model.IntelligentAnalysisCashFlowLongOutModel
import model.IntelligentAnalysisCashFlowQuery
import melsarel.model.IntelligentAnalysisCashFlowShortOutModel
import melsarel.model.IntelligentAnalysisCompanyCommentsInModel
import melsarel.model.IntelligentAnalysisCompanyCommentsOutModel
import melsarel.model.IntelligentAnalysisOverviewQuery
import melsarel.model.IntelligentAnalysisRemainingDayOutModel
import melsarel.model.IntelligentAnalysisSpreadOutModel
import model.IntelligentAnalysisSpreadQuery
import melsarel.model.PenetrationModelListInModel
import res.LayoutRes
import res.StringRes
import f5api.F5FragmentProvider
import f5api.ServiceProvider
import f5api.WindCodeListener
import util.NumberUtils
import util.ResourceUtils
import ui.chart.api.WindChart
import ui.chart.config.DotLineConfig
import ui.chart.renderer.PolyLineRenderer
import ui.chart.rule.FixedTextAxisRule
import ui.chart.utils.ColorArray

class BondF5IntelligentAnalysisFragment : F5NewsBaseFragment<BondF5SameIssuerViewModel>(LayoutRes.bond_f5_fragment_intelligent_analysis) {

    private lateinit var contentBinding: IntelligentAnalysisBinding

    /**
     * Built once from the first colour the chart library provides; every chart series shares this
     * one ColorArray.
     */
    private val chartColors = ColorArray(WindChart.res.provideChartColors().getColor(0))

    private lateinit var bondF5PenetrationView: BondF5AnalysisPenetrationView

    private lateinit var bondIntelligentAnalysisView: View

    // The source of an <img> tag is a drawable resource id.
    private val imageGetter = Html.ImageGetter { source: String? ->
        try {
            // A null source gives null. A non-numeric source throws NumberFormatException, which
            // the catch logs before returning null.
            source?.toInt()?.let {
                resources.getDrawable(it).apply {
                    // Each image is drawn as a 15 dp square; the bounds are set here because Html
                    // lays images out using the drawable's bounds.
                    setBounds(0, 0, NumberUtils.dp(15f), NumberUtils.dp(15f))
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment", e)
            null
        }
    }

    override fun initData() {
    }

    override fun initView() {
        try {
            // If the fragment has no root view this returns early, leaving contentBinding,
            // bondIntelligentAnalysisView and bondF5PenetrationView unset; any later use of them
            // throws and is logged.
            contentBinding = IntelligentAnalysisBinding.bind(view ?: return)

            bondIntelligentAnalysisView =
                ServiceProvider.getService(F5FragmentProvider::class.java).createTopView(requireContext())
            bondF5PenetrationView = BondF5AnalysisPenetrationView(requireContext(), null)

            // These params apply only to the penetration view; the top view is added with the
            // container's default params.
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            contentBinding.bondContainer.addView(bondIntelligentAnalysisView)
            contentBinding.penetrationContainer.addView(bondF5PenetrationView, layoutParams)

            // Tracked once per initView call, not on each doVisible.
            UserActionTracker.trackEvent("F5_BOND_UIB_INTELLIGENT_ANALYSIS")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment", e)
        }
    }

    override fun initListener() {
    }

    override fun doVisible() {
        try {
            observe(IntelligentAnalysisSpreadOutModel::class.java) {
                try {
                    // The x-axis labels come from the first element of the chartData pair; the
                    // series come from the second.
                    contentBinding.chart.axisConfig.xAxisRule =
                        FixedTextAxisRule.getInstanceFromTexts(it.chartData.first, 3)
                    // apply gives every series in the list a PolyLineRenderer before the same list
                    // is passed to setData, so all lines use the one colour set from
                    // getChartColors.
                    contentBinding.chart.setData(it.chartData.second.apply {
                        forEach {
                            it.renderBy(PolyLineRenderer(DotLineConfig(getChartColors())))
                        }
                    })
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment\$doVisible\$1", e)
                }
            }

            observe(IntelligentAnalysisCompanyCommentsOutModel::class.java) {
                try {
                    updateText(it.text)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment\$doVisible\$2", e)
                }
            }

            observe(ReportFragmentBinding::class.java) {
                try {
                    // A null or empty momentText shows the no-data string; otherwise the text is
                    // prefixed with five tab characters.
                    contentBinding.momentText.text = if (TextUtils.isEmpty(it.momentText)) {
                        ResourceUtils.getString(StringRes.nodata_moment)
                    } else {
                        "\t\t\t\t\t" + it.momentText
                    }
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment\$doVisible\$3", e)
                }
            }


            observe(IntelligentAnalysisAreaOutModel::class.java) {
                try {
                    // Kotlin string concatenation turns a null area into the literal text "null"
                    // after the label.
                    var area = ResourceUtils.getString(StringRes.bond_f5_uib_area) + it.area
                    contentBinding.areaText.text = area
                    // Each area emission replaces the click listener. The postcard then carries
                    // the subfunctionId of the latest area model, because the inner `it` refers to
                    // that model; the click's own argument is named view.
                    contentBinding.jumpButton.setOnClickListener {view->
                        try {
                            JumpRouter.instance
                                .build("922604720120") { postcard ->
                                    try {
                                        postcard.withString("subfunctionid", it.subfunctionId)
                                    } catch (e: Throwable) {
                                        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment\$doVisible\$4", e)
                                    }
                                }
                                .navigate()

                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment\$doVisible\$4", e)
                        }
                    }
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment\$doVisible\$4", e)
                }
            }

            // This observer and the three after it each fill one section of bondF5PenetrationView,
            // which initView must have created.
            observe(PenetrationModelListInModel::class.java) {
                try {
                    bondF5PenetrationView.setOverviewData(it.penetrationModels)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment\$doVisible\$5", e)
                }
            }
            observe(IntelligentAnalysisRemainingDayOutModel::class.java) {
                try {
                    bondF5PenetrationView.setRemainingDayData(it.models)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment\$doVisible\$6", e)
                }
            }
            observe(IntelligentAnalysisCashFlowLongOutModel::class.java) {
                try {
                    bondF5PenetrationView.setCashFlowLongData(it.cashFlowLongData)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment\$doVisible\$7", e)
                }
            }
            observe(IntelligentAnalysisCashFlowShortOutModel::class.java) {
                try {
                    bondF5PenetrationView.setCashFlowShortData(it.penetrationModelList)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment\$doVisible\$8", e)
                }
            }

            // The requests are sent only after all observers above are registered. The spread
            // query carries no windCode, while the other three carry the current one.
            request(IntelligentAnalysisSpreadQuery::class.java, IntelligentAnalysisSpreadQuery())

            request(
                IntelligentAnalysisCompanyCommentsInModel::class.java,
                IntelligentAnalysisCompanyCommentsInModel(windCode)
            )

            request(IntelligentAnalysisCashFlowQuery::class.java, IntelligentAnalysisCashFlowQuery(windCode))

            request(IntelligentAnalysisOverviewQuery::class.java, IntelligentAnalysisOverviewQuery(windCode))

            // The isInitialized check covers the case where initView returned or failed before
            // assigning the top view. The safe cast skips top views that do not implement
            // WindCodeListener.
            if (::bondIntelligentAnalysisView.isInitialized) {
                (bondIntelligentAnalysisView as? WindCodeListener)?.let {
                    try {
                        it.onWindCodeSelected(windCode)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment", e)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment", e)
        }
    }

    /**
     * Tells the base fragment which view model type to create, used by observe and request.
     */
    override fun getViewModelClass(): Class<BondF5SameIssuerViewModel> = BondF5SameIssuerViewModel::class.java

    /**
     * Renders the analysis text as HTML, with <img> sources loaded through imageGetter.
     */
    private fun updateText(text: String) {
        try {
            // HTML ignores plain newlines, so each is turned into a line break, for example "A\nB"
            // becomes "A<br>B".
            val estimatedResult = text.replace("\n", "<br>")
            contentBinding.analysisText.text = Html.fromHtml(estimatedResult, imageGetter, null)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment", e)
        }
    }

    /**
     * Returns the same shared instance on each call instead of building a new ColorArray per
     * series.
     */
    fun getChartColors(): ColorArray =
        chartColors

}
