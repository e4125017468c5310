package wind.android.f5.view.bottom.adapter;

import java.util.ArrayList;
import java.util.List;

import wind.android.f5.view.base.CFundCommonView;

/**
 * The rows under the tabs of a wealth management product's page (profile, notices): the profile
 * shows the values of the product's net value and basic information reply that the page hands
 * on (setData), empty ones left out.
 */
public class FundLcDetailAdapter extends FundBaseDetailAdapter {
    public FundLcDetailAdapter(int type, CFundCommonView view, String windCode) {
        super(type, view, windCode);
    }

    public void setData(List<?> values) {
        List<String> texts = new ArrayList<>();
        for (Object value : values) {
            if (value != null && !value.toString().isEmpty()) {
                texts.add(value.toString());
            }
        }
        setRows(texts);
    }

    /** The profile's rows come from the page (setData). */
    @Override
    public void requestData() {
        if (tabIndex != 0) {
            super.requestData();
        }
    }
}
