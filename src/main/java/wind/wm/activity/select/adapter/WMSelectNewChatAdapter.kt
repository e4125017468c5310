/*
 * Feeds a RecyclerView a list of users grouped under initial-letter headers and answers the
 * section queries of SectionAdapter. setData copies the list and records, for each distinct
 * upper-cased first letter of pinyinOfName, the first position where that letter appears, then
 * redraws everything. bindItem, getSectionForPosition and getPositionForSection read that position
 * map, and getSections reads the letter set, so their answers only match the rows after setData
 * has run.
 */
package wind.wm.activity.select.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import section.SectionAdapter
import databinding.ItemSendCardBinding
import wind.wm.extensions.toUpperFirstLetter
import wind.wm.manager.WMDataCenter
import wind.wm.model.UserModel
import wind.wm.widget.BindingViewHolder

class WMSelectNewChatAdapter(val context: Context) :SectionAdapter() {

    val data = mutableListOf<UserModel>()
    /**
     * Maps the position where a letter first appears to that letter, so only rows that start a
     * section have entries. setData inserts the keys in ascending order.
     */
    private val letterPositions = mutableMapOf<Int, String>()
    /**
     * Letters in order of first appearance. It detects repeats in setData and is returned as the
     * section list.
     */
    private val letters = mutableSetOf<String>()
    val selectedUsers: MutableSet<UserModel> = mutableSetOf()

    override fun getSections(): List<String> {
        return letters.toList()
    }

    override fun getSectionForPosition(position: Int): String? {
        // Letter of the last section header at or before the position
        var sectionStart = 0
        // Relies on the keys coming out in ascending order. Example: headers {0:"A", 3:"B"}.
        // Position 2 stops at key 3 and returns "A", while position 4 finishes the loop and
        // returns "B". With no headers it returns "".
        for (entry in letterPositions.entries) {
            if (entry.key > position) {
                return letterPositions[sectionStart]?:""
            }
            sectionStart = entry.key
        }
        return letterPositions[sectionStart]?:""
    }

    override fun getPositionForSection(section: String): Int {
        // Returns the first row of the letter, or -1 if no row has it.
        return letterPositions.entries.find {
            it.value == section
        }?.key?:-1
    }

    fun createItemView(group: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ItemSendCardBinding.inflate(LayoutInflater.from(context), group, false)
        binding.letterBg.tag = "letterBg"
        return BindingViewHolder(binding)
    }

    fun bindItem(holder: BindingViewHolder, position: Int) {
        // The cast assumes the holder came from createItemView.
        val binding = holder.binding as ItemSendCardBinding

        // A position past the end leaves the holder as it was.
        val item = data.getOrNull(position)?:return

        // Only the first row of a letter shows the header, and that row drops the divider.
        if (letterPositions[position] != null) {
            binding.letterLayout.visibility = View.VISIBLE
            binding.letterTv.text = letterPositions[position]
            binding.divider.visibility = View.GONE
        } else {
            binding.letterLayout.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
        }
        // For example, name "Li" with companyName "X" shows "Li[X]".
        binding.nameTv.text = if (!item.companyName.isNullOrEmpty()) {
            "${item.name}[${item.companyName}]"
        }else{
            item.name
        }
        binding.avatarView.loadAvatar(item.imUserId,context, WMDataCenter.instance.getUserStatus(item.imUserId))
        binding.checkView.isSelected = item.selected
        // Disabled users get an inactive check view at half opacity.
        binding.checkView.isEnabled = !item.disable
        binding.checkView.alpha = if (item.disable) 0.5f else 1f
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<UserModel>) {
        data.clear()
        data.addAll(list)

        letterPositions.clear()
        letters.clear()
        // Remember the first position of each initial letter
        for ((index, item) in data.withIndex()) {
            // A row whose letter is null gets no header, so getSectionForPosition reports the
            // previous section for it.
            val letter = item.pinyinOfName.toUpperFirstLetter()
            letter?.let {
                // add returns false for a repeated letter, so only its first index is kept. For
                // example, A, A, B gives {0:"A", 2:"B"}.
                if (letters.add(it)) {
                    letterPositions[index] = it
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemView(group, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }
}
