package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import windinfo.android.brimelin.R;

/**
 * Binds the NCD offer page's date header (layout/ncd_level_one_time.xml): the picked date, the
 * launch and value dates, and the filter button.
 */
public final class NcdLevelOneTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView launchDateView;

    @NonNull
    public final TextView rateDateView;

    @NonNull
    public final TextView optionsView;

    private NcdLevelOneTimeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.dateView = rootView.findViewById(R.id.date_view);
        this.launchDateView = rootView.findViewById(R.id.launch_date_view);
        this.rateDateView = rootView.findViewById(R.id.rate_date_view);
        this.optionsView = rootView.findViewById(R.id.options_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NcdLevelOneTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ncd_level_one_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NcdLevelOneTimeBinding((LinearLayout) root);
    }
}
