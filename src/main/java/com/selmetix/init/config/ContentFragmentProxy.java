package com.selmetix.init.config;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One main-screen tab of a module ({@link IModuleProvider}): its name, key and icon, and the page
 * it shows.
 */
public interface ContentFragmentProxy {

    /** True when a tap on the tab is to be held back (the tab is not opened). */
    boolean intercept();

    String getTabName();

    String getTabKey();

    /** The tab's page. */
    @Nullable
    Fragment createContentFragment();

    /** The tab's icon; type 1 is the selected state. */
    int getDrawableId(int type);
}
