package windinfo.android.bussiness.home.cba

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.config.ResourceUtils2
import app.ids.StringRes2
import com.selmetix.base.config.appelt.AppeltActivity
import com.selmetix.log.log1.Logger
import wind.android.f9.view.cloud.CloudLayoutParser
import wind.android.f9.view.cloud.CloudViewCreator
import wind.android.f9.view.cloud.CloudXmlModel

/**
 * An applet page whose body is a layout configuration (an xml resource, layoutResId): a `<layout>`
 * with `<view>` groups, each child element naming by its tag the class of a view to show
 * (made with its Context constructor, as CloudViewCreator makes the F9 cloud views); a child with
 * listView="true" is the list that the others head or foot. A page whose views can't be made shows
 * "no data".
 */
abstract class WindCommonInfoAppeltActivity : AppeltActivity() {

    /** The layout configuration of the page (an xml resource). */
    abstract val layoutResId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var body: View? = null
        try {
            val views = HashMap<String, View>()
            val layout = CloudViewCreator.createLayout(this, null, readModels(), views)
            if (layout != null && layout.childCount > 0) {
                body = layout
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.cba.WindCommonInfoAppeltActivity", e)
        }
        setContentView(body ?: TextView(this).apply {
            gravity = Gravity.CENTER
            text = ResourceUtils2.getString(StringRes2.no_data)
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        })
    }

    /** One model for each view element of the configuration, in order. */
    private fun readModels(): List<CloudXmlModel> =
        CloudLayoutParser.parseLayout(layoutResId, resources)?.viewDataList.orEmpty().flatMap { it.viewDataList }
}
