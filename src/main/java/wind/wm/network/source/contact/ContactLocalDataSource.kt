/*
 * Reads and writes the local contact, conversation, group and name-list tables for the logged-in
 * user. Most methods take the login id from WMDataCenter, get the DAO from WMDBManager, and wrap
 * the call in a try/catch that logs any Throwable through Logger. On failure, readers return null
 * and writers return normally. Observers hand back Room Flows, while suspend getters return
 * snapshots. The login sync methods reconcile server lists with local rows, and the friend and
 * group writers also fill the name-list table so names stay searchable.
 */
package wind.wm.network.source.contact

import androidx.room.Transaction

import com.selmetix.log.log1.Logger

import app.config.NameFormatter

import ad0.AddressBookItem
import conversation.ConversationModel2
import kotlinx.coroutines.flow.Flow

import entity.ChatInfo2
import entity.ChatMessageEntity
import entity.ConversationEntity
import entity.ConversationInfo
import entity.ContactInfo
import entity.GroupDetail
import entity.GroupMemberEntity

import wind.wm.activity.search.SearchCallback
import wind.wm.db.WMDBManager
import wind.wm.extensions.isUserId
import wind.wm.extensions.toGroupModel
import wind.wm.extensions.toUserModel
import wind.wm.manager.WMDataCenter
import wind.wm.model.GroupModel
import wind.wm.model.GroupRole
import wind.wm.model.UserModel
import wind.wm.util.LogUtil

object ContactLocalDataSource {

