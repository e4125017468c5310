package eu

/** The real-time quote view of speed.ISpeedCallback, under the name the F5 capital views import. */
typealias ISpeedCallback = speed.ISpeedCallback
