package v7;

import com.selmetix.init.config.CommonValue;

import theme.ThemeColors;

/**
 * Puts a skin's named colours (the rise and fall colours of the quotes, the common text colour)
 * into ThemeColors: the black skin's, the given skin's, and the rise and fall colours of a colour
 * type (green rise swaps the two).
 */
public final class SkinColors {
    private static final int RED = 0xffdc1000;
    private static final int GREEN = 0xff00d64c;

    private SkinColors() {
    }

    public static void applyDefaultBlack() {
        applyStyle(CommonValue.StyleType.STYLE_BLACK);
    }

    public static void applyStyle(CommonValue.StyleType styleType) {
        ThemeColors.put("common_text_color", styleType == CommonValue.StyleType.STYLE_WHITE ? 0xff333333 : 0xff737373);
        applyColorType(CommonValue.colorType);
    }

    public static void applyColorType(CommonValue.ColorType colorType) {
        boolean redRise = colorType != CommonValue.ColorType.GREEN_RISE_RED_DECLINE;
        ThemeColors.put("common_red_up_color", redRise ? RED : GREEN);
        ThemeColors.put("common_green_down_color", redRise ? GREEN : RED);
    }
}
