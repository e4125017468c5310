package wind.android.f5.view.element;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import indicator.IndicatorTitleModel;

/**
 * The top panel of a fund page: its indicators in rows of three, each a title over its value.
 * setIndicatorTitles shows the titles with no values ("--"), setData the indicators' values.
 */
public class SpeedTopView extends LinearLayout {
    public static final int COLUMNS = 3;
    public String windCode;

    public SpeedTopView(Context context) {
        this(context, null);
    }

    public SpeedTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setIndicatorTitles(String[] titles) {
        IndicatorTitleModel[] models = new IndicatorTitleModel[titles == null ? 0 : titles.length];
        for (int i = 0; i < models.length; i++) {
            models[i] = new IndicatorTitleModel();
            models[i].title = titles[i];
        }
        setData(models, null, windCode);
    }

    /** Shows models; titles, where given, replace the models' own titles. */
    public void setData(IndicatorTitleModel[] models, String[] titles, String windCode) {
        this.windCode = windCode;
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; models != null && i < models.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            String title = titles != null && i < titles.length ? titles[i] : models[i].getName();
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText((title == null ? "" : title) + "\n" + (TextUtils.isEmpty(models[i].unit) ? "--" : models[i].unit));
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
