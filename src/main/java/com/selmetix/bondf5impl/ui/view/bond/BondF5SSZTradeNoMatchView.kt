/*
 * Shows a bond's unmatched trades in a live-updating list, with a placeholder when there are none.
 * initData attaches the list adapter and subscribes to three model types. One model toggles the
 * option-embedded display, one passes previous-close values to the adapter, and one merges trade
 * rows. The visibility and response callbacks send a request with true when the panel shows or a
 * response arrives, and with false when it is hidden.
 */
package com.selmetix.bondf5impl.ui.view.bond

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.config.ResourceUtils
import binding.QeRestorationTracker
import melsarel.model.HeaderTabSSZTradeNoMatchInModel
import melsarel.model.HeaderTabSSZTradeNoMatchOutModel2
import melsarel.model.HeaderTabSSZTradeNoMatchOutModel3
import melsarel.model.SszNoMatchTradeOut
import com.selmetix.bondf5impl.R
import com.selmetix.bondf5impl.business.BondF5HeaderSSZTradeNoMatchBusiness
import com.selmetix.f5.base.weight.F5LiveConstraintLayout
import liveview.LiveViewBase

class BondF5SSZTradeNoMatchView: F5LiveConstraintLayout ,LiveViewBase {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    val contentBinding = QeRestorationTracker.inflate(LayoutInflater.from(context), this)

    override fun initData() {
        // Reuses an adapter already attached to the list, so a repeated initData keeps its rows;
        // otherwise it creates one for windCode() and attaches it.
        val adapter = contentBinding.recyclerView.adapter as? BondF5HeaderSSETradeNoMatchAdapter ?: BondF5HeaderSSETradeNoMatchAdapter(
            context,
            windCode()
        ).apply {
            contentBinding.recyclerView.adapter = this
        }

        observe(HeaderTabSSZTradeNoMatchOutModel3::class.java) {
            adapter.updateOptionEmbeddedBond(it.optionEmbeddedBond)
            // The same flag drives both the adapter and whether the tv_yte header is shown.
            setYteVisible(it.optionEmbeddedBond)

        }

        observe(HeaderTabSSZTradeNoMatchOutModel2::class.java) {
            adapter.updatePreclose(it.preclose,it.ytmPreClose,it.ytcpPreclose)
        }


        observe(SszNoMatchTradeOut::class.java) {
            it?.dataList?.takeIf { arr ->
                arr.size>0
            }?.apply {
                val data=adapter.dataList
                // isSub rows are put in front of the rows already held, while other responses
                // replace the list. For example, 3 held rows plus 2 pushed rows give 5, with the
                // pushed two first.
                if(it.isSub){
                    //未覆盖，需要放在顶部
                    data.addAll(0,this)
                    adapter.setData(data)
                    updateView(data)
                }else{
                    data.clear()
                    data.addAll(this)
                    adapter.setData(data)
                    updateView(data)
                }
            }?:kotlin.run {
                if(it.isSub) {

                }else{
                    val data=adapter.dataList
                    updateView(data)
                }
            }

        }
    }

    override fun doInvisible() {
        sendRequest(HeaderTabSSZTradeNoMatchInModel::class.java, HeaderTabSSZTradeNoMatchInModel(false))
    }

    /**
     * Each response callback re-runs doVisible, which sends the true request again.
     */
    override fun doSkyResp() {
        super.doSkyResp()
        doVisible()
    }

    override fun doSpeedResp() {
        super.doSpeedResp()
        doVisible()
    }

    override fun doVisible() {
        super.doVisible()
        sendRequest(HeaderTabSSZTradeNoMatchInModel::class.java, HeaderTabSSZTradeNoMatchInModel(true))
    }

    fun setYteVisible(boolean: Boolean){
        findViewById<TextView>(R.id.tv_yte).visibility=if(boolean){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    private fun updateView(dataList: MutableList<BondF5HeaderSSZTradeNoMatchBusiness.BondSszNoMatchTradeDataItem>) {
        // emptyView becomes INVISIBLE and keeps its layout space, whereas listContainer is set to
        // GONE when there are no rows.
        contentBinding.emptyView.visibility=if(dataList.isNotEmpty()){//不显示
            View.INVISIBLE
        }else{//显示
            contentBinding.tvEmpty.text = ResourceUtils.getString(R.string.settings_no_trans)
            View.VISIBLE
        }
        contentBinding.listContainer.visibility=if(dataList.isEmpty()){
            View.GONE
        }else{
            View.VISIBLE
        }
    }

}
