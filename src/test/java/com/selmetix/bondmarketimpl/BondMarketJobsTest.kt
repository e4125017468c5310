package com.selmetix.bondmarketimpl

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity
import com.selmetix.bondmarketimpl.option.BondOptionDetailActivity
import com.selmetix.marketimpl.view.option.OptionSpeedView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The bond market's screens as the function-id table (PageJumpFactory) opens them: the bond option
 * T quote board (922300030134) and the option analysis page (922300030135). No data server is
 * here, so each shows its empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BondMarketJobsTest {

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun optionDetailShowsTheQuoteBoardAndItsEmptyState() {
        val activity = Robolectric.buildActivity(BondOptionDetailActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("T型报价", activity.navigationBar.getTitleView().text.toString())
        assertTrue(activity.optionSpeedView is OptionSpeedView)
        assertTrue(texts(activity.optionSpeedView).contains("暂无数据"))
    }

    @Test
    fun optionAnalysisOpensWithItsPickersAndCharts() {
        val activity = Robolectric.buildActivity(BondOptionAnalysisActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("期权分析", activity.navigationBar.getTitleView().text.toString())
        assertNotNull(activity.findViewById(windinfo.android.brimelin.R.id.view_vol))
        assertNotNull(activity.findViewById(windinfo.android.brimelin.R.id.trend_view))
        // The strike-count picker opens from the settings icon.
        activity.findViewById<android.view.View>(windinfo.android.brimelin.R.id.id_setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
