package wind.wm.activity.systemmessage

/** What a request page asks for: to add a user as a friend, or to join a group. */
enum class SendAddRequestType {
    FRIEND,
    GROUP,
}
