package wind.wm.manager

/**
 * The logged-in user and the chat users' names under the name the @ mention code reads them by:
 * WMDataCenter (loginUserId, getUserName, getDisplayName).
 */
typealias UserInfoManager = WMDataCenter
