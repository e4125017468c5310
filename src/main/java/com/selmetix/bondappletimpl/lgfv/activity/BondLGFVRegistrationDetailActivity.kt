/*
 * Hosts a single detail fragment under a navigation bar and is the base the other detail
 * activities extend. onCreate inflates the layout, asks createFragment for the fragment and fills
 * its arguments from createArguments. It then attaches the fragment and finally sets the title
 * from getTitleText, so subclasses change the screen by overriding these three hooks.
 */
package com.selmetix.bondappletimpl.lgfv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import res.ConfigIds
import res.ViewIds
import com.selmetix.base.BaseActivity
import com.selmetix.base.BaseFragment
import com.selmetix.bondappletimpl.lgfv.fragment.BondLGFVRegistrationDetailFragment
import databinding.ActivityBondLgfvRegistrationDetailBinding
import utils.ResourceUtils

open class BondLGFVRegistrationDetailActivity : BaseActivity() {

    lateinit var binding: ActivityBondLgfvRegistrationDetailBinding


    open fun getTitleText(): String? {
        return ResourceUtils.getString(ConfigIds.bond_applet_lgfv_registration_project_details)
    }

    open fun createArguments(intent: Intent?): Bundle? {
        return bundleOf(
            "_areaCode" to intent?.getStringExtra("_areaCode"),
            "_areaLevel" to intent?.getStringExtra("_areaLevel"),
            "startDate" to intent?.getStringExtra("startDate"),
            "endDate" to intent?.getStringExtra("endDate")
        )
    }

    open fun createFragment(): BaseFragment {
        return BondLGFVRegistrationDetailFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBondLgfvRegistrationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fragment = createFragment()
        // Arguments are built on every creation, so side effects of createArguments, such as a
        // subclass caching a title value, still run after a configuration change.
        fragment.arguments = createArguments(intent)
        // After recreation the fragment manager restores the previously added fragment itself, so
        // the new instance is attached only on a first launch; adding it again would stack a
        // second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(ViewIds.fl, fragment)
                .show(fragment)
                .commit()
        }
        navigationBar.setTitle(getTitleText())
    }

    companion object{
        fun start(context: Context, _areaCode: String, _areaLevel: String, startDate: String, endDate: String){
            val intent = Intent(context, BondLGFVRegistrationDetailActivity::class.java)
            intent.putExtra("_areaCode", _areaCode)
            intent.putExtra("_areaLevel", _areaLevel)
            intent.putExtra("startDate", startDate)
            intent.putExtra("endDate", endDate)
            context.startActivity(intent)
        }
    }
}
