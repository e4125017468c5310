package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/header_item.xml (a section title of the file list; the root is the title).
 */
public final class HeaderItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView headerTv;
    /** The title under the names the album and message file pickers bind it by. */
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView titleText;

    private HeaderItemBinding(@NonNull TextView rootView, @NonNull TextView headerTv) {
        this.rootView = rootView;
        this.headerTv = headerTv;
        this.titleTv = headerTv;
        this.titleText = headerTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderItemBinding bind(@NonNull View rootView) {
        return new HeaderItemBinding((TextView) rootView, (TextView) rootView);
    }
}
