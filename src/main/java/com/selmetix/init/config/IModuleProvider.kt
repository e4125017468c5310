package com.selmetix.init.config

import com.selmetix.init.iface.Initializer

/**
 * A module that can be run on its own (registered through @AutoService): the Initializer that
 * starts it, its theme for a style, its database helper and the main-screen tabs it brings.
 */
interface IModuleProvider {
    fun getInitializerClass(): Class<out Initializer>

    fun getThemeId(themeType: CommonValue.StyleType): Int?

    fun getModuleDbHelper(): IModuleDbHelper?

    fun getContentProxyGroup(): List<ContentFragmentProxy>?
}
