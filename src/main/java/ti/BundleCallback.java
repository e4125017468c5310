package ti;

/**
 * callback.BundleCallback under the name the jump helper uses.
 */
public interface BundleCallback<T> extends callback.BundleCallback<T> {
}
