/*
 * Shows the China–US government bond yield spread for the 10-year tenor as a basis-point figure
 * beside a chart. refresh first asks the embedded chart to load and then calls requestEdbData,
 * which sends two EDB requests per tenor code pair. The asynchronous callback reduces each result
 * to its latest value and picks the pair under key 10. It hands that pair to showSpreadDiff, which
 * posts the text onto the value view.
 */
package windinfo.android.bussiness.home.ustreasurysecurities.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx

import edb.EdbRequestItem
import edb.EdbResultItem

import skydata.SkyResult
import app.ids.LayoutRes2
import app.ids.ViewIds
import numbers.formatDecimal
import numbers.parseToDouble

import kotlin.jvm.JvmOverloads

import wind.android.f5.view.bond.SpreadView

/**
 * 中美国债利差view
 */
class SpreadComponentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var spreadView: SpreadView? = null
    private var valueView: TextView?=null

    init {
        initViews()
    }

    private fun initViews() {
        val rootView = View.inflate(context, LayoutRes2.view_us_treasury_spread_chart, this)
        spreadView = rootView.findViewById(ViewIds.chart_spread)
        valueView= rootView.findViewById(ViewIds.tv_value)
    }

    private fun requestEdbData() {
        // Without auth data nothing is requested and the value text is left as it was.
        val authData = SkyProcessor.getInstance().getAuthData() ?: return
        val requestList = mutableListOf<EdbRequestItem>()

        val m1m2Fields = SpreadView.getTenorCodes()
        // Each tenor entry adds its first and second code as two separate requests of type 1, so
        // the request list holds twice as many items as there are tenors.
        m1m2Fields.forEach { entry ->
            val firstCode = entry.value.first
            val secondCode = entry.value.second


            val firstItem = EdbRequestItem().apply {
                code = firstCode
                type = 1
            }
            val secondItem = EdbRequestItem().apply {
                code = secondCode
                type = 1
            }

            requestList.add(firstItem)
            requestList.add(secondItem)
        }

        SkyFund.queryEdbData(authData.loginName, authData.UserID, "WFT.YH", true, SkyLogInfo("根据权限获取EDB数据"),
            object : ISkyDataListenerEx {
                override fun OnSkyCallback(skyResult: SkyResult?){
                    skyResult?.run {
                        this.list?.run {
                            //获取edb结果
                            val edbResults = this.filterIsInstance<EdbResultItem>()
                                .filter { edbResult -> edbResult.xValues.isNotEmpty() }

                            //代码-最新值
                            val time2ResultMap = edbResults.map {
                                // Each series becomes a pair of its last xValues entry and the
                                // last non-null final cell among its rows. The lookup below
                                // matches these keys against tenor codes, and if two results share
                                // a key, toMap keeps the later one.
                                Pair(it.xValues.last(), it.rows.map {
                                    it.lastOrNull()
                                }.filterNotNull().lastOrNull())
                            }.toMap()

                            SpreadView.getTenorCodes().forEach {
                                // Only the key-10 pair drives the figure; the other tenors are
                                // requested but not shown here.
                                if(it.key==10){

                                    val sinoKey=it.value.first
                                    val usKey=it.value.second

                                    showSpreadDiff(
                                        time2ResultMap[sinoKey],
                                        time2ResultMap[usKey]
                                    )
                                }
                            }
                        }
                    }
                }

                // Errors are ignored, so the previous text stays on screen.
                override fun OnSkyError(code: Int, serialNum: Int) {
                }
            }, *(requestList.toTypedArray()))
    }

    /**
     * 刷新
     */
    fun refresh() {
        spreadView?.run {
            this.loadData(10)
        }
        requestEdbData()
    }

    /**
     * 显示利差(bp)
     */
    @SuppressLint("SetTextI18n")
    private fun showSpreadDiff(sinoValue: String?, usValue: String?) {
        // The difference is multiplied by 100 and labelled bp. For 2.50 and 4.20 it is -1.70,
        // times 100 gives -170, and formatDecimal(2) formats that value.
        val diffStr = ((sinoValue.parseToDouble() - usValue.parseToDouble()) * 100).formatDecimal(2)
        // post queues the text change on the view's message queue, so it runs on the UI thread
        // whichever thread delivers the callback.
        post { valueView?.text =diffStr+"bp"}
    }
}
