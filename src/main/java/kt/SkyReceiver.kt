package kt

/** A request's reply listener of any reply type [skylistener.SkyReceiver], under the package some requests import it from. */
typealias SkyReceiver = skylistener.SkyReceiver<*>
