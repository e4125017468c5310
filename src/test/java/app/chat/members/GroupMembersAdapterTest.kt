package app.chat.members

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import databinding.MemberItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import wind.wm.model.GroupMemberModel
import wind.wm.model.GroupRole
import wind.wm.widget.BindingViewHolder
import windinfo.android.brimelin.R

/**
 * The member tiles of a chat group's info page: members with their role badge, then the invite
 * and (for owners and managers) the remove tile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupMembersAdapterTest {

    @Test
    fun anOwnerSeesBadgesAndBothActionTiles() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.WMTheme_white)
        val calls = mutableListOf<String>()
        val adapter = GroupMembersAdapter(context, object : GroupMembersAdapter.GroupMembersListener {
            override fun onMemberClick(model: GroupMemberModel) { calls += "member ${model.imUserId}" }
            override fun onRemoveMembers() { calls += "remove" }
            override fun onInviteMembers(members: List<Int>) { calls += "invite $members" }
        })
        adapter.setMembers(listOf(
            GroupMemberModel(9, 1, null, GroupRole.CREATE.roleValue, "Ann"),
            GroupMemberModel(9, 2, null, GroupRole.MANAGER.roleValue, "Bob"),
            GroupMemberModel(9, 3, null, GroupRole.NORMAL.roleValue, "Cy")), GroupRole.CREATE, false, true)
        assertEquals(5, adapter.itemCount)

        val parent = FrameLayout(context)
        val rows = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, 0) as BindingViewHolder
            adapter.onBindViewHolder(holder, position)
            holder
        }
        fun binding(position: Int) = rows[position].getBinding<MemberItemBinding>()

        assertEquals("群主", binding(0).roleTv.text.toString())
        assertEquals("管理员", binding(1).roleTv.text.toString())
        assertEquals(View.GONE, binding(2).roleTv.visibility)
        assertEquals("Cy", binding(2).nameTv.text.toString())

        rows.forEach { it.itemView.performClick() }
        assertEquals(listOf("member 1", "member 2", "member 3", "invite [1, 2, 3]", "remove"), calls)
    }
}
