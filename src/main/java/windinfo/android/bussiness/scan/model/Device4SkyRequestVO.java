package windinfo.android.bussiness.scan.model;

/**
 * The body of a device request (sent as JSON): the main device and the slave (auxiliary) device
 * that the request is about; either may be null.
 */
public class Device4SkyRequestVO {
    public DeviceCompactInfoDTO mainDevice;
    public DeviceCompactInfoDTO slaveDevice;
}
