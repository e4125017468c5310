/*
 * Shows the user's alert subscriptions in a list under a tabbed header: stock alerts (tab 0),
 * bulletins (1), news catalogs (2), abnormal bulletins (3) and push bulletins (4, reachable only
 * as the starting tab). initView picks the first tab's adapter from cached AlertDataManager lists
 * and starts a subscription request; onTabSelected swaps the adapter and calls loadSubscribeData
 * to reload. Load callbacks post MSG_REFRESH_LIST_DATA through AsyncRunner to handleMessage, which
 * re-reads the current tab's list and may start a quote query whose reply, via onQuery, posts
 * MSG_REFRESH_LIST_PRICE. buildProtocolBean parses the subscription response and, as a side
 * effect, sets currentSubscribe, which handleMessage and the news adapter read. A one-time
 * full-screen popup asks the user to enable notifications when they are off.
 */
package windinfo.android.bussiness.alertbox;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetix.base.BaseFragment;
import com.selmetix.base.cache.ToolBarCache;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import app.event.EventNames;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.ColorIds;
import app.ids.DimenRes;
import app.ids.StringRes2;
import app.ids.StyleIds;
import app.ids.ViewIds;

import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.ResourceUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import async.AsyncRunner;

import notification.NotificationUtils;

import network.NetworkState;

import theme.ThemeColors;
import theme.ThemeUtils;

import windinfo.android.bussiness.bulletinalert.model.AlertSubscribeLocal;
import windinfo.android.bussiness.bulletinalert.model.ESubscribe;
import windinfo.android.bussiness.bulletinalert.model.ExtEntity;
import windinfo.android.bussiness.bulletinalert.model.ProtocolBean;
import windinfo.android.bussiness.bulletinalert.model.SubsribeAggregate;
import windinfo.android.bussiness.bulletinalert.net.SubscribeSkyResponse;
import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.bulletinalert.tool.AlertSubscribeManager;
import windinfo.android.bussiness.setting.setting.AlertBulletinSettingListAdapter;
import windinfo.android.bussiness.setting.setting.AlertManageHeaderView;
import windinfo.android.bussiness.setting.setting.AlertNewsSettingListAdapter;
import windinfo.android.bussiness.setting.setting.AlertStockSettingListAdapter;

import query.QueryManager;

/**
 * 提醒盒子 消息订阅.
 */
