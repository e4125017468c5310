package windinfo.android.bussiness.iwind.discover.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selmetix.init.config.CommonValue;
import com.selmetix.util.AppLanguageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.config.ResourceUtils2;
import app.ids.StringRes2;
import windinfo.android.bussiness.iwind.discover.calendar.vo.ScheduleModel;

/**
 * The finance calendar's list for the selected day: one group per kind of row that the page hands
 * over (its keys: 3 economic data, 4 market holiday reminders, 5 finance events, in that order),
 * each row its time, country and description. The reminder row of the country the page picks
 * (selectCountry) is marked. After each update the visibility listener hears how many rows there
 * are (0: nothing to show).
 */
public class ScheduleAdapter extends BaseExpandableListAdapter {

    /** Hears the number of rows after an update. */
    public interface VisibilityListener {
        void onRowCount(int count);
    }

    private static final int TYPE_ECO_DATA = 3;
    private static final int TYPE_REMINDER = 4;
    private static final int SELECTED_COLOR = 0x331E88E5;
    private static final int HEADER_BLACK = 0xFF2B2B2B;
    private static final int HEADER_WHITE = 0xFFEEEEEE;

    private final Context context;
    private final List<Integer> groupTypes = new ArrayList<>();
    private final List<List<ScheduleModel>> groups = new ArrayList<>();
    private VisibilityListener visibilityListener;
    private String selectedCountry;

    public ScheduleAdapter(Context context) {
        this.context = context;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /** Marks the reminder row of the country (its CountryCN). */
    public void selectCountry(String country) {
        this.selectedCountry = country;
    }

    /** Shows the rows of each kind (null lists and rows are left out) for the day selectedDate. */
    public void updateSchedules(Map<Integer, ? extends List<ScheduleModel>> schedulesByType, String selectedDate) {
        groupTypes.clear();
        groups.clear();
        int count = 0;
        for (Map.Entry<Integer, ? extends List<ScheduleModel>> entry : new TreeMap<>(schedulesByType).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            List<ScheduleModel> rows = new ArrayList<>();
            for (ScheduleModel model : entry.getValue()) {
                if (model != null) {
                    rows.add(model);
                }
            }
            groupTypes.add(entry.getKey());
            groups.add(rows);
            count += rows.size();
        }
        if (visibilityListener != null) {
            visibilityListener.onRowCount(count);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupTypes.get(groupPosition);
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView title = convertView instanceof TextView ? (TextView) convertView : text(16, 12);
        // Opaque, as the list pins the top group's title over its rows.
        title.setBackgroundColor(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? HEADER_BLACK : HEADER_WHITE);
        int type = groupTypes.get(groupPosition);
        title.setText(ResourceUtils2.getString(type == TYPE_ECO_DATA ? StringRes2.calendar_group_eco_data
                : type == TYPE_REMINDER ? StringRes2.calendar_group_reminders : StringRes2.calendar_group_events));
        return title;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : text(14, 8);
        ScheduleModel model = groups.get(groupPosition).get(childPosition);
        String description = AppLanguageUtils.isEnglish() && !TextUtils.isEmpty(model.DescriptionEn) ? model.DescriptionEn : model.Description;
        StringBuilder line = new StringBuilder();
        if (!TextUtils.isEmpty(model.BeginTime)) {
            line.append(model.BeginTime).append("  ");
        }
        line.append(model.CountryCN).append("  ").append(description);
        row.setText(line);
        boolean selected = groupTypes.get(groupPosition) == TYPE_REMINDER && selectedCountry != null
                && selectedCountry.equals(model.CountryCN);
        row.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private TextView text(int sizeSp, int paddingDp) {
        TextView view = new TextView(context);
        view.setTextSize(sizeSp);
        int padding = (int) (paddingDp * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        return view;
    }
}
