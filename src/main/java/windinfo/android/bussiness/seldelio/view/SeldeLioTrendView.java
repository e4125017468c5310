package windinfo.android.bussiness.seldelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.speed.data.RealQuoteItem;

import java.util.Vector;

import colors.ColorUtils2;
import format.NumberFormatter;
import quote.BondStockDistributionViewModel;

/**
 * The call auction's index row: one cell per index (its name, latest price and change, coloured by
 * its sign), from the indices' quotes while started, and under it the index's auction trend chart
 * (SeldeLioSpeedTrendView), which shows its "no data" line until an auction trend is handed to it
 * (getChart(i).setBidTrendData): no request for it is in the code.
 */
public class SeldeLioTrendView extends LinearLayout {
    /** The quote indicators shown: the latest price and the change in percent. */
    private static final int[] INDICATORS = {3, 812};
    /** The height of an index's auction trend chart. */
    private static final int CHART_HEIGHT_DP = 60;

    private String[] names = new String[0];
    private String[] windcodes = new String[0];
    private TextView[] cells = new TextView[0];
    private SeldeLioSpeedTrendView[] charts = new SeldeLioSpeedTrendView[0];

    private final BondStockDistributionViewModel.QuoteListener<Vector<RealQuoteItem>> listener =
            (data, code, indicatorMap, item, flag) -> {
                for (RealQuoteItem quote : data) {
                    show(quote);
                }
            };

    public SeldeLioTrendView(Context context) {
        this(context, null);
    }

    public SeldeLioTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setNames(String[] names) {
        this.names = names == null ? new String[0] : names;
        build();
    }

    public void setWindcodes(String[] windcodes) {
        this.windcodes = windcodes == null ? new String[0] : windcodes;
        build();
    }

    /** Subscribes the indices' quotes. */
    public void start() {
        BondStockDistributionViewModel.getInstance().subscribe(windcodes, INDICATORS, listener);
    }

    public void stop() {
        BondStockDistributionViewModel.getInstance().unsubscribe(windcodes, INDICATORS);
    }

    /** The cell of index i. */
    public TextView getCell(int i) {
        return cells[i];
    }

    /** The auction trend chart of index i. */
    public SeldeLioSpeedTrendView getChart(int i) {
        return charts[i];
    }

    private void build() {
        removeAllViews();
        int count = Math.min(names.length, windcodes.length);
        cells = new TextView[count];
        charts = new SeldeLioSpeedTrendView[count];
        for (int i = 0; i < count; i++) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(names[i] + "\n--");
            cells[i] = cell;
            column.addView(cell);
            SeldeLioSpeedTrendView chart = new SeldeLioSpeedTrendView(getContext());
            chart.setWindcode(windcodes[i]);
            charts[i] = chart;
            column.addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, app.config.NumberUtils2.dp2px(CHART_HEIGHT_DP)));
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void show(RealQuoteItem quote) {
        if (quote == null || quote.indicators == null || quote.value == null) {
            return;
        }
        for (int i = 0; i < cells.length; i++) {
            if (!windcodes[i].equals(quote.WindCode)) {
                continue;
            }
            String price = "--";
            String change = "";
            float sign = 0f;
            for (int k = 0; k < Math.min(quote.indicators.length, quote.value.length); k++) {
                if (quote.indicators[k] == 3) {
                    price = NumberFormatter.format((float) quote.value[k], 2);
                } else if (quote.indicators[k] == 812) {
                    sign = (float) quote.value[k];
                    change = "  " + NumberFormatter.format(sign, 2) + "%";
                }
            }
            cells[i].setText(names[i] + "\n" + price + change);
            cells[i].setTextColor(ColorUtils2.getColorByValue(sign));
        }
    }
}
