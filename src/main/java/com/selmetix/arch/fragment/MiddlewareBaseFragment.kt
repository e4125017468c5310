package com.selmetix.arch.fragment

import android.os.Bundle
import android.text.TextUtils
import ui.wui.report.config.WindTableSimpleParam
import wind.android.f9.fragment.ConfigBaseFragment

/**
 * A config-report page of the quote detail's bottom tabs (the "middleware" pages): a
 * ConfigBaseFragment whose security comes from obtainWindCode (by default the screen's "windcode",
 * as an F9 page's) and which sets up its tables only when isWindCodeNonEmpty says so (by default:
 * when it has a code).
 */
abstract class MiddlewareBaseFragment : ConfigBaseFragment() {

    /** The code of the security the page shows. */
    open fun obtainWindCode(): String? = activity?.intent?.getStringExtra("windcode")

    /** Whether the page sets up its tables; a page that handles a missing code itself answers true. */
    open fun isWindCodeNonEmpty(): Boolean = !TextUtils.isEmpty(windCode)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        windCode = obtainWindCode()
        windTableParam0 = WindTableSimpleParam("data0", windCode)
        windTableParam1 = WindTableSimpleParam("data1", windCode)
        windTableParam2 = WindTableSimpleParam("data2", windCode)
    }

    override fun initData() {
        if (isWindCodeNonEmpty()) {
            initTable()
        }
    }
}
