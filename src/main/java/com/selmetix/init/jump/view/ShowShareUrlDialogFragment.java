/*
 * Supplies share dialogs through ShareDialogService, registered with AutoService for ServiceLoader
 * lookup. createDialog uses the working constructor, which formats the share URL from the share
 * codes and saves the URL and mode in the arguments. onCreate reads them back, which also covers
 * instances the system rebuilds. When the view is ready, settings mode opens ConfigSettingActivity
 * with the URL and closes the dialog. Otherwise the URL loads in the web view, with a JavaScript
 * bridge named "wdobject" through which the page can close the dialog.
 */
package com.selmetix.init.jump.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.auto.service.AutoService;
import com.selmetix.shell.ShellWebView;
import com.selmetix.sky.ServerConfig;

import app.ids.LayoutRes2;
import app.ids.StyleIds;
import app.ids.ViewIds;

import java.lang.ref.WeakReference;

import mx.ShareDialogService;

import windinfo.android.bussiness.shell.ConfigSettingActivity;
import windinfo.android.bussiness.shell.WindJsInterface;

@AutoService(ShareDialogService.class)
public class ShowShareUrlDialogFragment extends DialogFragment implements ShareDialogService, View.OnClickListener {
    public ShellWebView webView;
    public String shareUrl = ServerConfig.getInstance().getServerUrl("wx.selmetix.com.cn") + "/shareweb/mobile.html?globalsharecode=%s#/preview";
    /**
     * Template for settings mode; buildShareUrl picks it instead of shareUrl when settingsMode is
     * true.
     */
    public String indexShareUrl = ServerConfig.getInstance().getServerUrl("wx.selmetix.com.cn") + "/shareweb/index.html?globalsharecode=%s#/preview";

    // 为true时打开设置页面，否则在弹窗内加载分享页
    public boolean settingsMode = false;
    /**
     * Activity used to start the settings page; set by the working constructor, or from
     * getActivity in onCreate when still null.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Public no-arg constructor, as ServiceLoader and the fragment manager need. Such instances have
     * a null activityRef and are not in settings mode until onCreate reads a dialog's arguments.
     */
    public ShowShareUrlDialogFragment() {
    }

    @Nullable
    @Override
    public DialogFragment createDialog(@Nullable Activity activity,
                             @Nullable String shareCodes, boolean isSettings) {
        // A null activity gives a null result instead of a dialog.
        return activity != null ?
                new ShowShareUrlDialogFragment(activity, shareCodes, isSettings) : null;
    }

    @Nullable
    @Override
    public DialogFragment createDialog(@Nullable Activity activity, @Nullable String shareCodes) {
        // Same as the three-argument overload with isSettings false.
        return activity != null ?
                new ShowShareUrlDialogFragment(activity, shareCodes, false) : null;
    }

    public ShowShareUrlDialogFragment(Activity activity, String shareCodes, boolean isSettings) {
        activityRef = new WeakReference<>(activity);
        this.settingsMode = isSettings;
        // Must run after settingsMode is set, because the mode picks the template.
        buildShareUrl(shareCodes);
        // Kept in the arguments for the instance that the system makes again after a configuration change.
        Bundle arguments = new Bundle();
        arguments.putString("shareUrl", shareUrl);
        arguments.putBoolean("settingsMode", settingsMode);
        setArguments(arguments);
    }

    private void initView(View v) {
        webView = v.findViewById(ViewIds.sharedialogwebview);
    }

    /**
     * Fills %s of the template for the current mode into shareUrl, e.g. settingsMode true with
     * codes "abc" gives the index page URL with globalsharecode=abc. The result replaces the
     * template stored in shareUrl.
     */
    public void buildShareUrl(String shareCodes) {
        if (settingsMode) {
            shareUrl = String.format(indexShareUrl, shareCodes);
        } else {
            shareUrl = String.format(shareUrl, shareCodes);
        }
    }

    public void loadShareContent(String url) {
        if (settingsMode) {
            // Settings mode shows the page in ConfigSettingActivity instead: the extras pass the
            // URL and a false hide flag for the right navigation view, setPackage keeps the intent
            // inside this app, and the dialog closes after the activity starts.
            Intent intent = new Intent(activityRef.get(), ConfigSettingActivity.class);
            intent.putExtra("adfAppeltNavRightViewHide", false);
            intent.putExtra("stock_commom_url", url);
            intent.setPackage(activityRef.get().getPackageName());
            activityRef.get().startActivity(intent);
            dismiss();
        } else {
            // webView comes from onCreateView, so this branch works only once the view has been
            // created.
            webView.loadUrl(url);
            webView.addJavascriptInterface(new ShareConfigJsInterface(), "wdobject");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set webView, which the non-settings branch needs.
        loadShareContent(shareUrl);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument values replace the field values, so an instance the system rebuilds through
        // the no-arg constructor gets the URL and mode set at creation.
        if (getArguments() != null) {
            shareUrl = getArguments().getString("shareUrl");
            settingsMode = getArguments().getBoolean("settingsMode");
            // The no-arg path has no activityRef, so the host activity fills it; a value set by
            // the constructor is kept.
            if (activityRef == null) {
                activityRef = new WeakReference<>(getActivity());
            }
        }
        // The style is set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.common_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes2.dialog_oneshare_entrance, container, false);

        initView(v);
        return v;
    }

    @Override
    public void onClick(View v) {

    }

    public class ShareConfigJsInterface extends WindJsInterface {

        @JavascriptInterface
        public void dismissWebview() {
            ShowShareUrlDialogFragment.this.dismiss();
        }
    }
}
