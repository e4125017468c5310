package helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.selmetix.log.log1.Logger;

import windinfo.android.wfc.enterprise.WFCBDLocationListener;
import windinfo.android.wfc.enterprise.widgets.WFCWebView;

/**
 * Finds the device's place for a web page of the enterprise library and hands it to the page
 * through WFCBDLocationListener (the page's callback name and web view): the last known place of
 * the GPS or network provider, else one fresh fix; with no provider on, the request fails.
 */
public final class LocationManager2 {
    private static final LocationManager2 INSTANCE = new LocationManager2();

    private LocationManager2() {
    }

    public static LocationManager2 getInstance() {
        return INSTANCE;
    }

    @SuppressLint("MissingPermission")
    public void startLocation(String callbackName, WFCWebView webView) {
        Context context = webView != null ? webView.getContext() : Utils.getApp();
        final WFCBDLocationListener listener = new WFCBDLocationListener(context);
        listener.setCallbackName(callbackName);
        listener.setWebView(webView);
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String provider = null;
            for (String name : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager != null && manager.isProviderEnabled(name)) {
                    Location last = manager.getLastKnownLocation(name);
                    if (last != null) {
                        listener.onLocationReturned(last);
                        return;
                    }
                    if (provider == null) {
                        provider = name;
                    }
                }
            }
            if (provider == null) {
                listener.onLocationFailed(-1, "no location provider is enabled");
                return;
            }
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationReturned(location);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                    listener.onLocationFailed(-2, p + " was turned off");
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            listener.onLocationFailed(-3, "no location permission");
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("helpers.LocationManager2", t);
            listener.onLocationFailed(-4, String.valueOf(t.getMessage()));
        }
    }
}
