package f5res;

import windinfo.android.brimelin.R;

/**
 * View ids of the F5 pages, from R.
 */
public final class IdRes2 {
    public static final int f5_code_btn = R.id.f5_code_btn;
    public static final int f5_code_input_text = R.id.f5_code_input_text;

    private IdRes2() {
    }
}
