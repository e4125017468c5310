/*
 * Data binding for a layout whose only bound view is its root, an F5RadarInstResearchIndexView.
 * The public constructor collects the root through mapBindings and hands the result to the second
 * constructor, which clears the root's tag, registers this binding on the root and marks it dirty.
 * Dirty state lives in mDirtyFlags, read and written under the object's monitor: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports whether it is non-zero, and
 * executeBindings only clears it, since there are no variables or observed fields to apply.
 */
package f5.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmetix.log.log1.Logger;

public class RadarInstResearchIndexBindingImpl extends MiddlewareResourceIds {

    /**
     * Both are null, so mapBindings collects no included layouts and no extra id-mapped views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final com.selmetix.f5.bottom.view.radar.F5RadarInstResearchIndexView mboundView0;

    public RadarInstResearchIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 asks mapBindings for a one-slot array, which holds the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public RadarInstResearchIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        // bindings[0] is the root; the cast needs it to be this view class.
        this.mboundView0 = (com.selmetix.f5.bottom.view.radar.F5RadarInstResearchIndexView) bindings[0];
        // Clears the tag on the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, replacing the all-ones initial flags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
      try{
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
        } catch (Throwable e3) {
             Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ConfigF5RadarInstResearchIndexBindingImpl",e3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
      try{
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
        } catch (Throwable e3) {
             Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ConfigF5RadarInstResearchIndexBindingImpl",e3);
             return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and reports it as set without storing the value, since nothing
        // here reads variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
      try{ 
        synchronized(this) {
            // Only resets the dirty flags; no view properties are written.
            mDirtyFlags = 0;
        }
        } catch (Throwable e3) {
             Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ConfigF5RadarInstResearchIndexBindingImpl",e3);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
