package wind.net.model.response

/** A business card (个人名片) message: the shared user's id, name, e-mail, avatar and company. */
class FunctionProfileInfo(
    var avatarId: String?,
    var companyName: String?,
    var email: String?,
    var imId: Int,
    var name: String?
) : BaseInfo()
