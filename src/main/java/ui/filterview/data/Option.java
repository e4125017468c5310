package ui.filterview.data;

/**
 * One option of a filter: the name shown in the list, the value it stands for, whether it is
 * selected, and the text shown on the filter while it is selected (the name unless given).
 */
public class Option implements java.io.Serializable {
    private String name;
    private String value;
    private boolean selected;
    private String showName;

    public Option(String name, String value) {
        this(name, value, false);
    }

    public Option(String name, String value, boolean selected) {
        this(name, value, selected, null);
    }

    public Option(String name, String value, boolean selected, String showName) {
        this.name = name;
        this.value = value;
        this.selected = selected;
        this.showName = showName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The value as a whole number, e.g. the unit divisor a unit filter stands for; 0 when it is none. */
    public int intValue() {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getShowName() {
        return showName == null || showName.isEmpty() ? name : showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /** The same as isSelected, under the name the option pickers use. */
    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }
}
