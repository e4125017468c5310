package common

/** The login module's log under the name the login screens import. */
typealias LogUtil = logging.LogUtil
