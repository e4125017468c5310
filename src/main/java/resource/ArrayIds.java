package resource;

import windinfo.android.brimelin.R;

/**
 * The array ids that the F9 presenters import from this package, from R.
 */
public final class ArrayIds {
    private ArrayIds() {
    }

    public static final int scenario_analysis = R.array.scenario_analysis;
}
