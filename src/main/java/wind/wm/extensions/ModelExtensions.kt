/*
 * Converts between three layers: server and notice payloads become storage entities, and storage
 * entities become the app's models. Every converter runs inside a try that catches any Throwable,
 * logs it through Logger under one fixed tag and returns null, so callers must expect null for any
 * bad input. Entities built from payloads are keyed by WMDataCenter.loginUserId as read at call
 * time, so the result depends on who is logged in when the conversion runs. Some fields are
 * derived rather than copied: pinyin through NameFormatter, millis through WMTimeUtil, the group
 * role from the login user, and parsed message content through ParseManager.
 */
package wind.wm.extensions

import com.selmetix.log.log1.Logger
import java.util.Locale
import notice.SystemMessageInfo
import remote.GroupInfo
import remote.GroupMemberInfo
import remote.RecentContactItem
import remote.UserInfo
import storage.ChatInfo2
import storage.ChatMessageEntity
import storage.ConversationEntity
import storage.ConversationInfo
import storage.GroupDetail
import storage.GroupMemberEntity
import storage.SystemMessageEntity
import app.config.NameFormatter
import app.config.NumberUtils2
import wind.wm.db.entity.SystemMessageActionStatus
import wind.wm.manager.ParseManager
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.model.GroupMemberModel
import wind.wm.model.GroupModel
import wind.wm.model.GroupRole
import wind.wm.model.GroupWithMembersModel
import wind.wm.model.SystemMessageModel
import wind.wm.model.UserModel
import wind.wm.util.WMTimeUtil

/**
 * The receiver is parsed with toInt(), so a non-numeric string such as "abc" throws
 * NumberFormatException and the function returns null. It passes true as the third argument, where
 * the session converter passes false.
 */
fun String.toConversationFromId(): ConversationEntity? {
    try {
        return ConversationEntity(WMDataCenter.loginUserId,
            toInt(),true)
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }

    return null
}

fun RecentContactItem.toConversationFromSession(): ConversationEntity? {
    try {
        return ConversationEntity(WMDataCenter.loginUserId, conversationId,false).apply {
            this@toConversationFromSession.also {
                messageDate = it.date
                // messageDate keeps the raw date text and messageTime holds its millis; if parsing
                // throws, the whole conversion yields null instead of an entity without a time.
                messageTime = WMTimeUtil.parseMillis(it.date)
            }
        }
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }

    return null
}

fun ChatMessageModel.toChatMessageEntity(): ChatMessageEntity? {
    try {
        return ChatMessageEntity(msgTag, loginId, sortCode, senderId, conversationId, msgDate).apply {
            // Inside apply, bare names refer to the new entity. Labelling the source with this@
            // and wrapping it in also makes it refer to the source, so each line copies source
            // into target.
            this@toChatMessageEntity.also{
                textContent = it.textContent
                msgType = it.msgType
                msgStatus = it.msgStatus
                sequenceID = it.sequenceID
                fileName = it.fileName
                fileSize = it.fileSize
                fileTag = it.fileTag
                fileTag = it.fileTag
                thumbTag = it.thumbTag
                thumbWidth = it.thumbWidth
                thumbHeight = it.thumbHeight
                mediaDuration = it.mediaDuration
                hasRead = it.hasRead
                temp = it.temp
                originalMsg = it.originalMsg
            }
        }
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }
    return null
}

/**
 * The entity key pairs the current login id with the payload's userId, so the same user stored
 * under two logins gives two rows.
 */
fun UserInfo.toUserEntity(): ChatInfo2? {
    try {
        return ChatInfo2(WMDataCenter.loginUserId, userId).apply {
            this@toUserEntity.also {
                name = it.name
                avatarTag = it.avatarTag
                isOnline = it.isOnline
                gender = it.gender
                isFriend = it.isFriend
                isBlack = it.isBlack
                isTop = it.isTop
                hasInvite = it.hasInvite
                isMute = it.isMute
                isNotify = it.isNotify
                isStar = it.isStar
                extra = it.extra
                level = it.level
                region = it.region
                sortCode = it.sortCode
                createTime = it.createTime
                valid = it.valid
                // Both pinyin fields are recomputed from the current name rather than taken from
                // the payload. Flag true fills firstPinYinOfName and false fills pinyinOfName.
                firstPinYinOfName = NameFormatter.toPinYin(it.name, true)
                pinyinOfName = NameFormatter.toPinYin(it.name, false)
            }
        }
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }

    return null
}

