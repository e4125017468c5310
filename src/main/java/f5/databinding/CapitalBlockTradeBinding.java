package f5.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the block-trade binding; declares no views, the subclass holds its bound view.
 */
public abstract class CapitalBlockTradeBinding extends ViewDataBinding {

    public CapitalBlockTradeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
