/*
 * Holds the WeChat app id and secret; toString prints both.
 */
package login.config

class WeiXinConfig {
    var appId: String = ""
    var appSecret: String = ""

    override fun toString(): String {
       return "@WeiXinConfig: appid=$appId, appSecret=$appSecret"
    }
}
