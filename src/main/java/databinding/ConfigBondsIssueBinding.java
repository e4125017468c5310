package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.wui.recyclerview.WindRefreshRecyclerView;

/**
 * View binding of layout/config_bonds_issue.xml (an issuer's bonds in a list that refreshes when pulled): its root and the views reportView.
 */
public final class ConfigBondsIssueBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WindRefreshRecyclerView reportView;

    private ConfigBondsIssueBinding(@NonNull LinearLayout rootView, @NonNull WindRefreshRecyclerView reportView) {
        this.rootView = rootView;
        this.reportView = reportView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigBondsIssueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigBondsIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.config_bonds_issue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigBondsIssueBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.reportView;
            WindRefreshRecyclerView reportView = ViewBindings.findChildViewById(rootView, id);
            if (reportView == null) {
                break missingId;
            }
            return new ConfigBondsIssueBinding((LinearLayout) rootView, reportView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
