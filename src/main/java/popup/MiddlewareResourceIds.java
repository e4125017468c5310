package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The bond calculator's option popup: below the field it is opened for (type 0 exercise yield,
 * 1 spread, 2 duration, 3 convexity) it lists that field's kinds (arrays bond_calc_*_types); a tap
 * tells the listener the kind's index and text and closes the popup. lastOpenedType holds the type of the
 * popup last opened, which the listener reads to know the field.
 */
public class MiddlewareResourceIds {
    /** The type of the popup last opened. */
    public static int lastOpenedType = -1;

    /** Told the choice. */
    public MessageParser listener;

    private static final int[] TYPE_ARRAYS = {
            windinfo.android.brimelin.R.array.bond_calc_ey_types,
            windinfo.android.brimelin.R.array.bond_calc_ms_types,
            windinfo.android.brimelin.R.array.bond_calc_duration_types,
            windinfo.android.brimelin.R.array.bond_calc_convexity_types,
    };

    private PopupWindow window;

    /** Opens the popup of type under anchor; an unknown type opens nothing. */
    public void show(View anchor, int type) {
        if (anchor == null || type < 0 || type >= TYPE_ARRAYS.length) {
            return;
        }
        lastOpenedType = type;
        Context context = anchor.getContext();
        String[] kinds = context.getResources().getStringArray(TYPE_ARRAYS[type]);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.rgb(0x2A, 0x2A, 0x2A));
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        for (int i = 0; i < kinds.length; i++) {
            final int index = i;
            final TextView item = new TextView(context);
            item.setText(kinds[i]);
            item.setTextColor(Color.rgb(0xDD, 0xDD, 0xDD));
            item.setPadding(32, 20, 32, 20);
            item.setOnClickListener(v -> {
                window.dismiss();
                if (listener != null) {
                    listener.onOptionChosen(index, item.getText().toString());
                }
            });
            list.addView(item);
        }
        window.showAsDropDown(anchor);
    }
}
