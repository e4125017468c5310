package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/activity_wm_group_file.xml (the group files page): the refreshing list, its empty text and the manage bar.
 */
public final class ActivityWmGroupFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ClassicsHeader refreshHeader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final TextView moreButton;
    @NonNull
    public final TextView deleteButton;

    private ActivityWmGroupFileBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ClassicsHeader refreshHeader, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView, @NonNull LinearLayout bottomBar, @NonNull TextView moreButton, @NonNull TextView deleteButton) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.refreshHeader = refreshHeader;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.bottomBar = bottomBar;
        this.moreButton = moreButton;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWmGroupFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWmGroupFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wm_group_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWmGroupFileBinding bind(@NonNull View rootView) {
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: refreshLayout");
        }
        ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, R.id.refreshHeader);
        if (refreshHeader == null) {
            throw new NullPointerException("Missing required view with ID: refreshHeader");
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: emptyView");
        }
        LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBar);
        if (bottomBar == null) {
            throw new NullPointerException("Missing required view with ID: bottomBar");
        }
        TextView moreButton = ViewBindings.findChildViewById(rootView, R.id.moreButton);
        if (moreButton == null) {
            throw new NullPointerException("Missing required view with ID: moreButton");
        }
        TextView deleteButton = ViewBindings.findChildViewById(rootView, R.id.deleteButton);
        if (deleteButton == null) {
            throw new NullPointerException("Missing required view with ID: deleteButton");
        }
        return new ActivityWmGroupFileBinding((LinearLayout) rootView, refreshLayout, refreshHeader, recyclerView, emptyView, bottomBar, moreButton, deleteButton);
    }
}
