/*
 * Requests one page of the important news list for a topic. doRequestCmd builds the same paged
 * request model as the hot news request, also sets the refer type from BalanceSheetStringIds, and
 * sends it through SkyNews.requestImportNewsList with the caller's listener.
 */
package windinfo.android.bussiness.wfc.request;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.requestMod.SkyNewsListRequestModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.milerix.android.BalanceSheetStringIds;
import com.milerix.android.SkyNews;
import com.milerix.android.model.NewsTopicModel;

import wind.android.selfstocknews.news.network.FriendCategoryQueryModel;

public class WFCImportNewsListRequest extends FriendCategoryQueryModel {

    public WFCImportNewsListRequest(NewsTopicModel newsTopicModel) {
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
            // Created once and reused across pages, so only the fields below change per call.
            if (null == this.requestModel) {
                this.requestModel = new SkyNewsListRequestModel();
            }
            requestModel.condition = newsTopicModel.condition;
            requestModel.pagesize = getPageSize() + "";
            // The page index is sent as text, e.g. index 2 becomes "2".
            requestModel.pageno = String.valueOf(getCurrPageIndex());
            requestModel.haspic = true;
            requestModel.hasabstract = true;
            // The refer type is the only field set here that the hot news request does not set.
            requestModel.referType = BalanceSheetStringIds.newsReferType;

            return SkyNews.requestImportNewsList(requestModel, mSkyDataLinstener);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WFCImportNewsListRequest.class.getCanonicalName(), e);
        }

        // Reached only when an exception was caught, so any failure returns 0.
        return 0;
    }

}
