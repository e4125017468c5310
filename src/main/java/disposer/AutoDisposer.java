package disposer;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions bound to an owner (a screen) until the owner releases them all at once,
 * so that none outlives it.
 */
public final class AutoDisposer {
    private static final Map<Object, CompositeDisposable> BOUND = new WeakHashMap<>();

    private AutoDisposer() {
    }

    public static synchronized void bind(Object owner, Disposable disposable) {
        CompositeDisposable disposables = BOUND.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            BOUND.put(owner, disposables);
        }
        disposables.add(disposable);
    }

    public static void dispose(Object owner) {
        CompositeDisposable disposables;
        synchronized (AutoDisposer.class) {
            disposables = BOUND.remove(owner);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
