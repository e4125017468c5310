package resources;

/**
 * The colour ids that the bond screens import from this package: the same ids as app.ids.ColorIds,
 * which holds them all.
 */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int bond_buy_color_b = app.ids.ColorIds.bond_buy_color_b;
    public static final int bond_buy_color_w = app.ids.ColorIds.bond_buy_color_w;
    public static final int bond_sell_color_b = app.ids.ColorIds.bond_sell_color_b;
    public static final int bond_sell_color_w = app.ids.ColorIds.bond_sell_color_w;
    public static final int wind_neutral_import_text_color_black = app.ids.ColorIds.wind_neutral_import_text_color_black;
    public static final int wind_neutral_import_text_color_white = app.ids.ColorIds.wind_neutral_import_text_color_white;
    public static final int wind_neutral_normal_text_color_black = app.ids.ColorIds.wind_neutral_normal_text_color_black;
    public static final int wind_neutral_normal_text_color_white = app.ids.ColorIds.wind_neutral_normal_text_color_white;
    public static final int wind_neutral_second_text_color_black = app.ids.ColorIds.wind_neutral_second_text_color_black;
    public static final int wind_neutral_second_text_color_white = app.ids.ColorIds.wind_neutral_second_text_color_white;
    public static final int bond_base_CCBG_color_black = app.ids.ColorIds.bond_base_CCBG_color_black;
    public static final int bond_base_CCBG_color_white = app.ids.ColorIds.bond_base_CCBG_color_white;
    public static final int bond_base_CCTS_color_black = app.ids.ColorIds.bond_base_CCTS_color_black;
    public static final int bond_base_CCTS_color_white = app.ids.ColorIds.bond_base_CCTS_color_white;
    public static final int bond_base_CFIC_color_black = app.ids.ColorIds.bond_base_CFIC_color_black;
    public static final int bond_base_CFIC_color_white = app.ids.ColorIds.bond_base_CFIC_color_white;
    public static final int bond_base_PATR_color_black = app.ids.ColorIds.bond_base_PATR_color_black;
    public static final int bond_base_PATR_color_white = app.ids.ColorIds.bond_base_PATR_color_white;
    public static final int bond_base_TPSC_color_black = app.ids.ColorIds.bond_base_TPSC_color_black;
    public static final int bond_base_TPSC_color_white = app.ids.ColorIds.bond_base_TPSC_color_white;
    public static final int bond_base_UEDA_color_black = app.ids.ColorIds.bond_base_UEDA_color_black;
    public static final int bond_base_UEDA_color_white = app.ids.ColorIds.bond_base_UEDA_color_white;
}
