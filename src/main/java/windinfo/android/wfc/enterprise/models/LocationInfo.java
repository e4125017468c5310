package windinfo.android.wfc.enterprise.models;

/**
 * The place that a web page of the enterprise library asked for, as the JSON it gets back:
 * locatepermission "1" when a place was found, "0" when the permission or the place is missing.
 */
public class LocationInfo {
    public String longitude;
    public String latitude;
    public String locatepermission;
}
