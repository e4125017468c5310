package wind.wm.util

/** The app's module log [logging.LogUtil], under the package the chat code imports it from. */
typealias LogUtil = logging.LogUtil
