/*
 * Binds the middleware_f5_info_fragment layout: a LinearLayout root with a single RecyclerView
 * child. inflate creates the tree, adds it to a parent on request and passes the root to bind.
 * bind finds the RecyclerView by ID and stores it with the root. Any throwable is logged through
 * the shared Logger and turns into a null return.
 */
package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;

/**
 * View binding for the middleware_f5_info_fragment layout.
 */
public final class MiddlewareF5InfoFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Both views come from bind, where the root is cast and the RecyclerView is looked up by ID.
     */
    public MiddlewareF5InfoFragmentBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView) {
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the root as a LinearLayout; getRoot delegates here.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        try {
            return rootLayout;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareF5InfoFragmentBinding", throwable);
            return null;
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        try {
            return getRootLayout();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareF5InfoFragmentBinding", throwable);
            return null;
        }
    }

    @NonNull
    public static MiddlewareF5InfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        try {
            // The parent supplies only layout params; the explicit addView runs just when
            // attachToParent is true and then needs a non-null parent.
            View root = inflater.inflate(res.LayoutIds.middleware_f5_info_fragment, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareF5InfoFragmentBinding", throwable);
            return null;
        }
    }

    @NonNull
    public static MiddlewareF5InfoFragmentBinding bind(@NonNull View rootView) {
        try {
            int id;
            missingId: {
                // A missing recyclerView ID leaves id pointing at it, so the message below names
                // that resource.
                id = res.IdRes2.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) {
                    break missingId;
                }
                // The root must be a LinearLayout; another type throws ClassCastException, which
                // is caught and gives null.
                return new MiddlewareF5InfoFragmentBinding((LinearLayout) rootView, recyclerView);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.MiddlewareF5InfoFragmentBinding", throwable);
            return null;
        }
    }
}
