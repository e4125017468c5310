/*
 * Gives the W3C SDK the device id that DeviceIdUtils computes from the application context.
 */
package app.w3c;

import com.blankj.util.Utils;
import com.selmetix.lib.w3c.sdk.IDeviceIdProvider;

import device.DeviceIdUtils;

public class DeviceIdProvider implements IDeviceIdProvider {
    @Override
    public String getDeviceId() {
        return DeviceIdUtils.getId(Utils.getApp());
    }
}
