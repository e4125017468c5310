package args

/** The argument keys of the cloud disk's fragments and pages. */
object ArgKeys {
    /** The folder (node) a page starts in. */
    const val NODE_ID = "node_id"
    const val SEARCH_KEYWORD = "search_keyword"
    const val IS_SEARCH_MODE = "is_search_mode"
    const val IS_SELECT_MODE = "is_select_mode"
}
