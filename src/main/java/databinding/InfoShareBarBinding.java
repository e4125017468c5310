package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selmetix.info.view.DoShareView;

/**
 * View binding of layout/info_share_bar.xml: a divider and the share button of a news row.
 */
public final class InfoShareBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final DoShareView shareView;

    private InfoShareBarBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull DoShareView shareView) {
        this.rootView = rootView;
        this.divider = divider;
        this.shareView = shareView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoShareBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.info_share_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoShareBarBinding bind(@NonNull View rootView) {
        View divider = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.divider);
        DoShareView shareView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.shareView);
        if (divider == null || shareView == null) {
            throw new NullPointerException("Missing required view in info_share_bar");
        }
        return new InfoShareBarBinding((LinearLayout) rootView, divider, shareView);
    }
}
