package infoevent

/** The user actions of a news list's refresh tip, as they are counted (UserActionTracker). */
object RefreshEvent {
    /** A tap on the new-news tip, which reloads the list. */
    const val REFRESH_CLICKED = "INFO_REMIND_REFRESH_CLICK"

    /** The new-news tip shown with its count. */
    const val NEW_INFO_SHOWN = "INFO_REMIND_NEW_INFO_SHOW"
}
