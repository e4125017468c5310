/*
 * Draws the "all" overview of an industry group: a title, share and download actions, and a list
 * of label keys. It uses the same activity-scoped IndustryViewModel as the hosting activity, so
 * the group that the activity loaded is visible here. A progress indicator is shown before the
 * label map is requested, and it is hidden once an emission has updated the list and title. The
 * label list prefers a matching locally stored group's label map, and otherwise falls back to the
 * group's own labels.
 */
package windinfo.android.bussiness.industrial

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import com.selmetix.init.config.CommonValue
import com.selmetix.init.config.UIScreen
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.Logger
import label.IndustryMainAdapter
import windinfo.android.bussiness.f5.tools.QuickShareUtils
import windinfo.android.bussiness.industrial.viewmodel.IndustryGroupRepository
import windinfo.android.bussiness.industrial.viewmodel.IndustryViewModel
import windinfo.android.common.BaseFragment4WinfInfo

class IndustryMainFragment : BaseFragment4WinfInfo() {
    private var recyclerView: RecyclerView? = null
    private var adapter: IndustryMainAdapter? = null
    private var titleView: TextView? = null
    private var shareView: TextView? = null
    private var downloadView: TextView? = null
    private var viewModel: IndustryViewModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            hideNavigationBar(true)
            activity?.let { activity ->
                setContentView(LayoutRes2.layout_industry_main)
                // In the white style the left and right views get a black background
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
                    view?.findViewById<View>(ViewIds.left)?.setBackgroundColor(-0x1000000)
                    view?.findViewById<View>(ViewIds.right)?.setBackgroundColor(-0x1000000)
                }

                titleView = view?.findViewById(ViewIds.text)
                downloadView = view?.findViewById(ViewIds.download)
                shareView = view?.findViewById(ViewIds.share)
                recyclerView = view?.findViewById(ViewIds.recyclerView)

                recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                adapter = IndustryMainAdapter(activity)
                recyclerView?.adapter = adapter

                // Must be set before observeData runs, since every ViewModel access there is
                // null-safe and would silently do nothing.
                viewModel = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())[IndustryViewModel::class.java]
                shareView?.setOnClickListener {
                    try {
                        // Routes with the same id that IndustryDetailActivity passes to
                        // setFunctionId.
                        JumpRouter.RouteBuilder.jump(context, "922603250106")
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.IndustryMainFragment", e)
                    }
                }
                downloadView?.setOnClickListener {
                    try {
                        QuickShareUtils(activity).shareQrCode(activity)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.IndustryMainFragment", e)
                    }
                }
                // Run last so the adapter, title view and ViewModel it uses already exist.
                observeData(activity)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.IndustryMainFragment", e)
        }

    }

    fun observeData(
        fragmentActivity: FragmentActivity,
    ) {
        try {
            showProgressMum()
            viewModel?.getLabelMapData()?.let {
                // Observed with the activity as lifecycle owner, so the observer stays registered
                // until the activity is destroyed, not only while this fragment's view exists.
                it.observe(fragmentActivity) { map ->
                    try {
                        // Reads the group the activity already loaded; the label map emission
                        // itself is only used as a trigger.
                        val chanItem = viewModel?.getGroupData()?.value
                        val categoryIds = chanItem
                        val local = IndustryGroupRepository.getInstance().getGroups().firstOrNull { it.getId() == categoryIds?.getId() }
                        // A local group with a non-empty label map wins: its map replaces the
                        // ViewModel's map, and its keys become the rows in map iteration order.
                        if (local != null && !local.getLabelMap().isNullOrEmpty()) {
                            viewModel?.setLabelMap(local.getLabelMap())
                            adapter?.updateData(local.getLabelMap().keys.toList())
                        } else {
                            // With no local match and no loaded group, this emission leaves the
                            // list, title and progress indicator unchanged.
                            if (categoryIds == null) return@observe
                            adapter?.updateData(categoryIds.getLabels())
                        }

                        // Caps the title at the screen width minus 40 dp.
                        titleView?.setMaxWidth(UIScreen.getScreenWidth(context) - NumberUtils2.dp2px(40f))
                        titleView?.text = String.format(ResourceUtils2.getString(StringRes2.perspetive_view), viewModel?.getGroupData()?.value?.getName())
                        hideProgressMum()
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.IndustryMainFragment", e)
                    }
                }
            }

            // Requested only after the observer is attached, so the result is delivered to it.
            viewModel?.requestLabelMap()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.IndustryMainFragment", e)
        }
    }
}
