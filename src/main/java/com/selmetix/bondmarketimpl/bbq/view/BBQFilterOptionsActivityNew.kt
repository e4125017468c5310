package com.selmetix.bondmarketimpl.bbq.view

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import app.config.ResourceUtils2
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptBaseViewModel
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptBondTypeBodyLevelViewModel
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptBondTypeTimeLimitViewModel
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptBondTypeViewModel
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptEnterpriseViewModel
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptRepoFactory
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectTitleView
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectView
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptType
import com.selmetix.bondmarketimpl.bbq.filter.GuaranteeOptionsSource
import com.selmetix.bondmarketimpl.bbq.filter.InstOptionsSource
import com.selmetix.bondmarketimpl.bbq.filter.PlanOptionsSource
import com.selmetix.bondmarketimpl.bbq.filter.SelfGroupOptionsSource
import windinfo.android.brimelin.R

/**
 * The BBQ market's filter: the user's filter schemes (from the BBQ service, "all" for none), and
 * the options of the bond query's fields (watchlist, bond type, rating, term, enterprise,
 * guarantee, broker), each group a title over its option cells (BBQOptSelectView) as the group's
 * view model gives them. Confirming makes the picks the tables' filter (they load again with it)
 * and returns OK.
 */
open class BBQFilterOptionsActivityNew : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repo = BBQOptRepoFactory.createRepo()!!
        val groups: List<Triple<Int, BBQOptType, BBQOptBaseViewModel>> = listOf(
            Triple(R.string.bond_market_bbq_opt_plan, BBQOptType.PLAN, PlanOptionsSource(repo)),
            Triple(R.string.bond_market_bbq_opt_self_group, BBQOptType.SELF_GROUP, SelfGroupOptionsSource(repo)),
            Triple(R.string.bond_market_bbq_opt_bond_type, BBQOptType.BOND_TYPE, BBQOptBondTypeViewModel(repo)),
            Triple(R.string.bond_market_bbq_opt_body_level, BBQOptType.BODY_LEVEL, BBQOptBondTypeBodyLevelViewModel(repo)),
            Triple(R.string.bond_market_bbq_opt_time_limit, BBQOptType.TIME_LIMIT, BBQOptBondTypeTimeLimitViewModel(repo)),
            Triple(R.string.bond_market_bbq_opt_enterprise, BBQOptType.ENTERPRISE, BBQOptEnterpriseViewModel(repo)),
            Triple(R.string.bond_market_bbq_opt_guarantee, BBQOptType.GUARANTEE, GuaranteeOptionsSource(repo)),
            Triple(R.string.bond_market_bbq_opt_inst, BBQOptType.INST, InstOptionsSource(repo))
        )
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val views = groups.map { (title, type, viewModel) ->
            page.addView(BBQOptSelectTitleView(this, ResourceUtils2.getString(title)))
            // The scheme is one pick; a field's options may be several.
            val view = BBQOptSelectView(this, multiChecked = type != BBQOptType.PLAN)
            view.setNewData(null, viewModel)
            view.setUnableBlock { ToastUtils.showShort(ResourceUtils2.getString(R.string.bond_market_bbq_opt_unable)) }
            page.addView(view)
            type to view
        }
        page.addView(Button(this).apply {
            id = R.id.confirm
            setText(R.string.bond_market_bbq_opt_confirm)
            setOnClickListener {
                views.forEach { (type, view) -> repo.applyOptions(type, view.getSelectData().orEmpty()) }
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        setContentView(ScrollView(this).apply { addView(page) })
    }
}
