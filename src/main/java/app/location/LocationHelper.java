/*
 * Fetches one device location for a callback. It takes the last known fix from the network or GPS
 * provider and, when none exists, falls back to LocationRequester. The LocationManager is obtained
 * from the application when the helper is constructed, and stopUpdates drops the stored callback
 * and any registered listener.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.selmetix.init.component.BaseApplication;
import com.selmetix.log.log1.Logger;

import java.util.List;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;
import app.locator.LocationRequester;
import app.locator.LocationResultListener;
import app.res.PermissionStrings;

public class LocationHelper {

    public LocationCallback callback;

    public void requestLocation(LocationCallback callback) {
        // A null manager returns before the callback is stored, so the callback is never invoked.
        if (locationManager == null)
            return;
        this.callback = callback;
        String provider = null;
        List<String> providers = locationManager.getProviders(true);
        Logger.getInstance().writeLog_new("location", "location", "===" + providers.size());

        // 优先使用网络定位，否则使用GPS
        if (providers.contains("network")) {
            provider = "network";
            Logger.getInstance().writeLog_new("location", "location", "网络");
        } else {
            provider = "gps";
            if (providers.contains("gps")) {
                Logger.getInstance().writeLog_new("location", "location", "GPS");
            }
        }

        Location location = locationManager.getLastKnownLocation(provider);//获取当前位置
        Logger.getInstance().writeLog_new("location", "location", "location是否为空:" + (location != null));

        // A cached fix is delivered synchronously, and stopUpdates then clears the callback; with
        // a null callback nothing is delivered and no state is cleared.
        if (location != null) {
            if (this.callback != null) {
                this.callback.onLocation(location);
                stopUpdates();
            }
        } else {
            // Here callback is the method parameter, not the field, so stopUpdates does not stop
            // this delivery. On failure only a timeout toast and a log line appear, and the
            // callback is not called.
            LocationRequester.INSTANCE.requestLocation("", 2000, new LocationResultListener() {
                @Override
                public void onLocationReturned(@NonNull Location location) {
                    if (callback != null) {
                        callback.onLocation(location);
                    }
                }

                @Override
                public void onLocationFailed(int code, @NonNull String message) {
                    ToastUtils2.showShortToast(ResourceUtils2.getString(PermissionStrings.location_request_timeout));
                    Logger.getInstance().writeLog_new("location", "location", message);
                }
            });
        }
    }

    /**
     * True when GPS or network is enabled, even if no fix exists yet.
     */
    @SuppressLint("MissingPermission")
    public boolean isLocationEnabled() {
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }

    public interface LocationCallback {

        void onLocation(Location location);
    }

    public LocationManager locationManager = (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    public LocationListener locationListener = null;

    /**
     * 请求停止更新
     */
    public final void stopUpdates() {
        if (this.locationListener != null) {
            this.locationManager.removeUpdates(this.locationListener);
            this.locationListener = null;
        }
        this.callback = null;
    }
}
