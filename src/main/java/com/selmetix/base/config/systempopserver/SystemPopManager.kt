package com.selmetix.base.config.systempopserver

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.selmetix.base.config.systempopserver.base.AbsPopView
import com.selmetix.base.config.systempopserver.base.SystemPopItem

/**
 * The system pop-ups shown, by class name: showPop creates the item's pop-up and shows it over the
 * screen in front, dismissPop closes it.
 */
object SystemPopManager {
    private val pops = LinkedHashMap<String, AbsPopView>()

    /** The shown pop-up of that class name; null when none is shown. */
    fun findPop(className: String): AbsPopView? = pops[className]?.takeIf { it.isShowing }

    /** Shows the item's pop-up; false when it could not be shown (no screen shows pop-ups). */
    fun showPop(item: SystemPopItem): Boolean {
        val pop = item.popClass.newInstance()
        val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
        if (!pop.show(context)) {
            return false
        }
        pops[item.popClass.name] = pop
        return true
    }

    fun dismissPop(popClass: Class<out AbsPopView>) {
        pops.remove(popClass.name)?.dismiss()
    }
}
