/*
 * Describes one login option. getIconId picks the white or dark theme icon from ThemeConfig, and
 * getDisplayName picks the Chinese or English name through LanguageUtil. The type is also the key
 * under which LoginSupportConfig stores the item.
 */
package login.config

import com.selmetix.login.constant.model.ThemeConfig
import i18n.LanguageUtil

/**
 * 登录方式，新增登录方式可以用 [LoginSupportConfig.addLoginType] 来添加
 */
class LoginTypeItem {
    /** 名称 */
    var nameCn: String = ""
    var nameEn: String = ""
    /** 名称图标，白色主题 */
    var iconIdWhite: Int = 0
    /** 名称图标，黑暗主题 */
    var iconIdBlack: Int = 0
    /** 顺序 */
    var index: Int = 0
    /** 类型 */
    var type: Int = 0

    fun getIconId(): Int {
        return if (ThemeConfig.isWhiteTheme()) iconIdWhite else iconIdBlack
    }

    /**
     * 当前国际化的名称
     */
    fun getDisplayName(): String {
      return LanguageUtil.localized(nameCn, nameEn)
    }

    override fun toString(): String {
        return "@LoginTypeItem:nameCn=$nameCn, iconIdWhite=$iconIdWhite, type=$type, index=$index"
    }
}
