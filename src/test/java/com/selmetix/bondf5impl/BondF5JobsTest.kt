package com.selmetix.bondf5impl

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.selmetix.bondf5impl.ui.activity.F5BondCalculatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The bond quote detail's jobs: the bond calculator that the bond toolbar opens through the route
 * /melsarel/caculator. No data server is here, so its results stay empty; a valuation tab whose
 * right the user lacks refuses its options.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BondF5JobsTest {

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun calculatorOpensFromItsRouteAndKeepsTheCsiRight() {
        val routes = HashMap<String, RouteMeta>()
        com.alibaba.android.arouter.routes.`ARouter$$Group$$melsarel`().loadInto(routes)
        assertEquals(F5BondCalculatorActivity::class.java, routes["/melsarel/caculator"]?.destination)

        val intent = Intent(RuntimeEnvironment.getApplication(), F5BondCalculatorActivity::class.java)
            .putExtra("windCode", "220010.IB")
        val activity = Robolectric.buildActivity(F5BondCalculatorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("债券计算器", activity.navigationBar.getTitleView().text.toString())
        assertEquals("220010.IB", activity.bondCodeView.text.toString())
        assertEquals(7, activity.tabBar.listString.size)
        assertEquals(activity.tradeDateView.text.toString(), activity.closeDateView.text.toString())

        // The CSI valuation tab needs a paid account; without a login its options are refused.
        activity.tabBar.setIndex(4)
        shadowOf(Looper.getMainLooper()).idle()
        activity.msHintView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast())
        assertNull(activity.optionPopup)
    }
}
