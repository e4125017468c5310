/*
 * Answers bond permission queries for the AxisTextLabels service, registered through AutoService.
 * Both checks go to BondPermissionManager.hasPermission, and any throwable is logged instead of
 * escaping.
 */
package welmevan.bridge

import com.google.auto.service.AutoService
import com.selmetix.bondbase.permission.BondPermissionManager
import com.selmetix.log.log1.Logger
import jn.AxisTextLabels

@AutoService(value = [AxisTextLabels::class])
class BondLockProvider : AxisTextLabels {

    override fun isPermitted(): Boolean {
        return try {
            BondPermissionManager.hasPermission()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.MarketBondLockInterfaceImpl", e)
            false
        }
    }

    override fun isLockedTab(tabSectionItem: String): Boolean {
        return try {
            // Only the "IRS_PAPER_ID" tab can be locked, and only while permission is missing. On
            // a throw this returns false, so the tab counts as unlocked.
            tabSectionItem == "IRS_PAPER_ID" && !BondPermissionManager.hasPermission()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.MarketBondLockInterfaceImpl", e)
            false
        }
    }

}
