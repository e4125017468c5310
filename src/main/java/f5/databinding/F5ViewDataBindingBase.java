/*
 * Abstract ViewDataBinding subclass whose only constructor forwards the binding component, root
 * view and local field count to the superclass.
 */
package f5.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class F5ViewDataBindingBase extends ViewDataBinding {
    public F5ViewDataBindingBase(Object bindingComponent,
                                    View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
