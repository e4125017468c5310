/*
 * Handles the result of the coarse and fine location request made by
 * WebViewJsDelegate.requestLocationPermission. On grant it shows the fragment's loading dialog and
 * starts a location lookup bound to callbackId and the fragment's WebView. The fragment closes
 * that dialog when it receives a LocationEvent. On either kind of denial it shows a long toast
 * and, if a WebView exists, answers the page through eventCenter.getLocationInfoCallBack with a
 * LocationInfo whose locatepermission is "0".
 */
package windinfo.android.wfc.enterprise.fragment;

import android.widget.Toast;

import com.selmetix.util.permission.PermissionHelper;

import app.config.ToastUtils2;
import app.config.JsonUtils2;

import helpers.LocationManager2;

import windinfo.android.wfc.enterprise.jsinterface.WFCJavaScriptBridge;
import windinfo.android.wfc.enterprise.models.LocationInfo;

public class LocationPermissionCallback implements PermissionHelper.PermissionCallback {
    final WebViewJsDelegate delegate;
    private final String callbackId;

    public LocationPermissionCallback(WebViewJsDelegate delegate, String callbackId) {
        this.delegate = delegate;
        this.callbackId = callbackId;
    }

    @Override
    public void onPermissionGot() {
        delegate.fragment.showLoading();

        LocationManager2.getInstance().startLocation(callbackId, delegate.fragment.getWebView());
    }

    @Override
    public void onPermissionDenied(String permission) {
        ToastUtils2.showWithDuration("未授予定位权限，无法进行定位", Toast.LENGTH_LONG);
        // No reply is sent when the fragment has no WebView yet. The JSON is passed unquoted as
        // the second argument, so the page receives it as an object literal.
        if (delegate.fragment.getWebView() != null) {
            LocationInfo info = new LocationInfo();
            info.locatepermission = "0";
            String jsonData = JsonUtils2.toJson(info);
            WFCJavaScriptBridge.launchJSCallBack(delegate.fragment.getWebView(), String.format("javascript:eventCenter.getLocationInfoCallBack(%1$s,%2$s)", callbackId, jsonData));
        }
    }

    @Override
    public void onPermissionDeniedAndNeverAskAgain() {
        // This is the same reply as onPermissionDenied, so the page cannot tell a one-time refusal
        // from a permanent one.
        ToastUtils2.showWithDuration("未授予定位权限，无法进行定位", Toast.LENGTH_LONG);
        if (delegate.fragment.getWebView() != null) {
            LocationInfo info = new LocationInfo();
            info.locatepermission = "0";
            String jsonData = JsonUtils2.toJson(info);
            WFCJavaScriptBridge.launchJSCallBack(delegate.fragment.getWebView(), String.format("javascript:eventCenter.getLocationInfoCallBack(%1$s,%2$s)", callbackId, jsonData));
        }
    }
}
