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
 * View binding of layout/fastest_address_item.xml.
 */
public final class FastestAddressItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView fastestText;

    private FastestAddressItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fastestText) {
        this.rootView = rootView;
        this.fastestText = fastestText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastestAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FastestAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.fastest_address_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FastestAddressItemBinding bind(@NonNull View rootView) {
        TextView fastestText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.fastestText);
        if (fastestText == null) {
            throw new NullPointerException("Missing required view with ID: fastestText");
        }
        return new FastestAddressItemBinding((LinearLayout) rootView, fastestText);
    }
}
