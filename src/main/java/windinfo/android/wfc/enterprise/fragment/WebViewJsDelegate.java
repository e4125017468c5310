/*
 * Implements the JavaScript bridge calls for a WFCFragment's page by forwarding each to the
 * fragment or to Android: opening windows, the loading dialog, the keyboard, image picking, the
 * terms page and closing all pages. Permission-gated features pass PermissionHelper a new callback
 * holding the page's callbackId. Camera requests chain through CameraPermissionCallback and
 * StoragePermissionCallback to takePhoto, and location requests go through
 * LocationPermissionCallback. requestCompanyDirection sends a server query whose UrlCheckCallback
 * either jumps to a native page or opens url in a new window. Calls that touch views are posted to
 * the UI thread when an activity exists.
 */
package windinfo.android.wfc.enterprise.fragment;

import android.Manifest;
import android.content.Intent;

import com.blankj.utilcode.util.KeyboardUtils;
import com.selmetix.init.component.ActivityTracker;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.util.permission.PermissionHelper;

import app.config.ResourceUtils2;

import app.ids.StringRes2;

import com.selmetix.sky.protocol.processor.RequestBundle;

import jsbridge.fragment.JSBridgeDelegateAdapter4Fragment;

import wind.android.f9.activity.BasicTermsViewPagerActivity;

class WebViewJsDelegate extends JSBridgeDelegateAdapter4Fragment {
    final WFCFragment fragment;

    public WebViewJsDelegate(WFCFragment fragment, WFCFragment fragment1) {
        super(fragment1);
        this.fragment = fragment;
    }

    @Override
    public void openWindowFromJs(String url, int requestCode, int width, int height, int index, String webViewKey) {
        // Only url and webViewKey are used; requestCode, width, height and index are dropped.
        fragment.openWindow(url, webViewKey);
    }

    @Override
    public void openWindowByUrl(String url) {
        // Windows opened by bare URL get an empty webViewKey.
        fragment.openWindow(url, "");
    }

    @Override
    public void openWindowWithNaviBarFromJs(String url, String naviBar, String webViewKey) {
        fragment.openWindowWithNaviBar(url, naviBar, webViewKey);
    }

    @Override
    public void closeAllPages() {
        ActivityTracker.getInstance().finishAll(fragment.getActivity());
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public void requestCameraPermission(String callbackId) {
        // Only CAMERA is asked for here. CameraPermissionCallback asks for storage afterwards, so
        // the page's callbackId travels through both callbacks.
        PermissionHelper.requestPermissions(fragment, new String[]{Manifest.permission.CAMERA},
                new CameraPermissionCallback(this, callbackId), "需要开启摄像头权限，否则无法正常使用此功能");
    }

    @Override
    public void confirmOk(String infoid) {
        if (fragment.getActivity() != null) {
            // ConfirmOkRunnable touches the WebView, so it is posted to the UI thread. Nothing
            // happens when the fragment is detached.
            fragment.getActivity().runOnUiThread(new ConfirmOkRunnable(this, infoid));
        }
    }

    @Override
    public void pickImage(String callbackId) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(intent, "Image Chooser");
        // The id is stored on the fragment because the 0x11 branch of onActivityResult reads that
        // field when the picked image comes back.
        fragment.startActivityForResult(chooserIntent, 0x11);
        fragment.callbackId = callbackId;
    }


    @Override
    public void showKeyboard() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> showSoftInput());
        }
    }

    public final void showSoftInput() {
        KeyboardUtils.showSoftInput(fragment.getActivity());
    }

    @Override
    public void requestLocationPermission(String callbackId) {
        // Coarse and fine location are requested together under one rationale string.
        PermissionHelper.requestPermissions(fragment,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                new LocationPermissionCallback(this, callbackId),
                ResourceUtils2.getString(StringRes2.permission_rationale_location));
    }

    @Override
    public void openTermsPage(String wind_code) {
        // Does nothing when detached. Otherwise the terms page opens with tabIndex 0 and
        // showPopView false.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), BasicTermsViewPagerActivity.class);
            intent.putExtra("windcode", wind_code);
            intent.putExtra("tabIndex", 0);
            intent.putExtra("showPopView", false);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void showLoadingFromJs(String flag, String message) {
        // flag and message are ignored; only the fragment's single loading dialog is shown.
        fragment.showLoading();
    }

    @Override
    public void dismissLoadingFromJs() {
        fragment.dismissLoading();
    }

    @Override
    public void requestCompanyDirection(String url, String webViewKey, String companyCode) {
        // companyCode goes in verbatim between the brackets, so "X1" gives "report
        // name=Stock.Company.CompanyDirection CompanyIds=[] CompanyCodes=[X1] showcolumnname=all".
        String strSql = "report name=Stock.Company.CompanyDirection CompanyIds=[] CompanyCodes=[" + companyCode
                + "] showcolumnname=all";
        Object[] param = new Object[]{strSql};
        // The request asks for main-thread delivery and a list response.
        // UrlCheckCallback.onReceive then takes the first row of the result.
        new RequestBundle<String>().setAppClass(1301).setCommandId(3001)
                .setListener(new UrlCheckCallback(this, url, webViewKey)).
                        setSkyLog(new SkyLogInfo("CompanyCode请求公司WindCode"))
                .setRequestData(param).setOnMainThread(true).isListResponse(true)
                .postRequest();
    }
}
