package windinfo.android.bussiness.scan.model;

/**
 * A device as a device request names it: its record id and its computer name.
 */
public class DeviceCompactInfoDTO {
    public String recId;
    public String computerName;
}
