/*
 * Feeds a ViewPager2 with one F5StockFragment per code string in the list given to setData,
 * handing each fragment its code under the "F5_WIND_CODE" argument key. Before setData runs,
 * getItemCount reports 0, so no page is requested. Any throwable in these methods is logged, and
 * the method then returns 0 or a null fragment.
 */
package com.selmetix.f5.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.selmetix.f5.header.fragment.F5StockFragment
import com.selmetix.log.log1.Logger

import java.util.ArrayList

class F5DetailAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    private lateinit var windCodes: ArrayList<String>

    override fun getItemCount(): Int = try {
        if (::windCodes.isInitialized) windCodes.size else 0
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.f5.adapter.F5DetailAdapter", e);0 }

    override fun createFragment(position: Int): Fragment? = try {
        F5StockFragment().apply {
            arguments = Bundle().apply {
                putString("F5_WIND_CODE", windCodes[position])
            }
        }
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.f5.adapter.F5DetailAdapter", e);null }

    /**
     * The caller's list is kept by reference, not copied, so later edits to it change the page
     * count. The adapter is not notified here, so the caller must trigger any refresh.
     */
    fun setData(list: ArrayList<String>) {
        try {
            windCodes = list
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.adapter.F5DetailAdapter", e)
        }
    }
}
