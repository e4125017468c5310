/*
 * Holds the mutable outcome of a login attempt, with every field starting at zero, empty, null or
 * false until set.
 */
package app.login

import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.loginhelper.data.wx.ThirdResponse

class LoginState {
    var statusCode: Int = 0
    var message: String = ""
    var authData: AuthData? = null
    var token: String = ""

    var attempts: Int = 0
    var thirdAuthInfo: ThirdResponse.ThirdAuthInfo? = null
    var rememberMe = false
    var authorized = false
}
