package listener

import com.selmetix.sky.api.data.MiddlewareResourceIds
import sky.SkyConnection

/** Hears what arrives on a connection of its own (sky.TcpConnection): each message, and the connection's end. */
interface MessageListener {
    fun onMessage(event: MiddlewareResourceIds)

    fun onDisconnect(connect: SkyConnection)
}
