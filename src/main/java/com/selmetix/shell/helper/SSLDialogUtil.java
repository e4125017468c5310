package com.selmetix.shell.helper;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

import windinfo.android.brimelin.R;

/**
 * Asks the user about a web page whose security certificate has an error: going on hands the
 * handler to onContinue, which decides whether the page loads; cancelling stops the load.
 */
public final class SSLDialogUtil {

    private SSLDialogUtil() {
    }

    public static void handleSslError(WebView view, final SslErrorHandler handler, SslError error,
                                      final Function1<SslErrorHandler, Void> onContinue) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(R.string.web_ssl_error_ask)
                .setCancelable(false)
                .setPositiveButton(R.string.web_ssl_error_continue, (dialog, which) -> onContinue.invoke(handler))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> handler.cancel())
                .show();
    }
}
