package ae

import androidx.recyclerview.widget.RecyclerView
import f5.databinding.ChatGroupInfoBinding

/**
 * Keeps the inflated ChatGroupInfoBinding, whose root serves as the item view.
 */
class F5BondReopeningListItemViewHolder(val binding: ChatGroupInfoBinding) : RecyclerView.ViewHolder(binding.root)
