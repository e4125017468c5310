package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.filterview.view.CommonFilterView;
import ui.wui.report.config.ConfigReportView;

/**
 * View binding of layout/import_holders_trade.xml (major holders' trades: date and unit filters over a chart and a report): its root and the views dateFilter, typeFilter, chartView, reportView.
 */
public final class ImportHoldersTradeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonFilterView dateFilter;

    @NonNull
    public final CommonFilterView typeFilter;

    @NonNull
    public final LinearLayout chartView;

    @NonNull
    public final ConfigReportView reportView;

    private ImportHoldersTradeBinding(@NonNull FrameLayout rootView, @NonNull CommonFilterView dateFilter, @NonNull CommonFilterView typeFilter, @NonNull LinearLayout chartView, @NonNull ConfigReportView reportView) {
        this.rootView = rootView;
        this.dateFilter = dateFilter;
        this.typeFilter = typeFilter;
        this.chartView = chartView;
        this.reportView = reportView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImportHoldersTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImportHoldersTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.import_holders_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImportHoldersTradeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.dateFilter;
            CommonFilterView dateFilter = ViewBindings.findChildViewById(rootView, id);
            if (dateFilter == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.typeFilter;
            CommonFilterView typeFilter = ViewBindings.findChildViewById(rootView, id);
            if (typeFilter == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.chartView;
            LinearLayout chartView = ViewBindings.findChildViewById(rootView, id);
            if (chartView == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.reportView;
            ConfigReportView reportView = ViewBindings.findChildViewById(rootView, id);
            if (reportView == null) {
                break missingId;
            }
            return new ImportHoldersTradeBinding((FrameLayout) rootView, dateFilter, typeFilter, chartView, reportView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
