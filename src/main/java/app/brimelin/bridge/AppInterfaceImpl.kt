/*
 * Supplies this app's behaviour to a host shell through the ShellPlugin interface: tab-bar icons
 * and toolbar setup, style syncing, delegates for shell web views, fixed identifiers, and screen
 * launches built as explicit Intents limited to the app's own package. initToolBar takes the same
 * four lists that initImageLists fills, picking one pair by the current style type and passing
 * them through ToolBarCache to the toolbar. Nearly every method wraps its body in a catch-all that
 * logs through Logger and then returns null, an empty result or nothing, so callers get null
 * instead of an exception. The only state is the companion's lastStyle, which is shared across
 * instances and read and written only by setNoDisturb.
 */
package app.brimelin.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.lorletec.wfcinfo.update.UpdateManager
import com.lorletec.wfcinfo.update.ZipUpdateUtils
import com.lorletec.wfcinfo.utils.WfcSysUtil
import com.google.auto.service.AutoService
import com.selmetix.app.share.ShareChannelEnum
import com.selmetix.base.cache.ToolBarCache
import com.selmetix.base.config.appelt.AppeltActivity
import com.selmetix.easyup.constant.ProdCode
import com.selmetix.f5adaptermodel.activity.SpeedDetailActivity
import com.selmetix.init.config.AppConfigFlags
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import com.selmetix.shell.ShellWebView
import com.selmetix.shell.delegate.AnnotationDelegate
import com.selmetix.shell.delegate.IDelegate
import com.selmetix.sky.ServerConfig
import app.news.delegate.NewsInfoWFCDelegate
import app.news.delegate.NewsShellDelegate2WFC
import env.AppEnv
import resource.StyleController
import ui.UIToolBarView
import app.config.DateUtils3
import app.config.ResourceUtils2
import app.webshell.plugin.NewsOperation
import app.webshell.plugin.ShareListener
import app.webshell.plugin.ShellPlugin
import app.webshell.plugin.ToolBarListener
import windinfo.android.WindInfoInit
import windinfo.android.bussiness.wfc.DetailActivity
import windinfo.android.bussiness.wfc.MainPageFragment
import windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity
import windinfo.android.brimelin.R

/**
 * AutoService generates a service entry for ShellPlugin so a ServiceLoader can find this class;
 * that relies on the implicit public no-argument constructor.
 */
@AutoService(ShellPlugin::class)
class AppInterfaceImpl : ShellPlugin {
    companion object {
        /**
         * Starts at 0, so the first setNoDisturb call with a nonzero theme mode changes the style,
         * while a mode of 0 counts as unchanged and sets nothing.
         */
        private var lastStyle = 0
    }

