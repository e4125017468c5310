/*
 * Runs the app's home screen fragment. onActivityCreated inflates the layout and wires the header
 * search bar, ad pagers, the "my apps" grid pager, an onboarding guide, the bottom service views
 * and a pull-down refresh whose second floor opens the financial calendar. Component and app lists
 * arrive as MessageChannel messages, handled by the @Receiver methods; activateHome registers for
 * them and releaseResources unregisters, and the loaded flag keeps the two paired. Resume and show
 * activate the page, while pause and hide release it. Header loads go through requestHeader, which
 * is gated by lifecycle state, an in-flight flag cleared after 2 s, and a 5 s minimum interval.
 */
package windinfo.android.bussiness.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.ids.AnimRes;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.StringUtils2;
import app.config.ConfigStore;
import app.config.JsonUtils2;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SizeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.selmetix.base.config.apppermission.config.GrayConfigModel;
import com.selmetix.base.config.myapp.manager.MyAppManager;
import com.selmetix.base.config.myapp.model.AppItem;
import com.selmetix.base.config.myapp.model.AppRefresh;
import com.selmetix.base.config.myapp.model.MyAppModel;
import com.selmetix.base.config.whitepage.WhitePagesManager;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;
import com.selmetix.selfstockapi.liveData.StateData;
import com.selmetix.selfstockapi.liveData.StateLiveData;
import com.selmetix.selfstockapi.model.SelfChild;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.util.AppLanguageUtils;
import com.selmetix.view.alert.WAlertView;

import login.LoginManager2;
import purchase.CouplePurchaseConfig;
import purchase.CouplePurchaseUi;
import cache.HomeCache;
import appcontext.AppContextHolder;
import news.NewsFeatureHelper;
import theme.ThemeUtils;
import sharedres.PermissionStrings;
import sharedres.TransitionRes;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import homecomponents.BondStockDistributionViewModel;

import ui.dialog.HomeGuideView;
import ui.loopviewpager.LoopViewPager;
import ui.utils.MagicWindowHelper;
import ui.wui.dialog.CommonAlertDialog;
import ui.wui.weight.viewflipper.alert.AlertManager;

import windinfo.android.bussiness.home.adviewpager.AdViewPagerView;
import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.component.model.ComponentBondRoleComChangedModel;
import windinfo.android.bussiness.home.component.model.ComponentRefreshModel;
import windinfo.android.bussiness.home.component.model.MyComponentModule;
import windinfo.android.bussiness.home.financialCalendar.WindFinancialCalendarActivityKt;
import windinfo.android.bussiness.home.financialCalendar.customview.WindTwoLevelHeader;
import windinfo.android.bussiness.home.header.HomeHeaderView;
import windinfo.android.bussiness.home.myapp.View.MyAppViewPagerAdapter;
import windinfo.android.bussiness.home.myapp.View.UserAppView;
import windinfo.android.bussiness.home.myapp.View.UserComponentsEntryView;
import windinfo.android.bussiness.home.pageloader.HomePageLoaderView;
import windinfo.android.bussiness.register.UploadCardActivity;
import windinfo.android.bussiness.setting.service.NeedServiceView;
import windinfo.android.bussiness.shell.ConfigSettingActivity;
import windinfo.android.common.BaseFragment4WinfInfo;
import windinfo.android.common.network.HomeRecommendManager;
import windinfo.android.f5.kline.KLineConfig;
import windinfo.android.utils.http.Role;
import windinfo.android.utils.http.RoleDetail;
import windinfo.android.utils.http.ServiceInfo;

public class HomeFragment extends BaseFragment4WinfInfo {
    public View bottomView;
    public HomeHeaderView searchBar;
    public ImageView appAddedCheck;
    public ImageView uploadCardCheck;
    public TextView addFirstAppText;
    public TextView uploadCardText;
    public LoopViewPager appViewPager;
    public TwoLevelHeader twoLevelHeader;
    public WindTwoLevelHeader windTwoLevelHeader;
    public DisplayImageOptions displayOptions;
    public HomePageLoaderView pageLoaderView;
    public NeedServiceView needServiceView;
    public UserComponentsEntryView componentEntryView;
    public View openAccountGuide;
    public AppItem recommendItem;
    /**
     * ConfigStore flag that showGuide sets to true; the layout listener in showHomeGuide shows the
     * guide only while it is still false.
     */
    public final String homeGuideKey = "KEY_HOME_GUIDE";
    public StateLiveData<SelfChild> selfChildLiveData;
    /**
     * Set true in onActivityCreated just before the layout loads. updateComponentViews uses it to
     * choose between replacing the loader's content and appending to it, then clears it;
     * resetComponents clears it too.
     */
    public boolean initialLoad = false;
    /**
     * Last list taken from MyComponentModule, after the bond-role and recommend items are inserted
     * at its front; it is reused to report component ids when the fragment is shown again.
     */
    public List<AppItem> componentList = null;
    public BondStockDistributionViewModel componentManager;
    public AdViewPagerView headAdView;
    public AdViewPagerView middleAdView;
    public final boolean dragCalendarEnabled = ConfigStore.getInstance().getBoolean("KEY_DRAG_CALENDAR", false);
    /**
     * Counts runs of retryInitialLoad, which returns once the count exceeds 3. Starting from 0,
     * runs happen at counts 0, 1, 2 and 3, so there are at most four.
     */
    public int loadRetryCount;
    /**
     * True from activateHome until releaseResources. Both methods check it first, so repeated
     * resume/show or pause/hide calls register or unregister with MessageChannel only once per
     * active period.
     */
    public boolean loaded;
    /**
     * Ignores the emitted value; dispatchSelfChildState rereads the LiveData's current value
     * itself.
     */
    public final Observer<StateData<SelfChild>> selfChildObserver = stateData -> onSelfChildChanged(stateData);
    public final AlertManager alertManager = new AlertManager();
    /**
     * Set in onDestroy. requestHeader and isActiveVisible check it, so callbacks posted with a
     * delay do nothing after destruction.
     */
    public boolean destroyed = false;
    /**
     * True from the start of a header request until onHeaderRequestDone runs 2 s later; pause,
     * hide, onDestroy and a failed start also reset it.
     */
    public boolean headerRequesting = false;
    /**
     * Time in ms when the last header request actually started. requestHeader rejects calls made
     * within 5000 ms of it, and onDestroy resets it to 0.
     */
    public long lastHeaderRequestTime = 0;
    public final RalraTorApi viewModel;

