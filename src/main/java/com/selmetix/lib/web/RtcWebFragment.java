/*
 * Drives a hybrid H5 page. It links a HybridDelegate and HybridShell to the WebView, keeps JS
 * handlers to register on the shell, calls page-side JavaScript refresh functions, and tells
 * listeners when a page finishes. initDelegate reuses or creates the shell, registers every stored
 * handler, and installs a client that blocks network images while a page loads and unblocks them
 * when it finishes, before notifying listeners. When progress reaches 100, a type-4 WebMessage is
 * posted, which AbsWebBaseActivity maps to onRefreshRequested. goBack walks WebView history,
 * except on hash routes that look like a home page.
 */
package com.selmetix.lib.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import logging.Logger2;

import com.selmetix.lib.messagechannel.event.WebMessage;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;

import hybrid.HybridDelegate;
import hybrid.HybridShell;

import jsbridge.JsCallback;
import value.Blank;
import router.LiveRouter;
import router.NetworkMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcWebFragment extends WebBaseFragment {

    /**
     * 页面加载完成的监听
     */
    public List<BondStockDistributionViewModel> listeners = new ArrayList<>();


    /**
     * 首页热议
     */
    public final void refreshHomeHot() {
        Logger2.d("RtcWebFragment", " refreshHomeHot ");
        // Calls the page's global refreshHot function through a javascript: URL. WebView calls
        // belong on the UI thread, which the post variants below ensure.
        webView.loadUrl("javascript:window.refreshHot()");
    }

    /**
     * 首页 直播间 推荐
     */
    public final void refreshHomeRecommend() {
        Logger2.d("RtcWebFragment", " refreshHomeRecommend ");
        webView.loadUrl("javascript:window.refreshLiveHome()");
    }

    /**
     * refresh
     */
    public final void refreshWhenBack() {
        Logger2.d("RtcWebFragment", "refreshWhenBack");
        webView.loadUrl("javascript:window.refreshWhenBack()");
    }

    public final void scrollTopAndRefresh() {
        Logger2.d("RtcWebFragment", "scrollTopAndRefresh");
        webView.loadUrl("javascript:window.scrollTopAndRefresh()");
    }

    /**
     * The null check lets these be called before the view exists. The call is queued on the
     * WebView's message loop rather than run inline.
     */
    public void postRefreshHot() {
        if (webView != null) {
            webView.post(this::refreshHomeHot);
        }
    }

    public void postRefreshRecommend() {
        if (webView != null) {
            webView.post(this::refreshHomeRecommend);
        }
    }

    public void postRefreshWhenBack() {
        if (webView != null) {
            webView.post(this::refreshWhenBack);
        }
    }

    public void postScrollTopAndRefresh() {
        if (webView != null) {
            webView.post(this::scrollTopAndRefresh);
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        super.onProgressChanged(progress);
        // Only full progress posts the refresh message; intermediate values post nothing.
        if (progress == 100) {
            WebMessage message = new WebMessage();
            message.setMessageType(4);
            MessageChannel.getDefault().post(message);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered once the activity exists and unregistered in onDestroy, so this fragment gets
        // channel messages for its whole lifetime, not only while resumed.
        MessageChannel.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        MessageChannel.getDefault().unregister(this);
        super.onDestroy();
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void receive(Blank message) {
        new StringBuilder().append("receive msg page:");
        throw null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root consumes touches so they don't fall through to fragments below it,
        // since pages are added to the container rather than replaced.
        view.setClickable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initDelegate having assigned delegate before the first resume.
        delegate.onResume();
        // The network listener is attached only for an active page and detached under the same
        // condition in onPause.
        if (isPageActive()) {
            LiveRouter.getInstance().getNetworkMonitor().addListener(networkListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPageActive()) {
            LiveRouter.getInstance().getNetworkMonitor().removeListener(networkListener);
        }
    }

    @Override
    public boolean goBack() {
        // The back event is consumed only when the page is off its home route and has history;
        // false lets the activity handle back.
        boolean needBack = isNotHomePage() && webView.canGoBack();
        if (needBack)//代表可以消耗掉 backpressed 事件
        {
            webView.goBack();
        }
        return needBack;
    }

    private boolean isNotHomePage() {
        String url = webView.getUrl();
        if (url != null && url.startsWith("file") && url.contains("#")) {
            String[] lst = url.split("#");
            if (lst.length > 1) {
                return !(lst[1].contains("/home") || lst[1].contains("/index") || lst[1].contains("/liveHome"));
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Handlers are kept here so ones added before the WebView or shell exist still get registered
     * later by initDelegate; a repeated key replaces the earlier callback.
     */
    public final Map<String, JsCallback> handlers = new HashMap<>();//jscallback

    public void addJsHandler(String key, JsCallback callback) {
        handlers.put(key, callback);
        if (webView != null) {
            HybridShell shell = webView.getShell();
            if (shell != null) {
                shell.registerHandler(key, callback);
            }
        }
    }

    public HybridDelegate delegate;

    @Override
    public void initDelegate() {
        Logger2.d("W3CWebHybrid", "initDelegate instance " + webView);
        delegate = new HybridDelegate(getActivity(), webView);
        HybridShell shell = webView.getShell();
        // An existing shell on the WebView is reused so handlers already registered on it remain;
        // otherwise a new one is created and attached.
        if (shell == null) {
            shell = new HybridShell(webView);
            webView.setShell(shell);
        }
        // Delegate and shell are linked both ways before the fragment arguments are passed to the
        // delegate.
        shell.setDelegate(delegate);
        delegate.setShell(shell);
        delegate.initArguments(getArguments());
        for (Map.Entry<String, JsCallback> entry : handlers.entrySet()) {
            shell.registerHandler(entry.getKey(), entry.getValue());
        }
        webView.setWebClient(new WebViewClientBase() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                delegate.onPageFinished(view, url);
                webView.getSettings().setBlockNetworkImage(false);
                notifyPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images stay blocked from page start until onPageFinished unblocks them.
                webView.getSettings().setBlockNetworkImage(true);
            }
        });

    }

    public void notifyPageFinished(WebView view, String url) {
        // 遍历监听的副本
        List<BondStockDistributionViewModel> context = new ArrayList<>(listeners);
        for (BondStockDistributionViewModel l : context) {
            l.onPageFinished(view, url);
        }
    }

    public void addListener(BondStockDistributionViewModel listener) {
        // Duplicates are ignored, so each listener is called once per page finish.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BondStockDistributionViewModel listener) {
        listeners.remove(listener);
    }

    public NetworkMonitor.Listener networkListener = new NetworkMonitor.Listener() {
    };


}
