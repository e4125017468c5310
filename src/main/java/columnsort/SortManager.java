package columnsort;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.ConfigStore;
import windinfo.android.brimelin.R;

/**
 * The order of a list's columns, by the list's key: the columns it offers (setDefaultColumns), the
 * order the user saved (kept in ConfigStore as the codes joined by commas), and the page that sets
 * it: a tap on a movable column moves it up one place, past the columns that may not move never;
 * saving keeps the order and hands it to the listener.
 */
public final class SortManager {
    public static final SortManager INSTANCE = new SortManager();

    private final Map<String, List<SortItem>> defaults = new LinkedHashMap<>();

    private SortManager() {
    }

    public void setDefaultColumns(String key, List<SortItem> items) {
        defaults.put(key, new ArrayList<>(items));
    }

    /** The columns in the order the user saved; empty when the user saved none. */
    public List<SortEntry> getColumns(String key) {
        List<SortEntry> entries = new ArrayList<>();
        String saved = ConfigStore.getInstance().getString(storeKey(key), "");
        if (TextUtils.isEmpty(saved)) {
            return entries;
        }
        for (String code : saved.split(",")) {
            SortItem item = find(key, code);
            if (item != null) {
                entries.add(new SortEntry(item.code, item.name));
            }
        }
        return entries;
    }

    /** Opens the column order page over activity. */
    public void openSortPage(Activity activity, String key, SortResultListener listener) {
        final List<SortItem> order = new ArrayList<>();
        List<SortEntry> saved = getColumns(key);
        if (saved.isEmpty()) {
            order.addAll(defaults.containsKey(key) ? defaults.get(key) : new ArrayList<>());
        } else {
            for (SortEntry entry : saved) {
                order.add(find(key, entry.getCode()));
            }
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names(order));
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position > 0 && order.get(position).movable && order.get(position - 1).movable) {
                order.add(position - 1, order.remove(position));
                adapter.clear();
                adapter.addAll(names(order));
            }
        });
        new AlertDialog.Builder(activity)
                .setTitle(R.string.pms_column_order)
                .setView(listView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ArrayList<String> codes = new ArrayList<>();
                    for (SortItem item : order) {
                        codes.add(item.code);
                    }
                    ConfigStore.getInstance().putString(storeKey(key), TextUtils.join(",", codes));
                    if (listener != null) {
                        listener.onSortResult(codes);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private SortItem find(String key, String code) {
        List<SortItem> items = defaults.get(key);
        if (items != null) {
            for (SortItem item : items) {
                if (item.code.equals(code)) {
                    return item;
                }
            }
        }
        return null;
    }

    private static List<String> names(List<SortItem> items) {
        List<String> names = new ArrayList<>();
        for (SortItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    private static String storeKey(String key) {
        return "column_order_" + key;
    }
}
