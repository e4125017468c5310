package wind.wm

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import com.milerix.android.iwind.ImMainActivity
import android.app.Activity
import android.graphics.Rect
import entity.ChatInfo2
import entity.ConversationEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import wind.wm.activity.chat.WMChatActivity
import org.robolectric.shadows.ShadowDialog
import wind.wm.util.AvatarDirectory
import wind.wm.activity.addressbook.WMAddressBookActivity
import wind.wm.activity.systemmessage.SystemMessageConfirmActivity
import wind.wm.activity.systemmessage.WMSystemMessageActivity
import entity.SystemMessageEntity
import wind.wm.db.entity.SystemMessageActionStatus
import wind.wm.activity.addressbook.WMUserInfoActivity
import wind.wm.activity.systemmessage.SendAddRequestActivity
import wind.wm.manager.WMChatInfoManager
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import com.selmetix.init.component.ComponentFactory
import com.selmetix.init.jump.interceptor.IJumpFactory
import wi.JumpParams
import android.os.Bundle
import wind.wm.activity.chat.view.ChatPrimaryInput
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.main.WMMainFragment
import wind.wm.db.WMDBManager
import wind.wm.manager.WMDataCenter
import wind.wm.select.FriendOrGroupSelectedDataModel
import wind.wm.select.SelectFriendsOrGroupsActivity
import wind.wm.activity.addressbook.WMMyInfoActivity
import wind.wm.activity.search.AddFriendActivity
import wind.wm.activity.search.WMSearchActivity
import wind.wm.activity.select.WMSelectActivity
import wind.wm.activity.select.viewmodel.NewChatViewModel
import wind.wm.activity.setting.WMSettingActivity
import wind.wm.manager.WMPermissionManager
import wind.wm.manager.WMPermissionType
import windinfo.android.brimelin.R
import windinfo.android.brimelin.WFCAppContext
import java.time.Duration
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.base.config.xml.NewStockModel
import sharecontent.ShareImageContent
import sharedialog.ShareDialogBuilder
import wind.wm.activity.select.viewmodel.ForwardOriginalMessageViewModel
import wind.wm.manager.ParseManager
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import wind.wm.activity.mediapicker.WMMediaPickerActivity
import wind.wm.activity.mediapicker.WMMediaPickerFileInfo
import wind.wm.model.ExtendFunGallery
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UriUtils
import com.selmetix.base.config.news.NewsDetilToNextModel
import entity.ChatMessageEntity
import escape.enc
import wind.android.selfstocknews.news.activity.NewsDetailExtendActivity
import wind.net.model.response.NewsInfo
import wind.net.model.response.ShareCommUrlInfo
import wind.wm.network.source.contact.ContactLocalDataSource
import wind.wm.manager.BuildManager
import wind.wm.activity.hero.WMHeroActivity
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import com.selmetix.wm.network.request.contact.model.GroupInfo
import entity.ConversationInfo
import wind.wm.activity.addressbook.WMUserSettingActivity
import wind.wm.activity.search.WMSearchTypesActivity
import wind.wm.widget.WMNavigationBar
import wind.wm.activity.label.AddLabelActivity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import wind.wm.activity.chatinfo.WMChatGroupInfoActivity
import wind.wm.activity.groupfile.WMGroupFileActivity
import wind.wm.model.ExtendFunDocument
import wind.wm.model.ExtendFunFile
import wind.wm.activity.file.SelectFileResult
import wind.wm.activity.file.WMSelectFileActivity
import wind.wm.model.ExtendFunVoiceCall
import wind.iwind.webrtcvoicecall.WebRtcVoiceCallActivity
import com.selmetix.init.config.BaseConfig
import wind.net.model.response.ChatInfo
import wind.net.model.response.MultiMessagesInfo
import wind.net.model.response.VideoInfo
import wind.wm.activity.multiplemessage.MultipleMessageActivity
import wind.wm.subscribe.NewMessageFlow
import com.selmetix.sky.SkyProcessor
import database.UnreadMessage
import kotlinx.coroutines.flow.first
import wind.wm.activity.chat.viewmodel.ChatViewModel

/**
 * The messenger: its home (ImMainActivity with the conversation list page WMMainFragment), opened
 * once the messenger's own login has given the user an id, and the screens its entries open. No
 * IM server is here: the test's own call sets the id that a login would, and seeds the store with
 * what the server would have sent.
 */
