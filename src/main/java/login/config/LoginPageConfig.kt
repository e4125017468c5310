/*
 * Supplies the captcha page settings for login. buildLoginParams puts the verification URL from
 * getVerifyUrl and the site code into CaptchaParams. The remaining methods read colour resource
 * ids from the current ThemeConfig. The URL fields are public vars and the main methods are open,
 * so a subclass or caller can replace them.
 */
package login.config

import captcha.CaptchaParams
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.sky.ServerConfig
import env.AppEnv
import logging.LogUtil

open class LoginPageConfig {
    /**
     * Hyphens are stripped from this literal, and the result prefixes each fixed URL below.
     */
    private val protocol = "h-t-t-p-s-:".replace("-", "")

    var defaultUrl = protocol + "//login-main.example/mobwftweb/M/auth.html#/captcha"
    var shUrl = protocol + "//login-sh.example/mobwftweb/M/auth.html#/captcha"
    var hk1Url = protocol + "//203.0.113.10/mobwftweb/M/auth.html#/captcha"
    var testUrl = protocol + "//login-test.example/mobwftweb/M/auth.html#/captcha"
    /**
     * When this is empty, URL mode 2 falls back to the auth server address from ServerConfig.
     */
    var customUrl = ""

    open fun buildLoginParams(): CaptchaParams {
        val appMarket = AppEnv.getSiteCode()
        return CaptchaParams().apply {
            setUrl(getVerifyUrl())
            // The site code is sent only in multi-site mode; otherwise an empty string is set.
            setSiteCode(if (AppEnv.isMultiSite()) appMarket else "")
        }
    }

    fun getHighlightColorId2(): Int {
        return ThemeConfig.current().highlightColorId
    }


    /** 滑块验证地址 */
    open fun getVerifyUrl(): String {
        val loginUrl = when (AppEnv.getUrlMode()) {
            2 -> {
                // 自定义网址
                customUrl.takeIf { it.isNotEmpty() } ?: "${ServerConfig.getInstance().getAddress(ServerConfig.AUTH_SERVER)}/mobwftweb/M/auth.html#/captcha"
            }

            else -> {
                // 非自定义网址
                when {
                    // The test environment is checked before any site code. The HK2 case uses a
                    // fixed literal, so no field can change it.
                    AppEnv.isTestEnv() -> testUrl
                    AppEnv.getSiteCode() == "SH" -> shUrl
                    AppEnv.getSiteCode() == "HK1" -> hk1Url
                    AppEnv.getSiteCode() == "HK2" -> "https://203.0.113.11/mobwftweb/M/auth.html#/captcha"
                    else -> defaultUrl
                }
            }
        }
        LogUtil.logWithTag("loginPage", "滑块 getVerifyUrl=$loginUrl")
        return loginUrl
    }


    /** The send-code button's colour while a code can be sent: the highlight colour. */
    fun normalStyle(): Int = getHighlightColorId2()

    /** The send-code button's colour while it counts down: the normal text colour. */
    fun countdownStyle(): Int = getNormalTextColorResId()

    /** 普通文字颜色 */
    fun getNormalTextColorResId(): Int {
        return ThemeConfig.current().normalTxtColorResId
    }
}
