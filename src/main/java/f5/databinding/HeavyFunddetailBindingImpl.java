/*
 * Binds a layout whose single bound view is a ConfigF5HeavyHolderDetailView. Unlike the other
 * data-binding implementations here, this class passes the view up to HeavyHolderDetailBinding,
 * which stores it as detailView. The constructor clears that view's tag, marks the binding dirty
 * and requests a rebind. executeBindings only resets dirtyFlags, which hasPendingBindings reads.
 * Failures in those three methods are logged through Logger.
 */
package f5.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmetix.f5.bottom.view.heavy.ConfigF5HeavyHolderDetailView;
import com.selmetix.log.log1.Logger;

public class HeavyFunddetailBindingImpl extends  HeavyHolderDetailBinding  {

    /**
     * No includes and no ID table, so mapBindings fills only the one tagged slot.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    /**
     * Nonzero means a rebind is pending. It is read and written under synchronized (this).
     */
    public long dirtyFlags;

    public HeavyFunddetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    public HeavyFunddetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] goes to the superclass constructor, so detailView is already set when the
        // tag is cleared two statements later.
        super(bindingComponent, root, 0
                , (ConfigF5HeavyHolderDetailView) bindings[0]
        );
        // -1L marks everything dirty until invalidateAll sets 0x1L at the end of the constructor.
        this.dirtyFlags = -1L;
        this.detailView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized (this) {
                dirtyFlags = 0x1L;
            }
            // Schedules executeBindings, which returns dirtyFlags to 0.
            requestRebind();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ConfigF5ViewHeavyFunddetailBindingImpl", throwable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        try {
            synchronized (this) {
                // Any nonzero flag counts as pending. If an exception is logged, the answer is
                // false.
                if (dirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ConfigF5ViewHeavyFunddetailBindingImpl", throwable);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        try {
            synchronized (this) {
                // Nothing to execute.
                dirtyFlags = 0x0L;
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ConfigF5ViewHeavyFunddetailBindingImpl", throwable);
        }
    }

}
