/*
 * Holds two consecutive font resource id constants that are inlined into callers at compile time.
 */
package com.selmetix.peacall;

/** @noinspection unused*/
public final class FontResIds {
    public static final int harmonyos_sans_sc_medium = 2131296256;
    public static final int harmonyos_sans_sc_regular = 2131296257;
}
