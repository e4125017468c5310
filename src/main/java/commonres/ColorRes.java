package commonres;

import app.ids.ColorIds;

/** Common colours under the name the institution comparison list imports: app.ids.ColorIds' values. */
public final class ColorRes {
    public static final int color_txt_blue = ColorIds.color_txt_blue;

    private ColorRes() {
    }
}
