/*
 * Requests and parses one page of bulletin search results for a keyword, and BulletSearchPresenter
 * drives it. It calls the same WelsaTiaSkyServer.requestBulletinList as WelsaTiaListRequester,
 * passing the keyword where that class passes its filter string. It parses the reply the same way,
 * but without logging or the attachment-size flag.
 */
package welsatia.net;

import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.milerix.android.model.SkyNewsResponse;
import com.milerix.android.util.XmlAssist;

import skydata.SkyResult;

import app.config.ListUtils;

import news.bulletin.WelsaTiaSkyServer;

import wind.android.selfstocknews.news.network.BaseNewsRequester;

import java.util.List;

public class WelsaTiaSearchRequester extends BaseNewsRequester {

    /**
     * BulletSearchPresenter.doSearch replaces this before every request, so one requester serves
     * successive keywords.
     */
    public String keyword;

    public WelsaTiaSearchRequester(String request_type, String keyword) {
        super(118, request_type);
        this.keyword = keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getSecondKey4History() {
        return null;
    }

    @Override
    public int doRequestCmd(ISkyDataListenerEx listener) {
        try {
            int delayTime = 0;

            int pageSize = getPageSize();
            int pageNo = getCurrPageIndex();
            LogHelper.i("NewsCmd", this + "=doRequestCmd pageNo=" + pageNo);
            // The page index comes from the base class, which the presenter's nextPage and
            // resetPage move. On any throwable the error is logged and 0 is returned.
            delayTime = WelsaTiaSkyServer.requestBulletinList(pageNo, pageSize, keyword, listener);

            return delayTime;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.WelsaTiaSearchRequester", e);
            return 0;
        }
    }

    @Override
    public List<NewsTitleModel> parserTitleListResp(SkyResult mSkyResult) {
        List<NewsTitleModel> list = null;
        if (mSkyResult != null) {
            try {
                SkyNewsResponse mResponse = (SkyNewsResponse) ListUtils.get(mSkyResult.dataList, 0);

                byte[] buffer = mResponse.getA_bytes();
                // Decoding uses the platform default charset, as in the list requester. A parse
                // failure leaves the result null.
                String tmp = new String(buffer);
                try {
                    list = XmlAssist.parseTitleList(tmp);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.WelsaTiaSearchRequester", e);
            }
        }
        return list;
    }
}
