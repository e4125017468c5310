package wind.android.news;

import android.view.View;

import com.selmetix.base.config.report.AttachInfo;
import com.milerix.android.model.NewsRelativeItemModel;

import java.util.ArrayList;
import java.util.List;

import wind.android.news.view.NewsDetailLoopScrollView;
import wind.android.news.view.NewsDetailView;

/**
 * The page controller of a news-like detail screen: it pages over the screen's items by position
 * and gives each page's title, time, body, attachments and bottom actions; requestNewsContent
 * loads a page's body and tells the LoadCallback whether it came.
 */
public interface BondStockDistributionViewModel {

    /** Told when a requested page body has been loaded (true) or could not be (false). */
    interface LoadCallback {
        void onLoaded(boolean success);
    }

    void setContentText(String requestTime, String imageid);

    NewsDetailLoopScrollView getNewsDetailLoopScrollView();

    ArrayList<NewsRelativeItemModel> getNewsRelativeItemModel(int position);

    boolean shareNews(int position, NewsDetailView view);

    void showDisclaimer(int position, NewsDetailView view);

    Object getNewsContent(int position);

    String getStringNewsContent(int position);

    String getNavigationBarTitle();

    Object getNewsTitleModel(int position);

    void saveReadNews(int position);

    String getNewsTitle(int position);

    String getNewsTitleTime(int position);

    String getNewsTitleSiteName(int position);

    List<AttachInfo> getAttechmentList(int position);

    void requestNewsContent(int position, LoadCallback callback);

    void onDestroy();

    String getNewsUrl(int position);

    void onConfigurationChanged();

    String getNewsModel();

    void onPause();

    void thisViewDisappear();

    String getShareButtonName();

    View getBottomView();

    String getShareButtonName(int position);

    View updateBottomView();

    void playSound();

    void stopPlaySound();

    void dismissShareNewsDialog();
}
