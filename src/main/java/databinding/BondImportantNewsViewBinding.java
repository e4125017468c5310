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

/**
 * View binding of layout/bond_important_news_view.xml: the message line and the list of news rows.
 */
public final class BondImportantNewsViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final LinearLayout contentLayout;

    private BondImportantNewsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView messageView,
            @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.messageView = messageView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BondImportantNewsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.bond_important_news_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BondImportantNewsViewBinding bind(@NonNull View rootView) {
        TextView messageView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.messageView);
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.contentLayout);
        if (messageView == null || contentLayout == null) {
            throw new NullPointerException("Missing required view in bond_important_news_view");
        }
        return new BondImportantNewsViewBinding((LinearLayout) rootView, messageView, contentLayout);
    }
}
