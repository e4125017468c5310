/*
 * Abstract base binding that holds the ConfigF5HeavyHolderDetailView given to its constructor.
 * This lets a subclass such as HeavyFunddetailBindingImpl pass the mapped view up instead of
 * declaring its own field.
 */
package f5.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selmetix.f5.bottom.view.heavy.ConfigF5HeavyHolderDetailView;

public abstract class HeavyHolderDetailBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor, after ViewDataBinding's constructor has run.
     */
    @NonNull
    public final ConfigF5HeavyHolderDetailView detailView;

    public HeavyHolderDetailBinding(Object bindingComponent, View root, int localFieldCount,
                                    ConfigF5HeavyHolderDetailView detailView) {
        super(bindingComponent, root, localFieldCount);
        this.detailView = detailView;
    }

}
