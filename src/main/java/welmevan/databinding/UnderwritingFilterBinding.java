package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welmevan.bridge.LayoutIds;

/**
 * Binds the bond underwriting filter screen (bond_underwriting_filter): a scrolling root holding
 * the column (filterContainer) that the filter lists are put in.
 */
public final class UnderwritingFilterBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout filterContainer;

    private UnderwritingFilterBinding(@NonNull ScrollView rootView, @NonNull LinearLayout filterContainer) {
        this.rootView = rootView;
        this.filterContainer = filterContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static UnderwritingFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnderwritingFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.bond_underwriting_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnderwritingFilterBinding bind(@NonNull View rootView) {
        LinearLayout filterContainer = rootView.findViewById(res.ViewIds.filter_container);
        if (filterContainer == null) {
            throw new NullPointerException("Missing required view with ID: filter_container");
        }
        return new UnderwritingFilterBinding((ScrollView) rootView, filterContainer);
    }
}
