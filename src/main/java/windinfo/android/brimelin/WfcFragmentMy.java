/*
 * Hosts a full-screen ShellWebView that shows a remote page, whose address is built from the
 * server base URL for "wx.example". Once the activity exists, onActivityCreated registers on
 * EventBus, builds the WebView, attaches the shell delegate and the "wdobject" bridge, loads the
 * page and requests briefings. Two triggers make the page refresh through its global
 * webviewCallback(): a WfcCustomerMsg event and an activity result with request code 1010. onStart
 * fetches the user's products each time the fragment starts. Each method catches every Throwable
 * and logs it under this class name, so no failure escapes a lifecycle callback.
 */
package windinfo.android.brimelin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import app.briefing.BriefInfoModel;

import com.lorletec.wfcinfo.manager.CPCManager;
import com.selmetix.base.BaseFragment;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.ShellWebView;
import com.selmetix.sky.ServerConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import windinfo.android.bussiness.wfc.ConfigJavaInterface;
import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;
import windinfo.android.bussiness.wfc.model.WfcCustomerMsg;

public class WfcFragmentMy extends BaseFragment {
    /**
     * Built once per instance, when the fragment is constructed, so the page address follows
     * whatever server URL ServerConfig held at that moment.
     */
    public String url = ServerConfig.getInstance().getServerUrl("wx.example")
            + "/WFC-WEB/WFCH5/my/index.html#/My";
    /**
     * Stays null until onActivityCreated runs; if callWebViewCallback runs earlier, its inner
     * catch only prints the resulting exception.
     */
    public ShellWebView webView;
    public WFCShellDelegate delegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcFragmentMy", t);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If the base view fails to build, the caught error leaves the fragment with a null
            // view.
            return super.onCreateView(inflater, container, savedInstanceState);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcFragmentMy", t);
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // EventBus throws when an already registered subscriber registers again, so a repeated
            // onActivityCreated is guarded here.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            navigationBar.setVisibility(View.GONE);
            // The layout must be installed before the lookup below, since the WebView is defined
            // in it.
            setContentView(R.layout.wfc_fragment_customer);
            webView = (ShellWebView) getView().findViewById(R.id.webview);
            // Bypasses the HTTP cache so each load fetches the page from the network.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            delegate = new WFCShellDelegate(getActivity(), webView);
            webView.addDelegate(delegate);
            // Page scripts can call the ConfigJavaInterface methods through a global named
            // wdobject.
            webView.addJavascriptInterface(new ConfigJavaInterface(), "wdobject");
            webView.loadUrl(url);
            BriefInfoModel.getInstance().requestBriefings();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcFragmentMy", t);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Balances the registration made in onActivityCreated, so the bus holds no reference
            // to a destroyed fragment.
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcFragmentMy", t);
        }
    }

    /**
     * MAIN delivery keeps the WebView call on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsgModel(WfcCustomerMsg event) {
        try {
            callWebViewCallback();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcFragmentMy", t);
        }
    }

    public void callWebViewCallback() {
        try {
            try {
                // A javascript: URL runs the page's global webviewCallback() in the current
                // document instead of navigating away.
                webView.loadUrl("javascript:webviewCallback()");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcFragmentMy", t);
        }
    }


    @Override
    public void onStart() {
        try {
            super.onStart();
            // Runs on each start, not only the first, so the products are fetched again every time
            // the fragment becomes visible.
            CPCManager.getInstance().fetchUserProducts(null);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcFragmentMy", t);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 1010 refreshes the page; results for any other code are passed to
            // the base class and otherwise ignored.
            if (requestCode == 1010) {
                callWebViewCallback();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WfcFragmentMy", t);
        }
    }
}
