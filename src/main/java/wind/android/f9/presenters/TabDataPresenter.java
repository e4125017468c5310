package wind.android.f9.presenters;

import com.selmetix.base.BaseFragment;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.List;

import skydata.SkyResult;
import wind.android.f9.util.StockFinanceData;

/**
 * Tab-book requests of FinanceDetailFragment (0 key index, 1 income, 2 balance, 3 cash flow,
 * 4 single-season income, 5 single-season cash flow). Like StockHKFinanceARDDataService there is
 * one shared instance and each get replaces its fragment, so only the latest fragment receives
 * results; release drops it. A reply's rows land in the book's table (tableRowsK, A, B, C, AG, AH),
 * the windCode in stringSlotsB[4, 5, 6, 7, 12, 13] and the first row's first cell (report layout)
 * in intSlotsA[4] or reportTypeSlots[5, 6, 7, 12, 13]; the fragment is told 0, 3, 4, 5, 7 or 8.
 * Page 1 replaces the table, later pages append. An error or empty reply tells it -1 (no data).
 */
public class TabDataPresenter implements ISkyDataListenerEx {
    private static TabDataPresenter instance;

    public BaseFragment fragment;
    public int slot;
    public int page = 1;
    public int bookType = -1;
    public String windCode;
    public int requestId = -1;

    public static TabDataPresenter get(BaseFragment fragment, int slot) {
        if (instance == null) {
            instance = new TabDataPresenter();
        }
        instance.fragment = fragment;
        instance.slot = slot;
        return instance;
    }

    public void release() {
        fragment = null;
        requestId = -1;
        if (instance == this) {
            instance = null;
        }
    }

    public void setPage(int page) {
        this.page = page;
    }

    /** The key-index report's request name is not part of this program: answers no data. */
    public void requestKeyIndex(String windCode) {
        this.bookType = 0;
        this.windCode = windCode;
        tell(-1);
    }

    public void requestIncome(String windCode) {
        send(1, windCode, "report name=F9_2.Stock.FinaNP.IS windCode=[" + windCode
                + "] v=[2] y=[4] reportDate=[] reportType=[1]", "\u8bf7\u6c42\u5229\u6da6\u8868");
    }

    public void requestBalance(String windCode) {
        send(2, windCode, "report name=F9_2.Stock.FinaNP.BS windCode=[" + windCode
                + "] v=[2] y=[4] reportDate=[] reportType=[1]", "\u8bf7\u6c42\u8d44\u4ea7\u8d1f\u503a\u8868");
    }

    public void requestCashFlow(String windCode) {
        send(3, windCode, "report name=F9_2.Stock.FinaNP.CFS windCode=[" + windCode
                + "] v=[2] y=[4] reportDate=[] reportType=[1]", "\u8bf7\u6c42\u73b0\u91d1\u6d41\u91cf\u8868");
    }

    public void requestSingleIncome(String windCode) {
        send(4, windCode, "mid=Rpt.IS_Q20 w=" + windCode + " V=2 reportType=[5] announceType=[] "
                + "startdate=[] enddate=[] ipo=[all] reportPeriod=[960] type=1 ShowCurrency=True",
                "\u8bf7\u6c42\u5229\u6da6\u8868\uff08\u5355\u5b63\uff09");
    }

    public void requestSingleCashFlow(String windCode) {
        send(5, windCode, "mid=Rpt.CFS_Q20 w=" + windCode + " V=2 reportType=[5] announceType=[] "
                + "startdate=[] enddate=[] ipo=[all] reportPeriod=[960] type=1 ShowCurrency=True",
                "\u8bf7\u6c42\u73b0\u91d1\u6d41\u91cf\u8868\uff08\u5355\u5b63\uff09");
    }

    private void send(int bookType, String windCode, String command, String description) {
        try {
            this.bookType = bookType;
            this.windCode = windCode;
            SkyLogInfo info = new SkyLogInfo();
            info.description = description;
            requestId = SkyFund.sendRequest(command, info, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.TabDataPresenter", e);
            tell(-1);
        }
    }

    private void tell(int what) {
        if (fragment != null) {
            fragment.sendEmptyMessage(what);
        }
    }

    @Override
    public void OnSkyCallback(SkyResult result) {
        try {
            if (result == null || result.requestId != requestId) {
                return;
            }
            if (result.rows == null || result.rows.isEmpty() || !(result.rows.get(0) instanceof List)) {
                tell(-1);
                return;
            }
            List<List<String>> table;
            int codeSlot;
            int message;
            switch (bookType) {
                case 0: table = StockFinanceData.tableRowsK; codeSlot = 4; message = 0; break;
                case 1: table = StockFinanceData.tableRowsA; codeSlot = 5; message = 3; break;
                case 2: table = StockFinanceData.tableRowsB; codeSlot = 6; message = 4; break;
                case 3: table = StockFinanceData.tableRowsC; codeSlot = 7; message = 5; break;
                case 4: table = StockFinanceData.tableRowsAG; codeSlot = 12; message = 7; break;
                case 5: table = StockFinanceData.tableRowsAH; codeSlot = 13; message = 8; break;
                default: return;
            }
            List first = (List) result.rows.get(0);
            int layout = first.isEmpty() ? 0 : Integer.parseInt(String.valueOf(first.get(0)).trim());
            if (bookType == 0) {
                StockFinanceData.intSlotsA[4] = layout;
            } else {
                StockFinanceData.reportTypeSlots[codeSlot] = layout;
            }
            if (page <= 1) {
                table.clear();
            }
            table.addAll(result.rows);
            StockFinanceData.stringSlotsB[codeSlot] = windCode;
            tell(message);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.TabDataPresenter", e);
            tell(-1);
        }
    }

    @Override
    public void OnSkyError(int cmdId, int errorNo) {
        tell(-1);
    }
}
