package jn

/**
 * The bond market's lock on its tabs, found through ServiceLoader (welmevan.bridge.BondLockProvider
 * is the app's): whether the user may see the bond market, and whether a tab, named by its section
 * id, is shown locked.
 */
interface AxisTextLabels {
    fun isPermitted(): Boolean

    fun isLockedTab(tabSectionItem: String): Boolean
}
