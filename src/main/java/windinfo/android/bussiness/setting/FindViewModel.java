package windinfo.android.bussiness.setting;

import android.content.Context;

import com.milerix.android.model.NewsTopicModel;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;

import skydata.SkyResult;
import wind.android.selfstocknews.news.network.NewsListRequest;
import windinfo.android.bussiness.home.component.model.HotDataModel;
import windinfo.android.bussiness.wfc.request.WFCHotNewsListRequest;
import windinfo.android.bussiness.wfc.request.WFCImportNewsListRequest;

/**
 * Loads the lists of the home news cards and posts each reply as a HotDataModel on the message
 * channel (the cards hear it with @Receiver): requestLiveData the hot news titles, requestImportantData
 * the three important news (section N800105). A failed or empty request posts an empty list, which
 * leaves the cards as they are.
 */
public class FindViewModel {
    /** The kinds of list the news cards show. */
    public enum DataType {
        Data_Live, Data_News, Data_Important, Data_Notice, Data_Report, Data_Recommend_Report
    }

    private static final int LIVE_PAGE_SIZE = 10;
    private static final int IMPORTANT_PAGE_SIZE = 3;

    public final Context context;

    public FindViewModel(Context context) {
        this.context = context;
    }

    /** Requests the hot news titles (Data_Live). */
    public void requestLiveData() {
        NewsTopicModel topic = new NewsTopicModel();
        topic.code = "N11013";
        topic.codeName = "news";
        topic.condition = "v2003:A0059;";
        request(new WFCHotNewsListRequest(topic), LIVE_PAGE_SIZE, DataType.Data_Live);
    }

    /** Requests the important news (Data_Important). */
    public void requestImportantData() {
        NewsTopicModel topic = new NewsTopicModel();
        topic.code = "N800105";
        topic.codeName = "news";
        topic.condition = "v2003:A0059;";
        request(new WFCImportNewsListRequest(topic), IMPORTANT_PAGE_SIZE, DataType.Data_Important);
    }

    private void request(NewsListRequest request, int pageSize, DataType type) {
        try {
            request.setPageSize(pageSize);
            request.startRequest(new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    post(type, skyResult == null || skyResult.dataList == null ? new ArrayList<>() : skyResult.dataList);
                }

                @Override
                public void OnSkyError(int cmdId, int errorNo) {
                    post(type, new ArrayList<>());
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(FindViewModel.class.getName(), e);
        }
    }

    private void post(DataType type, ArrayList<?> list) {
        MessageChannel.getDefault().post(new HotDataModel(type, list));
    }
}
