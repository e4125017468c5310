/*
 * Hosts a web page of fund content inside a home component and reloads it only when display
 * settings change. The view keeps a snapshot of the skin, the up/down colour setting and the
 * stored market code. isSettingsChanged compares the live values against that snapshot, and
 * loadContent reloads the page and then takes a new snapshot. A reload check can come from
 * onRefresh, from setData receiving a FundSessionModel on the main thread, or from the fund auth
 * callback through postRefresh. Each entry point wraps its work in runCatching, so failures are
 * logged and never thrown to the caller.
 */
package windinfo.android.bussiness.home.fund.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.selmetix.base.RootWindActivity
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import com.selmetix.messagechannel.processor.Receiver
import com.selmetix.messagechannel.util.ThreadType
import com.selmetix.sky.ServerConfig
import purchase.CouplePurchaseConfig
import app.ids.LayoutRes2
import app.ids.StringRes2
import databinding.WindFundsBinding
import app.config.ConfigStore
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.event.EventNames
import network.NetworkState
import feature.NewsFeatureHelper
import wind.android.f9.viewmodel.fund.FundSessionModel
import wind.android.f9.viewmodel.fund.auth.FundAuthManager
import windinfo.android.bussiness.home.base.HomeComponentView
import windinfo.android.bussiness.shell.ConfigSettingActivity
import windinfo.android.bussiness.shell.delegate.WindInfoShellDelegate
import windinfo.android.f5.kline.KLineConfig

class WindFundsView : HomeComponentView {


    /**
     * Values captured at the last successful load. Each comparison is by text, so a setting that
     * changes and then changes back before the next check counts as unchanged.
     */
    private var skin: String? = ""
    private var upDownColorSetting: String? = ""
    private var lastMarketCode: String? = ""
    lateinit var binding: WindFundsBinding

    val items: ArrayList<String> = ArrayList()

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * 授权回调后 post 一条消息 再检查配置并刷新
     */
    companion object {
        private const val TAG = "windinfo.android.bussiness.home.fund.view.WindFundsView"

        /**
         * The setting of the fund market code (this build's name: the first commit gives none, and
         * nothing writes it yet, so the page opens the money server's login page).
         */
        private const val MARKET_CODE_KEY = "fund_market_code"

        /**
         * Defers the check to the view's message queue, so the auth callback returns at once and
         * the refresh runs later on the UI thread.
         */
        fun postRefresh(v: WindFundsView) {
            runCatching {
                v.post {
                    refreshIfChanged(v)
                }
            }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
        }

        /**
         * Reloads only when at least one of the three snapshot values differs from its live value.
         */
        fun refreshIfChanged(v: WindFundsView) {
            runCatching {
                if (v.isSettingsChanged()) {
                    v.loadContent()
                }
            }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
        }
    }

