package com.selmetix.init.config

import androidx.fragment.app.Fragment

/**
 * One tab that a module puts on the main screen: its name and key, its icon (type 1 the selected
 * one), the page it shows, and whether a tap on it is stopped (intercept true) before the page opens.
 */
interface ContentFragmentProxy {
    fun getTabName(): String

    fun getTabKey(): String

    fun getDrawableId(type: Int): Int

    fun createContentFragment(): Fragment?

    fun intercept(): Boolean
}
