/*
 * Shows group members in a RecyclerView, filtered by a search keyword, with a different tick
 * behaviour for each display mode. setMembers stores the full list and the mode, then reapplies
 * the saved keyword through filterMembers, which rebuilds the visible list and redraws every row.
 * A full bind (bindItem) draws the role badge, avatar size, checkbox and edge lines from the mode
 * and the two selection maps. A bind with a payload (updateItemSelection) acts as the tap handler:
 * it changes those maps and the checkbox in place. setMembers must run before any row binds,
 * because showType is lateinit.
 */
package app.chat.members

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.NameFormatter
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.res.DrawableRes2
import app.res.StringRes2
import com.blankj.utilcode.util.SizeUtils
import databinding.ItemGroupMemberBinding
import wind.wm.activity.chatinfo.WMGroupMembersActivity
import wind.wm.manager.WMDataCenter
import wind.wm.model.GroupMemberModel
import wind.wm.model.GroupRole
import wind.wm.widget.BindingViewHolder
import wind.wm.widget.WMAvatarView
import java.util.LinkedHashMap

/**
 * When multiple is true, role badges are never shown.
 */
class WMGroupMemberAdapter(
    private val multiple: Boolean,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val allMembers = mutableListOf<GroupMemberModel>()         // 完整成员列表
    private val visibleMembers = mutableListOf<GroupMemberModel>()      // 当前过滤后的成员列表
    /**
     * Returns the adapter's own list object, so its contents change on every filter.
     */
    val getVisibleData get() = visibleMembers
    /**
     * Keyed by imUserId, so ticking the same user twice keeps one entry. Insertion order is kept
     * and carries through to getSelectedUserIds.
     */
    private val selectedMembers = LinkedHashMap<Int, GroupMemberModel>() // 已勾选用户ID
    /**
     * Only used in SETUP_ADMIN mode, with the meaning inverted: a manager in this map is one whose
     * default tick has been removed.
     */
    private val selectedAdmins = LinkedHashMap<Int, GroupMemberModel>()
    /**
     * In SELECT_LEAD mode, the holder that last showed the ticked lead, so that a new pick can
     * untick it without a rebind.
     */
    private var leadHolder: BindingViewHolder? = null
    private lateinit var showType: WMGroupMembersActivity.ShowType //当前展示类型
    /**
     * Kept so that setMembers can reapply the same filter to new data.
     */
    private var keyword: String = ""

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getItem(position: Int) = visibleMembers.getOrNull(position)

    /** 过滤成员 */
    fun filterMembers(keyword: String) {
        this.keyword = keyword // 保存过滤关键字
        visibleMembers.clear()

        // Case-insensitive, because both sides are uppercased. A member passes if the keyword
        // appears in the raw name, or in the NameFormatter output with the flag true or false. A
        // null name counts as an empty name for the raw check, and a null formatter result counts
        // as no match.
        val filtered = allMembers.filter { member ->
            val containsOriginal = member.name?.uppercase().orEmpty()
                .contains(keyword.uppercase())

            val containsFullPinyin = NameFormatter
                .format(member.name, true)
                ?.uppercase()
                ?.contains(keyword.uppercase()) == true

            val containsInitialPinyin = NameFormatter
                .format(member.name, false)
                ?.uppercase()
                ?.contains(keyword.uppercase()) == true

            containsOriginal || containsFullPinyin || containsInitialPinyin
        }

        visibleMembers.addAll(filtered)
        // Full refresh, since the whole list is replaced and every row's first-row and last-row
        // lines depend on the new size.
        notifyDataSetChanged()
    }

    override fun getItemCount() = visibleMembers.size

    /** 外部设置数据 */
    fun setMembers(list: List<GroupMemberModel>, showType: WMGroupMembersActivity.ShowType) {
        // Set before filterMembers, because its notifyDataSetChanged triggers binds that read
        // showType.
        this.showType = showType
        allMembers.clear()
        allMembers.addAll(list)
        // For example, if "LI" was typed before new data arrives, only matching members from the
        // new list become visible.
        filterMembers(keyword) // 重新应用当前关键字过滤
    }

    /** 获取选中项 */
    fun getSelectedUserIds(): IntArray? {
        return if (selectedMembers.isNotEmpty()) {
            selectedMembers.values.map { it.imUserId }.toIntArray()
        } else {
            null
        }
    }

    /**
     * Returns the IDs of managers the user unticked in SETUP_ADMIN mode, or null if there are
     * none.
     */
    fun getSelectedAdminIds(): IntArray? {
        return if (selectedAdmins.isNotEmpty()) {
            selectedAdmins.values.map { it.imUserId }.toIntArray()
        } else {
            null
        }
    }

    /** ViewHolder - Binding 版本 */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ItemGroupMemberBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast relies on every holder coming from onCreateViewHolder.
        bindItem(holder as BindingViewHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With an empty payload list, super hands off to the two-argument overload and so to
        // bindItem. Any payload is treated as a tap.
        updateItemSelection(holder as BindingViewHolder, position, payloads)
    }

    private fun bindItem(holder: BindingViewHolder, position: Int) {
        val item = visibleMembers[position]
        (holder.binding as ItemGroupMemberBinding).apply {
            // Reset on every bind so that a recycled row does not keep the previous member's
            // badge. INVISIBLE still keeps the badge's space in the layout.
            roleTv.visibility = View.INVISIBLE
            if (!multiple) {
                if (item.memberType == GroupRole.CREATE.roleValue) {
                    roleTv.visibility = View.VISIBLE
                    roleTv.text = NumberUtils2.getString(StringRes2.WM_00000123)
                    roleTv.background =
                        ResourceUtils2.getDrawable(DrawableRes2.im_chat_role_owner_bg)

                } else if (item.memberType == GroupRole.MANAGER.roleValue) {
                    roleTv.visibility = View.VISIBLE
                    roleTv.text = NumberUtils2.getString(StringRes2.WM_00000124)
                    roleTv.background =
                        ResourceUtils2.getDrawable(DrawableRes2.im_chat_role_manager_bg)
                }
            }
            val layoutParams = headIv.layoutParams
            // The mode decides the avatar size (45dp or 40dp) and whether the signature or the
            // checkbox is shown.
            when (showType) {
                WMGroupMembersActivity.ShowType.NORMAL -> {
                    signatureTv.visibility = View.VISIBLE
                    checkBox.visibility = View.GONE
                    val dp45 = SizeUtils.dp2px(45f)
                    layoutParams.width = dp45
                    layoutParams.height = dp45
                    headIv.layoutParams = layoutParams
                }
                WMGroupMembersActivity.ShowType.AT -> {
                    signatureTv.visibility = View.VISIBLE
                    checkBox.visibility = View.GONE
                    layoutParams.width = SizeUtils.dp2px(45f)
                    layoutParams.height = SizeUtils.dp2px(45f)
                    headIv.layoutParams = layoutParams
                }
                // A manager starts ticked and shows unticked after one tap, because that tap adds
                // them to selectedAdmins. Any other member is ticked only while present in
                // selectedMembers.
                WMGroupMembersActivity.ShowType.SETUP_ADMIN -> {
                    signatureTv.visibility = View.GONE
                    checkBox.visibility = View.VISIBLE
                    // 管理员默认勾选，除非已被取消
                    checkBox.isSelected =
                        selectedMembers.containsKey(item.imUserId) ||
                            (item.memberType == GroupRole.MANAGER.roleValue && !selectedAdmins.containsKey(item.imUserId))
                    layoutParams.width = SizeUtils.dp2px(40f)
                    layoutParams.height = SizeUtils.dp2px(40f)
                    headIv.layoutParams = layoutParams
                }
                else -> {
                    signatureTv.visibility = View.GONE
                    checkBox.visibility = View.VISIBLE
                    checkBox.isSelected = selectedMembers.containsKey(item.imUserId)
                    // Remembers the holder of the ticked lead as it binds, so that a later pick
                    // can clear its box.
                    if (checkBox.isSelected && showType == WMGroupMembersActivity.ShowType.SELECT_LEAD) leadHolder = holder
                    layoutParams.width = SizeUtils.dp2px(40f)
                    layoutParams.height = SizeUtils.dp2px(40f)
                    headIv.layoutParams = layoutParams
                }
            }

            headIv.load(item.imUserId, context)
            // Prefers the display name from WMDataCenter and falls back to the member's own name
            // when that is null.
            nameTv.text = WMDataCenter.instance.getDisplayName(item.imUserId) ?: item.name
            signatureTv.text = item.signature ?: ""
            // 控制第一项的上方线条显示
            topLine.visibility = if (position == 0) View.VISIBLE else View.GONE
            // 控制最后一项的下方线条显示
            bottomLine.visibility =
                if (position == itemCount - 1) View.VISIBLE else View.GONE
            // 控制普通项目的底部分割线显示（除了最后一项）
            divider.visibility =
                if (position == itemCount - 1) View.GONE else View.VISIBLE


        }
    }

    @Suppress("NAME_SHADOWING")
    private fun updateItemSelection(
        holder: BindingViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Each payload bind flips state, so sending two payload notifications for one row toggles
        // it twice.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val binding = holder.binding as ItemGroupMemberBinding
            val item = visibleMembers[position]
            val check = selectedMembers.containsKey(item.imUserId)
            when (showType) {
                // Example: tapping a manager once puts them in selectedAdmins and unticks them,
                // and tapping again removes them and ticks them. Non-managers toggle in
                // selectedMembers instead.
                WMGroupMembersActivity.ShowType.SETUP_ADMIN -> {
                    if (item.memberType == GroupRole.MANAGER.roleValue) {
                        if (selectedAdmins.containsKey(item.imUserId)) {
                            selectedAdmins.remove(item.imUserId)
                            binding.checkBox.isSelected = true
                        } else {
                            selectedAdmins[item.imUserId] = item
                            binding.checkBox.isSelected = false
                        }
                    } else {
                        if (check) {
                            selectedMembers.remove(item.imUserId)
                            binding.checkBox.isSelected = false
                        } else {

                            selectedMembers[item.imUserId] = item
                            binding.checkBox.isSelected = true
                        }
                    }


                }
                // A plain toggle: the tap adds the member to selectedMembers or removes them from
                // it.
                WMGroupMembersActivity.ShowType.REMOVE , WMGroupMembersActivity.ShowType.REMOVE_WITH_INTERNAL-> {
                    if (check) {
                        selectedMembers.remove(item.imUserId)
                        binding.checkBox.isSelected = false
                    } else {
                        selectedMembers[item.imUserId] = item
                        binding.checkBox.isSelected = true
                    }
                }
                WMGroupMembersActivity.ShowType.SELECT_LEAD -> {
                    // Tapping the current lead does nothing, so a lead can be replaced but never
                    // unticked.
                    if (check) return
                    // 清空以前的选中
                    selectedMembers.clear()
                    // After the clear, the map holds only this one entry in this mode.
                    selectedMembers[item.imUserId] = item
                    // 如果之前有选中的 holder，取消其选择
                    // Clears the box on the previously stored holder, so only the new lead shows
                    // as ticked.
                    leadHolder?.let {
                        val binding = it.binding as ItemGroupMemberBinding
                        binding.checkBox.isSelected = false

                    }
                    binding.checkBox.isSelected = true
                    // 更新当前 holder 引用
                    leadHolder = holder
                }
                else -> {}
            }
        }
    }
}
