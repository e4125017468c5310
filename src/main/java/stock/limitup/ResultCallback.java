/*
 * Receives the outcome of an asynchronous fetch: a model or null, an error code and message, or
 * session expiry.
 */
package stock.limitup;

public interface ResultCallback<T> {
    /**
     * 成功时回调，返回结果
     */
    void onSuccess(T t);

    /**
     * 失败时回调，返回错误代码和错误信息
     */
    void onError(int code, String message);

    /**
     * 服务端返回错误码20012时回调
     */
    void onSessionExpired();
}
