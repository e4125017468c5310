package kx;

import windinfo.android.brimelin.R;

/** Array resource ids used by the debt finance screen, from R. */
public final class ArrayRes {
    /** Titles of the debt finance books, indexed by book type (0 key index .. 3 cash flow). */
    public static final int debt_finance_titles = R.array.debt_finance_titles;

    private ArrayRes() {
    }
}
