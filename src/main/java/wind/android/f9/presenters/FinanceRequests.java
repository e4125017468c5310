package wind.android.f9.presenters;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.List;

import skydata.SkyResult;
import com.selmetix.base.BaseFragment;
import wind.android.f9.util.StockFinanceData;

/**
 * Report requests of DebtFinanceDetailFragment's four books (0 key index, 1 income, 2 balance,
 * 3 cash flow) for one reportType. A reply fills the book's table in StockFinanceData
 * (reportMainTable ... reportCashFlowTable), its windCode in reportTableCodes[book + 4] and its
 * sub type (first cell of the first row) in reportSubTypeIndexes[book + 4], then tells the
 * fragment 0 (key index), 3, 4 or 5 (income, balance, cash flow); an error or empty reply tells it 6.
 */
public class FinanceRequests implements ISkyDataListenerEx {
    public final BaseFragment fragment;
    public final int reportType;
    public int bookType = -1;
    public String windCode;
    public int requestId = -1;

    public FinanceRequests(BaseFragment fragment, int reportType) {
        this.fragment = fragment;
        this.reportType = reportType;
    }

    public static FinanceRequests create(BaseFragment fragment, int reportType) {
        return new FinanceRequests(fragment, reportType);
    }

    /** Key index: asks for the latest report date first, then the key-index report for it. */
    public void requestMain(final String windCode) {
        try {
            this.bookType = 0;
            this.windCode = windCode;
            StockFinanceData.fetchReportDate(windCode, new StockFinanceData.ResultCallback() {
                @Override
                public void onResult(String reportDate) {
                    ChatActionCallback.create(fragment).requestReport(windCode, reportDate);
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.FinanceRequests", e);
        }
    }

    public void requestIncome(String windCode) {
        send(1, windCode, "F9_2.Stock.FinaNP.IS", "\u503a\u5238\u8bf7\u6c42\u5229\u6da6\u8868");
    }

    public void requestBalance(String windCode) {
        send(2, windCode, "F9_2.Stock.FinaNP.BS", "\u503a\u5238\u8bf7\u6c42\u8d44\u4ea7\u8d1f\u503a\u8868");
    }

    public void requestCashFlow(String windCode) {
        send(3, windCode, "F9_2.Stock.FinaNP.CFS", "\u503a\u5238\u8bf7\u6c42\u73b0\u91d1\u6d41\u91cf\u8868");
    }

    private void send(int bookType, String windCode, String reportName, String description) {
        try {
            this.bookType = bookType;
            this.windCode = windCode;
            SkyLogInfo info = new SkyLogInfo();
            info.description = description;
            String command = "report name=" + reportName + " windCode=[" + windCode
                    + "] v=[2] y=[4] reportDate=[] reportType=[" + reportType + "]";
            requestId = SkyFund.sendRequest(command, "", false, info, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.FinanceRequests", e);
            tellFragment(6);
        }
    }

    /** Stores a reply's rows as the given book's table and tells the fragment. */
    public static void deliver(BaseFragment fragment, int bookType, String windCode, ArrayList rows) {
        try {
            if (rows == null || rows.isEmpty() || !(rows.get(0) instanceof List)) {
                send(fragment, 6);
                return;
            }
            List<List<String>> table;
            switch (bookType) {
                case 0:
                    table = StockFinanceData.reportMainTable;
                    break;
                case 1:
                    table = StockFinanceData.reportIncomeTable;
                    break;
                case 2:
                    table = StockFinanceData.reportBalanceTable;
                    break;
                case 3:
                    table = StockFinanceData.reportCashFlowTable;
                    break;
                default:
                    return;
            }
            List first = (List) rows.get(0);
            StockFinanceData.reportSubTypeIndexes[bookType + 4] = first.isEmpty() ? 0
                    : Integer.parseInt(String.valueOf(first.get(0)).trim());
            table.clear();
            table.addAll(rows);
            StockFinanceData.reportTableCodes[bookType + 4] = windCode;
            send(fragment, bookType == 0 ? 0 : bookType + 2);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.FinanceRequests", e);
            send(fragment, 6);
        }
    }

    static void send(BaseFragment fragment, int what) {
        if (fragment != null) {
            fragment.sendEmptyMessage(what);
        }
    }

    private void tellFragment(int what) {
        send(fragment, what);
    }

    @Override
    public void OnSkyCallback(SkyResult result) {
        if (result == null || result.requestId != requestId) {
            return;
        }
        deliver(fragment, bookType, windCode, result.rows);
    }

    @Override
    public void OnSkyError(int cmdId, int errorNo) {
        tellFragment(6);
    }
}
