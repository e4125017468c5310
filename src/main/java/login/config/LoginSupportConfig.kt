/*
 * Holds the login page options: which login types are offered, the default page and feature flags,
 * plus the one-key, account and WeChat sub-configs. A shared instance is reached through
 * getConfig, which reads it from LoginApi. Login types are kept in a map keyed by type. When
 * nothing has been added, getLoginTypes and hasLoginType fall back to a fresh set of three
 * built-in types. The last used type is cached in lastLoginType and persisted in ConfigStore under
 * "_login_last_type_".
 */
package login.config

import androidx.collection.ArrayMap
import app.config.ConfigStore
import i18n.LanguageUtil
import logging.LogUtil
import login.DrawableRes2
import login.LoginApi
import login.StringRes2

/**
 * 登录页面配置项
 */
class LoginSupportConfig {

    var crmAccount: Boolean = false

    var oneKeyEnabled: Boolean = true
    var supportGuest: Boolean = false
    var emailVerifySupported: Boolean = true
    val loginTypeMap = ArrayMap<Int, LoginTypeItem>()
    /** 没有保存过登录类型时使用的默认页面 */
    var defaultPage: Int = 5
    var tabIndex: Int = 1
    /** Whether the login pages offer registration (the register entry under the login button). */
    var registerEnabled: Boolean = true
    /**
     * -1 means the saved type has not been read yet or nothing was saved.
     */
    private var lastLoginType = -1

    val oneKeyLoginConfig: OneKeyLoginConfig = OneKeyLoginConfig()
    val accountLoginConfig: AccountLoginConfig = AccountLoginConfig()
    val weixinConfig: WeiXinConfig = WeiXinConfig()
    private var primaryLoginName: String = ""
    private var secondaryLoginName: String = ""

    companion object {
        fun getConfig(): LoginSupportConfig {
            return LoginApi.instance.loginSupportConfig
        }
    }

    fun addLoginType(loginTypeItem: LoginTypeItem) {
        // A later item with the same type replaces the earlier one.
        loginTypeMap.put(loginTypeItem.type, loginTypeItem)
    }


    fun createDefaultLoginTypes(): ArrayMap<Int, LoginTypeItem> {
        // Builds a new map on every call, so changes to the returned defaults are not kept. index
        // orders them one-key 0, password 1, code 2, and type 5 matches the initial defaultPage.
        val defaultItems = ArrayMap<Int, LoginTypeItem>()
        defaultItems.put(
            2, LoginTypeItem().apply {
                nameCn = "一键登录"
                iconIdWhite = DrawableRes2.login_onekey_login_b
                iconIdBlack = DrawableRes2.login_onekey_login_w
                type = 2
                index = 0
            }
        )
        defaultItems.put(
            1, LoginTypeItem().apply {
                nameCn = "手机验证码"
                iconIdWhite = DrawableRes2.login_code_login_b
                iconIdBlack = DrawableRes2.login_code_login_w
                type = 1
                index = 2
            }
        )
        defaultItems.put(
            5, LoginTypeItem().apply {
                nameCn = "密码账号"
                iconIdWhite = DrawableRes2.login_auth_login_b
                iconIdBlack = DrawableRes2.login_auth_login_w
                type = 5
                index = 1
            }
        )
        return defaultItems
    }

    fun isOneKeyEnabled(): Boolean {
        return oneKeyEnabled
    }

    fun isRegisterEnabled(): Boolean = registerEnabled

    /**
     * Whether the login page of the given type may be closed; whether the close button shows is
     * CommonConfig.isShowClosedIcon.
     */
    fun isCloseEnabled(fragmentType: Int): Boolean = true

    fun isSupportGuest(): Boolean {
        return supportGuest
    }

    fun getLastLoginType(): Int {
        // The store is read only while the cache is -1. If nothing was saved, the cache stays -1,
        // so defaultPage is returned (5 unless changed) and the store is read again on the next
        // call.
        if (lastLoginType == -1) {
            lastLoginType = ConfigStore.getInstance().getInt("_login_last_type_", -1)
        }
        LogUtil.log("获取上次登录类型" + lastLoginType)
        return if (lastLoginType == -1) defaultPage else lastLoginType
    }

    fun getLoginButtonText(): String {
        // Both names are filled lazily from the same login string, and localized then picks one
        // for the current language.
        if (primaryLoginName.isEmpty()) {
            primaryLoginName = LanguageUtil.getText(StringRes2.login_login)
        }
        if (secondaryLoginName.isEmpty()) {
            secondaryLoginName = LanguageUtil.getText(StringRes2.login_login)
        }
        return LanguageUtil.localized(primaryLoginName, secondaryLoginName)
    }

    /**
     * 获取配置的登录类型
     */
    fun getLoginTypes(): ArrayMap<Int, LoginTypeItem> {
        // 如果为空使用默认配置
        return if (loginTypeMap.size == 0) {
            createDefaultLoginTypes()
        } else {
            loginTypeMap
        }
    }

    fun isCrmAccount(): Boolean {
        return crmAccount
    }

    fun hasLoginType(type: Int): Boolean {
        // Uses the same fallback, so with no added types, types 1, 2 and 5 are reported as
        // present.
        return getLoginTypes().get(type) != null
    }

    fun isEmailVerifySupported(): Boolean {
        return emailVerifySupported
    }

    /** 保存登录类型 */
    fun saveLastLoginType(type: Int) {
        LogUtil.log("保存当前登录类型" + type)
        // Updating the cache as well lets later getLastLoginType calls skip the store.
        lastLoginType = type
        ConfigStore.getInstance().putInt("_login_last_type_", type)
    }

    override fun toString(): String {
        return "@LoginSupportConfig:defaultPage=${defaultPage}," +
                " isCrmAccount=${crmAccount}," +
                " wx=${weixinConfig}" +
                " isSupportEmailVerify=${emailVerifySupported}" +
                ", oneKeyLoginConfig=$oneKeyLoginConfig" +
                ", accountLoginConfig=$accountLoginConfig" +
                ", loginMap=$loginTypeMap"

    }

}
