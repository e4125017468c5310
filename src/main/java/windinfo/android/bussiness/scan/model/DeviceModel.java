package windinfo.android.bussiness.scan.model;

/**
 * One device logged in to the account: shown as a row of the device list (name, login time, and
 * a select mark in select mode) and named by recId and computerName when it is removed.
 */
public class DeviceModel {
    public String recId;
    public String computerName;
    public String loginDate;
    public boolean isSelect;
}
