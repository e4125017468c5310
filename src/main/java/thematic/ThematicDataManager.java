package thematic;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import windinfo.android.bussiness.thematicdata.ThematicDataItem;

/**
 * The thematic data pages the app knows (each a ThematicDataItem: title, function id and where its
 * page lives). find looks one up by function id, or else by title. The list is the one handed to
 * setItems; until then nothing is found.
 */
public class ThematicDataManager {
    private static final ThematicDataManager INSTANCE = new ThematicDataManager();

    private volatile List<ThematicDataItem> items = new ArrayList<>();

    public static ThematicDataManager getInstance() {
        return INSTANCE;
    }

    public void setItems(List<ThematicDataItem> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /** A copy of the known pages. */
    public List<ThematicDataItem> getItems() {
        return new ArrayList<>(items);
    }

    /**
     * The item of functionId when that is given and known, else the first item titled title
     * (Chinese or English title); null when neither matches.
     */
    public ThematicDataItem find(String functionId, String title) {
        List<ThematicDataItem> current = items;
        if (!TextUtils.isEmpty(functionId)) {
            for (ThematicDataItem item : current) {
                if (item != null && functionId.equals(item.getFunctionId())) {
                    return item;
                }
            }
        }
        if (!TextUtils.isEmpty(title)) {
            for (ThematicDataItem item : current) {
                if (item != null && (title.equals(item.getTitle()) || title.equals(item.getEnName()))) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The same as find. */
    public ThematicDataItem findItem(String functionId, String title) {
        return find(functionId, title);
    }
}
