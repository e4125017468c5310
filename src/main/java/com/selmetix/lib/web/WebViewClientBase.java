package com.selmetix.lib.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client of the live and meeting modules' web pages: web links (http, https, file) load in
 * the page's own view; another link (tel:, mailto:, an app's link) goes to the app that opens it,
 * and is dropped when none does.
 */
public class WebViewClientBase extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app for the link: it is dropped
        }
        return true;
    }
}
