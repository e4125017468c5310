package wind.android.f9.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The currency picker of the finance statements (FinanceDetailFragmentARD): the currency to show
 * the statements in (currencyCodes, captions in labels) and how amounts are converted
 * (unitValues: 0 converts each period at its own rate, 1 converts every period at the one rate of
 * the currency, see FinanceDetailFragmentARD.fillDataByType). A pick is stored in selection
 * ({currency index, unit index}), the dialog closes and the listener is told.
 */
public class StockFinanceDetailRatePopView {

    public interface OnCurrencyChangeListener {
        void onCurrencyChanged();
    }

    /**
     * The currencies, in the order of the statements' rate fields (code + "Rate",
     * StockHKFinanceARDDataService): the currency index is 0 to 9.
     */
    public static final String[] currencyCodes = {"CNY", "USD", "HKD", "EUR", "JPY", "GBP", "CAD", "AUD", "SGD", "TWD"};

    /** The conversion modes: 0 at each period's rate, 1 at the one rate. */
    public static final int[] unitValues = {0, 1};

    public static final String[] unitLabels = {"按各期汇率", "按统一汇率"};

    /** The currency captions; the fragment marks the statements' own currency in it. */
    public String[] labels = currencyCodes.clone();

    /** {currency index, unit index} of the last pick. */
    public int[] selection = {0, 0};

    public final Dialog dialog;

    private final Context context;
    private final RateAdapter adapter = new RateAdapter();
    private final LinearLayout list;
    private OnCurrencyChangeListener listener;
    private String originalLabel;

    public StockFinanceDetailRatePopView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Color.WHITE);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        dialog.setContentView(scroll);
        adapter.setData(labels, unitLabels);
    }

    public void setListener(OnCurrencyChangeListener listener) {
        this.listener = listener;
    }

    public RateAdapter getAdapter() {
        return adapter;
    }

    /** The caption of the statements' own currency, shown above the choices while no currency is picked. */
    public void setOriginalLabel(String label) {
        originalLabel = label;
        adapter.render();
    }

    public void setSelectedCurrency(int index) {
        selection[0] = index;
        adapter.render();
    }

    public void setSelectedUnit(int index) {
        selection[1] = index;
        adapter.render();
    }

    /** The dialog takes the new screen width when it is open while the screen turns. */
    public void onOrientationChanged(int orientation) {
        if (dialog.isShowing() && dialog.getWindow() != null) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            dialog.getWindow().setLayout(orientation == Configuration.ORIENTATION_LANDSCAPE ? width / 2 : width * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void pick(int currency, int unit) {
        selection[0] = currency;
        selection[1] = unit;
        adapter.render();
        dialog.dismiss();
        if (listener != null) {
            listener.onCurrencyChanged();
        }
    }

    /** The rows of the dialog: a row per currency, then a row per conversion mode. */
    public class RateAdapter {
        private String[] currencies = new String[0];
        private String[] units = new String[0];

        public void setData(String[] currencies, String[] units) {
            this.currencies = currencies != null ? currencies : new String[0];
            this.units = units != null ? units : new String[0];
            render();
        }

        void render() {
            list.removeAllViews();
            if (originalLabel != null) {
                list.addView(row(originalLabel, false));
            }
            for (int i = 0; i < currencies.length; i++) {
                final int index = i;
                TextView row = row(currencies[i], i == selection[0]);
                row.setOnClickListener(v -> pick(index, selection[1]));
                list.addView(row);
            }
            for (int i = 0; i < units.length; i++) {
                final int index = i;
                TextView row = row(units[i], i == selection[1]);
                row.setOnClickListener(v -> pick(selection[0], index));
                list.addView(row);
            }
        }
    }

    private TextView row(String text, boolean selected) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(selected ? Color.rgb(0x2A, 0x7B, 0xE4) : Color.rgb(0x22, 0x22, 0x22));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }
}
