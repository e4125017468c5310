/*
 * Data-binding implementation for a layout whose root is an F5InfoValuationAnalysisView and which
 * has no variables and no observed fields. The constructor maps the single root view, clears its
 * tag, tags the root and marks everything dirty. invalidateAll sets bit 0 of mDirtyFlags and
 * requests a rebind, and hasPendingBindings reports true until executeBindings clears the flags.
 * Because executeBindings only resets the flags, a rebind changes no views.
 */
package f5.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmetix.f5.bottom.view.info.F5InfoValuationAnalysisView;
import com.selmetix.log.log1.Logger;

public class MiddlewareInfoValuationAnalysisBindingImpl extends MiddlewareInfoValuationAnalysisBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final F5InfoValuationAnalysisView mboundView0;

    public MiddlewareInfoValuationAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 tells mapBindings there is one view to collect, and it lands at index 0
        // of the array that the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public MiddlewareInfoValuationAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
        );
        // Clearing the root's layout tag prevents it from being taken for an unbound layout when
        // binding runs again.
        this.mboundView0 = (F5InfoValuationAnalysisView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call narrows it to 1
        // before any binding runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // Writes happen under the instance lock so that a concurrent hasPendingBindings or
                // executeBindings sees a consistent value.
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareInfoValuationAnalysisBindingImpl", throwable);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        try {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareInfoValuationAnalysisBindingImpl", throwable);
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable ID and value without storing anything, since no binding expression
        // reads a variable.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Dirty flags; bit 0 marks the whole layout for rebinding.
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        try {
            synchronized(this) {
                // Clearing to 0 under the lock makes hasPendingBindings return false until
                // invalidateAll sets a bit again; no view is updated here.
                mDirtyFlags = 0;
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareInfoValuationAnalysisBindingImpl", throwable);
        }

    }
}
