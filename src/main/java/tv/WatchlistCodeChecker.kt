package tv

import com.google.auto.service.AutoService
import ralrator.RalraTorManager

/** A security already in the watchlist is not picked again to be added to it. */
@AutoService(DisabledCodeChecker::class)
class WatchlistCodeChecker : DisabledCodeChecker {
    override fun isDisabled(windCode: String): Boolean = RalraTorManager.getInstance().isInRalraTor(windCode)
}