    /**
     * Appends five icons to each list in the same tab order, so index i names the same tab in all
     * four lists; nothing is cleared first, so a second call with the same lists doubles them.
     */
    override fun initImageLists(
        imageList: ArrayList<Int>,
        imageWhiteList: ArrayList<Int>,
        imageFocusList: ArrayList<Int>,
        imageFocusWhiteList: ArrayList<Int>
    ) {
        try {
            // initToolBar uses these unfocused icons and the imageFocusList entries under
            // STYLE_BLACK; the two white lists serve every other style.
            imageList.add(R.drawable.wfc_icon_sales_b)
            imageList.add(R.drawable.wfc_icon_products_b)
            imageList.add(R.drawable.wfc_icon_market_b)
            imageList.add(R.drawable.wfc_icon_resource_allocation_b)
            imageList.add(R.drawable.wfc_icon_me_b)

            imageWhiteList.add(R.drawable.wfc_icon_sales_w)
            imageWhiteList.add(R.drawable.wfc_icon_products_w)
            imageWhiteList.add(R.drawable.wfc_icon_market_w)
            imageWhiteList.add(R.drawable.wfc_icon_resource_allocation_w)
            imageWhiteList.add(R.drawable.wfc_icon_me_w)

            // Selected-state icons, at the same index as their unfocused icons above.
            imageFocusList.add(R.drawable.wfc_icon_sales_selected_b)
            imageFocusList.add(R.drawable.wfc_icon_products_selected_b)
            imageFocusList.add(R.drawable.wfc_icon_market_selected_b)
            imageFocusList.add(R.drawable.wfc_icon_resource_allocation_selected_b)
            imageFocusList.add(R.drawable.wfc_icon_me_selected_b)

            imageFocusWhiteList.add(R.drawable.wfc_icon_sales_selected_w)
            imageFocusWhiteList.add(R.drawable.wfc_icon_products_selected_w)
            imageFocusWhiteList.add(R.drawable.wfc_icon_market_selected_w)
            imageFocusWhiteList.add(R.drawable.wfc_icon_resource_allocation_selected_w)
            imageFocusWhiteList.add(R.drawable.wfc_icon_me_selected_w)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
    }

    override fun initToolBar(
        toolBar: View,
        imageList: ArrayList<Int>,
        imageWhiteList: ArrayList<Int>,
        imageFocusList: ArrayList<Int>,
        imageFocusWhiteList: ArrayList<Int>,
        toolBarListener: ToolBarListener
    ) {
        try {
            // Only a UIToolBarView has the setters used below; any other view is left untouched.
            if (toolBar !is UIToolBarView) {
                return
            }

            // The titles come from a string-array resource and go into ToolBarCache with the five
            // icons, so the array should hold the tabs in the same order.
            val finalTextColor: List<String> =
                listOf(*ResourceUtils2.getStringArray(R.array.home_tool_bar_array))
            // Only STYLE_BLACK takes this branch; every other style type, not just white, falls to
            // the else branch.
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                ToolBarCache.setItems(imageList, imageFocusList, finalTextColor)
                toolBar.setFocusColor(Color.parseColor("#C5C5C5"), Color.parseColor("#787878"), 1)
            } else {
                ToolBarCache.setItems(imageWhiteList, imageFocusWhiteList, finalTextColor)
                toolBar.setFocusColor(Color.parseColor("#333333"), Color.parseColor("#666666"), 1)
            }

            // Reads back from ToolBarCache instead of the local lists, so the toolbar gets exactly
            // what setItems just stored.
            toolBar.addItem(
                ToolBarCache.getTitles(),
                ToolBarCache.getImages(),
                ToolBarCache.getFocusImages(),
                toolBarListener
            )

            // The background uses the same style test as the icon and colour choice above.
            toolBar.setBG(
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                    R.color.windinfo_toolbar_bg
                } else {
                    R.color.windinfo_toolbar_bg_w
                }
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
    }

    override fun getStyleType(): CommonValue.StyleType? {
        try {
            return CommonValue.StyleType.STYLE_WHITE
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
        return null
    }

    override fun getPluginNames(): Array<String>? {
        try {
            return arrayOf(
                "WFCSplashAD",
                "WFTStockAD"
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
        return null
    }

    /**
     * Runs an update check on every call, then syncs style only while styleSyncEnabled is on. For
     * modes 1, 1, 2 in turn: setStyleMode(8) once, then setStyleMode(4), and applyStyle three
     * times, since applyStyle runs even when the mode is unchanged.
     */
    override fun setNoDisturb(disturb: Boolean) {
        try {
            UpdateManager.checkUpdate()
            if (AppConfigFlags.styleSyncEnabled) {
                if (lastStyle != AppEnv.getThemeMode()) {
                    lastStyle = AppEnv.getThemeMode()
                    // Mode 1 gives style 8 and mode 2 gives 4; any other mode gives 2.
                    when (lastStyle) {
                        1 -> StyleController.setStyleMode(8)
                        2 -> StyleController.setStyleMode(4)
                        else -> StyleController.setStyleMode(2)
                    }
                }
                StyleController.applyStyle(ProdCode.PROD_WFC, false)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
    }

    override fun getDisabledIds(): Array<Int>? {
        try {
            return arrayOf(
                2,
                3,
                5
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
        return null
    }

    /**
     * Opens the chat detail screen at a fixed assistant page under the web server address from
     * ServerConfig, with the navigation bar shown.
     */
    override fun savePicture(baseStr: String, context: Context) {
        try {
            val intentArticleDetail = Intent()
            intentArticleDetail.putExtra(
                "stock_commom_url",
                ServerConfig.getInstance()
                    .getAddress(ServerConfig.WEB_SERVER) + "/WFC-WEB/WFCH5/advisor/index.html#/assistant?" +
                        "source=Advisor&agentId=YOUR_AGENT_ID"
            )
            intentArticleDetail.putExtra("title", "Alice")
            intentArticleDetail.putExtra("hideNavigationBar", false)
            intentArticleDetail.setClass(
                context, AliceChatDetailActivity::class.java
            )
            // Together with the explicit class, setPackage keeps the Intent inside this app's own
            // package.
            intentArticleDetail.setPackage(WindInfoInit.getApplication().packageName)
            // With a Context that is not an Activity and no FLAG_ACTIVITY_NEW_TASK, Android can
            // throw here; the catch only logs it.
            context.startActivity(intentArticleDetail)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
    }

    /**
     * Formats a string resource with the current year as four digits; a failure in resources or
     * formatting yields null.
     */
    override fun getDeviceId(context: Context): String? {
        try {
            return context.resources.getString(
                R.string.wfc_logo_descri_line1_format,
                DateUtils3.getInstance().formatNow("yyyy")
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
        return null
    }

    /**
     * The detail URL is saleBaseUrl followed directly by path. Starting from a SpeedDetailActivity
     * with a path containing "fundH5BuyLink" uses startActivityForResult with requestCode 600, so
     * that activity's onActivityResult gets the outcome; the same path from any other Context uses
     * a plain start.
     */
    override fun shareFile(path: String, context: Context) {
        try {
            val intent = Intent()
            intent.putExtra("url", MainPageFragment.saleBaseUrl + path)
            intent.setClass(context, DetailActivity::class.java)

            intent.setPackage(WindInfoInit.getApplication().packageName)

            // The isEmpty check comes first, so contains runs only on a non-empty path.
            if (!TextUtils.isEmpty(path) && path.contains("fundH5BuyLink") && context is SpeedDetailActivity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
    }

    /**
     * A case-insensitive match returns the fixed literal; any other title, including null, comes
     * back unchanged.
     */
    override fun getTitle(title: String?): String? {
        try {
            return if ("示例应用".equals(title, ignoreCase = true)) {
                "示例应用"
            } else {
                title
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
        return null
    }

    override fun getColumnCount(): Int {
        return 72;
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun createJsDelegate(
        newsOperation: NewsOperation,
        activity: Activity,
        webView: WebView
    ): IDelegate? {
        // Only a ShellWebView gets a delegate; any other view returns null, the same as a failure,
        // so callers cannot tell the two apart.
        try {
            return if (webView is ShellWebView) {
                NewsShellDelegate2WFC(newsOperation, activity, webView)
            } else {
                null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
        return null
    }

    override fun getVersionName(): String? {
        try {
            // No separator is added, so the result is a valid address only if getServerUrl ends
            // with a slash.
            return WfcSysUtil.getServerUrl() + "pac-web/admin/getPrivacyPolicyVersion"
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
        return null
    }

    override fun createAnnotationDelegate(
        supportFragmentManager: FragmentActivity,
        webView: WebView
    ): AnnotationDelegate? {
        try {
            // Same ShellWebView check as createJsDelegate; the FragmentActivity goes to the
            // delegate unchanged.
            return if (webView is ShellWebView) {
                NewsInfoWFCDelegate(supportFragmentManager, webView)
            } else null
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
        return null
    }

    /**
     * The local plugin version is preferred and the client version is the fallback. Three
     * outcomes: a non-empty version gives the formatted label, both empty gives an empty string,
     * and an exception gives null.
     */
    override fun getSubtitle(): String? {
        try {
            var version = WfcSysUtil.getLocalPluginVersion()
            if (TextUtils.isEmpty(version)) {
                version = WfcSysUtil.getClientVersion()
            }
            if (!TextUtils.isEmpty(version)) {
                return String.format("插件版本：%s", version)
            }
            return ""
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
        return null
    }

    override fun refresh() {
        try {
            // Checks for updates before telling ZipUpdateUtils that the plugin named by WFC_MOBILE
            // is ready.
            UpdateManager.checkUpdate()
            ZipUpdateUtils.notifyPluginReady(WFC_MOBILE)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
    }

    /**
     * Compares with value equality against three AppeltActivity strings and calls the first
     * matching listener method; null or empty returns early and an unmatched URL does nothing.
     */
    override fun share(url: String?, shareListener: ShareListener) {
        try {
            if (TextUtils.isEmpty(url)) return
            if (AppeltActivity.appeltShareStr == url) {
                shareListener.onShare()
            } else if (AppeltActivity.appeltCastScreen == url) {
                shareListener.onThreeFingerSliding1()
            } else if (AppeltActivity.appeltFloatingStr == url) {
                shareListener.onFloating()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
    }

    override fun getTerminalType(): String? {
        return "S17"
    }

    override fun getPackageName(): String? {
        return "windinfo.android.brimelin"
    }

    //过滤share_type
    override fun toChannelList(shareTypeList: Array<out ShareChannelEnum?>?): List<ShareChannelEnum>? {
        // Keeps only the six listed channels, in input order, skipping null entries and keeping
        // duplicates; a null array throws at the !! and the catch returns null instead of an empty
        // list.
        try {
            val shareChannelList: MutableList<ShareChannelEnum> = ArrayList()
            for (shareContainerList in shareTypeList!!) {
                if (shareContainerList != null) {
                    if (shareContainerList === ShareChannelEnum.SHARE_WECHAT
                        || shareContainerList === ShareChannelEnum.SHARE_WECHAT_MOMENTS
                        || shareContainerList === ShareChannelEnum.SHARE_ALBUM //保存图片
                        || shareContainerList === ShareChannelEnum.SHARE_CAST_SCREEN //投屏
                        || shareContainerList === ShareChannelEnum.SHARE_LONG_GRAPH //长图
                        || shareContainerList === ShareChannelEnum.SHARE_TYPE_WFC_BUY_URL

                    ) shareChannelList.add(shareContainerList)
                }
            }

            return shareChannelList
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
        return null
    }

    /**
     * Builds the same chat-screen Intent as savePicture, but opens the caller's pictureUrl.
     */
    override fun previewImage(pictureUrl: String, ctx: Context) {
        try {
            val intentArticleDetail = Intent()
            intentArticleDetail.putExtra("stock_commom_url", pictureUrl)
            intentArticleDetail.putExtra("title", "Alice")
            intentArticleDetail.putExtra("hideNavigationBar", false)
            intentArticleDetail.setClass(ctx, AliceChatDetailActivity::class.java)
            intentArticleDetail.setPackage(WindInfoInit.getApplication().packageName)
            ctx.startActivity(intentArticleDetail)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
    }

    /**
     * Same Intent as previewImage; a null url is put into the extra as null.
     */
    override fun openFile(url: String?, ctx: Context) {
        try {
            val intentArticleDetail = Intent()
            intentArticleDetail.putExtra("stock_commom_url", url)
            intentArticleDetail.putExtra("title", "Alice")
            intentArticleDetail.putExtra("hideNavigationBar", false)
            intentArticleDetail.setClass(ctx, AliceChatDetailActivity::class.java)
            intentArticleDetail.setPackage(WindInfoInit.getApplication().packageName)
            ctx.startActivity(intentArticleDetail)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
    }

    /**
     * These are the same strings that share() matches. The floating entry is added only for a
     * non-empty url, and always before the share entry; a null signList throws at the first !! and
     * nothing is added.
     */
    override fun collectFunctionNames(signList: ArrayList<String>?, url: String?) {
        try {
            if (!TextUtils.isEmpty(url)) {
                signList!!.add(AppeltActivity.appeltFloatingStr)
            }
            signList!!.add(AppeltActivity.appeltShareStr)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.IAppInterfaceImpl", e)
        }
    }

    /**
     * Plugin name passed to notifyPluginReady in refresh; it is an instance property set at
     * construction, so it is ready before any method runs.
     */
    private val WFC_MOBILE = "WFCMobile"

    /**
     * Request code that shareFile passes to startActivityForResult; the receiving
     * SpeedDetailActivity has to match it in onActivityResult.
     */
    private val requestCode = 600
}
