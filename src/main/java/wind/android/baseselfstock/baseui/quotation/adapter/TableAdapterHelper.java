package wind.android.baseselfstock.baseui.quotation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.category.CategoryQuery;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.config.ResourceUtils2;
import wind.android.baseselfstock.R;
import wind.android.baseselfstock.baseui.quotation.model.ColumnTitle;

/**
 * What the quotation table's cells share: the main-thread queue its list changes go through, the
 * columns' widths (a name column twice as wide as a value column), and turning a quote into the
 * text and colours a cell shows.
 */
public class TableAdapterHelper {
    /** The change and change-percent indicators: coloured by their sign. */
    public static final int INDICATOR_CHANGE = 80;
    public static final int INDICATOR_CHANGE_PERCENT = 81;
    /** The latest price: shown with the code's own decimals. */
    public static final int INDICATOR_PRICE = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int columnCount;

    public TableAdapterHelper(Context context) {
    }

    /** Runs task on the main thread after what is queued before it. */
    public void post(Runnable task) {
        handler.post(task);
    }

    public void updateColumns(Context context, int count) {
        columnCount = count;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /** A column that brings its own cell layout and holder. */
    public boolean isCustomColumn(ColumnTitle title) {
        return title != null && !TextUtils.isEmpty(title.viewHolderClass);
    }

    /** Gives a cell its width in the row: a name column weighs 2, a value column 1. */
    public void layoutColumn(int column, int leftCount, View item) {
        item.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, column < leftCount ? 2f : 1f));
    }

    /**
     * A quote's text: a number rounded to the code's decimals (a price) or two (the others); "--"
     * for no number.
     */
    public String convertValue(int indicator, String value, String windCode) {
        BigDecimal number = toNumber(value);
        if (number == null) {
            return "--";
        }
        int decimals = indicator == INDICATOR_PRICE ? CategoryQuery.INSTANCE.getDecimalPlaces(windCode) : 2;
        return number.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /** The text a cell shows: "--" for none, a number with its column's unit after it. */
    public String formatValue(String value, ColumnTitle title) {
        if (TextUtils.isEmpty(value)) {
            return "--";
        }
        if (title != null && !TextUtils.isEmpty(title.unit) && toNumber(value) != null) {
            return value + title.unit;
        }
        return value;
    }

    /**
     * A cell's text colour: a change by its sign, the others (and a name: no title) in the plain
     * text colour, as are all of a fund whose values are not coloured (isNewFund).
     */
    public int getTextColor(ColumnTitle title, String value, boolean isNewFund) {
        if (title != null && !isNewFund
                && (title.indicator == INDICATOR_CHANGE || title.indicator == INDICATOR_CHANGE_PERCENT)) {
            return v7.ColorUtils2.getChangeColor(value);
        }
        return ResourceUtils2.getThemeColor(R.color.wind_neutral_normal_text_color_black, R.color.wind_neutral_normal_text_color_white);
    }

    /** Cells have no background of their own. */
    public int getBackgroundColor(ColumnTitle title, String value, boolean isNewFund) {
        return Color.TRANSPARENT;
    }

    /**
     * Whether the code is an open fund: its values are net values, not traded prices, and are not
     * coloured by their change.
     */
    public static boolean isNewFund(String windCode) {
        return security.SecTypeChecks.isOpenFundType(sectype.FundCodeUtil.getSecType(windCode));
    }

    /** Shows the code's type name (e.g. a bond's kind) in typeView; hidden while it is not known. */
    public static void bindTypeView(String windCode, TextView typeView) {
        if (typeView == null) {
            return;
        }
        String type = security.FundCodeUtil.getSecTypeName(windCode);
        typeView.setText(type);
        typeView.setVisibility(TextUtils.isEmpty(type) ? View.GONE : View.VISIBLE);
    }

    private static BigDecimal toNumber(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
