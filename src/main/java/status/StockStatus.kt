package status

import ralrator.RalraTorApi
import ralrator.ServiceLocator

/** A security's standing for the user: whether it is on the watch list. */
object StockStatus {

    /** Whether the security is in the user's watch list (false for no code). */
    @JvmStatic
    fun isFollowed(windCode: String?): Boolean {
        if (windCode.isNullOrEmpty()) return false
        return ServiceLocator.get(RalraTorApi::class.java).isInRalraTor(windCode)
    }
}
