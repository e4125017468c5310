/*
 * Feeds a RecyclerView of group member tiles whose length and trailing buttons depend on the
 * viewer's GroupRole. setMembers replaces the list, stores the role and the two flags, recomputes
 * a cached count with updateItemCount and then refreshes the whole view; getItemCount only returns
 * that cache. bindMemberHolder reads the same count to decide whether a position is an invite
 * button, a remove button or a member tile, so the count rules and the binding rules must change
 * together. Clicks are forwarded to GroupMembersListener, and failures are caught and logged
 * rather than thrown.
 */
package app.chat.members

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.res.DrawableIds
import app.res.DrawableRes2
import app.res.StringRes2
import com.selmetix.log.log1.Logger
import databinding.MemberItemBinding
import wind.wm.model.GroupMemberModel
import wind.wm.model.GroupRole
import wind.wm.util.WMDrawableUtil
import wind.wm.widget.BindingViewHolder

/**
 * Has a single view type: onCreateViewHolder ignores viewType and always inflates
 * MemberItemBinding.
 */
class GroupMembersAdapter(
        val context: Context,
        val listener: GroupMembersListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list owned by the adapter; setMembers copies the caller's elements into it, so later
     * changes to the caller's list are not seen here.
     */
    private val members = mutableListOf<GroupMemberModel>()
    /**
     * lateinit: reading it before the first setMembers throws, which updateItemCount catches and
     * logs, leaving itemCount at 0 so nothing is bound.
     */
    private lateinit var role: GroupRole
    private var hideMemberList = false
    private var allowMemberInvite = false
    /**
     * Cached result of updateItemCount; it can be smaller than members.size because the row is
     * capped at 10 tiles.
     */
    private var itemCount = 0

    interface GroupMembersListener {
        fun onMemberClick(model: GroupMemberModel)
        fun onRemoveMembers()
        /**
         * Receives the imUserId of every member in the list, not only of the members shown as
         * tiles.
         */
        fun onInviteMembers(members: List<Int>)
    }

    fun setMembers(members: List<GroupMemberModel>, role: GroupRole, hideMemberList: Boolean, allowMemberInvite: Boolean) {
        try {
            this.members.clear()
            this.members.addAll(members)
            this.role = role
            this.hideMemberList = hideMemberList
            this.allowMemberInvite = allowMemberInvite
            // The count is recomputed before notifyDataSetChanged, since the RecyclerView asks
            // getItemCount during the refresh and would otherwise see the old value.
            updateItemCount()
            notifyDataSetChanged()
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.adapter.GroupMembersHAdapter", ex)
        }
    }

    fun updateItemCount() {
        try {
            // Creators and managers get their members plus an invite tile and a remove tile,
            // capped at 10: 5 members give 7 tiles (positions 0 to 4 members, 5 invite, 6 remove),
            // while 12 members give 10 tiles with only the first 8 members shown.
            val itemCount: Int = when (role) {
                GroupRole.CREATE, GroupRole.MANAGER -> {
                    if (members.size < 8) {
                        members.size + 2
                    } else {
                        10
                    }
                }
                GroupRole.NORMAL -> {
                    // With the list hidden, only creators and managers are counted, plus an invite
                    // tile when allowed; positions still index the full members list.
                    if (hideMemberList) {
                        val managers = members.count { member ->
                            return@count member.memberType == GroupRole.CREATE.roleValue || member.memberType == GroupRole.MANAGER.roleValue
                        }
                        if (managers < 10) {
                            managers + if (allowMemberInvite) 1 else 0
                        } else {
                            10
                        }
                    } else {
                        // Example: 4 members with invites allowed give 5 tiles, the invite at
                        // position 4; 10 or more members give 10 tiles, so with invites allowed
                        // only the first 9 members appear.
                        if (members.size < 10) {
                            members.size + if (allowMemberInvite) 1 else 0
                        } else {
                            10
                        }
                    }
                }
                // OTHER counts only creators and managers, with no button tiles, capped at 10.
                GroupRole.OTHER -> {
                    val managers = members.count { member ->
                        return@count member.memberType == GroupRole.CREATE.roleValue || member.memberType == GroupRole.MANAGER.roleValue
                    }
                    if (managers <= 10) {
                        managers
                    } else {
                        10
                    }
                }
            }
            this.itemCount = itemCount
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.adapter.GroupMembersHAdapter", ex)
        }
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createMemberHolder(parent, viewType)
    }

    fun createMemberHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        val binding = MemberItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast holds because createMemberHolder is the only holder factory in this
            // adapter.
            bindMemberHolder(holder as BindingViewHolder, position)
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.adapter.GroupMembersHAdapter", ex)
        }
    }

    fun bindMemberHolder(holder: BindingViewHolder, position: Int) {
        try {
            val binding = holder.getBinding<MemberItemBinding>()
            // Button slots are checked first and return early; only the remaining positions fall
            // through to the member binding below.
            when (role) {
                GroupRole.CREATE, GroupRole.MANAGER -> {
                    // The last slot is the remove button and the one before it the invite button,
                    // matching the +2 added in updateItemCount.
                    if (position == itemCount - 1) {
                        binding.headIv.setAvatarDrawable(
                                WMDrawableUtil.getDrawable(
                                        context,
                                        DrawableIds.wm_chat_member_remove_icon
                                ),
                                context
                        )
                        // Listeners are reassigned on every bind because holders are recycled
                        // between positions.
                        holder.itemView.setOnClickListener {
                            try {
                                listener.onRemoveMembers()
                            } catch (ex: Throwable) {
                                Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.adapter.GroupMembersHAdapter", ex)
                            }
                        }
                        // The name is blanked so a recycled tile does not keep a member's name
                        // under the button icon.
                        binding.nameTv.text = ""
                        return
                    }
                    if (position == itemCount - 2) {
                        binding.headIv.setAvatarDrawable(WMDrawableUtil.getDrawable(context, DrawableIds.wm_chat_member_add_icon), context)
                        holder.itemView.setOnClickListener {
                            try {
                                listener.onInviteMembers(members.map { it.imUserId })
                            } catch (ex: Throwable) {
                                Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.adapter.GroupMembersHAdapter", ex)
                            }
                        }
                        binding.nameTv.text = ""
                        return
                    }
                }
                GroupRole.NORMAL -> {
                    // Here only the last slot can be a button, and only when invites are allowed,
                    // matching the +1 in updateItemCount.
                    if (allowMemberInvite && position == itemCount - 1) {
                        binding.headIv.setAvatarDrawable(WMDrawableUtil.getDrawable(context, DrawableIds.wm_chat_member_add_icon), context)
                        holder.itemView.setOnClickListener {
                            try {
                                listener.onInviteMembers(members.map { it.imUserId })
                            } catch (ex: Throwable) {
                                Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.adapter.GroupMembersHAdapter", ex)
                            }
                        }
                        binding.nameTv.text = ""
                        return
                    }
                }
                GroupRole.OTHER -> {
                    // do nothing
                }
            }
            // getOrNull yields null for a position past the list, so such a tile keeps whatever it
            // last showed instead of throwing.
            members.getOrNull(position)?.let { model ->
                if (model.memberType == GroupRole.CREATE.roleValue) {
                    // Creators and managers get a visible role badge with its own text and
                    // background; any other memberType hides the badge, which also clears one left
                    // on a recycled view.
                    binding.roleTv.visibility = View.VISIBLE
                    binding.roleTv.text = NumberUtils2.getString(StringRes2.WM_00000123)
                    binding.roleTv.background = ResourceUtils2.getDrawable(DrawableRes2.im_chat_role_owner_bg)
                } else if (model.memberType == GroupRole.MANAGER.roleValue) {
                    binding.roleTv.visibility = View.VISIBLE
                    binding.roleTv.text = NumberUtils2.getString(StringRes2.WM_00000124)
                    binding.roleTv.background = ResourceUtils2.getDrawable(DrawableRes2.im_chat_role_manager_bg)
                } else {
                    binding.roleTv.visibility = View.GONE
                }
                binding.headIv.loadAvatar(model.imUserId, context)
                binding.nameTv.text = model.name
                holder.itemView.setOnClickListener {
                    try {
                        listener.onMemberClick(model)
                    } catch (ex: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.adapter.GroupMembersHAdapter", ex)
                    }
                }
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.adapter.GroupMembersHAdapter", ex)
        }
    }
}
