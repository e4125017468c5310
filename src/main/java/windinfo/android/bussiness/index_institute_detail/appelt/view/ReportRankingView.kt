/*
 * Shows a research-report ranking list with live quote values, plus a research banner. Each time
 * the section becomes visible, ReportRankingManager loads rows and each row's targetCode is
 * collected. The rows go to the adapter, and F5SpeedManager is re-subscribed to those codes for
 * three indicators. Pushed quotes are posted to the UI thread and handed to the adapter. Becoming
 * invisible unsubscribes the current callback, so updates flow only while the view is shown.
 * Tapping a row stores every row's code in F5Session and opens the detail route at that position.
 * Until initContentView has created the adapter and manager, requestData does nothing.
 */
package windinfo.android.bussiness.index_institute_detail.appelt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.base.cache.F5Session
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.init.jump.JumpRouter

import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

import app.config.ListUtils
import app.config.ResourceUtils2

import institute.ranking.callback.ReportRankingCallback

import windinfo.android.bussiness.index_institute_detail.appelt.adapter.ReportRankingAdapter
import windinfo.android.bussiness.index_institute_detail.appelt.helper.ReportRankingManager
import windinfo.android.bussiness.index_institute_detail.appelt.model.ReportRankingModel

/**
 * 研报排名
 */
class ReportRankingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    IndexInstituteAbstractItemView(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    private var researchLayout: LinearLayout? = null
    private var researchTitleView: TextView? = null
    private var researchContentView: TextView? = null
    private var adapter: ReportRankingAdapter? = null
    private var manager: ReportRankingManager? = null
    /**
     * Codes to subscribe, rebuilt in row order on each successful load.
     */
    private var targetCodes: ArrayList<String?> = arrayListOf()
    private var indicators: MutableList<Int> = mutableListOf()
    /**
     * The single callback this view keeps registered. resubscribeIndicators unregisters the
     * previous one before creating a new one.
     */
    private var speedCallback: F5SpeedManager.QuoteCallback? = null

    override fun initContentView(context: Context): View {
        val view = LayoutInflater.from(context)
            .inflate(LayoutRes2.index_report_ranking_layout, this, false)
        recyclerView = view.findViewById(ViewIds.recycler_view)
        researchLayout = view.findViewById(ViewIds.ll_index_research)
        researchTitleView = view.findViewById(ViewIds.tv_index_research)
        researchContentView = view.findViewById(ViewIds.tv_index_research_content)

        // The banner jumps to a fixed route id and then records a tracking event; neither depends
        // on the loaded rows.
        researchLayout?.setOnClickListener {
            JumpRouter.RouteBuilder.jump(
                context,
                "922603250142"
            )
            UserActionTracker.track("922605800004")
        }
        researchTitleView?.text = ResourceUtils2.getString(StringRes2.index_research)
        researchContentView?.text = ResourceUtils2.getString(StringRes2.index_research_content)

        adapter = ReportRankingAdapter(context)
        adapter?.setOnItemClickListener(object : ReportRankingAdapter.OnItemClickListener {
            // Codes come from the adapter's whole current list, not from itemData, and position
            // indexes into that array. Any exception is printed and swallowed so a failed
            // navigation does not crash the list.
            override fun onItemClick(itemData: ReportRankingModel?, position: Int) {
                try {
                    val session = F5Session.getInstance()
                    var codes: Array<String?>? = null
                    val list1 = adapter?.dataList
                    codes = list1?.map {
                        it.targetCode
                    }?.toTypedArray()
                    // The session must hold the codes before navigation, the same order
                    // HotIndexViewHolder uses.
                    session.setWindCodes(codes)

                    val arouter = ARouter.getInstance()
                    val postcard: Postcard =
                        arouter.build("/F5Adapter/f5detail").withInt("position", position)
                    postcard.navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        recyclerView?.adapter = adapter

        manager = ReportRankingManager()
        return view
    }

    override fun initTitle(itemTitleLayout: IndexInstituteCommonItemTitleLayout) {
        itemTitleLayout.setItemTitle(ResourceUtils2.getString(StringRes2.report_ranking))
        itemTitleLayout.showMore(false)
    }

    override fun onInVisible() {
        super.onInVisible()
        // speedCallback is not cleared, so the next resubscribe unregisters it again before
        // replacing it.
        F5SpeedManager.getInstance().unsubscribe(speedCallback)
    }

    override fun onVisible() {
        super.onVisible()
        // Every time the section becomes visible, the list is fully reloaded and re-subscribed.
        forceLayout()
        requestData()
    }

    private fun requestData() {
        manager?.load(object : ReportRankingCallback {
            override fun onLoaded(model: List<ReportRankingModel>?) {
                // 需要订阅的行情指标
                indicators.clear()
                ListUtils.add(indicators, 81)
                ListUtils.add(indicators, 191)
                ListUtils.add(indicators, 131)
                // A new list rather than clear(), so codes from the previous load are dropped.
                targetCodes = arrayListOf()
                (0 until ListUtils.size(model)).forEach { index ->
                    val reportRankingModel =
                        ListUtils.get(model, index)
                    ListUtils.add(targetCodes, reportRankingModel.targetCode)
                }
                // Rows are set before subscribing, so quotes arriving afterwards have items to
                // update.
                adapter?.setData(model)
                resubscribeIndicators(ListUtils.toArray(targetCodes, emptyArray()), indicators.toIntArray())
            }

            override fun onError() {
                // The subscription from the last successful load is left in place here.
                setNoData(true)
            }
        })
    }

    /**
     * f5订阅指标
     */
    private fun resubscribeIndicators(windCodes: Array<String?>, indicators: IntArray) {
        F5SpeedManager.getInstance().unsubscribe(speedCallback)
        // An empty result unsubscribes and stops, leaving no live subscription while speedCallback
        // still refers to the old callback.
        if (windCodes.isNullOrEmpty()) return
        speedCallback = object : F5SpeedManager.QuoteCallback {
            override fun onCallBack(data: Map<String, IndicatorSnapshot>?) {
                // post queues the adapter update on the view's UI thread, whichever thread
                // delivers the quote.
                post {
                    adapter?.updateIndicators(data)
                }
            }
        }
        F5SpeedManager.getInstance().subscribe(
            windCodes,
            indicators, speedCallback
        )
    }
}
