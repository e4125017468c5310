package vo;

import res.R;

/** String arrays of the live home's schedule, from R. */
public final class ArrayRes {
    public static final int full_week_string_array = R.array.full_week_string_array;

    private ArrayRes() {
    }
}
