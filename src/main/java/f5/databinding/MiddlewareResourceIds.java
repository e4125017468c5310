package f5.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the institutional-research index binding; declares no views, the subclass holds its bound view.
 */
public abstract class MiddlewareResourceIds extends ViewDataBinding {

    public MiddlewareResourceIds(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
