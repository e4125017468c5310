package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/activity_wm_search.xml.
 */
public final class ActivityWmSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final TextView commonlyUsedText;

    @NonNull
    public final TextView friendText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityWmSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEt, @NonNull TextView commonlyUsedText, @NonNull TextView friendText, @NonNull TextView actionText, @NonNull TextView emptyText, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchEt = searchEt;
        this.commonlyUsedText = commonlyUsedText;
        this.friendText = friendText;
        this.actionText = actionText;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWmSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWmSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.activity_wm_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWmSearchBinding bind(@NonNull View rootView) {
        EditText searchEt = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.searchEt);
        if (searchEt == null) {
            throw new NullPointerException("Missing required view with ID: searchEt");
        }
        TextView commonlyUsedText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.commonlyUsedText);
        if (commonlyUsedText == null) {
            throw new NullPointerException("Missing required view with ID: commonlyUsedText");
        }
        TextView friendText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.friendText);
        if (friendText == null) {
            throw new NullPointerException("Missing required view with ID: friendText");
        }
        TextView actionText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.actionText);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: actionText");
        }
        TextView emptyText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.emptyText);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: emptyText");
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        return new ActivityWmSearchBinding((LinearLayout) rootView, searchEt, commonlyUsedText, friendText, actionText, emptyText, recyclerView);
    }
}
