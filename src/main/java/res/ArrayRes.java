package res;

/**
 * Array ids under the holder name that the LGFV tables import; values from R.
 */
public final class ArrayRes {
    private ArrayRes() {
    }

    public static final int bond_applet_lgfv_over_due_columns = windinfo.android.brimelin.R.array.bond_applet_lgfv_over_due_columns;
}
