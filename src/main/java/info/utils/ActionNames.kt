package info.utils

/**
 * Event ids of the info pages' user actions (UserActionTracker, UserAction), under the names the
 * code gives them.
 */
object ActionNames {
    const val PDF_SOURCE = "PDF_SOURCE"
    const val RESEARCH_REPORT_VIEW = "RESEARCH_REPORT_VIEW"
    const val REPORT_ABSTRACT_PERMITTED = "REPORT_ABSTRACT_PERMITTED"
    const val REPORT_ABSTRACT_UNPERMITTED = "REPORT_ABSTRACT_UNPERMITTED"
    const val STAR_NEWS = "STAR_NEWS"
    const val UNSTAR_NEWS = "UNSTAR_NEWS"
    const val STAR_NOTICE = "STAR_NOTICE"
    const val UNSTAR_NOTICE = "UNSTAR_NOTICE"
    const val STAR_REPORT = "STAR_REPORT"
    const val UNSTAR_REPORT = "UNSTAR_REPORT"
    const val FONT_SIZE = "FONT_SIZE"
    const val FLOAT_WINDOW = "FLOAT_WINDOW"
}
