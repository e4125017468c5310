package ui.wui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quote row of four cells side by side: the security's name (indicator 131), its price (3), its
 * change (80) and its change in percent (81). initTableConfig lays the cells out, showing "--"
 * until refreshIndicatorValue gives an indicator its text (and the numbers their colour).
 */
public class WindPriceChgTableView extends LinearLayout {
    private static final int[] COLUMNS = {131, 3, 80, 81};
    private final SparseArray<TextView> cells = new SparseArray<>();

    public WindPriceChgTableView(Context context) {
        super(context);
    }

    public WindPriceChgTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTableConfig() {
        if (cells.size() > 0) {
            return;
        }
        setOrientation(HORIZONTAL);
        for (int column : COLUMNS) {
            TextView cell = new TextView(getContext());
            cell.setText("--");
            cell.setGravity(column == 131 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.END | Gravity.CENTER_VERTICAL);
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            cells.put(column, cell);
        }
    }

    public void refreshIndicatorValue(int indicator, String text) {
        TextView cell = cells.get(indicator);
        if (cell != null) {
            cell.setText(text == null || text.isEmpty() ? "--" : text);
        }
    }

    public void refreshIndicatorValue(int indicator, String text, int color) {
        refreshIndicatorValue(indicator, text);
        TextView cell = cells.get(indicator);
        if (cell != null) {
            cell.setTextColor(color);
        }
    }
}
