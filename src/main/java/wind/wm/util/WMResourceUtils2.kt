package wind.wm.util

/** The chat screens' resources (ResourceUtils2), under the name the messenger module imports. */
typealias WMResourceUtils2 = ResourceUtils2
