package windinfo.android.bussiness.search;

import android.text.TextUtils;

import com.selmetix.base.config.myapp.manager.MyAppManager;
import com.selmetix.base.config.myapp.model.AppItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import thematic.ThematicDataManager;
import windinfo.android.bussiness.thematicdata.ThematicDataItem;

/**
 * What the function search looks through: the user's apps (MyAppManager) by name, and the thematic
 * data pages (ThematicDataManager) by Chinese or English title. A name matches when it holds the
 * search text, letters in any case; an empty text matches nothing.
 */
public final class SearchDataSource {

    private SearchDataSource() {
    }

    public static List<AppItem> searchApps(String text) {
        List<AppItem> found = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return found;
        }
        for (AppItem app : MyAppManager.getInstance().getAppList()) {
            if (app != null && holds(app.name, text)) {
                found.add(app);
            }
        }
        return found;
    }

    public static List<ThematicDataItem> searchThematicData(String text) {
        List<ThematicDataItem> found = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return found;
        }
        for (ThematicDataItem item : ThematicDataManager.getInstance().getItems()) {
            if (item != null && (holds(item.getTitle(), text) || holds(item.getEnName(), text))) {
                found.add(item);
            }
        }
        return found;
    }

    private static boolean holds(String name, String text) {
        return name != null && name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }
}
