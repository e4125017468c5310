/*
 * Event object carrying one on/off value, fixed at construction and read back through getEnabled.
 */
package limitup.bean;

import com.selmetix.log.log1.Logger;

public class CurrentDateEvent {
    public boolean enabled;

    public CurrentDateEvent(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the stored value, but if a Throwable is caught it is logged and false comes back
     * instead.
     */
    public boolean getEnabled() {
        try {
            return enabled;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitCurrentDateEvent", e);
        }
        return false;
    }

}
