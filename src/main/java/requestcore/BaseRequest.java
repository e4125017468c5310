package requestcore;

/**
 * The parts of a request that RequestExecutor runs: the handler that carries out requests of one
 * kind, the callback that hears the answer (a result of the handler's kind, or a RequestError).
 */
public class BaseRequest {

    /** Hears the answer of a request. */
    public interface Callback {
        /** The request failed; error is a RequestError. */
        void onError(Object error);

        /** The request's result, of the kind its handler gives. */
        void onSuccess(Object result);
    }

    /** Carries out requests of one kind and answers through the callback. */
    public interface Handler<R> {
        void handle(R request, Callback callback);
    }

    /** A failed request: the request that failed and the error code of the connection. */
    public static class RequestError {
        public final Object request;
        public final int code;

        public RequestError(Object request, int code) {
            this.request = request;
            this.code = code;
        }
    }
}
