package com.selmetix.peacall.live.audit.api

/**
 * The audit of one roadshow the user submitted: its state (10 waiting, 20 passed, 30 rejected), as
 * the audit list names the states. A passed roadshow is edited again; any other opens its check page.
 */
class LiveAuditDetail {
    var auditStatus: Int = 0
}
