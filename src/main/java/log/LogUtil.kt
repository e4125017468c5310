package log

/** The login module's log under the name LoginApi imports. */
typealias LogUtil = logging.LogUtil
