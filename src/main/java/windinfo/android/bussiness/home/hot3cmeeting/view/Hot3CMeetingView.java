/*
 * Home-screen card that shows meeting lists as two pages, live then history, in an auto-scrolling
 * loop pager. Data arrives two ways. onReceive gets a Hot3CListModel on the main thread and builds
 * the pages once, padding the live page from the history list. The cache subscriptions deliver
 * strings that onLiveReceived and onHistoryReceived parse, and refreshPages rebuilds the pager
 * only after both keys have reported. onPause publishes the current pages under the same keys and
 * stops scrolling; onResume subscribes, empties pageItems, asks refresher to reload and restarts
 * scrolling, and whether pageItems is empty decides if onReceive accepts new data.
 */
package windinfo.android.bussiness.home.hot3cmeeting.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.ResourceUtils2;

import cache.CacheManager;

import windinfo.android.bussiness.home.hot3cmeeting.model.BondStockDistributionViewModel;

import ui.data.Hot3CMeetingModel;
import ui.loopviewpager.LoopViewPager;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.hot3cmeeting.model.Hot3CListModel;

public class Hot3CMeetingView extends HomeComponentView {

    /**
     * Only refresh() is called on it, from releaseData on resume and on pull-to-refresh.
     */
    public BondStockDistributionViewModel refresher;
    public LoopViewPager pager;
    public TextView noDataView;

    /**
     * Pages built by onReceive: index 0 is the live list, index 1 the history list; publishData
     * needs both entries, and releaseData empties it.
     */
    public List<Object> pageItems = new ArrayList<>();
    /**
     * Last non-empty lists parsed from the cache; an empty message leaves the previous value in
     * place.
     */
    public List<Hot3CMeetingModel> liveList;
    public List<Hot3CMeetingModel> historyList;

    /**
     * Each flag is set as soon as its key delivers, even an empty message, and is never cleared
     * here, so after both keys have reported once every later message rebuilds the pages.
     */
    public boolean liveLoaded;//直播列表已经加载
    public boolean historyLoaded;//历史列表已经加载

    public Hot3CMeetingView(Context context) {
        super(context);

        initViews(context);
    }

