package windinfo.android.bussiness.optional;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import group.GroupItem;
import ui.UIEditableListView;

/**
 * The rows of a group editing list: a check box and the group's name, and a handle ("≡") that
 * shows the row can be dragged. Checking a row tells the listener the checked groups; moving a
 * row (dragging) changes the items' order.
 */
public class PlateEditListAdapter extends BaseAdapter implements UIEditableListView.MovableAdapter {
    private final Context context;
    private List<GroupItem> items;
    private int itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ItemChangeListener itemChangeListener;

    public PlateEditListAdapter(Context context, List<GroupItem> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    /** The rows' size in px; 0 (or less) for a width that fills the list. */
    public void setItemSize(int width, int height) {
        this.itemWidth = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        this.itemHeight = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setItemChangeListener(ItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    public List<GroupItem> getItems() {
        return items;
    }

    public void setItems(List<GroupItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    /** The checked items, in the list's order. */
    public List<GroupItem> getCheckedItems() {
        List<GroupItem> checked = new ArrayList<>();
        for (GroupItem item : items) {
            if (item.isChecked()) {
                checked.add(item);
            }
        }
        return checked;
    }

    @Override
    public void move(int from, int to) {
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size() || from == to) {
            return;
        }
        items.add(to, items.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GroupItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow();
        row.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
        final GroupItem item = getItem(position);
        CheckBox check = (CheckBox) row.getChildAt(0);
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.isChecked());
        check.setOnCheckedChangeListener((button, isChecked) -> {
            item.setChecked(isChecked);
            if (itemChangeListener != null) {
                itemChangeListener.onItemsChanged(getCheckedItems());
            }
        });
        ((TextView) row.getChildAt(1)).setText(item.getName());
        return row;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, 0, padding, 0);
        CheckBox check = new CheckBox(context);
        check.setFocusable(false);
        row.addView(check, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        name.setTextSize(15);
        name.setSingleLine();
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView handle = new TextView(context);
        handle.setText("≡");
        handle.setTextSize(18);
        row.addView(handle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** Hears the checked groups change. */
    public interface ItemChangeListener {
        void onItemsChanged(List<GroupItem> selectedGroups);
    }
}
