/*
 * Opens the holding detail screen through the shared detail-page host, supplying its own fixed
 * title, fragment and argument set. start and createArguments must use identical extra keys,
 * because createArguments forwards only what start wrote.
 */
package com.selmetix.bondappletimpl.lgfv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import res.ConfigIds
import com.selmetix.base.BaseFragment
import com.selmetix.bondappletimpl.lgfv.fragment.BondLGFVHoldingDetailFragment
import utils.ResourceUtils

class BondLGFVHoldingDetailActivity : BondLGFVRegistrationDetailActivity() {

    override fun getTitleText(): String? {
        return ResourceUtils.getString(ConfigIds.bond_applet_lgfv_holding_detail_title)
    }

    /**
     * Forwards the area code, date and management-company extras unchanged; a key missing from the
     * intent is stored as a null value rather than left out.
     */
    override fun createArguments(intent: Intent?): Bundle? {
        return bundleOf(
            "_areaCode" to intent?.getStringExtra("_areaCode"),
            "_date" to intent?.getStringExtra("_date"),
            "_preciousManageCompany" to intent?.getStringExtra("_preciousManageCompany")
        )
    }

    override fun createFragment(): BaseFragment {
        return BondLGFVHoldingDetailFragment()
    }

    companion object{
        fun start(context: Context, _areaCode: String?, _date: String?, _preciousManageCompany: String?){
            val intent = Intent(context, BondLGFVHoldingDetailActivity::class.java)
            intent.putExtra("_areaCode", _areaCode)
            intent.putExtra("_date", _date)
            intent.putExtra("_preciousManageCompany", _preciousManageCompany)
            context.startActivity(intent)
        }
    }
}
