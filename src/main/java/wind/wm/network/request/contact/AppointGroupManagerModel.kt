package wind.wm.network.request.contact

import skyrequest.RequestModel

/**
 * Appointing (or recalling) userId as a manager of groupId, asked by loginId; groupPropertyValue
 * is the group property the change is written to.
 */
class AppointGroupManagerModel(
    val loginId: Int,
    val groupId: Int,
    val userId: Int,
    val actionType: ActionType,
    val groupPropertyValue: Int = MANAGER_PROPERTY
) : RequestModel {

    /** Appoint or recall; sent as its value byte. */
    enum class ActionType(val value: Byte) {
        APPOINT(1),
        RECALL(2)
    }

    companion object {
        /** The group property that holds the managers. */
        const val MANAGER_PROPERTY = 1
    }
}
