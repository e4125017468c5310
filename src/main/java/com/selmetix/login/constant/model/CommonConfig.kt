package com.selmetix.login.constant.model

/**
 * 通用配置 of the login pages: the app's name and logo, and whether the title bar shows the logo
 * beside the back button. The host app changes it through LoginApi.changeCommonConfig.
 */
class CommonConfig {
    var appName: String = ""
    var appLogoIconId: Int = 0
    var isShowLogoWithBackBtn: Boolean = false
    /** Whether the login pages show a close button (the login opened from inside the app). */
    var isShowClosedIcon: Boolean = false

    override fun toString(): String {
        return "@CommonConfig:appName=$appName, appLogoIconId=$appLogoIconId, isShowLogoWithBackBtn=$isShowLogoWithBackBtn"
    }
}
