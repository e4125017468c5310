package welmevan.bridge

import android.app.Activity
import android.content.Intent
import android.os.Looper
import appcontext.AppContextHolder
import com.selmetix.bondmarketimpl.bondtransaction.BondTransaction2Activity
import com.selmetix.bondmarketimpl.credit.BondCreditRegionSpreadActivity
import com.selmetix.init.jump.interceptor.JumpInterceptors
import localservers.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import windinfo.android.brimelin.WFCAppContext
import windinfo.android.bussiness.bond.creditmarket.CreditWelmeVanComponentView
import windinfo.android.bussiness.bond.creditmarket.CreditWelmeVanTitleView
import windinfo.android.bussiness.home.base.RemoteComponentUtils

/**
 * The bond market's action keys, from the app's start: a home card's "more" link hands its key to
 * the bond module's jump handler (JumpRouter, found as a jn.JumpHandler), which opens its page
 * directly or through the function-id jump factories that the start loads.
 */
@RunWith(RobolectricTestRunner::class)
class BondMarketJumpsTest {

    @Before
    fun agreedAndLoggedIn() {
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY)
        TestSession.open()
        var tries = 0
        while (tries++ < 100 && JumpInterceptors.jumpFactories.isEmpty()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun started(page: Class<out Activity>): Intent? {
        var found: Intent? = null
        while (true) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return found
            if (next.component?.className == page.name) found = next
        }
    }

    private fun clickMore(title: CreditWelmeVanTitleView) {
        title.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The credit bond card (home card 64): the ask deviation's "more" opens the abnormal trades page
     * on its ask tab (function 922603250033, tab 3), the regional spread's "more" the spreads page.
     */
    @Test
    fun creditCardMoreLinksOpenTheAbnormalTradesTabAndTheRegionalSpreads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = RemoteComponentUtils.createView("64", activity, null) as CreditWelmeVanComponentView
        activity.setContentView(card)

        clickMore(card.bidAskView.titleViewAsk)
        val abnormal = started(BondTransaction2Activity::class.java)
        assertNotNull("the abnormal trades page is opened", abnormal)
        assertEquals(3, abnormal!!.getIntExtra("tabIndex", -1))

        clickMore(card.indexAndSpreadView.titleViewRegion)
        val spreads = started(BondCreditRegionSpreadActivity::class.java)
        assertNotNull("the regional spreads page is opened", spreads)
        val page = Robolectric.buildActivity(BondCreditRegionSpreadActivity::class.java, spreads).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("区域利差", page.navigationBar.getTitleView().text.toString())
    }
}
