/*
 * Binds a layout whose only bound view is an F5CapitalBlockTradeView and has no variables or
 * observed fields, so a binding cycle only changes dirtyFlags. The constructor takes the view from
 * the mapped array, clears its tag and calls invalidateAll, which sets a flag and asks for a
 * rebind. executeBindings later clears that flag, and hasPendingBindings reports whether it is
 * still set. invalidateAll, hasPendingBindings and executeBindings each log any Throwable through
 * Logger instead of passing it on.
 */
package f5.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmetix.f5.bottom.view.capital.F5CapitalBlockTradeView;
import com.selmetix.log.log1.Logger;

public class CapitalBlockTradeBindingImpl extends CapitalBlockTradeBinding {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no ID table and fills only
     * the single tagged slot asked for below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final F5CapitalBlockTradeView blockTradeView;

    /**
     * Nonzero while a rebind is pending, and read and written inside synchronized (this). After
     * construction the only value ever set is 0x1L, and executeBindings sets 0.
     */
    public long dirtyFlags;

    public CapitalBlockTradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of one slot, and the three-argument constructor reads it
        // at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    public CapitalBlockTradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange having nothing to observe.
        super(bindingComponent, root, 0
        );
        // -1L marks every bit dirty until invalidateAll, a few lines down, replaces it with 0x1L.
        this.dirtyFlags = -1L;
        this.blockTradeView = (F5CapitalBlockTradeView) bindings[0];
        // Clears the tag that mapBindings used to locate the view, then setRootTag links the root
        // view to this binding.
        this.blockTradeView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized (this) {
                dirtyFlags = 0x1L;
            }
            requestRebind();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareCapitalBlockTradeBindingImpl", throwable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        try {
            synchronized (this) {
                // Any nonzero value counts as pending. If the check throws, the failure is logged
                // and the method answers false.
                if (dirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareCapitalBlockTradeBindingImpl", throwable);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareCapitalBlockTradeBindingImpl", throwable);
        }
    }

}
