/*
 * Supplies a ViewPager2 with four pages, each a new F5InstitutionalItemFragment. setConfig stores
 * the wind code and whether to use the F5 layout. createFragment then picks the layout from that
 * flag, asks GroupReportService for the tab type that matches the page index, and passes both the
 * type and the wind code in the fragment's arguments.
 */
package com.selmetix.f5.bottom.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selmetix.f5.bottom.business.GroupReportService
import com.selmetix.f5.bottom.fragment.F5InstitutionalItemFragment
import com.selmetix.log.log1.Logger
import res.LayoutIds

class F5HolderMainAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    /**
     * createFragment reads this, so setConfig has to run before the pager creates any page; an
     * unset value throws inside the try, and that page comes back null.
     */
    lateinit var windCode: String
    private var isF5View = false
    fun setConfig(windCode: String, isF5View: Boolean) {
        try {
            this.windCode = windCode
            this.isF5View = isF5View
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.F5HolderMainAdapter", e)
        }

    }

    override fun getItemCount(): Int {
        // Matches the four positions that createFragment handles; a position outside 0 to 3 would
        // leave the type empty.
        return 4
    }

    override fun createFragment(position: Int): Fragment? {
        try {
            val fragment = F5InstitutionalItemFragment(if(isF5View) LayoutIds.f5_institutional_holder_item_view else LayoutIds.future_institutional_holder_item_view)
            val bundle = Bundle()
            var type = ""
            when(position){
                0-> {type = GroupReportService.firstTabType()}
                1-> {type = GroupReportService.secondTabType()}
                2-> {type = GroupReportService.thirdTabType()}
                3-> {type = GroupReportService.fourthTabType()}
            }
            bundle.putString("type", type)
            bundle.putString("F5_WIND_CODE", windCode)
            fragment.arguments = bundle
            return fragment
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.F5HolderMainAdapter", e)
            return null
        }
    }

}
