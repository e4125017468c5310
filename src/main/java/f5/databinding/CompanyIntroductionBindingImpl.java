/*
 * Binds a layout whose single bound view is an F5InfoCompanyIntroductionView, with no variables
 * and no observed fields. Construction maps the view, clears its tag, marks the binding dirty and
 * requests a rebind. The only work executeBindings does is reset dirtyFlags, which is the state
 * that hasPendingBindings checks. Failures in these three methods are logged through Logger rather
 * than thrown.
 */
package f5.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmetix.f5.bottom.view.info.F5InfoCompanyIntroductionView;
import com.selmetix.log.log1.Logger;

public class CompanyIntroductionBindingImpl extends CompanyIntroBindingBase {

    /**
     * Both null: the layout has no includes and no ID table, so mapBindings fills only the one
     * tagged slot.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final F5InfoCompanyIntroductionView companyIntroductionView;

    /**
     * Pending-rebind marker, accessed under synchronized (this). It holds -1L, 0x1L or 0 depending
     * on the stage of the cycle.
     */
    public long dirtyFlags;

    public CompanyIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 sizes the array so that index 0 holds the introduction view read by the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    public CompanyIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange is never given anything to handle.
        super(bindingComponent, root, 0
        );
        // Starts fully dirty; the invalidateAll call at the end of the constructor narrows this to
        // 0x1L.
        this.dirtyFlags = -1L;
        this.companyIntroductionView = (F5InfoCompanyIntroductionView) bindings[0];
        // Clears the tag that mapBindings used to locate the view before setRootTag ties the root
        // to this binding.
        this.companyIntroductionView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized (this) {
                dirtyFlags = 0x1L;
            }
            // requestRebind schedules executeBindings, which sets the flag back to 0.
            requestRebind();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareInfoCompanyIntroductionBindingImpl", throwable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        try {
            synchronized (this) {
                // Answers true for any nonzero flag. If an exception is logged, the result is
                // false.
                if (dirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareInfoCompanyIntroductionBindingImpl", throwable);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, and the value is discarded.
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
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareInfoCompanyIntroductionBindingImpl", throwable);
        }
    }

}
