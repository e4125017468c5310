package wind.wm.subscribe

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import wind.wm.activity.onlineservice.request.OnlineServicePushModel

/**
 * The online service's pushes (status and queue changes) to the open service chat, for whoever
 * collects pushFlow(). They would come over the IM connection, which this build does not have, so
 * none is emitted here.
 */
object WMPushManager {

    private val flow = MutableSharedFlow<OnlineServicePushModel?>(extraBufferCapacity = 16)

    fun pushFlow(): SharedFlow<OnlineServicePushModel?> = flow.asSharedFlow()
}
