package wind.android.f9.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The accounting-standard picker of the finance statements (FinanceDetailFragmentARD): the
 * standards come from the server (setData: names and codes); a pick sets selectedIndex, closes
 * the dialog and tells the listener, which reloads the statements with
 * principleCodes[selectedIndex].
 */
public class StockFinanceDetailPrinciplePopView {

    public interface OnPrincipleChangeListener {
        void onAccountingStandardChanged();
    }

    public static String[] principleNames = new String[0];
    public static int[] principleCodes = new int[0];

    public int selectedIndex;

    public final Dialog dialog;

    private final Context context;
    private final LinearLayout list;
    private OnPrincipleChangeListener listener;

    public StockFinanceDetailPrinciplePopView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Color.WHITE);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        dialog.setContentView(scroll);
        render();
    }

    public void setListener(OnPrincipleChangeListener listener) {
        this.listener = listener;
    }

    /** The standards on offer; a selection beyond the new list goes back to the first. */
    public void setData(String[] names, int[] codes) {
        principleNames = names != null ? names : new String[0];
        principleCodes = codes != null ? codes : new int[0];
        if (selectedIndex >= Math.min(principleNames.length, principleCodes.length)) {
            selectedIndex = 0;
        }
        render();
    }

    private void render() {
        list.removeAllViews();
        int count = Math.min(principleNames.length, principleCodes.length);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView row = new TextView(context);
            row.setText(principleNames[i]);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(i == selectedIndex ? Color.rgb(0x2A, 0x7B, 0xE4) : Color.rgb(0x22, 0x22, 0x22));
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setOnClickListener(v -> {
                selectedIndex = index;
                dialog.dismiss();
                render();
                if (listener != null) {
                    listener.onAccountingStandardChanged();
                }
            });
            list.addView(row);
        }
    }
}
