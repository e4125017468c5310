package windinfo.android.bussiness.index_institute_detail.appelt

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.selmetix.base.config.appelt.AppeltActivity
import app.config.ResourceUtils2
import windinfo.android.brimelin.R
import windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView
import windinfo.android.bussiness.index_institute_detail.appelt.view.IndexInstituteAbstractItemView
import windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView
import windinfo.android.bussiness.index_institute_detail.appelt.view.ReportRankingView

/**
 * The index institute page (function 922605800001, route /windinfo/indexInstituteDetail): its
 * items (IndexInstituteAbstractItemView) one under another in a scrolling column; each is told when
 * the page shows (onVisible: it loads and subscribes) and hides (onInVisible). The item views
 * hold their view models in this page (viewModelStore).
 */
@Route(path = "/windinfo/indexInstituteDetail")
class IndexInstituteDetailActivity : AppeltActivity() {
    val items = ArrayList<IndexInstituteAbstractItemView>()
    private lateinit var column: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFunctionId("922605800001")
        setNavigationTitle(ResourceUtils2.getString(R.string.title_index_institute))
        column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        items.add(IndustryIndexView(this))
        items.add(ConceptDynamicsView(this))
        items.add(ReportRankingView(this))
        items.forEach {
            column.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val scroll = ScrollView(this)
        scroll.addView(column)
        setContentView(scroll)
    }

    override fun onResume() {
        super.onResume()
        // Posted, so the items have made their content (when first attached) before they load.
        column.post { items.forEach { it.onVisible() } }
    }

    override fun onPause() {
        items.forEach { it.onInVisible() }
        super.onPause()
    }
}