  /**
   * The try only covers building the Flow, so null means building it threw. Exceptions raised
   * later, while the Flow is collected, reach the collector and not this catch. The same holds for
   * every Flow-returning method below.
   */
  fun getConversationWithLastMessage(): Flow<List<ConversationModel2>>? {
    return try {
      LogUtil.log("wm_conversation_list",
          "getConversationWithLastMessage>>>loginId=${WMDataCenter.instance.loginUserId}")
      WMDBManager.instance.getDatabase().conversationDao()
          .observeConversationSummaries(WMDataCenter.instance.loginUserId)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  suspend fun getLatestConversations(count: Int): List<ConversationEntity>? {
    return try {
      WMDBManager.instance.getDatabase().conversationDao()
          .getRecentConversations(WMDataCenter.instance.loginUserId, count)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  /**
   * Returns null both when no friend row exists and when the query throws, so callers cannot tell
   * the two apart.
   */
  suspend fun getFriend(imUserId: Int): ChatInfo2? {
    return try {
      WMDBManager.instance.getDatabase().friendDao()
          .getFriend(WMDataCenter.instance.loginUserId, imUserId)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  fun observeFriend(imUserId: Int): Flow<ChatInfo2?>? {
    return try {
      WMDBManager.instance.getDatabase().friendDao()
          .observeFriend(WMDataCenter.instance.loginUserId, imUserId)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  fun observeFriends(): Flow<List<ChatInfo2>>? {
    return try {
      WMDBManager.instance.getDatabase().friendDao()
          .observeFriends(WMDataCenter.instance.loginUserId)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  fun observeGroups(): Flow<List<ConversationInfo>>? {
    return try {
      WMDBManager.instance.getDatabase().groupDao()
          .observeAllGroups(WMDataCenter.instance.loginUserId)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  fun observeGroupsByType(type: Int): Flow<List<ConversationInfo>>? {
    return try {
      WMDBManager.instance.getDatabase().groupDao()
          .observeGroupsByType(WMDataCenter.instance.loginUserId, type)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  /**
   * The imUserId argument goes into observeGroup in the slot where the other group calls pass a
   * group id, next to the login id.
   */
  fun observeGroupsByMember(imUserId: Int): Flow<ConversationInfo?>? {
    return try {
      WMDBManager.instance.getDatabase().groupDao()
          .observeGroup(WMDataCenter.instance.loginUserId, imUserId)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  suspend fun getFriends(): List<ChatInfo2>? {
    return try {
      WMDBManager.instance.getDatabase().friendDao()
          .getFriends(WMDataCenter.instance.loginUserId)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  /**
   * Unlike the other observers, this query gets no login id and reads the name list as a whole.
   */
  fun observeSyncNames(): Flow<List<ContactInfo>>? {
    return try {
      WMDBManager.instance.getDatabase().nameListDao().observeNames()
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  fun observeGroupMembers(groupId: Int): Flow<GroupDetail?>? {
    return try {
      WMDBManager.instance.getDatabase().groupDao()
          .getGroupWithDetail(WMDataCenter.instance.loginUserId, groupId)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  /**
   * The ids come from getStickyTopIds, so only the ids that the DAO query selects are returned,
   * not every conversation.
   */
  suspend fun getConversationIds(): List<Int>? {
    return try {
      WMDBManager.instance.getDatabase().conversationDao()
          .getStickyTopIds(WMDataCenter.instance.loginUserId)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  /**
   * Gives null when the group row is missing or the query throws; otherwise it gives the stored
   * memberCount.
   */
  suspend fun getGroupMemberCount(groupId: Int): Int? {
    return try {
      WMDBManager.instance.getDatabase().groupDao()
          .getGroup(WMDataCenter.instance.loginUserId, groupId)?.memberCount
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  /**
   * Uses the loginId passed in rather than WMDataCenter's current login id.
   */
  suspend fun getConversationsByIds(loginId: Int, list: List<Int>): List<ConversationEntity>? {
    return try {
      WMDBManager.instance.getDatabase()
          .conversationDao().getConversationsByIds(loginId, list)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  suspend fun getGroup(groupId: Int): ConversationInfo? {
    return try {
      WMDBManager.instance.getDatabase()
          .groupDao().getGroup(WMDataCenter.instance.loginUserId, groupId)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  /**
   * Merges the server conversation list into local storage at login. validList holds the server's
   * conversation ids, noDisList the muted ids, and mFriendIds the friend ids used to mark stranger
   * conversations.
   */
  @Transaction
  suspend fun loginSyncConversationWithMessage(
    list: List<ConversationEntity>,
    validList: MutableList<Int>,
    noDisList: List<Int>,
    mFriendIds: List<Int>
  ) {
    return try {
      LogUtil.log("wm_login_manager",
          "loginSyncConversationWithMessage>>>size=${list.size}")
      // Appends -1 to the caller's own list, so the list is never empty when passed to the delete
      // and the caller sees the extra entry afterwards.
      validList.add(-1)
      //1.删除服务端ids之外的本地会话
      val riskConversations = WMDBManager.instance.getDatabase().conversationDao()
          .deleteStaleConversations(WMDataCenter.instance.loginUserId, validList)
      // The delete result is only logged; nothing below depends on it.
      LogUtil.log("wm_login_manager",
          "loginSyncConversationWithMessage>>>deleteCount=${riskConversations}")
      //2.处理更新需要处理的服务端ids的和本地的相同的会话
      val localConversations = WMDBManager.instance.getDatabase().conversationDao()
          .getAllConversations(WMDataCenter.instance.loginUserId)
      // Each server item gets stickyTop from WMDataCenter's recent ids. When a local row has the
      // same id, that row is updated in place and kept; otherwise the server item is inserted as
      // it stands.
      val allConversation = list.mapTo(mutableListOf()) { item ->
        item.stickyTop = WMDataCenter.instance.getRecentIds().any { it == item.conversationId}
        val conversation = localConversations.firstOrNull { it.conversationId == item.conversationId }
        if (conversation != null) {
          // Example: a local sort code of "" with messageTime 100 and a server messageTime of 200
          // overwrites the content. With a non-empty local code, the content is overwritten only
          // when that code is lexicographically less than sortKey1; an equal or greater code keeps
          // local content.
          val sortKey1 = ChatMessageEntity.createSortCode(item.msgTag, item.messageDate)
          val sortKey2 = conversation.localDeleteMsgSortCode
          // && binds tighter than ||. Content is overwritten when the local sort key is non-empty
          // and sorts before the server key, or when it is empty and the local row is older by
          // messageTime.
          if (sortKey2.isNotEmpty() && sortKey2 < sortKey1
              || sortKey2.isEmpty() && conversation.messageTime < item.messageTime
          ) {
            conversation.originalMsg = item.originalMsg
            conversation.textContent = item.textContent
            conversation.messageTime = item.messageTime
            conversation.messageDate = item.messageDate
            conversation.msgStatus = item.msgStatus
            conversation.msgTag = item.msgTag
            conversation.sendUserId = item.sendUserId
            // Both local-delete marks are blanked once a newer message arrived, so messages after
            // the local delete show again.
            conversation.localDeleteMsgTag = ""
            conversation.localDeleteMsgSortCode = ""
          }
          // Unread count always follows the server, whatever the content decision was. A non-zero
          // count unhides the row and clears tempUnread, while zero leaves both flags as they
          // were.
          conversation.unreadCount = item.unreadCount
          if (conversation.unreadCount != 0) {
            conversation.hide = false
            conversation.tempUnread = false
          }
          conversation.noDisturbance = noDisList.contains(conversation.conversationId)
          // Example: with login 5 and friends [7], a user conversation 42 is temporary, user
          // conversation 7 is not, and 5 (self) is not. Any id for which isUserId() is false is
          // never temporary.
          val friendConditionExcluded =
            conversation.conversationId.isUserId() && !mFriendIds.contains(conversation.conversationId)
          val isStranger2 =
            friendConditionExcluded && WMDataCenter.instance.loginUserId != conversation.conversationId
          conversation.tempConversation = isStranger2
          // The sticky flag computed on the server item is copied across because the local object,
          // not the item, is what gets saved.
          conversation.stickyTop = item.stickyTop
          conversation
        } else {
          item
        }
      }

      //服务端未返回的本地会话取消置顶后保留
      val toUpdateConversations = localConversations.filter { local ->
        list.none { it.conversationId == local.conversationId }
      }
      // also() mutates the local objects in place, so the same instances with stickyTop cleared
      // are what gets written.
      val staleConvs = toUpdateConversations.map { it.also { it.stickyTop = false } }
      allConversation.addAll(staleConvs)
      // A single insert writes both the merged server rows and the kept local rows.
      WMDBManager.instance.getDatabase().conversationDao().insertConversations(allConversation)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  suspend fun updateGroupMemberCount(groupId: Int, memberCount: Int, managerList: String) {
    return try {
      WMDBManager.instance.getDatabase().groupDao().updateMemberCountAndManagers(
        WMDataCenter.instance.loginUserId, groupId,
        memberCount = memberCount, managerList = managerList
      )
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  @Transaction
  suspend fun updateGroupName(groupId: Int, groupName: String) {
    return try {
      // The two calls differ only in the boolean flag. The name list gets the same groupName so
      // lookups by id show the new name.
      val firstPinyin = NameFormatter.toPinYin(groupName, true)
      val pinyin = NameFormatter.toPinYin(groupName, false)
      WMDBManager.instance.getDatabase().groupDao()
          .updateGroupName(
            WMDataCenter.instance.loginUserId, groupId,
            groupName, firstPinyin, pinyin
          )
      WMDBManager.instance
          .getDatabase().nameListDao().updateName(groupId, groupName)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  suspend fun updateGroupManagers(groupId: Int, managerList: String, groupRole: GroupRole) {
    return try {
      WMDBManager.instance.getDatabase().groupDao().updateManagersAndRole(
        WMDataCenter.instance.loginUserId, groupId,
        managerList, groupRole
      )
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  suspend fun updateGroupControl(groupId: Int, newControlValue: Long) {
    return try {
      WMDBManager.instance.getDatabase().groupDao().updateGroupControl(
        WMDataCenter.instance.loginUserId, groupId, newControlValue
      )
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  suspend fun updateGroupBulletin(groupId: Int, bulletin: String) {
    return try {
      WMDBManager.instance.getDatabase().groupDao().updateBulletin(
        WMDataCenter.instance.loginUserId, groupId, bulletin
      )
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  fun setNoDisturbance(conversationId: Int, noDisturbance: Boolean) {
    return try {
      WMDBManager.instance.getDatabase().conversationDao().setNoDisturbance(
        WMDataCenter.instance.loginUserId, conversationId, noDisturbance
      )
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  /**
   * Passes through the DAO's Int result, or null if the update threw.
   */
  suspend fun setConversationSticky(conversationId: Int, isSticky: Boolean): Int? {
    return try {
      WMDBManager.instance.getDatabase().conversationDao().setStickyTop(
        WMDataCenter.instance.loginUserId, conversationId, isSticky
      )
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  /**
   * hide defaults to true, so calling with only an id hides the conversation.
   */
  suspend fun setConversationHidden(conversationId: Int, hide: Boolean = true) {
    return try {
      WMDBManager.instance.getDatabase()
          .conversationDao()
          .setHidden(WMDataCenter.instance.loginUserId, conversationId, hide)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  /**
   * Leaving a group removes three things: the group row, the conversation keyed by the group id,
   * and every member row. The member delete takes no login id.
   */
  @Transaction
  suspend fun receiveGroupActChangeMessageQuitGroup(groupId: Int) {
    return try {
      WMDBManager.instance.getDatabase()
          .groupDao().deleteGroup(WMDataCenter.instance.loginUserId, groupId)
      WMDBManager.instance
          .getDatabase().conversationDao()
          .deleteConversation(WMDataCenter.instance.loginUserId, groupId)
      WMDBManager.instance.getDatabase().groupMemberDao().deleteAllMembers(groupId)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  /**
   * Writes the friend rows, then name-list entries for friends whose name is non-blank. Example:
   * names "Ann", " " and null yield one ContactInfo. The `?: ""` fallback cannot trigger after the
   * filter.
   */
  @Transaction
  suspend fun insertFriendTableSyncNameTable(list: List<ChatInfo2>) {
    return try {
      WMDBManager.instance
          .getDatabase().friendDao().insertFriends(list)
      //同步保存name为name_list表
      val contactInfoList = list
          .filter { !it.name.isNullOrBlank() }
          .map { friendInfo ->
            ContactInfo(friendInfo.imUserId, friendInfo.name ?: "", friendInfo.avatarTag)
          }
      WMDBManager.instance.getDatabase()
          .nameListDao().insertNames(contactInfoList)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  /**
   * A local group counts as unchanged only when a server group has the same id and name. Example:
   * local {1,"A"} and server {1,"B"} deletes the local row and inserts the server one, so a rename
   * becomes a delete plus an insert.
   */
  @Transaction
  suspend fun loginSyncGroupTable(list: List<ConversationInfo>) {
    return try {
      val groups = WMDBManager.instance
          .getDatabase()
          .groupDao()
          .getAllGroups(WMDataCenter.instance.loginUserId)
      val toDeleteGroups = groups.filter { local -> list.none { it.groupId == local.groupId && it.name == local.name } }
      if (toDeleteGroups.isNotEmpty()) {
        WMDBManager.instance.getDatabase()
            .groupDao().deleteGroups(toDeleteGroups)
      }
      val toAddGroups = list.filter { local -> groups.none { it.groupId == local.groupId && it.name == local.name } }
      if (toAddGroups.isNotEmpty()) {
        WMDBManager.instance
            .getDatabase().groupDao().insertGroups(toAddGroups)
      }
      //同步保存name为name_list表
      val contactInfos = list.map { groupInfo ->
        ContactInfo(groupInfo.groupId, groupInfo.name ?: "", null)
      }
      WMDBManager.instance.getDatabase()
          .nameListDao().insertNames(contactInfos)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  suspend fun insertGroupMembers(list: List<GroupMemberEntity>) {
    try {
      WMDBManager.instance.getDatabase()
          .groupMemberDao().insertMembers(list)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  /**
   * Replaces one group's member list. The group id is taken from the first element only, so an
   * empty list returns early, and members of other groups in the same list are inserted without
   * their group being cleared.
   */
  @Transaction
  suspend fun updateGroupMembers(list: List<GroupMemberEntity>) {
    try {
      if (list.isEmpty()) return
      val groupId = list[0].groupId
      WMDBManager.instance.getDatabase()
          .groupMemberDao().deleteAllMembers(groupId)
      WMDBManager.instance
          .getDatabase().groupMemberDao().insertMembers(list)

    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)

    }
  }

  /**
   * insertFriendTableSyncNameTable catches its own errors, so this catch only sees failures from
   * deleteAllFriends. After a failed insert, the friend table stays emptied.
   */
  @Transaction
  suspend fun replaceFriends(list: List<ChatInfo2>) {
    return try {
      WMDBManager.instance.getDatabase()
          .friendDao().deleteAllFriends(WMDataCenter.instance.loginUserId)
      //insert 1.friends表 2.nameList表
      insertFriendTableSyncNameTable(list)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  suspend fun updateGroupMemberType(groupId: Int, imUserId: Int, memberType: Byte) {
    return try {
      WMDBManager.instance.getDatabase()
          .groupMemberDao().updateMemberType(groupId, imUserId, memberType)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  @Transaction
  suspend fun insertGroupTableSyncNameTableSingle(entity: ConversationInfo) {
    return try {
      WMDBManager.instance
          .getDatabase().groupDao().insertGroup(entity)
      //同步保存name为name_list表
      val contactInfo = ContactInfo(
        id = entity.groupId, name = entity.name ?: "", null
      )
      WMDBManager.instance
          .getDatabase().nameListDao().insertName(contactInfo)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  /**
   * Builds a friend row keyed by login id and the new friend's id, with the same two pinyin forms
   * as updateGroupName. It then marks that user's conversation with temp state 0.
   */
  @Transaction
  suspend fun receiveAddFriendSystemMessage(
    imUserId: Int,
    imUserName: String,
    imUserCompany: String
  ) {
    return try {
      LogUtil.log("wm_push_manager",
          "receiveAddFriendMessage>>>收到成功添加好友的推送>>>name=${imUserName}")
      //insert 1.friends表 2.nameList表
      val friendInfo = ChatInfo2(WMDataCenter.instance.loginUserId, imUserId).apply {
        name = imUserName
        companyName = imUserCompany
        firstPinYinOfName = NameFormatter.toPinYin(imUserName, true)
        pinyinOfName = NameFormatter.toPinYin(imUserName, false)
      }
      insertFriendTableSyncNameTable(listOf(friendInfo))
      //更新会话的临时好友状态：0 已成为好友
      WMDBManager.instance.getDatabase()
          .conversationDao().updateTempConversation(
            WMDataCenter.instance.loginUserId, imUserId, 0
          )
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }

  }

  /**
   * 删除成员
   */
  @Transaction
  suspend fun removeMembers(groupId: Int, imUserIdList: ArrayList<Int>) {
    return try {
      WMDBManager.instance.getDatabase()
          .groupMemberDao().deleteMembers(groupId, imUserIdList)
      val delta = -imUserIdList.size
      WMDBManager
          .instance.getDatabase().groupDao().addMemberCount(
            WMDataCenter.instance.loginUserId, groupId, delta
          )
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  /**
   * The friend is deleted through a ChatInfo2 built from only the login id and the target id, then
   * the conversation's temp state is set to 1.
   */
  @Transaction
  suspend fun removeFriendShip(targetUserId: Int, name: String) {
    return try {
      LogUtil.log("wm_push_manager",
          "setFriendShipTemp>>>收到删除好友的推送>>>name=${name}")
      WMDBManager.instance.getDatabase().friendDao()
          .deleteFriends(listOf(ChatInfo2(WMDataCenter.instance.loginUserId, targetUserId)))
      //更新会话的临时好友状态：1 已不是好友
      WMDBManager.instance.getDatabase()
          .conversationDao().updateTempConversation(
            WMDataCenter.instance.loginUserId, targetUserId, 1
          )
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }

  }

  /**
   * The user id comes from the caller rather than from WMDataCenter.
   */
  suspend fun searchFriends(imUserId: Int, keyword: String): List<ChatInfo2>? {
    return try {
      WMDBManager.instance.getDatabase()
          .friendDao().searchFriends(imUserId, keyword)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  suspend fun searchGroups(loginId: Int, keyword: String): List<ConversationInfo>? {
    return try {
      WMDBManager.instance.getDatabase()
          .groupDao().searchGroups(loginId, keyword)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  /**
   * Sticky matches come first and at most three results are kept. Example: 2 sticky and 4 normal
   * matches give both sticky ones plus the first normal one. partition keeps the DAO order within
   * each group.
   */
  suspend fun searchCommonlyUsed(imUserId: Int, keyword: String): List<SearchCallback>? {
    return try {
      val (sticky, normal) = WMDBManager.instance.getDatabase()
          .conversationDao()
          .searchConversations(imUserId, keyword)
          .partition { it.stickyTop }

      val combined = (sticky + normal).take(3)
      val result = combined.map { entity ->
        val item = entity.conversationId
        val isUserId = item.isUserId()
        // Names for both users and groups are looked up through WMDataCenter.getUserName, and a
        // missing name becomes "". Group entries get empty strings for the remaining fields.
        if (isUserId) {
          UserModel(entity.conversationId, WMDataCenter.instance.getUserName(entity.conversationId) ?: "")
        } else {
          val groupModel = GroupModel(
            groupId = entity.conversationId,
            name = WMDataCenter.instance.getUserName(entity.conversationId) ?: "",
            desc = "",
            "",
            ""
          )
          groupModel
        }
      }
      result
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

  suspend fun updateGroupMemberRole(
    groupId: Int,
    imUserId: Int,
    groupRole: GroupRole
  ) {
    return try {
      // The role change is written through updateGroupOwner with the member id and role.
      WMDBManager.instance.getDatabase().groupDao()
          .updateGroupOwner(
            WMDataCenter.instance.loginUserId, groupId, imUserId, groupRole
          )
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  /**
   * A null signature is stored as "". The update takes no login id.
   */
  suspend fun updateUserSign(imUserId: Int, sign: String?) {
    return try {
      WMDBManager.instance.getDatabase()
          .friendDao().updateSignature(imUserId, sign ?: "")
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
    }
  }

  /**
   * Friends are listed first, then groups. Rows whose conversion returns null are dropped by
   * mapNotNull.
   */
  suspend fun getAllContacts(): List<AddressBookItem>? {
    return try {
      val users = WMDBManager.instance.getDatabase().friendDao()
          .getFriends(WMDataCenter.instance.loginUserId)
          .mapNotNull { it.toUserModel() }
      val groups = WMDBManager.instance.getDatabase().groupDao()
          .getAllGroups(WMDataCenter.instance.loginUserId)
          .mapNotNull { it.toGroupModel() }
      val result = mutableListOf<AddressBookItem>().apply {
        addAll(users)
        addAll(groups)
      }
      result
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog(this::class.java.name, e)
      null
    }
  }

}
