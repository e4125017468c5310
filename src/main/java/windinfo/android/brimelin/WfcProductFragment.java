package windinfo.android.brimelin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import app.briefing.BriefInfoModel;

import plugin.PluginCallback;

import com.lorletec.wfcinfo.manager.CPCManager;
import com.lorletec.wfcinfo.update.ZipUpdateUtils;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.base.BaseFragment;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.ShellWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import params.UrlParamsModel;

import windinfo.android.bussiness.wfc.ConfigJavaInterface;
import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;
import windinfo.android.bussiness.wfc.model.WfcCustomerMsg;

/**
 * 基金理财
 */
public class WfcProductFragment extends BaseFragment {
    /**
     * Set in onActivityCreated and read by the plugin callbacks, possibly later, so they see
     * whatever instance the fragment holds when they run.
     */
    public ShellWebView webView;
    public WFCShellDelegate delegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment", t);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return super.onCreateView(inflater, container, savedInstanceState);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment", t);
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // Guarded because EventBus throws if this subscriber is registered twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            navigationBar.setVisibility(View.GONE);
            setContentView(R.layout.wfc_fragment_customer);
            webView = (ShellWebView) getView().findViewById(R.id.webview);
            // Prevents the WebView's HTTP cache from serving stale copies of the pages it loads.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            delegate = new WFCShellDelegate(getActivity(), webView);
            webView.addDelegate(delegate);
            webView.addJavascriptInterface(new ConfigJavaInterface(), "wdobject");
            // The plugin name, archive name and "customer" argument go to ZipUpdateUtils
            // unchanged; once the plugin is available, the URL is built inside a callback rather
            // than here.
            ZipUpdateUtils.loadPlugin("WFCMobile", "WFCMobile.zip", "customer", new PluginCallback() {
                @Override
                public void onUpdated() {
                    try {
                        String urlPrefix = "file://" + WfcSysUtil.getPluginDir() + "WFCMobile/funds.html";
                        // replaceAll takes a regex, so the dot matches any character and every
                        // match in the string is removed, not only the last one.
                        urlPrefix = urlPrefix.replaceAll("funds.html", "");
                        final String url = urlPrefix + "funds.html" + UrlParamsModel.getInstance().buildParams();
                        // WebView methods must run on the main thread, so the load is posted there
                        // whichever thread calls onUpdated.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Clearing with true also deletes cached disk files, so
                                    // resources are read from the newly updated plugin files
                                    // instead of earlier cached copies.
                                    getWebView(WfcProductFragment.this).clearCache(true);
                                    webView.loadUrl(url);
                                } catch (Throwable t) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment$1$2", t);
                                }
                            }
                        });
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment$1", t);
                    }
                }

                @Override
                public void onReady() {
                    try {
                        // Same derivation as in onUpdated, so both callbacks open the identical
                        // page with freshly built parameters.
                        String urlPrefix2 = "file://" + WfcSysUtil.getPluginDir() + "WFCMobile/funds.html";
                        urlPrefix2 = urlPrefix2.replaceAll("funds.html", "");
                        final String url2 = urlPrefix2 + "funds.html" + UrlParamsModel.getInstance().buildParams();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Reaches the same field as webView through the static
                                    // accessor; no cache clearing happens on this path.
                                    getWebView(WfcProductFragment.this).loadUrl(url2);
                                    BriefInfoModel.getInstance().requestBriefings();
                                } catch (Throwable t) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment$1$1", t);
                                }
                            }
                        });
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment$1", t);
                    }
                }
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment", t);
        }
    }

    /**
     * Returns the fragment's current WebView; a null fragment throws, which is caught, logged, and
     * turned into a null return.
     */
    public static ShellWebView getWebView(WfcProductFragment fragment) {
        try {
            return fragment.webView;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment", t);
            return null;
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Undoes the registration from onActivityCreated.
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment", t);
        }
    }

    /**
     * Delivered on the main thread, so the WebView call that follows runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsgModel(WfcCustomerMsg event) {
        try {
            callWebViewCallback();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment", t);
        }
    }

    public void callWebViewCallback() {
        try {
            try {
                // Runs the page's global webviewCallback() inside the current document; an
                // exception is only printed.
                webView.loadUrl("javascript:webviewCallback()");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment", t);
        }
    }


    @Override
    public void onStart() {
        try {
            super.onStart();
            // Called on every start, with null as the only argument.
            CPCManager.getInstance().fetchUserProducts(null);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment", t);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Any other request code is ignored after the base-class handling.
            if (requestCode == 1010) {
                callWebViewCallback();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcProductFragment", t);
        }
    }


}
