package windinfo.android.bussiness.home.hot3cmeeting.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.config.ResourceUtils2;
import app.ids.ColorIds;
import ui.data.Hot3CMeetingModel;

/**
 * One page of the hot 3C meetings pager: up to four meetings, two to a row. Each cell shows the
 * meeting's title, its start time and its state.
 */
public class Hot3CGridView extends LinearLayout {
    private static final int COLUMNS = 2;

    public Hot3CGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows the meetings of list, replacing what the page showed before; null shows nothing. */
    public void setData(List<Hot3CMeetingModel> list) {
        removeAllViews();
        if (list == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            LayoutParams cellParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            row.addView(createCell(list.get(i)), cellParams);
        }
        // An odd last meeting keeps its half width.
        if (row != null && list.size() % COLUMNS != 0) {
            row.addView(new LinearLayout(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private LinearLayout createCell(Hot3CMeetingModel model) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        int padding = dp(8);
        cell.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black,
                ColorIds.wind_neutral_normal_text_color_white));
        title.setText(model == null ? null : model.title);
        cell.addView(title);

        TextView time = new TextView(getContext());
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        time.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black,
                ColorIds.wind_neutral_second_text_color_white));
        time.setText(model == null ? null : model.startTime);
        cell.addView(time);

        TextView status = new TextView(getContext());
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        status.setGravity(Gravity.START);
        status.setTextColor(ResourceUtils2.getColor(ColorIds.hot_3c_pending_color));
        status.setText(model == null ? null : model.meetingStatus);
        cell.addView(status);
        return cell;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
