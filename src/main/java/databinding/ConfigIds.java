package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/overseas_bond_quotation_activity.xml: its root and the views bottomBar, selectedCount, expandIcon, confirmButton, selectedPanel, selectedList.
 */
public final class ConfigIds implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView selectedCount;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final LinearLayout selectedPanel;

    @NonNull
    public final RecyclerView selectedList;

    private ConfigIds(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar, @NonNull TextView selectedCount, @NonNull ImageView expandIcon, @NonNull TextView confirmButton, @NonNull LinearLayout selectedPanel, @NonNull RecyclerView selectedList) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.selectedCount = selectedCount;
        this.expandIcon = expandIcon;
        this.confirmButton = confirmButton;
        this.selectedPanel = selectedPanel;
        this.selectedList = selectedList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigIds inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigIds inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.overseas_bond_quotation_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigIds bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.selected_count;
            TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
            if (selectedCount == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.expand_icon;
            ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandIcon == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.selected_panel;
            LinearLayout selectedPanel = ViewBindings.findChildViewById(rootView, id);
            if (selectedPanel == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.selected_list;
            RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
            if (selectedList == null) {
                break missingId;
            }
            return new ConfigIds((ConstraintLayout) rootView, bottomBar, selectedCount, expandIcon, confirmButton, selectedPanel, selectedList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
