/*
 * Shows a list of five-level quote rows: it inflates its layout, attaches a vertical RecyclerView
 * to an adapter, and switches between loading, empty and content states as observed data arrives.
 * initView runs from init, so the view fields are set before any show method uses them. initData
 * shows the loading state first, then observes an option flag that toggles a header text and is
 * passed to the adapter, and a quotes model whose non-empty list fills the adapter. Becoming
 * visible or invisible posts a TransBusiness value of true or false.
 */
package com.selmetix.bondf5impl.ui.view.bond

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import melsarel.model.FiveLevelOptionFlagModel
import melsarel.model.FiveLevelQuotesOutModel
import melsarel.model.TransBusiness
import bd.LiveViewBase
import com.selmetix.f5.base.weight.F5LiveLinearLayout
import app.config.ResourceUtils2
import z9.IdRes2
import z9.LayoutRes2
import z9.StringRes2

class BondF5FiveLevelQuotesSZSENonMatchFiveLevelView(context: Context) : F5LiveLinearLayout(context),
    LiveViewBase {

    /**
     * These view fields are nullable but are assigned in initView during init; the show methods
     * dereference them with !!, so they must not run before init.
     */
    var recyclerView: RecyclerView? = null
    var tvNoData: TextView? = null

    var llHeader: LinearLayout? = null

    var viewLine: View? = null
    /**
     * Created once in initView, using the windCode() value read at that moment.
     */
    var bondF5HeaderQuotesAdapter: BondF5HeaderSSZNoMatchFiveLevelAdapter? = null

    init {
        initView()
    }

    override fun doInvisible() {
        // Posts false on every hide, with no windCode() check, unlike doVisible.
        postValue(TransBusiness::class.java, TransBusiness(false))
    }

    override fun doVisible() {
        super<LiveViewBase>.doVisible()
        // An empty or null windCode() posts nothing here, so true is sent only when a code is
        // present.
        if (!TextUtils.isEmpty(windCode())) {
            postValue(TransBusiness::class.java, TransBusiness(true))
        }
    }

    override fun initData() {
        // The loading tip stays on screen until the first quotes model arrives.
        showLoading()
        observe(FiveLevelOptionFlagModel::class.java) { optionFlag ->
            findViewById<TextView>(IdRes2.tv_yte).setVisibility(if (optionFlag.optionEmbeddedBond) View.VISIBLE else View.GONE)
            if (bondF5HeaderQuotesAdapter != null) {
                bondF5HeaderQuotesAdapter!!.setOptionEmbeddedBond(optionFlag.optionEmbeddedBond)
            }
        }
        observe(FiveLevelQuotesOutModel::class.java) { quotes ->
            if (quotes?.dataList != null && quotes.dataList.size > 0) {
                // A list with at least one item shows the content; a null model, a null list or an
                // empty list goes to showNoData.
                showContent()
                if (bondF5HeaderQuotesAdapter != null) {
                    bondF5HeaderQuotesAdapter!!.setData(quotes.dataList)
                }
            } else {
                showNoData()
            }
        }
    }

    fun initView() {
        LayoutInflater.from(getContext())
            .inflate(LayoutRes2.bond_f5_view_header_tab_ssz_no_match_fix_five_level, this);
        recyclerView = findViewById(IdRes2.rv_bond_quotes)
        tvNoData = findViewById(IdRes2.tv_no_data)
        llHeader = findViewById(IdRes2.ll_title_header)
        viewLine = findViewById(IdRes2.view_line)
        recyclerView!!.setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
        // windCode() is read once here, so a later change to it does not reach this adapter.
        bondF5HeaderQuotesAdapter = BondF5HeaderSSZNoMatchFiveLevelAdapter(getContext(), windCode())
        recyclerView!!.setAdapter(bondF5HeaderQuotesAdapter)
    }

    /**
     * Differs from showNoData only in the message text; both hide the list, the divider and the
     * header.
     */
    fun showLoading() {
        tvNoData!!.setVisibility(View.VISIBLE)
        tvNoData!!.setText(ResourceUtils2.getString(StringRes2.loading_data_tip))
        recyclerView!!.setVisibility(View.GONE)
        viewLine!!.setVisibility(View.GONE)
        llHeader!!.setVisibility(View.GONE)
    }

    fun showNoData() {
        tvNoData!!.setVisibility(View.VISIBLE)
        tvNoData!!.setText(ResourceUtils2.getString(StringRes2.no_data))
        recyclerView!!.setVisibility(View.GONE)
        viewLine!!.setVisibility(View.GONE)
        llHeader!!.setVisibility(View.GONE)
    }

    /**
     * Hides the message without resetting its text, then shows the list, the divider and the
     * header together.
     */
    fun showContent() {
        tvNoData!!.setVisibility(View.GONE)
        recyclerView!!.setVisibility(View.VISIBLE)
        viewLine!!.setVisibility(View.VISIBLE)
        llHeader!!.setVisibility(View.VISIBLE)
    }
}