public class AlertManagerFragment extends BaseFragment implements AlertManageHeaderView.OnScrollTabViewTouchListener, AsyncRunner.MessageCallback,
        AlertDataManager.AlertDataCallback, QueryManager.QueryCallback {
    /**
     * MSG_REFRESH_LIST_DATA makes handleMessage rebuild the current tab's rows, and
     * MSG_REFRESH_LIST_PRICE only redraws them after a quote query answers.
     */
    private static final int MSG_REFRESH_LIST_DATA = 20;
    private static final int MSG_REFRESH_LIST_PRICE = 21;
    /**
     * These views are filled in by initView; emptyView is the only footer this class adds, and it
     * is attached while the shown list is empty.
     */
    public ListView settingListView;
    public BaseAdapter adapter;
    public LinearLayout parentLayout;
    public LinearLayout emptyView;
    public AlertManageHeaderView headerView;
    /**
     * 股票提醒.
     */
    public List<SubsribeAggregate> stockAggregates;
    /**
     * 重大提醒订阅.
     */
    public List<ESubscribe> bulletinSubscribes;
    /**
     * 异常公告.
     */
    public List<ESubscribe> extraBulletinSubscribes;
    /**
     * 推送 公告订阅.
     */
    public List<ESubscribe> pushBulletinSubscribes;
    /**
     * Set only inside buildProtocolBean, just before each non-null return, and cleared by
     * loadSubscribeData when parsing yields nothing; read for its subId in handleMessage and
     * passed to the news adapter, so it may be null.
     */
    public ESubscribe currentSubscribe;
    /**
     * Starts at -1 and is set to 0 by initView only on the stock path; the other starting paths
     * leave it unchanged until onTabSelected assigns an index. handleMessage, onTabSelected and
     * loadSubscribeData act only on values 0 to 3.
     */
    public int currentTab = -1;
    /**
     * initView fills it with a localized label first, followed by the keys of
     * AlertSubscribeManager's interest-catalog map.
     */
    public List<String> interestCatalogs = new ArrayList<>();
    public Dialog popupDialog;

    /**
     * Stays true until the notification popup has been shown once, so the layout listener, which
     * fires on every layout pass, does not reopen it.
     */
    public boolean popupPending = true;

    /**
     * Starting tab: read from the activity intent, then replaced by the fragment argument if that
     * argument is 0 or more. Example: intent 2 and no argument gives 2; intent 2 and argument 0
     * gives 0.
     */
    public int jumpIndex = 0;
    public boolean openPushFlag = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            hideNavigationBar(true);
            jumpIndex = getActivity().getIntent().getIntExtra("JUMP_INDEX_TAG", 0);
            // The -1 default tells a missing argument apart from a real index, so an explicit 0
            // still overrides the intent value.
            if (getArguments() != null && getArguments().getInt("JUMP_INDEX_TAG", -1) > -1) {
                jumpIndex = getArguments().getInt("JUMP_INDEX_TAG");
            }
            openPushFlag = getActivity().getIntent().getBooleanExtra("OPEN_PUSH_TAG", false);
            initView();
            //save userAction.
            UserActionTracker.track(EventNames.actionAlertManage);
        } catch (Throwable e) {
            // Any failure is logged and swallowed, so a throw inside initView leaves the screen
            // partly built rather than crashing the activity.
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
    }

    /**
     * Builds the list and header, chooses an adapter and data set from jumpIndex, registers the
     * popup trigger and starts the subscription request whose parsed result updates the header.
     */
    private void initView() {
        try {
            setContentView(LayoutRes2.fragment_alert_manage);
            headerView = new AlertManageHeaderView(getContext());
            headerView.setOnScrollTabViewTouchListener(this);
            settingListView = (ListView) getView().findViewById(ViewIds.setting_list);
            parentLayout = (LinearLayout) getView().findViewById(ViewIds.parent_layout);
            // 处理空的view.
            emptyView = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutRes2.empty_view, parentLayout, false);
            // The header is added before any setAdapter call below, because older ListView
            // versions only accept header views added before the adapter.
            settingListView.addHeaderView(headerView);
            // set style.
            ThemeUtils.setListBackground(settingListView, getResources().getColor(ColorIds.windinfo_toolbar_bg),
                    getResources().getColor(ColorIds.windinfo_toolbar_bg_w));
            settingListView.setDivider(new ColorDrawable(ThemeColors.getColor("stock_search_list_driver",
                    getResources().getColor(ColorIds.listview_divider))));
            settingListView.setDividerHeight(getResources().getDimensionPixelSize(DimenRes.list_divider_height));
            // These are whatever AlertDataManager has cached at this moment and may be null or
            // empty; the load calls later refresh them through the callbacks.
            stockAggregates = AlertDataManager.getInstance().getStockAggregates();
            ListUtils.add(interestCatalogs, ResourceUtils2.getString(StringRes2.interest_catalog));
            ListUtils.addAll(interestCatalogs, AlertSubscribeManager.getInstance().getInterestCatalogs().keySet());
            bulletinSubscribes = AlertDataManager.getInstance().getBulletinSubscribes();
            extraBulletinSubscribes = AlertDataManager.getInstance().getExtraBulletinSubscribes();
            pushBulletinSubscribes = AlertDataManager.getInstance().getPushBulletinSubscribes();
            // Each branch creates its own adapter. Example: jumpIndex 3 reuses the bulletin
            // adapter class but feeds it the abnormal-bulletin list and selects header tab 3.
            if (jumpIndex == 0) {
                currentTab = 0;
                adapter = new AlertStockSettingListAdapter(getContext());
                settingListView.setAdapter(adapter);
                ((AlertStockSettingListAdapter) adapter).setData(stockAggregates);
                // Starts a stock refresh with this fragment as callback; success arrives at
                // onDataInitedSuccess, which queues the list refresh.
                AlertDataManager.getInstance().loadStockData(this);
                // Only the news tab paths pass false here, so the evening no-push section appears
                // only with the news list.
                headerView.setEveningNoPushLayoutHide(true);
                // ListUtils.size is used so that a null list also counts as empty and gets the
                // empty footer.
                if (ListUtils.size(stockAggregates) == 0) {
                    settingListView.addFooterView(emptyView);
                }
            } else if (jumpIndex == 2) {
                // 资讯.
                headerView.setScrollTabIndex(2);
                adapter = new AlertNewsSettingListAdapter(getContext());
                settingListView.setAdapter(adapter);
                ((AlertNewsSettingListAdapter) adapter).setData(interestCatalogs, currentSubscribe);
                headerView.setEveningNoPushLayoutHide(false);
            } else if (jumpIndex == 1) {
                headerView.setScrollTabIndex(1);
                adapter = new AlertBulletinSettingListAdapter(getContext());
                settingListView.setAdapter(adapter);
                // Each ESubscribe is wrapped in an AlertSubscribeLocal for the bulletin adapter; a
                // null source list gives an empty row list.
                List<AlertSubscribeLocal> ls = new ArrayList<>();
                if (bulletinSubscribes != null) {
                    for (ESubscribe bt : bulletinSubscribes) {
                        ListUtils.add(ls, new AlertSubscribeLocal(bt));
                    }
                }
                ((AlertBulletinSettingListAdapter) adapter).setData(ls);
                headerView.setEveningNoPushLayoutHide(true);
                if (ListUtils.size(bulletinSubscribes) == 0) {
                    settingListView.addFooterView(emptyView);
                }
            } else if (jumpIndex == 3) {
                // 异常公告
                headerView.setScrollTabIndex(3);
                adapter = new AlertBulletinSettingListAdapter(getContext()); // 复用
                settingListView.setAdapter(adapter);
                List<AlertSubscribeLocal> ls = new ArrayList<>();
                if (extraBulletinSubscribes != null) {
                    for (ESubscribe bt : extraBulletinSubscribes) {
                        ListUtils.add(ls, new AlertSubscribeLocal(bt));
                    }
                }
                ((AlertBulletinSettingListAdapter) adapter).setData(ls);
                headerView.setEveningNoPushLayoutHide(true);
                if (ListUtils.size(extraBulletinSubscribes) == 0) {
                    settingListView.addFooterView(emptyView);
                }
            } else if (jumpIndex == 4) {
                // 推送公告
                headerView.setScrollTabIndex(4);
                adapter = new AlertBulletinSettingListAdapter(getContext()); // 复用
                settingListView.setAdapter(adapter);
                List<AlertSubscribeLocal> ls = new ArrayList<>();
                if (pushBulletinSubscribes != null) {
                    for (ESubscribe bt : pushBulletinSubscribes) {
                        ListUtils.add(ls, new AlertSubscribeLocal(bt));
                    }
                }
                ((AlertBulletinSettingListAdapter) adapter).setData(ls);
                headerView.setEveningNoPushLayoutHide(true);
                if (ListUtils.size(pushBulletinSubscribes) == 0) {
                    settingListView.addFooterView(emptyView);
                }
            }
            // Opening with the push flag makes the same header call that the popup's open-setting
            // button makes.
            if (openPushFlag) {
                headerView.resetScroll();
            }
            // Makes the chosen adapter redraw with the data set above.
            adapter.notifyDataSetChanged();
            // 添加监听函数.
            parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        tryShowPopup(AlertManagerFragment.this);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName() + "$1", e);
                    }
                }
            });
            // 加载订阅信息.
            AlertSubscribeManager.getInstance().requestData(new AlertDataManager.AlertDataCallback() {
                @Override
                public void onDataInitedSuccess(Object resta) {
                    try {
                        if (resta != null && resta instanceof SubscribeSkyResponse) {
                            SubscribeSkyResponse sub = (SubscribeSkyResponse) resta;
                            // buildProtocolBean runs once for this check and again to fill the
                            // message, and each run reassigns currentSubscribe; the second result
                            // is the one posted.
                            if (parseProtocolBean(AlertManagerFragment.this, sub) == null) {
                                return;
                            }
                            Message message = new Message();
                            message.obj = parseProtocolBean(AlertManagerFragment.this, sub);
                            message.what = MSG_REFRESH_LIST_DATA;
                            AsyncRunner.of(AlertManagerFragment.this).sendMessage(message);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName() + "$2", e);
                    }
                }

                // A failed subscription request is ignored on this path; the list keeps its cached
                // data.
                @Override
                public void onDataInitedFailed() {

                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
    }

    /**
     * Static entry point for the layout listener that logs and swallows anything showPopupDialog
     * throws.
     */
    public static void tryShowPopup(AlertManagerFragment alertManagerFragment) {
        try {
            alertManagerFragment.showPopupDialog();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
    }

    /**
     * Returns null when the response has no subscriptions, when no subscription matches, or when
     * building throws.
     */
    public static ProtocolBean parseProtocolBean(AlertManagerFragment alertManagerFragment, SubscribeSkyResponse sub) {
        try {
            return alertManagerFragment.buildProtocolBean(sub);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
            return null;
        }
    }

    /**
     * Returns at once when notifications are already enabled or the popup has been shown;
     * otherwise builds a cancelable full-screen dialog with dismiss, close and open-setting
     * actions.
     */
    public final void showPopupDialog() {
        try {
            try {
                // 判断是否打开.
                if (NotificationUtils.isEnabled(getContext())) {
                    return;
                }
                if (!popupPending) {
                    return;
                }
                popupDialog = new Dialog(getContext(), StyleIds.MyDialogStyle);
                // Inflated without a parent because the dialog supplies its own container through
                // setContentView.
                View dialogView = LayoutInflater.from(getContext()).inflate(LayoutRes2.popup_alert_notification, null);
                // set style.
                ThemeUtils.setBackgroundRes(dialogView.findViewById(ViewIds.alert_view),
                        DrawableRes2.bg_popup_alert_notification_bg_black, DrawableRes2.bg_popup_alert_notification_bg_white);
                ThemeUtils.setTextColors((TextView) dialogView.findViewById(ViewIds.popup_title), Color.WHITE, Color.BLACK);
                ThemeUtils.setTextColors((TextView) dialogView.findViewById(ViewIds.close), Color.WHITE, Color.BLACK);
                // A tap anywhere on the dialog's root view closes it, in addition to the close
                // button below.
                dialogView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            popupDialog.dismiss();
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName() + "$3", e);
                        }
                    }
                });
                // The close button only dismisses; unlike open_setting it leaves the header alone.
                dialogView.findViewById(ViewIds.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            popupDialog.dismiss();
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName() + "$4", e);
                        }
                    }
                });
                dialogView.findViewById(ViewIds.open_setting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            try {
                                // 开启通知.
                                headerView.resetScroll();
                                popupDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName() + "$5", e);
                        }
                    }
                });
                popupDialog.setContentView(dialogView);
                //调整dialog背景大小
                WindowManager.LayoutParams layoutParams = popupDialog.getWindow().getAttributes();
                layoutParams.x = 0;//设置对话框的位置
                layoutParams.y = 0;
                // MATCH_PARENT, so the dialog spans the full width at the origin with screen
                // height.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Height comes from UIScreen.screenHeight rather than MATCH_PARENT.
                layoutParams.height = UIScreen.screenHeight;
                popupDialog.getWindow().setAttributes(layoutParams);
                //点击外边可取消
                popupDialog.setCanceledOnTouchOutside(true);
                popupDialog.setCancelable(true);
                popupDialog.show();
                // Cleared only after show() returns, so if building the dialog throws,
                // popupPending stays true and the next layout pass tries again.
                popupPending = false;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
    }

    /**
     * Uses the footer count to tell whether emptyView is attached, which holds because it is the
     * only footer added here. Example: size 0 with no footer adds it; size 3 with one footer
     * removes it.
     */
    public final void updateEmptyFooter(List ls) {
        try {
            if (ListUtils.size(ls) == 0) {
                if (settingListView.getFooterViewsCount() == 0) {
                    settingListView.addFooterView(emptyView);
                }
            } else {
                if (settingListView.getFooterViewsCount() > 0) {
                    settingListView.removeFooterView(emptyView);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // A non-null bean only comes from buildProtocolBean, which sets currentSubscribe just
            // before returning one, so its subId belongs to the same response.
            if (msg.obj != null && msg.obj instanceof ProtocolBean) {
                headerView.bindProtocolBean((ProtocolBean) msg.obj, currentSubscribe.getSubId());
            }
            // A data refresh re-reads the current tab's list from AlertDataManager rather than
            // using msg.obj. Tab 0 reloads stocks, 1 bulletins, 3 abnormal bulletins, 2 the news
            // catalogs. When the app language is Chinese, it also collects codes for a quote
            // query.
            if (msg.what == MSG_REFRESH_LIST_DATA) {
                hideProgressMum();
                // Codes gathered here drive the quote query below; outside Chinese language it
                // stays empty and no query is sent.
                List valCodeList = new ArrayList();
                // Any other currentTab value, such as -1 or 4, only hides the progress indicator
                // and skips the query.
                if (currentTab == 0) {
                    stockAggregates = AlertDataManager.getInstance().getStockAggregates();
                    updateEmptyFooter(stockAggregates);
                    if (adapter != null && adapter instanceof AlertStockSettingListAdapter) {
                        ((AlertStockSettingListAdapter) adapter).setData(stockAggregates);
                        adapter.notifyDataSetChanged();
                    }
                    if (AppLanguageUtils.isChineseLanguage()) {
                        if (stockAggregates != null) {
                            for (SubsribeAggregate sb : stockAggregates) {
                                ListUtils.add(valCodeList, sb.code);
                            }
                        }
                    }
                } else if (currentTab == 1) {
                    bulletinSubscribes = AlertDataManager.getInstance().getBulletinSubscribes();
                    updateEmptyFooter(bulletinSubscribes);
                    if (adapter != null && adapter instanceof AlertBulletinSettingListAdapter) {
                        List<AlertSubscribeLocal> ls = new ArrayList<>();
                        if (bulletinSubscribes != null) {
                            for (ESubscribe bt : bulletinSubscribes) {
                                AlertSubscribeLocal local = new AlertSubscribeLocal(bt);
                                ListUtils.add(ls, local);
                                if (AppLanguageUtils.isChineseLanguage()) {
                                    // Each bulletin can contribute several codes, so the query
                                    // list may be longer than the bulletin list.
                                    ListUtils.addAll(valCodeList, local.getWindCodes());
                                }
                            }
                        }
                        ((AlertBulletinSettingListAdapter) adapter).setData(ls);
                        adapter.notifyDataSetChanged();
                    }
                } else if (currentTab == 3) {
                    extraBulletinSubscribes = AlertDataManager.getInstance().getExtraBulletinSubscribes();
                    updateEmptyFooter(extraBulletinSubscribes);
                    if (adapter != null && adapter instanceof AlertBulletinSettingListAdapter) {
                        List<AlertSubscribeLocal> ls = new ArrayList<>();
                        if (extraBulletinSubscribes != null) {
                            for (ESubscribe bt : extraBulletinSubscribes) {
                                AlertSubscribeLocal local = new AlertSubscribeLocal(bt);
                                ListUtils.add(ls, local);
                                if (AppLanguageUtils.isChineseLanguage()) {
                                    ListUtils.addAll(valCodeList, local.getWindCodes());
                                }
                            }
                        }
                        ((AlertBulletinSettingListAdapter) adapter).setData(ls);
                        adapter.notifyDataSetChanged();
                    }
                } else if (currentTab == 2) {
                    if (adapter != null && adapter instanceof AlertNewsSettingListAdapter) {
                        ((AlertNewsSettingListAdapter) adapter).setData(interestCatalogs, currentSubscribe);
                        adapter.notifyDataSetChanged();
                    }
                }
                if (ListUtils.size(valCodeList) > 0) {
                    // The reply arrives at onQuery, which only queues MSG_REFRESH_LIST_PRICE.
                    QueryManager.query(ListUtils.toArray(valCodeList, new String[0]), this);
                }
            } else if (msg.what == MSG_REFRESH_LIST_PRICE) {
                // The price message carries no data; the adapter is just told to redraw.
                adapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
    }

    @Override
    public void onTabSelected(int index) {
        try {
            // Reselecting the current tab does nothing, so it neither resets the adapter nor
            // reloads.
            if (index == currentTab) {
                return;
            }
            // currentTab changes even for an index with no branch below, such as 4; the current
            // adapter then stays on screen.
            currentTab = index;
            if (index == 0) {
                // The footer is removed first; updateEmptyFooter re-adds it in handleMessage once
                // the reload shows the list is empty.
                if (settingListView.getFooterViewsCount() > 0) {
                    settingListView.removeFooterView(emptyView);
                }
                // Shows the cached stock list immediately; loadSubscribeData below then fetches
                // fresh data.
                adapter = new AlertStockSettingListAdapter(getContext());
                ((AlertStockSettingListAdapter) adapter).setData(stockAggregates);
                settingListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                headerView.setEveningNoPushLayoutHide(true);
            } else if (index == 1) {
                if (settingListView.getFooterViewsCount() > 0) {
                    settingListView.removeFooterView(emptyView);
                }
                adapter = new AlertBulletinSettingListAdapter(getContext());
                List<AlertSubscribeLocal> ls = new ArrayList<>();
                if (bulletinSubscribes != null) {
                    for (ESubscribe bt : bulletinSubscribes) {
                        ListUtils.add(ls, new AlertSubscribeLocal(bt));
                    }
                }
                ((AlertBulletinSettingListAdapter) adapter).setData(ls);
                settingListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                headerView.setEveningNoPushLayoutHide(true);
            } else if (index == 2) {
                if (settingListView.getFooterViewsCount() > 0) {
                    settingListView.removeFooterView(emptyView);
                }
                // The news tab is rebound with the cached catalogs and the current subscription
                // before the new request answers.
                adapter = new AlertNewsSettingListAdapter(getContext());
                ((AlertNewsSettingListAdapter) adapter).setData(interestCatalogs, currentSubscribe);
                settingListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                headerView.setEveningNoPushLayoutHide(false);
            } else if (index == 3) {
                if (settingListView.getFooterViewsCount() > 0) {
                    settingListView.removeFooterView(emptyView);
                }
                adapter = new AlertBulletinSettingListAdapter(getContext()); //复用
                List<AlertSubscribeLocal> ls = new ArrayList<>();
                if (extraBulletinSubscribes != null) {
                    for (ESubscribe bt : extraBulletinSubscribes) {
                        ListUtils.add(ls, new AlertSubscribeLocal(bt));
                    }
                }
                ((AlertBulletinSettingListAdapter) adapter).setData(ls);
                settingListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                headerView.setEveningNoPushLayoutHide(true);
            }
            // Reloads data for the new tab; the cached rows stay visible until the callback posts
            // the refresh.
            loadSubscribeData();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Stock alerts are reloaded on each resume while the stock tab is shown.
            if (currentTab == 0) {
                AlertDataManager.getInstance().loadStockData(this);
            }
            // The header is null if initView threw before creating it.
            if (headerView != null) {
                headerView.refreshState();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
    }

    /**
     * 加载订阅块数据.
     */
    public void loadSubscribeData() {
        try {
            // Offline, no request is made and the progress indicator is cleared, so the list keeps
            // its cached rows.
            if (!NetworkState.isConnected()) {
                hideProgressMum();
                return;
            }
            if (currentTab == 1) {
                showProgressMum();
                AlertDataManager.getInstance().loadBulletinData(this);
            } else if (currentTab == 3) {
                showProgressMum();
                AlertDataManager.getInstance().loadExtraBulletinData(this);
            } else if (currentTab == 0) {
                showProgressMum();
                AlertDataManager.getInstance().loadStockData(this);
            } else if (currentTab == 2) {
                // Unlike the other tabs, this request shows no progress indicator; the failure
                // callback still hides it.
                AlertSubscribeManager.getInstance().requestData(new AlertDataManager.AlertDataCallback() {
                    @Override
                    public void onDataInitedSuccess(Object resta) {
                        try {
                            if (resta != null && resta instanceof SubscribeSkyResponse) {
                                SubscribeSkyResponse sub = (SubscribeSkyResponse) resta;
                                // Unlike initView, a failed parse clears currentSubscribe and
                                // still posts the message, so handleMessage skips the header
                                // binding but rebinds the news list.
                                if (parseProtocolBean(AlertManagerFragment.this, sub) == null) {
                                    currentSubscribe = null;
                                }
                                Message message = new Message();
                                message.obj = parseProtocolBean(AlertManagerFragment.this, sub);
                                message.what = MSG_REFRESH_LIST_DATA;
                                AsyncRunner.of(AlertManagerFragment.this).sendMessage(message);
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName() + "$6", e);
                        }
                    }

                    @Override
                    public void onDataInitedFailed() {
                        try {
                            hideProgressMum();
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName() + "$6", e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
    }

    /**
     * Scans in two passes. The first returns the bean from an ALERT_EXTEND_PROTOCOL extra whose
     * outTradeNo equals the local one. Otherwise the second builds a default bean and returns it
     * with the first subscription having a NEWS_PUSH_COLUMN_TREE_NODES extra. If neither pass
     * matches, it returns null.
     */
    public final ProtocolBean buildProtocolBean(SubscribeSkyResponse sub) {
        try {
            ProtocolBean protocolBean = null;
            if (sub == null || ListUtils.size(sub.geteSubscribes()) == 0) {
                return null;
            }
            try {
                //protocol
                for (int index = 0; index < ListUtils.size(sub.geteSubscribes()); index++) {
                    ESubscribe subscribe = ListUtils.get(sub.geteSubscribes(), index);
                    // Subscriptions that are null or have no extras are skipped in both passes.
                    if (subscribe != null && ListUtils.size(subscribe.getExtra()) > 0) {
                        for (int secondIndex = 0; secondIndex < ListUtils.size(subscribe.getExtra()); secondIndex++) {
                            ExtEntity extEntity = ListUtils.get(subscribe.getExtra(), secondIndex);
                            // An extra with a null key throws here; the inner catch then turns
                            // that into a null result.
                            if (extEntity.getKey().equals("ALERT_EXTEND_PROTOCOL")) {
                                protocolBean = JsonUtils2.fromJson(extEntity.getValue(), ProtocolBean.class);
                                // 匹配 outTradeNo.
                                if (protocolBean != null && AlertSubscribeManager.getInstance().getOutTradeNo().equals(protocolBean.outTradeNo)) {
                                    currentSubscribe = subscribe;
                                    return protocolBean;
                                }
                            }
                        }
                    }
                }
                // Default bean: form 1, display 1, zero display window and the local outTradeNo.
                protocolBean = new ProtocolBean();
                // build protocol bean.
                protocolBean.form = 1;
                protocolBean.display = 1;
                protocolBean.disTimeStart = 0;
                protocolBean.disTimeEnd = 0;
                protocolBean.outTradeNo = AlertSubscribeManager.getInstance().getOutTradeNo();
                // Joins version and build number with a dot. Example: a version of 7.2 and build
                // number 15 give 7.2.15.
                protocolBean.version = ToolBarCache.getInstance().getVersion() + "." + ToolBarCache.getInstance().getBuildNumber();
                //news
                for (int index = 0; index < ListUtils.size(sub.geteSubscribes()); index++) {
                    ESubscribe subscribe = ListUtils.get(sub.geteSubscribes(), index);
                    if (subscribe != null && ListUtils.size(subscribe.getExtra()) > 0) {
                        for (int secondIndex = 0; secondIndex < ListUtils.size(subscribe.getExtra()); secondIndex++) {
                            ExtEntity extEntity = ListUtils.get(subscribe.getExtra(), secondIndex);
                            if (extEntity.getKey().equals("NEWS_PUSH_COLUMN_TREE_NODES")) {
                                currentSubscribe = subscribe;
                                return protocolBean;
                            }
                        }

                    }
                }
            } catch (Exception e) {
                // Errors inside the scan are only printed, then execution falls through to return
                // null.
                e.printStackTrace();
            }
            return null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
        return null;
    }

    @Override
    public void onDataInitedSuccess(Object resta) {
        try {
            // The result object is ignored; handleMessage re-reads the current tab's data from
            // AlertDataManager.
            AsyncRunner.of(this).sendEmptyMessage(MSG_REFRESH_LIST_DATA);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
    }

    @Override
    public void onDataInitedFailed() {
        try {
            // On a failed load only the progress indicator is hidden; the list keeps its previous
            // rows.
            hideProgressMum();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
    }

    @Override
    public void onQuery(Map<String, String> data) {
        try {
            // The returned quote map is not used here; the message only triggers a redraw.
            AsyncRunner.of(this).sendEmptyMessage(MSG_REFRESH_LIST_PRICE);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AlertManagerFragment.class.getName(), e);
        }
    }
}
