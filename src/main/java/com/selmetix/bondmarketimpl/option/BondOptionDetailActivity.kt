/*
 * Shows an OptionSpeedView as the whole content of an activity, titled from a bond option string
 * resource, and ties the view's binding to the activity being in the foreground. onCreate builds
 * the view through initView, then onResume calls postBindView and onPause calls postUnBindView,
 * each with null. Every method catches any Throwable and logs it with this class's name as tag
 * rather than rethrowing.
 */
package com.selmetix.bondmarketimpl.option

import android.os.Bundle
import app.config.ResourceUtils
import welmevan.bridge.StringRes
import com.selmetix.base.BaseActivity
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.view.option.OptionSpeedView

class BondOptionDetailActivity: BaseActivity() {
    override fun getStyleType(): CommonValue.StyleType? {
        return try {
            CommonValue.TYPE_NORMAL
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionDetailActivity", e)
            null
        }
    }
    /**
     * Set only by initView, so onResume and onPause rely on onCreate having run it first; if it
     * was never set, reading it fails and that failure is caught and logged.
     */
    lateinit var optionSpeedView: OptionSpeedView
    fun initView() {
        try {
            optionSpeedView = OptionSpeedView(this, true)
            navigationBar.setTitle(ResourceUtils.getString(StringRes.bond_option_t_type))
            setContentView(optionSpeedView)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionDetailActivity", e)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            initView()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionDetailActivity", e)
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            optionSpeedView.postUnBindView(null)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionDetailActivity", e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            optionSpeedView.postBindView(null)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionDetailActivity", e)
        }
    }
}
