package wind.android.f5.view.bottom.adapter;

import com.selmetix.f5.bottom.datamodel.FundManagerInfo;

import java.util.ArrayList;
import java.util.List;

import wind.android.f5.view.base.CFundCommonView;

/**
 * The rows under the tabs of a listed fund's page (profile, managers, company, news); the managers
 * tab lists the fund's current managers that the page asked for, with the date each took the fund.
 */
public class FundOtherDetailAdapter extends FundBaseDetailAdapter {
    public FundOtherDetailAdapter(int type, CFundCommonView view, String windCode) {
        super(type, view, windCode);
    }

    @Override
    public void requestData() {
        if (tabIndex != 1) {
            super.requestData();
            return;
        }
        List<String> values = new ArrayList<>();
        for (FundManagerInfo manager : CFundCommonView.getFundManagers(view)) {
            values.add(manager.getName() + "  " + manager.getJobYear());
        }
        setRows(values);
    }
}
