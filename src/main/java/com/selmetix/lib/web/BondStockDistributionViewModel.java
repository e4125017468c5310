package com.selmetix.lib.web;

import android.webkit.WebView;

/** Hears that a web page fragment (RtcWebFragment) has finished loading its page. */
public interface BondStockDistributionViewModel {
    void onPageFinished(WebView view, String url);
}
