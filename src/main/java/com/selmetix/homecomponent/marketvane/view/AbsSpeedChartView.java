package com.selmetix.homecomponent.marketvane.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;

/**
 * A chart card of the market pages: a title line (when getTitle gives one) above the content
 * that getItemViewId names (none for 0). initViews runs once the content is in, so a subclass
 * looks up its views there; the page tells the card when it shows (onViewResume) and hides
 * (onViewPause).
 */
public abstract class AbsSpeedChartView extends LinearLayout {

    public AbsSpeedChartView(Context context) {
        this(context, null);
    }

    public AbsSpeedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        try {
            String title = getTitle();
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                titleView.setPadding(padding, padding, padding, padding / 2);
                addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            int layoutId = getItemViewId();
            if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, this, true);
            }
            initViews();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AbsSpeedChartView.class.getName(), e);
        }
    }

    /** The card's title; empty for none. */
    public abstract String getTitle();

    /** The card's content layout; 0 when the card makes its views in initViews. */
    public abstract int getItemViewId();

    /** Looks up (or makes) the card's views, once the content is in. */
    public abstract void initViews();

    /** The page shows the card again. */
    public abstract void onViewResume();

    /** The page goes to the background. */
    public abstract void onViewPause();
}
