package app.usecase;

/**
 * One piece of work of a presenter, run by {@link UseCaseHandler}: it gets its request values and
 * hands a response, or an error, to its callback.
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {
    private Q requestValues;
    private UseCaseCallback<P, ErrorValue> useCaseCallback;

    public void setRequestValues(Q requestValues) {
        this.requestValues = requestValues;
    }

    public Q getRequestValues() {
        return requestValues;
    }

    public void setUseCaseCallback(UseCaseCallback<P, ErrorValue> useCaseCallback) {
        this.useCaseCallback = useCaseCallback;
    }

    public UseCaseCallback<P, ErrorValue> getUseCaseCallback() {
        return useCaseCallback;
    }

    void run() {
        executeUseCase(requestValues);
    }

    protected abstract void executeUseCase(Q requestValues);

    /** What a use case is asked with. */
    public interface RequestValues {
    }

    /** What a use case answers with. */
    public interface ResponseValue {
    }

    /** Why a use case failed: the error code of the request. */
    public static class ErrorValue {
        public final int code;

        public ErrorValue(int code) {
            this.code = code;
        }
    }

    public interface UseCaseCallback<R, E> {
        void onSuccess(R response);

        void onError(E error);
    }
}
