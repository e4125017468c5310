/*
 * Receives the answer to the company-direction query sent by
 * WebViewJsDelegate.requestCompanyDirection. onReceive unpacks the cloud response and hands its
 * first row, or an empty list, to call. call opens a native page for the code in the third column
 * when its type passes the checks below. Otherwise it opens url in a new WebView window on the UI
 * thread.
 */
package windinfo.android.wfc.enterprise.fragment;

import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.protocol.processor.IRequestCall;

import java.util.ArrayList;

import app.config.ListUtils;

import sectype.SecTypeChecks;
import sectype.FundCodeUtil;

import wind.android.f9.util.EnterpriseJumpUtils;

class UrlCheckCallback implements IRequestCall<String> {

    final WebViewJsDelegate delegate;
    final String url;
    final String webViewKey;

    public UrlCheckCallback(WebViewJsDelegate delegate, String url, String webViewKey) {
        this.delegate = delegate;
        this.url = url;
        this.webViewKey = webViewKey;
    }

    @Override
    public void call(ArrayList<String> data) {
        // Only a row of exactly three columns is inspected. Any other shape, including the empty
        // list from onReceive, falls through to the new-window path.
        if (ListUtils.isNotEmpty(data) && ListUtils.size(data) == 3) {
            String windCode = ListUtils.get(data, 2);
            int windCodeType = FundCodeUtil.getCodeType(windCode);
            if (windCodeType == 1 || windCodeType == 2 || windCodeType == 39 || windCodeType == 73
                    || windCodeType == 71 || SecTypeChecks.isJumpableType(windCodeType)
                    || (windCodeType == -99 && EnterpriseJumpUtils.canJump(windCode))
                    || windCodeType == 75) {
                // The early return keeps the fallback window from also opening after the jump.
                EnterpriseJumpUtils.jump(delegate.fragment.getActivity(), windCode);
                return;
            }
        }
        delegate.fragment.openWindowOnUi(url, webViewKey);
    }

    @Override
    public boolean onReceive(SkyMessage message, int serialNum, boolean listResponse) {
        SkyFund.CloudResponse response = new SkyFund.CloudResponse();
        response.unSerialize(message.getSerializedData(), message.getLength());
        if (response.getResult() != null && !ListUtils.isEmpty(response.getResult())) {
            call((ArrayList) ListUtils.get(response.getResult(), 0));
        } else {
            call(new ArrayList<>());
        }
        return true;
    }
}
