/*
 * Full-screen host activity reached through the route path below. It sets the fullscreen window
 * flag, inflates its layout, makes the back button finish the activity, hides the navigation bar
 * and puts FundSizeChangeDetailsFragment into the container. Exceptions during setup are logged,
 * not rethrown.
 */
package windinfo.android.bussiness.stockFundMarket

import android.os.Bundle
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.selmetix.base.config.appelt.AppeltActivity
import com.selmetix.log.log1.Logger
import app.ids.ViewIds
import databinding.ActivityFundSizeChangeDetailsBinding

@Route(path = "/windinfo/fundSizeChangeDetails")
class FundSizeChangeDetailsActivity : AppeltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            // Set before setContentView, so the layout is first laid out without the status bar.
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

            var mbinding = ActivityFundSizeChangeDetailsBinding.inflate(layoutInflater)
            setContentView(mbinding.root)

            mbinding.backButton.setOnClickListener {
                finish()
            }

            hideNavigationBar(true)

            val fragment = FundSizeChangeDetailsFragment()
            // commitAllowingStateLoss does not throw if state was already saved, at the cost that
            // this transaction may not survive a restore. Each onCreate replaces the container
            // with a new fragment.
            supportFragmentManager.beginTransaction().replace(ViewIds.frag_container, fragment).setCustomAnimations(0,0).commitAllowingStateLoss()


        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockFundMarket.FundSizeChangeDetailsActivity", t)
        }
    }
}
