package windinfo.android.bussiness.committee.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.config.ResourceUtils2;
import app.ids.ColorIds;
import app.ids.ViewIds;
import windinfo.android.bussiness.committee.model.CommitteeModel;

/**
 * The rows of the committee's table (CommitteeActivity): the company name in the fixed first
 * column, the other columns in a part with the title view's id, which the list scrolls sideways
 * with the title (a new row takes the title's scroll position).
 */
public class CommitteeAdapter extends BaseAdapter {
    /** The width, in dp, of each column (the heading's columns have the same). */
    public static final int COLUMN_DP = 90;

    private final Context context;
    private final List<CommitteeModel> data = new ArrayList<>();
    private View titleView;

    public CommitteeAdapter(Context context) {
        this.context = context;
    }

    /** The heading's sideways part, whose scroll position the rows follow. */
    public void bindTitleView(View titleView) {
        this.titleView = titleView;
    }

    /** Replaces the rows (none when list is null). */
    public void setData(List<CommitteeModel> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The rows of page pageIndex: page 1 replaces the rows, a later page adds to them. */
    public void updateData(List<CommitteeModel> list, int pageIndex) {
        if (pageIndex <= 1) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CommitteeModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String[] cells = getItem(position).cells();
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow(cells.length);
        LinearLayout scrolling = row.findViewById(ViewIds.titleView);
        ((TextView) row.getChildAt(0)).setText(cells[1]);
        int cell = 0;
        for (int i = 0; i < cells.length; i++) {
            if (i != 1) {
                ((TextView) scrolling.getChildAt(cell++)).setText(cells[i]);
            }
        }
        if (titleView != null) {
            scrolling.scrollTo(titleView.getScrollX(), 0);
        }
        return row;
    }

    private LinearLayout newRow(int columns) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, COLUMN_DP, context.getResources().getDisplayMetrics());
        int color = ResourceUtils2.getThemeColor(ColorIds.txt_color_black_3, ColorIds.txt_color_white_3);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(cell(color), new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout scrolling = new LinearLayout(context);
        scrolling.setId(ViewIds.titleView);
        scrolling.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 1; i < columns; i++) {
            scrolling.addView(cell(color), new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        row.addView(scrolling, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }

    private TextView cell(int color) {
        TextView view = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        view.setPadding(pad / 2, pad, pad / 2, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(color);
        view.setSingleLine(true);
        return view;
    }
}
