package wind.android.market.parse.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.ids.StringRes2;

/**
 * The groups of an expandable list (DefaultExpandListView): each group's row shows its name and a
 * "more" link, which tells the more listener; under an expanded group, one row a child item.
 */
public class DefaultExpandableAapter extends BaseExpandableListAdapter {

    /** Told when a group's "more" link is tapped. */
    public interface OnMoreClickListener {
        void onMoreClick(int group);
    }

    /** One group: its name and its items (none until they come). */
    public static class GroupModel {
        public final String name;
        public List<String> childData = new ArrayList<>();

        public GroupModel(String name) {
            this.name = name;
        }
    }

    private final Context context;
    private final List<GroupModel> groupData = new ArrayList<>();
    private OnMoreClickListener moreClickListener;

    public DefaultExpandableAapter(Context context) {
        this.context = context;
    }

    public List<GroupModel> getGroupData() {
        return groupData;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        moreClickListener = listener;
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ListUtils.getSize(groupData.get(groupPosition).childData);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupData.get(groupPosition).childData.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        int padding = NumberUtils2.dp2px(12f);
        row.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(context);
        name.setText(groupData.get(groupPosition).name);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView more = new TextView(context);
        more.setGravity(Gravity.END);
        more.setText(ResourceUtils2.getString(StringRes2.more));
        more.setOnClickListener(v -> {
            if (moreClickListener != null) {
                moreClickListener.onMoreClick(groupPosition);
            }
        });
        row.addView(more);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = NumberUtils2.dp2px(12f);
        item.setPadding(padding * 2, padding, padding, padding);
        item.setText((String) getChild(groupPosition, childPosition));
        return item;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