@RunWith(RobolectricTestRunner::class)
class MessengerHomeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // The chat store stays open from one test to the next in this JVM: each test that counts rows
    // signs in under a user id of its own.
    @Before
    fun agreed() {
        // The splash's agreement starts the modules, the messenger's WMInit among them.
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            idle()
            if (check()) return
            Thread.sleep(50)
        }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Opens the home as the messenger's function id does: only when canStart allows. */
    private fun openHome(): ImMainActivity? {
        if (!ImMainActivity.canStart(app)) return null
        return Robolectric.buildActivity(ImMainActivity::class.java, Intent(app, ImMainActivity::class.java)).setup().get()
    }

    @Test
    fun withoutTheMessengerLoginTheHomeDoesNotOpen() {
        WMDataCenter.loginUserId = 0
        assertEquals(null, openHome())
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }

    /** The account's set-up at step 3 (bind): the messenger entry leads to the bind screen instead. */
    @Test
    fun withoutTheMessengerLoginAnAccountAtTheBindStepIsLedToBindIt() {
        WMDataCenter.loginUserId = 0
        SkyProcessor.getInstance().step = 3
        try {
            assertEquals(null, openHome())
            assertEquals("windinfo.android.account.iwind.BindIwindActivity", shadowOf(app).nextStartedActivity?.action)
        } finally {
            SkyProcessor.getInstance().step = 0
        }
    }

    @Test
    fun homeListsTheStoredConversationsAndATapOpensTheChat() {
        WMDataCenter.loginUserId = 21
        runBlocking {
            WMDBManager.getDatabase().conversationDao().insertConversation(ConversationEntity(21, 1234).apply {
                textContent = "hello"
                messageTime = 1
                unreadCount = 2
            })
        }
        val home = openHome()!!
        idle()
        val page = home.supportFragmentManager.fragments.first { it is WMMainFragment }
        assertTrue(page.isVisible)
        val list = find(page.requireView(), RecyclerView::class.java)!!
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter?.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertTrue(find(row, TextView::class.java) != null)
        row.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WMChatActivity::class.java.name, started.component?.className)
        assertEquals(1234, started.getParcelableExtra<ConversationModel>(WMChatActivity.EXTRA_CONVERSATION_MODEL)!!.conversationId)
        assertFalse(home.isFinishing)
    }

    @Test
    fun friendPickerListsTheFriendsAndReturnsTheOnePicked() {
        WMDataCenter.loginUserId = 22
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(
                ChatInfo2(22, 10).apply { name = "Bob" },
                ChatInfo2(22, 11).apply { name = "Ann" }))
        }
        // The extras of the "share to a friend" function id: one friend, no switch to groups.
        val intent = Intent(app, SelectFriendsOrGroupsActivity::class.java)
            .putExtra("search_visibility", 0).putExtra("select_type", "Friend")
            .putExtra("multiple", false).putExtra("select_again", true).putExtra("request_code", 1)
        val picker = Robolectric.buildActivity(SelectFriendsOrGroupsActivity::class.java, intent).setup().get()
        val list = picker.binding!!.friendOrGroupList
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter?.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Sorted by name: Ann first, under her letter.
        val row = list.getChildAt(0)
        val area = Rect()
        row.findViewById<View>(windinfo.android.brimelin.R.id.friend_or_group).getGlobalVisibleRect(area)
        picker.onRowTouched(row, 0, area.centerX(), area.centerY())

        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val picked = result.resultIntent.getParcelableArrayListExtra<FriendOrGroupSelectedDataModel>("select_result")!!
        assertEquals(listOf(11), picked.map { it.imId })
        assertTrue(picker.isFinishing)
    }

    /** The text rows of the home's "more" menu, by their text. */
    private fun menuRows(home: ImMainActivity): Map<String, View> {
        home.findViewById<View>(R.id.menu_iv).performClick()
        val popup = shadowOf(app).latestPopupWindow!!
        val rows = popup.contentView as ViewGroup
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .associateBy { row -> find(row, TextView::class.java)!!.text.toString() }
    }

    @Test
    fun homeMenuOpensNewGroupAddFriendMyInfoAndSettings() {
        WMDataCenter.loginUserId = 7
        // The permission answer of the server would grant this.
        WMPermissionManager.setPermission(WMPermissionType.CreateGroup, true)
        val home = openHome()!!
        idle()
        val expected = mapOf(
            R.string.WM_00000002 to WMSelectActivity::class.java,
            R.string.WM_00000003 to AddFriendActivity::class.java,
            R.string.WM_00000005 to WMMyInfoActivity::class.java,
            R.string.WM_00000007 to WMSettingActivity::class.java)
        for ((title, screen) in expected) {
            menuRows(home)[app.getString(title)]!!.performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(screen.name, started.component?.className)
            if (screen == WMSelectActivity::class.java) {
                assertEquals(NewChatViewModel::class.java, started.getSerializableExtra(WMSelectActivity.EXTRA_IMPL_CLASS))
            }
        }
    }

    /** The home menu's new chat: with one friend picked, confirming opens a direct chat with them (a group needs two). */
    @Test
    fun homeMenusNewChatWithOneFriendPickedOpensTheirChat() {
        WMDataCenter.loginUserId = 32
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(32, 33).apply { name = "Uma"; isFriend = true }))
        }
        WMChatInfoManager.subscribeAll()
        waitFor { WMDataCenter.hasChatInfo(33) }
        WMPermissionManager.setPermission(WMPermissionType.CreateGroup, true)
        val home = openHome()!!
        idle()
        menuRows(home)[app.getString(R.string.WM_00000002)]!!.performClick()
        val select = Robolectric.buildActivity(WMSelectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = select.supportFragmentManager.fragments.first { it is wind.wm.activity.select.WMSelectNewChatFragment }
            as wind.wm.activity.select.WMSelectNewChatFragment
        val list = page.binding!!.recyclerView
        waitFor { list.adapter?.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        page.onRowClick(list.getChildAt(0), 0, 0, Int.MAX_VALUE)
        findText(select.window.decorView, app.getString(R.string.WM_00000161))!!.performClick()
        waitFor { select.isFinishing }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WMChatActivity::class.java.name, started.component?.className)
        assertEquals(33, started.getParcelableExtra<ConversationModel>(WMChatActivity.EXTRA_CONVERSATION_MODEL)!!.conversationId)
    }

    @Test
    fun homeSearchFindsAStoredFriend() {
        WMDataCenter.loginUserId = 7
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(7, 12).apply { name = "Carol" }))
        }
        val home = openHome()!!
        idle()
        home.findViewById<View>(R.id.search_iv).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WMSearchActivity::class.java.name, started.component?.className)
        val search = Robolectric.buildActivity(WMSearchActivity::class.java, started).setup().get()
        search.binding!!.searchEt.setText("Car")
        val list = search.binding!!.recyclerView
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue((list.adapter?.itemCount ?: 0) > 0)
    }

    @Test
    fun aMessageSentWithoutTheServerIsStoredAndQueued() {
        WMDataCenter.loginUserId = 7
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(7, 12).apply { name = "Carol" }))
        }
        // The chat permission that the server's permission answer would grant.
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        WMChatActivity.start(app, 12)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val input = find(chat.window.decorView, ChatPrimaryInput::class.java)!!
        input.binding.inputEdit.setText("hello Carol")
        input.sendMessage()
        var stored = emptyList<entity.ChatMessageEntity>()
        waitFor {
            stored = runBlocking { WMDBManager.getDatabase().messageDao().searchConversationMessages(7, 12, listOf(4), "hello") }
            stored.isNotEmpty()
        }
        assertEquals(1, stored.size)
        // No IM server is connected here: the message waits in the send queue for the connection,
        // and the user is told the network is down.
        assertEquals(ChatMessageStatus.SENDING, stored[0].msgStatus)
        // The toast is posted to the main thread before the message is stored.
        idle()
        assertEquals(strings.DefaultStrings.networkErrorTip, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun customerServiceRouteOpensTheServiceChat() {
        WMDataCenter.loginUserId = 7
        val factory = ComponentFactory.loadServiceList(IJumpFactory::class.java).first { it is WMJumpFactory }
        factory.processWithPath(app, WMJumpFactory.WM_ONLINE_SERVICE, "", JumpParams(Bundle()))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WMChatActivity::class.java.name, started.component?.className)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, started).setup().get()
        idle()
        // The service's own chat page, with the input bar under it; no service answers here.
        assertTrue(chat.supportFragmentManager.fragments.any { it is WMOnlineServiceChatFragment && it.isVisible })
        assertNotNull(find(chat.window.decorView, ChatPrimaryInput::class.java))
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The row (a clickable ancestor) that holds the text. */
    private fun rowOf(view: View): View {
        var row: View = view
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        return row
    }

    @Test
    fun profileOfAFriendOpensTheChatAndOfAStrangerAsksToAddThem() {
        WMDataCenter.loginUserId = 7
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(7, 12).apply { name = "Carol"; isFriend = true }))
        }
        // The messenger login keeps the friend list in step with the store.
        WMChatInfoManager.subscribeAll()
        waitFor { WMDataCenter.hasChatInfo(12) }

        WMUserInfoActivity.start(app, 12)
        val friend = Robolectric.buildActivity(WMUserInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { findText(friend.window.decorView, "Carol") != null }
        assertNotNull(findText(friend.window.decorView, "Carol"))
        rowOf(findText(friend.window.decorView, app.getString(R.string.WM_00000145))!!).performClick()
        assertEquals(WMChatActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        WMUserInfoActivity.start(app, 99, "Dave")
        val stranger = Robolectric.buildActivity(WMUserInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        rowOf(findText(stranger.window.decorView, app.getString(R.string.WM_00000183))!!).performClick()
        val request = shadowOf(app).nextStartedActivity
        assertEquals(SendAddRequestActivity::class.java.name, request.component?.className)

        // The friend request goes to the IM server; none answers here, so it fails and the page stays.
        val page = Robolectric.buildActivity(SendAddRequestActivity::class.java, request).setup().get()
        find(page.window.decorView, android.widget.EditText::class.java)!!.setText("Hi, it's Ann")
        find(page.window.decorView, android.widget.Button::class.java)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.wm_add_request_failed) }
        assertEquals(app.getString(R.string.wm_add_request_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
    }

    /**
     * Stores the request, opens the address book from the chat home, then its entry, and lays the
     * request list out once it shows the one request.
     */
    private fun requestList(userId: Int, request: SystemMessageEntity, entry: Int): Pair<WMSystemMessageActivity, RecyclerView> {
        WMDataCenter.loginUserId = userId
        WMPermissionManager.setPermission(WMPermissionType.Contact, true)
        runBlocking { WMDBManager.getDatabase().systemMessageDao().insertMessage(request) }
        val home = openHome()!!
        idle()
        home.findViewById<View>(R.id.contact_iv).performClick()
        val book = Robolectric.buildActivity(WMAddressBookActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        findText(book.window.decorView, app.getString(entry))!!.performClick()
        val page = Robolectric.buildActivity(WMSystemMessageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = find(page.window.decorView, RecyclerView::class.java)!!
        waitFor { list.adapter?.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return page to list
    }

    @Test
    fun systemMessagesListAGroupJoinRequestAndOpenItsAnswer() {
        val (notices, list) = requestList(7, SystemMessageEntity(501, 7, 13, 0, "let me in", "Eve", "2026-12-16 10:00:00", 1,
            "Team", null, 0, 0, 0).apply { groupId = 300 }, R.string.wm_system_messages)
        assertNotNull(findText(list, "Team"))
        assertNotNull(findText(list, app.getString(R.string.awaiting_validation)))
        notices.onRowClick(list.getChildAt(0), 0, 0, 0)

        val confirm = Robolectric.buildActivity(SystemMessageConfirmActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertNotNull(findText(confirm.window.decorView, "Eve"))
        assertNotNull(findText(confirm.window.decorView, "let me in"))
        // The answer goes to the IM server; none answers here, so the request stays unanswered.
        findText(confirm.window.decorView, app.getString(R.string.wm_agree))!!.performClick()
        idle()
        assertFalse(confirm.isFinishing)
        val stored = runBlocking { WMDBManager.getDatabase().systemMessageDao().getUnreadMessages(7) }!!
        assertEquals(SystemMessageActionStatus.NORMAL.value, stored.single().actionStatus)
    }

    @Test
    fun settingsClearTheChatsCachedFiles() {
        WMDataCenter.loginUserId = 7
        val cached = java.io.File(AvatarDirectory.basePath() + "/iWind/User/avatar.png")
        cached.parentFile!!.mkdirs()
        cached.writeText("x")
        WMSettingActivity.start(app)
        val settings = Robolectric.buildActivity(WMSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        rowOf(findText(settings.window.decorView, app.getString(R.string.im_chat_temp217))!!).performClick()
        val dialog = ShadowDialog.getLatestDialog()!!
        findText(dialog.window!!.decorView, app.getString(R.string.WM_00000161))!!.performClick()
        waitFor { !cached.exists() }
        assertFalse(cached.exists())
    }

    @Test
    fun aSharedNewsMessageShowsItsRowAndATapOpensTheNews() {
        WMDataCenter.loginUserId = 8
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(8, 12).apply { name = "Carol"; isFriend = true }))
            // A shared news item as the IM server hands it on: type 101, the news as JSON in its first field.
            val news = BuildManager.buildRawBody(12, 101, GsonUtils.toJson(NewsInfo("N1", "Rates cut")).enc(), "1.1")
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                ChatMessageEntity("n1", 8, ChatMessageEntity.createSortCode("n1", "20261216 100000"), 12, 12, "20261216 100000")
                    .apply { msgType = 101; originalMsg = news }))
        }
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        WMChatActivity.start(app, 12)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = find(chat.window.decorView, RecyclerView::class.java)!!
        var title: View? = null
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            title = findText(list, "Rates cut")
            title != null
        }
        // The news message handler draws the row; a tap opens the news item.
        rowOf(title!!).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewsDetailExtendActivity::class.java.name, started.component?.className)
        assertEquals("N1", (started.getSerializableExtra("NewsDetilToNextModel") as NewsDetilToNextModel).newsTitleId)
    }

    @Test
    fun aLinkRowReboundToALinkWithNothingToOpenNoLongerOpensTheFirstOne() {
        WMDataCenter.loginUserId = 60
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(60, 61).apply { name = "Gus"; isFriend = true }))
            // Two shared links (104): the first opens a news item, the second names nothing to open.
            fun link(tag: String, time: String, info: ShareCommUrlInfo) =
                ChatMessageEntity(tag, 60, ChatMessageEntity.createSortCode(tag, time), 61, 61, time)
                    .apply { msgType = 104; originalMsg = BuildManager.buildRawBody(61, 104, GsonUtils.toJson(info).enc(), "1.1") }
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                link("u1", "20261216 100000", ShareCommUrlInfo().apply { title = "Linked"; commandObj = ShareCommUrlInfo.Command().apply { id = "N7" } }),
                link("u2", "20261216 100100", ShareCommUrlInfo().apply { title = "Bare" })))
        }
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        WMChatActivity.start(app, 61)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = find(chat.window.decorView, RecyclerView::class.java)!!
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            findText(list, "Linked") != null && findText(list, "Bare") != null
        }
        // The first link's row is bound again, as a recycled row is, to the second link.
        val row = list.findContainingViewHolder(findText(list, "Linked")!!)!!
        val position = list.findContainingViewHolder(findText(list, "Bare")!!)!!.bindingAdapterPosition
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(row, position)
        shadowOf(app).clearNextStartedActivities()
        row.itemView.findViewById<View>(R.id.bubbleBg).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aStoredGroupsMemberCountIsItsMembersNotItsVersion() {
        WMDataCenter.loginUserId = 62
        runBlocking {
            WMDBManager.getDatabase().groupDao().insertGroup(ConversationInfo(62, 1000063).apply { memberCount = 3; version = 9 })
            assertEquals(3, ContactLocalDataSource.getGroupMemberCount(1000063))
        }
    }

    /** The device's media store as the gallery would hold it: two pictures in two folders, no videos. */
    class TwoPictures : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
                cursor.addRow(arrayOf<Any>(1L, "beach.jpg", "Camera", 2048L, 200L))
                cursor.addRow(arrayOf<Any>(2L, "note.png", "Screenshots", 1024L, 100L))
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun theGalleryEntryOfTheChatPicksAPictureToSend() {
        WMDataCenter.loginUserId = 9
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(9, 12).apply { name = "Carol"; isFriend = true }))
        }
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(TwoPictures::class.java, MediaStore.AUTHORITY)
        WMChatActivity.start(app, 12)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        // The gallery entry of the chat input's "+" menu (what its tap runs): it opens the media picker.
        var sent: List<WMMediaPickerFileInfo>? = null
        ExtendFunGallery.onClick(chat) { _, files -> sent = files }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WMMediaPickerActivity::class.java.name, started.component?.className)

        val picker = Robolectric.buildActivity(WMMediaPickerActivity::class.java, started).setup().get()
        val grid = find(picker.window.decorView, RecyclerView::class.java)!!
        waitFor { grid.adapter?.itemCount == 2 }
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        // Newest first: the beach picture; its mark picks it, and send hands it back to the chat.
        grid.getChildAt(0).findViewById<View>(R.id.mediaCheck).performClick()
        picker.findViewById<View>(R.id.sendButton).performClick()
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        @Suppress("UNCHECKED_CAST")
        val picked = result.resultIntent.getSerializableExtra("result") as Array<WMMediaPickerFileInfo>
        assertEquals(listOf("beach.jpg"), picked.map { it.name })
        assertTrue(picker.isFinishing)
        // The chat gets the pick back, to send it.
        shadowOf(chat).receiveResult(started, Activity.RESULT_OK, result.resultIntent)
        idle()
        assertEquals(listOf("beach.jpg"), sent?.map { it.name })
    }

    @Test
    fun aNewStockSharedToTheChatGoesToTheFriendPickerAsItsMessage() {
        WMDataCenter.loginUserId = 10
        val home = openHome()!!
        // The share that the new-stock page offers: its model under its page id (11).
        val stock = NewStockModel().apply { windCode = "301999.SZ"; stockName = "Acme" }
        val info = sharecontent.ShareInfo().apply { type = 0; pageId = 11; model = stock }
        ShareDialogBuilder.with(home).setChannels(ShareChannelEnum.SHARE_IWIND, ShareChannelEnum.SHARE_WECHAT)
            .setShareData(ShareImageContent.Builder().setShareInfo(info).build()).show()
        shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(0)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WMSelectActivity::class.java.name, started.component?.className)
        assertEquals(ForwardOriginalMessageViewModel::class.java, started.getSerializableExtra(WMSelectActivity.EXTRA_IMPL_CLASS))
        @Suppress("UNCHECKED_CAST")
        val message = (started.getBundleExtra(WMSelectActivity.EXTRA_DATA_BUNDLE)!!.getSerializable("bundle_inside") as Pair<String, String>).first
        // A function message (10), which the chat draws with the new-stock row.
        assertEquals(10, ParseManager.parseBodyType(message))
    }

    @Test
    fun newFriendsListAFriendRequestAndOpenItsAnswer() {
        val (friends, list) = requestList(13, SystemMessageEntity(601, 13, 15, 1, "add me", "Finn", "2026-12-16 11:00:00", 2,
            null, null, 0, 0, 0), R.string.wm_address_new_friend)
        assertNotNull(findText(list, "Finn"))
        assertNotNull(findText(list, app.getString(R.string.awaiting_validation)))
        friends.onRowClick(list.getChildAt(0), 0, 0, 0)
        val confirm = Robolectric.buildActivity(SystemMessageConfirmActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertNotNull(findText(confirm.window.decorView, "add me"))
    }

    @Test
    fun heroGroupsOfferToApplyAndAJoinedOneOpensItsChat() {
        WMDataCenter.loginUserId = 11
        WMHeroActivity.launch(app)
        val hero = Robolectric.buildActivity(WMHeroActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        // A hero type's groups as the chat server answers them: one the user is in, one not.
        val joined = ConversationInfo(11, 401)
        WMDataCenter.groupList.add(joined)
        try {
            hero.groupsAdapter.setData(listOf(
                GroupInfo(11, 401).apply { groupName = "Bulls"; memberCount = 12; maxMemberCount = 500 },
                GroupInfo(11, 402).apply { groupName = "Bears"; memberCount = 3; maxMemberCount = 200 }))
            val list = find(hero.window.decorView, RecyclerView::class.java)!!
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            val bulls = rowOf(findText(list, "Bulls")!!)
            assertEquals(app.getString(R.string.WM_00000232), bulls.findViewById<TextView>(R.id.applyButton).text.toString())
            assertEquals(app.getString(R.string.WM_00000186) + 12, bulls.findViewById<TextView>(R.id.memberCountText).text.toString())
            bulls.performClick()
            assertEquals(WMChatActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
            val bears = rowOf(findText(list, "Bears")!!)
            assertEquals(app.getString(R.string.WM_00000188), bears.findViewById<TextView>(R.id.applyButton).text.toString())
            bears.findViewById<View>(R.id.applyButton).performClick()
            assertEquals(SendAddRequestActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        } finally {
            WMDataCenter.groupList.remove(joined)
        }
    }

    @Test
    fun aReportFileMessageShowsItsTitleAndATapOpensItsFile() {
        WMDataCenter.loginUserId = 12
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(12, 14).apply { name = "Dan"; isFriend = true }))
            // A report file message as the IM server hands it on: a function message (10) of the report kind.
            val body = "5|${"r1".enc()}|${"Q3 report".enc()}|${"q3.pdf".enc()}|${"u-1".enc()}|1"
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                ChatMessageEntity("f1", 12, ChatMessageEntity.createSortCode("f1", "20261216 100000"), 14, 14, "20261216 100000")
                    .apply { msgType = 10; originalMsg = BuildManager.buildRawBody(14, 10, body, "1.1") }))
        }
        // The report's file is on the device already.
        val path = WMDiskBridge.getLocalFilePath(14, fileName = "q3.pdf", downloadType = DownloadType.FILE, uuid = "u-1")
        java.io.File(path).writeText("%PDF")
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        WMChatActivity.start(app, 14)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = find(chat.window.decorView, RecyclerView::class.java)!!
        var title: View? = null
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            title = findText(list, "Q3 report")
            title != null
        }
        rowOf(title!!).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        assertEquals(UriUtils.file2Uri(java.io.File(path)), started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)
    }

    @Test
    fun aBulletinMessageShowsTheShareCaptionAndTheCheckAttachmentLink() {
        WMDataCenter.loginUserId = 34
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(34, 35).apply { name = "Ned"; isFriend = true }))
            // A shared bulletin as the IM server hands it on: a function message (10) of the bulletin kind (3).
            val body = "3|${"b1".enc()}|${"Annual notice".enc()}|${"20261216".enc()}|${"".enc()}|${"0".enc()}"
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                ChatMessageEntity("b1", 34, ChatMessageEntity.createSortCode("b1", "20261216 100000"), 35, 35, "20261216 100000")
                    .apply { msgType = 10; originalMsg = BuildManager.buildRawBody(35, 10, body, "1.1") }))
        }
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        WMChatActivity.start(app, 35)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = find(chat.window.decorView, RecyclerView::class.java)!!
        var title: View? = null
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            title = findText(list, "Annual notice")
            title != null
        }
        val row = rowOf(title!!)
        assertEquals(app.getString(R.string.share_bulletin), row.findViewById<TextView>(R.id.shareLabel).text.toString())
        assertEquals(app.getString(R.string.check_attachment), row.findViewById<TextView>(R.id.checkLabel).text.toString())
    }

    @Test
    fun aShareCodesDialogMadeAgainAfterARotationLoadsTheSameSharePage() {
        val controller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        ComponentFactory.get(mx.ShareDialogService::class.java)!!.createDialog(controller.get(), "abc")!!
            .show(controller.get().supportFragmentManager, "IOneShareDialog")
        idle()
        controller.recreate()
        idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("IOneShareDialog")
            as com.selmetix.init.jump.view.ShowShareUrlDialogFragment
        assertTrue(shadowOf(dialog.webView).lastLoadedUrl, shadowOf(dialog.webView).lastLoadedUrl.endsWith("/shareweb/mobile.html?globalsharecode=abc#/preview"))
    }

    @Test
    fun aFileMessageFromAFriendShowsOnTheReceivedSide() {
        WMDataCenter.loginUserId = 51
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(51, 52).apply { name = "Kim"; isFriend = true }))
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                ChatMessageEntity("k1", 51, ChatMessageEntity.createSortCode("k1", "20261219 090000"), 52, 52, "20261219 090000")
                    .apply { msgType = 12; fileName = "notes.pdf"; fileSize = 2048; fileTag = "t9" }))
        }
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        WMChatActivity.start(app, 52)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = find(chat.window.decorView, RecyclerView::class.java)!!
        var name: View? = null
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            name = findText(list, "notes.pdf")
            name != null
        }
        val bubble = name!!.parent as View
        assertEquals(View.VISIBLE, bubble.findViewById<View>(R.id.receiveView).visibility)
        assertEquals(View.GONE, bubble.findViewById<View>(R.id.sendView).visibility)
    }

    @Test
    fun aVideoOfOverAnHourShowsItsHours() {
        WMDataCenter.loginUserId = 53
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(53, 54).apply { name = "Lea"; isFriend = true }))
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                ChatMessageEntity("v1", 53, ChatMessageEntity.createSortCode("v1", "20261219 090000"), 54, 54, "20261219 090000")
                    .apply { msgType = 24; mediaDuration = 3725 }))
        }
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        WMChatActivity.start(app, 54)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = find(chat.window.decorView, RecyclerView::class.java)!!
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            findText(list, "1:02:05") != null
        }
        assertNotNull(findText(list, "1:02:05"))
    }

    @Test
    fun theChatFilesOfAFriendListTheStoredFileAndATapOpensIt() {
        WMDataCenter.loginUserId = 14
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(14, 16).apply { name = "Gus"; isFriend = true }))
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                ChatMessageEntity("s1", 14, ChatMessageEntity.createSortCode("s1", "20261215 090000"), 16, 16, "20261215 090000")
                    .apply { msgType = 12; fileName = "plan.xlsx"; fileSize = 2048; fileTag = "t1" }))
        }
        WMChatInfoManager.subscribeAll()
        waitFor { WMDataCenter.hasChatInfo(16) }
        // The file is on the device already.
        val path = WMDiskBridge.getFilePath(16, "t1", DownloadType.FILE, "plan.xlsx")
        java.io.File(path).writeText("x")
        WMUserInfoActivity.start(app, 16)
        val profile = Robolectric.buildActivity(WMUserInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        find(profile.window.decorView, WMNavigationBar::class.java)!!.rightIv.performClick()
        val settings = Robolectric.buildActivity(WMUserSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        rowOf(findText(settings.window.decorView, app.getString(R.string.wm_search_files))!!).performClick()
        val files = Robolectric.buildActivity(WMSearchTypesActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = find(files.window.decorView, RecyclerView::class.java)!!
        // The day's title, then the file.
        waitFor { list.adapter?.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = rowOf(findText(list, "plan.xlsx")!!)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.downloadedIv).visibility)
        row.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("plan.xlsx", opened.data!!.lastPathSegment)
    }

    @Test
    fun aNewLabelForAFriendIsChosenAndItsSaveFailsWithoutTheServer() {
        WMDataCenter.loginUserId = 15
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(15, 17).apply { name = "Hal"; isFriend = true }))
        }
        WMChatInfoManager.subscribeAll()
        waitFor { WMDataCenter.hasChatInfo(17) }
        WMUserInfoActivity.start(app, 17)
        val profile = Robolectric.buildActivity(WMUserInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        find(profile.window.decorView, WMNavigationBar::class.java)!!.rightIv.performClick()
        val settings = Robolectric.buildActivity(WMUserSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        rowOf(findText(settings.window.decorView, app.getString(R.string.WM_00000157))!!).performClick()
        val labels = Robolectric.buildActivity(AddLabelActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        // A new label typed in: it joins the chosen ones, before the field.
        val field = find(labels.window.decorView, EditText::class.java)!!
        field.setText("VIP")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val chosen = field.parent as ViewGroup
        assertEquals("VIP", (chosen.getChildAt(0) as TextView).text.toString())
        assertEquals("", field.text.toString())
        // Saving creates it on the IM server; none answers here, so the page gives up and closes after 10 s.
        findText(labels.window.decorView, app.getString(R.string.WM_00000049))!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(labels.isFinishing)
    }

    @Test
    fun aLabelIsAddedOnceAndAnEmptyFieldAddsNone() {
        WMDataCenter.loginUserId = 31
        AddLabelActivity.start(app, 32)
        val labels = Robolectric.buildActivity(AddLabelActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val field = find(labels.window.decorView, EditText::class.java)!!
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        repeat(2) {
            field.setText("VIP")
            field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        // One chip, then the field.
        assertEquals(2, (field.parent as ViewGroup).childCount)
    }
    @Test
    fun aGroupChatOpensItsInfoWhichShowsTheGroupAndClearsItsHistory() {
        WMDataCenter.loginUserId = 18
        val group = ConversationInfo(18, 601).apply { name = "Quants"; groupRole = wind.wm.model.GroupRole.CREATE; createUserId = 18 }
        runBlocking {
            WMDBManager.getDatabase().groupDao().insertGroup(group)
            WMDBManager.getDatabase().groupMemberDao().insertMembers(listOf(
                entity.GroupMemberEntity(601, 18, wind.wm.model.GroupRole.CREATE.roleValue, "Me", 0),
                entity.GroupMemberEntity(601, 19, wind.wm.model.GroupRole.NORMAL.roleValue, "Ivy", 0)))
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                ChatMessageEntity("g1", 18, ChatMessageEntity.createSortCode("g1", "20261216 090000"), 19, 601, "20261216 090000")
                    .apply { textContent = "hi" }))
        }
        WMDataCenter.groupList.add(group)
        try {
            WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
            WMChatActivity.start(app, 601)
            val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // The group chat's bar opens the group's info.
            find(chat.window.decorView, WMNavigationBar::class.java)!!.rightIv.performClick()
            val info = Robolectric.buildActivity(WMChatGroupInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val root = info.window.decorView
            waitFor { findText(root, "Quants") != null }
            assertNotNull(findText(root, "601"))
            // Two members, then the creator's invite and remove tiles.
            val members = find(root, RecyclerView::class.java)!!
            assertEquals(4, members.adapter?.itemCount)
            // The creator may manage the group and dismiss it.
            assertNotNull(findText(root, app.getString(R.string.WM_00000128)))
            assertNotNull(findText(root, app.getString(R.string.WM_00000129)))
            rowOf(findText(root, app.getString(R.string.im_chat_temp231))!!).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            findText(dialog.window!!.decorView, app.getString(R.string.im_chat_temp233))!!.performClick()
            waitFor { runBlocking { WMDBManager.getDatabase().messageDao().getMessagesByTypes(18, 601, listOf(0)) }.isEmpty() }
            assertTrue(runBlocking { WMDBManager.getDatabase().messageDao().getMessagesByTypes(18, 601, listOf(0)) }.isEmpty())
        } finally {
            WMDataCenter.groupList.remove(group)
        }
    }
    @Test
    fun theGroupFilesEntryOfAGroupChatOpensItsFilesEmptyWithoutTheServer() {
        WMDataCenter.loginUserId = 19
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        WMChatActivity.start(app, 602)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The group files entry of a group chat's "+" menu (what its tap runs).
        ExtendFunDocument.onClick(chat, 602)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(602, started.getIntExtra("groupId", -1))
        val files = Robolectric.buildActivity(WMGroupFileActivity::class.java, started).setup().get()
        assertEquals(app.getString(R.string.WM_00000068), find(files.window.decorView, WMNavigationBar::class.java)!!.titleView.text.toString())
        // The list is asked of the IM server; none answers here, so the page shows its empty text.
        val empty = files.findViewById<View>(R.id.emptyView)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(0, find(files.window.decorView, RecyclerView::class.java)!!.adapter!!.itemCount)
    }

    @Test
    fun theFileEntryOfTheChatPicksAnAlbumPictureOrAChatFileToSend() {
        WMDataCenter.loginUserId = 20
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(20, 21).apply { name = "Jo"; isFriend = true }))
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                ChatMessageEntity("f1", 20, ChatMessageEntity.createSortCode("f1", "20261214 080000"), 21, 21, "20261214 080000")
                    .apply { msgType = 12; fileName = "memo.pdf"; fileSize = 4096; fileTag = "t2" }))
        }
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(TwoPictures::class.java, MediaStore.AUTHORITY)
        WMChatActivity.start(app, 21)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        // The file entry of the chat input's "+" menu (what its tap runs): it opens the file picker.
        var sent: SelectFileResult? = null
        ExtendFunFile.click(chat) { sent = it }
        val picker = Robolectric.buildActivity(WMSelectFileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.fileList)
        // The album tab first: the pictures' day, then the two pictures.
        waitFor { list.adapter?.itemCount == 3 }
        assertEquals(3, list.adapter?.itemCount)
        // The chat tab lists the stored file under its day; a tap picks it and send hands it to the chat.
        val tabs = picker.findViewById<RecyclerView>(R.id.fileTabs)
        tabs.measure(0, 0)
        tabs.layout(0, 0, 1080, 200)
        tabs.getChildAt(1).performClick()
        waitFor { list.adapter?.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        rowOf(findText(list, "memo.pdf")!!).performClick()
        picker.findViewById<View>(R.id.sendButton).performClick()
        waitFor { sent != null }
        assertEquals(listOf("memo.pdf"), sent?.messages?.map { it.fileName })
        assertTrue(picker.isFinishing)
    }

    @Test
    fun theVoiceCallEntryOfTheChatDialsAndTheScreenClosesWhenTheCallFails() {
        WMDataCenter.loginUserId = 24
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(24, 25).apply { name = "Kim"; isFriend = true }))
        }
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        WMPermissionManager.setPermission(WMPermissionType.PhoneCall, true)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The modules start once in this JVM: this start's app config is set up as the first start's
        // (WindInfoInit), so that it gives the chat its extra functions.
        (AppContextHolder.getInitConfig() as BaseConfig).initialize(app)
        WMChatActivity.start(app, 25)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        // The voice call entry of the chat input's "+" menu (what its tap runs): it opens the call screen.
        ExtendFunVoiceCall.click(chat, 25, "Kim", null)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebRtcVoiceCallActivity::class.java.name, started?.component?.className)
        assertEquals(25, started.getIntExtra("userid", 0))
        val call = Robolectric.buildActivity(WebRtcVoiceCallActivity::class.java, started).setup().get()
        idle()
        // The voice-call SDK is the stand-in with no engine: dialling fails, and the screen ends the call and closes.
        assertNotNull(findText(call.window.decorView, "Kim"))
        assertFalse(call.findViewById<View>(R.id.btn_hangup_call).isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(call.isFinishing)
    }

    @Test
    fun aCombinedForwardedRecordShowsItsTitleAndATapOpensItsMessages() {
        WMDataCenter.loginUserId = 26
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(26, 27).apply { name = "Lee"; isFriend = true }))
            // A merged forward (21) of one text message, as the forward's combine step builds it.
            val record = MultiMessagesInfo("Chat record", listOf(ChatInfo("first line").apply { originalSenderId = 27 }))
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                ChatMessageEntity("m1", 26, ChatMessageEntity.createSortCode("m1", "20261216 110000"), 27, 27, "20261216 110000")
                    .apply { msgType = 21; originalMsg = BuildManager.buildMessageBody(27, record) }))
        }
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        WMChatActivity.start(app, 27)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = find(chat.window.decorView, RecyclerView::class.java)!!
        var title: View? = null
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            title = findText(list, "Chat record")
            title != null
        }
        rowOf(title!!).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MultipleMessageActivity::class.java.name, started?.component?.className)
        val page = Robolectric.buildActivity(MultipleMessageActivity::class.java, started).setup().get()
        val items = find(page.window.decorView, RecyclerView::class.java)!!
        items.measure(0, 0)
        items.layout(0, 0, 1080, 1920)
        assertNotNull(findText(items, "first line"))
    }

    @Test
    fun anHourLongVideoInARecordShowsAllItsMinutes() {
        MultipleMessageActivity.open(app, MultiMessagesInfo("Clips", listOf(VideoInfo(1024, "v1", 3725).apply { type = 24 })))
        val page = Robolectric.buildActivity(MultipleMessageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val items = find(page.window.decorView, RecyclerView::class.java)!!
        items.measure(0, 0)
        items.layout(0, 0, 1080, 1920)
        assertNotNull(findText(items, "62:05"))
    }

    @Test
    fun aMessageForwardedFromItsMenuGoesToTheConversationPicked() {
        WMDataCenter.loginUserId = 28
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(
                ChatInfo2(28, 29).apply { name = "Sam"; isFriend = true },
                ChatInfo2(28, 30).apply { name = "Max"; isFriend = true }))
            WMDBManager.getDatabase().conversationDao().insertConversation(ConversationEntity(28, 30).apply { messageTime = 2 })
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                ChatMessageEntity("t1", 28, ChatMessageEntity.createSortCode("t1", "20261216 120000"), 29, 29, "20261216 120000")
                    .apply { msgType = 4; textContent = "see you"; originalMsg = BuildManager.buildMessageBody(29, ChatInfo("see you")) }))
        }
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        WMChatActivity.start(app, 29)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = find(chat.window.decorView, RecyclerView::class.java)!!
        var text: View? = null
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            text = findText(list, "see you")
            text != null
        }
        // A long press on the bubble opens its menu; its forward item opens the picker of conversations.
        var bubble = text!!
        while (!bubble.isLongClickable && bubble.parent is View) bubble = bubble.parent as View
        bubble.performLongClick()
        val menu = shadowOf(app).latestPopupWindow!!.contentView
        rowOf(findText(menu, app.getString(R.string.WM_00000095))!!).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WMSelectActivity::class.java.name, started?.component?.className)
        val select = Robolectric.buildActivity(WMSelectActivity::class.java, started).setup().get()
        val conversations = select.findViewById<RecyclerView>(R.id.list)
        waitFor { conversations.adapter?.itemCount == 1 }
        conversations.measure(0, 0)
        conversations.layout(0, 0, 1080, 1920)
        conversations.getChildAt(0).findViewById<View>(R.id.itemLayout).performClick()
        // The popup's send confirms: the message is stored in the picked conversation, and the picker closes.
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.sendBtn).performClick()
        var forwarded = emptyList<ChatMessageEntity>()
        waitFor {
            forwarded = runBlocking { WMDBManager.getDatabase().messageDao().getLatestMessages(28, 30, "", 10) }
            forwarded.isNotEmpty()
        }
        assertEquals(1, forwarded.size)
        assertTrue(select.isFinishing)
    }

    @Test
    fun aMessageRecalledByItsSenderShowsTheRecallNoticeInItsPlace() {
        WMDataCenter.loginUserId = 31
        runBlocking {
            WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(31, 32).apply { name = "Eve"; isFriend = true }))
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                ChatMessageEntity("r1", 31, ChatMessageEntity.createSortCode("r1", "20261216 130000"), 32, 32, "20261216 130000")
                    .apply { msgType = 4; textContent = "oops"; originalMsg = BuildManager.buildMessageBody(32, ChatInfo("oops")) }))
        }
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        WMChatActivity.start(app, 32)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = find(chat.window.decorView, RecyclerView::class.java)!!
        val layout = { list.measure(0, 0); list.layout(0, 0, 1080, 1920) }
        waitFor { layout(); findText(list, "oops") != null }
        assertNotNull(findText(list, "oops"))
        // The IM server's recall notice of that message, as its receiver hands it on.
        runBlocking { NewMessageFlow.recall(32, "r1", "Eve recalled a message") }
        waitFor { layout(); findText(list, "Eve recalled a message") != null }
        assertNotNull(findText(list, "Eve recalled a message"))
        val stored = runBlocking { WMDBManager.getDatabase().messageDao().getLatestMessages(31, 32, "", 10) }
        assertEquals("Eve recalled a message", stored.single().textContent)
    }

    @Test
    fun aChatsUnreadCountsLeaveOutTheMessagesOfAnotherLoginOnTheDevice() {
        WMDataCenter.loginUserId = 71
        runBlocking {
            WMDBManager.getDatabase().messageDao().insertMessages(listOf(
                ChatMessageEntity("n1", 71, ChatMessageEntity.createSortCode("n1", "20261216 140000"), 72, 72, "20261216 140000"),
                // Two unread messages that another login stored on this device in the same conversation.
                ChatMessageEntity("n2", 73, ChatMessageEntity.createSortCode("n2", "20261216 140000"), 72, 72, "20261216 140000"),
                ChatMessageEntity("n3", 73, ChatMessageEntity.createSortCode("n3", "20261216 140100"), 72, 72, "20261216 140100")))
        }
        val unread = runBlocking { ChatViewModel(72).getMessageUnreadFlow()!!.first() }
        assertEquals(listOf(UnreadMessage(72, 1)), unread)
    }

    /**
     * The messenger's subscriptions: the friends and groups that its login subscribes to are listed
     * on the debug settings' iWind subscription page, and a chat message the IM server publishes to
     * them (its indicators, as the IM connection would hand it on) is stored and shown in its chat.
     */
    @Test
    fun aMessagePublishedToTheLoginsSubscriptionsIsStoredAndShownInItsChat() {
        WMDataCenter.loginUserId = 41
        runBlocking { WMDBManager.getDatabase().friendDao().insertFriends(listOf(ChatInfo2(41, 42).apply { name = "Finn"; isFriend = true })) }
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM, true)
        WMPermissionManager.setPermission(WMPermissionType.MOBILE_WM_CHAT, true)
        wind.WMInit.getInstance().startSubscribe(listOf(42), listOf(43))
        waitFor { wind.wm.subscribe.WMSubscribeManager.getSubscribeList().size >= 2 }
        val about = Robolectric.buildActivity(windinfo.android.bussiness.setting.about.AboutActivity::class.java).setup().get()
        repeat(5) { about.findViewById<View>(R.id.about_logo).performClick() }
        val debug = Robolectric.buildActivity(windinfo.android.bussiness.setting.about.HideSettingActivity::class.java,
            shadowOf(about).nextStartedActivity).setup().get()
        debug.findViewById<View>(R.id.iwindSubList).performClick()
        val subscriptions = Robolectric.buildActivity(windinfo.android.bussiness.setting.about.HideIWindSubListAcitivity::class.java,
            shadowOf(debug).nextStartedActivity).setup().get()
        val listed = subscriptions.findViewById<TextView>(R.id.content).text.lines()
        assertTrue(listed.toString(), listed.containsAll(listOf("user 42", "group 43")))

        WMChatActivity.start(app, 42)
        val chat = Robolectric.buildActivity(WMChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = find(chat.window.decorView, RecyclerView::class.java)!!
        val layout = { list.measure(0, 0); list.layout(0, 0, 1080, 1920) }
        idle()
        val indicators = mapOf(wind.wm.subscribe.WMIndicator.SENDERIMUSERID to "42", wind.wm.subscribe.WMIndicator.RECEIVERIMUSERID to "41",
            wind.wm.subscribe.WMIndicator.SENDTIME to "20261218 090000", wind.wm.subscribe.WMIndicator.MSGTAG to "p1",
            wind.wm.subscribe.WMIndicator.GROUPCHATINFO to BuildManager.buildMessageBody(42, ChatInfo("hi from Finn"))!!,
            wind.wm.subscribe.WMIndicator.CLIENTINFO to "another-device")
        runBlocking {
            wind.wm.subscribe.WMSubscribeManager.onPublish(push.PublishMessage(indicators.map { push.PublishMessage.DataSet(it.key.id, listOf(it.value)) }))
        }
        waitFor { layout(); findText(list, "hi from Finn") != null }
        assertNotNull(findText(list, "hi from Finn"))
        val stored = runBlocking { WMDBManager.getDatabase().messageDao().getLatestMessages(41, 42, "", 10) }
        assertEquals("hi from Finn", stored.single().textContent)
    }
}
