package wind.wm.db

import android.app.Application
import androidx.room.Room
import entity.ChatInfo2
import entity.ChatMessageEntity
import entity.ConversationEntity
import entity.ConversationInfo
import entity.GroupMemberEntity
import entity.KeyValueEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.model.GroupRole

/** The chat store keeps friends, conversations, groups, settings and messages per login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WMDatabaseTest {
    private lateinit var db: WMDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WMDatabase::class.java).build()
    }

    @After
    fun close() = db.close()

    @Test
    fun friendsAreKeptPerLogin() = runBlocking {
        db.friendDao().insertFriends(listOf(
            ChatInfo2(1, 10).apply { name = "Ann"; firstPinYinOfName = "ann" },
            ChatInfo2(2, 10).apply { name = "Other login" }))
        assertEquals("Ann", db.friendDao().getFriend(1, 10)?.name)
        assertEquals(1, db.friendDao().searchFriends(1, "an").size)
        assertEquals(1, db.friendDao().deleteFriends(listOf(ChatInfo2(1, 10))))
        assertNull(db.friendDao().getFriend(1, 10))
        assertEquals(1, db.friendDao().getFriends(2).size)
    }

    @Test
    fun stickyConversationsComeFirstAndSendingTurnsFailed() = runBlocking {
        val dao = db.conversationDao()
        dao.insertConversations(listOf(
            ConversationEntity(1, 5).apply { messageTime = 200; msgStatus = ChatMessageStatus.SENDING },
            ConversationEntity(1, 6).apply { messageTime = 100 }))
        dao.setStickyTop(1, 6, true)
        assertEquals(listOf(6, 5), dao.observeConversationSummaries(1).first().map { it.conversationId })
        assertEquals(1, dao.loginUpdateMessageStatus())
        assertEquals(ChatMessageStatus.FAIL, dao.getConversation(1, 5)?.msgStatus)
    }

    @Test
    fun groupWithMembersAndRole() = runBlocking {
        db.groupDao().insertGroup(ConversationInfo(1, 100).apply { name = "Team"; groupRole = GroupRole.MANAGER })
        db.groupMemberDao().insertMembers(listOf(
            GroupMemberEntity(100, 10, 0, "a", 0), GroupMemberEntity(100, 11, 1, "b", 0)))
        val detail = db.groupDao().getGroupWithDetail(1, 100).first()
        assertEquals(2, detail?.members?.size)
        assertEquals(GroupRole.MANAGER, detail?.conversationInfo?.groupRole)
        db.groupDao().addMemberCount(1, 100, -2)
        assertEquals(-2, db.groupDao().getGroup(1, 100)?.memberCount)
    }

    @Test
    fun settingsAndMessages() = runBlocking {
        db.keyValueDao().insertKeyValue(KeyValueEntity("1", "sticky_top_key", "5,6"))
        assertEquals("5,6", db.keyValueDao().getValue("1", "sticky_top_key"))
        db.messageDao().insertMessages(listOf(
            ChatMessageEntity("b", 1, ChatMessageEntity.createSortCode("b", "20261216 100000"), 10, 5, "20261216 100000").apply { msgType = 1 },
            ChatMessageEntity("a", 1, ChatMessageEntity.createSortCode("a", "20261215 100000"), 10, 5, "20261215 100000").apply { msgType = 24 },
            ChatMessageEntity("c", 1, ChatMessageEntity.createSortCode("c", "20261214 100000"), 10, 5, "20261214 100000").apply { msgType = 4 }))
        assertEquals(listOf("a", "b"), db.messageDao().getMessagesByTypes(1, 5, listOf(1, 24)).map { it.msgTag })
    }
}