    public HomeFragment() {
        // Source of the self-child LiveData that observeSelfChild subscribes to.
        viewModel = ServiceLocator.get(RalraTorApi.class);
    }

    public final void onSelfChildChanged(StateData<SelfChild> stateData) {
        dispatchSelfChildState();
    }

    /**
     * Subscribes only while no recommend item is held. applyRecommendWidget sets the field on
     * success and nulls it when the item is rejected, so a later reload can try again.
     */
    public final void requestRecommend() {
        if (recommendItem == null) {
            HomeRecommendManager.observe(this::applyRecommendWidget);
        }
    }

    /**
     * Builds a recommend AppItem from the widget's id and asks componentManager to add it. A null
     * result means it was refused: the widget is cleared and the field reset. On success the
     * loader is told a recommend exists and a ComponentRefreshModel is posted, so onReceiveComData
     * puts the item at the top of the list through addRecommendItem.
     */
    public final void applyRecommendWidget(HomeRecommendManager.RecommendWidget widget) {
        Context context = getContext();
        if (context == null || widget == null) {
            return;
        }
        recommendItem = new AppItem();
        recommendItem.setId(widget.getRecommend());
        recommendItem.setRecommand(true);
        // componentManager is assigned in onActivityCreated, before requestRecommend subscribes,
        // so it is set by the time this callback runs.
        AppItem item = componentManager.addRecommend(recommendItem, context, getViewLifecycleOwner());
        if (item == null) {
            HomeRecommendManager.clear(widget.getRecommend());
            recommendItem = null;
            return;
        }
        pageLoaderView.setHaveRecommend(true);
        HomeComponentView.onRecommendAdded(widget.getRecommend());
        // 添加完推荐后，重新刷新组件列表
        MessageChannel.getDefault().post(new ComponentRefreshModel());
    }

