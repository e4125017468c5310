package com.selmetix.lib.web;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmetix.lib.web.ui.W3CWebView;

import weburl.UrlEncoder;
import windinfo.android.brimelin.R;

/**
 * A page of the live and meeting modules' web (H5) pages: a header container (hidden unless a
 * page shows its header in it), the web view, and the "uplink" button (hidden unless a page
 * offers it). Its arguments: "stock_commom_url", the page's address or the name of a hybrid page
 * (see UrlEncoder.buildUrl), and "web_background", the colour behind the page. Before the page
 * loads, initDelegate sets up its bridge; the page's progress and title come to onProgressChanged
 * and setHeaderTitle.
 */
public class WebBaseFragment extends Fragment {

    protected W3CWebView webView;
    protected View uplinkView;
    private FrameLayout headerContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(inflater.getContext());
        headerContainer.setVisibility(View.GONE);
        column.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView = new W3CWebView(inflater.getContext());
        column.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView uplink = new TextView(inflater.getContext());
        uplink.setText(R.string.lib_web_uplink);
        uplink.setGravity(Gravity.CENTER);
        int pad = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        uplink.setPadding(pad, pad, pad, pad);
        uplink.setVisibility(View.GONE);
        root.addView(uplink, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        uplinkView = uplink;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("web_background")) {
            webView.setBackgroundColor(args.getInt("web_background"));
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WebBaseFragment.this.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setHeaderTitle(title);
            }
        });
        initDelegate();
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * The address the page loads: its argument as given when it is one (or, URL-encoded, decoded),
     * else the hybrid page it names.
     */
    public String getUrl() {
        Bundle args = getArguments();
        String url = args == null ? null : args.getString("stock_commom_url");
        if (TextUtils.isEmpty(url) || url.contains("://") || url.startsWith("javascript:")) {
            return url;
        }
        String decoded = Uri.decode(url);
        if (decoded.contains("://")) {
            return decoded;
        }
        return UrlEncoder.buildUrl(url);
    }

    public W3CWebView getWebView() {
        return webView;
    }

    public FrameLayout getHeaderContainer() {
        return headerContainer;
    }

    /** Sets up the page's bridge, before the page loads. */
    public void initDelegate() {
    }

    /** The page's loading progress (0 to 100). */
    public void onProgressChanged(int progress) {
    }

    /** The title that the page gives itself. */
    public void setHeaderTitle(String title) {
    }

    /** Whether the page shows now: resumed and not hidden. */
    public boolean isPageActive() {
        return isResumed() && !isHidden();
    }

    /** Steps back in the page's history; false when there is none (the screen then goes back). */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}
