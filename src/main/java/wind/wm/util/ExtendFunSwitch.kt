package wind.wm.util

/** Whether an extra function of the chat input is switched on: [WMExtendMenuUtil]. */
typealias ExtendFunSwitch = WMExtendMenuUtil