    public final void showBottomView() {
        Logger.getInstance().writeLog("HomePageLoaderView", "onAllLoadComplete");
        if (bottomView != null) {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted 500 ms after the fragment is shown. The in-flight check here is repeated inside
     * requestHeader, which also applies the 5 s throttle.
     */
    public final void requestHeaderAfterShow() {
        if (isActiveVisible() && !headerRequesting) {
            requestHeader();
        }
    }

    /**
     * Posted 1000 ms after onResume; same guards as requestHeaderAfterShow.
     */
    public final void requestHeaderAfterResume() {
        if (isActiveVisible() && !headerRequesting) {
            requestHeader();
        }
    }

    @Override
    public void onReload() {
        // Reloads each data source in turn. retryInitialLoad counts toward its limit of four runs,
        // and the header request below is still subject to requestHeader's throttling.
        super.onReload();
        componentManager.reload();
        requestRecommend();
        MyAppManager.refresh();
        MyComponentModule.getInstance().refresh();
        MyComponentModule.getInstance().requestUpdate();
        retryInitialLoad();
        if (isActiveVisible()) {
            requestHeader();
        }
    }

    /**
     * Posted 3 s after the speed status recovers. It has no in-flight check of its own, but
     * requestHeader still skips a duplicate.
     */
    public final void requestHeaderAfterSpeed() {
        if (isActiveVisible()) {
            requestHeader();
        }
    }

    /**
     * Runs on a fixed 2 s timer started by requestHeader, not on the header's response. A new
     * request also needs 5 s since the last start.
     */
    public final void onHeaderRequestDone() {
        headerRequesting = false;
        Logger.getInstance().writeLog("HomeHeaderView", "Header request completed");
    }

    public final void requestAlert() {
        alertManager.request(AlertManager.AlertPlace.HOME);
    }

    /**
     * Skipped while hidden, so hidden-state updates are not applied until onResume or the next
     * component refresh calls this again. The current value may be null before the LiveData has
     * emitted, and it is passed on as is. Exceptions are logged so the observer and receiver
     * callers do not fail.
     */
    public final void dispatchSelfChildState() {
        try {
            if (hidden) {
                return;
            }
            LiveData<StateData<SelfChild>> liveData = selfChildLiveData;
            if (liveData != null) {
                StateData<SelfChild> stateData = liveData.getValue();
                componentManager.handleState(stateData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void onReceive(AppRefresh baseClass) {
        updateMyAppPager();
    }

    /**
     * Splits the app list into pages for appViewPager. Each page holds columnCount × 2 items. With
     * 4 columns: rowSize = 8 and appCount = 15. The list is cut to 15 and the "more" tile is
     * appended, giving 16 items, or two full pages of 8.
     */
    public final void updateMyAppPager() {
        MyAppModel.getInstance().sortApps();
        AppItem moreApp = MyAppModel.getInstance().getSelectedApp();
        List<AppItem> appList = MyAppModel.getInstance().getAppList();
        // The selected app goes at the end before trimming, so a long list can trim it away.
        if (moreApp != null) {
            ListUtils.add(appList, moreApp);
        }

        int columnCount = UserAppView.getColumnCount(getContext());
        int rowSize = columnCount * 2;
        int appCount = rowSize * 2 - 1;

        if (ListUtils.size(appList) > appCount) {
            appList = appList.subList(0, appCount);
        }

        // The "more" tile is recognised by its name against the localized string, so it is added
        // once. An empty list still gets it, leaving a single page holding only that tile.
        if (ListUtils.size(appList) == 0 || !ResourceUtils2.getString(PermissionStrings.more).equals(appList.get(ListUtils.size(appList) - 1).name)) {
            ListUtils.add(appList, MyAppModel.getInstance().getMoreApp());
        }

        List<Object> dataList = new ArrayList<>();
        List<Object> item = null;
        // A new page starts whenever the current one reaches rowSize items; the last page may be
        // shorter.
        for (Object o : appList) {
            if (item == null || ListUtils.size(item) == rowSize) {
                item = new ArrayList<>();
                ListUtils.add(dataList, item);
            }
            ListUtils.add(item, o);
        }

        // A deep comparison of the nested pages avoids resetting the pager's data when nothing
        // changed.
        if (isSameAppList(dataList, appViewPager.getData())){
            return;
        }

        appViewPager.setData(dataList);
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void onReceiveComData(ComponentRefreshModel updateModel) {
        try {
            componentList = MyComponentModule.getInstance().getComponentList();
            if (componentList == null) {
                //无组件信息，展示空白
                UserActionTracker.track("WIND_HOME_COMM");
                pageLoaderView.setComponents(View.GONE, new ArrayList<>());
                return;
            }
            // Order matters: both insert at index 0, so the recommend item ends up first and the
            // bond-role item second.
            addBondRoleComponent(componentList);
            addRecommendItem(componentList);
            MyComponentModule.getInstance().setDisplayList(componentList);
            if (MagicWindowHelper.INSTANCE.isMagicWindow(getContext().getApplicationContext())) {
                updateComponentViews(
                        componentList.size() > 3 ? componentList.subList(0, 3) : componentList
                );
                Logger.getInstance().writeLog("MessageChannel", "listCom = " + componentList.size());
                MessageChannel.getDefault().post(componentList);
            } else {
                updateComponentViews(
                        componentList
                );
            }
            dispatchSelfChildState();
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            // On failure the bottom view is still revealed, so the page keeps its footer.
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds views when this is the first load or when componentManager.isEmpty(list) is false.
     * The first batch replaces the loader's content and later batches are appended. Otherwise the
     * manager just updates its list without new views.
     */
    public final void updateComponentViews(List<AppItem> list) {
        Context context = getContext();
        if(initialLoad || !componentManager.isEmpty(list)) {
            ArrayList<View> views = new ArrayList<>();
            componentManager.buildViews(context, views, list, getViewLifecycleOwner());
            if (initialLoad) {
                pageLoaderView.setComponents(View.GONE, views);
            } else {
                pageLoaderView.addComponents(views);
            }
            initialLoad = false;
        } else {
            componentManager.updateList(list);
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void onReceiveComData2(ComponentBondRoleComChangedModel comModel) {
        // Null messages and empty text are ignored; anything else is shown in the tip dialog.
        if (comModel != null && !TextUtils.isEmpty(comModel.getMessage())) {
            showTipDialog(comModel.getMessage());
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void onReceiveGrayConfig(GrayConfigModel model) {
        applyGrayStrategy();
    }

    /**
     * Shows the purchase UI on the fragment's root view when the "Home" switch is on. Runs on
     * resume and whenever a GrayConfigModel is posted; errors are only printed.
     */
    private void applyGrayStrategy() {
        try {
            if(CouplePurchaseConfig.getInstance().isEnabled("Home")) {
                CouplePurchaseUi.INSTANCE.show(getView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChangedEx(boolean hidden) {
        // Hiding releases the page, and showing activates it, reports the current component ids
        // and schedules a header request 500 ms later.
        if (hidden) {
            releaseResources();
            // releaseResources returns early when not loaded, so the flag is also cleared here to
            // cover that case.
            headerRequesting = false;
        } else {
            activateHome();
            if (componentList != null && ListUtils.size(componentList) > 0) {
                reportComponents(componentList);
            }
            if (isActiveVisible()) {
                postDelayed(this::requestHeaderAfterShow, 500);
            }
        }
    }

    public final void requestRoleDetails(List<String> roleIds) {
        // Entered through requestRoleDetailsOf when the registered RoleCallback receives role
        // codes.
        HomeIntelligentManager.Provider.get().loadRoleDetails(roleIds, new HomeIntelligentManager.RoleDetailCallback<RoleDetail>() {
            @Override
            public void onRoleDetailsLoaded(@Nullable List<RoleDetail> details) {
            }
        });
    }

    public final void reportComponents(@NonNull List<AppItem> list) {
        // Joins the ids of the non-null items with commas: items with ids "12", null, "33" give
        // "12,33", with no empty slot. The result is sent as the MyCompontList parameter of
        // WIND_HOME_COMM.
        try {
            StringBuilder sb = new StringBuilder();
            for (AppItem appItem : list) {
                if (appItem == null) {
                    continue;
                }

                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(appItem.id);
            }

            UserActionTracker.track("WIND_HOME_COMM",
                    new SkyUserAction.ParamItem("MyCompontList", sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // resetSkyStatus runs in its own try block, so a failure there does not stop the rest of
        // the resume work.
        try {
            resetSkyStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        applyGrayStrategy();

        activateHome();

        if (twoLevelHeader != null) {
            // Closes the second floor that opens the calendar, so returning from that activity
            // shows the normal page.
            twoLevelHeader.finishTwoLevel();
        }

        dispatchSelfChildState();

        // The header reload is delayed 1 s and rechecked in requestHeaderAfterResume.
        if (searchBar != null && !headerRequesting && isActiveVisible()) {
            postDelayed(this::requestHeaderAfterResume, 1000);
        }

        updateAppAddedGuide();
    }

    /**
     * Runs only for users who are not logged in. A stored JSON that is missing, unparsable, or has
     * status false defers to checkAppAdded; status true hides the open-account guide.
     */
    public final void updateAppAddedGuide() {
        if (LoginManager2.getInstance().isLogin()) {
            return;
        }

        String appAddedStatus = KLineConfig.getInstance().getConfigModel().getAppAddedStatusForOpenKey();
        JSONObject json = JsonUtils2.parseObject(appAddedStatus);
        if (json == null) {
            updateGuideVisibility(checkAppAdded());
            return;
        }

        if (!json.getBoolean("status")) {
            updateGuideVisibility(checkAppAdded());
        } else {
            updateGuideVisibility(false);
        }
    }

    /**
     * When visible and the first page has at most one item (just the "more" tile), or there are no
     * pages, the app pager is hidden. Otherwise the add-app step is ticked. The upload-card step
     * is ticked once the per-user flag from the upload click is set.
     */
    public final void updateGuideVisibility(boolean isVisible) {
        if (isVisible) {
            if (ListUtils.isEmpty(appViewPager.getData())
                    || ListUtils.size((Collection<?>) ListUtils.get(appViewPager.getData(), 0)) <= 1) {
                appViewPager.setVisibility(View.GONE);
            } else {
                addFirstAppText.setTextColor(ThemeUtils.getColor(Color.WHITE, Color.BLACK));
                appAddedCheck.setVisibility(View.VISIBLE);
            }

            String appUploadCardkey = SkyProcessor.getInstance().getUserId() + UserAppView.PREF_KEY_SUFFIX;
            if (ConfigStore.getInstance().getBoolean(appUploadCardkey, false)) {
                uploadCardText.setTextColor(ThemeUtils.getColor(Color.WHITE, Color.BLACK));
                uploadCardCheck.setVisibility(View.VISIBLE);
            }

            openAccountGuide.setVisibility(View.VISIBLE);
        } else {
            openAccountGuide.setVisibility(View.GONE);
        }
    }
    
    /**
     * Returns false without login info. Otherwise it returns true when the per-user flag is set.
     * If the flag is unset, it stores {"status":true} and returns false, so the next
     * updateAppAddedGuide reads status true and hides the guide without calling this again.
     */
    public final boolean checkAppAdded() {
        if (SkyProcessor.getInstance().getLoginInfo() == null) {
            return false;
        }

        String appAddedKey = SkyProcessor.getInstance().getUserId() + UserAppView.PREF_KEY_SUFFIX;
        if (ConfigStore.getInstance().getBoolean(appAddedKey, false)) {
            return true;
        } else {
            Map<String, Boolean> map = new HashMap<>();
            map.put("status", true);
            KLineConfig.getInstance().updateAppAddedStatusForOpenKey(JsonUtils2.toJson(map));
            return false;
        }
    }



    public void resetSkyStatus() {
        // When login info exists the news feature is switched off.
        if (SkyProcessor.getInstance().getLoginInfo() != null) {
            NewsFeatureHelper.setEnabled(false);
        }
    }

    public final void activateHome() {
        // The loaded flag makes this a no-op while already active.
        if(loaded){
            return;
        }

        // The registration check guards against registering twice. Registering before initData
        // means refresh messages posted while the modules load can reach the receivers.
        if (!MessageChannel.getDefault().isRegistered(this)) {
            MessageChannel.getDefault().register(this);
        }
        initData();


        if (componentEntryView != null) {
            componentEntryView.refresh();
        }

        if (needServiceView != null) {
            needServiceView.refresh();
        }

        // Set before the header and loader are resumed, so an exception in the later steps still
        // leaves the page marked active and releaseResources able to undo it.
        loaded = true;



        if (searchBar != null && isActiveVisible()) {
            searchBar.startFlipping();
        }

        if (windTwoLevelHeader != null) {
            windTwoLevelHeader.refresh();
        }

        if (pageLoaderView != null) {
            pageLoaderView.resume();
        }
    }

    public final void requestHeader() {
        // Worked case: a request starts at t = 0 ms. A call at 1500 ms is skipped as in flight. At
        // 2000 ms the flag clears. A call at 3000 ms is skipped as too frequent. A call at 5000 ms
        // starts a new request.
        long currentTime = System.currentTimeMillis();

        // Covers the delayed posts, which can run after detach or destruction.
        if (destroyed || !isAdded() || getContext() == null) {
            Logger.getInstance().writeLog("HomeHeaderView", "Fragment is destroyed or not added, skip request");
            return;
        }

        if (headerRequesting) {
            Logger.getInstance().writeLog("HomeHeaderView", "Header is requesting, skip duplicate request");
            return;
        }

        if (currentTime - lastHeaderRequestTime < 5000) {
            Logger.getInstance().writeLog("HomeHeaderView", "Request too frequent, skip request");
            return;
        }

        if (searchBar == null) {
            Logger.getInstance().writeLog("HomeHeaderView", "homeSearchBar is null, skip request");
            return;
        }

        try {
            headerRequesting = true;
            // The timestamp is set only when a request really starts, so skipped calls do not
            // extend the wait.
            lastHeaderRequestTime = currentTime;
            Logger.getInstance().writeLog("HomeHeaderView", "Start header request");
            searchBar.loadData();
            // The flag clears on this timer whether or not loadData has finished.
            postDelayed(this::onHeaderRequestDone, 2000);
        } catch (Exception e) {
            // Clears the flag so later calls are not blocked; lastHeaderRequestTime stays set, so
            // the 5 s wait still applies.
            headerRequesting = false;
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    private void releaseResources() {
        // A no-op unless activateHome ran, which keeps unregister and pause paired with their
        // counterparts.
        if(!loaded) return;
        if (MessageChannel.getDefault().isRegistered(this)) {
            MessageChannel.getDefault().unregister(this);
        }

        if (searchBar != null) {
            searchBar.stopFlipping();
        }

        if (pageLoaderView != null) {
            pageLoaderView.pause();
        }

        // Clears componentManager and initialLoad, so after reactivation new component views are
        // appended rather than replacing the loader's content.
        resetComponents();

        loaded = false;
        headerRequesting = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        releaseResources();
        headerRequesting = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 标记为已销毁，防止异步回调继续执行
        destroyed = true;

        // 使用统一的组件管理器释放资源
        BondStockDistributionViewModel.getInstance().release();

        HomeCache.getInstance().release();

        // 重置请求控制相关属性
        headerRequesting = false;
        lastHeaderRequestTime = 0;
    }

    @Override
    public void onScreenSizeChange() {
        // Rebuilds components first; the app pages are rebuilt next because the column count can
        // change with width, and the ad widths are reset last.
        onReceiveComData(null);
        super.onScreenSizeChange();
        updateMyAppPager();
        adjustAdWidth();
    }

    @Override
    public void onSkyLoginResp(int code) {
        super.onSkyLoginResp(code);
        // A login response triggers a header request, still subject to requestHeader's throttling.
        if (searchBar != null && isActiveVisible()) {
            Logger.getInstance().writeLog("HomeHeaderView", "homeSearchBar request");
            requestHeader();
        }
    }

    @Override
    public void onSpeedStatusChange(int status, String message) {
        super.onSpeedStatusChange(status, message);
        // Only status 0 recovers the components and schedules a header request 3 s later.
        if (status == 0) {
            componentManager.onSpeedRecovered();
            postDelayed(this::requestHeaderAfterSpeed, 3000);
        }
    }

    public final void adjustAdWidth(){
        // Caps both ad pagers at 450 dp. A 600 dp wide screen gives both a width of dp2px(450),
        // while a 360 dp screen leaves both at MATCH_PARENT.
        int screenWidthInDp = UIScreen.of(getActivity()).getWidthDp();
        LogHelper.i("bro", "屏幕宽度是： "+ screenWidthInDp+ "dp");
        ViewGroup.LayoutParams headLayoutParams = headAdView.getLayoutParams();
        ViewGroup.LayoutParams middleLayoutParams = middleAdView.getLayoutParams();
        if (screenWidthInDp > 450) {
            headLayoutParams.width = SizeUtils.dp2px(450);
            middleLayoutParams.width = SizeUtils.dp2px(450);
        } else {
            headLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            middleLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        headAdView.setLayoutParams(headLayoutParams);
        middleAdView.setLayoutParams(middleLayoutParams);
    }

    public final void resetComponents() {
        componentManager.reset();
        initialLoad = false;
    }

    private void initData() {
        // Loads the app and component modules, then runs one content pass and requests home
        // alerts.
        MyAppManager.initialize();
        MyComponentModule.getInstance().load();
        retryInitialLoad();
        requestAlert();
    }

    private void retryInitialLoad() {
        // With the count starting at 0 this allows four runs, shared between activation and
        // onReload.
        if (loadRetryCount > 3) {
            return;
        }
        loadRetryCount++;
        prepareContent();
        finishContent();
    }

    public final void prepareContent() {
    }

    public final void finishContent() {
    }

    /**
     * Compares pages recursively. Two lists that are each null or empty count as equal. Otherwise
     * sizes must match, nested lists are compared level by level, and other entries are compared
     * with equals.
     */
    public final boolean isSameAppList(List<Object> list1, List<Object> list2) {
        if (ListUtils.isEmpty(list1) && ListUtils.isEmpty(list2)) {
            return true;
        }

        if (ListUtils.size(list1) != ListUtils.size(list2)) {
            return false;
        }

        for (int i = 0, size = ListUtils.size(list1); i < size; i++) {
            Object item1 = ListUtils.get(list1, i);
            Object item2 = ListUtils.get(list2, i);
            if (item1 instanceof List && item2 instanceof List) {
                if (!isSameAppList((List<Object>) item1, (List<Object>) item2)) {
                    return false;
                }
            } else if (!item1.equals(item2)) {
                return false;
            }
        }

        return true;
    }

    private void initRefreshLayout() {
        // Uses views from inside pageLoaderView, so it must run after that view is found in
        // onActivityCreated.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) pageLoaderView.findViewById(ViewIds.refreshLayout);
        twoLevelHeader = (TwoLevelHeader) pageLoaderView.findViewById(ViewIds.header);
        refreshLayout.setDragRate(1f);

        // Net effect of the two calls: refresh is on only in a left-to-right layout and when
        // WhitePagesManager reports restricted. For example, LTR but not restricted turns refresh
        // off.
        refreshLayout.setEnableRefresh(!AppLanguageUtils.isRtl());
        if (!WhitePagesManager.instance.isRestricted()) {
            refreshLayout.setEnableRefresh(false);
        }

        // This content is faded in by the two-level listener when the floor opens and faded out
        // when leaving that state.
        final View secondFloorContent = pageLoaderView.findViewById(ViewIds.second_floor_content);
        refreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Reaching the second floor opens the financial calendar. When the app-context
                // screen is wider than the activity, the header's finishTwoLevel() is called first.
                if (newState == RefreshState.TwoLevel) {
                    // Compares the app-context width with the activity width before opening the
                    // calendar; the calendar opens in both cases.
                    if (UIScreen.getScreenWidth(AppContextHolder.get()) > UIScreen.getScreenWidth(getActivity())
                            && getTwoLevelHeader(HomeFragment.this) != null) {
                        getTwoLevelHeader(HomeFragment.this).finishTwoLevel();
                    }
                    openCalendarOf(HomeFragment.this);
                } else if (oldState == RefreshState.TwoLevel) {
                    // 下拉关闭时执行动画效果
                    secondFloorContent.animate().alpha(0).setDuration(100);
                }
            }
        });
        // Keeps an existing header if one is already set, otherwise creates one from the two-level
        // header's context.
        if (windTwoLevelHeader == null) {
            windTwoLevelHeader = new WindTwoLevelHeader(twoLevelHeader.getContext());
        }


        // Pull-to-close and the header's own refresh are off, and the floor animates over 100 ms.
        // The listener returns true so the layout proceeds into the second floor after the content
        // fades in.
        twoLevelHeader.setEnablePullToCloseTwoLevel(false);
        twoLevelHeader.setRefreshHeader(windTwoLevelHeader);
        twoLevelHeader.setEnableRefresh(false);
        twoLevelHeader.setFloorDuration(100);
        twoLevelHeader.setOnTwoLevelListener(layout -> {
            secondFloorContent.animate().alpha(1).setDuration(100);
            return true;
        });

    }

    /**
     * Static accessor used by the anonymous listener to reach the header.
     */
    public static TwoLevelHeader getTwoLevelHeader(HomeFragment homeFragment) {
        return homeFragment.twoLevelHeader;
    }

    public static void openCalendarOf(HomeFragment fragment) {
        fragment.openFinancialCalendar();
    }

    /**
     * Starts the calendar activity and immediately overrides its transition with a slide from the
     * top.
     */
    public final void openFinancialCalendar() {
        Intent intent = new Intent(getActivity(), WindFinancialCalendarActivityKt.class);
        startActivity(intent);
        requireActivity().overridePendingTransition(TransitionRes.push_top_in, AnimRes.push_bottom_out);
    }

    public final void showHomeGuide() {
        try {
            // Each layout pass, while the guide flag is false and the activity is alive, posts
            // showGuide. The listener is removed only in scrollToFirstComponent, the callback
            // given to the guide view.
            appViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!ConfigStore.getInstance().getBoolean(homeGuideKey, false)) {
                        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                            postRunnable(HomeFragment.this, this::showGuide);
                        }
                    }
                }

                public final void showGuide() {
                    int orientation = UserAppView.getColumnCount(getActivity());
                    // Horizontal offset from the screen centre. For a 1080 px wide screen and 4
                    // columns: -540 + 540 / 4 = -405, then minus dp2px(18) (54 px at density 3)
                    // gives -459. Here orientation holds the column count.
                    double offsetX = -UIScreen.getScreenWidth(getActivity()) / 2.0 + (UIScreen.getScreenWidth(getActivity()) / 2.0) / orientation - SizeUtils.dp2px(18);
                    int offsetY = SizeUtils.dp2px(68);

                    HomeGuideView.showGuideView(getActivity(), searchBar, ResourceUtils2.getString(StringRes2.guide_text_scan),
                            this::scrollToFirstComponent, false, true, (int)offsetX, offsetY);

                    // Marking the guide as shown stops later layout passes from posting it again.
                    ConfigStore.getInstance().putBoolean(homeGuideKey, true);
                }

                public final void scrollToFirstComponent() {
                    // When the content container has more than one child, the first
                    // HomeComponentView that is not loaded yet gets refreshData, and then the
                    // layout listener is removed.
                    ViewGroup mViewFlipper = getPageLoaderView(HomeFragment.this).getContentContainer();
                    if (mViewFlipper != null && mViewFlipper.getChildCount() > 1) {
                        for (int i = 0; i < mViewFlipper.getChildCount(); i++) {
                            if (mViewFlipper.getChildAt(i) instanceof HomeComponentView && !((HomeComponentView)mViewFlipper.getChildAt(i)).isLoaded()) {
                                ((HomeComponentView)mViewFlipper.getChildAt(i)).refreshData();
                                break;
                            }
                        }
                    }
                    getAppViewPager(HomeFragment.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    public final void addRecommendItem(@NonNull List<AppItem> list) {
        // Skips the insert when no recommend item is held or its id is already in the list.
        if (recommendItem == null || containsRecommend(list)) {
            return;
        }
        // A closed recommend item is dropped for good, so requestRecommend may subscribe again on
        // a later reload.
        if (recommendItem.isClosed) {
            recommendItem = null;
            return;
        }

        recommendItem.setRecommand(true);
        ListUtils.insert(list, recommendItem, 0);
    }

    public final void addBondRoleComponent(@NonNull List<AppItem> list) {
        // The per-account int defaults to -1 when unset; only the value 1 adds the item. The
        // module is checked for the item's id first, and the list with the item at its front is
        // saved through MyComponentModule.
        String key = "role_key" + SkyProcessor.getInstance().getAccountId();
        int result = ConfigStore.getInstance().getInt(key, -1);
        if (result == 1 && !MyComponentModule.getInstance().contains(createDynamicItem().id)) {
            ListUtils.insert(list, createDynamicItem(), 0);
            List<AppItem> buyList = new ArrayList<>();
            ListUtils.addAll(buyList, list);
            MyComponentModule.getInstance().save(buyList, true);
        }
    }

    /**
     * Builds a new item on every call; its fixed id is what addBondRoleComponent checks against
     * the module.
     */
    public final AppItem createDynamicItem() {
        AppItem mItem = new AppItem();
        mItem.setId("33");
        mItem.setName(ResourceUtils2.getString(StringRes2.my_rpp_dynamic));
        mItem.setIcon("component_hot_research");
        mItem.setIconW("component_hot_research");
        return mItem;
    }

    /**
     * Matches by id through StringUtils2.equals and skips null entries. recommendItem must be
     * non-null, which addRecommendItem checks before calling.
     */
    public final boolean containsRecommend(@NonNull List<AppItem> list) {
        for(AppItem item : list) {
            if(item != null && StringUtils2.equals(item.id, recommendItem.id)) {
                return true;
            }
        }
        return false;
    }

    //region Ads

    public final void bindTopViews(View view) {
        // All top-area views are looked up under homePageTopLayout. Icons are picked per theme,
        // the click handlers are set, and the ad loaders are bound last because they use
        // headAdView and middleAdView.
        View topView = view.findViewById(ViewIds.homePageTopLayout);

        headAdView = topView.findViewById(ViewIds.ad_viewpager_head);
        middleAdView = topView.findViewById(ViewIds.ad_viewpager_middle);
        openAccountGuide = topView.findViewById(ViewIds.layout_new_open_account_guide);

        View appAddedAction = topView.findViewById(ViewIds.layout_add_app);
        View uploadCardAction = topView.findViewById(ViewIds.layout_upload_card);
        appViewPager = topView.findViewById(ViewIds.my_app_view_id);
        addFirstAppText = topView.findViewById(ViewIds.tv_add_first_app);
        uploadCardText = topView.findViewById(ViewIds.tv_upload_card);
        appAddedCheck = topView.findViewById(ViewIds.iv_check_app_added);
        uploadCardCheck = topView.findViewById(ViewIds.iv_check_upload_card);

        ImageView redSquareBg = topView.findViewById(ViewIds.iv_plus_square);
        ImageView uploadCard = topView.findViewById(ViewIds.iv_upload_card);

        if(this.appViewPager != null) {
            this.appViewPager.setAdapter(new MyAppViewPagerAdapter(getContext()));
            // Turns off looping, so the pager stops at the first and last page.
            this.appViewPager.setInfiniteLoop(false);
        }
        redSquareBg.setImageResource(ThemeUtils.pickRes(DrawableRes2.img_plus_square_b, DrawableRes2.img_plus_square_w));
        appAddedCheck.setImageResource(ThemeUtils.pickRes(DrawableRes2.img_check_b, DrawableRes2.img_check_w));
        uploadCard.setImageResource(ThemeUtils.pickRes(DrawableRes2.img_upload_b, DrawableRes2.img_upload_w));
        uploadCardCheck.setImageResource(ThemeUtils.pickRes(DrawableRes2.img_check_b, DrawableRes2.img_check_w));

        // Opens ConfigSettingActivity on a web page under the server's web root. setPackage limits
        // the intent to this app.
        appAddedAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ConfigSettingActivity.class);
                intent.putExtra("adfAppeltNavRightViewHide", false);
                intent.putExtra("stock_commom_url", ServerConfig.getInstance().getUrl(ServerConfig.WEB_ROOT) + "/Mob.WFT.Web/web/openLead/lead.html");
                intent.setPackage(getContext().getPackageName());
                getContext().startActivity(intent);
            }
        });

        // Besides opening UploadCardActivity, records the per-user flag that updateGuideVisibility
        // reads to tick the upload-card step.
        uploadCardAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UploadCardActivity.class);
                startActivity(intent);
                String appUploadCardkey = SkyProcessor.getInstance().getUserId() + UserAppView.PREF_KEY_SUFFIX;
                ConfigStore.getInstance().putBoolean(appUploadCardkey, true);
            }
        });

        bindAdLoaders();
    }

    /**
     * No-op listener for the tip dialog's cancel button.
     */
    public static void ignoreClick(View view) {
    }

    public static void dismissDialog(CommonAlertDialog dialog, View view){
        dialog.dismiss();
    }

    /**
     * The ad position passed to each pager depends on login state. Each pager is bound to the
     * fragment lifecycle together with the banner-loading method for its slot, and failures are
     * logged.
     */
    public final void bindAdLoaders() {

        try {
            int headPos = LoginManager2.getInstance().isLogin() ? 53 : 55;
            headAdView.bindLifecycle(getLifecycle(), headPos, this::loadHeadBanner);

            int middlePos = LoginManager2.getInstance().isLogin() ? 187 : 188;
            middleAdView.bindLifecycle(getLifecycle(), middlePos, this::loadMiddleBanner);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }

    }

    /**
     * Despite the name, this checks attachment and the activity's state, not the hidden flag.
     */
    public final boolean isActiveVisible() {
        return !destroyed && isAdded() && getContext() != null &&
                getActivity() != null && !getActivity().isFinishing();
    }

    public final void loadHeadBanner(String pos, int keepDaily) {
        headAdView.loadBanner(AdViewPagerView.BannerType.Adv_head, pos, keepDaily);
    }

    public final void loadMiddleBanner(String pos, int keepDaily) {
        middleAdView.loadBanner(AdViewPagerView.BannerType.Adv_midd, pos, keepDaily);
    }

    //endregion

    public final void bindBottomViews(View view) {
        // The entry and service views are found inside bottomView, which stays hidden until the
        // loader reports all content loaded.
        bottomView = view.findViewById(ViewIds.homePageBottomView);
        componentEntryView = (UserComponentsEntryView) bottomView.findViewById(ViewIds.component_entry_view_id);
        needServiceView = (NeedServiceView) bottomView.findViewById(ViewIds.find_need_service);
    }

    public final void observeSelfChild() {
        // Observing with the view lifecycle owner ends the subscription when the fragment's view
        // is destroyed.
        selfChildLiveData = viewModel.getSelfChildLiveData();
        selfChildLiveData.observe(getViewLifecycleOwner(), selfChildObserver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        hideNavigationBar(true);

        // Set before the layout loads so the first component batch replaces the loader's content.
        initialLoad = true;
        try {
            setContentView(LayoutRes2.fragment_home);//设置内容区域
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }

        try {
            View view = getView();
            if (view == null) {
                return;
            }

            pageLoaderView = view.findViewById(ViewIds.homePageLoaderView);
            // The alert view is bound before the loader check, so alerts are wired even when the
            // loader view is missing.
            alertManager.bindAlertView((WAlertView) view.findViewById(ViewIds.alert_view));
            // Without the loader view setup stops here, leaving componentManager and the other
            // views unset.
            if(pageLoaderView == null) {
                return;
            }

            pageLoaderView.setLoadAllCompleteListener(() -> {
                showBottomView();
            });

            initRefreshLayout();

            searchBar = (HomeHeaderView) view.findViewById(ViewIds.home_search_bar_id);

            // searchBar is assigned just above; requestHeader skips when it is null.
            requestHeader();

            // Must be set before requestRecommend, whose callback calls
            // componentManager.addRecommend.
            componentManager = BondStockDistributionViewModel.getInstance();
            bindTopViews(view);
            bindBottomViews(view);
            buildImageOptions();
            requestRecommend();
            observeSelfChild();
            registerIntelligentCallback();
            showHomeGuide();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), ex);
        }
    }

    public final void registerIntelligentCallback() {
        // Role codes delivered to this callback are forwarded to requestRoleDetails through the
        // static helper.
        HomeIntelligentManager.Provider.get().register(new HomeIntelligentManager.RoleCallback() {
            @Override
            public void onRolesLoaded(@Nullable List<Role> roles, @Nullable List<ServiceInfo> serviceInfoList) {
            }

            @Override
            public void onRoleCodesLoaded(@Nullable List<String> roleCodes) {
                requestRoleDetailsOf(HomeFragment.this, roleCodes);
            }
        });
    }

    private void buildImageOptions() {
        // ARGB_8888 decoding with in-memory caching; the post-processor returns each bitmap
        // unchanged and EXIF data is ignored.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        displayOptions = new DisplayImageOptions.Builder()
                .postProcessor(bitmap -> bitmap)
                .decodingOptions(options)
                .cacheInMemory(true)
                .bitmapConfig(options.inPreferredConfig)
                .considerExifParams(false)
                .build();
    }

    /**
     * Static helpers let the anonymous classes above reach the fragment's post and its fields.
     */
    public static boolean postRunnable(HomeFragment fragment, Runnable runnable) {
        return fragment.post(runnable);
    }
    public static HomePageLoaderView getPageLoaderView(HomeFragment fragment) {
        return fragment.pageLoaderView;
    }
    public static LoopViewPager getAppViewPager(HomeFragment fragment) {
        return fragment.appViewPager;
    }

    public static void requestRoleDetailsOf(HomeFragment fragment, List list) {
        fragment.requestRoleDetails(list);
    }

    public final void showTipDialog(String message) {
        // The cancel button gets an empty label and a no-op listener; confirm dismisses the
        // dialog, and the dialog can also be cancelled.
        CommonAlertDialog dialog = CommonAlertDialog.createDialog(ResourceUtils2.getString(StringRes2.tips), message);
        dialog.setCancelListener("", HomeFragment::ignoreClick);
        dialog.setConformListener(ResourceUtils2.getString(StringRes2.i_know), view -> dismissDialog(dialog, view));
        dialog.setCancelable(true);
        dialog.showDialog(this);
    }

}
