/*
 * Binds a layout whose single bound view is an F5InfoCashDividendsView, with no variables and no
 * observed fields. The constructor maps the view, clears its tag, marks everything dirty and
 * requests a rebind. executeBindings has no expressions to run, so it only resets dirtyFlags, the
 * value hasPendingBindings checks. Exceptions in these methods are logged through Logger and not
 * passed on.
 */
package f5.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmetix.f5.bottom.view.info.F5InfoCashDividendsView;
import com.selmetix.log.log1.Logger;

public class InfoCashDividendsBindingImpl extends  InfoCashDividendsBinding  {

    /**
     * Both null, so mapBindings has no includes or ID table and fills only the single tagged slot.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final F5InfoCashDividendsView cashDividendsView;

    /**
     * Pending-rebind marker, guarded by synchronized (this). It is -1L at construction, 0x1L after
     * invalidateAll, and 0 after executeBindings.
     */
    public long dirtyFlags;

    public InfoCashDividendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array, with the cash-dividends view expected at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    public InfoCashDividendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are registered, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
        );
        this.dirtyFlags = -1L;
        this.cashDividendsView = (F5InfoCashDividendsView) bindings[0];
        // Clears the tag that mapBindings used to locate the view, then setRootTag links the root
        // back to this binding.
        this.cashDividendsView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized (this) {
                dirtyFlags = 0x1L;
            }
            // requestRebind leads to executeBindings, which clears the flag set just above.
            requestRebind();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareInfoCashDividendsBindingImpl", throwable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        try {
            synchronized (this) {
                // True for any nonzero flag. A logged exception gives false.
                if (dirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareInfoCashDividendsBindingImpl", throwable);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and the value is ignored.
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
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareInfoCashDividendsBindingImpl", throwable);
        }
    }

}
