/*
 * Wraps a layout whose CoordinatorLayout root holds a WindRefreshRecyclerView, giving typed access
 * to both. Both inflate methods lead into bind, which casts the root, looks up the refresh view by
 * id and builds the holder. A missing refresh view becomes a NullPointerException naming its
 * resource. Every method passes any throwable to the shared logger under this class's tag and
 * rethrows it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;

import app.ids.LayoutRes2;
import app.ids.ViewIds;
import ui.wui.recyclerview.WindRefreshRecyclerView;

public final class AliceFileOtherFragmentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The same object as rootView: bind passes the root for both parameters, so when built through
     * bind the two fields refer to one view.
     */
    @NonNull
    public final CoordinatorLayout layout;

    @NonNull
    public final WindRefreshRecyclerView refreshView;

    public AliceFileOtherFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout layout, @NonNull WindRefreshRecyclerView refreshView) {
        this.rootView = rootView;
        this.layout = layout;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        try {
            return rootView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.AliceFileOtherFragmentBinding", e);
            // Rethrowing the caught Throwable needs no throws clause because the try body can only
            // throw unchecked exceptions.
            throw e;
        }
    }

    @NonNull
    public static AliceFileOtherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        try {
            // A null parent means the inflated root gets no layout params from a parent and stays
            // detached.
            return inflate(inflater, null, false);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.AliceFileOtherFragmentBinding", e);
            throw e;
        }
    }

    @NonNull
    public static AliceFileOtherFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // Inflating with attachToRoot false makes inflate return the layout's own root rather
            // than the parent, which is what bind needs. Attaching is then done separately.
            View root = inflater.inflate(LayoutRes2.alice_file_other_fragment, parent, false);
            // With attachToParent true the parent must be non-null, or addView throws, is logged
            // and rethrown.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.AliceFileOtherFragmentBinding", e);
            throw e;
        }
    }

    @NonNull
    public static AliceFileOtherFragmentBinding bind(@NonNull View rootView) {
        try {
            int id;
            missingId: {
                // The root itself serves as layout and is not searched for, so this step never
                // breaks. A root that is not a CoordinatorLayout throws here, is logged and rethrown.
                CoordinatorLayout layout = (CoordinatorLayout) rootView;

                id = ViewIds.refreshView;
                WindRefreshRecyclerView refreshView = (WindRefreshRecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (refreshView == null) {
                    break missingId;
                }

                return new AliceFileOtherFragmentBinding((CoordinatorLayout) rootView, layout, refreshView);
            }
            // Here id still holds the refresh view's id, since that is the only lookup that can
            // break out.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.AliceFileOtherFragmentBinding", e);
            throw e;
        }
    }
}
