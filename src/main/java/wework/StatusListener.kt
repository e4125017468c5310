package wework

import com.selmetix.cosmos.api.CosmosApi

/**
 * Hands the Cosmos connection's status changes to WeworkManager, which logs the messaging in
 * once the connection is up (status 0).
 */
class StatusListener : CosmosApi.StatusListener {
    override fun onStatusChanged(status: Int) {
        WeworkManager.onStatusChanged(status)
    }
}
