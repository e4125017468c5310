package wind.android.org.org.business.configurable.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.base.BaseFragment;
import com.selmetix.base.cache.F5Session;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;
import com.selmetix.log.log1.Logger;
import com.selmetix.view.alert.WAlertView;

import java.util.List;

import ralrator.RalraTorManager;
import ui.recycleview.table.TableView;
import ui.wui.weight.viewflipper.alert.AlertManager;
import wind.android.baseselfstock.R;
import wind.android.baseselfstock.baseui.quotation.adapter.QuotationTableAdapter;
import wind.android.baseselfstock.baseui.quotation.model.QuotationDataItem;
import wind.android.baseselfstock.baseui.quotation.viewmodel.QuotationViewModel;

/**
 * Base of the watch-list (self-stock) quotation pages: the securities of the current watch-list
 * group in a table (QuotationTableAdapter) whose columns and rows the page's view model gives, with
 * the page's alert above it. A title tap sorts the rows by that column; a row tap opens the
 * security's quote page (with the group's other securities to page through). While the group is
 * empty the page offers to add securities by searching or from the popular ones. The subclass
 * gives the layout (with alert_view, quotation_table, quotation_empty, quotation_search and
 * quotation_popularity), the view model and the alert's place.
 */
public abstract class BaseQuotationFragment extends BaseFragment {
    /**
     * Set by the main screen just before it shows the watch-list tab because the user tapped the
     * tab, so the page can tell a tab tap from other ways of reaching it.
     */
    public static boolean fromTabClick;

    public final AlertManager alertManager = new AlertManager();
    public QuotationTableAdapter tableAdapter;
    public QuotationViewModel viewModel;
    public TableView tableView;
    public View emptyView;

    public abstract int getLayoutId();

    /** Asks for the alert of the page's place (alertManager.request). */
    public abstract void requestAlert();

    @Nullable
    public abstract QuotationViewModel createViewModel();

    public abstract void onSearchClick();

    public abstract void onPopularityClick();

    /** Whether the table offers its column rotate button. */
    public boolean isFeatureEnabled() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideNavigationBar(true);
        setContentView(getLayoutId());
        alertManager.bindAlertView((WAlertView) view.findViewById(R.id.alert_view));
        tableView = view.findViewById(R.id.quotation_table);
        emptyView = view.findViewById(R.id.quotation_empty);
        view.findViewById(R.id.quotation_search).setOnClickListener(v -> onSearchClick());
        view.findViewById(R.id.quotation_popularity).setOnClickListener(v -> onPopularityClick());
        initAdapter();
        viewModel = createViewModel();
        if (viewModel == null) {
            return;
        }
        viewModel.getTitles().observe(getViewLifecycleOwner(), titles -> tableAdapter.setTitleDataList(titles));
        viewModel.getRows().observe(getViewLifecycleOwner(), rows -> {
            tableAdapter.setDataList(rows);
            emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        });
        RalraTorManager.getInstance().getChildListLiveData().observe(getViewLifecycleOwner(), state -> {
            if (state != null && state.getData() != null && isResumed()) {
                viewModel.load(state.getData());
            }
        });
    }

    /** Makes the table's adapter: title taps sort, row taps open the security. */
    public void initAdapter() {
        tableAdapter = new QuotationTableAdapter(getContext());
        tableAdapter.setRotateEnabled(isFeatureEnabled());
        tableAdapter.setOnCellClickListener((row, column) -> {
            if (row < 0) {
                int sort = tableAdapter.toggleSort(column);
                if (sort >= 0 && viewModel != null) {
                    viewModel.sort(column, sort);
                }
            } else {
                openQuote(row);
            }
        });
        tableView.setAdapter(tableAdapter);
    }

    private void openQuote(int row) {
        try {
            List<QuotationDataItem> items = tableAdapter.getDataItems();
            String[] codes = new String[items.size()];
            for (int i = 0; i < codes.length; i++) {
                codes[i] = items.get(i).windCode;
            }
            F5Session.getInstance().setWindCodes(codes);
            Intent intent = new Intent(getContext(), WindInfoSpeedDetailActivity.class);
            intent.putExtra("position", row);
            startActivity(intent);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(BaseQuotationFragment.class.getName(), e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestAlert();
        if (viewModel != null) {
            viewModel.load(RalraTorManager.getInstance().getSelfChild());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.stop();
        }
    }
}
