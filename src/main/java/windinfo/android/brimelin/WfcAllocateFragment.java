/*
 * Shows the customer page as a local HTML file from the "WFCMobile" plugin inside a ShellWebView.
 * onActivityCreated registers on EventBus, sets up the layout, the shell delegate and a "wdobject"
 * JavaScript bridge, then asks ZipUpdateUtils to load the plugin. Both plugin callbacks build a
 * file URL, choosing allocate.html or allocateCombination.html from allocateMode, append a suffix
 * and load it on the UI thread. WfcCustomerMsg events and activity results with code 1010 call the
 * page's webviewCallback() JavaScript function, and onDestroy undoes the EventBus registration.
 */
package windinfo.android.brimelin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorletec.wfcinfo.manager.CPCManager;
import com.lorletec.wfcinfo.update.ZipUpdateUtils;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.base.BaseFragment;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.ShellWebView;

import urlsuffix.UrlSuffixProvider;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import plugin.PluginCallback;

import windinfo.android.bussiness.wfc.ConfigJavaInterface;
import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;
import windinfo.android.bussiness.wfc.model.WfcCustomerMsg;

import app.briefing.BriefInfoModel;

public class WfcAllocateFragment extends BaseFragment {

    public WFCShellDelegate delegate;
    public ShellWebView webView;
    /* 0：allocate.html，其他：allocateCombination.html */
    public int allocateMode = 0;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // The guard avoids registering twice, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            navigationBar.setVisibility(View.GONE);
            setContentView(R.layout.wfc_fragment_customer);

            webView = getView().findViewById(R.id.webview);
            // LOAD_NO_CACHE makes the page load its resources fresh instead of from the WebView
            // cache.
            webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);


            delegate = new WFCShellDelegate(getActivity(), webView);
            webView.addDelegate(delegate);
            // Page scripts reach ConfigJavaInterface under the name "wdobject".
            webView.addJavascriptInterface(new ConfigJavaInterface(), "wdobject");

            // onUpdated and onReady build the same URL; they differ only in what runs on the UI
            // thread afterwards.
            ZipUpdateUtils.loadPlugin("WFCMobile", "WFCMobile.zip", "customer", new PluginCallback() {

                @Override
                public void onUpdated() {
                    try {
                        String url = "file://" + WfcSysUtil.getPluginDir() + "WFCMobile/allocate.html";
                        url = url.replaceAll("allocate.html", "");
                        url += allocateMode == 0 ? "allocate.html" : "allocateCombination.html";
                        final String tmpUrl = url + UrlSuffixProvider.getInstance().getSuffix();
                        // The callback may come from any thread, so the WebView calls are posted
                        // to the UI thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // After a plugin update the cache is cleared first, so files
                                    // left from the previous version are not served.
                                    getWebView(WfcAllocateFragment.this).clearCache(true);
                                    getWebView(WfcAllocateFragment.this).loadUrl(tmpUrl);
                                } catch (Throwable t) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment$1$2", t);
                                }
                            }
                        });
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment$1", t);
                    }
                }

                @Override
                public void onReady() {
                    try {
                        String url = "file://" + WfcSysUtil.getPluginDir() + "WFCMobile/allocate.html";
                        url = url.replaceAll("allocate.html", "");
                        url += allocateMode == 0 ? "allocate.html" : "allocateCombination.html";
                        final String tmpUrl = url + UrlSuffixProvider.getInstance().getSuffix();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    getWebView(WfcAllocateFragment.this).loadUrl(tmpUrl);
                                    // Only the ready path requests briefings, right after starting
                                    // the page load.
                                    BriefInfoModel.getInstance().requestBriefings();
                                } catch (Throwable t) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment$1$1", t);
                                }
                            }
                        });
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment$1", t);
                    }
                }
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment", t);
        }
    }

    /**
     * Static accessor used by the posted runnables to reach the fragment's web view. It returns
     * null if reading the field fails.
     */
    public static ShellWebView getWebView(WfcAllocateFragment fragment) {
        try {
            return fragment.webView;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment", t);
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment", t);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return super.onCreateView(inflater, container, savedInstanceState);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment", t);
            return null;
        }
    }

    @Override
    public void onDestroy() {
        try {
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment", t);
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread, where the WebView must be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsgModel(WfcCustomerMsg modelMsgTradeFail) {
        try {
            callWebViewCallback();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment", t);
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // Product data is fetched each time the fragment starts, with a null argument.
            CPCManager.getInstance().fetchUserProducts(null);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment", t);
        }
    }

    public void callWebViewCallback() {
        try {
            try {
                // A "javascript:" URL runs the page's webviewCallback function. If the web view is
                // not set yet, the exception is caught and printed.
                webView.loadUrl("javascript:webviewCallback()");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment", t);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1010) {
                callWebViewCallback();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcAllocateFragment", t);
        }
    }
}
