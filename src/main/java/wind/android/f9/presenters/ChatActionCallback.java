package wind.android.f9.presenters;

import com.selmetix.base.BaseFragment;
import com.selmetix.log.log1.Logger;

/**
 * Key-index (book 0) report of DebtFinanceDetailFragment for one report date. Its reply is stored
 * the way FinanceRequests stores the other books (StockFinanceData.reportMainTable, slot 4).
 * The key-index report's request name is not part of this program, so no request can be sent:
 * the fragment is told 6 (request failed), as for any failed report request.
 */
public class ChatActionCallback {
    public final BaseFragment fragment;

    public ChatActionCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static ChatActionCallback create(BaseFragment fragment) {
        return new ChatActionCallback(fragment);
    }

    public void requestReport(String windCode, String reportDate) {
        try {
            Logger.getInstance().writeLog2File("debt key index " + windCode + " " + reportDate
                    + ": no key-index report name, request not sent");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.ChatActionCallback", e);
        }
        FinanceRequests.send(fragment, 6);
    }
}
