/*
 * Drives a watchlist screen: a fragment that builds tabs from an XML asset config, pages through
 * them with a ViewPager, and keeps a title bar that shows the current stock group with a drop-down
 * popup for picking or editing groups. Configuration flows from loadConfigs through loadModules
 * into refreshTabs, which builds the pager adapter and the tab strip. Tab changes from taps,
 * swipes, launch arguments and screen-size changes all end in switchToTab or updateTabViews, which
 * update the daily briefing view, the right-hand icons and usage tracking. Group lists, the
 * current group name and the current group's contents arrive through LiveData from RalraTorManager
 * and update shared fields such as groups, currentGroupName and isRecentBrowse. When the current
 * group holds no stocks during the first guided visit, a recommendation panel loads suggestions
 * and shows them six at a time.
 */
package wind.android.org.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import resource.ColorIds;
import resource.DrawableIds;
import resource.LayoutIds;
import resource.StringIds;
import resource.StyleIds;
import resource.ViewIds;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.base.config.whitepage.WhitePagesManager;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;
import com.selmetix.selfstockapi.liveData.StateData;
import com.selmetix.selfstockapi.liveData.StateLiveData;
import com.selmetix.selfstockapi.model.SelfChild;
import com.selmetix.selfstockapi.model.SelfGroup;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.util.AppLanguageUtils;

import cast.CastCommand;
import cast.CastScreenCallback;

import pager.SelfPagerAdapter;

import action.RecentGroupProvider;
import action.UserActionIds;

import ralrator.RalraTorManager;

import login.LoginManager2;

import compare.BaseComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ConfigStore;
import app.config.NumberUtils2;

import config.OptionalConfigLoader;

import viewmodel.SelfViewModel;

import ui.data.ImageViewModel;
import ui.listener.TouchEventListener;
import ui.wui.dialog.WAlertDialog;
import ui.wui.weight.ScrollStockTabView;

import v7.ThemeUtils;

import wind.android.baseselfstock.fragment.BaseSelfFragment;
import wind.android.org.main.adapter.SelfRecommendAdapter;
import wind.android.org.main.model.SelfRecommendStockModel;
import wind.android.org.main.parse.model.head.OptionalModule;
import wind.android.org.main.parse.view.CustomViewPager;
import wind.android.org.org.editgroup.activity.SelfStockEditActivity;
import wind.android.org.org.editgroup.editplate.activity.OptionalPlateActivity;
import wind.android.org.org.plate.adapter.OptionalPlateAdapter;
import wind.android.org.org.view.F6DailyBriefingView;
import wind.android.org.org.view.OptionalPlateSelectView;
import wind.android.org.org.view.OptionalPopupWindow;
import wind.android.org.org.view.TitleSortView;

import windinfo.android.f5.kline.KLineConfig;
import windinfo.android.f5.kline.KLineConfigModel;

/**
 * 自选模块
 */
