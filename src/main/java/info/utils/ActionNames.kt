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
    const val SHARE_CLICK = "SHARE_CLICK"
    const val SHARE_ALBUM = "SHARE_ALBUM"
    const val SHARE_EMAIL = "SHARE_EMAIL"
    const val SHARE_IWIND = "SHARE_IWIND"
    const val SHARE_MESSAGE = "SHARE_MESSAGE"
    const val SHARE_MORE = "SHARE_MORE"
    const val SHARE_COPY_URL = "SHARE_COPY_URL"
    const val SHARE_WECHAT = "SHARE_WECHAT"
    const val SHARE_WECHAT_MOMENTS = "SHARE_WECHAT_MOMENTS"
    const val SHARE_WEIBO = "SHARE_WEIBO"
}
