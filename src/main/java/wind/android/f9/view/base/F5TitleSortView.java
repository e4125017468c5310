package wind.android.f9.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import v7.ThemeUtils;
import windinfo.android.brimelin.R;

/**
 * The title of an F9 screen's bar: the "name-tab" caption with a down arrow after it that tells
 * the title opens the screen's menu (setShowArrow). Its two views are made here, so the layout
 * (f9_activity_title_bar) holds just this view.
 */
public class F5TitleSortView extends LinearLayout {
    private final TextView titleText;
    private final ImageView arrowView;

    public F5TitleSortView(Context context) {
        this(context, null);
    }

    public F5TitleSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setSingleLine(true);
        titleText.setEllipsize(android.text.TextUtils.TruncateAt.END);
        titleText.setTextColor(getResources().getColor(ThemeUtils.getThemeRes(R.color.f9_title_text_b, R.color.f9_title_text_w)));
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.f9_title_arrow);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        LayoutParams arrowParams = new LayoutParams(size, size);
        arrowParams.leftMargin = size / 2;
        addView(arrowView, arrowParams);
        arrowView.setVisibility(GONE);
    }

    public void setText(String text) {
        titleText.setText(text);
    }

    public CharSequence getText() {
        return titleText.getText();
    }

    /** The caption's size, in sp. */
    public void setTextSize(float sizeSp) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setShowArrow(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
    }
}
