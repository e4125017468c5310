package app.res;

import windinfo.android.brimelin.R;

/**
 * Layout and view ids, under the package some screens import them from.
 */
public final class ResourceIds {
    public static final int main_layout = R.id.main_layout;
}
