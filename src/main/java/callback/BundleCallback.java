package callback;

/**
 * Hands one value (a config to change, a built file, ...) to the caller's code.
 */
public interface BundleCallback<T> {
    void fun1(T t);
}
