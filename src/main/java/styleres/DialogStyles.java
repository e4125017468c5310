package styleres;

import windinfo.android.brimelin.R;

/** Dialog styles, under the package the stock screener imports them from. */
public final class DialogStyles {
    /** The quote pages' small tip dialog: no title, dimmed behind. */
    public static final int Handicap_Dialog = R.style.Handicap_Dialog;

    private DialogStyles() {
    }
}
