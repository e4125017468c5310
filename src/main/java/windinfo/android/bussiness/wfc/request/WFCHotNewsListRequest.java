/*
 * Requests one page of the hot news list for a topic. doRequestCmd fills a request model from the
 * topic's condition and the paging state, asks for pictures and abstracts, and hands it to
 * SkyNews.requestHotNewsList with the caller's listener.
 */
package windinfo.android.bussiness.wfc.request;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.requestMod.SkyNewsListRequestModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.milerix.android.SkyNews;
import com.milerix.android.model.NewsTopicModel;

import windinfo.android.bussiness.news.network.HotNewsListRequester;

/**
 * 热点新闻列表数据请求
 *
 */
public class WFCHotNewsListRequest extends HotNewsListRequester {

    public WFCHotNewsListRequest(NewsTopicModel newsTopicModel) {
        super("news", newsTopicModel);
    }

    @Override
    public int doRequestCmd(ISkyDataListenerEx mSkyDataLinstener) {
        try {
            // 发送对应的请求数据
            NewsTopicModel newsTopicModel = getNewsTopicModel();
            if (newsTopicModel == null) {
                // Without a topic nothing is sent and 0 is returned.
                return 0;
            }
            // Created once and reused, so each later page only overwrites the fields set below.
            if (null == this.requestModel) {
                this.requestModel = new SkyNewsListRequestModel();
            }
            requestModel.condition = newsTopicModel.condition;
            // Paging values are sent as strings, e.g. page size 20 and page index 3 become "20"
            // and "3".
            requestModel.pagesize = getPageSize() + "";
            requestModel.pageno = String.valueOf(getCurrPageIndex());
            requestModel.haspic = true;
            requestModel.hasabstract = true;

            return SkyNews.requestHotNewsList(requestModel, mSkyDataLinstener);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WFCHotNewsListRequest.class.getCanonicalName(), e);

            // Any failure also returns 0, the same value as the case with no topic.
            return 0;
        }

    }

}
