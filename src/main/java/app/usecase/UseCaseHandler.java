package app.usecase;

import app.config.ThreadUtil;

/**
 * Runs use cases on a worker thread and hands their results to the callback on the main thread.
 */
public class UseCaseHandler {
    private static final UseCaseHandler INSTANCE = new UseCaseHandler();

    public static UseCaseHandler getInstance() {
        return INSTANCE;
    }

    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValue> void execute(
            final UseCase<T, R> useCase, T values, final UseCase.UseCaseCallback<R, UseCase.ErrorValue> callback) {
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new UseCase.UseCaseCallback<R, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(final R response) {
                ThreadUtil.post(() -> callback.onSuccess(response));
            }

            @Override
            public void onError(final UseCase.ErrorValue error) {
                ThreadUtil.post(() -> callback.onError(error));
            }
        });
        ThreadUtil.execute(useCase::run);
    }
}
