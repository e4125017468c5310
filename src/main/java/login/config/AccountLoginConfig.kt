package login.config

/**
 * 账号密码登录配置: the account that a password login signs in with.
 */
class AccountLoginConfig {
    var account: String = ""

    override fun toString(): String {
        return "@AccountLoginConfig:account=$account"
    }
}
