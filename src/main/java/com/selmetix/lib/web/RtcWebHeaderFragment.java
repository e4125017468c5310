/*
 * A web fragment variant that puts a native title bar above the page and can show an uplink
 * button. onActivityCreated sets zoom and text settings, inflates HeaderView into the header
 * container, turns the status bar white with light styling, and shows the uplink button when the
 * arguments carry "add_uplink". Clicking the button reaches the host activity through UplinkHost.
 * initDelegate builds a new HybridShell and exposes it to page scripts through a "wdobject"
 * JavaScript interface. When progress reaches 100 on an active page, a type-4 WebMessage is posted
 * on the default MessageChannel.
 */
package com.selmetix.lib.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import logging.Logger2;

import com.selmetix.lib.messagechannel.event.WebMessage;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.lib.web.proxy.WDObjectJavaScriptInterface;

import hybrid.HybridDelegate;
import hybrid.HybridShell;
import statusbar.StatusBarHelper;

/**
 * 页面header的容器
 */
public class RtcWebHeaderFragment extends WebBaseFragment {

    public HybridDelegate delegate;
    public String TAG = "Loong/RtcWebHeaderFragment";

    /**
     * Implemented by the host activity. getUplinkHost finds it by casting getActivity, so with a
     * host that doesn't implement it the button does nothing.
     */
    public interface UplinkHost {
        void onUplinkChanged(boolean isAttached);
    }

    @Override
    public void setHeaderTitle(String title) {
        Logger2.d(TAG, "setHeaderTitle title:" + title);
        // Null, empty and the literal string "null" are rejected, so the current title stays.
        if (header != null && !TextUtils.isEmpty(title) && !"null".equals(title)) {
            header.setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(int status) {
        super.onProgressChanged(status);
        /**
         * 发送 刷新
         */
        if (status != 100) {
            return;
        }
        // Unlike RtcWebFragment, only an active page posts the refresh message.
        if (isPageActive()) {
            WebMessage message = new WebMessage();
            message.setMessageType(4);
            MessageChannel.getDefault().post(message);
        }
    }

    public HeaderContract header;

    @Override

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        //设置字体为正常，不要随系统的缩放影响字体大小
        settings.setTextZoom(100);

        // The header container is made visible before HeaderView inflates into it.
        getHeaderContainer().setVisibility(View.VISIBLE);
        header = new HeaderView();
        header.attachTo(getHeaderContainer());
        //状态栏白色
        if (getActivity() != null) {
            Window mWindow = getActivity().getWindow();
            if (mWindow != null) {
                mWindow.setStatusBarColor(android.graphics.Color.WHITE);
                StatusBarHelper.INSTANCE.applyLightStatusBar(true, mWindow, null);
            }
        }
        // Uses the same argument key that MeetingMiddleWebActivity checks before calling the
        // top-link API, so the button's visibility and the request agree.
        if (getArguments() != null && getArguments().getBoolean("add_uplink")) {
            //上墙 显示
            uplinkView.setVisibility(View.VISIBLE);
            uplinkView.setOnClickListener(view -> onUplinkClicked(view));
        }
    }

    //will 上墙
    public final void onUplinkClicked(View view) {
        UplinkHost host = getUplinkHost();
        if (host == null) {
            return;
        }
        // Always passes true, the only value MeetingMiddleWebActivity acts on.
        host.onUplinkChanged(true);
    }

    public final UplinkHost getUplinkHost() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        if (activity instanceof RtcWebHeaderFragment.UplinkHost) {
            return (RtcWebHeaderFragment.UplinkHost) activity;
        } else {
            return null;
        }
    }

    public interface HeaderContract {
        void attachTo(FrameLayout header);

        void setTitle(String title);
    }

    public class HeaderView implements HeaderContract {
        public TitleBar titleBar;
        public FrameLayout container;

        @Override
        public void attachTo(FrameLayout header) {
            this.container = header;
            // Inflating with container as the parent attaches the layout to it, so the title bar
            // is then looked up inside container.
            LayoutInflater.from(getContext()).inflate(WebLayouts.web_fragment_header_simple, container);
            titleBar = container.findViewById(WebIds.web_title);
            titleBar.setIconBackOnclickListener(this::onBackClick);
            if (getArguments() != null) {
                // The starting title comes from "fragment_head_title"; setHeaderTitle can replace
                // it later.
                titleBar.setTitle(getArguments().getString("fragment_head_title"));
            }
        }

        public final void onBackClick(View view) {
            // The title-bar back button first tries WebView history. If goBack returns false, the
            // whole activity finishes rather than a fragment being popped.
            boolean backable = goBack();
            if (!backable) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        @Override
        public void setTitle(String title) {
            // titleBar stays null until attachTo runs, so earlier calls are dropped.
            if (titleBar != null) {
                titleBar.setTitle(title);
            }
        }
    }

    @Override
    public void initDelegate() {
        delegate = new HybridDelegate(getActivity(), webView);
        WDObjectJavaScriptInterface wdjsi = new WDObjectJavaScriptInterface();
        // After creation the interface object gets the shell through setShellProxy, so page calls
        // through "wdobject" reach the same shell the delegate uses.
        webView.addJavascriptInterface(wdjsi, "wdobject");

        // Unlike RtcWebFragment, a shell already on the WebView is not reused, and the new one is
        // not set on the WebView.
        HybridShell shell = new HybridShell(webView);
        wdjsi.setShellProxy(shell);
        shell.setDelegate(delegate);
        delegate.setShell(shell);
        delegate.initArguments(getArguments());
        
        webView.setWebClient(new WebViewClientBase() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                delegate.onPageFinished(view, url);
            }

        });

    }

    @Override
    public boolean goBack() {
        boolean needBack = isNotHomePageUrl() && webView.canGoBack();
        if (needBack)//代表可以消耗掉 backpressed 事件
        {
            webView.goBack();
        }
        return needBack;
    }

    private boolean isNotHomePageUrl() {
        String url = webView.getUrl();
        if (url != null && url.startsWith("file")
                && (url.endsWith("/home") || url.endsWith("/index"))) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes WebView draw the whole document instead of only the visible part; the setting is
        // static and affects every WebView in the process.
        WebView.enableSlowWholeDocumentDraw();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setClickable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // delegate must already have been assigned by initDelegate.
        delegate.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

}
