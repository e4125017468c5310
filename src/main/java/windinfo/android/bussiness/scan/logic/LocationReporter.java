package windinfo.android.bussiness.scan.logic;

import android.content.Context;

import com.selmetix.log.log1.Logger;

/**
 * Reports where the phone is for the scanned PC login (QRloginLogic's location report), from the
 * confirm page: status "1" with the longitude and latitude, "0" with none when the page may not
 * read the location.
 */
public final class LocationReporter {
    private static final LocationReporter INSTANCE = new LocationReporter();

    private LocationReporter() {
    }

    public static LocationReporter getInstance() {
        return INSTANCE;
    }

    /** context: the page that reports (named in the log). */
    public void report(String status, String longitude, String latitude, Context context) {
        int serialNum = QRloginLogic.getInstance().reportLocation(status, longitude, latitude);
        Logger.getInstance().writeLog_new("scan", "scanlogin", context.getClass().getSimpleName()
                + " 上报位置 status=" + status + ", serialNum=" + serialNum);
    }
}
