/*
 * Drives the bottom tool bar of a single-security quote screen. It wires each button in the
 * container to one shared click listener and keeps the watchlist and alert buttons in step with
 * their stores. It also shows a small header with the live change and name of a related index. The
 * constructor binds views through init, which picks the index to follow from a cached industry
 * code or a per-market default, then asks the data platform for the industry code; a reply moves
 * the quote subscription to that code and caches it. Quote pushes reach quoteListener, are packed
 * into a map by sendQuoteMessage and posted to OnlyHandler, so handleUiMessage updates the header
 * on the handler's thread. currentCode ties this together: subscribeQuote and unsubscribeQuote act
 * on it, the listener drops items for other codes, and the more menu may replace it while open.
 */
package windinfo.android.bussiness.f5.tools;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.db.CommDao;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.business.dataplatform.DataPlatformRepository;
import com.selmetix.sky.business.faster.model.BaseTableRsp;
import com.selmetix.sky.business.faster.model.Table;
import com.selmetix.sky.protocol.model.HugeString;
import com.selmetix.sky.protocol.processor.IRequestCall;
import com.selmetix.speed.TcpRequestEvent;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.speed.data.RealQuoteItem;

import app.ids.ArrayResourceIds;
import app.ids.DrawableRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.ClickFilterUtil;
import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import app.event.EventNames;

import action.ActionKeys;
import cache.CacheHelper;
import color.ColorUtils2;
import errors.ErrorMessages;
import media.listener.MediaStateListener;
import network.NetworkState;
import quote.DataListener;
import quote.ErrorInfo;
import stock.FundCodeUtil;
import stock.NumberFormatter;
import stock.SecTypeChecks;
import table.TableCell;
import wind.android.f5.util.F5StatKeys;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ui.listener.TouchEventListener;
import ui.wui.dialog.WAlertDialog;

import wind.android.f9.activity.CompanyInfoViewPagerActivity;
import wind.android.f9.activity.CompanyInfoViewPagerHKActivity;
import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.hktopten.newhold.HKMarketDetailActivity;
import wind.android.f9.view.base.ShareItemPopUpView;

import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.f5.replay.ReplayF5Activity;
import windinfo.android.bussiness.note.edit.NoteEditActivity;
import windinfo.android.bussiness.note.list.NoteListActivity;
import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit;
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity;

import indicator.IndicatorTitleModel;

public class ToolBarManagerHS extends ToolBarShare implements MediaStateListener {
    public static final String logPrefix = ToolBarManagerHS.class.getSimpleName() + ">>>> ";
    /**
     * Message codes read by handleUiMessage: 0 to 3 are watchlist results, 4 a header quote, 5 to
     * 8 alert results and 9 a reread of the alert store. The values must stay distinct, because
     * the switch tells the cases apart only by msg.what.
     */
    private static final int UPDATE_WATCH_LIST_DONE = 0;
    private static final int UPDATE_WATCH_LIST_OPT_FAIL = 1;
    private static final int UPDATE_WATCH_LIST_ILLEGAL_FAIL = 2;
    private static final int UPDATE_WATCH_LIST_EXIST_FAIL = 3;
    private static final int HEADER_QUOTE_UPDATE = 4;

    private static final int ADD_ALERT_SUCCESS = 5;
    private static final int ADD_ALERT_FAIL = 6;
    private static final int REMOVE_ALERT_SUCCESS = 7;
    private static final int REMOVE_ALERT_FAIL = 8;
    private static final int ALERT_SETTING_UPDATE = 9;

    /**
     * Receives the touch when the screen entry of the share popup is chosen; while it is null that
     * entry does nothing at all, not even its usage event.
     */
    public TouchEventListener touchListener;

    /**
     * Code passed to the constructor. Watchlist membership, alert lookups and replay intents use
     * it, while the company, alert-setting, top-movers and note screens use the inherited
     * stockCode.
     */
    public String windCode;
    /**
     * Code of the index whose quote the header follows. It is set only by subscribeQuote and
     * updateHeaderQuote and read by unsubscribeQuote and the quote listener, so it must still hold
     * the old code when a subscription is cancelled. It stays null when init subscribes nothing.
     */
    public String currentCode;

    /**
     * Created in init before updateWatchlistState, which calls contains on it; its callback is
     * this manager.
     */
    public OptionalStockEdit stockEdit;
    /**
     * Decides whether a tap on the watchlist button removes or adds; set by updateWatchlistState
     * and by the watchlist cases of handleUiMessage.
     */
    public boolean inWatchlist = false;
    /**
     * Set from AlertDataManager in init and in the ALERT_SETTING_UPDATE case, and by the alert
     * result cases of handleUiMessage.
     */
    public boolean hasAlert = false;

    /**
     * Labels of share-popup entries. showShareMenu passes them as the third item of each entry and
     * onMoreMenuItemTouch compares a touched view's tag with them, so both sides rely on the same
     * string resources.
     */
    public final String screenTag = ResourceUtils2.getString(StringRes2.pc_screen);
    public final String topMoversTag = ResourceUtils2.getString(StringRes2.top_movers);
    public final String replayTag = ResourceUtils2.getString(StringRes2.replay);
    public final String hkRankingTag = ResourceUtils2.getString(StringRes2.HKStockHoldingsRanking);

    /**
     * Built lazily by the first toggleMoreMenu call that has items and then reused, so its item
     * list is fixed at that moment.
     */
    public TrendPopWindow moreMenu;

    public LinearLayout dynamicLayout;
    public ImageView dynamicImage;
    public TextView dynamicText;

    public LinearLayout addSelfLayout;
    public ImageView addSelfImage;
    public TextView addSelfText;

    public LinearLayout alertLayout;
    public ImageView alertImage;
    public TextView alertText;

