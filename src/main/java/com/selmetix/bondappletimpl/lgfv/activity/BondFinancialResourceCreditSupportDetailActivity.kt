/*
 * Shows a credit-support detail screen on the shared detail-page host. start packs area code, bank
 * types and institution name as extras, and the inherited onCreate passes the intent to
 * createArguments. That method copies the extras into the fragment's arguments and caches the
 * institution name, which getTitleText then reads for the bar title.
 */
package com.selmetix.bondappletimpl.lgfv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import res.ConfigIds
import com.selmetix.base.BaseFragment
import com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportDetailFragment
import utils.ResourceUtils

class BondFinancialResourceCreditSupportDetailActivity : BondLGFVRegistrationDetailActivity() {

    var institutionName: String? = ""

    /**
     * This relies on onCreate calling createArguments first. If the launch intent carries no
     * institution name, the field is reset to null and the configured credit title is shown
     * instead.
     */
    override fun getTitleText(): String? {
        return if (institutionName != null){
            institutionName
        }else{
            ResourceUtils.getString(ConfigIds.bond_applet_lgfv_financial_resource_detail_credit)
        }
    }

    override fun createArguments(intent: Intent?): Bundle? {
        institutionName =  intent?.getStringExtra("_institutionName")
        return bundleOf(
            "_areaCode" to intent?.getStringExtra("_areaCode"),
            "_bankTypes" to intent?.getStringExtra("_bankTypes"),
            "_institutionName" to intent?.getStringExtra("_institutionName")
        )
    }

    override fun createFragment(): BaseFragment {
        return BondFinancialResourceCreditSupportDetailFragment()
    }

    companion object{
        fun start(context: Context, _areaCode: String?, _bankTypes: String?, _institutionName: String?){
            val intent = Intent(context, BondFinancialResourceCreditSupportDetailActivity::class.java)
            intent.putExtra("_areaCode", _areaCode)
            intent.putExtra("_bankTypes", _bankTypes)
            intent.putExtra("_institutionName", _institutionName)
            context.startActivity(intent)
        }
    }
}
