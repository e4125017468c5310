package wind.android.f5.view.bottom.adapter;

import com.selmetix.f5.bottom.utils.F5FundMessageRequest;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;

import wind.android.f5.view.base.CFundCommonView;

/**
 * The rows under the tabs of an open-end fund's page (profile, holdings, notices, news). The page
 * posts an F5FundMessageRequest when its list reaches the rows of the first tab; the adapter then
 * asks for them.
 */
public class FundDetailAdapter extends FundBaseDetailAdapter {
    public FundDetailAdapter(int type, CFundCommonView view, String windCode) {
        super(type, view, windCode);
        MessageChannel.getDefault().register(this);
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void onFundMessageRequest(F5FundMessageRequest request) {
        if (tabIndex == 0) {
            requestData();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        MessageChannel.getDefault().unregister(this);
    }
}
