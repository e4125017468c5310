package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/tab_item.xml (a tab of the file picker's source strip).
 */
public final class TabItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tabNameTv;
    @NonNull
    public final View indicatorView;

    private TabItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tabNameTv, @NonNull View indicatorView) {
        this.rootView = rootView;
        this.tabNameTv = tabNameTv;
        this.indicatorView = indicatorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabItemBinding bind(@NonNull View rootView) {
        TextView tabNameTv = ViewBindings.findChildViewById(rootView, R.id.tabNameTv);
        if (tabNameTv == null) {
            throw new NullPointerException("Missing required view with ID: tabNameTv");
        }
        View indicatorView = ViewBindings.findChildViewById(rootView, R.id.indicatorView);
        if (indicatorView == null) {
            throw new NullPointerException("Missing required view with ID: indicatorView");
        }
        return new TabItemBinding((LinearLayout) rootView, tabNameTv, indicatorView);
    }
}