    /**
     * Header views showing the followed index's name and its change value, written by
     * handleUiMessage and updateHeaderQuote.
     */
    public TextView nameText;
    public TextView valueText;

    public F5MorePopWindow morePopWindow;

    /**
     * The order of these steps matters. windCode is set before init, which reads it for the
     * watchlist and alert state. The industry request starts only after init has subscribed the
     * fallback index, so a later reply can replace that subscription through
     * updateIndustryFromTable.
     */
    public ToolBarManagerHS(ViewGroup container, String windCode) {
        super(container, windCode);
        this.windCode = windCode;
        init();
        subscribeIndustryData();
    }

    /**
     * Cancels the header subscription and removes quoteListener from the shared QuoteManager, then
     * detaches the more-popup listener when that window exists.
     */
    public void release() {
        try {
            unsubscribeQuote(currentCode);
            if (morePopWindow != null) {
                morePopWindow.setListener(null);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    public void addToWatchlistClick(){
        try {
            addWatchlistItem();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Asks stockEdit to delete windCode; this method leaves inWatchlist and the button text
     * unchanged.
     */
    public void removeFromWatchlist(){
        try {
            if(stockEdit != null){
                stockEdit.delete(windCode);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * 自选股添加
     */
    private void addWatchlistItem() {
        // Stops with a toast when there is no network. Only a code not yet in the watchlist is
        // tracked and added. When add returns 1, the button is disabled so repeated taps do
        // nothing; the watchlist cases of handleUiMessage are what enable it again.
        try {
            // Starts at 0 so the button stays enabled when the code was already present or
            // stockEdit is null.
            int result = 0;
            if (!NetworkState.isConnected()) {
                ToastUtils2.show(ErrorMessages.NO_NETWORK, Toast.LENGTH_SHORT);
                return;
            }

            if (!stockEdit.contains(windCode)) {
                UserActionTracker.track(EventNames.f5AddSelf, new SkyUserAction.ParamItem("os", "Android"),
                        new SkyUserAction.ParamItem("SecurityType", "" + FundCodeUtil.getSecType(windCode)));
                if (stockEdit != null) {
                    result = stockEdit.add(windCode, "");
                    //添加到分组
                    setPendingAddToGroup();
                }
            }

            if (addSelfLayout != null && result == 1) {
                addSelfLayout.setEnabled(false);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Binds the tool bar views, chooses themed icons, loads the watchlist state, subscribes the
     * header to an index and sets which buttons show. Every clickable layout gets clickListener,
     * which already exists here because field initialisers run before the constructor body calls
     * init.
     */
    private void init() {
        try {

        // 更多菜单按钮
        container.findViewById(ViewIds.hs_tool_bar_Stock_layout).setOnClickListener(clickListener);
        container.findViewById(ViewIds.hs_tool_bar_share_layout).setOnClickListener(clickListener);
        container.findViewById(ViewIds.hs_tool_bar_alert_layout).setOnClickListener(clickListener);
        container.findViewById(ViewIds.hs_tool_bar_comment_layout).setOnClickListener(clickListener);
        //自选股按钮
        container.findViewById(ViewIds.hs_tool_bar_addself_layout).setOnClickListener(clickListener);
        // 点击弹出浮动窗口，进行各种个股信息查看
        container.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setOnClickListener(clickListener);
        // 进入个股深度资料
        container.findViewById(ViewIds.hs_tool_bar_deep_info_layout).setOnClickListener(clickListener);
        container.findViewById(ViewIds.hs_tool_bar_replay_layout).setOnClickListener(clickListener);

        dynamicLayout = (LinearLayout) container.findViewById(ViewIds.hs_tool_bar_dynamic_layout);
        dynamicImage = (ImageView) container.findViewById(ViewIds.hs_tool_bar_dynamic_img);
        dynamicText = (TextView) container.findViewById(ViewIds.hs_tool_bar_dynamic_text);

        addSelfLayout = (LinearLayout) container.findViewById(ViewIds.hs_tool_bar_addself_layout);
        addSelfImage = (ImageView) container.findViewById(ViewIds.hs_tool_bar_addself_img);
        addSelfText = (TextView) container.findViewById(ViewIds.hs_tool_bar_addself_text);

        alertLayout = (LinearLayout) container.findViewById(ViewIds.hs_tool_bar_alert_layout);
        alertImage = (ImageView) container.findViewById(ViewIds.hs_tool_bar_alert_img);
        alertText = (TextView) container.findViewById(ViewIds.hs_tool_bar_alert_text);

        nameText = ((TextView)container.findViewById(ViewIds.hs_tool_bar_name));
        valueText = ((TextView)container.findViewById(ViewIds.hs_tool_bar_value));

        ImageView imageView = container.findViewById(ViewIds.iv_up);
        imageView.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                DrawableRes2.img_up_white : DrawableRes2.img_up_white);

        imageView = container.findViewById(ViewIds.iv_share);
        imageView.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                DrawableRes2.f5_icon_bottom_share_b : DrawableRes2.f5_icon_bottom_share_w);

        alertImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                DrawableRes2.f5_icon_bottom_alert_b :
                DrawableRes2.f5_icon_bottom_alert_w);

        imageView = container.findViewById(ViewIds.hs_tool_bar_deep_info_image);
        imageView.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                DrawableRes2.f5_icon_bottom_deepdata_b :
                DrawableRes2.f5_icon_bottom_deepdata_w);

        dynamicImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                DrawableRes2.f5_icon_bottom_more_b :
                DrawableRes2.f5_icon_bottom_more_w);

        // stockEdit must be assigned before updateWatchlistState, which calls contains on it.
        stockEdit = new OptionalStockEdit(container.getContext());
        stockEdit.setCallback(this);

        updateWatchlistState();

        // The security type decides both which index the header follows and whether the replay
        // button shows.
        int t = FundCodeUtil.getSecType(windCode);

        // For example, an HK stock with nothing cached follows HSI.HI, and an A or B share with
        // nothing cached follows 000001.SH. Either kind with a cached industry code follows that
        // code and takes its name from the name cache when present. US stocks always follow
        // DJI.GI, and every other type subscribes nothing.
        if(SecTypeChecks.isAShare(t) || SecTypeChecks.isHkStock(t) || SecTypeChecks.isBShare(t)) {
            // Key is stockCode followed by KEY_INDUSTRY, the same key updateIndustryFromTable
            // writes after a platform reply.
            String code = CommDao.getInstance().getValueByKey(stockCode + "KEY_INDUSTRY");
            if(SecTypeChecks.isHkStock(t) && TextUtils.isEmpty(code)){
                code = "HSI.HI";

                nameText.setText(ResourceUtils2.getString(StringRes2.HSI_NAME));
            }else {
                if (TextUtils.isEmpty(code)) {
                    code = "000001.SH";

                    nameText.setText(ResourceUtils2.getString(StringRes2.SH_NAME));
                }else{
                    String cache_name = ToolBarShare.getIndexName(code);
                    if (!TextUtils.isEmpty(cache_name)) {
                        nameText.setText(cache_name);
                    }
                }
            }

            // subscribeQuote sets currentCode to this code, so the quote listener starts accepting
            // its items.
            subscribeQuote(code);
        } else if(SecTypeChecks.isUsStock(t)){
            subscribeQuote("DJI.GI");

            nameText.setText(ResourceUtils2.getString(StringRes2.DJIA_NAME));
        }

        // The alert label starts from AlertDataManager rather than from hasAlert's default.
        if (AlertDataManager.getInstance().contains(windCode)) {
            hasAlert = true;
            alertText.setText(ResourceUtils2.getString(StringRes2.set_reminder));
        } else {
            hasAlert = false;
            alertText.setText(ResourceUtils2.getString(StringRes2.add_reminder));
        }
        // When the dynamic menu is off, the replay button shows only for security type 1 and the
        // dynamic button is hidden. When it is on, the replay button keeps the visibility it
        // already had, and showShareMenu offers replay as a popup entry instead.
        if (!AppConfigFlags.showDynamicMenu) {

            if (t == 1){
                container.findViewById(ViewIds.hs_tool_bar_replay_layout).setVisibility(View.VISIBLE);
            } else {
                container.findViewById(ViewIds.hs_tool_bar_replay_layout).setVisibility(View.GONE);
            }

            dynamicLayout.setVisibility(View.GONE);
        } else {
            dynamicLayout.setVisibility(View.VISIBLE);
        }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Single dispatcher for every tool bar button, chosen by view id; a throwable from any branch
     * is logged here rather than propagated out of onClick.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            try {
                int viewId = view.getId();
                if (viewId == ViewIds.hs_tool_bar_Stock_layout) {
                    toggleMoreMenu();
                } else if (viewId == ViewIds.hs_tool_bar_share_layout) {
                    // Returns early when ClickFilterUtil.isFastClick reports a rapid repeat tap,
                    // so one burst of taps shares once.
                    if(ClickFilterUtil.isFastClick()) return;

                    shareQrCode();
                } else if (viewId == ViewIds.hs_tool_bar_comment_layout) {
                } else if (viewId == ViewIds.hs_tool_bar_addself_layout) {
                    // The same button removes or adds depending on inWatchlist, which the
                    // watchlist message cases keep in step with its label.
                    if (inWatchlist) {
                        removeFromWatchlist();
                    } else {
                        addToWatchlistClick();
                    }
                } else if (viewId == ViewIds.hs_tool_bar_dynamic_layout){
                    showShareMenu();
                } else if (viewId == ViewIds.hs_tool_bar_alert_layout) {
                    openPriceAlertSettings();
                } else if (viewId == ViewIds.hs_tool_bar_deep_info_layout) {
                    openCompanyInfo();
                } else if (viewId == ViewIds.hs_tool_bar_replay_layout) {
                    // The cast requires the container's context to be an Activity; otherwise the
                    // ClassCastException is caught below and nothing opens.
                    Activity context = (Activity) container.getContext();
                    Intent intent = new Intent(container.getContext(),ReplayF5Activity.class);
                    intent.putExtra("WINDCODE",windCode);
                    context.startActivity(intent);
                }
            } catch (Throwable throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS$1", throwable);
            }
        }

    };

    /**
     * Opens company data for stockCode on tab 0. With F9SeriesActivityV2 enabled, every market
     * goes there. Otherwise A and B shares go to CompanyInfoViewPagerActivity and all others to
     * the HK screen. Markets other than A and B also send an F9_HK_US_ENTER event, and
     * applyPushAnimation runs after startActivity in both paths.
     */
    private void openCompanyInfo() {
        try {
        if (container.getContext() != null) {
            if(F9SeriesActivityV2.Companion.isEnabled()) {
                int secType = FundCodeUtil.getSecType(stockCode);
                Intent intent = new Intent();
                if (SecTypeChecks.isAShare(secType)  || SecTypeChecks.isBShare(secType)) {
                } else {
                    UserActionTracker.track("F9_HK_US_ENTER");
                }
                intent.setClass(container.getContext(), F9SeriesActivityV2.class);
                intent.putExtra("windcode", stockCode);
                intent.putExtra("tabIndex", 0);
                intent.putExtra("stockName", ToolBarShare.getIndexName(stockCode));
                intent.putExtra("showPopView", true);
                container.getContext().startActivity(intent);
                UserAction.getInstance().sendEvent("922603610001");
                applyPushAnimation();
            } else {
                int secType = FundCodeUtil.getSecType(stockCode);
                Intent intent = new Intent();
                if (SecTypeChecks.isAShare(secType) || SecTypeChecks.isBShare(secType)) {
                    intent.setClass(container.getContext(), CompanyInfoViewPagerActivity.class);
                    intent.putExtra("windcode", stockCode);
                    intent.putExtra("tabIndex", 0);
                    intent.putExtra("stockName", ToolBarShare.getIndexName(stockCode));
                } else {
                    intent.setClass(container.getContext(), CompanyInfoViewPagerHKActivity.class);
                    intent.putExtra("windcode", stockCode);
                    intent.putExtra("tabIndex", 0);
                    intent.putExtra("stockName", ToolBarShare.getIndexName(stockCode));
                    UserActionTracker.track("F9_HK_US_ENTER");
                }
                intent.putExtra("showPopView", true);
                container.getContext().startActivity(intent);
                UserAction.getInstance().sendEvent("922603610001");
                applyPushAnimation();
            }
        }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Opens price-alert settings for stockCode; nothing happens when the container has no context.
     */
    private void openPriceAlertSettings() {
        try {
        if (container.getContext() != null) {
            Intent intent = new Intent();
            intent.setClass(container.getContext(), PriceAlertSettingActivity.class);
            intent.putExtra("windcode", stockCode);
            container.getContext().startActivity(intent);

        }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Sends a usage action for four fixed index codes. Text after the first colon is dropped
     * first, so 399001.SZ:x counts as 399001.SZ, while empty or other codes send nothing. It is
     * static so a method reference to it can serve as the more menu's tab click listener.
     */
    public static void reportIndexClick(String code){
        try {
        if (!TextUtils.isEmpty(code)) {
            String cd = code.split(":")[0];
            if ("000001.SH".equals(cd)) {
                UserAction.getInstance().sendAction(F5StatKeys.INDEX_000001_SH);
            } else if ("399001.SZ".equals(cd)) {
                UserAction.getInstance().sendAction(F5StatKeys.INDEX_399001_SZ);
            } else if ("399006.SZ".equals(cd)) {
                UserAction.getInstance().sendAction(F5StatKeys.INDEX_399006_SZ);
            } else if ("000300.SH".equals(cd)) {
                UserAction.getInstance().sendAction(F5StatKeys.INDEX_000300_SH);
            }
        }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * 更多按钮的菜单
     * */
    public final String[] getMoreMenuItems(String windCode) {
        // Returns the more-menu entries for a code's security type, or null when the type has no
        // menu or a lookup throws. Types 75, 1 and 2, indexes and HK cases get the base array,
        // which HK codes replace with the HK array. A cached industry code is then put in front: a
        // cached code X with base entries A and B gives X, A, B. US codes get the US array with no
        // industry entry.
        String[] strings = null;
        try {
            int t = FundCodeUtil.getSecType(windCode);
            if (75 == t
                    || 1 == t
                    || 2 == t
                    || SecTypeChecks.isIndex(t) || SecTypeChecks.isHkStock(stockType)) {
                strings = container.getContext().getResources().getStringArray(ArrayResourceIds.bottomtreanddata);
                if (SecTypeChecks.isHkStock(t)) {
                    strings = container.getContext().getResources().getStringArray(ArrayResourceIds.bottomtreanddata_HK);
                }

                String code = CommDao.getInstance().getValueByKey(windCode + "KEY_INDUSTRY");
                if (!TextUtils.isEmpty(code)) {
                    List<String> list = new ArrayList<>();
                    ListUtils.add(list, code);
                    // Guards against a resource array that is missing or empty, so the result can
                    // hold just the industry code.
                    if (strings != null && strings.length > 0) {
                        Collections.addAll(list, strings);
                    }
                    return ListUtils.toArray(list, new String[0]);
                }
            } else if (SecTypeChecks.isUsStock(t)) {
                strings = container.getContext().getResources().getStringArray(ArrayResourceIds.bottomtreanddata_US);
            }

            return strings;
        }catch (Throwable throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
            return null;
        }
    }

    /**
     * Applies the platform reply. A table with no rows, or with other than two columns, is
     * ignored, and the industry code is read from row 0, column 1. When that code is non-empty,
     * stockCode is set and the code differs from the followed one, the header switches to it and
     * stores it for init to use next time. The name cache is refreshed whenever the size checks
     * pass.
     */
    public final void updateIndustryFromTable(Table table) {
        try {
            if (table.getRowCount() == 0) {
                return;
            }

            if (table.getColumnCount() != 2) {
                return;
            }
            TableCell code = table.getTableContent().getCell(0, 1);
            if (code != null) {
                String newCode = "" + code.getValue();

                LogHelper.d("F5DetailFaster", "===行业指数" + newCode);
                if (TextUtils.isEmpty(newCode) == false && TextUtils.isEmpty(stockCode) == false
                        && TextUtils.equals(newCode, currentCode) == false) {
                    // Cancels by currentCode before subscribeQuote overwrites it. subscribeQuote
                    // would also cancel any non-empty currentCode before switching.
                    unsubscribeQuote(currentCode);
                    subscribeQuote(newCode);

                    CommDao.getInstance().updateKeyValue(stockCode + "KEY_INDUSTRY", newCode);
                }
            }

            refreshIndustryCache();
        }catch (Throwable throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Carries UI work to the thread whose looper the no-argument Handler constructor picked, which
     * is the thread that built the manager. The weak reference lets the manager be collected while
     * messages are queued; messages handled after that are dropped.
     */
    public static class OnlyHandler extends Handler {

        public WeakReference<ToolBarManagerHS> weakHost;

        public OnlyHandler(ToolBarManagerHS f) {
            weakHost = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {

            try {
                super.handleMessage(msg);
                ToolBarManagerHS host = weakHost.get();
                if (host != null) {
                    host.handleUiMessage(msg);
                }
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS$OnlyHandler", throwable);
            }

        }

    }

    /**
     * Rereads membership from stockEdit and sets inWatchlist, the button text and the themed add
     * or delete icon to match; init uses it for the first state.
     */
    public void updateWatchlistState(){
        try {
        if (stockEdit.contains(windCode)) {
            inWatchlist = true;
            addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
            addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                    DrawableRes2.f5_icon_bottom_deletion_b :
                    DrawableRes2.f5_icon_bottom_deletion_w);
        } else {
            inWatchlist = false;
            addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
            addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                    DrawableRes2.f5_icon_bottom_add_b :
                    DrawableRes2.f5_icon_bottom_add_w);
        }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Applies each message code on the handler's thread. Watchlist cases set inWatchlist and the
     * button, and each one re-enables the button that addWatchlistItem may have disabled. Alert
     * cases do the same for hasAlert and the alert button, and HEADER_QUOTE_UPDATE fills the
     * header from the map sendQuoteMessage built. A NullPointerException is logged by the inner
     * catch, and any other throwable falls through to the outer one.
     */
    public void handleUiMessage(Message msg) {

        try {

        try {
            switch (msg.what) {
                case UPDATE_WATCH_LIST_DONE:
                    inWatchlist = true;
                    if (addSelfText != null && addSelfImage != null) {
                        addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
                        addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                                DrawableRes2.f5_icon_bottom_deletion_b :
                                DrawableRes2.f5_icon_bottom_deletion_w);
                    }
                    if (addSelfLayout != null) {
                        addSelfLayout.setEnabled(true);

                    }
                    showAddedToGroupTip();
                    break;
                case UPDATE_WATCH_LIST_OPT_FAIL:
                    if (addSelfText != null && addSelfImage != null) {
                        addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
                        addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                                DrawableRes2.f5_icon_bottom_add_b :
                                DrawableRes2.f5_icon_bottom_add_w);
                    }
                    if (addSelfLayout != null) {
                        addSelfLayout.setEnabled(true);
                    }
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.add_watchlist_fail), 1000);
                    inWatchlist = false;
                    break;
                // An add that finds the code already present still counts as in the watchlist, so
                // the button switches to delete without a toast.
                case UPDATE_WATCH_LIST_EXIST_FAIL:
                    inWatchlist = true;
                    if (addSelfText != null && addSelfImage != null) {
                        addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
                        addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                                DrawableRes2.f5_icon_bottom_deletion_b :
                                DrawableRes2.f5_icon_bottom_deletion_w);
                    }
                    if (addSelfLayout != null) {
                        addSelfLayout.setEnabled(true);
                    }
                    break;
                case UPDATE_WATCH_LIST_ILLEGAL_FAIL:
                    if (addSelfText != null) {
                        addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
                    }
                    if (addSelfImage != null) {
                        addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                                DrawableRes2.f5_icon_bottom_add_b :
                                DrawableRes2.f5_icon_bottom_add_w);
                    }
                    if (addSelfLayout != null) {
                        addSelfLayout.setEnabled(true);
                    }
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.delete_watchlist_success), 1000);
                    inWatchlist = false;
                    break;

                // The map holds strings keyed by indicator id. A non-empty value under 81 is
                // parsed twice: as a float for the sign-based colour, and as a double for the
                // text, which NumberFormatter.format(value, 2) formats before a percent sign is
                // added. Text that cannot be parsed falls back to 0.
                case HEADER_QUOTE_UPDATE:
                    if (valueText != null && msg.obj != null) {
                        HashMap<Integer, String> map = (HashMap<Integer, String>)msg.obj;
                        double value = 0;

                        if(!TextUtils.isEmpty(map.get(81))) {
                            float fv = NumberUtils2.parseFloat(map.get(81), 0.0f);

                            valueText.setTextColor(ColorUtils2.getChangeColor(fv));

                            value = NumberUtils2.parseDouble(map.get(81), 0.0);
                            valueText.setText(NumberFormatter.format(value, 2) + "%");
                        }

                        // The name under 131 is shown with 指数 removed, so 沪深300指数 becomes 沪深300;
                        // 上证指数 is the one name swapped for the SH_NAME resource.
                        if(!TextUtils.isEmpty(map.get(131))){
                            String name = map.get(131);

                            if (!TextUtils.isEmpty(name)) {
                                if(name.equals("上证指数")){
                                    nameText.setText(ResourceUtils2.getString(StringRes2.SH_NAME));
                                }else {
                                    name = name.replace("指数", "");
                                    nameText.setText(name);
                                }
                            }
                        }


                    }
                    break;

                case ADD_ALERT_SUCCESS: {
                    if (alertText != null && alertImage != null) {
                        alertText.setText(ResourceUtils2.getString(StringRes2.set_reminder));
                        alertImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK?
                                DrawableRes2.f5_icon_bottom_alert_b:
                                DrawableRes2.f5_icon_bottom_alert_w);
                    }
                    if (alertLayout != null) {
                        alertLayout.setEnabled(true);
                    }
                    hasAlert = true;

                    // Confirms the new alert with a dialog that has a single button and no click
                    // action.
                    WAlertDialog dlg = new WAlertDialog(container.getContext());
                    dlg.setTitle("提示");
                    dlg.setMessage("该证券新公告、研报，会及时通知你。");
                    dlg.setPositiveButton("确定", null);
                    dlg.show();
                    break;
                }
                case ADD_ALERT_FAIL: {
                    if (alertLayout != null) {
                        alertLayout.setEnabled(true);
                    }
                    hasAlert = false;
                    ToastUtils2.show("添加公告提醒失败", 1000);
                    break;
                }
                case REMOVE_ALERT_SUCCESS: {
                    if (alertText != null && alertImage != null) {
                        alertText.setText(ResourceUtils2.getString(StringRes2.add_reminder));
                        alertImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK?
                                DrawableRes2.f5_icon_bottom_alert_b:
                                DrawableRes2.f5_icon_bottom_alert_w);
                    }
                    if (alertLayout != null) {
                        alertLayout.setEnabled(true);
                    }
                    hasAlert = false;

                    ToastUtils2.show("删除公告提醒成功", 1000);
                    break;
                }
                case REMOVE_ALERT_FAIL: {
                    if (alertLayout != null) {
                        alertLayout.setEnabled(true);
                    }
                    hasAlert = true;

                    ToastUtils2.show("删除公告提醒失败", 1000);
                    break;
                }
                // Rereads AlertDataManager instead of trusting hasAlert, so the label matches the
                // store after another screen has changed it.
                case ALERT_SETTING_UPDATE:
                    if (AlertDataManager.getInstance().contains(windCode)) {
                        hasAlert = true;
                        alertText.setText(ResourceUtils2.getString(StringRes2.set_reminder));
                    } else {
                        hasAlert = false;
                        alertText.setText(ResourceUtils2.getString(StringRes2.add_reminder));
                    }
                    break;
            }
        } catch (NullPointerException e){
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }

        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Created during field initialisation, before the constructor body runs, so it exists by the
     * time init subscribes and a quote can be posted to it.
     */
    public OnlyHandler handler = new OnlyHandler(this);

    /**
     * 个股指数数据监听
     */
    public DataListener quoteListener = new DataListener() {
        // Receives quote replies and pushes from QuoteManager and hands them to sendQuoteMessage.
        // Only the first item of each vector is read.
        @Override
        public boolean onMaskDataReceived(int serialNum, Object data, int dataType) throws Exception {
            // Only data type 24 is handled. An item for any code other than currentCode is left
            // unconsumed by returning false, which drops late data for an index the header has
            // already switched away from.
            if (dataType == 24) {
                Vector<RealQuoteItem> items = (Vector<RealQuoteItem>) data;
                RealQuoteItem item = items.elementAt(0);
                if (item.WindCode.equals(currentCode)) {
                    sendQuoteMessage(null, item.WindCode, null, item, 0,false);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onErrorReceived(ErrorInfo errorInfo, int serialNum) throws Exception {
        }

        // Pushes pass through the same currentCode filter, so only the followed index reaches the
        // header.
        @Override
        public void onSubDataRecived(Object o) throws Exception {
            Vector<RealQuoteItem> items = (Vector<RealQuoteItem>) o;
            RealQuoteItem item = items.elementAt(0);
            if (item.WindCode.equals(currentCode)) {
                sendQuoteMessage(null, item.WindCode, null, item, 1,false);
            }
        }
    };


    /**
     * Runs when the more menu closes. It clears moreMenuShowing so the next tap opens the menu
     * again. It also resubscribes the header to currentCode, which toggleMoreMenu cancelled before
     * showing and which updateHeaderQuote may have set to the menu's last code.
     */
    public final void onMoreMenuDismiss(DialogInterface dialog) {
        try {
            moreMenuShowing = false;
            subscribeQuote(currentCode);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Copies the item into a map keyed by indicator id, reading indicators and value as parallel
     * arrays, with id 131 taking the item's StockName instead. For indicators 3, 81 and 131 the
     * map holds three entries, the last being the name. The map is posted as HEADER_QUOTE_UPDATE
     * so the views change only on the handler thread.
     */
    public final void sendQuoteMessage(IndicatorTitleModel[] titles, String windCode, Map<Integer, String> changeMap, RealQuoteItem item, int type, boolean isOddIndex) {
        try {
            Map<Integer, String> map = new HashMap<Integer, String>();
            for (int i = 0; i < item.indicators.length; i++) {
                int id = item.indicators[i];
                if (id == 131) {
                    map.put(id, item.StockName);
                } else {
                    map.put(id, String.valueOf(item.value[i]));
                }
            }
            Message msg = handler.obtainMessage();
            msg.obj = map;
            msg.what = HEADER_QUOTE_UPDATE;
            handler.sendMessage(msg);
        }catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    public F5MorePopWindow.MorePopListener morePopListener = new F5MorePopWindow.MorePopListener() {
    };

    /**
     * Price listener of the more menu. It shows chg, parsed as a double with 0 for unparsable
     * text, in the given colour whenever value is non-empty, and shows stockName when non-empty.
     * It then adopts the menu's current code, so the subscription made on dismiss follows the
     * index last shown in the menu.
     */
    public final void updateHeaderQuote(String value, String color, String chg, String stockName) {
        try {
        if(!TextUtils.isEmpty(value)) {
            int c = ColorUtils2.parseColor(color);
            valueText.setTextColor(c);
            double chgValue = NumberUtils2.parseDouble(chg, 0.0);
            valueText.setText(NumberFormatter.format((double) chgValue, 2) + "%");
        }

        if(!TextUtils.isEmpty(stockName)){
            nameText.setText(stockName);
        }

        if(moreMenu.getCurrentCode() != null){
            currentCode = moreMenu.getCurrentCode();
        }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * True while the more menu is open; flipped by toggleMoreMenu and cleared by
     * onMoreMenuDismiss.
     */
    public boolean moreMenuShowing = false;

    /**
     * Opens or closes the more menu, and always sends the industry-menu action first. When the
     * security has no menu items nothing else happens, and the flag is not flipped either. On
     * opening, the header's own subscription is cancelled while the menu shows its quotes, and
     * onMoreMenuDismiss restores it.
     */
    public final void toggleMoreMenu() {
        try {
        UserAction.getInstance().sendAction(F5StatKeys.INDUSTRY_MENU);
        String[] strings = getMoreMenuItems(windCode);
        if (strings != null && strings.length > 0) {
            moreMenuShowing = !moreMenuShowing;

            if(moreMenuShowing){
                // Built once with the items of that moment and reused, with dismiss, price and tab
                // listeners wired to this manager.
                if(moreMenu == null){
                    moreMenu = new TrendPopWindow(container.getContext(), strings);
                    moreMenu.setRememberTab(true);
                    moreMenu.setOnDismissListener(this::onMoreMenuDismiss);
                    moreMenu.setTrendBackground(0);
                    moreMenu.setPriceListener(this::updateHeaderQuote);
                    moreMenu.setTabClickListener(ToolBarManagerHS::reportIndexClick);
                }

                unsubscribeQuote(currentCode);
                // Anchored at the bottom right and lifted by 46 dp, converted to pixels.
                moreMenu.showAtPosition(Gravity.BOTTOM | Gravity.RIGHT, 0, SizeUtils.dp2px(46));
            }else {
                if(moreMenu != null)
                    moreMenu.dismiss();
            }
        }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Handles a touch on a share-popup entry by its view tag, compared with the labels
     * showShareMenu passes. The HK ranking and replay labels match ignoring case and the rest
     * match exactly; an empty tag returns early.
     */
    public final void onMoreMenuItemTouch(View view, MotionEvent event) {
        try {
        String tag = view.getTag().toString();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if(tag.equalsIgnoreCase(hkRankingTag)) {
            UserActionTracker.track("922603250104", new SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5_tool_bar)));
            Intent intent = new Intent(container.getContext(), HKMarketDetailActivity.class);
            intent.putExtra("windcode", windCode);
            intent.putExtra("name", ResourceUtils2.getString(StringRes2.HKStockHoldingsRanking));
            container.getContext().startActivity(intent);
        } else if (tag.equalsIgnoreCase(replayTag)) {
            Activity context = (Activity) container.getContext();
            Intent intent = new Intent(container.getContext(),ReplayF5Activity.class);
            intent.putExtra("WINDCODE",windCode);
            context.startActivity(intent);
        } else if (tag.equals(screenTag)) {
            // The screen entry only forwards the touch, together with its usage event, when a
            // touchListener is set.
            if (touchListener != null) {
                UserAction.getInstance().sendEvent("922602570001");
                touchListener.touchEvent(view, event);
            }
        } else if (tag.equals(topMoversTag)) {
            UserAction.getInstance().sendAction(ActionKeys.TOP_MOVERS);
            if (container != null) {
                Intent intent = new Intent();
                intent.setClass(container.getContext(), F9SeriesActivityV2.class);
                intent.putExtra("windcode", stockCode);
                intent.putExtra("tabIndex", 5);
                intent.putExtra("tabName", ResourceUtils2.getString(StringRes2.top_movers));
                container.getContext().startActivity(intent);
            }
        } else if (tag.equals(addNoteText)) {
            NoteEditActivity.start(container.getContext(), stockCode, "WindCloudNoteType.F5");
        } else if (tag.equals(myNoteText)) {
            UserActionTracker.track("922602750001", new SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5)));
            NoteListActivity.start(container.getContext(), stockCode, "WindCloudNoteType.F5");
        }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Builds the share popup from entries of two drawables and a label, with the themed icon
     * chosen per entry. With the dynamic menu on, it adds replay for A shares that are not
     * indexes, screen always, top movers for A shares and HK ranking for HK stocks. Add-note and
     * my-notes entries are added in every case.
     */
    public void showShareMenu() {
        try {
            ShareItemPopUpView popUpView = new ShareItemPopUpView(container.getContext());
            List<Object[]> data = new ArrayList<>();
            if(AppConfigFlags.showDynamicMenu) {
                int t = FundCodeUtil.getSecType(stockCode);
                if(SecTypeChecks.isAShare(t) && !SecTypeChecks.isIndex(t))
                    data.add(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                            new Object[]{DrawableRes2.f5_icon_bottom_replay_b, DrawableRes2.f5_icon_bottom_replay_b,replayTag} :
                            new Object[]{DrawableRes2.f5_icon_bottom_replay_w, DrawableRes2.f5_icon_bottom_replay_w,replayTag});

                data.add(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                        new Object[]{DrawableRes2.f5_icon_bottom_screen_b,DrawableRes2.f5_icon_bottom_screen_b,screenTag} :
                        new Object[]{DrawableRes2.f5_icon_bottom_screen_w,DrawableRes2.f5_icon_bottom_screen_w,screenTag});


                if(SecTypeChecks.isAShare(t))
                    data.add(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                        new Object[]{DrawableRes2.f5_icon_bottom_rankinglist_b, DrawableRes2.f5_icon_bottom_rankinglist_b, topMoversTag} :
                        new Object[]{DrawableRes2.f5_icon_bottom_rankinglist_w, DrawableRes2.f5_icon_bottom_rankinglist_w, topMoversTag});

                if(SecTypeChecks.isHkStock(t)){
                    data.add(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                            new Object[]{DrawableRes2.f5_icon_bottom_rankinglist_b, DrawableRes2.f5_icon_bottom_rankinglist_b, hkRankingTag} :
                            new Object[]{DrawableRes2.f5_icon_bottom_rankinglist_w, DrawableRes2.f5_icon_bottom_rankinglist_w, hkRankingTag});
                }
            }

            data.add(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                    new Object[]{DrawableRes2.f5_icon_bottom_addnote_b,DrawableRes2.f5_icon_bottom_addnote_b,addNoteText} :
                    new Object[]{DrawableRes2.f5_icon_bottom_addnote_w,DrawableRes2.f5_icon_bottom_addnote_w,addNoteText});

            data.add(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                    new Object[]{DrawableRes2.f5_icon_bottom_note_b,DrawableRes2.f5_icon_bottom_note_b,myNoteText} :
                    new Object[]{DrawableRes2.f5_icon_bottom_note_w,DrawableRes2.f5_icon_bottom_note_w,myNoteText});


            popUpView.show(data);

            // The touch listener is attached after show, and every entry is handled by
            // onMoreMenuItemTouch.
            popUpView.setListener(this::onMoreMenuItemTouch);
        }catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Treats each more-menu entry as a code and asks CacheHelper to load any entry that has no
     * cached name, with no callback. This lets later getIndexName calls find the industry index's
     * name.
     */
    public final void refreshIndustryCache()
    {
        try {
        String[] list = getMoreMenuItems(windCode);
        for (int i = 0; i < ListUtils.size(list); i++) {
            String name = ToolBarShare.getIndexName(ListUtils.get(list, i));
            if(TextUtils.isEmpty(name)){
                CacheHelper.load(ListUtils.get(list, i), null);
            }
        }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Cancels and reissues the header subscription for the code already followed.
     */
    public void refreshQuoteSubscription(){
        try {
            subscribeQuote(currentCode);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * 订阅数据
     */
    public final void subscribeQuote(String windcode) {
        // Switches the header to windcode. The current code is cancelled first, because
        // unsubscribeQuote builds its cancel from currentCode, which is overwritten next. Then
        // quoteListener is registered and a request goes out with windcode in the subscribe slot
        // for indicators 3, 81 and 131. A null or empty current code skips the cancel.
        try {
        if(!TextUtils.isEmpty(currentCode)) {
            unsubscribeQuote(currentCode);
        }

        currentCode = windcode;
        int[] index = {3, 81, 131};
        QuoteManager.getInstance().addListener(quoteListener);

        TcpRequestEvent event = new TcpRequestEvent(null, new String[]{windcode}, index, quoteListener);
        QuoteManager.getInstance().send(event);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * 反订阅数据
     */
    public final void unsubscribeQuote(String windCode) {
        // Removes quoteListener from QuoteManager and sends a request with currentCode in the
        // first array slot, where subscribeQuote uses the second, for the same indicator ids. The
        // cancel is built from currentCode, so it has to run before currentCode changes.
        try {
            new StringBuilder().append("反订阅toolBarManagerHS unSubData=").append(this);
            QuoteManager.getInstance().removeListener(quoteListener);
            int[] index = {3, 81, 131};
            TcpRequestEvent event = new TcpRequestEvent(new String[]{currentCode}, null, index, quoteListener);
            QuoteManager.getInstance().send(event);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * 获取所属行业信息
     * */
    public final void subscribeIndustryData(){
        // Asks the data platform for stockCode's industry code and passes a Table reply to
        // updateIndustryFromTable. An empty stockCode sends nothing, and an error reply is only
        // logged.
        try {
        if(TextUtils.isEmpty(stockCode))
            return;

        Map<String,String> keyValuePair = new HashMap<String,String>();
        Map<Short, Class<? extends BaseTableRsp>> requestModel = new HashMap<>();
        // Response key 1 is mapped to Table; call2 still checks the data1 entry with instanceof
        // before using it.
        requestModel.put((short) 1, Table.class);

        boolean isHK = SecTypeChecks.isHkStock(FundCodeUtil.getSecType(stockCode));

        // For 600000.SH outside HK, the inner text reads {"windCode":"600000.SH", "isHK":false,
        // "userId":...}. It is stored under data1 and the map is serialised again, so the request
        // carries it as one escaped string.
        String m = "{\"windCode\":\"" + stockCode + "\", \"isHK\":" + isHK + ", \"userId\":" + SkyProcessor.getInstance().getUserId() +"}";
        keyValuePair.put("data1", m);
        m = JsonUtils2.toJson(keyValuePair);

        HugeString identCode = new HugeString(m);
        DataPlatformRepository repository = new DataPlatformRepository();
        DataPlatformRepository.RequestModel requestModel1 = new DataPlatformRepository.RequestModel(388L, "1.0", identCode);

        repository.startRequestGroupFaster(requestModel1, requestModel, new IRequestCall<Map<String, BaseTableRsp>>() {
            @Override
            public void call2(Map<String, BaseTableRsp> stringBaseTableRspMap, int requestId) {

                try {
                    BaseTableRsp data1 = stringBaseTableRspMap.get("data1");

                    if (data1 instanceof Table) {
                        updateIndustryFromTable((Table) data1);
                    }
                } catch (Throwable throwable){
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS$7", throwable);
                }
            }

            @Override
            public void error(int requestId, int errId) {

                try {
                    LogHelper.e("F5DetailFaster", "=======数据异常" + requestId);

                } catch (Throwable throwable){
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS$7", throwable);
                }
            }
        });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Posts message code 0 when open and 1 otherwise. The post is skipped while a message with
     * that code is still queued, so rapid changes do not pile up.
     */
    @Override
    public void onCameraStateChanged(boolean open) {

        try {

            if (!handler.hasMessages(open ? 0 : 1)) {
                Message message = handler.obtainMessage();
                message.what = open ? 0 : 1;
                handler.sendMessage(message);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }

    /**
     * Same pattern with codes 2 and 3: one queued message per state at most.
     */
    @Override
    public void onSpeakerStateChanged(boolean on) {
        try {
            if (!handler.hasMessages(on ? 2 : 3)) {
                Message message = handler.obtainMessage();
                message.what = on ? 2 : 3;
                handler.sendMessage(message);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerHS", throwable);
        }
    }
    @Override
    public void onParticipantStateChanged(boolean on, String name) {
    }


}
