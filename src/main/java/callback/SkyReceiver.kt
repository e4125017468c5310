package callback

/** The Sky reply receiver [skylistener.SkyReceiver], under the package some requests import it from. */
typealias SkyReceiver<T> = skylistener.SkyReceiver<T>
