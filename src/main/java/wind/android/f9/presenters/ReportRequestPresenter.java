/*
 * Sends six bond report queries through SkyFund and routes each reply to one ReportListener,
 * tagged with a numeric report type. Each request method stores the id returned by SkyFund.request
 * in its own field. OnSkyCallback passes non-empty results to AsyncRunner, and dispatchResult
 * compares the reply's requestId with those fields to pick the type. Service errors reach the
 * listener only for code 403200, after a toast. Results reach a listener only after setListener
 * has been called.
 */
package wind.android.f9.presenters;

import android.os.Message;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import skydata.SkyResult;

import res.StringIds;

import tasks.AsyncRunner;

import java.util.HashMap;
import java.util.List;

public class ReportRequestPresenter implements ISkyDataListenerEx {
    /**
     * Each id field holds the id of the latest request of that kind and stays 0 until that request
     * is sent. Sending the same kind again overwrites the field.
     */
    public int debtStatusRequest;
    public int issuerDefaultRequest;
    public int debtEventsRequest;
    public int memberInfoRequest;
    public int issuerCurrentDefaultRequest;
    public int defaultProgressRequest;
    public ReportListener listener;
    /**
     * Read once when the presenter is created, so a later change of app language does not affect
     * queries from this instance.
     */
    public String language = AppLanguageUtils.getLanguage();

    public void requestDebtStatus(String windcode) {
        try {
            // The code is inserted verbatim. For example, "ABC" yields "report
            // name=Bond.F9.BondDebtStatus20 windCode=ABC showcolumnname=all lan=" followed by the
            // language.
            debtStatusRequest = SkyFund.request("report name=Bond.F9.BondDebtStatus20 windCode=" + windcode
                    + " showcolumnname=all lan=" + language, new SkyLogInfo(), this);
        } catch (Throwable ex) {
            // A failed request is logged and swallowed, and the field keeps its previous id.
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.PromptRequestManager", ex);
        }
    }

    public void requestMemberInfo(String windCode) {
        try {
            // Unlike the other queries, this one uses the windCodes key and a fixed type=0.
            memberInfoRequest = SkyFund.request("report name=B1.BA.BondMemberInfo23 windCodes=" + windCode
                    + " type=0 showcolumnname=all lan=" + language, new SkyLogInfo(), this);
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.PromptRequestManager", ex);
        }
    }

    public void requestIssuerCurrentDefault(String windCode) {
        try {
            issuerCurrentDefaultRequest = SkyFund.request("report name=Bond.F9.IssuerCurrentDefaultBondDetails20 windCode=" + windCode
                    + " lan=" + language, new SkyLogInfo(), this);
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.PromptRequestManager", ex);
        }
    }

    public void requestDebtEvents(String windCode) {
        try {
            debtEventsRequest = SkyFund.request("report name=Bond.F9.BondDebtEventsProcess20 windCode=" + windCode
                    + " showcolumnname=all lan=" + language, new SkyLogInfo(), this);
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.PromptRequestManager", ex);
        }
    }

    public void requestIssuerDefault(String windCode) {
        try {
            // This query sends neither lan nor showcolumnname.
            issuerDefaultRequest = SkyFund.request("report name=Bond.F9.IssuerDefaultDetails windCode=" + windCode, new SkyLogInfo(), this);
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.PromptRequestManager", ex);
        }
    }

    public void requestDefaultProgress(String windCode, String type) {
        try {
            // The caller's type is appended as given.
            defaultProgressRequest = SkyFund.request("report name=Bond.F9.IssuerDefaultDetailsProgress20 windCode=" + windCode
                    + " type=" + type + " showcolumnname=all lan=" + language, new SkyLogInfo(), this);
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.PromptRequestManager", ex);
        }
    }

    @Override
    public void OnSkyError(int error, int sysErrorCode) {
        try {
            // Only 403200 produces a toast and a listener call. Every other error code is ignored.
            if (error == 403200) {
                ToastUtils2.show(ResourceUtils2.getString(StringIds.report_data_over_fuse));
                if (listener != null)
                    listener.error(error, sysErrorCode);
            }
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.PromptRequestManager", ex);
        }
    }

    @Override
    public void OnSkyCallback(SkyResult result) {
        try {
            // Null or dataless results are dropped without telling the listener.
            if (result == null || result.data == null) {
                return;
            }
            // Dispatch runs in AsyncRunner's handler, triggered by an empty message 0. The lambda
            // captures result and ignores the message.
            AsyncRunner.create(message -> dispatchResult(result, message)).sendEmptyMessage(0);
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.PromptRequestManager", ex);
        }
    }

    // Matches the response to the request that produced it and forwards it with its report type
    private void dispatchResult(SkyResult result, Message msg) {
        try {
            int requestCode = result.requestId;
            // Type codes are 0 debt status, 1 issuer default, 2 debt events, 3 issuer current
            // default, 4 default progress and 5 member info. The checks run in a different order
            // from these codes. If two fields hold the same id, the first check wins, and a
            // requestId matching no field is dropped.
            if (requestCode == debtStatusRequest) {
                listener.onResult(result.data, result.columnIndex, 0);
            } else if (requestCode == issuerDefaultRequest) {
                listener.onResult(result.data, result.columnIndex, 1);
            } else if (requestCode == debtEventsRequest) {
                listener.onResult(result.data, result.columnIndex, 2);
            } else if (requestCode == memberInfoRequest) {
                listener.onResult(result.data, result.columnIndex, 5);
            } else if (requestCode == issuerCurrentDefaultRequest) {
                listener.onResult(result.data, result.columnIndex, 3);
            } else if (requestCode == defaultProgressRequest) {
                listener.onResult(result.data, result.columnIndex, 4);
            }
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.PromptRequestManager", ex);
        }
    }

    public void setListener(ReportListener listener) {
        try {
            this.listener = listener;
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.PromptRequestManager", ex);
        }
    }

    /**
     * Receives report rows with their column-name index, or an error code, from this presenter.
     */
    public interface ReportListener {
        /**
         * @param data  数据
         * @param index 列名索引
         * @param type  返回更新类型
         */
        void onResult(List<List<String>> data, HashMap<String, Integer> index, int type);

        /**
         * This presenter calls error only with 403200.
         */
        void error(int error, int sysErrorCode);

    }

}
