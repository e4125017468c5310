package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

/**
 * The views of one row of the money-flow column editor (layout column_edit_item): the column's
 * name and its drag handle.
 */
public final class BottomOperateAdapter implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView dragHandle;

    private BottomOperateAdapter(@NonNull LinearLayout rootView, @NonNull TextView nameText,
            @NonNull ImageView dragHandle) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.dragHandle = dragHandle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The views are set directly, so no binding is ever pending. */
    public void executePendingBindings() {
    }

    @NonNull
    public static BottomOperateAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes2.column_edit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomOperateAdapter bind(@NonNull View rootView) {
        TextView nameText = ViewBindings.findChildViewById(rootView, ViewIds.name_text);
        ImageView dragHandle = ViewBindings.findChildViewById(rootView, ViewIds.drag_handle);
        if (nameText == null || dragHandle == null) {
            throw new NullPointerException("Missing required view in column_edit_item");
        }
        return new BottomOperateAdapter((LinearLayout) rootView, nameText, dragHandle);
    }
}