    /**
     * 重载WebView
     */
    private fun loadContent() {
        // The inner try sends ordinary Exceptions to saveThrowableLog, while runCatching still
        // logs any other Throwable.
        runCatching {
            try {
                val connected = NetworkState.isConnected()
                // When offline it returns before taking a new snapshot, so the next check still
                // sees a change and retries the reload.
                if (!connected) {
                    binding.networkErrorView.visibility = View.VISIBLE
                    binding.webView.visibility = View.GONE
                    return@runCatching
                }
                binding.networkErrorView.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0
                )
                binding.webView.layoutParams = layoutParams
                binding.webView.reload()
                // The snapshot is taken only after the reload has been requested; if reload
                // throws, the old values stay in place and a later check tries again.
                skin = getSkin()
                lastMarketCode = ConfigStore.getInstance().getString(MARKET_CODE_KEY, "")
                upDownColorSetting = getUpDownColorSetting()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance()
                    .saveThrowableLog(WindFundsView::class.java.name, e)
            }
        }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
    }

    /**
     * 功能打点 并打开热门基金页
     */
    private fun openHotFunds() {
        runCatching {
            // The purchase permission flag is read before the action is tracked, but tracking
            // happens whether or not access is then granted.
            val permission = CouplePurchaseConfig.getInstance().getInt("WBUY")

            UserActionTracker.track(EventNames.actionFindFundTrade)
            var marketCode: String =
                ConfigStore.getInstance().getString(MARKET_CODE_KEY, "")
            // Slashes are replaced so the code fits in one URL fragment segment, for example "A/B"
            // becomes "A_B".
            marketCode = marketCode.replace("/", "_")

            // The page opens only when the flag is exactly 1 and the news feature is not
            // restricted; in every other case the user sees a no-permission toast.
            if (permission == 1 && !NewsFeatureHelper.isRestricted()) {
                val intent = Intent(
                    context,
                    ConfigSettingActivity::class.java
                )

                intent.putExtra("adfAppeltNavRightViewHide", false)
                // A non-empty code opens that market's chance page on the trade web server, and an
                // empty code falls back to the money server's login page.
                if (!TextUtils.isEmpty(marketCode)) {
                    intent.putExtra(
                        "stock_commom_url",
                        (ServerConfig.getInstance()
                            .getUrl(ServerConfig.WFT_WEB_SERVER)
                                + "/mobwftweb/M/fund.html#/marketChance/" + marketCode)
                    )
                } else {
                    intent.putExtra(
                        "stock_commom_url", (ServerConfig.getInstance()
                            .getUrl(ServerConfig.WIND_MONEY_SERVER)
                                + "/windmoney/finance/logininwft.html")
                    )
                }
                intent.putExtra("hassearchbtn", false)
                intent.putExtra("adfAppeltTitleKey", ResourceUtils2.getString(StringRes2.hot_fund))
                intent.putExtra("isOverridePage", true)

                intent.putExtra("function_name", EventNames.actionFindFundTrade)
                context.startActivity(intent)
            } else {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.no_permission))
            }
        }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
    }


    fun initView() {
        // The order matters: the snapshot is taken first, binding must be assigned before loadPage
        // uses it, and if inflation or the context cast throws, loadPage is skipped and binding
        // may stay uninitialized.
        runCatching {
            try {
                //标题
                setTitle(ResourceUtils2.getString(StringRes2.hot_fund))
                skin = getSkin()
                upDownColorSetting = getUpDownColorSetting()
                lastMarketCode = ConfigStore.getInstance().getString(MARKET_CODE_KEY, "")
                val view: View =
                    LayoutInflater.from(context).inflate(LayoutRes2.wind_funds_view, this)
                binding = WindFundsBinding.bind(view)
                binding.webView.setBackgroundColor(Color.TRANSPARENT)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0
                )
                binding.webView.layoutParams = layoutParams
                // The cast requires the view's context to be a RootWindActivity; any other context
                // throws here and is logged by the catch below.
                binding.webView.addDelegate(
                    WindInfoShellDelegate(
                        binding.webView.context as RootWindActivity,
                        binding.webView
                    )
                )
                val settings = binding.webView.settings
                settings?.useWideViewPort = true
                binding.webView.webViewClient = WindFundsWebViewClient()
                // The first load uses the guide page URL, not a reload of the current page.
                loadPage()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance()
                    .saveThrowableLog(WindFundsView::class.java.name, e)
            }
        }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
    }

    /**
     * 注册基金授权回调
     */
    fun registerAuthCallback() {
        runCatching {
            // Clears any listener first, so the callback set on the next line is the one in effect
            // for this view.
            FundAuthManager.getInstance().setAuthListener(null)
            FundAuthManager.getInstance().setAuthCallback { postRefresh(this) }
        }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerAuthCallback()
    }

    override fun onDetachedFromWindow() {
        runCatching {
            // A no-op callback replaces this view's one, so the auth manager no longer posts
            // refreshes to a detached view.
            FundAuthManager.getInstance().setAuthCallback { }
        }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
        super.onDetachedFromWindow()
    }

    /**
     * 配置是否有改动
     */
    fun isSettingsChanged(): Boolean {
        runCatching {
            // These locals shadow the fields, so the comparison below reads the snapshot through
            // this.skin and this.upDownColorSetting.
            val marketCode: String =
                ConfigStore.getInstance().getString(MARKET_CODE_KEY, "")
            val upDownColorSetting = getUpDownColorSetting()
            val skin = getSkin()
            return if (skin == this.skin && lastMarketCode == marketCode && upDownColorSetting == this.upDownColorSetting) {
                false
            } else {
                true
            }
        }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
        // Reached only when the check throws, so a failed read counts as unchanged and does not
        // trigger a reload.
        return false
    }

    override fun onRefresh() {
        runCatching {
            super.onRefresh()
            if (isSettingsChanged()) {
                loadContent()
            }
        }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
    }

    /**
     * 皮肤
     *
     * @return String
     */
    fun getSkin(): String? {
        runCatching {
            // Any style other than STYLE_WHITE maps to "black"; null is returned only if reading
            // the style fails.
            return if (CommonValue.styleType === CommonValue.StyleType.STYLE_WHITE) "white" else "black"
        }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
        return null
    }


    fun getUpDownColorSetting(): String? {
        runCatching {
            // Concatenating with an empty string turns the configured value into text, and "0"
            // stands in when that text is empty.
            val setting: String =
                "" + KLineConfig.getInstance().configModel.updowncolor
            return if (TextUtils.isEmpty(setting)) "0" else setting
        }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
        return null
    }


    override fun onShow() {
        runCatching {
            super.onShow()
            // Each time the component is shown, the hot funds activity is launched, subject to the
            // permission check.
            openHotFunds()
        }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
    }


    override fun loadPage() {
        runCatching {
            try {
                super.loadPage()
                // The auth callback is registered here as well as on attach, so a page loaded
                // while the view is detached still gets one.
                binding.webView
                    .loadUrl(
                        ServerConfig.getInstance()
                            .getUrl(ServerConfig.WIND_MONEY_SERVER)
                                + "/windmoney/vite/index.html#/outer/wft/guide"
                    )
                registerAuthCallback()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance()
                    .saveThrowableLog(WindFundsView::class.java.name, e)
            }
        }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
    }

    /**
     * 收到基金会话消息后 配置有改动时刷新
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun setData(tmpFundSessionModel: FundSessionModel?) {
        runCatching {
            // The model's contents are not read; the message only serves as a cue to run the same
            // settings check as onRefresh.
            if (isSettingsChanged()) {
                loadContent()
            }
        }.onFailure { Logger.getInstance().tryCatchLog(TAG, it) }
    }

}
