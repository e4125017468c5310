package ui.filterview.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter: its key (how its selection is reported), its mode (a WFilterMode value) and its
 * options.
 */
public class FilterItem implements java.io.Serializable {
    private final String key;
    private int model = WFilterMode.SINGLE_CHOICE.value;
    private List<Option> options = new ArrayList<>();
    /** The popup form that FilterPopupFactory shows the filter in (e.g. "rollerFilter"); null for none. */
    private String modelName;
    private String name;
    private String nameEn;
    private String popupMode;
    private boolean needRequest;
    private boolean showTitle;
    private boolean selected;
    private boolean defValueNull;
    /** Whether the filter's width follows its text. */
    private boolean autoSize;
    /** Groups of options shown side by side in one popup, each a filter of its own. */
    private List<FilterItem> moreFilterList;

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

    public void setModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    /** Where the popup shows: "screenBottom" at the bottom of the screen, else below its anchor. */
    public String getPopupMode() {
        return popupMode;
    }

    public void setPopupMode(String popupMode) {
        this.popupMode = popupMode;
    }

    /** Whether the options are asked from a server first; false when the caller gives them. */
    public boolean isNeedRequest() {
        return needRequest;
    }

    public void setNeedRequest(boolean needRequest) {
        this.needRequest = needRequest;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Whether a filter with no option checked reports its default result (OptionUtil.getDefResult). */
    public boolean getAutoSize() {
        return autoSize;
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public boolean getDefValueNull() {
        return defValueNull;
    }

    public void setDefValueNull(boolean defValueNull) {
        this.defValueNull = defValueNull;
    }

    public List<FilterItem> getMoreFilterList() {
        return moreFilterList;
    }

    public void setMoreFilterList(List<FilterItem> moreFilterList) {
        this.moreFilterList = moreFilterList;
    }
}
