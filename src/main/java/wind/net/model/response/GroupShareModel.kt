package wind.net.model.response

/**
 * What a shared group card carries, sent as JSON in the message body.
 */
data class GroupShareModel(val params: Params) {

    /** The shared group: its id, name, description and icon (the sharer may leave it empty). */
    data class Params(
        val groupId: Int,
        val name: String,
        val description: String,
        val icon: String
    )
}
