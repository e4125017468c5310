package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ui.filterview.view.CommonFilterView;
import ui.wui.report.config.ConfigReportView;

/**
 * View binding of layout/stock_ten_year_size_change_details.xml: the stock market ten-year change page: its two filters over the report.
 */
public final class StockTenYearSizeChangeDetailsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CommonFilterView switchCharts;

    @NonNull
    public final CommonFilterView switchTables;

    @NonNull
    public final ConfigReportView recyclerView;

    private StockTenYearSizeChangeDetailsBinding(@NonNull ScrollView rootView, @NonNull CommonFilterView switchCharts, @NonNull CommonFilterView switchTables, @NonNull ConfigReportView recyclerView) {
        this.rootView = rootView;
        this.switchCharts = switchCharts;
        this.switchTables = switchTables;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static StockTenYearSizeChangeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockTenYearSizeChangeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.stock_ten_year_size_change_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockTenYearSizeChangeDetailsBinding bind(@NonNull View rootView) {
        CommonFilterView switchCharts = rootView.findViewById(windinfo.android.brimelin.R.id.switchCharts);
        if (switchCharts == null) {
            throw new NullPointerException("Missing required view with ID: switchCharts");
        }
        CommonFilterView switchTables = rootView.findViewById(windinfo.android.brimelin.R.id.switchTables);
        if (switchTables == null) {
            throw new NullPointerException("Missing required view with ID: switchTables");
        }
        ConfigReportView recyclerView = rootView.findViewById(windinfo.android.brimelin.R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        return new StockTenYearSizeChangeDetailsBinding((ScrollView) rootView, switchCharts, switchTables, recyclerView);
    }
}
