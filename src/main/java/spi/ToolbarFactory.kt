package spi

import android.content.Context
import toolbar.ToolBarManager

/**
 * The service (found through ComponentFactory / AutoService) that makes the bottom tool bar of an
 * F9 screen for a security (key: its code); null when it makes none. A bar that is a LinearLayout
 * is placed under the screen's content.
 */
interface ToolbarFactory {
    fun create(context: Context, key: String): ToolBarManager?
}
