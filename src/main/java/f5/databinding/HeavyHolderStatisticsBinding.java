/*
 * Abstract base binding that keeps a ConfigF5HeavyHolderStatisticsView supplied by whichever
 * subclass constructs it. It forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package f5.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selmetix.f5.bottom.view.heavy.ConfigF5HeavyHolderStatisticsView;

public abstract class HeavyHolderStatisticsBinding extends ViewDataBinding {

    /**
     * Set once from the constructor argument, so every subclass gets the view through super rather
     * than through its own field.
     */
    @NonNull
    public final ConfigF5HeavyHolderStatisticsView statisticsView;

    public HeavyHolderStatisticsBinding(Object bindingComponent, View root, int localFieldCount,
                                        ConfigF5HeavyHolderStatisticsView statisticsView) {
        super(bindingComponent, root, localFieldCount);
        this.statisticsView = statisticsView;
    }

}
