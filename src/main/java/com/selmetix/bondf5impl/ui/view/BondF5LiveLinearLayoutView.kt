/*
 * Re-runs the layout's visibility update right after the base class handles a sky or speed
 * response. Any exception from the base handling or from doVisible is logged and swallowed.
 */
package com.selmetix.bondf5impl.ui.view

import android.content.Context
import android.util.AttributeSet
import com.selmetix.f5.base.weight.F5LiveLinearLayout
import com.selmetix.log.log1.Logger

open class BondF5LiveLinearLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : F5LiveLinearLayout(context, attrs) {

    override fun doSkyResp() {
        try {
            // super runs first so doVisible sees the state the response just produced.
            super.doSkyResp()
            doVisible()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5LiveLinearLayoutView", t)
        }
    }

    override fun doSpeedResp() {
        try {
            super.doSpeedResp()
            doVisible()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5LiveLinearLayoutView", t)
        }
    }
}
