package observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hears one answer of the live server's API (an RxJava call): onNext gets it; a failed call goes to
 * onError, which only logs unless it is overridden.
 */
public abstract class ResponseObserver<T> implements Observer<T> {
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    /**
     * A failed call goes to onApiException when the server answered an error code, else to
     * onThrow; what neither handles (both answer false unless overridden) is logged.
     */
    @Override
    public void onError(Throwable e) {
        boolean handled = e instanceof transform.ResponseTransform.ApiException
                ? onApiException((transform.ResponseTransform.ApiException) e) : onThrow(e);
        if (!handled) {
            logging.Logger2.log("ResponseObserver", String.valueOf(e));
        }
    }

    /** The server answered the call with an error code; true when handled here. */
    public boolean onApiException(transform.ResponseTransform.ApiException e) {
        return false;
    }

    /** The call failed on its way; true when handled here. */
    public boolean onThrow(Throwable e) {
        return false;
    }

    @Override
    public void onComplete() {
    }

    /** Stops hearing the call. */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
