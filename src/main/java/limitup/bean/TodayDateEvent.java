/*
 * Event object carrying one string value, stored by the constructor.
 */
package limitup.bean;

import com.selmetix.log.log1.Logger;

public class TodayDateEvent {
    public String value;
    public TodayDateEvent(String value) {
        this.value = value;
    }

    /**
     * Returns the value, or null after logging a caught Throwable.
     */
    public String getValue() {
        try {
            return value;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitTodayDateEvent", e);
        }
        return null;
    }


}
