package requestcore;

import com.selmetix.log.log1.Logger;

/**
 * Runs a request through its handler. A handler that throws answers the callback with a
 * RequestError (code -1) instead.
 */
public final class RequestExecutor {
    private static final RequestExecutor INSTANCE = new RequestExecutor();

    private RequestExecutor() {
    }

    public static RequestExecutor getInstance() {
        return INSTANCE;
    }

    public <R> void execute(BaseRequest.Handler<R> handler, R request, BaseRequest.Callback callback) {
        try {
            handler.handle(request, callback);
        } catch (RuntimeException e) {
            Logger.getInstance().saveThrowableLog(RequestExecutor.class.getName(), e);
            if (callback != null) {
                callback.onError(new BaseRequest.RequestError(request, -1));
            }
        }
    }
}
