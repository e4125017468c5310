package ui.view.settingitem;

/**
 * What a settings row (SettingsItem) shows: its kind (type 2 is a row with a switch, any other a
 * plain row), its background kind and its left and right texts.
 */
public class SettingModel {
    public static final int TYPE_SWITCH = 2;

    public int type;
    public int bgType;
    public String leftText;
    public String rightText;

    public SettingModel() {
    }

    public SettingModel(int bgType) {
        this.bgType = bgType;
    }

    public int getBgType() {
        return bgType;
    }
}
