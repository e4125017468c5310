/*
 * Event bundling request parameters: an int type, a name, an enabled switch, a list of filter
 * strings and a list of integer ids. The constructor stores each argument as given. The lists are
 * therefore the caller's own objects, so later changes to them show through the getters, and null
 * arguments stay null.
 */
package limitup.bean;

import com.selmetix.log.log1.Logger;

import java.util.List;

public class ReqParamsEvent {
    public int type;
    public String name;
    public boolean enabled;
    public List<String> filters;
    public List<Integer> ids;

    public ReqParamsEvent(int type, String name, boolean enabled, List<String> filters, List<Integer> ids) {
        this.type = type;
        this.name = name;
        this.enabled = enabled;
        this.filters = filters;
        this.ids = ids;
    }

    public String getName() {
        try {
            return name;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitReqParamsEvent", e);
        }
        return null;
    }

    public List<String> getFilters() {
        try {
            return filters;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitReqParamsEvent", e);
        }
        return null;
    }
    public List<Integer> getIds() {
        try {
            return ids;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitReqParamsEvent", e);
        }
        return null;
    }

    /**
     * Getters return the stored fields. Any caught Throwable is logged, and then the list and name
     * getters return null, getType returns 0 and isEnabled returns false.
     */
    public int getType() {
        try {
            return type;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitReqParamsEvent", e);
        }
        return 0;
    }

    public boolean isEnabled() {
        try {
            return enabled;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitReqParamsEvent", e);
        }
        return false;
    }

}
