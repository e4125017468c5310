package ui.view.morefilterpopview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ui.menu.SingleSelectPopView;

/**
 * A popup under a filter button with the options of a filter (FilterModel) as check boxes and an OK
 * button: a tap checks or unchecks an option (in a single-choice filter it unchecks the others); OK
 * closes the popup and tells the OK listener, which reads the picks with
 * getSelectedOptionsByFilterIndex.
 */
public class MoreFilterPopView {

    /** Hears the OK button. */
    public interface OnOkClickListener {
        void onOkClick();
    }

    private final Context context;
    private final LinearLayout content;
    private final PopupWindow popup;
    private final List<FilterModel> filters = new ArrayList<>();
    private OnOkClickListener okListener;

    public MoreFilterPopView(Context context) {
        this.context = context;
        content = new LinearLayout(context);
        popup = SingleSelectPopView.dropDown(content);
    }

    /** Shows this one filter (index 0). */
    public void setFilterModel(FilterModel filter) {
        filters.clear();
        filters.add(filter);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        this.okListener = listener;
    }

    /** The options checked in the filter at index; empty when there is none. */
    public List<OptionModel> getSelectedOptionsByFilterIndex(int index) {
        List<OptionModel> selected = new ArrayList<>();
        if (index >= 0 && index < filters.size()) {
            for (OptionModel<?> option : filters.get(index).getOptions()) {
                if (option.isSelected()) {
                    selected.add(option);
                }
            }
        }
        return selected;
    }

    public void showPopView(View anchor) {
        content.removeAllViews();
        for (final FilterModel filter : filters) {
            TextView title = new TextView(context);
            title.setText(filter.getTitle());
            title.setTextColor(Color.LTGRAY);
            content.addView(title);
            final List<CheckBox> boxes = new ArrayList<>();
            for (final OptionModel<?> option : filter.getOptions()) {
                CheckBox box = new CheckBox(context);
                box.setText(option.getText());
                box.setTextColor(Color.WHITE);
                box.setChecked(option.isSelected());
                box.setOnClickListener(v -> {
                    option.setSelected(box.isChecked());
                    if (box.isChecked() && !filter.getMultiSelect()) {
                        uncheckOthers(filter, boxes, option);
                    }
                });
                boxes.add(box);
                content.addView(box);
            }
        }
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            popup.dismiss();
            if (okListener != null) {
                okListener.onOkClick();
            }
        });
        content.addView(ok);
        popup.showAsDropDown(anchor);
    }

    private static void uncheckOthers(FilterModel filter, List<CheckBox> boxes, OptionModel<?> kept) {
        for (int i = 0; i < boxes.size(); i++) {
            OptionModel<?> option = filter.getOptions().get(i);
            if (option != kept) {
                option.setSelected(false);
                boxes.get(i).setChecked(false);
            }
        }
    }
}
