/*
 * Declares a plugin that posts packets with a timeout, logs in by session and can be terminated.
 */
package com.selmetix.sky.iface

import android.os.Handler
import packet.SkyPacket
import sky.LoginClient

interface IProxySkyPlugin : ISkyPlugin {
    fun terminate()

    fun postMessage(data: SkyPacket, timeOut: Int): Int
    fun sessionLogin(workHandler: Handler?, sessionId: String?, client: LoginClient)
}
