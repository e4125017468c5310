package wind.net.model.response

/** A business card (个人名片) message: the shared user's id, name, e-mail, avatar and company. */
class FunctionProfileInfo(
    var avatarId: String?,
    var companyName: String?,
    var email: String?,
    var imId: Int,
    var name: String?
) : BaseInfo() {

    /**
     * A card as the function parser reads it, field by field in the order the card builder writes
     * them: the user's id, name, e-mail, avatar id and company.
     */
    constructor(stuffId: String, stuffZipName: String, stuffName: String, text: String, zipSize: String) :
        this(avatarId = text, companyName = zipSize, email = stuffName, imId = stuffId.toIntOrNull() ?: 0, name = stuffZipName)
}
