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

    @Override
    public void onError(Throwable e) {
        logging.Logger2.log("ResponseObserver", String.valueOf(e));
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
