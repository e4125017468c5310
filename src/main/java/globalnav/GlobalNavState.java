/*
 * Static fields hold mutable state that any code can read or change: three tab titles, resolved
 * once from string resources when the class loads, the selected and pending tab keys, the current
 * and previous filter selections and tab views, a child list for each item, a display mode and a
 * string cache.
 */
package globalnav;

import android.view.View;

import app.config.ResourceUtils2;
import app.ids.StringRes2;
import filter.FilterItem2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 全球导航
 */
public class GlobalNavState {
    // 金融要闻
    public static final String financialAffairsTitle = ResourceUtils2.getString(StringRes2.nw_GlobalFinancialAffairs);
    // 事件日历
    public static final String econCalendarTitle = ResourceUtils2.getString(StringRes2.nw_GlobalEconCalendar);
    // 市场提醒
    public static final String marketReminderTitle = ResourceUtils2.getString(StringRes2.nw_ZentaViaReminder);

    public static String selectedTabKey = null;
    public static String pendingTabKey = null;

    public static FilterItem2 currentSelection = null;
    public static FilterItem2 previousSelection = null;

    public static View currentTabView = null;
    public static View previousTabView = null;

    /**
     * LinkedHashMap iterates the parents in the order they were first put.
     */
    public static Map<FilterItem2, List<FilterItem2>> childrenByItem = new LinkedHashMap<>();

    /**
     * Starts at 1 until code changes it.
     */
    public static int displayMode = 1;

    public static Map<String, String> stringCache = new HashMap<>();

}
