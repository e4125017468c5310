package windinfo.android.bussiness.home.financialCalendar.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The header shown while the home page is pulled down towards its second floor, the financial
 * calendar: it shows today's date, which refresh brings up to date.
 */
public class WindTwoLevelHeader extends LinearLayout {
    private final TextView dateView;

    public WindTwoLevelHeader(Context context) {
        this(context, null);
    }

    public WindTwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        dateView = new TextView(context);
        addView(dateView);
        refresh();
    }

    /** Shows today's date. */
    public void refresh() {
        dateView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
    }
}
