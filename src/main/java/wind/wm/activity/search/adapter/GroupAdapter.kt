/*
 * Lists search results grouped into titled sections, each shown as one row that holds its own
 * nested list. A row's inner WMSearchTypeAdapter is created once with the view holder and stored
 * as a view tag. Each bind fetches that adapter back and feeds it the group's items instead of
 * building a new one. When a group has more than three items a more view is shown, and tapping it
 * opens WMSearchSingleMoreListActivity with that group's full item list. Each method logs any
 * Throwable and returns a default.
 */
package wind.wm.activity.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import databinding.GroupItemBinding
import app.res.ResourceIds
import wind.wm.activity.search.SearchGroup
import wind.wm.activity.search.WMSearchSingleMoreListActivity

class GroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Sections in display order, replaced wholesale by setData.
     */
    private val groups = mutableListOf<SearchGroup>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        try {
            return createGroupViewHolder(parent, viewType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchGroupAdapter", e)
            return null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            bindGroup(holder as GroupViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchGroupAdapter", e)
        }
    }

    override fun getItemCount(): Int {
        try {
            return groups.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchGroupAdapter", e)
            return 0
        }
    }

    fun setData(data: List<SearchGroup>) {
        try {
            groups.clear()
            groups.addAll(data)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchGroupAdapter", e)
        }
    }

    /**
     * Builds the row and its inner list together. Nested scrolling is turned off so the inner list
     * leaves scrolling to the outer one. setShowAll(false) is applied once per holder, not on each
     * bind.
     */
    fun createGroupViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder? {
        try {
            val binding = GroupItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(parent.context)
            binding.recyclerView.isNestedScrollingEnabled = false
            val typeAdapter = WMSearchTypeAdapter(parent.context)
            typeAdapter.setShowAll(false)
            binding.recyclerView.adapter = typeAdapter
            // Keep the inner adapter on the view so binding can reuse it
            binding.recyclerView.setTag(ResourceIds.list_adapter, typeAdapter)
            return GroupViewHolder(
                binding
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchGroupAdapter", e)
            return null
        }
    }

    /**
     * Relies on the adapter tag set in createGroupViewHolder. Example: a group with 4 items shows
     * the more view and a group with 3 hides it. The click listener is replaced on every bind, so
     * a recycled row opens the group it currently shows.
     */
    fun bindGroup(holder: GroupViewHolder, position: Int) {
        try {
            val group = groups[position]
            holder.binding.titleText.text = group.title
            val adapter = holder.binding.recyclerView.getTag(ResourceIds.list_adapter) as WMSearchTypeAdapter
            adapter.setData(group.items)
            holder.binding.moreView.visibility = if (group.items.size > 3) View.VISIBLE else View.GONE
            holder.binding.moreView.setOnClickListener {
                openMoreList(holder, group, it)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchGroupAdapter", e)
        }
    }

    /**
     * Launches the more list with the row's own context and the group's complete item list.
     */
    private fun openMoreList(
        holder: GroupViewHolder,
        group: SearchGroup,
        view: View
    ) {
        try {
            WMSearchSingleMoreListActivity.moreListLauncher.launch(
                holder.binding.root.context, group.items
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchGroupAdapter", e)
        }
    }

    /**
     * Exposes the binding so bindGroup can reach the title, the inner list and the more view.
     */
    class GroupViewHolder(val binding: GroupItemBinding) : RecyclerView.ViewHolder(binding.root)
}
