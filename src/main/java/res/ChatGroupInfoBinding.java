package res;

/**
 * The theme ids of the bond calculator screen (black and white skins), from R.
 */
public final class ChatGroupInfoBinding {
    private ChatGroupInfoBinding() {
    }

    public static final int BondF5Calculator_Black = windinfo.android.brimelin.R.style.BondF5Calculator_Black;
    public static final int BondF5Calculator_White = windinfo.android.brimelin.R.style.BondF5Calculator_White;
}
