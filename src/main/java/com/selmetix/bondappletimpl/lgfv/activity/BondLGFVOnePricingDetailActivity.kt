/*
 * Opens the one-pricing project detail screen on the shared detail-page host. It keeps the base
 * activity's area and date arguments and adds a corporate rating, passing each from start's extras
 * through createArguments into the fragment's arguments before onCreate attaches the fragment.
 */
package com.selmetix.bondappletimpl.lgfv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import res.ConfigIds
import com.selmetix.base.BaseFragment
import com.selmetix.bondappletimpl.lgfv.fragment.BondLGFVOnePricingDetailFragment
import utils.ResourceUtils

class BondLGFVOnePricingDetailActivity : BondLGFVRegistrationDetailActivity() {

    override fun getTitleText(): String? {
        return ResourceUtils.getString(ConfigIds.bond_applet_lgfv_one_pricing_project_details )
    }

    /**
     * Keys must match start exactly: the dates use startDate and endDate without an underscore,
     * and the rating is stored under corporate_rating even though start's parameter is named
     * corporateRating.
     */
    override fun createArguments(intent: Intent?): Bundle? {
        return bundleOf(
            "_areaCode" to intent?.getStringExtra("_areaCode"),
            "_areaLevel" to intent?.getStringExtra("_areaLevel"),
            "startDate" to intent?.getStringExtra("startDate"),
            "endDate" to intent?.getStringExtra("endDate"),
            "corporate_rating" to intent?.getStringExtra("corporate_rating")
        )
    }

    override fun createFragment(): BaseFragment {
        return BondLGFVOnePricingDetailFragment()
    }

    companion object{
        fun start(context: Context, _areaCode: String, _areaLevel: String, startDate: String, endDate: String, corporateRating: String){
            val intent = Intent(context, BondLGFVOnePricingDetailActivity::class.java)
            intent.putExtra("_areaCode", _areaCode)
            intent.putExtra("_areaLevel", _areaLevel)
            intent.putExtra("startDate", startDate)
            intent.putExtra("endDate", endDate)
            intent.putExtra("corporate_rating", corporateRating)
            context.startActivity(intent)
        }
    }
}
