package toolbar;

import windinfo.android.bussiness.f5.model.FundBuyInfoModel;

/**
 * Loads a fund's buy information for the fund toolbar's buy entry. The first commit names no
 * request or server for it, so none is sent: the callback hears that none came (null), and the
 * toolbar hides the entry, as it does after a failed request.
 */
public class ToolBarDataLoader {
    public interface Callback {
        void onResult(FundBuyInfoModel model);
    }

    public void load(String windCode, Callback callback) {
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
