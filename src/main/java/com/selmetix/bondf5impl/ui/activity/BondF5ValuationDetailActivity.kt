package com.selmetix.bondf5impl.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailFragment
import res.StringRes2

/**
 * A bond valuation's detail page, opened from a row of the bond's valuations tab
 * (BondF5ValuationAdapter): the bond's code comes under F5_WIND_CODE and the row's position under
 * EXTRA_TAB_INDEX. It shows the history of that valuation (BondF5ValuationDetailFragment), which
 * gets the page's extras as its arguments (its code under the name the F5 fragments read) and the
 * row's position as the keys of the valuation it asks for; the keys' form is this build's, as the
 * first commit names none. The history is asked for (the fragment's refreshData, its only request)
 * each time the page comes on show.
 */
class BondF5ValuationDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        title = getString(StringRes2.bond_f5_valuation_detail_title)
        if (savedInstanceState == null) {
            val extras = intent.extras ?: Bundle()
            val keys = extras.getInt(EXTRA_TAB_INDEX, 0).toString()
            val fragment = BondF5ValuationDetailFragment.newInstance(Bundle(extras), keys) ?: return
            supportFragmentManager.beginTransaction().add(container.id, fragment, TAG_DETAIL).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        (supportFragmentManager.findFragmentByTag(TAG_DETAIL) as? BondF5ValuationDetailFragment)?.refreshData()
    }

    companion object {
        const val EXTRA_TAB_INDEX = "EXTRA_TAB_INDEX"
        private const val TAG_DETAIL = "valuation_detail"
    }
}
