package wind.android.f9.fragment.fund;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import res.R;

import wind.android.f9.fragment.F5BaseFragment;

/**
 * Title: 基金费率, the first tab of the fund's purchase information (FundBuyInformationFragment): the
 * fund's subscription, purchase and redemption fees, each a list of "condition  rate" lines.
 * The report FactSheet2.Fund.FundFeeRate21 answers one row a fee line: the fee's kind (1
 * subscription, 2 purchase, 3 redemption), its condition (an amount or holding period) and its rate.
 */
public class FundRateFragmentNew extends F5BaseFragment {

  public static final String REPORT = "FactSheet2.Fund.FundFeeRate21";

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    hideNavigationBar(true);
    setContentView(R.layout.fragment_fund_rate_new);
    requestReport(REPORT, this::showFees);
  }

  /** Fills each kind's list with its lines; a kind without lines shows "--". */
  private void showFees(List<List<String>> rows) {
    if (getView() == null) {
      return;
    }
    int[] views = {R.id.fund_subscription_fee_view, R.id.fund_purcahse_fee_view, R.id.fund_redemption_fee_view};
    for (int i = 0; i < views.length; i++) {
      LinearLayout list = getView().findViewById(views[i]);
      list.removeAllViews();
      String kind = String.valueOf(i + 1);
      if (rows != null) {
        for (List<String> row : rows) {
          if (row != null && row.size() > 2 && kind.equals(row.get(0))) {
            addLine(list, row.get(1) + "  " + row.get(2));
          }
        }
      }
      if (list.getChildCount() == 0) {
        addLine(list, "--");
      }
    }
  }

  private void addLine(LinearLayout list, String text) {
    TextView line = new TextView(list.getContext());
    line.setText(text);
    line.setPadding(0, 8, 0, 8);
    list.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }
}
