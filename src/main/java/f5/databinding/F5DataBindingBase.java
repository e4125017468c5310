/*
 * Abstract base whose only constructor passes the binding component, root view and local field
 * count straight to ViewDataBinding.
 */
package f5.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class F5DataBindingBase extends ViewDataBinding {
    public F5DataBindingBase(Object bindingComponent,
                                    View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
