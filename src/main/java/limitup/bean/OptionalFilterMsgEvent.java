/*
 * Event object carrying a single boolean flag, set at construction and read back through getFlag.
 */
package limitup.bean;

import com.selmetix.log.log1.Logger;

public class OptionalFilterMsgEvent {
    public boolean flag;

    public OptionalFilterMsgEvent(boolean flag) {
        this.flag = flag;
    }
    /**
     * Falls back to false after logging a caught Throwable.
     */
    public boolean getFlag() {
        try {
            return flag;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitOptionalFilterMsgEvent", e);
        }
        return false;
    }

}
