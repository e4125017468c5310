package ui.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup under a filter button that lists options to pick one: setSelection gives the options,
 * setCheckList the ones picked before (shown in the check colour), showPopWindow opens it with the
 * options laid out in rows of `columns` (at least one). A tap hands the option to the select listener
 * and closes the popup.
 */
public class SingleSelectPopView<T extends IMenu> {

    /** Hears the option picked. */
    public interface SelectListener<T> {
        void select(T item);
    }

    private final Context context;
    private final LinearLayout content;
    private final PopupWindow popup;
    private List<T> items = new ArrayList<>();
    private List<T> checked = new ArrayList<>();
    private SelectListener<T> listener;
    private int checkColor = Color.rgb(0x04, 0x86, 0xFE);

    public SingleSelectPopView(Context context) {
        this.context = context;
        content = new LinearLayout(context);
        popup = dropDown(content);
    }

    /** A full-width popup that closes on a tap outside it, showing content as a dark column. */
    public static PopupWindow dropDown(LinearLayout content) {
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.DKGRAY);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        return popup;
    }

    public void setSelection(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setCheckList(List<T> checked) {
        this.checked = checked == null ? new ArrayList<>() : checked;
    }

    public void setSelectListener(SelectListener<T> listener) {
        this.listener = listener;
    }

    /** The colour (a colour value) of the options picked before. */
    public void setCheckColor(int color) {
        checkColor = color;
    }

    public void showPopWindow(View anchor, float columns) {
        content.removeAllViews();
        int perRow = Math.max(1, (int) columns);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % perRow == 0) {
                row = new LinearLayout(context);
                content.addView(row);
            }
            final T item = items.get(i);
            TextView option = new TextView(context);
            option.setText(item.getText());
            option.setGravity(Gravity.CENTER);
            option.setPadding(padding, padding, padding, padding);
            option.setTextColor(checked.contains(item) ? checkColor : (item.getColor() != 0 ? item.getColor() : Color.WHITE));
            option.setOnClickListener(v -> {
                popup.dismiss();
                if (listener != null) {
                    listener.select(item);
                }
            });
            row.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        popup.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
