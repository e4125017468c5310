package res;

/**
 * The theme ids of the bond holding-period calculator (black and white skins): the bond
 * calculators' themes, from R.
 */
public final class AutoDisposer {
    private AutoDisposer() {
    }

    public static final int BondCalculator_Black = windinfo.android.brimelin.R.style.BondF5Calculator_Black;
    public static final int BondCalculator_White = windinfo.android.brimelin.R.style.BondF5Calculator_White;
}
