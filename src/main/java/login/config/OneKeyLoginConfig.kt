/*
 * Holds one-key login values; toString includes appId and aesKey but not sdkToken.
 */
package login.config

/**
 * 一键登录配置
 */
class OneKeyLoginConfig {
    var appId: String = ""
    var aesKey: String = ""
    var sdkToken: String = ""

    override fun toString(): String {
        return "@OneKeyLoginConfig:appId=$appId, aesKey=$aesKey"
    }
}
