/*
 * Receives location results or failures from a LocationReceiver source and forwards them as JSON
 * to a page in a WFCWebView through WFCJavaScriptBridge. Both callbacks funnel into
 * handleLocation, which turns a Location into a LocationInfo with string coordinates and a
 * locatepermission flag, then calls callbackToJs and posts a LocationEvent on EventCenter.
 * setWebView and setCallbackName must be called before results arrive, because callbackToJs does
 * nothing without a live web view and picks its JavaScript form from callbackName. Failures are
 * counted in a static counter shared by every instance, so a run of failures reaches the page only
 * on its sixth call.
 */
package windinfo.android.wfc.enterprise;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

import java.lang.ref.WeakReference;

import events.LocationEvent;

import location.LocationReceiver;

import app.config.JsonUtils2;

import eventbus.EventCenter;

import windinfo.android.wfc.enterprise.jsinterface.WFCJavaScriptBridge;
import windinfo.android.wfc.enterprise.models.LocationInfo;
import windinfo.android.wfc.enterprise.widgets.WFCWebView;

/**
 * 定位结果监听器，将经纬度回调给网页
 */
public class WFCBDLocationListener implements LocationReceiver {

    /**
     * Held weakly so the listener does not keep the Context alive; handleLocation ignores results
     * once it is cleared.
     */
    public WeakReference<Context> context;
    public WeakReference<WFCWebView> webView;
    /**
     * Selects the JavaScript call shape in callbackToJs: the exact value getGPSCallback gets a
     * window.top wrapper, and anything else, including null, is passed as the first argument of
     * eventCenter.getLocationInfoCallBack.
     */
    public String callbackName;

    public WFCBDLocationListener(Context context) {
        this.context = new WeakReference<Context>(context);
    }

    /**
     * 处理定位结果
     */
    public void handleLocation(Location location) {
        // When the Context is gone the result is dropped before the failure counter is touched.
        if (context == null || context.get() == null) {
            return;
        }

        // Only the provider name "null", which onLocationFailed sets, marks a failure; gps,
        // network or any other provider counts as success.
        boolean success = !("null".equals(location.getProvider()));

        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
        sb.append(location.getTime());
        sb.append("\nerror code : ");
        sb.append("\nlatitude : ");
        sb.append(location.getLatitude());
        sb.append("\nlontitude : ");
        sb.append(location.getLongitude());
        sb.append("\nradius : ");
        if ("gps".equals(location.getProvider())) {
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());
            sb.append("\nsatellite : ");
            sb.append("\nheight : ");
            sb.append(location.getAltitude());
            sb.append("\ndirection : ");
            sb.append("\naddr : ");
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");

        } else if ("network".equals(location.getProvider())) {
            sb.append("\naddr : ");
            sb.append("\noperationers : ");
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
        } else {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }
        sb.append("\ndescribe : ");

        // Coordinates are sent as strings; a failed Location still carries its default 0.0
        // latitude and longitude here.
        LocationInfo mLocationInfo = new LocationInfo();
        mLocationInfo.longitude = location.getLongitude() + "";
        mLocationInfo.latitude = location.getLatitude() + "";

        if (success) {
            mLocationInfo.locatepermission = "1";
        } else {
            mLocationInfo.locatepermission = "0";
        }
        String jsonString = JsonUtils2.toJson(mLocationInfo);

        // A success resets the shared counter, so later failures start counting again from zero.
        if (success) {
            failureCount = 0;
            callbackToJs(jsonString);
            EventCenter.getDefault().post(new LocationEvent(success));
        } else {
            // 连续失败超过5次后才回调失败结果
            if (failureCount >= 5) {
                // Worked count: with failureCount at 0, failures one to five raise it to 5 without
                // calling back; the sixth sees 5, sends the JSON with locatepermission 0, resets
                // to 0 and posts LocationEvent(false).
                callbackToJs(jsonString);
                failureCount = 0;
                EventCenter.getDefault().post(new LocationEvent(false));
            } else {
                failureCount++;
            }
        }
    }

    /**
     * Returns silently if setWebView was never called or the view was collected. For
     * getGPSCallback it parses the JSON back into LocationInfo and builds a call wrapped as code 0
     * with latitude and longitude strings and msg success; otherwise it formats callbackName and
     * the raw JSON, both unquoted, into eventCenter.getLocationInfoCallBack.
     */
    public final void callbackToJs(String jsonString) {
        if (webView == null || webView.get() == null) {
            return;
        }
        if (TextUtils.equals(callbackName, "getGPSCallback")) {
            LogHelper.d("万寻地图", "回调经纬度数据" + jsonString);
            LocationInfo mLocationInfo = GsonUtils.fromJson(jsonString, LocationInfo.class);
            String callBackString = "javascript:window.top." + callbackName + "(JSON.stringify({\"code\":0,\"data\":{\"latitude\":\"" + mLocationInfo.latitude + "\",\"longitude\":\"" + mLocationInfo.longitude + "\"},\"msg\":\"success\"}))";
            WFCJavaScriptBridge.launchJSCallBack(webView.get(), callBackString);
        } else {
            String callBackString = String.format("javascript:eventCenter.getLocationInfoCallBack(%1$s,%2$s)", callbackName, jsonString);
            WFCJavaScriptBridge.launchJSCallBack(webView.get(), callBackString);
        }
    }

    /**
     * Static, so one count is shared by every listener instance in the process.
     */
    public static int failureCount = 0;

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public void setWebView(WFCWebView webView) {
        this.webView = new WeakReference<WFCWebView>(webView);
    }

    @Override
    public void onLocationFailed(int code, String reason) {
        // A Location whose provider is the literal "null" is what handleLocation treats as
        // failure, so a failure goes through the same counting path; the reason is only logged.
        Location location = null;
        location = new Location("null");
        handleLocation(location);
        Logger.getInstance().writeLog(WFCBDLocationListener.class.getSimpleName(), reason);
    }

    @Override
    public void onLocationReturned(Location location) {
        handleLocation(location);
    }
}
