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
 * View binding of layout/bond_important_news_item.xml: a news row's title, time and share bar.
 */
public final class BondImportantNewsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final InfoShareBarBinding shareBar;

    private BondImportantNewsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
            @NonNull TextView timeView, @NonNull InfoShareBarBinding shareBar) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.timeView = timeView;
        this.shareBar = shareBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BondImportantNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.bond_important_news_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BondImportantNewsItemBinding bind(@NonNull View rootView) {
        TextView titleView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.titleView);
        TextView timeView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.timeView);
        View shareBar = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.shareBar);
        if (titleView == null || timeView == null || shareBar == null) {
            throw new NullPointerException("Missing required view in bond_important_news_item");
        }
        return new BondImportantNewsItemBinding((LinearLayout) rootView, titleView, timeView,
                InfoShareBarBinding.bind(shareBar));
    }
}
