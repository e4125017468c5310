/*
 * Lists users to send as a card, grouped under letter headers, and hands the clicked UserModel to
 * the callback. setData must run first: it copies the users and records the position of the first
 * card for each letter. bindCard shows a header at those positions and a divider elsewhere. The
 * three SectionAdapter letter lookups all answer from letterIndex, mapping positions to letters
 * and letters back to positions.
 */
package app.select.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSendCardBinding
import section.SectionAdapter
import wind.wm.extensions.toUpperFirstLetter
import wind.wm.manager.WMDataCenter
import wind.wm.model.UserModel
import wind.wm.widget.BindingViewHolder

/**
 *  发送名片适配器
 */
class WMSendCardAdapter constructor(
    val context: Context,
    private val onCardClick: (UserModel) -> Unit
) : SectionAdapter() {

    /**
     * 数据
     */
    private val cards: MutableList<UserModel> = mutableListOf()

    /**
     * 字母在列表中的索引
     */
    private val letterIndex: MutableMap<Int, String> = LinkedHashMap()

    /**
     * 该列表包含的所有字母
     */
    private val letters: MutableSet<String> = LinkedHashSet()

    /**
     * 设置列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<UserModel>) {
        cards.clear()
        cards.addAll(list)
        letterIndex.clear()
        letters.clear()
        // Only the first card yielding a letter opens a section. For example, letters A, A, B, A
        // give {0:A, 2:B} and no header at position 3, so sections are contiguous only if callers
        // pass cards ordered by that letter. A null letter adds nothing.
        cards.forEachIndexed { i, card ->
            card.pinyinOfName
                .toUpperFirstLetter()
                ?.let { letter ->
                    if (letters.add(letter)) letterIndex[i] = letter
                }
        }

        notifyDataSetChanged()
    }

    fun bindCard(holder: BindingViewHolder, position: Int) {
        val binding = holder.getBinding<ItemSendCardBinding>()
        // getOrNull leaves the row unbound instead of throwing when position is past the end.
        val card = cards.getOrNull(position)

        if (card != null) {
            // The header replaces the divider at a section start, so each row shows exactly one
            // separator.
            val letter = letterIndex[position]
            if (letter != null) {
                binding.letterLayout.visibility = View.VISIBLE
                binding.letterTv.text = letterIndex[position]
                binding.dividerView.visibility = View.GONE
            } else {
                binding.letterLayout.visibility = View.GONE
                binding.dividerView.visibility = View.VISIBLE
            }

            binding.nameTv.text = if (card.companyName.isNullOrEmpty()) {
                card.name
            } else {
                "${card.name}[${card.companyName}]"
            }

            // Status is read from WMDataCenter at bind time, so a change appears only when the row
            // is rebound.
            binding.avatarView.setAvatar(
                card.imUserId,
                context,
                WMDataCenter.getUserStatus(card.imUserId)
            )

            // The selection state is kept in sync even though onCreateViewHolder hides this icon.
            binding.selectIv.isSelected = card.selected
            binding.itemLayout.setOnClickListener {
                onCardClick(card)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSendCardBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.selectIv.visibility = View.GONE
        binding.letterBg.tag = "letterBg"
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCard(holder as BindingViewHolder, position)
    }

    /**
     * 查找第一个起始位置大于 position 的分组，返回其前一个分组的字母；没有则返回最后一个分组的字母
     */
    override fun getLetterForPosition(position: Int): String {
        var sectionStart = 0
        // Entries run in ascending position order because setData inserts them by index. With
        // {0:A, 2:B, 5:C}, position 3 stops at 5 and returns B. Any position in the last section,
        // such as 6, returns C.
        letterIndex.forEach { (index, _) ->
            if (index > position) {
                // If no card at position 0 has a letter, positions before the first section look
                // up key 0, find nothing and return an empty string.
                return letterIndex[sectionStart] ?: ""
            }
            sectionStart = index
        }

        // Reached for positions in the last section, or when the map is empty, which gives an
        // empty string.
        return letterIndex[sectionStart] ?: ""
    }

    /**
     * Letters come back in first-appearance order, matching the header order.
     */
    override fun getLetters(): List<String> = letters.toList()

    /**
     * Each letter has at most one entry, so the match is its section start; -1 means no card
     * produced that letter.
     */
    override fun getPositionForLetter(letter: String): Int {
        letterIndex.forEach { (index, itemLetter) ->
            if (itemLetter == letter) {
                return index
            }
        }

        return -1
    }

    companion object
}
