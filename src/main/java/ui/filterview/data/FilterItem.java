package ui.filterview.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter: its key (how its selection is reported), its mode (a WFilterMode value) and its
 * options.
 */
public class FilterItem {
    private final String key;
    private int model = WFilterMode.SINGLE_CHOICE.value;
    private List<Option> options = new ArrayList<>();

    public FilterItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options == null ? new ArrayList<>() : options;
    }

    /** The selected options, in the order of the options. */
    public List<Option> getSelectedOptions() {
        List<Option> selected = new ArrayList<>();
        for (Option option : options) {
            if (option != null && option.isSelected()) {
                selected.add(option);
            }
        }
        return selected;
    }
}
