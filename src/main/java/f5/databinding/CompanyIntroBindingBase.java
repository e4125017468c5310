/*
 * Abstract ViewDataBinding base that adds no members and hands its binding component, root and
 * local field count straight to the superclass.
 */
package f5.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CompanyIntroBindingBase extends ViewDataBinding {

    public CompanyIntroBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
