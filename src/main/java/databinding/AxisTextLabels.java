package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutRes2;
import ui.UIFixedScrollListView;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/activity_committee.xml (CommitteeActivity): the filter bar (date range,
 * issue kind, board) over the committee's table.
 */
public final class AxisTextLabels implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View dateRangeLayout;
    @NonNull
    public final TextView dateRangeText;
    @NonNull
    public final View stageFilterLayout;
    @NonNull
    public final TextView stageFilterText;
    @NonNull
    public final View boardFilterLayout;
    @NonNull
    public final TextView boardFilterText;
    @NonNull
    public final UIFixedScrollListView listView;

    private AxisTextLabels(@NonNull View rootView) {
        this.rootView = rootView;
        this.dateRangeLayout = rootView.findViewById(R.id.date_range_layout);
        this.dateRangeText = rootView.findViewById(R.id.date_range_text);
        this.stageFilterLayout = rootView.findViewById(R.id.stage_filter_layout);
        this.stageFilterText = rootView.findViewById(R.id.stage_filter_text);
        this.boardFilterLayout = rootView.findViewById(R.id.board_filter_layout);
        this.boardFilterText = rootView.findViewById(R.id.board_filter_text);
        this.listView = rootView.findViewById(R.id.committee_list_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AxisTextLabels inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AxisTextLabels inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes2.activity_committee, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new AxisTextLabels(root);
    }
}
