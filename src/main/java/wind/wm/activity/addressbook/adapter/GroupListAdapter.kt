/*
 * Shows groups under first-letter section headers, followed by one footer row, and answers
 * section-index queries through the SectionAdapter overrides. setData stores the full list and
 * reapplies the saved keyword through filter. filter rebuilds the visible groups, the letters set
 * and the letterPositions map, then refreshes the list. Positions below groups.size are group rows
 * and the last position is the footer. Every method catches any Throwable, logs it under the class
 * name and returns a fallback.
 */
package wind.wm.activity.addressbook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import databinding.FooterBinding
import databinding.ItemBinding
import adapter.SectionAdapter
import java.util.Locale
import wind.wm.extensions.toUpperFirstLetter
import wind.wm.model.GroupModel
import wind.wm.widget.BindingViewHolder

class GroupListAdapter(val context: Context) : SectionAdapter() {

    companion object {
    }

    private val allGroups = mutableListOf<GroupModel>()
    /**
     * Holds the filtered rows actually shown; adapter position i maps to groups[i] for every row
     * except the footer.
     */
    private val groups = mutableListOf<GroupModel>()

    val data: List<GroupModel> get() = groups

    private var keyword = ""

    /**
     * Gets an entry only at the first index where each letter occurs. filter inserts keys in
     * ascending index order, so iteration is ascending, which getSectionForPosition relies on.
     */
    private val letterPositions = mutableMapOf<Int, String>() // 第i个字母是谁
    /**
     * Records letters that already have a header, in first-appearance order, which is the order
     * getSections returns.
     */
    private val letters = mutableSetOf<String>()
    /**
     * Returns the first row index whose header matches the letter, or -1 if no row has it; an
     * exception returns 0 instead.
     */
    override fun getPositionForSection(letter: String): Int {
        try {
            letterPositions.forEach {
                if (it.value == letter)
                    return it.key
            }
            return -1
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.GroupListAdapter", e)
            return 0
        }
    }

    override fun getSections(): List<String>? {
        try {
            return letters.toList()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.GroupListAdapter", e)
            return null
        }
    }

    private var footerText = ""
    /**
     * One position beyond groups is always reserved for the footer, so an empty filter result
     * still counts 1.
     */
    override fun getItemCount(): Int {
        try {
            return groups.size + 1 //+可能已加入页面文字
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.GroupListAdapter", e)
            return 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        try {
            return createItemViewHolder(parent, viewType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.GroupListAdapter", e)
            return null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            bindItem(holder as BindingViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.GroupListAdapter", e)
        }
    }

    override fun getItemViewType(position: Int): Int {
        try {
            // the last item is the footer
            return if (position == getItemCount() - 1) 1 else 0
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.GroupListAdapter", e)
            return 0
        }
    }

    /**
     * Returns the letter of the last header at or before position. With headers "A" at 0 and "B"
     * at 3, position 2 stops at key 3 and returns "A". Position 4 ends the loop with lastKey 3 and
     * returns "B". With no headers it returns "".
     */
    override fun getSectionForPosition(position: Int): String? {
        try {
            var lastKey = 0
            letterPositions.entries.forEach { entry ->
                if (entry.key > position) {
                    return letterPositions[lastKey] ?: ""
                }
                lastKey = entry.key
            }
            return letterPositions[lastKey] ?: ""
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.GroupListAdapter", e)
            return null
        }
    }


    fun bindItem(holder: BindingViewHolder, position: Int) {
        try {
            if (holder.binding is FooterBinding) {
                (holder.binding as FooterBinding).footerTv.text = footerText
                return
            }
            // Bindings that aren't ItemBinding, and positions past the end of groups, leave the
            // holder untouched.
            val b = (holder.binding as? ItemBinding) ?: return
            val group = groups.getOrNull(position) ?: return
            b.extraView.visibility = View.GONE
            // Both branches set visibility because recycled holders keep the previous row's state.
            // Header rows hide the divider since the letter bar already separates them.
            if (letterPositions[position] != null) {
                b.letterLayout.visibility = View.VISIBLE
                b.letterTv.text = letterPositions[position]
                b.divider.visibility = View.GONE
            } else {
                b.letterLayout.visibility = View.GONE
                b.divider.visibility = View.VISIBLE
            }
            b.nameTv.text = group.name
            b.avatarIv.loadAvatar(group.groupId, context)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.GroupListAdapter", e)
        }
    }


    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder? {
        try {
            if (viewType == 1) {
                return BindingViewHolder(FooterBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            val b = ItemBinding.inflate(LayoutInflater.from(context), parent, false).also {
                it.letterBg.setTag("letterBg")
            }

            return BindingViewHolder(b)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.GroupListAdapter", e)
            return null
        }
    }

    /**
     * Matching is a case-insensitive substring test on the name, the full pinyin and the
     * first-letter pinyin. An empty keyword matches every group, because every string contains "".
     */
    fun filter(keyword: String) {
        try {
            this.keyword = keyword
            letterPositions.clear()
            letters.clear()
            groups.clear()
            this.groups.addAll(allGroups.filter {
                it.name.uppercase(Locale.ROOT).contains(keyword.uppercase(Locale.ROOT)) ||
                        it.originalPinyinOfName?.uppercase(Locale.ROOT)?.contains(keyword.uppercase(Locale.ROOT)) == true ||
                        it.originalFirstPinyinOfName?.uppercase(Locale.ROOT)
                            ?.contains(keyword.uppercase(Locale.ROOT)) == true
            })
            // A group whose desc yields no letter gets no header. Only the first group for each
            // letter gets one, so if that letter reappears further down, no second header is
            // shown.
            this.groups.forEachIndexed { index, group ->
                val letter: String =
                    group.desc.toUpperFirstLetter() ?: return@forEachIndexed
                if (letters.add(letter)) {
                    letterPositions[index] = letter
                }
            }
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.GroupListAdapter", e)
        }
    }

    fun setFooterText(text: String) {
        try {
            footerText = text
            // Refreshes only the footer, which is always at the last position.
            notifyItemChanged(getItemCount() - 1)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.GroupListAdapter", e)
        }
    }


    fun setData(list: List<GroupModel>) {
        try {
            allGroups.clear()
            allGroups.addAll(list)
            filter(keyword)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.GroupListAdapter", e)
        }
    }


}
