package gv

/**
 * What the app tells the news library about itself (a service found through AutoService; the
 * app's ko.AppInfoProvider answers).
 */
interface InfoSource {
    val channelName: String
    val appKey: String
    val featureEnabled: Boolean
    val configName: String
}
