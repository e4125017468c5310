package app.contact.request

import od0.RequestModel

/**
 * 登录数据封装
 */
class LoginModel(
    val accountType: Byte,
    val loginAccount: String,
    val loginPassword: String,
    val clientInfo: String
) : RequestModel
