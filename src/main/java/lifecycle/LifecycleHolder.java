/*
 * Holds one value that can only be set while the holder is empty. The first set calls onValueSet,
 * and clear empties the holder and unregisters it from the shared observer registry, so a later
 * setValue takes effect again.
 */
package lifecycle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import registry.ObserverRegistry;

public abstract class LifecycleHolder<T> {

    public T value;

    @CallSuper
    public void setValue(T value) {
        // A second setValue while a value is held is ignored, and onValueSet is not called again.
        if (this.value == null) {
            this.value = value;
            onValueSet();
        }
    }

    /**
     * 值设置后调用
     */
    public abstract void onValueSet();

    @CallSuper
    public void clear() {
        value = null;
        ObserverRegistry.INSTANCE.unregister(this);
    }

    public T getValue() {
        return value;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }
}