/**
 * 会话:群组
 * @param sureInGroup 是否一定在群组里，如果为true,则不再验证
 */
fun GroupInfo.toGroupEntity(sureInGroup: Boolean = false): ConversationInfo? {
    try {
        // The checks run in order, so an owner who is also listed in managerIds gets CREATE. If
        // managerIds is null, the == true test is false and the check falls through. Example with
        // loginUserId 7, ownerId 3 and managerIds [5]: a members list holding 7 gives NORMAL, and
        // one without 7 gives OTHER.
        val role = WMDataCenter.run {
            when {
                // 如果是创建者
                loginUserId == ownerId -> GroupRole.CREATE
                // 如果有管理权限
                managerIds?.contains(loginUserId) == true -> GroupRole.MANAGER
                else ->
                    if (!sureInGroup) {
                        // 是否在群组里，不在群组里角色就是其他
                        members.find { it.userId == loginUserId }.let {
                            if (it == null) GroupRole.OTHER else GroupRole.NORMAL
                        }
                    } else {
                        // When the caller passes sureInGroup = true, the members scan is skipped
                        // and any non-owner, non-manager login gets NORMAL.
                        GroupRole.NORMAL
                    }
            }
        }
        return ConversationInfo(WMDataCenter.loginUserId, groupId).apply {
            this@toGroupEntity.also {
                name = it.groupName
                createUserId = it.ownerId
                bulletin = it.notice
                groupId = it.groupId
                description = it.introduction
                avatarId = it.avatarId
                remark = it.remark
                displayName = it.displayName
                groupType = it.groupType
                avatarUri = it.avatarUrl
                groupControl = it.groupControl
                tags = it.tags
                status = it.status
                memberCount = it.memberCount
                createTime = it.createTime
                roleCode = it.roleCode
                isTop = it.isTop
                isMuted = it.isMuted
                firstPinYinOfName = NameFormatter.toPinYin(it.groupName, true)
                pinyinOfName = NameFormatter.toPinYin(it.groupName, false)
                groupRole = role
                // The manager ids are flattened for storage, so [5, 9] becomes "5|9" and null
                // stays null. toGroupModel splits this string on the same separator.
                managerIdString = it.managerIds?.joinToString("|")
            }
        }
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }

    return null
}

fun GroupMemberInfo.toGroupMemberEntity(): GroupMemberEntity? {
    try {
        return GroupMemberEntity(groupId, userId, role, groupCard, joinTime)
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }

    return null
}

fun SystemMessageInfo.toSystemMessageEntity(): SystemMessageEntity? {
    try {
        // timeText is stored both as text and as millis parsed from it.
        return SystemMessageEntity(id,
            WMDataCenter.loginUserId,
            sourceId,
            msgType,
            content,
            title,
            timeText,
            WMTimeUtil.parseMillis(timeText),
            groupName,
            avatarUri,
            actionStatus,
            readFlag,
            deleteFlag)
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }

    return null
}

fun ChatMessageEntity.toChatMessageModel(): ChatMessageModel? {
    try {
        return ChatMessageModel(
            msgTag,
            loginId,
            sortCode,
            senderId,
            conversationId,
            msgDate,
            msgType,
            msgStatus = msgStatus,
            isReceived = senderId != WMDataCenter.loginUserId,
            sequenceID = sequenceID)
            .apply {
                this@toChatMessageModel.also {
                    textContent = it.textContent
                    // This must follow the textContent copy, because the bare textContent here
                    // reads the model field set on the line above.
                    bigEmoji = ChatMessageModel.createEmojicon(textContent)
                    fileName = it.fileName
                    fileSize = it.fileSize
                    fileTag = it.fileTag
                    fileTag = it.fileTag
                    thumbTag = it.thumbTag
                    thumbWidth = it.thumbWidth
                    thumbHeight = it.thumbHeight
                    mediaDuration = it.mediaDuration
                    hasRead = it.hasRead
                    temp = it.temp
                    originalMsg = it.originalMsg
                    // This must follow the originalMsg copy for the same reason: it parses the
                    // value just assigned to the model.
                    messageInfo = ParseManager.parseMessage(originalMsg)
                }
            }
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }

    return null
}

