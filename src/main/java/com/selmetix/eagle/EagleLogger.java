package com.selmetix.eagle;

import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;

import java.util.Map;

/**
 * Reports a named record with its fields (e.g. "MOBILE_FAST_INFO", one data platform request's
 * timing) to the eagle tracking, as an action whose parameters are the fields.
 */
public class EagleLogger {
    private static final EagleLogger INSTANCE = new EagleLogger();

    public static EagleLogger getInstance() {
        return INSTANCE;
    }

    /** A record with no fields (a page view such as COMPANY_BULLETIN_ALL). */
    public void report(String name) {
        report(name, null);
    }

    public void report(String name, Map<String, String> fields) {
        SkyUserAction.ParamItem[] items = new SkyUserAction.ParamItem[fields == null ? 0 : fields.size()];
        int i = 0;
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                items[i++] = new SkyUserAction.ParamItem(field.getKey(), field.getValue());
            }
        }
        UserAction.getInstance().sendAction(name, items);
    }
}
