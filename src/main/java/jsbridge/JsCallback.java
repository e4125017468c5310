package jsbridge;

/**
 * A native handler of a web page's call, registered under the call's name (RtcWebFragment's
 * addJsHandler, HybridShell.registerHandler). It gets the call's data as its first argument: the
 * call's parameters as a JSON object's text. It may be called off the main thread.
 */
public interface JsCallback {
    void call(Object... args);
}
