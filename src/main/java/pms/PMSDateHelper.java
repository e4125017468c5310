package pms;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Start dates (yyyyMMdd) of the periods of the PMS detail's return chart, by tab: 0 one week, 1 one
 * month, 2 three months, 3 one year, 4 this year; any other tab is since the start (empty: no start
 * date).
 */
public final class PMSDateHelper {
    private PMSDateHelper() {
    }

    public static String getStartDate(int index) {
        Calendar calendar = Calendar.getInstance();
        switch (index) {
            case 0:
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                break;
            case 1:
                calendar.add(Calendar.MONTH, -1);
                break;
            case 2:
                calendar.add(Calendar.MONTH, -3);
                break;
            case 3:
                calendar.add(Calendar.YEAR, -1);
                break;
            case 4:
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                break;
            default:
                return "";
        }
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }
}
