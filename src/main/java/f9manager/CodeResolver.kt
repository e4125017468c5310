package f9manager

import app.f9.manager.F9CastScreenManager
import menu.ChildModel

/**
 * What an F9 screen does on a three-finger swipe: it casts the page on show, i.e. reports the code
 * and the tab's subject (its command id) to the cast screen (F9CastScreenManager).
 */
object CodeResolver {
    fun resolve(windCode: String, tab: ChildModel?) {
        F9CastScreenManager.reportCastSubject(windCode, tab)
    }
}
