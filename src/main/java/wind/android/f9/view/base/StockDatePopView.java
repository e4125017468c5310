package wind.android.f9.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import model.SelectionIndex;

/**
 * The drop-down list under the statement-kind caption of the finance statements
 * (FinanceDetailFragment): one row per caption; a tap closes it and tells the listener the row's
 * position and caption. The ids given with the captions stay with the caller, which looks them up
 * by the position.
 */
public class StockDatePopView extends LinearLayout {

    public interface DatePickListener {
        void onDateItemClick(SelectionIndex selection);
    }

    /** Hears a picked row with the value that setItems gave it (the filter pickers). */
    public interface OnSelectListener {
        void onSelect(b60.SelectionIndex selection);
    }

    private final PopupWindow popupWindow;
    private DatePickListener listener;
    private OnSelectListener selectListener;
    private int[] values = new int[0];
    private String[] titles = new String[0];
    private int selected;

    public StockDatePopView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The captions to pick from; ids holds the caller's value of each caption, in the same order. */
    public void setItems(String[] titles, int[] ids) {
        this.titles = titles != null ? titles : new String[0];
        this.values = ids != null ? ids : new int[0];
        if (selected >= this.titles.length) {
            selected = 0;
        }
        render();
    }

    /** The captions with their values (same order), the row at selected marked as picked. */
    public void setItems(int selected, String[] titles, int[] values) {
        this.values = values != null ? values : new int[0];
        this.selected = selected;
        setItems(titles, values);
    }

    /**
     * The captions (titles, shown by toString) with their values (Integer each; a missing one is
     * its position), the row at selected marked as picked.
     */
    public void setData(int selected, java.util.List<?> titles, java.util.List<?> values) {
        String[] captions = new String[titles == null ? 0 : titles.size()];
        int[] ids = new int[captions.length];
        for (int i = 0; i < captions.length; i++) {
            captions[i] = String.valueOf(titles.get(i));
            ids[i] = values != null && i < values.size() && values.get(i) instanceof Integer ? (Integer) values.get(i) : i;
        }
        setItems(selected, captions, ids);
    }

    /** Empties the list. */
    public void reset() {
        setItems(0, new String[0], new int[0]);
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /** Told when the list closes, picked or not. */
    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        popupWindow.setOnDismissListener(dismissListener);
    }

    /** Opens the list under the anchor, as show(anchor); fullWidth makes it as wide as the screen. */
    public void show(View anchor, boolean fullWidth) {
        popupWindow.setWidth(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        show(anchor);
    }

    public void setOnDateItemClickListener(DatePickListener listener) {
        this.listener = listener;
    }

    /** Opens the list under the anchor; a second call while it is open closes it. */
    public void show(View anchor) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        if (titles.length == 0 || anchor == null) {
            return;
        }
        popupWindow.showAsDropDown(anchor);
    }

    private void render() {
        removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(titles[i]);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad * 2, pad);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(i == selected ? Color.rgb(0x2E, 0x7D, 0xD2) : Color.rgb(0x33, 0x33, 0x33));
            row.setOnClickListener(v -> pick(position));
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void pick(int position) {
        selected = position;
        render();
        popupWindow.dismiss();
        if (listener != null) {
            listener.onDateItemClick(new SelectionIndex(position, titles[position]));
        }
        if (selectListener != null) {
            selectListener.onSelect(new b60.SelectionIndex(position, titles[position],
                    position < values.length ? values[position] : position));
        }
    }

    /** The row at index shows as picked. */
    public void setSelectedIndex(int index) {
        selected = index;
        render();
    }

    /** Same as setOnSelectListener; for the callers that use this name. */
    public void setOnItemSelectedListener(OnSelectListener selectListener) {
        setOnSelectListener(selectListener);
    }

    /** The captions with their values (same order); the picked row stays. */
    public void setOptions(String[] titles, int[] values) {
        setItems(selected, titles, values);
    }

    /** Same as show(anchor, fullWidth); for the callers that use this name. */
    public void showAt(View anchor, boolean fullWidth) {
        show(anchor, fullWidth);
    }
}
