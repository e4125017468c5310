package com.selmetix.cosmos.api

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's connection to the Cosmos message server, for the modules that follow its state: a
 * registered listener hears each change of the connection's status (0 connected). The Cosmos
 * client and server are not in this build, so the connection never comes up and no change is
 * reported.
 */
object CosmosApi {
    interface StatusListener {
        fun onStatusChanged(status: Int)
    }

    private val listeners = CopyOnWriteArrayList<StatusListener>()

    fun registerStatusListener(listener: StatusListener) {
        listeners.addIfAbsent(listener)
    }
}
