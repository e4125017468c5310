package com.selmetix.base.config.whitepage

import com.selmetix.init.iface.IData

/**
 * The account-type reply: the values of the asked keys in order (ISCOLLECTIVEUSER,
 * TrialLimitType); values[1] is the account type.
 */
class WhitePageUserModel : IData {
    var values: List<String>? = null
}
