/*
 * Opens the non-standard financing detail screen on the shared detail-page host, keyed by a single
 * financier id that start writes as an extra and createArguments copies into the fragment's
 * arguments.
 */
package com.selmetix.bondappletimpl.lgfv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import res.ConfigIds
import com.selmetix.base.BaseFragment
import com.selmetix.bondappletimpl.lgfv.fragment.BondLGFVNoStandardDetailFragment
import utils.ResourceUtils

class BondLGFVNoStandardDetailActivity : BondLGFVRegistrationDetailActivity() {

    override fun getTitleText(): String? {
        return ResourceUtils.getString(ConfigIds.bond_applet_lgfv_no_standard_details)
    }

    /**
     * Unlike the base version, no area or date keys are forwarded, so the fragment receives only
     * the financier id, or null if it was absent.
     */
    override fun createArguments(intent: Intent?): Bundle? {

        return bundleOf(
            "_financierId" to intent?.getStringExtra("_financierId")
        )
    }

    override fun createFragment(): BaseFragment {
        return BondLGFVNoStandardDetailFragment()
    }

    companion object{
        fun start(context: Context, _financierId: String?){
            val intent = Intent(context, BondLGFVNoStandardDetailActivity::class.java)
            intent.putExtra("_financierId", _financierId)
            context.startActivity(intent)
        }
    }
}
