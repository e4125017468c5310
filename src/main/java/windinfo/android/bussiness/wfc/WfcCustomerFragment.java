/*
 * Hosts the customer page from the WFCMobile plugin in a ShellWebView and tells that page to
 * refresh by calling its webviewCallback JavaScript function. onActivityCreated registers with
 * EventBus, builds the web view with caching off and a WFCShellDelegate, then asks ZipUpdateUtils
 * to load the plugin. The loader's callbacks build the file URL of customer.html plus shared query
 * parameters and load it on the UI thread. The page is called back when a WfcCustomerMsg event
 * arrives or when a request with code 1010 returns, and onDestroy unregisters from EventBus.
 */
package windinfo.android.bussiness.wfc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lorletec.wfcinfo.manager.CPCManager;
import com.lorletec.wfcinfo.update.ZipUpdateUtils;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.base.BaseFragment;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.ShellWebView;

import app.briefing.BriefInfoModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import plugin.PluginCallback;

import webparam.WebUrlParams;

import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;
import windinfo.android.bussiness.wfc.model.WfcCustomerMsg;
import windinfo.android.brimelin.R;

public class WfcCustomerFragment extends BaseFragment {

    /**
     * Assigned in onActivityCreated; the plugin callbacks and callWebViewCallback read it, so they
     * rely on that method having run.
     */
    public ShellWebView webView;

    public WFCShellDelegate shellDelegate;

    /**
     * Static accessor the anonymous callbacks use to reach the fragment's current web view when
     * they run.
     */
    public static ShellWebView getWebView(WfcCustomerFragment e) {
        try {
            return e.webView;
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName(), ep);
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // The check stops a repeated onActivityCreated from registering twice, which
            // greenrobot EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            navigationBar.setVisibility(View.GONE);
            setContentView(R.layout.wfc_fragment_customer);
            webView = getView().findViewById(R.id.webview);
            // 不使用缓存
            webView.getSettings().setCacheMode(2);
            shellDelegate = new WFCShellDelegate(getActivity(), webView);
            webView.addDelegate(shellDelegate);

            // The loader answers through one of two callbacks. onUpdated clears the web view cache
            // before loading. onReady loads without clearing and then requests briefings.
            ZipUpdateUtils.loadPlugin("WFCMobile", "WFCMobile.zip", "customer", new PluginCallback() {
                @Override
                public void onUpdated() {
                    try {
                        String mCustomerMsgUrl = "file://" + WfcSysUtil.getPluginDir() + "WFCMobile/customer.html";
                        mCustomerMsgUrl = mCustomerMsgUrl.replaceAll("customer.html", "") + "customer.html";
                        String loadUrl = mCustomerMsgUrl + WebUrlParams.getInstance().getQuery();

                        String finalLoadUrl = loadUrl;
                        // WebView methods must be called on the UI thread, so the load is posted
                        // there whatever thread the callback runs on.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // clearCache(true) also deletes disk-cached files, so the
                                    // updated plugin files are read instead of cached copies.
                                    getWebView(WfcCustomerFragment.this).clearCache(true);
                                    getWebView(WfcCustomerFragment.this).loadUrl(finalLoadUrl);
                                } catch (Throwable ep) {
                                    Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName() + "$1$2", ep);
                                }
                            }
                        });
                    } catch (Throwable ep) {
                        Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName() + "$1", ep);
                    }
                }

                @Override
                public void onReady() {
                    try {
                        String mCustomerMsgUrl = "file://" + WfcSysUtil.getPluginDir() + "WFCMobile/customer.html";
                        mCustomerMsgUrl = mCustomerMsgUrl.replaceAll("customer.html", "") + "customer.html";
                        String loadUrl = mCustomerMsgUrl + WebUrlParams.getInstance().getQuery();

                        String finalLoadUrl = loadUrl;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    getWebView(WfcCustomerFragment.this).loadUrl(finalLoadUrl);

                                    // Briefings are requested only on the ready path, after the
                                    // page load has been started.
                                    BriefInfoModel.getInstance().requestBriefings();
                                } catch (Throwable ep) {
                                    Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName() + "$1$1", ep);
                                }
                            }
                        });
                    } catch (Throwable ep) {
                        Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName() + "$1", ep);
                    }
                }
            });
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName(), ep);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Pairs with the register call in onActivityCreated, so the bus no longer holds this
            // fragment after it is destroyed.
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName(), ep);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 1010 triggers the page callback; other results are ignored here.
            if (requestCode == 1010) {
                callWebViewCallback();
            }
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName(), ep);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName(), ep);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            return super.onCreateView(inflater, container, savedInstanceState);
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName(), ep);
        }
        return null;
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // User products are fetched each time the fragment starts, with null passed as the
            // callback.
            CPCManager.getInstance().fetchUserProducts(null);
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName(), ep);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the WebView call in
     * callWebViewCallback needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsgModel(WfcCustomerMsg msg) {
        try {
            //通知h5
            callWebViewCallback();
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName(), ep);
        }
    }

    /**
     * Calls the page's global webviewCallback function with no arguments. The inner catch prints
     * exceptions, for example when webView has not been set yet, and the outer catch logs any
     * other throwable.
     */
    public void callWebViewCallback() {
        try {
            try {
                webView.loadUrl("javascript:webviewCallback()");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WfcCustomerFragment.class.getName(), ep);
        }
    }
}
