/*
 * A dialog that shows a share page in a ShellWebView inflated from the share entrance layout. The
 * constructor builds the view at once, and show dims the background behind the dialog. An inner
 * JavaScript interface type can close the dialog from the page.
 */
package com.selmetix.init.jump.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.selmetix.shell.ShellWebView;
import com.selmetix.sky.ServerConfig;

import app.ids.LayoutRes2;
import app.ids.StyleIds;
import app.ids.ViewIds;

import windinfo.android.bussiness.shell.WindJsInterface;

public class ShowShareUrlDialog extends Dialog {
    public ShellWebView webView;
    /**
     * A template whose %s stands for the global share code; nothing in this class fills it in.
     */
    public String shareUrl = ServerConfig.getInstance().getServerUrl("wx.selmetix.com.cn") + "/shareweb/mobile.html?globalsharecode=%s#/preview";
    public String fallbackUrl = "";
    public Context context;

    public ShowShareUrlDialog(@NonNull Context context) {
        super(context, StyleIds.DiskDialogStyle);
        this.context = context;
        // Builds the view in the constructor, so webView is set before any caller can reach it.
        initView();
    }

    public final void initView() {
        // A touch outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        ViewGroup v = (ViewGroup) LayoutInflater.from(getContext()).inflate(LayoutRes2.dialog_oneshare_entrance, null);
        webView = v.findViewById(ViewIds.sharedialogwebview);
        setContentView(v);
    }

    @Override
    public void show() {
        Window window = this.getWindow();
        // getWindow can return null, so the dim is set only when a window exists, and always
        // before super.show.
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
        super.show();
    }

    /**
     * Inner class tied to this dialog instance; a page that calls dismissWebview through it closes
     * this dialog.
     */
    public class ShareConfigJsInterface extends WindJsInterface {

        @JavascriptInterface
        public void dismissWebview() {
            ShowShareUrlDialog.this.dismiss();
        }
    }
}
