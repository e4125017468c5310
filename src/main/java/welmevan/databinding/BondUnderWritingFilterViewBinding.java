package welmevan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one underwriting filter list (bond_under_writing_filter_view, a merge layout that its
 * view inflates into itself): the list's title and its grid of entries.
 */
public final class BondUnderWritingFilterViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    private BondUnderWritingFilterViewBinding(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BondUnderWritingFilterViewBinding bind(@NonNull View rootView) {
        TextView titleText = rootView.findViewById(res.ViewIds.title_text);
        RecyclerView recyclerView = rootView.findViewById(res.ViewIds.recycler_view);
        if (titleText == null || recyclerView == null) {
            throw new NullPointerException("Missing required view in bond_under_writing_filter_view");
        }
        return new BondUnderWritingFilterViewBinding(rootView, titleText, recyclerView);
    }
}
