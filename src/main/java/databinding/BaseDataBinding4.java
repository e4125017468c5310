/*
 * Abstract ViewDataBinding base whose only constructor passes component, root and field count on
 * to the superclass unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding4 extends ViewDataBinding {
    public BaseDataBinding4(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
