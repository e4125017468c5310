package welmevan.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import windinfo.android.brimelin.R;

/**
 * Binds the NCD offer filter page (layout/ncd_options.xml): a ScrollView round the container of
 * the option groups.
 */
public final class NcdOptionsBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final LinearLayout container;

    private NcdOptionsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static NcdOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        ScrollView root = (ScrollView) inflater.inflate(R.layout.ncd_options, null, false);
        return new NcdOptionsBinding(root, root.findViewById(R.id.container));
    }
}
