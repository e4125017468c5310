package wind.android.f9.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selmetix.base.BaseFragment
import com.selmetix.f5.bottom.adapter.F5HolderMainAdapter
import com.selmetix.f5.bottom.business.GroupReportService
import com.selmetix.log.log1.Logger

/**
 * The commodity futures page of a variety's F9 menu (res/xml/f9_xml_menu_goods_*): the members'
 * holding ranking of the contract ("realWindcode", else "windcode") in F5HolderMainAdapter's futures
 * view, a page per holding kind (GroupReportService), picked by the kinds' row above it. This build's
 * host: the first commit has the pager but no page that shows it.
 */
class FuturesHoldingFragment : BaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            hideNavigationBar(true)
            val intent = activity?.intent
            val code = intent?.getStringExtra("realWindcode") ?: intent?.getStringExtra("windcode").orEmpty()
            val page = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
            val kinds = LinearLayout(requireContext())
            val pager = ViewPager2(requireContext()).apply { id = View.generateViewId() }
            pager.adapter = F5HolderMainAdapter(requireActivity()).apply { setConfig(code, false) }
            listOf(GroupReportService.firstTabType(), GroupReportService.secondTabType(),
                GroupReportService.thirdTabType(), GroupReportService.fourthTabType()).forEachIndexed { index, kind ->
                kinds.addView(TextView(requireContext()).apply {
                    text = kind
                    setPadding(16, 16, 16, 16)
                    setOnClickListener { pager.currentItem = index }
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            page.addView(kinds)
            page.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            setContentView(page)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FuturesHoldingFragment", e)
        }
    }
}
