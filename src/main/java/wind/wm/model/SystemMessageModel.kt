package wind.wm.model

import java.io.Serializable
import wind.wm.db.entity.SystemMessageActionStatus

/** A system notice as the notice screens show it (see toSystemMessageModel). */
class SystemMessageModel(
    val id: Int,
    val loginId: Int,
    val sourceId: Int,
    val msgType: Byte,
    val content: String?,
    val title: String?,
    val timeText: String?,
    val timeMillis: Long,
    val groupName: String?,
    val avatarUri: String?,
    var actionStatus: SystemMessageActionStatus
) : Serializable
