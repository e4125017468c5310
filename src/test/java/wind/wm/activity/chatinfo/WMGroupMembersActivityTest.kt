package wind.wm.activity.chatinfo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import databinding.ItemGroupMemberBinding
import entity.ConversationInfo
import entity.GroupMemberEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wind.wm.db.WMDBManager
import wind.wm.manager.WMDataCenter
import wind.wm.model.GroupMemberModel
import wind.wm.widget.BindingViewHolder

/**
 * The @ picker of a group chat: WMGroupMembersActivity lists the stored members (through
 * WMGroupMembersViewModel and MemberListCollector) with an "@all" entry and without the user
 * themself, the search box filters them (KeywordCollector), and a tap returns the member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class WMGroupMembersActivityTest {

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun atPickerListsMembersAndReturnsTheTappedOne() {
        WMDBManager.init(RuntimeEnvironment.getApplication())
        WMDataCenter.loginUserId = 1
        runBlocking {
            val db = WMDBManager.getDatabase()
            db.groupDao().insertGroup(ConversationInfo(1, 100).apply { name = "Team" })
            db.groupMemberDao().insertMembers(listOf(
                GroupMemberEntity(100, 1, 0, "Me", 0),
                GroupMemberEntity(100, 10, 0, "Ann", 0),
                GroupMemberEntity(100, 11, 0, "Bob", 0)))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), WMGroupMembersActivity::class.java)
            .putExtra("key_group_id", 100)
            .putExtra("key_show_type", WMGroupMembersActivity.ShowType.AT)
        val activity = Robolectric.buildActivity(WMGroupMembersActivity::class.java, intent).setup().get()
        val list = findList(activity.window.decorView)!!

        // Ann, Bob and the "@all" entry; the user themself is not offered.
        waitFor { list.adapter?.itemCount == 3 }
        assertEquals(3, list.adapter?.itemCount)

        activity.getMemberAdapter().filterMembers("Bob")
        assertEquals(1, list.adapter?.itemCount)

        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val member = result.resultIntent.getSerializableExtra("key_at_return") as GroupMemberModel
        assertEquals(11, member.imUserId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leadPickerTicksTheNewLeadOnARowRecycledFromTheOldOne() {
        WMDBManager.init(RuntimeEnvironment.getApplication())
        WMDataCenter.loginUserId = 1
        runBlocking {
            val db = WMDBManager.getDatabase()
            db.groupDao().insertGroup(ConversationInfo(1, 101).apply { name = "Desk" })
            db.groupMemberDao().insertMembers(listOf(
                GroupMemberEntity(101, 10, 0, "Ann", 0),
                GroupMemberEntity(101, 11, 0, "Bob", 0)))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), WMGroupMembersActivity::class.java)
            .putExtra("key_group_id", 101)
            .putExtra("key_show_type", WMGroupMembersActivity.ShowType.SELECT_LEAD)
        val activity = Robolectric.buildActivity(WMGroupMembersActivity::class.java, intent).setup().get()
        val list = findList(activity.window.decorView)!!
        waitFor { list.adapter?.itemCount == 2 }

        // One row: tapped as the first member, then recycled for the second (as a scrolled list
        // does) and tapped again, as the list hands a tap on to the adapter.
        val adapter = activity.getMemberAdapter()
        val row = adapter.onCreateViewHolder(list, 0) as BindingViewHolder
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 0, mutableListOf<Any>("select"))
        adapter.onBindViewHolder(row, 1)
        adapter.onBindViewHolder(row, 1, mutableListOf<Any>("select"))
        assertEquals(adapter.getItem(1)!!.imUserId, adapter.getSelectedUserIds()!!.single())
        assertTrue((row.binding as ItemGroupMemberBinding).checkBox.isSelected)
    }
}
