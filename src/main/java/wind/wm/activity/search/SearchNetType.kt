package wind.wm.activity.search

/** What the online search page looks for: users (to add as friends) or groups (to join). */
enum class SearchNetType {
    USER,
    GROUP,
}
