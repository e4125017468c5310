package windinfo.android.bussiness.iwind.calendar.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.ids.ColorIds;
import app.config.ResourceUtils2;
import windinfo.android.brimelin.R;

/**
 * The body of the new stock detail screen for one new stock (windCode): titleView holds the
 * detail rows (price, amounts, dates, company), which the screen fills, and the watch and share
 * buttons; it scrolls when it is taller than the screen. refresh shows it in the current theme.
 */
public class NewStockView extends ScrollView {
    public final String windCode;
    /** The detail rows and buttons (layout new_stock_detail). */
    public final View titleView;

    public NewStockView(Context context, String windCode) {
        super(context);
        this.windCode = windCode;
        setFillViewport(true);
        titleView = LayoutInflater.from(context).inflate(R.layout.new_stock_detail, this, false);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    /** Shows the view in the current theme's background. */
    public void refresh() {
        setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.bg_black_color, ColorIds.bg_white_color));
    }
}
