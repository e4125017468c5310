package com.selmetix.sky.loginhelper.data.wx

/** Binds a WeChat account (its app id and authorization code) to the account just signed in. */
class WxBindingRequest {
    var appId: String = ""
    var code: String = ""
    var authLoginName: String? = null
    var authPwd: String = ""
    var fromIp: String = ""
    var authType: Int = 0
    var params: String = ""
    var diskId: String = ""
    var terminalType: String = ""
}
