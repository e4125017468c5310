/*
 * Shows an agreement or policy page in a WebView inside a themed activity, taking the title, an
 * optional revoke button and the URL from intent extras keyed by the companion's names. onCreate
 * applies the theme style before super.onCreate and setContentView, then initView wires the views,
 * settings and clients and loads the URL. Without a name, the title follows the page title,
 * shortened by processTitle to fit two thirds of the screen width. Links clicked in the page open
 * in a new instance of this activity. The revoke button leads to a confirmation dialog that
 * reports the revocation and relaunches the app.
 */
package com.selmetix.login.agreement.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import callback.ResultCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.log.log1.Logger
import com.selmetix.login.agreement.BottomOperateAdapter
import com.selmetix.login.constant.dialog.DialogCallback
import com.selmetix.login.constant.dialog.DialogUtils
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.ui.widget.TitleBar
import common.AMTGLinkViewModel
import common.LogUtil
import login.config.DimenUtil
import java.net.URLDecoder
import language.LanguageUtil
import login.ColorRes2
import login.IdRes2
import login.LayoutRes2
import login.LoginApi
import app.config.DisplayUtils
import app.config.ThreadUtil

class AgreementWebViewActivity : AppCompatActivity() {

    /**
     * Assigned in initView, so it must not be read before onCreate has run; onBackPressed depends
     * on it.
     */
    lateinit var webView: WebView

    lateinit var titleBar: TitleBar