    public Hot3CMeetingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public Hot3CMeetingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Called from every constructor. applyTheme runs last because it uses pager, which is only
     * assigned after the layout is inflated.
     */
    public void initViews(Context context) {
        try {
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_VERTICAL);

            setTitle(ResourceUtils2.getString(StringRes2.hot_3c_title));

            inflate(getContext(), LayoutRes2.hot3c_view_layout, this);

            pager = findViewById(ViewIds.hot_3c_pager);
            noDataView = findViewById(ViewIds.noData_notice);
            Hot3CPagerAdapter adapter = new Hot3CPagerAdapter(getContext());
            pager.setAdapter(adapter);

            refresher = new BondStockDistributionViewModel();

            applyTheme();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    /**
     * 将当前两页数据发布到缓存
     */
    public final synchronized void publishData() {
        try {
            // With fewer than two entries, as right after releaseData emptied the list, nothing is
            // published, so neither key is written with half a pair.
            if (pageItems == null || ListUtils.size(pageItems) < 2) {
                return;
            }
            CacheManager.getInstance().publish("HOT_3CMEETING_LIVE", ListUtils.get(pageItems, 0));
            CacheManager.getInstance().publish("HOT_3CMEETING_HISTORY", ListUtils.get(pageItems, 1));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    /**
     * 清空已展示的页面数据，并调用refresher刷新
     */
    private void releaseData() {
        try {
            // onReceive ignores data while pageItems holds anything, so it must be emptied before
            // the reload is requested for the new data to be shown.
            ListUtils.clear(pageItems);
            refresher.refresh();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            subscribeEvents();

            releaseData();
            applyTheme();

            // Restarted on every resume and turned off in onPause, so pages only turn while the
            // card is resumed.
            pager.setAutoScroll(6000);

            forceLayout();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    @Override
    public void onPause() {
        try {
            // Published first, while pageItems still holds the pages on screen; the next onResume
            // empties it.
            publishData();
            pager.disableAutoScroll();
            super.onPause();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            super.onRefresh();

            // Emptying pageItems here lets onReceive display the next data set instead of ignoring
            // it.
            releaseData();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    @Override
    public void applyTheme() {
        try {
            super.applyTheme();

            // Sets the no-data text colour from the pair of colour ids, then tells the pager its
            // data changed so the pages are drawn again.
            setThemeTextColor(ViewIds.noData_notice, ColorIds.wind_neutral_normal_text_color_black,
                    ColorIds.wind_neutral_normal_text_color_white);
            pager.notifyDataSetChanged();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    @Override
    public void onMoreClick() {
        try {
            super.onMoreClick();

            openMoreList();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    /**
     * 订阅消息
     */
    private synchronized void subscribeEvents() {
        try {
            // Same keys that publishData writes on pause; each delivered string is passed to a
            // handler that parses it into a Hot3CMeetingModel list.
            CacheManager.getInstance().subscribe("HOT_3CMEETING_LIVE", s -> {
                onLiveReceived(s);
            });

            CacheManager.getInstance().subscribe("HOT_3CMEETING_HISTORY", s -> {
                onHistoryReceived(s);
            });

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    /**
     * 接收直播数据，可能为空
     */
    public final void onLiveReceived(String s) {
        try {
            // The flag is set before the emptiness checks, so an empty message still counts as
            // arrived for refreshPages while liveList keeps its old value and this call triggers
            // no refresh.
            liveLoaded = true;

            if (TextUtils.isEmpty(s)) {
                return;
            }

            List<Hot3CMeetingModel> data = JsonUtils2.parseList(s, Hot3CMeetingModel.class);
            if (data == null || ListUtils.isEmpty(data)) {
                return;
            }
            liveList = data;

            refreshPages();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    /**
     * 接收历史数据，可能为空
     */
    private void onHistoryReceived(String s) {
        try {
            // Same rules as onLiveReceived: the flag counts an empty message as arrived, and only
            // a non-empty parse replaces historyList and rebuilds the pages.
            historyLoaded = true;

            if (TextUtils.isEmpty(s)) {
                return;
            }

            List<Hot3CMeetingModel> data = JsonUtils2.parseList(s, Hot3CMeetingModel.class);
            if (data == null || ListUtils.isEmpty(data)) {
                return;
            }
            historyList = data;

            refreshPages();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    /**
     * 两条消息都收到后，才刷新页面
     */
    private synchronized void refreshPages() {
        try {
            // Until both keys have reported at least once, a single message never replaces the
            // pager contents.
            if (!liveLoaded || !historyLoaded){
                return;
            }

            List<Object> pageList = new ArrayList<>();

            if (liveList != null && ListUtils.size(liveList) > 0) {
                ListUtils.add(pageList, liveList);
            }

            if (historyList != null && ListUtils.size(historyList) > 0) {
                ListUtils.add(pageList, historyList);
            }

            // Two pages are required: with liveList still null after an empty live message and
            // historyList holding 3 items, pageList has one entry and the no-data state is shown.
            if (ListUtils.size(pageList) < 2) {
                showNoData();

                return;
            }

            pager.setVisibility(VISIBLE);
            noDataView.setVisibility(GONE);
            pager.setData(pageList);

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    /**
     * 按钮事件
     */
    public final void openMoreList() {
        try {
            UserActionTracker.track("ACTION_3C_LIST");

            // The tap is tracked before routing to the target with this route id.
            JumpRouter.INSTANCE.build("922601750003", postcard -> onRouteArrived(postcard)).navigate(getContext());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

    public static void onRouteArrived(Postcard postcard) {
    }

    /**
     * 接收数据
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void onReceive(Hot3CListModel data) {
        try {
            // Both lists must be present and non-empty; otherwise the no-data state is shown even
            // when pages are already displayed, since this check comes before the pageItems check.
            if (data == null || data.listLiveData == null || data.listHistoryData == null ||
                    ListUtils.size(data.listLiveData) == 0 || ListUtils.size(data.listHistoryData) == 0) {
                showNoData();

                return;
            }

            //只显示第一次的数据
            if (ListUtils.size(pageItems) > 0) {
                return;
            }

            showContent();
            pager.setVisibility(VISIBLE);
            noDataView.setVisibility(GONE);

            //直播页不足4个时用历史数据补足，第二页取其后最多4个历史数据
            List<Hot3CMeetingModel> listLiveModel = data.listLiveData;
            List<Hot3CMeetingModel> listHishModel = data.listHistoryData;
            List<Hot3CMeetingModel> listContent = new ArrayList<>();//第二页内容
            int lastIndex = 0;
            while (ListUtils.size(listLiveModel) < 4 && ListUtils.size(listHishModel) > lastIndex) {
                ListUtils.add(listLiveModel, listHishModel.get(lastIndex));
                lastIndex++;
            }
            ListUtils.add(pageItems, listLiveModel);

            // With four or fewer history items left, the else branch takes the rest, which can be
            // empty: 1 live and 2 history items use both for padding, lastIndex is 2 and
            // subList(2, 2) gives an empty second page.
            if (lastIndex + 4  < ListUtils.size(listHishModel)) {
                ListUtils.addAll(listContent, listHishModel.subList(lastIndex, lastIndex + 4));
            } else {
                ListUtils.addAll(listContent, listHishModel.subList(lastIndex, listHishModel.size()));
            }
            
            ListUtils.add(pageItems, listContent);

            // A fresh adapter starts with no cached views before the new pages are set.
            Hot3CPagerAdapter adapter = new Hot3CPagerAdapter(getContext());
            pager.setAdapter(adapter);
            pager.setData(pageItems);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.Hot3CMeetingView", e);
        }
    }

}
