package wind.android.f9.fragment.fund;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import res.R;

import wind.android.f9.fragment.F5BaseFragment;

/**
 * Title: 暂停申购, the second tab of the fund's purchase information (FundBuyInformationFragment): the
 * fund's purchase suspensions, newest first as the report FactSheet2.Fund.PurchaseSuspension21
 * answers them, one row each: notice date, days suspended, resumption notice date, largest purchase
 * a day while suspended, reason.
 */
public class FundPurchaseSuspensionFragmentNew extends F5BaseFragment {

  public ListView listView;

  protected String reportName() {
    return "FactSheet2.Fund.PurchaseSuspension21";
  }

  protected int layoutId() {
    return R.layout.fragment_fund_purchase_suspension;
  }

  protected int listId() {
    return R.id.purchase_suspension_listview;
  }

  protected int rowLayoutId() {
    return R.layout.item_fund_purchase_suspension;
  }

  /** The row's cells, in the report's column order. */
  protected int[] cellIds() {
    return new int[]{R.id.reporting_date_of_purchase_suspension, R.id.days_for_purchase_suspension,
        R.id.reporting_date_of_purchase_resumption, R.id.max_purchase_per_day, R.id.reason_for_suspension};
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    hideNavigationBar(true);
    setContentView(layoutId());
    listView = getView().findViewById(listId());
    listView.setEmptyView(getView().findViewById(R.id.emptyView));
    requestReport(reportName(), this::showRows);
  }

  /** One list item a row; an empty cell shows "--". */
  private void showRows(List<List<String>> rows) {
    if (getView() == null) {
      return;
    }
    int[] cells = cellIds();
    String[] keys = new String[cells.length];
    for (int i = 0; i < cells.length; i++) {
      keys[i] = String.valueOf(i);
    }
    List<Map<String, String>> items = new ArrayList<>();
    if (rows != null) {
      for (List<String> row : rows) {
        Map<String, String> item = new HashMap<>();
        for (int i = 0; i < cells.length; i++) {
          String value = row != null && i < row.size() ? row.get(i) : null;
          item.put(keys[i], value == null || value.isEmpty() ? "--" : value);
        }
        items.add(item);
      }
    }
    listView.setAdapter(new SimpleAdapter(getContext(), items, rowLayoutId(), keys, cells));
  }
}