fun GroupMemberEntity.toGroupMemberModel(): GroupMemberModel? {
    try {
        // nickName fills both the third and the fifth constructor arguments.
        return GroupMemberModel(groupId, userId, nickName, role, nickName)
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }

    return null
}

fun ConversationInfo.toGroupModel(): GroupModel? {
    try {
        // upper is null for a null or empty name, which also keeps the name!! calls below from
        // running on null.
        val upper = name.toUpperFirstLetter()
        return GroupModel(groupId,
                          displayName ?: "",
                          // 首字母不是A-Z时以#开头
                          when {
                              upper == null -> ""
                              upper[0] in 'A'..'Z' -> name!!
                              else -> "#${name!!}"
                          },
                          name,
                          avatarUri).apply {
            this@toGroupModel.also {
                groupType = it.groupType
                createUserId = it.createUserId
                bulletin = it.bulletin
                description = it.description
                avatarId = it.avatarId
                tags = it.tags
                status = it.status
                memberCount = it.memberCount
                groupControl = it.groupControl
                groupRole = it.groupRole

                // "5|9" gives [5, 9]. Each piece goes through NumberUtils2.parseIntOrDefault with
                // default 0. An empty string splits into [""] and so yields a one-item list.
                managerList = it.managerIdString?.split("|")?.map { id -> NumberUtils2.parseIntOrDefault(id, 0) }
            }
        }
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }

    return null
}

fun GroupDetail.toGroupDetailModel(): GroupWithMembersModel? {
    try {
        // A group that does not convert gives null (caught below); members that do not convert are
        // left out.
        return GroupWithMembersModel(conversationInfo.toGroupModel()!!,
                                     members.mapNotNull { memberModel -> memberModel.toGroupMemberModel() })
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }

    return null
}

/**
 * The model is built from the entity's stored fields, with the byte actionStatus mapped to an enum
 * value below.
 */
fun SystemMessageEntity.toSystemMessageModel(): SystemMessageModel? {
    try {
        return SystemMessageModel(id,
                                  loginId,
                                  sourceId,
                                  msgType,
                                  content,
                                  title,
                                  timeText,
                                  timeMillis,
                                  groupName,
                                  avatarUri,
                                  when (actionStatus) {
                                      (1).toByte() -> SystemMessageActionStatus.AGREE
                                      (2).toByte() -> SystemMessageActionStatus.REFUSE
                                      else -> SystemMessageActionStatus.NORMAL
                                  }).also { it.groupId = groupId }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e)
    }
    return null
}

fun ChatInfo2.toUserModel(): UserModel? {
    try {
        // A null name becomes "". Only the fields listed below are copied to the model.
        return UserModel(imUserId, name ?: "").apply {
            this@toUserModel.also {
                avatarTag = it.avatarTag
                signature = it.signature
                companyName = it.companyName
                userMail = it.userMail
                mobile = it.mobile
                telephone = it.telephone
                firstPinYinOfName = it.firstPinYinOfName
                pinyinOfName = it.pinyinOfName
                departmentName = it.departmentName
                position = it.position
            }
        }
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }

    return null
}

/**
 * Used by toGroupModel to pick the letter that decides whether a group name gets the "#" prefix.
 */
fun String?.toUpperFirstLetter(): String? {
    try {
        // Both a null and an empty receiver return null, so callers cannot tell these two cases
        // apart.
        return if (this == null || length == 0) {
            null
        } else {
            // Takes only the first UTF-16 unit, so "abc" gives "A". Locale.ROOT keeps the result
            // independent of the device locale, which for example changes how "i" is uppercased in
            // Turkish.
            substring(0, 1).uppercase(Locale.ROOT)
        }
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.extensions.ModelExtensionsKt", e) }
    return null
}
