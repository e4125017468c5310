/*
 * Requests the rights issue table for one code as a mid request through SkyFund, decodes the first
 * returned element as GB2312 text and passes the parsed table to a RightsIssueCallback. The
 * callback sits in a public field that detachView clears, and every listener path checks it before
 * calling, so results that arrive after detaching are dropped.
 */
package wind.android.f9.presenters;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.RequestDescription;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import skydata.SkyResult;

import java.io.UnsupportedEncodingException;
import java.util.List;

import wind.android.f9.util.ReportParser;

public class RightsIssuePresenter {

    public RightsIssueCallback view;

    public RightsIssuePresenter(RightsIssueCallback view) {
        this.view = view;
    }

    public interface RightsIssueCallback {
        void onSuccess(List<List<String>> results);

        void onError();
    }

    /**
     * Only drops the callback reference; a request already sent still completes, and its listener
     * then returns at the null check.
     */
    public void detachView() {
        try {
            view = null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.RightsIssuePresenter", e);
        }
    }

    public void requestRightsIssue(String code) {
        try {
            // An empty code is reported as an error and stops the method only when a view is
            // attached; with no view, the method goes on to send the request.
            if(TextUtils.isEmpty(code)) {
                if(view != null) {
                    view.onError();
                    return;
                }
            }
            // The code fills the w parameter, and the app language is appended to the request.
            String request = String.format("mid=Rpt.OSRightsIssue20 w=%s lan=" + AppLanguageUtils.getLanguage(), code);
            SkyFund.sendMidRequest(request, new RequestDescription("请求增发配股数据"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        if (view == null) return;
                        if (skyResult != null) {
                            if(skyResult.data != null && !skyResult.data.isEmpty()) {
                                if(skyResult.data.get(0) != null) {
                                    try {
                                        // The first data element is expected to be a byte array of
                                        // GB2312 text. A failed decode or parse, including a
                                        // ClassCastException from an element of another type,
                                        // calls onError instead of onSuccess.
                                        List<List<String>> result = ReportParser.parseTable(new String((byte[]) skyResult.data.get(0), "GB2312"));
                                        view.onSuccess(result);
                                    } catch (UnsupportedEncodingException e) {
                                        view.onError();
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        view.onError();
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            }
                        }
                        // A missing result, empty data or a null first element is reported as
                        // success with a null table, not as an error. Only OnSkyError and decode
                        // or parse failures call onError.
                        view.onSuccess(null);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.presenters.RightsIssuePresenter$1", e);
                    }
                }

                @Override
                public void OnSkyError(int errorCode, int errorType) {
                    try {
                        if (view != null) {
                            view.onError();
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.presenters.RightsIssuePresenter$1", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.RightsIssuePresenter", e);
        }
    }
}
