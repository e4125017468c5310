package kt

/** The Sky reply listener [skylistener.SkyMessageListener], under the package some requests import it from. */
typealias SkyMessageListener = skylistener.SkyMessageListener
