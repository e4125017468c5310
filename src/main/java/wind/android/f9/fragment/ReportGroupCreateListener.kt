package wind.android.f9.fragment

import android.view.View
import ui.wui.groupreport.WindGroupMultiBuilder
import ui.wui.report.model.ReportGroup

/**
 * Set on a group's title (ReportGroup.onCreateListener): once the title is made, the page keeps
 * the title of the part at the top of the group's list in view while the part scrolls
 * (ConfigBaseFragment.supportSticky), once per list.
 */
class ReportGroupCreateListener(
    private val builder: WindGroupMultiBuilder,
    private val page: ConfigBaseFragment
) : ReportGroup.OnCreateListener {
    private var stickyAdded = false

    override fun onCreate(group: ReportGroup, titleView: View) {
        val list = builder.recyclerView ?: return
        if (!stickyAdded && page.isAdded) {
            stickyAdded = true
            // Posted: a list takes no new decoration while it lays its rows out.
            list.post { page.supportSticky(list) }
        }
    }
}