public class SelfOrgFragment extends BaseSelfFragment implements ui.listener.TouchEventListener,
        AdapterView.OnItemClickListener, OptionalPopupWindow.OnShownListener, CastScreenCallback {
    public static final String TAG = SelfOrgFragment.class.getSimpleName() + ">>";

    public ScrollStockTabView tabView;
    public CustomViewPager viewPager;
    public SelfPagerAdapter pagerAdapter;
    public TitleSortView titleSortView;
    public F6DailyBriefingView dailyBriefingView;
    public GridView recommendGrid;
    public SelfRecommendAdapter recommendAdapter;
    public Button clickToSelfButton;
    public TextView addNextText;
    public List<OptionalModule> modules;
    /**
     * Modules whose isShow flag is set, in config order; refreshTabs refills this same list on
     * each run and hands it to the pager adapter, and every tab index in this class is a position
     * in it.
     */
    public final List<OptionalModule> visibleModules = new ArrayList<>();
    /**
     * Index highlighted in the tab strip and pager; -1 until refreshTabs resolves one, and saved
     * as lastSelectedTabIndex so a recreated fragment starts on it again.
     */
    public int selectedPage = -1;
    /**
     * Index of the last tab that switchToTab completed or that arguments requested; a refused tab
     * tap puts the strip back on it, and it picks the cast command.
     */
    public int selectedTab = 0;
    public List<SelfGroup> groups = null;
    public String currentGroupName = "";
    /**
     * funcId of the module last switched to; refreshTabs keeps that module visible and reselects
     * it.
     */
    public String currentFuncId;
    public ImageView extraIcon;
    public CommonValue.StyleType styleType = null;
    public int editIconRes =DrawableIds.icon_edit_white;
    public StateLiveData<ArrayList<SelfGroup>> groupLiveData;
    /**
     * True once group data has arrived with a non-null list; together with the title arrow it
     * decides whether a tap on the title opens the popup.
     */
    public boolean groupsLoaded = false;
    /**
     * True while the current group name equals the localized recent-browse label; it hides the
     * left edit icon and blocks tab 4.
     */
    public boolean isRecentBrowse = false;
    public SelfChild selfChild;
    public int iconSize = SizeUtils.dp2px(22);
    //自选推荐
    public FrameLayout recommendLayout;
    public ImageView refreshIcon;
    public SelfViewModel viewModel;

    public OptionalPlateSelectView plateSelectView;
    public OptionalPopupWindow popupWindow;
    /**
     * Cleared in onPause so that onResume can tell a return to the screen from the first display.
     */
    public boolean isActive = true;

    /**
     * Keeps the tab strip in step with the pager and, only for swipes made by the user, also runs
     * the full tab switch.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        /**
         * ViewPager之前的状态
         */
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        /**
         * 标识用户是否正在使用手指滑动ViewPager
         */
        private boolean isDragging = false;

        // A drag followed by settling marks a user swipe, and the flag drops when settling ends in
        // idle. A jump made by setCurrentItem without smooth scrolling never enters the dragging
        // state, so it is not counted, and a tab tap does not run switchToTab a second time.
        @Override
        public void onPageScrollStateChanged(int state) {
            // 手指拖动后松开进入惯性滑动，视为用户滑动
            if (scrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
                isDragging = true;
            }
            // 惯性滑动结束
            else if (scrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
                isDragging = false;
            }
            scrollState = state;

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Recolors the old and new tab labels before selectedPage moves, since setSelectTabTvColor
        // needs both indexes. Tab taps already call switchToTab with pager movement, so here it
        // runs only for swipes and passes false so that the pager is not moved again.
        @Override
        public void onPageSelected(int position) {

            if (tabView != null) {
                tabView.setSelectTabTvColor(selectedPage, position);
                selectedPage = position;
                tabView.setIndex(position, false);
                tabView.refreshDrawableState();
            }
            if (isDragging) {
                switchToTab(position, false);
            }
        }
    };

    /**
     * Shared config loader; loadConfigs fills it from assets and loadModules reads its modules.
     */
    public final OptionalConfigLoader config = OptionalConfigLoader.getInstance();

    /**
     * true--读取optional_configer_new.xml文件来导航
     * false--读取optional_configer.xml文件来导航
     */
    public boolean isNewConfigEnabled() {
        return true;
    }

    /**
     * isNewConfigEnabled returns true unconditionally, so the new navigation asset is the one that
     * is always loaded.
     */
    public String getConfigFileName() {
        return isNewConfigEnabled() ?
                "windinfo_optional_configer_new.xml"
                :
                "windinfo_optional_configer.xml";
    }

    public static SelfOrgFragment newInstance() {
        return new SelfOrgFragment();
    }

    public SelfOrgFragment(){

    }

    /**
     * Sets the trimmed group name on the title view, reattaches the title view if it has been
     * taken off the navigation bar, and recomputes isRecentBrowse so the edit icon hides for the
     * recent-browse group. It does nothing before initTitleAndToolbar has created the title view.
     */
    private void refreshTitle() {
        if (titleSortView != null) {
            titleSortView.setText(trimTitle(currentGroupName));
            if (titleSortView.getParent() == null) {//没有parent，根据条件显示
                navigationBar.addTitleView(titleSortView, navigationBar.titleContainer);
            }
            isRecentBrowse = TextUtils.equals(currentGroupName,
                    ResourceUtils2.getString(StringIds.recent_browse));
            navigationBar.setLeftViewHidden(isRecentBrowse);
        }
    }

    /**
     * Length is counted on the raw string, whitespace included, while the all-Chinese test ignores
     * whitespace. Example: a seven-character all-Chinese name keeps its first 5 characters, while
     * "Tech Growth Stocks" (18 characters) is not all Chinese and becomes "Tech Growt". Null and
     * titles of 5 characters or fewer come back unchanged.
     */
    public String trimTitle(String title) {
        // 大于5个字时，去除空白后全部为中文则取前5个字
        // 否则取前10个字符
        if (title != null && title.length() > 5) {
            if (isNotChineseText(title)) {
                title = title.length() > 10 ? title.substring(0, 10) : title;
            } else {
                title = title.substring(0, 5);
            }
        }
        return title;
    }

    /**
     * Labels are built in module order, Chinese names when the app language is Chinese and English
     * names otherwise, so each label's position matches its index in visibleModules.
     */
    private List<String> toTabNames(List<OptionalModule> list) {
        List<String> tabs = new ArrayList<>();
        if (list != null) {
            for (OptionalModule module : list) {
                if (AppLanguageUtils.isChinese()) {
                    ListUtils.add(tabs, module.getName());

                } else {
                    ListUtils.add(tabs, module.getEnName());
                }
            }
        }
        return tabs;
    }

    /**
     * 初始化title
     */
    public void initTitleAndToolbar() {
        titleSortView = new TitleSortView(getActivity());
        titleSortView.setTextSize(18f);
        // When a current group is already stored, its name becomes the title and a sector
        // selection is reported as if it had been picked from all sectors.
        SelfGroup currentGroup = RalraTorManager.getInstance().getCurrentGroup();
        if (currentGroup != null && !TextUtils.isEmpty(currentGroup.sectorName)) {
            setCurrentGroupName(currentGroup.sectorName);
            reportSectorSelected(currentGroup.sectorId, currentGroup.sectorName, "全部板块");
        }
        titleSortView.setText(trimTitle(currentGroupName));
        titleSortView.setTextColor(ResourceUtils2.resolveThemeColor(ColorIds.default_base_title_color_b, ColorIds.default_base_title_color_w));
        navigationBar.addTitleView(titleSortView, navigationBar.titleContainer);

        // The edit icon follows CommonValue.styleType, as the search icon follows the theme.
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
            editIconRes = DrawableIds.self_edit_white;
        } else {
            editIconRes = DrawableIds.self_edit_black;
        }
        navigationBar.setLeftImage(new ImageViewModel(editIconRes, editIconRes, iconSize, iconSize), null);
        int rightDrawable = ThemeUtils.resolveThemeRes(DrawableIds.icon_search_b, DrawableIds.icon_search_w);
        ImageView iv_reset = new ImageView(getContext());
        iv_reset.setImageResource(rightDrawable);
        navigationBar.addRightIcon(iv_reset, iconSize);

        // The extra right icon is created only when the login manager enables it.
        if (LoginManager2.getInstance().isExtraIconEnabled()) {
            extraIcon = new ImageView(getContext());
            navigationBar.setRightIcon(extraIcon, iconSize);
        }

        // Taps on the navigation bar come back through touchEvent, which dispatches on the tapped
        // view's Integer tag.
        navigationBar.setListener(this);

        // Loading the configs builds the tabs and performs the first switchToTab, so viewPager and
        // tabView must already be bound by this point.
        loadConfigs();

         //添加板块选择->popupwindow
         setupPlateSelectView();
    }

    /**
     * 加载配置文件
     */
    public void loadConfigs() {
        // The navigation config and the detail config are both opened from assets. A failure to
        // open or parse is logged and loadModules still runs; if the loader then has no modules,
        // refreshTabs returns without building tabs.
        String configFileName = getConfigFileName();
        try {
            // 加载配置
            config.load(getActivity().getAssets().open(configFileName),
                    getActivity().getAssets().open("windinfo_optional_detail_configer.xml"));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
        loadModules();
    }

    private void loadModules() {
        // Modules are taken from the loader only while none are held, so a later load keeps the
        // existing list together with the isShow flags that refreshTabs has set on it.
        if (modules == null || ListUtils.size(modules) == 0) {
            modules = config.getModules();

        }
        refreshTabs();
    }

    /**
     * 更新Tabs
     */
    public void refreshTabs() {
        if (modules == null || ListUtils.isEmpty(modules)) {
            return;
        }
        if (!ListUtils.isEmpty(visibleModules)) {
            visibleModules.clear();
        }
        // A module whose funcId matches currentFuncId is forced visible, so a tab requested by
        // function id appears even when the config hides it; this changes the module object
        // itself, and the change lasts for later refreshes.
        for (OptionalModule module : modules) {
            if (!TextUtils.isEmpty(currentFuncId) && currentFuncId.equals(module.funcId)) {
                module.isShow = true;
            }
            if (module.isShow) {
                ListUtils.add(visibleModules, module);
            }
        }
        // The start index is the position of currentFuncId among the visible modules, else the
        // remembered selectedPage, else 0. Example: with 3 visible tabs and no funcId, a restored
        // selectedPage of 4 falls back to 0, and the initial -1 also becomes 0.
        int index = -1;
        if (!TextUtils.isEmpty(currentFuncId)) {
            //遍历获取当前传入的funcId在visibleModules中的index
            for (int i = 0; i < ListUtils.size(visibleModules); i++) {
                if (currentFuncId.equals(ListUtils.get(visibleModules, i).funcId)) {
                    index = i;//获取对应的index
                    break;
                }
            }
        }
        if (index < 0) {
            index = selectedPage;
        }
        if (index >= ListUtils.size(visibleModules) || index < 0) {
            index = 0;
        }
        // Each refresh builds a new adapter over the same visibleModules list and keeps one page
        // alive on each side of the current one.
        pagerAdapter = new SelfPagerAdapter(getChildFragmentManager(), 1, visibleModules);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        tabView.addItem(toTabNames(visibleModules), false);
        // A tap first passes the white-pages check with its position; a refused tap puts the strip
        // back on selectedTab and restores that tab's briefing state.
        tabView.setItemSelectListener((s, pos) -> {

            if (!WhitePagesManager.instance.checkOptionalTab("optional_index", "" + pos)) {
                tabView.setIndex(selectedTab, false);
                updateTabViews(selectedTab);
                return;
            }

            // selectedPage follows the strip's selected index. Tab 4 while browsing the recent
            // group shows the no-permission dialog instead of switching, and confirming it reverts
            // the strip to selectedTab.
            if ((selectedPage != pos || tabView != null)) {
                tabView.setSelectTabTvColor(selectedPage, tabView.getSelectedIndex());
                SelfOrgFragment.this.selectedPage = tabView.getSelectedIndex();
                //最近浏览分组下无权限加载该tab数据
                if (isRecentBrowse && selectedPage == 4) {
                    showNoPermissionDialog();
                } else {
                    switchToTab(selectedPage, true);
                }
            }
        });

        // When the strip already shows the resolved index the switch is done directly here;
        // otherwise only the strip's index is set.
        selectedPage = index;

        if (selectedPage == tabView.getSelectedIndex()) {
            switchToTab(selectedPage, true);
        } else {
            tabView.setIndex(selectedPage);
        }

        tabView.setSelectTabTvColor(selectedPage, tabView.getSelectedIndex());
    }

    /**
     * 修改页面右边tab对应的按钮显示
     *
     * @param selectedTab
     */
    public final void updateRightIcons(int selectedTab) {

        // Tab 3 makes the right view visible and adds a second right icon next to search; every
        // other tab keeps only the search icon and empties the second right view. Each icon image
        // follows the dark or light theme.
        if (selectedTab == 3) {
            navigationBar.getRightView().setVisibility(View.VISIBLE);
            int rightDrawable = ThemeUtils.resolveThemeRes(DrawableIds.self_more_black, DrawableIds.self_more_white);
            ImageView ivOption = new ImageView(getContext());
            ivOption.setImageResource(rightDrawable);
            navigationBar.addRightIcon(ivOption, iconSize);

            int searchDrawable = ThemeUtils.resolveThemeRes(DrawableIds.icon_search_b, DrawableIds.icon_search_w);
            ImageView ivSearch = new ImageView(getContext());
            ivSearch.setImageResource(searchDrawable);
            navigationBar.setRightIcon(ivSearch, iconSize);
        } else {
            int searchDrawable = ThemeUtils.resolveThemeRes(DrawableIds.icon_search_b, DrawableIds.icon_search_w);
            ImageView ivSearch = new ImageView(getContext());
            ivSearch.setImageResource(searchDrawable);
            navigationBar.setRightIcon(ivSearch, iconSize);

            navigationBar.getRightSecondView().removeAllViews();
        }
    }

    /**
     * 更新title view
     */
    public void updateTitleView() {
        // Runs only once modules are loaded; unlike refreshTitle it never reattaches the title
        // view to the navigation bar.
        if (modules != null && (!ListUtils.isEmpty(modules))) {
            if (titleSortView != null) {
                isRecentBrowse = TextUtils.equals(currentGroupName,
                        ResourceUtils2.getString(StringIds.recent_browse));
                titleSortView.setText(trimTitle(currentGroupName));
                navigationBar.setLeftViewHidden(isRecentBrowse);
            }
        }
    }

    /**
     * 切换到指定tab，并联动ViewPager
     */
    public void setCurrentTab(int index) {
        // Always moves the pager as well, unlike the swipe path, which passes false.
        switchToTab(index, true);
    }

    /**
     * 根据tab更新每日简报视图的显示
     */
    public final void updateTabViews(int selectedTab) {
        // Tabs 0 to 3 show the daily briefing and tag its usage events with a per-tab function
        // name; tab 4 hides it and clears the name. Any other index leaves the view as it was.
        if (dailyBriefingView == null) {
            return;
        }
        switch (selectedTab) {
            case 0:
                dailyBriefingView.setVisibility(View.VISIBLE);
                dailyBriefingView.setVisibleState(true);
                dailyBriefingView.setUserActionFunctionName(UserActionIds.BRIEFING_QUOTATION);
                break;
            case 1:
                dailyBriefingView.setVisibility(View.VISIBLE);
                dailyBriefingView.setVisibleState(true);
                dailyBriefingView.setUserActionFunctionName(UserActionIds.BRIEFING_SECOND_TAB);
                break;
            case 2:
                dailyBriefingView.setVisibility(View.VISIBLE);
                dailyBriefingView.setVisibleState(true);
                dailyBriefingView.setUserActionFunctionName(UserActionIds.BRIEFING_THIRD_TAB);
                break;
            case 3:
                dailyBriefingView.setVisibility(View.VISIBLE);
                dailyBriefingView.setVisibleState(true);
                dailyBriefingView.setUserActionFunctionName(UserActionIds.BRIEFING_REPORT);
                break;
            case 4:
                dailyBriefingView.setVisibleState(false);
                dailyBriefingView.setVisibility(View.GONE);
                dailyBriefingView.setUserActionFunctionName(null);
                break;
        }
    }

    /**
     * 切换至指定的tab
     *
     * @param tabIndex       需要切换的目标tab index
     * @param isSmoothScroll 是否同时切换ViewPager的页面
     */
    public final void switchToTab(int tabIndex, boolean isSmoothScroll) {

        // The usage report is sent first. An index with no module in visibleModules then ends in
        // an exception that is logged, leaving currentFuncId, selectedTab and the views unchanged.
        reportTabUserAction(tabIndex);
        try {
            currentFuncId = ListUtils.get(visibleModules, tabIndex).funcId;

            // The pager jump is not animated; a false isSmoothScroll means the pager is already on
            // this page, as after a swipe.
            if (isSmoothScroll) {
                viewPager.setCurrentItem(tabIndex, false);
            }
            selectedTab = tabIndex;
            // 每日简报
            updateTabViews(tabIndex);
            // 右侧icon
            updateRightIcons(tabIndex);
        } catch (Exception e) {//防止索引越界
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }

    }

    /**
     * Tabs 0 to 4 map to their own event ids; any other index reports nothing.
     */
    public final void reportTabUserAction(int tabIndex) {
        String actionId = null;
        switch (tabIndex) {
            case 0:
                actionId = UserActionIds.TAB_QUOTATION;
                break;
            case 1:
                actionId = UserActionIds.TAB_SECOND;
                break;
            case 2:
                actionId = UserActionIds.TAB_THIRD;
                break;
            case 3:
                actionId = UserActionIds.TAB_REPORT;
                break;
            case 4:
                actionId = UserActionIds.TAB_FIFTH;
                break;
            default:
                break;
        }
        if (actionId != null) {
            AuthData auth = SkyProcessor.getInstance().getAuthData();
            // 有邮箱，区分上报UserType
            if (auth != null && !TextUtils.isEmpty(auth.UserEmail)) {
                // An email address that does not end with the fixed suffix checked here is
                // reported as UserType 1, otherwise as 0.
                boolean isExternal = !auth.UserEmail.endsWith("@corp.example");
                UserActionTracker.track(actionId,
                        new SkyUserAction.ParamItem("UserType",
                                String.valueOf(isExternal ? 1 : 0)));
            } else {
                // 无邮箱区分不上报UserType
                UserActionTracker.track(actionId);
            }
        }
    }

    /**
     * Performs the same view updates and report as switchToTab, but leaves currentFuncId,
     * selectedTab and the pager untouched.
     */
    public final void onTabSelected(int retCode) {

        reportTabUserAction(retCode);
        updateTabViews(retCode);
        updateRightIcons(retCode);
    }

    /**
     * Acts only on the finger-up event and only when the white-pages check allows title actions,
     * then dispatches on the view's Integer tag.
     */
    @Override
    public void touchEvent(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP) {
            return;
        }

        if (!WhitePagesManager.instance.checkOptionalTab("optional", "optional_title")) {
            return;
        }

          if (view.getTag() != null && view.getTag() instanceof Integer) {
              // Any open popup is closed before the tag is handled, except for the group list,
              // which opens or closes the popup itself.
              if (((Integer) view.getTag()) != 200) {
                  dismissPopup();
              }
            switch (((Integer) view.getTag())) {
                case 100://----------编辑----------

                    // Opens the edit screen for the current group with request code 808;
                    // onActivityResult here handles only 822.
                    Intent intent = new Intent(getActivity(), SelfStockEditActivity.class);
                    intent.putExtra("groupName", currentGroupName);
                    startActivityForResult(intent, 808);
                    break;
                case 200://----------分组列表----------

                    try {
                        // A tap on the group title toggles the popup. When groups have loaded but
                        // the arrow is hidden, which onGroupsChanged does for an empty list,
                        // nothing opens. Any exception in this block is printed and ignored.
                        if (popupWindow.isShowing() && isActivityAlive()) {
                            popupWindow.dismiss();
                        } else {
                            if (groupsLoaded && !titleSortView.getShowArrow()) {
                                // 分组已加载但不显示箭头时不弹出
                                return;
                            }

                            if (popupWindow != null && plateSelectView != null && isActivityAlive()) {
                                plateSelectView.updateGroups(groups);
                                // The popup spans the window width and is shifted 50 dp on screens
                                // narrower than 500 dp, otherwise 70 dp.
                                int padding = UIScreen.getScreenWidthDp(getActivity())<500? 50 : 70;
                                popupWindow.setWidth(UIScreen.getWindowWidth(getContext(), true));
                                popupWindow.showAsDropDown(navigationBar, NumberUtils2.dp2px(padding), 0);
                            }

                            titleSortView.setArrowUp(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 300://----------搜索----------

                    UserActionTracker.track("922602010058", new SkyUserAction.ParamItem("page_source", "mySelect"));
                    ARouter.getInstance()
                            .build("/windinfo/search")
                            .navigation(getActivity(), 810);
                    break;

                case 600:
                    // On tab 3 this tag opens the report page, matching the extra icon that
                    // updateRightIcons adds for that tab; on other tabs it behaves like the search
                    // tag 300.
                    if (selectedTab == 3){
                        UserAction.getInstance().trackFunction(UserActionIds.REPORT_ENTRANCE);
                        UserAction.getInstance().trackEvent("922600950001", new SkyUserAction.ParamItem("entrance", "Self-election"));
                        ARouter.getInstance()
                                .build("/windinfo/report")
                                .navigation();
                    }
                    else {
                        UserActionTracker.track("922602010058", new SkyUserAction.ParamItem("page_source", "mySelect"));
                        ARouter.getInstance()
                                .build("/windinfo/search")
                                .navigation(getActivity(), 810);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Sends the fixed cast command for selectedTab; tab 4 and any other index send nothing.
     */
    @Override
    public void doCastScreen() {
        switch (selectedTab){
            case 0:
                CastCommand.send("cmdid=21059");
                break;
            case 1:
                CastCommand.send("cmdid=8520,NODEID=N11003");
                break;
            case 2:
                CastCommand.send("cmdid=8535");
                break;
            case 3:
                CastCommand.send("cmdid=8201");
                break;
        }
    }

    /**
     * Once the popup reports it is shown, message 5 is posted through the inherited helper after a
     * 600 ms delay.
     */
    @Override
    public void onShown() {
        sendEmptyMessageDelayed(5, 600);
    }

    public final void setCurrentGroupName(String groupName) {
        // The fixed Chinese default group name is replaced by the localized watchlist label, so
        // title text and the recent-browse comparison use the displayed wording; any other name,
        // null included, is kept as given.
        if (TextUtils.equals(groupName, "我的自选股")) {
            currentGroupName = ResourceUtils2.getString(StringIds.my_watchlist);
        } else {
            currentGroupName = groupName;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The theme is applied before the layout is inflated so the views pick up the dark or
        // white style.
        ThemeUtils.applyTheme(getActivity(),StyleIds.AppTheme_RalraTor_black,StyleIds.AppTheme_RalraTor_white);

        // The view model is scoped to this fragment's own store, so it lasts as long as the
        // fragment does.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(SelfViewModel.class);
        setContentView(LayoutIds.main_fragment);
        dailyBriefingView = rootView.findViewById(ViewIds.f6_daily_briefing);
        viewPager = rootView.findViewById(ViewIds.viewPager_optional);

        // When white pages deny scrolling, swipe paging is turned off and tabs change only by
        // taps.
        if (!WhitePagesManager.instance.isOptionalAllowed("optional_can_scroll")) {
            viewPager.setNoCanScroll(true);
        }

        viewPager.addOnPageChangeListener(pageChangeListener);
        tabView = rootView.findViewById(ViewIds.scrollTabBottomView);
        tabView.setBottomLineColor(Color.parseColor("#E0464B"));
        // Starts group loading; results reach onGroupsChanged while the view lifecycle is active.
        groupLiveData = RalraTorManager.getInstance().loadGroups();
        groupLiveData.observe(getViewLifecycleOwner(), this::onGroupsChanged);
        // The restored page must be read before initTitleAndToolbar, whose refreshTabs chooses the
        // start tab from selectedPage.
        if (savedInstanceState != null) {
            selectedPage = savedInstanceState.getInt("lastSelectedTabIndex");
        }
        initTitleAndToolbar();
        RecentGroupProvider.update(2, null);
        isActive = true;
        showGuideIfNeeded();

        //根据参数隐藏导航栏
        if (getArguments() != null) {
            boolean isHide = getArguments().getBoolean("hideNavigatorBar");
            if (isHide) {
                hideNavigationBar(true);
            }
        }


    }

    /**
     * The body runs only while the stored guide flag is still true, and the flag is cleared first,
     * so later calls do nothing. Only that run marks first entry for unrestricted users and starts
     * watching the current group's contents for the recommendation panel.
     */
    public final void showGuideIfNeeded() {
        if (ConfigStore.getInstance().getBoolean("KEY_SELF_GUIDE_FLOAT", true) && isActivityAlive()) {
            ConfigStore.getInstance().putBoolean("KEY_SELF_GUIDE_FLOAT", false);
            boolean isFirstEnterMySelect = isFirstEnterMySelect();
            if (isFirstEnterMySelect && !LoginManager2.getInstance().isRestricted()) {
                KLineConfig.getInstance().updateHasEnteredMySelect("YES");//首次进入自选时更新标记
            }
            observeSelfChild();
        }
    }

    /**
     * First entry means the K-line config has not recorded an entry and the local flag is still
     * set; a true result clears the flag. With no config model it clears the flag and reports
     * true.
     */
    public final boolean isFirstEnterMySelect() {
        KLineConfigModel configModel = KLineConfig.getInstance().getConfigModel();
        boolean first = ConfigStore.getInstance().getBoolean("OPEN_USER_SELF_ORG", true);
        if (configModel != null) {
            boolean isFirstEnter = !"YES".equals(configModel.getHasEnteredMySelect()) && first;
            if (isFirstEnter) {
                ConfigStore.getInstance().putBoolean("OPEN_USER_SELF_ORG", false);
            }
            return isFirstEnter;
        } else {
            ConfigStore.getInstance().putBoolean("OPEN_USER_SELF_ORG", false);
            return true;
        }
    }

    /**
     * Confirming the no-permission dialog puts the strip back on the last switched tab and
     * restores that tab's briefing state.
     */
    public final void onNoPermissionConfirmed(DialogInterface dialog, int which) {
        tabView.setIndex(selectedTab);
        updateTabViews(selectedTab);
        dialog.dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Group names posted to the manager, including the recent-browse label posted by
        // openRecentBrowse, update the title; a null or empty name is ignored.
        RalraTorManager.getInstance().getGroupNameData().observe(getViewLifecycleOwner(), new Observer<StateData<String>>() {
            @Override
            public void onChanged(StateData<String> stateData) {
                if (stateData == null) {
                    return;
                }
                String groupName = stateData.getData();
                if (!TextUtils.isEmpty(groupName)) {
                    setCurrentGroupName(groupName);
                    if (titleSortView != null) {
                        isRecentBrowse = TextUtils.equals(currentGroupName,
                                ResourceUtils2.getString(StringIds.recent_browse));
                        titleSortView.setText(trimTitle(currentGroupName));
                        navigationBar.setLeftViewHidden(isRecentBrowse);
                    }
                }
            }
        });
    }

    //检查activity状态
    public boolean isActivityAlive() {
        // False when the fragment is detached or its activity is finishing; any throwable raised
        // by the check is logged and counts as not alive.
        boolean isAlive = false;
        try {
            isAlive = getActivity() != null && !getActivity().isFinishing();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(SelfOrgFragment.class.getName(), t);
        }
        return isAlive;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setupPlateSelectView() {

        // The select view starts from the groups held at this moment; touchEvent passes the latest
        // groups to it before each show.
        plateSelectView = new OptionalPlateSelectView(getActivity(), groups);
        OptionalPlateAdapter adapter = plateSelectView.getAdapter();

        if (adapter != null) {
            OptionalPlateSelectView.ItemListener listener = new OptionalPlateSelectView.ItemListener() {
                @Override
                public void onItemClick(SelfGroup group) {
                    // Picking the recent-browse group while tab 4 is active is refused with the
                    // same dialog that blocks tab 4 inside recent browse.
                    if (TextUtils.equals(group.sectorName, ResourceUtils2.getString(StringIds.recent_browse)) && selectedTab == 4) {
                        showNoPermissionDialog();
                        return;
                    }
                    currentGroupName = group.sectorName;

                    dismissPopup();

                    // A normal group is stored as current and reported; the recent-browse group is
                    // not passed to saveCurrentGroup but loaded through openRecentBrowse and
                    // reported under a fixed id.
                    if (!TextUtils.equals(currentGroupName, ResourceUtils2.getString(StringIds.recent_browse))) {
                        saveCurrentGroup(group.sectorName, group.sectorId);
                        //上报相关
                        reportSectorSelected(group.sectorId, group.sectorName, "全部板块");
                    } else {
                        openRecentBrowse();
                        //点击事件上报
                        UserActionTracker.track(UserActionIds.RECENT_BROWSE_CLICK);
                        reportSectorSelected("recent_optional_group", group.sectorName, "最近使用");
                    }

                    updateTitleView();
                }

                @Override
                public void onEditClick(SelfGroup group) {
                    dismissPopup();

                    if (group == null) {
                        // 点击了新建板块，页面跳转新建板块页面
                        Intent intent = new Intent(getActivity(), OptionalPlateActivity.class);
                        intent.putExtra("isEdit", true);
                        // Request code 822 is handled in onActivityResult, which makes the created
                        // sector current.
                        startActivityForResult(intent, 822);
                        return;
                    }
                    //编辑事件上报
                    reportSectorSelected(group.sectorId, group.sectorName, "全部板块");
                    currentGroupName = group.sectorName;
                    refreshTitle(); // 切换数据之前先更新title文案
                    saveCurrentGroup(group.sectorName, group.sectorId);
                    updateTitleView();
                }
            };
            adapter.setItemListener(listener);
        }

        // The popup is created once and reused, while its background is set again on each call so
        // it follows the current theme.
        if (popupWindow == null) {
            popupWindow = new OptionalPopupWindow(plateSelectView, UIScreen.getScreenWidth(getContext()), -2);
        }
        popupWindow.setBackgroundDrawable(ThemeUtils.resolveThemeDrawable(getResources(), DrawableIds.wind_bg_pop_black, DrawableIds.wind_bg_pop_white));
        // Every dismissal turns the title arrow back down.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (titleSortView != null) {
                    titleSortView.setArrowUp(false);
                }
            }
        });
    }

    /**
     * Does nothing when the popup is absent or hidden, or when the activity is gone or finishing.
     */
    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing() && isActivityAlive()) {
            popupWindow.dismiss();
        }
    }

    /**
     * A null list marks groups as not loaded and leaves the title alone. Otherwise the list is
     * sorted in place, the group whose id matches the stored current id sets the title, and the
     * drop-down arrow shows only when at least one group exists.
     */
    public final void onGroupsChanged(StateData<ArrayList<SelfGroup>> data) {
        groups = data.getData();
        if (groups == null) {
            groupsLoaded = false;
            return;
        }
        groupsLoaded = true;
        Collections.sort(groups, new GroupSortComparator());
        for (SelfGroup selfGroup : groups) {
            if (selfGroup.sectorId != null && selfGroup.sectorId.equals(RalraTorManager.getInstance().getCurrentGroupId())) {
                currentGroupName = TextUtils.isEmpty(selfGroup.sectorName)
                        ? "" : selfGroup.sectorName;
                titleSortView.setText(trimTitle(currentGroupName));
                updateTitleView();
                break;
            }
        }
        titleSortView.setShowArrow(ListUtils.size(groups) > 0);
    }

    /**
     * 显示一个dialog提示访问权限
     */
    public final void showNoPermissionDialog() {
        // The dialog cannot be closed by touching outside it, so the user must confirm, and
        // confirming reverts the tab through onNoPermissionConfirmed.
        WAlertDialog.Builder builder = new WAlertDialog.Builder(getActivity());
        builder.setTitle(StringIds.warm_tip)
                .setMessage(ResourceUtils2.getString(StringIds.recent_no_permission_load_data));
        builder.setPositiveButton(StringIds.sure, (dialog, which) -> onNoPermissionConfirmed(dialog, which));
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }

    /**
     * 上报
     *
     * @param sectorId
     * @param sectorName
     * @param type
     */
    public final void reportSectorSelected(String sectorId, String sectorName, String type) {
        UserActionTracker.track(UserActionIds.SECTOR_SELECTED,
                new SkyUserAction.ParamItem("SectorID", sectorId),
                new SkyUserAction.ParamItem("SectorName", sectorName),
                new SkyUserAction.ParamItem("Type", type));
    }

    public final void saveCurrentGroup(String name, String id) {
        RalraTorManager.getInstance().saveCurrentGroup(name, id);
    }

    /**
     * 每页推荐6个
     */
    private final static int PAGE_COUNT = 6;
    //存储所有推荐数据
    public List<SelfRecommendStockModel> recommendStocks;
    //供展示的当前页面的六条数据
    public List<SelfRecommendStockModel> currentRecommendPage;
    //点击刷新到第几页，page从0开始
    public int recommendPageIndex = 0;
    /**
     * 将所有推荐数据按六条一页存入集合中，并且赋当前页面数据
     *
     */
    public final void showNextRecommendPage() {
        if (ListUtils.isNotEmpty(recommendStocks)) {//有推荐数据时才处理
            // A page is shown only when all six of its items exist. For example, page 1 covers
            // indices 6..11 and needs at least 12 items. A shorter tail is not shown; the index
            // goes back to page 0 instead.
            if (recommendPageIndex < 0 || recommendPageIndex * PAGE_COUNT + PAGE_COUNT > ListUtils.size(recommendStocks)) {
                recommendPageIndex = 0;
            }
            // With 13 items, page 1 shows indices 6 to 11 and the index stays 1, so the next
            // refresh finds page 2 incomplete and resets to 0. With fewer than 6 items no page is
            // shown and currentRecommendPage keeps its previous value.
            if (recommendPageIndex * PAGE_COUNT + PAGE_COUNT - 1 < ListUtils.size(recommendStocks)) {//当前要展示的索引未超出提供的所有数据索引范围
                // subList returns a view backed by recommendStocks, not a separate copy.
                currentRecommendPage = recommendStocks.subList(recommendPageIndex * PAGE_COUNT, (recommendPageIndex + 1) * PAGE_COUNT);
                recommendAdapter.setData(currentRecommendPage);
                if ((recommendPageIndex * PAGE_COUNT + (PAGE_COUNT - 1)) == (ListUtils.size(recommendStocks) - 1)) {
                    //置为-1，下次点击刷新自增后回到第0页
                    recommendPageIndex = -1;
                }
            }
        }
    }
    //判断去除空白后的字符串是否不全为中文
    public static boolean isNotChineseText(String str){
        // Only the CJK range U+4E00 to U+9FA5 counts as Chinese, so digits, punctuation or Latin
        // letters anywhere make the result true. An all-whitespace string becomes empty, fails the
        // one-or-more match and also returns true; str must not be null.
        str = str.replaceAll("\\s+",""); // 去除空白
        Pattern p = Pattern.compile("[\\u4E00-\\u9FA5]+");
        return !p.matcher(str).matches();
    }
    /**
     * Binds the recommendation panel, wires its buttons and starts the request; results arrive in
     * onRecommendLoaded. A click on an item only redraws the grid.
     */
    public final void bindRecommendViews(){
        recommendLayout = rootView.findViewById(ViewIds.recommend_self_stock_fl);
        refreshIcon = rootView.findViewById(ViewIds.refresh);
        recommendGrid = rootView.findViewById(ViewIds.recommend_stock_gv);
        clickToSelfButton = rootView.findViewById(ViewIds.click_to_self_btn);
        addNextText = rootView.findViewById(ViewIds.add_next_txt);

        recommendAdapter = new SelfRecommendAdapter(getContext());
        recommendGrid.setAdapter(recommendAdapter);
        recommendAdapter.setItemClickListener(new SelfRecommendAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                recommendAdapter.notifyDataSetChanged();
            }
        });
        //关闭
        addNextText.setOnClickListener(this::onRecommendCloseClicked);
        refreshIcon.setOnClickListener(this::onRecommendRefreshClicked);
        clickToSelfButton.setOnClickListener(this::onSelfButtonClick);

        //观察推荐数据并发起请求
        viewModel.recommendData.observe(getViewLifecycleOwner(), this::onRecommendLoaded);
        viewModel.loadRecommend("a001010100000000");
    }

    /**
     * The panel is set up only when the current group's child exists and its element list is
     * empty; a missing child or one that holds stocks leaves the panel untouched.
     */
    public final void onSelfChildChanged(StateData<SelfChild> stateData){
        if (stateData == null) {
            return;
        }
        SelfChild child = stateData.getData();

        //自选为空时才显示推荐
        if (child == null || !ListUtils.isEmpty(child.elements)) {
            return;
        }
        bindRecommendViews();
    }
    /**
     * Adds the page of stocks currently on screen to the watchlist and hides the panel.
     */
    public final void onSelfButtonClick(View view){
        viewModel.addToSelf(currentRecommendPage);
        recommendLayout.setVisibility(View.GONE);
    }
    /**
     * Advances one page; showNextRecommendPage wraps the index back to 0 after the last full page
     * or when the next page is incomplete.
     */
    public final void onRecommendRefreshClicked(View view){
        recommendPageIndex++;
        showNextRecommendPage();
    }

    public final void onRecommendCloseClicked(View view){
        recommendLayout.setVisibility(View.GONE);
    }

    /**
     * A null or empty result leaves the panel as it is. A new list is paged from the current
     * recommendPageIndex, not from 0.
     */
    public final void onRecommendLoaded(List list) {
        if(!ListUtils.isNotEmpty(list)){
            return;
        }
        recommendLayout.setVisibility(View.VISIBLE);
        //修改推荐List
        recommendStocks = list;
        //显示当前要展示的一页数据
        showNextRecommendPage();
        //设置数据
        if (ListUtils.isNotEmpty(currentRecommendPage)) {
            recommendAdapter.setData(currentRecommendPage);
        }
    }

    /**
     * Watches the contents of the current child id; a null LiveData from the manager means nothing
     * is observed.
     */
    public final void observeSelfChild(){
        //观察selfChild是否改变
        LiveData<StateData<SelfChild>> data = RalraTorManager.getInstance().getSelfChildData(RalraTorManager.getInstance().getCurrentChildId());
        if (data != null) {
            data.observe(getViewLifecycleOwner(), this::onSelfChildChanged);
        }
    }
    /**
     * Adds no ordering of its own, so onGroupsChanged sorts groups by whatever BaseComparator
     * defines.
     */
    public static class GroupSortComparator extends BaseComparator {

    }

    /**
     * Does nothing when recent browse is already the stored current group. Otherwise it reruns the
     * view updates for the current tab, posts the recent-browse label so the group-name observer
     * retitles the screen, and hands the recent child to the manager.
     */
    public final void openRecentBrowse() {
        if (!"recent_optional_group".equals(RalraTorManager.getInstance().getCurrentGroupId())) {
            onTabSelected(selectedTab);
            selfChild = RecentGroupProvider.getRecentChild();
            RalraTorManager.getInstance().getGroupNameData().postSuccess(ResourceUtils2.getString(StringIds.recent_browse));
            RalraTorManager.getInstance().updateSelfChild(selfChild, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // 非首次显示且没有分组数据时重新加载分组
        if (!isActive && (groups == null || ListUtils.size(groups) == 0)) {
            RalraTorManager.getInstance().loadGroups();
        }
        // Runs on every resume, but the function id is removed after first use, so each tab
        // request is applied once.
        applyArgumentsTab();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onActivityCreated before the tabs are built.
        outState.putInt("lastSelectedTabIndex", selectedPage);
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Showing or hiding the fragment also applies any pending tab argument.
        applyArgumentsTab();
    }

    public void applyArgumentsTab(){
        // Reads and removes functionId. Known ids map to tabs 0, 2, 3 or 4, while an empty or
        // unknown id keeps selectedTab. The strip and briefing view are then set even when no tab
        // was requested, but switchToTab itself is not called, so the pager is not moved here.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String tabFuncId = arguments.getString("functionId");
            arguments.remove("functionId");
            if (!TextUtils.isEmpty(tabFuncId)) {
                if (tabFuncId.equals("TAB_INDEX_QUOTATION")) {
                    selectedTab = 0;
                } else if (tabFuncId.equals("802300010004")) {
                    selectedTab = 2;
                } else if (tabFuncId.equals("TAB_INDEX_REPORT")) {
                    selectedTab = 3;
                } else if (tabFuncId.equals("802300010005")) {
                    selectedTab = 4;
                }
            }
            tabView.setIndex(selectedTab);
            updateTabViews(selectedTab);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the new-sector screen started with 822 is handled. An
        // empty sector id is ignored; an empty name keeps the current title while the id is still
        // saved.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 822
                && data != null) {
            //获取板块
            String sectorId = data.getStringExtra("sectorId");
            String sectorName = data.getStringExtra("sectorName");
            if (TextUtils.isEmpty(sectorId)) {
                return;
            }
            if (!TextUtils.isEmpty(sectorName)) {
                currentGroupName = sectorName;
            }
            saveCurrentGroup(sectorName, sectorId);
            refreshTitle(); // 切换数据之前，先确定title的文案
            updateTitleView();
        }
    }

    @Override
    public void onScreenSizeChange() {
        super.onScreenSizeChange();

        // 重新切换当前tab，并关闭popupWindow
        switchToTab(selectedTab, true);
        dismissPopup();

    }
}
