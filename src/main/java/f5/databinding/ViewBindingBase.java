/*
 * Abstract ViewDataBinding base with no members of its own. It only forwards its three constructor
 * arguments to the superclass.
 */
package f5.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {

    public ViewBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
