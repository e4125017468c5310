package fund;

import com.selmetix.f5.base.live.BaseViewModel;

/**
 * The view model of the F5 page of a fund: the fund page's request and result models pass through
 * it.
 */
public class FundModel2 extends BaseViewModel {
}
