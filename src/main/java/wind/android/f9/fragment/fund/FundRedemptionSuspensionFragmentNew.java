package wind.android.f9.fragment.fund;

import res.R;

/**
 * Title: 暂停赎回, the third tab of the fund's purchase information (FundBuyInformationFragment): the
 * fund's redemption suspensions as the report FactSheet2.Fund.RedemptionSuspension21 answers them,
 * one row each: notice date, days suspended, resumption date, reason.
 */
public class FundRedemptionSuspensionFragmentNew extends FundPurchaseSuspensionFragmentNew {

  @Override
  protected String reportName() {
    return "FactSheet2.Fund.RedemptionSuspension21";
  }

  @Override
  protected int layoutId() {
    return R.layout.fragment_fund_redemption_suspension;
  }

  @Override
  protected int listId() {
    return R.id.redemption_suspension_list_view;
  }

  @Override
  protected int rowLayoutId() {
    return R.layout.item_fund_redemption_suspension;
  }

  @Override
  protected int[] cellIds() {
    return new int[]{R.id.suspension_of_redemption_notice_day, R.id.suspension_of_redemption_days,
        R.id.suspension_resuming, R.id.reasons_for_suspension_of_redemption};
  }
}
