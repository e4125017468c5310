package windinfo.android.bussiness.bond.creditmarket;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import windinfo.android.brimelin.R;

/**
 * The heading of a block of the home credit bond card: its title and a "more" link (hidden until
 * a click listener is set, or by hideMore).
 */
public class CreditWelmeVanTitleView extends LinearLayout {
    private final TextView titleView;
    private final TextView moreView;

    public CreditWelmeVanTitleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, dp(8), padding, dp(8));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        moreView = new TextView(context);
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        moreView.setText(context.getString(R.string.more));
        moreView.setVisibility(GONE);
        addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Shows the "more" link; a click on it calls listener. */
    public void setMoreClickListener(OnClickListener listener) {
        moreView.setOnClickListener(listener);
        moreView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void hideMore() {
        moreView.setVisibility(GONE);
    }

    public boolean isMoreShown() {
        return moreView.getVisibility() == VISIBLE;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
