package windinfo.android.bussiness.netdisk.httpserver;

/**
 * Hears a cloud disk request's end: call with the parsed answer, or error with its code (-1: the
 * network failed) and message.
 */
public interface ResponseCallback<T> {
    void call(T data);

    void error(int code, String message);
}
