package wind.android.org.org.business.announce

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.log.log1.Logger
import f5api.F5NewsHandler
import lh.ServiceLocator
import mh.AxisTextLabels
import ralrator.RalraTorManager
import ui.wui.recyclerview.WindRefreshRecyclerView
import ui.wui.recyclerview.adapter.BaseListBinderAdapter
import windinfo.android.brimelin.R

/**
 * A news page of the watch list: the items (announcements, events, ...) about the securities of
 * the current watch-list group. A subclass sets up the list in initInfoManager (its requester,
 * list view and rows, through the news lists' service); the page then asks for the group's items
 * (the "windCodes" parameter: the group's codes joined by commas), again whenever the group's
 * securities change, and shows "no data" while the list is empty. A tap on an announcement opens
 * it among the list's announcements.
 */
abstract class AnnounceListFragment : Fragment(), AxisTextLabels.Listener {

    class LayoutBinding(val root: FrameLayout, val listView: WindRefreshRecyclerView, val emptyView: TextView)

    var layoutBinding: LayoutBinding? = null
    var infoListApi: AxisTextLabels? = null
    private var windCodes: String? = null

    abstract fun initInfoManager()

    /** Shows the announcements among the list's items, each a row of its title and time. */
    fun initAnnounceGroup() {
        infoListApi?.setItemBuilder { adapter ->
            adapter.addItemBinder(NewsTitleModel::class.java, object : BaseListBinderAdapter.TwoLineItemBinder<NewsTitleModel>() {
                override fun title(item: NewsTitleModel): CharSequence? = item.title

                override fun details(item: NewsTitleModel): CharSequence? = item.newsTime
            }, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val binding = LayoutBinding(FrameLayout(context), WindRefreshRecyclerView(context), TextView(context).apply {
            gravity = Gravity.CENTER
            setText(R.string.no_data)
        })
        binding.root.addView(binding.listView)
        binding.root.addView(binding.emptyView)
        layoutBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInfoManager()
        val binding = layoutBinding ?: return
        binding.listView.recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binding.emptyView.visibility = if (binding.listView.recyclerView.adapter?.itemCount == 0) View.VISIBLE else View.GONE
            }
        })
        val watchlist = RalraTorManager.getInstance()
        requestFor(watchlist.getWindCodes(watchlist.selfChild.elements))
        watchlist.childListLiveData.observe(viewLifecycleOwner) { state ->
            state?.data?.let { requestFor(watchlist.getWindCodes(it.elements)) }
        }
    }

    private fun requestFor(codes: String) {
        if (codes == windCodes) return
        windCodes = codes
        infoListApi?.request(layoutBinding?.listView, mapOf(PARAM_WIND_CODES to codes))
    }

    override fun onItemClick(items: List<Any?>, position: Int) {
        try {
            val item = items.getOrNull(position) as? NewsTitleModel ?: return
            val announcements = items.filterIsInstance<NewsTitleModel>()
            ServiceLocator.get(F5NewsHandler::class.java)?.showNewsList(announcements, announcements.indexOf(item))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(AnnounceListFragment::class.java.name, e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
        windCodes = null
    }

    companion object {
        const val PARAM_WIND_CODES = "windCodes"
    }
}
