package v7;

import com.selmetix.init.config.CommonValue;

/** The look of list rows by the skin in use. */
public final class ListStyles {
    private ListStyles() {
    }

    /** The rows' background colour. */
    public static int getItemBackground() {
        return CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? 0xFFFFFFFF : 0xFF1B1B1B;
    }
}
