package wind.android.f5.manager;

/**
 * Marks an owner of quote subscriptions whose listeners go when the owner does.
 */
public interface AutoDisposer {
}
