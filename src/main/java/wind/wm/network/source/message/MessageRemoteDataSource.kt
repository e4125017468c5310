package wind.wm.network.source.message

import com.selmetix.log.log1.Logger
import wind.wm.network.request.message.SystemOffLineMessageQuery
import wind.wm.network.request.message.SystemOffLineMessageQueryModel
import wind.wm.network.request.message.model.SystemOffLineMessageQueryResponse

/**
 * The chat server's message queries. A call that fails (no connection, no reply, an error) logs
 * it and returns null.
 */
object MessageRemoteDataSource {

    /** The data source itself, for callers that reach it as an instance. */
    @JvmStatic
    val instance: MessageRemoteDataSource = this

    /** The system notices the server kept for the user while they were offline. */
    suspend fun fetchSystemOffLineMessage(model: SystemOffLineMessageQueryModel): SystemOffLineMessageQueryResponse? {
        try {
            return SystemOffLineMessageQuery().send(model)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
        return null
    }

    /** Agrees to or refuses a friend request; null when no reply came. */
    suspend fun setNewFriendConfirm(model: app.contact.request.NewFriendConfirmModel) = answer {
        app.contact.request.NewFriendConfirmRequest().send(model)
    }

    /** Agrees to or refuses a request to join a group; null when no reply came. */
    suspend fun setGroupApplyConfirm(model: app.contact.request.GroupApplyConfirmRequest) = answer {
        app.contact.request.GroupConfirmRequest().send(model)
    }

    /** Accepts or refuses an invitation into a group; null when no reply came. */
    suspend fun setGroupInviteConfirm(model: app.contact.request.GroupInviteConfirmRequest) = answer {
        app.contact.request.GroupConfirmRequest().send(model)
    }

    private suspend fun answer(
        send: suspend () -> wind.wm.network.request.contact.NewFriendConfirmResponse?
    ): wind.wm.network.request.contact.NewFriendConfirmResponse? = try {
        send()
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(this::class.java.name, e)
        null
    }
}