    private fun initView() {

        titleBar = findViewById(IdRes2.titleBar)
        if (LoginApi.commonConfig.isShowLogoWithBackBtn) {
            titleBar.setLeftImage(LoginApi.commonConfig.appLogoIconId, null)
        }
        val id = findViewById<Button>(IdRes2.login_cancel_agree_id)
        // The revoke button stays hidden when the extra is absent.
        val showCancelAgree = intent.getBooleanExtra(CANCEL_AGREE_EXTRA, false)
        if (showCancelAgree) {
            id.text = LanguageUtil.getLocalizedString("撤回同意并退出APP", "Revoke Privacy Agreement Consent and Exit App")
            id.setBackgroundResource(ThemeConfig.getTheme(0).loginBtnBgDrawableResId)
            id.setTextColor(ThemeConfig.getColor(ThemeConfig.getTheme(0).loginTxtColorResId, ColorRes2.login_white))
            id.textSize = DimenUtil.sp(16).toFloat()
            id.visibility = View.VISIBLE
            id.setOnClickListener {
                showRevokeDialog()
            }
        } else id.visibility = View.GONE
        webView = findViewById(IdRes2.login_comm_web_view)
        titleBar.setIconBackOnclickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The back icon walks the WebView history first and only closes the activity once
                // there is nothing to go back to, matching onBackPressed.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
        })
        val progressBar = findViewById<ProgressBar>(IdRes2.login_comm_progressBar)
        val name = intent.getStringExtra(NAME_EXTRA)
        // Without a URL extra, initView stops here: no title, settings or clients are applied and
        // nothing is loaded.
        val url = intent.getStringExtra(URL_EXTRA) ?: return
        // A non-empty name fixes the title, and TitleChromeClient then ignores page titles.
        if (name != null && name != "") {
            showTitle(name)
        }
        configureWebSettings(webView)
        webView.webChromeClient = TitleChromeClient(name, this, progressBar)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                if (url == null)
                    return false
                if (isInternalUrl(url)) {
                    val intent = Intent(this@AgreementWebViewActivity, AgreementWebViewActivity::class.java)
                    // The child activity gets an empty name so it takes its title from the page,
                    // and it gets false so its revoke button is hidden.
                    intent.putExtra(getUrlKey(), url)
                    intent.putExtra(getNameKey(), "")
                    intent.putExtra(getCancelAgreeKey(), false)
                    startActivity(intent)
                    return true
                }
                view?.loadUrl(url)
                return true
            }

        }
        webView.loadUrl(url)
    }

    /**
     * Returns "" for null or empty input. If decoding fails, the error is logged and the undecoded
     * text is still trimmed. Any failure while measuring also returns "".
     */
    private fun processTitle(arg: String?): String {
        var arg = arg
        if (arg == null || arg == "") {
            return ""
        }

        try {
            arg = URLDecoder.decode(arg, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(AgreementWebViewActivity::class.java.name, e)

        }

        try {
            val maxCount = SizeUtils.dp2px(45f)
            val scale = resources.displayMetrics.density
            // dp2px(45) is about 45 × density, so dividing by density × 2.3 gives roughly 19.6
            // whatever the density; sp2px then turns that into pixels for the measuring paint.
            val px = maxCount / (scale * 2.3f)
            val textPaint = Paint()
            textPaint.textSize = SizeUtils.sp2px(px).toFloat()
            // 标题超过屏幕宽度的三分之二时逐字截短
            while (arg != null && textPaint.measureText(arg) > DisplayUtils.getScreenWidth(this) * 2 / 3 && arg.length > 2) {
                // Drops one trailing character per pass. For example, on a 1080 px wide screen the
                // limit is 720 px. The loop stops at two characters even if they are still wider.
                arg = arg.substring(0, arg.length - 1)
            }
            return arg!!
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(AgreementWebViewActivity::class.java.name, e)
        }

        return ""
    }

    fun showTitle(arg: String?) {
        if (!TextUtils.isEmpty(arg)) {
            titleBar.setTitle(arg)
        }
    }

    class TitleChromeClient(private val nameExtra: String?, private val activity: AgreementWebViewActivity, private val progressBar: ProgressBar) : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // At 100 the bar hides; any lower value shows it again, so a following page load
            // brings it back.
            if (newProgress == 100) {
                progressBar.visibility = View.GONE
            } else {
                if (progressBar.visibility == View.GONE) {
                    progressBar.visibility = View.VISIBLE
                }
                progressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Page titles are only used when no name extra was given. An empty title, or one
            // containing the page-not-found text, falls back to the configured app name.
            if (nameExtra == null || nameExtra == "") {
                var tempTitle = ""
                if (title != null) {
                    tempTitle = activity.processTitle(title)
                }
                val showTitle = if (TextUtils.isEmpty(tempTitle) || tempTitle.contains("找不到网页")) LoginApi.commonConfig.appName else tempTitle
                activity.showTitle(showTitle)
            }
        }
    }

    fun isInternalUrl(url: String): Boolean {
        return true
    }

    /**
     * 撤销同意
     */
    fun showRevokeDialog() {
        DialogUtils.showDialog(this, true, LanguageUtil.getLocalizedString("温馨提示", "Tips"),
                LanguageUtil.getLocalizedString("撤回同意将退出APP，我们无法再为您提供服务。",
                "We can no longer provide services to you by withdrawing our agreement to exit the APP."),
                LanguageUtil.getLocalizedString("撤回并退出", "Back step"), LanguageUtil.getLocalizedString("继续使用",
                "Continue to use"),
                object : DialogCallback {
                    override fun onCancel(dialog: DialogInterface) {
                    }

                    override fun onConfirm(dialog: DialogInterface) {
                        // RevokeCallback only logs the report's result; the relaunch below is
                        // scheduled whether or not the report succeeds.
                        BottomOperateAdapter.setCallback(RevokeCallback())
                        BottomOperateAdapter.revokeAgreement(this@AgreementWebViewActivity)
                        // After 2000 ms the revocation is recorded through LoginApi and the app is
                        // relaunched.
                        ThreadUtil.postDelayed({
                            LoginApi.onAgreementRevoked()
                            AppUtils.relaunchApp(true)
                        }, 2000L)
                    }
                }
        )
    }

    class RevokeCallback : ResultCallback<Boolean> {
        /**
         * Only logs the reported result; nothing else in this class reads it.
         */
        override fun onSuccess(data: Boolean) {
            LogUtil.log("隐私协议撤回上报结果:$data")
        }

        override fun onError(code: Int) {
            LogUtil.log("隐私协议撤回上报结果error:$code")
        }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val theme = theme
        // The style is applied before super.onCreate and setContentView so the inflated views pick
        // up its attributes.
        theme.applyStyle(ThemeConfig.getThemeStyleRes(), true)
        super.onCreate(savedInstanceState)
        AMTGLinkViewModel.setStatusBarColor(this, ThemeConfig.getStatusBarColor())
        AMTGLinkViewModel.setNavigationBarColor(this, ThemeConfig.getNavigationColor())
        AMTGLinkViewModel.setNavigationDividerColor(this, ThemeConfig.getNavigationColor())

        val loginTheme = ThemeConfig.getTheme(0)
        window.navigationBarColor = ThemeConfig.getColor(loginTheme.bgColorResId, ColorRes2.login_color_f8)
        setContentView(LayoutRes2.login_agreement_web_view)
        initView()
    }

    fun configureWebSettings(webView: WebView) {
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        val settings = webView.settings
        //设置文本编码UTF-8
        settings.defaultTextEncodingName = "UTF-8"
        //DOM
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.databaseEnabled = true
        settings.blockNetworkImage = false
        settings.blockNetworkLoads = false
        settings.allowFileAccess = true
        // Pages load without the cache, so each opening fetches the current text from the network.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //加载webview自适应网页
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setTextZoom(100)
        settings.savePassword = false
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
    }

    companion object {

        /**
         * The keys are private; other classes build intents through the getter functions below, as
         * shouldOverrideUrlLoading does.
         */
        private val NAME_EXTRA = "stock_commom_name"
        private val URL_EXTRA = "stock_commom_url"
        private val CANCEL_AGREE_EXTRA = "isShowCancelAgree"

        fun getCancelAgreeKey(): String {
            return CANCEL_AGREE_EXTRA
        }

        fun getNameKey(): String {
            return NAME_EXTRA
        }

        fun getUrlKey(): String {
            return URL_EXTRA
        }
    }
}
