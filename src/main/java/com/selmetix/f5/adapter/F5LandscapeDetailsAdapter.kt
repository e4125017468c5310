/*
 * Backs a pager of landscape detail pages, one per code in the list given to setData.
 * createFragment picks a fragment class for each code and hands it the code and its position as
 * arguments. The choice depends on the code's suffix, on a type looked up in F5WindTypeCache and
 * on BondIndexChecker. setData also resets mFragments to a weak-reference array sized to the list,
 * with every slot null. Each throwable is logged, and the method then returns 0 or null.
 */
package com.selmetix.f5.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.config.ListUtils

import com.selmetix.f5.common.F5WindTypeCache
import com.selmetix.f5.header.fragment.F5FundFragment
import com.selmetix.f5.landscape.F5LandscapeStockFragment
import com.selmetix.f5.landscape.F5LandscapeUSBondIndexFragment
import com.selmetix.f5.landscape.F5LandscapeUSStockFragment
import com.selmetix.log.log1.Logger

import java.lang.ref.WeakReference
import java.util.ArrayList

import tt.SecTypeChecks
import wb.BondIndexChecker

open class F5LandscapeDetailsAdapter(fa: FragmentActivity) : FragmentNoStateAdapter(fa) {
    lateinit var windCodes: ArrayList<String>
    lateinit var mFragments: Array<WeakReference<Fragment>?>

    override fun getItemCount(): Int = try {
        if (::windCodes.isInitialized) windCodes.size else 0
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.f5.adapter.F5LandscapeDetailsAdapter", e)
        0
    }

    override fun createFragment(position: Int): Fragment? {
        return try {
            val windCode = windCodes[position]
            val type = F5WindTypeCache.getInstance().getWindType(windCode);
            // Checks run in order. A code ending in ".OF" gets F5FundFragment before its cached
            // type is consulted. Otherwise a US-stock type gets the US stock page, then a code
            // that BondIndexChecker accepts gets the bond index page, and anything else gets
            // F5LandscapeStockFragment. For example, "X.OF" gets a fund page even if its cached
            // type reads as a US stock.
            val fragment = if (windCode.endsWith(".OF")) {
                F5FundFragment()
            } else {
                if (SecTypeChecks.isUsStock(type)) {
                    F5LandscapeUSStockFragment()
                } else {
                    if (BondIndexChecker.isUsBondIndex(windCode)) {
                        F5LandscapeUSBondIndexFragment();
                    } else {
                        F5LandscapeStockFragment()
                    }
                }
            }
            // The position and the code both go into the arguments. The code put here is the same
            // windCodes[position] that drove the class choice above.
            val args = Bundle()
            args.putInt("F5_WIND_POSITION", position)
            args.putString("F5_WIND_CODE", windCodes[position])
            fragment.arguments = args
            fragment
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.adapter.F5LandscapeDetailsAdapter", e)
            null
        }
    }

    /**
     * The list and the fragment array are replaced together, so their sizes match. No adapter
     * notification is made here.
     */
    fun setData(list: ArrayList<String>) {
        try {
            windCodes = list
            mFragments = arrayOfNulls(list.size)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.adapter.F5LandscapeDetailsAdapter", e)
        }
    }

    /**
     * Delegates the lookup to ListUtils.get. If it throws, the error is logged and the method
     * returns null.
     */
    fun getWindCode(position: Int): String? {
        return try {
            ListUtils.get(windCodes, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.adapter.F5LandscapeDetailsAdapter", e)
            null
        }
    }
}
