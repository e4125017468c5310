package wind.wm.activity.addressbook

/** Whom a profile page shows: a friend of the login user, or someone else (a stranger). */
enum class UserInfoType {
    FRIEND,
    STRANGER,
}
