/*
 * Event object carrying one date string, set by the constructor and returned by getDate.
 */
package limitup.bean;

import com.selmetix.log.log1.Logger;

public class DateMsgEvent {
    public String date;
    public DateMsgEvent(String date) {
        this.date = date;
    }

    /**
     * Logs any caught Throwable and then returns null.
     */
    public String getDate() {
        try {
            return date;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitDateMsgEvent", e);
        }
        return null;
    }

}
