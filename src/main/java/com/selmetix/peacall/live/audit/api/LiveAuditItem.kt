package com.selmetix.peacall.live.audit.api

/**
 * A roadshow the user submitted, as the audit list shows it: its picture (small icon, else icon),
 * title, start time (ms), audit state (10 waiting, 20 passed, 30 rejected) and whether the user
 * has seen the result.
 */
class LiveAuditItem {
    var liveId: Int = 0
    var title: String? = null
    var iconId: String? = null
    var smallIconId: String? = null
    var startTime: Long = 0
    var auditStatus: Int = 0
    var isView: Boolean = false
}
