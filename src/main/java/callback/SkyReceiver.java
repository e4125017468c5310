package callback;

/**
 * The Sky reply receiver (skylistener.SkyReceiver), under the package some requests import it
 * from; a request's handler, BaseBo.DefaultSkyCallbackHandler, is one.
 */
public interface SkyReceiver<T> extends skylistener.SkyReceiver<T> {
}
