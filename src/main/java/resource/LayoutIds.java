package resource;

import windinfo.android.brimelin.R;

/**
 * Layout resource ids of the watch-list pages, from R. The chat's main_fragment layout has the
 * same name, so the watch-list page's is self_org_main_fragment.
 */
public final class LayoutIds {
    public static final int main_fragment = R.layout.self_org_main_fragment;
    public static final int activity_certification_user = R.layout.activity_certification_user;

    private LayoutIds() {
    }
}
