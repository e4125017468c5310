package windinfo.android.bussiness.scan.model;

/**
 * The JSON reply to a GPS upload: its result code, which is also set from the upload's error code
 * (or -1 when no reply came).
 */
public class GpsResponse {
    private short retCode;

    public void setRetCode(short retCode) {
        this.retCode = retCode;
    }
}
