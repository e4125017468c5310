/*
 * Screen that hosts the performance projection fragment. It sets the layout and title, shows the
 * right navigation item and reads the forecastType extra from the launching intent.
 */
package windinfo.android.bussiness.performance_projection

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.selmetix.base.config.appelt.AppeltActivity

import app.config.ResourceUtils2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

@Route(path = "/windinfo/PerformanceProjection")
class PerformanceProjectionActivity : AppeltActivity() {


	/**
	 * Stays empty when the intent has no forecastType extra.
	 */
	var forecastType = ""



	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(LayoutRes2.activity_wind_performance_projection)
		setNavigationTitle(ResourceUtils2.getString(StringRes2.performance_projection))
		setRightNavVisible(true)
		forecastType = intent.getStringExtra("forecastType") ?: ""
		// The fragment is added only on first creation, because after recreation the fragment
		// manager restores the existing fragment and adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction()?.apply {
				add(
						ViewIds.container,
						PerformanceProjectionFragment()
				)
			}?.commit()
		}
	}
}
