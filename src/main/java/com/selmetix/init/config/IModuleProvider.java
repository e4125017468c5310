package com.selmetix.init.config;

import androidx.annotation.Nullable;

import com.selmetix.init.iface.Initializer;

import java.util.List;

/**
 * A module that plugs into the app shell (registered through AutoService): its start-up class,
 * its theme, the main-screen tabs it brings and its database helper.
 */
public interface IModuleProvider {

    /** The module's initializer class; the caller decides when to create it. */
    Class<? extends Initializer> getInitializerClass();

    /** The module's theme for the skin, or null for the app's own. */
    @Nullable
    Integer getThemeId(CommonValue.StyleType themeType);

    /** The main-screen tabs (content pages) the module brings, or null for none. */
    @Nullable
    List<ContentFragmentProxy> getContentProxyGroup();

    /** The module's database helper, or null when it keeps no data. */
    @Nullable
    IModuleDbHelper getModuleDbHelper();
}
