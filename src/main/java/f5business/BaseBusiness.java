package f5business;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

/**
 * The fullest of the F5 business bases ({@link businesscore.BaseBusiness}, business.BaseBusiness and
 * this): a business subscribes to its request models in {@link #initBusiness()} or
 * {@link #registerEvents()}; observe and post are the same as subscribe and publish.
 */
public abstract class BaseBusiness extends businesscore.BaseBusiness {

    /**
     * Subscribes to the request models this business answers. A business that subscribes in
     * {@link #registerEvents()} itself leaves this empty.
     */
    public void initBusiness() {
    }

    @Override
    public void registerEvents() {
        initBusiness();
    }

    /** The same as {@link #subscribe(Class, Observer)}. */
    public <T> void observe(@NonNull Class<T> modelClass, @NonNull Observer<? super T> handler) {
        subscribe(modelClass, handler);
    }

    /** The same as {@link #publish(Class, Object)}. */
    public <T> void dispatchResult(@NonNull Class<T> modelClass, T model) {
        publish(modelClass, model);
    }

    /** The same as {@link #subscribe(Class, Observer)}, under the name the fund businesses call. */
    public <T> void receiveData(@NonNull Class<T> modelClass, @NonNull Observer<? super T> handler) {
        subscribe(modelClass, handler);
    }

    /** The same as {@link #publish(Class, Object)}, under the name the fund businesses call. */
    public <T> void sendData(@NonNull Class<T> modelClass, T model) {
        publish(modelClass, model);
    }

    /** The same as {@link #publish(Class, Object)}. */
    public <T> void post(@NonNull Class<T> modelClass, T model) {
        publish(modelClass, model);
    }

    /** The same as {@link #publish(Class, Object)}. */
    public <T> void dispatch(@NonNull Class<T> modelClass, T model) {
        publish(modelClass, model);
    }

    /** Runs task on the main thread (a business's answers come from the network's threads). */
    public void post(@NonNull Runnable task) {
        MAIN.post(task);
    }

    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());
}
