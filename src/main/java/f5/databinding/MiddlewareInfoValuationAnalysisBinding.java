package f5.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the valuation-analysis binding; declares no views, the subclass holds its bound view.
 */
public abstract class MiddlewareInfoValuationAnalysisBinding extends ViewDataBinding {

    public MiddlewareInfoValuationAnalysisBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
