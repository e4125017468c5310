package ui.filterview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.filterview.data.FilterItem;
import ui.filterview.data.Option;
import ui.filterview.data.WFilterMode;
import ui.filterview.listener.IFilterSelectedCallback;

/**
 * A filter shown as one line: the selected option's text. A tap opens the filter's options; picking
 * one selects it (in a single choice, alone; in a multiple choice it toggles) and tells the
 * selected callbacks: the filter's key to the option selected, or in a multiple choice to one
 * option that holds all the selected ones.
 */
public class CommonFilterView extends AppCompatTextView {
    private FilterItem filterItem;
    private final List<IFilterSelectedCallback> callbacks = new ArrayList<>();
    /** The colour of the filter's text as first drawn. */
    public final int mTitleTextColor;

    public CommonFilterView(Context context) {
        this(context, null);
    }

    public CommonFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine();
        setOnClickListener(v -> showOptions());
        mTitleTextColor = getCurrentTextColor();
    }

    /** Shows this text in place of the selected option's until the next pick. */
    public void setSelectedText(String text) {
        setText(text);
    }

    /** The colours of the filter's text (the page shows the active filter in its primary colour). */
    public void setValueTextColor(android.content.res.ColorStateList colors) {
        setTextColor(colors);
    }

    /** Shows the filter; an option marked selected is the one shown. */
    public void initData(FilterItem item) {
        this.filterItem = item;
        refreshText();
    }

    public FilterItem getFilterItem() {
        return filterItem;
    }

    public void addSelectedCallback(IFilterSelectedCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void clearSelectedCallback() {
        callbacks.clear();
    }

    /** The selected options, in the order of the options; empty without a filter. */
    public List<Option> getSelected() {
        return filterItem == null ? new ArrayList<>() : filterItem.getSelectedOptions();
    }

    /** Selects the option at index as a tap on it would, telling the callbacks. */
    public void select(int index) {
        if (filterItem == null || index < 0 || index >= filterItem.getOptions().size()) {
            return;
        }
        List<Option> options = filterItem.getOptions();
        Option picked = options.get(index);
        if (filterItem.getModel() == WFilterMode.MULTI_CHOICE.value) {
            picked.setSelected(!picked.isSelected());
        } else {
            for (Option option : options) {
                option.setSelected(option == picked);
            }
        }
        refreshText();
        Map<String, Option> result = new LinkedHashMap<>();
        List<Option> selected = getSelected();
        if (filterItem.getModel() == WFilterMode.MULTI_CHOICE.value) {
            // A multiple choice reports all its selected options as one: names and values joined by commas.
            List<String> names = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (Option option : selected) {
                names.add(option.getName());
                values.add(option.getValue());
            }
            result.put(filterItem.getKey(), new Option(String.join(",", names), String.join(",", values), true));
        } else {
            result.put(filterItem.getKey(), selected.isEmpty() ? null : selected.get(0));
        }
        for (IFilterSelectedCallback callback : new ArrayList<>(callbacks)) {
            callback.onSelected(result);
        }
    }

    private void showOptions() {
        if (filterItem == null || filterItem.getOptions().isEmpty()) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), this);
        List<Option> options = filterItem.getOptions();
        for (int i = 0; i < options.size(); i++) {
            menu.getMenu().add(Menu.NONE, i, i, options.get(i).getName());
        }
        menu.setOnMenuItemClickListener(item -> {
            select(item.getItemId());
            return true;
        });
        menu.show();
    }

    private void refreshText() {
        List<Option> selected = getSelected();
        setText(selected.isEmpty() ? "" : selected.get(0).getShowName());
    }
}
