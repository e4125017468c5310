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
import org.xmlpull.v1.XmlPullParser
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
    private fun readModels(): List<CloudXmlModel> {
        val models = ArrayList<CloudXmlModel>()
        val parser = resources.getXml(layoutResId)
        try {
            var inView = false
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                val name = parser.name
                if (event == XmlPullParser.START_TAG) {
                    when {
                        name == "view" -> inView = true
                        inView && !name.isNullOrEmpty() -> models.add(CloudXmlModel().apply {
                            viewClass = name
                            id = parser.getAttributeValue(null, "id")
                            listView = parser.getAttributeBooleanValue(null, "listView", false)
                            header = parser.getAttributeBooleanValue(null, "header", false)
                        })
                    }
                } else if (event == XmlPullParser.END_TAG && name == "view") {
                    inView = false
                }
                event = parser.next()
            }
        } finally {
            parser.close()
        }
        return models
    }
}
