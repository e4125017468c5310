/*
 * Shows group members in a list capped at ten items, followed by an add-member item and, for the
 * creator role, a remove-member item. setMembers must be called first: it stores the list and
 * role, recomputes the item count and redraws every row. Binding picks each position's kind from
 * its distance to the end, so the action items fill the last one or two slots and members fill the
 * rest.
 */
package app.chat.members

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import com.selmetix.log.log1.Logger
import databinding.MemberItemBinding
import wind.wm.model.GroupMemberModel
import wind.wm.model.GroupRole
import wind.wm.util.ResourceUtils2
import wind.wm.widget.BindingViewHolder
import wind.wm.widget.WMAvatarView

class MultipleMembersAdapter(
    val context: Context,
    val listener: MemberActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Holds every member passed to setMembers, not only the shown ones; add-member clicks report
     * all of their ids.
     */
    private val members = mutableListOf<GroupMemberModel>()
    /**
     * Only setMembers assigns this; binding before it is called throws, and the catch block logs
     * the error.
     */
    private lateinit var role: GroupRole
    /**
     * Visible items including action items, never more than 10; recomputed each time setMembers
     * runs.
     */
    private var itemCount = 0

    interface MemberActionListener {
        fun onMemberClick(model: GroupMemberModel)
        fun onAddMembers(list:List<Int>)
        fun onRemoveClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            else -> createMemberViewHolder(parent, viewType)
        }
    }

    fun createMemberViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val bd = MemberItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(bd)
    }

    override fun getItemCount(): Int = itemCount

    /**
     * Action positions are checked first and return early; any other position is used as an index
     * into members.
     */
    fun doWithHolder(holder: BindingViewHolder, position: Int) {
        try {
            val binding = holder.getViewBinding() as MemberItemBinding
            /** 成员之后：群主显示“添加成员”和“移除成员”，其他角色只显示“添加成员”；列表最多显示10项 */

            when (role) {
                GroupRole.CREATE -> {
                    // Creator with 5 members: itemCount is 7, so position 6 is remove and position
                    // 5 is add.
                    if (position == itemCount - 1) { // 移除成员
                        binding.headIv.setDrawableImage(ResourceUtils2.getDrawable(context, DrawableIds.wm_chat_member_remove_icon), context)
                        holder.itemView.setOnClickListener {
                            listener.onRemoveClick()
                        }
                        // Cleared because a recycled holder may still show a previous member's
                        // name.
                        binding.nameTv.text = ""
                        return
                    } else if(position == itemCount - 2){ // 添加成员
                        binding.headIv.setDrawableImage(ResourceUtils2.getDrawable(context, DrawableIds.wm_chat_member_add_icon), context)
                        holder.itemView.setOnClickListener {
                            listener.onAddMembers(members.map { it.imUserId })
                        }
                        binding.nameTv.text = ""
                        return
                    }
                }
                else -> {
                    // Other roles with 3 members: itemCount is 4 and position 3 is add; with 15
                    // members only positions 0 to 8 show members.
                    if (position == itemCount - 1) { // 添加成员
                        binding.headIv.setDrawableImage(ResourceUtils2.getDrawable(context, DrawableIds.wm_chat_member_add_icon), context)
                        holder.itemView.setOnClickListener {
                            listener.onAddMembers(members.map { it.imUserId })
                        }
                        binding.nameTv.text = ""
                        return
                    }
                }
            }
            // 普通成员
            val memberModel = members.getOrNull(position)
            if(memberModel != null) {
                binding.headIv.loadAvatar(memberModel.imUserId, context) // 头像
                binding.nameTv.text = memberModel.name // 昵称
                holder.itemView.setOnClickListener {
                    listener.onMemberClick(memberModel)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.adapter.MultipleMembersHAdapter", e)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder is built by createMemberViewHolder.
        return doWithHolder(holder as BindingViewHolder, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMembers(list: List<GroupMemberModel>, role: GroupRole) {
        try {
            members.clear()
            members.addAll(list)
            this.role = role
            updateItemCount()
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.adapter.MultipleMembersHAdapter", e)
        }
    }

    private fun updateItemCount() {
        try {
            // Creator: under 8 members shows all of them plus two actions, otherwise 8 plus two,
            // so 12 members gives 10 items. Other roles: under 10 shows all plus one, otherwise 9
            // plus one.
            itemCount = when (role) {
                GroupRole.CREATE -> {
                    (if (members.size < 8) members.size + 2 else 10)
                }
                else -> {
                    (if (members.size < 10) members.size + 1 else 10)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.adapter.MultipleMembersHAdapter", e)
        }
    }

}
