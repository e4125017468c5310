package f5.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the cash-dividends binding; declares no views, the subclass holds its bound view.
 */
public abstract class InfoCashDividendsBinding extends ViewDataBinding {

    public InfoCashDividendsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
