package welmevan.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/** Binds the older BBQ list's header: its row of sortable titles and the quick-sort bar for narrow screens. */
public final class BBQHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final View quickSortBar;

    private BBQHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleLayout, @NonNull View quickSortBar) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.quickSortBar = quickSortBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view the header lacks. */
    @NonNull
    public static BBQHeaderBinding bind(@NonNull View rootView) {
        LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_layout);
        if (titleLayout == null) {
            throw new NullPointerException("Missing required view with ID: title_layout");
        }
        View quickSortBar = ViewBindings.findChildViewById(rootView, R.id.quick_sort_bar);
        if (quickSortBar == null) {
            throw new NullPointerException("Missing required view with ID: quick_sort_bar");
        }
        return new BBQHeaderBinding((LinearLayout) rootView, titleLayout, quickSortBar);
    }
}
