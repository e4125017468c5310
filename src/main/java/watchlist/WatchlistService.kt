package watchlist

import callback.RequestCallback

/** Adds securities to the user's watchlist; found through ServiceLocator. */
interface WatchlistService {
    /**
     * Adds the codes (of the kind codeType names, e.g. "WIND_CODE_TYPE_OUT" for wind codes) to the
     * watchlist; the callback hears how many were new to it, or the error.
     */
    fun addWatchlist(codes: List<String>, codeType: String, callback: RequestCallback?)
}
