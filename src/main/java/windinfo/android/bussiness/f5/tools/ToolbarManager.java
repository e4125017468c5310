/*
 * Runs the bottom toolbar of a quote screen for one security code, wiring its buttons and a popup
 * menu to share, watchlist add and remove, price alerts, notes, replay and screen casting, and
 * choosing which entries show from the code's security type. Watchlist results arrive on uiHandler
 * as messages 0 to 3, which swap the add/remove label and icon and re-enable the button. Responses
 * in OnSkyCallback fill the exchange list and exchange code, then updateExchangeStatus posts
 * message 6, which draws a trading-status line and reposts itself every minute. The constructor
 * also asks a fund gateway whether the code has a buyable index fund and shows or hides the buy
 * layout from the reply.
 */
package windinfo.android.bussiness.f5.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import app.ids.ColorIds;
import app.ids.DrawableRes;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.config.DateUtils;
import app.config.JsonUtils;
import app.config.ListUtils;
import app.config.NumberUtils;
import app.config.ResourceUtils;
import app.config.ToastUtils;
import app.event.EventNames;
import app.http2.HttpCallbacks;
import app.http2.HttpClient;

import skydata.SkyResult;

import errors.ErrorMessages;

import media.listener.MediaStateListener;

import network.NetworkState;

import async.AsyncRunner;

import security.FundCodeUtil;
import security.SecTypeChecks;

import bond.BondIndexChecker;

import news.NewsFeatureHelper;

import purchase.CouplePurchaseConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import ui.UITextView;
import ui.listener.TouchEventListener;

import wind.android.f5.view.element.kline.BaseHelp;
import wind.android.f9.view.base.ShareItemPopUpView;

import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.f5.model.F5ToolBarBuyIndexModel;
import windinfo.android.bussiness.f5.replay.ReplayF5Activity;
import windinfo.android.bussiness.f5.replay.ReplayIndexF5Activity;
import windinfo.android.bussiness.fundcomparison.baseview.FundHeadInfoView;
import windinfo.android.bussiness.note.edit.NoteEditActivity;
import windinfo.android.bussiness.note.list.NoteListActivity;
import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit;
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity;
import windinfo.android.bussiness.setting.HkQuoteRights;

public class ToolbarManager extends ToolBarShare implements MediaStateListener, ISkyDataListenerEx {

    public ImageView indexImage;
    public ImageView hkDelayImage;
    public UITextView indexExchangeText;
    public UITextView indexDateText;
    public LinearLayout addSelfLayout;
    public LinearLayout buyIndexLayout;
    public ImageView addSelfImage;
    public TextView addSelfText;
    /**
     * Menu-item tags: showToolMenu puts these strings in each popup entry and onMenuItemTouch
     * matches a tapped entry's tag against them, so both sides must use these exact fields.
     */
    public final String screenTag = ResourceUtils.getString(StringIds.pc_screen);
    public final String replayTag = ResourceUtils.getString(StringIds.replay);
    /**
     * Mirrors whether windCode is on the watchlist; the add/remove click branches on it, so every
     * handler case that changes the label also sets or keeps this flag.
     */
    public boolean inWatchlist = false;
    /**
     * Routes every toolbar tap by view id; taps on ids not listed here do nothing.
     */
    public View.OnClickListener toolbarClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int fid = v.getId();
            if (fid == ViewIds.tool_bar_screen_layout) {
                if (touchListener != null) {
                    UserAction.getInstance().record("922602570001");
                    touchListener.touchEvent(v, null);
                }
            } else if (fid == ViewIds.tool_bar_share_layout) {
                if(SecTypeChecks.isOptionType(FundCodeUtil.getSecurityType(windCode))){
                    UserActionTracker.track("F5_OPTION_SHARE_BTN");
                }
                shareQrCode();
            } else if (fid == ViewIds.tool_bar_addself_layout) {
                // One button toggles: when the code is already listed the tap removes it,
                // otherwise it starts the add flow.
                if (inWatchlist) {
                    openWatchlistEdit();
                } else {
                    handleAddSelf();
                }

            } else if (fid == ViewIds.tool_bar_replay_layout) {
                // The context is cast to Activity, so this manager must be built inside an
                // Activity's view tree.
                Activity act = (Activity) container.getContext();
                Intent intent = new Intent(container.getContext(), ReplayIndexF5Activity.class);
                intent.putExtra("WINDCODE", windCode);
                act.startActivity(intent);
            } else if (fid == ViewIds.tool_bar_alert_layout) {
                if (container.getContext() != null) {
                    Intent intent = new Intent();
                    intent.setClass(container.getContext(), PriceAlertSettingActivity.class);
                    intent.putExtra("windcode", windCode);
                    container.getContext().startActivity(intent);
                }
            }else if (fid== ViewIds.tool_bar_add_note){
                if (container.getContext() != null) {
                    NoteEditActivity.start(container.getContext(), windCode, "WindCloudNoteType.F5");
                }
            }else if (fid==ViewIds.tool_bar_my_note){
                if (container.getContext() != null) {
                    NoteListActivity.start(container.getContext(), windCode, "WindCloudNoteType.F5");
                }
            }else if (fid == ViewIds.layout_index_buy) {
                openBuyIndexPage();
            }

        }
    };
    /**
     * OnSkyCallback refreshes the exchange status only while both of these are false; each is
     * cleared when its matching response arrives with rows.
     */
    public boolean exchangePending;
    public boolean indexPending;
    public String exchangeCode = "";
    /**
     * Compared with SkyResult.requestType to tell the index-list reply from the exchange-code
     * reply; both default to 0 until assigned.
     */
    public int exchangeRequestType, indexRequestType;
    /**
     * Read once in the constructor, so formatTradeDate keeps showing that day even while the
     * one-minute refresh keeps running.
     */
    public int tradeDate;
    /**
     * Bound to the main looper so the toolbar views are touched only on the UI thread; message
     * codes 0 to 3 set watchlist state and 6 drives the status line.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Added to the watchlist: flag set, remove label and theme-matched delete icon
                    // shown, button re-enabled, then the added-to-group tip.
                    case 0:
                        inWatchlist = true;
                        if (addSelfText != null && addSelfImage != null) {
                            addSelfText.setText(ResourceUtils.getString(StringIds.del_watchlist));
                            addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes.f5_icon_bottom_deletion_b :DrawableRes.f5_icon_bottom_deletion_w);
                        }
                        if (addSelfLayout != null) {
                            addSelfLayout.setEnabled(true);
                        }
                        showAddedToGroupTip();
                        break;
                    // Add failed: label and icon go back to "add", a failure toast shows and the
                    // flag is cleared.
                    case 1:
                        if (addSelfText != null && addSelfImage != null) {
                            addSelfText.setText(ResourceUtils.getString(StringIds.add_watchlist));
                            addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes.f5_icon_bottom_add_b : DrawableRes.f5_icon_bottom_add_w);
                        }
                        if (addSelfLayout != null) {
                            addSelfLayout.setEnabled(true);
                        }
                        ToastUtils.show(ResourceUtils.getString(StringIds.add_watchlist_fail), 1000);
                        inWatchlist = false;
                        break;

                    // Removed: same label reset as case 1, but each view is null-checked on its
                    // own and a success toast is shown.
                    case 2:
                        if (addSelfText != null) {
                            addSelfText.setText(ResourceUtils.getString(StringIds.add_watchlist));
                        }
                        if (addSelfImage != null) {
                            addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes.f5_icon_bottom_add_b : DrawableRes.f5_icon_bottom_add_w);
                        }
                        if (addSelfLayout != null) {
                            addSelfLayout.setEnabled(true);
                        }
                        ToastUtils.show(ResourceUtils.getString(StringIds.delete_watchlist_success), 1000);
                        inWatchlist = false;
                        break;
                    // Marks the code as listed like case 0, but without the tip, so it can restore
                    // state quietly.
                    case 3:
                        inWatchlist = true;
                        if (addSelfText != null && addSelfImage != null) {
                            addSelfText.setText(ResourceUtils.getString(StringIds.del_watchlist));
                            addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes.f5_icon_bottom_deletion_b : DrawableRes.f5_icon_bottom_deletion_w);
                        }
                        if (addSelfLayout != null) {
                            addSelfLayout.setEnabled(true);
                        }
                        break;
                    // Draws the status line and schedules itself again; arg1 is 1 when the
                    // exchange code was found in exchangeList.
                    case 6:
                        // An empty exchangeCode stops here without drawing or rescheduling, which
                        // ends the repeat loop.
                        if (exchangeCode == null || exchangeCode.length() < 1) {
                            return;
                        }
                        String status = "";
                        // The exchange test is a substring search, so "SZSE" matches at index 4
                        // and any part of the list string also matches; HKEX uses its own trading
                        // hours.
                        if (msg.arg1 == 1) {

                            if ("SSE,SZSE,SYWG,WIND".indexOf(exchangeCode) >= 0) {
                                status = aShareStatusAt(NumberUtils.parseInt(DateUtils.getInstance().getTime()));

                            } else if ("HKEX".indexOf(exchangeCode) >= 0) {
                                status = hkStatusAt(NumberUtils.parseInt(DateUtils.getInstance().getTime()));
                            }
                        } else {
                            status = BaseHelp.NO_OPEN();
                        }
                        /**
                         * 检测是否使用延时行情
                         */
                        boolean hkDelay = -1 != "HKEX".indexOf(exchangeCode)   && !HkQuoteRights.hasRealtime(SkyProcessor.getInstance().getUserRights());
                        // The delay icon shows only for an HKEX code when the user's rights lack
                        // real-time Hong Kong quotes.
                        updateSpeedIndex(status, formatTradeDate() + "  " + formatCurrentTime(), hkDelay);
                        Message message = Message.obtain();
                        message.what = msg.what;
                        message.arg1 = msg.arg1;
                        // Reposts a copy with the same arg1 one minute later; because it is queued
                        // under code 6, updateExchangeStatus posts nothing new until it fires, so
                        // a refresh keeps the earlier arg1.
                        sendMessageDelayed(message, 60000);
                        break;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(),e);
            }
        }

    };
    /**
     * Raw list of exchange codes taken from column 0 of each index-list row; updateExchangeStatus
     * looks for exchangeCode in it.
     */
    public ArrayList exchangeList;
    public int securityType;
    /**
     * Receives screen-cast taps from both the toolbar and the popup menu; while null those taps
     * are ignored.
     */
    public TouchEventListener touchListener;
    public OptionalStockEdit dormeTraEdit;// 自选股编辑功能
    public String windCode;
    public ViewGroup rootView;

    /**
     * Order matters: dormeTraEdit must exist before initViews, which asks it whether the code is
     * already listed, and hideSpeedIndex needs the views initViews looks up.
     */
    public ToolbarManager(ViewGroup container, String windCode) {
        super(container, windCode);
        this.windCode = windCode;
        this.rootView = container;
        securityType = FundCodeUtil.getSecurityType(windCode);
        dormeTraEdit = new OptionalStockEdit(container.getContext());
        // Registers this object as the edit helper's listener, so its change notices come back
        // through the callbacks below.
        dormeTraEdit.setListener(this);// 设置自选股修改监听器
        initViews();
        hideSpeedIndex();
        tradeDate = NumberUtils.parseInt(DateUtils.getInstance().getDate());
        // When the restriction is on, neither show nor hide is posted and the buy layout keeps its
        // inflated visibility.
        if (!NewsFeatureHelper.isRestricted()) {
            if (CouplePurchaseConfig.getInstance().isEnabled()) {
                checkBuyIndexFund();
            } else {
                postHideBuyIndex();
            }
        }
    }


    /**
     * Binds the click listener and fixes which toolbar entries are visible; later branches
     * override earlier visibility calls, so their order decides the final layout.
     */
    private void initViews() {
        // With casting off the screen button is removed, and showToolMenu likewise skips its menu
        // entry.
        if (false == AppConfigFlags.castScreenEnabled) {
            rootView.findViewById(ViewIds.tool_bar_screen_layout).setVisibility(View.GONE);
        } else {

            rootView.findViewById(ViewIds.tool_bar_screen_layout).setVisibility(View.VISIBLE);

            rootView.findViewById(ViewIds.tool_bar_screen_layout).setOnClickListener(toolbarClickListener);


        }
        // The alert layout is null-checked here because some layouts may lack it; the share,
        // add-self, note and replay entries are assumed present.
        if (rootView.findViewById(ViewIds.tool_bar_alert_layout) != null) {
            rootView.findViewById(ViewIds.tool_bar_alert_layout).setOnClickListener(toolbarClickListener);
        }
        rootView.findViewById(ViewIds.tool_bar_share_layout).setOnClickListener(toolbarClickListener);
        rootView.findViewById(ViewIds.tool_bar_addself_layout).setOnClickListener(toolbarClickListener);
        rootView.findViewById(ViewIds.tool_bar_my_note).setOnClickListener(toolbarClickListener);
        rootView.findViewById(ViewIds.tool_bar_add_note).setOnClickListener(toolbarClickListener);
        rootView.findViewById(ViewIds.tool_bar_replay_layout).setOnClickListener(toolbarClickListener);
        indexImage = (ImageView) rootView.findViewById(ViewIds.speed_index_image);
        indexExchangeText = (UITextView) rootView.findViewById(ViewIds.speed_index_exchange);
        hkDelayImage = (ImageView) rootView.findViewById(ViewIds.speed_hk_delay_image);
        indexDateText = (UITextView) rootView.findViewById(ViewIds.speed_index_date);
        addSelfLayout = (LinearLayout) rootView.findViewById(ViewIds.tool_bar_addself_layout);
        addSelfImage = (ImageView) rootView.findViewById(ViewIds.tool_bar_addself_img);
        addSelfText = (TextView) rootView.findViewById(ViewIds.tool_bar_addself_text);
        buyIndexLayout = (LinearLayout) container.findViewById(ViewIds.layout_index_buy);
        container.findViewById(ViewIds.tool_bar_dynamic_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolMenu();
            }
        });
        // Sets the starting label and icon to match the current list, using black-theme or
        // white-theme icons by CommonValue.styleType.
        if (dormeTraEdit.isOptional(windCode)) {// 已自选
            inWatchlist = true;
            addSelfText.setText(ResourceUtils.getString(StringIds.del_watchlist));
            addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?  DrawableRes.f5_icon_bottom_deletion_b : DrawableRes.f5_icon_bottom_deletion_w);
        } else {// 未自选
            inWatchlist = false;
            addSelfText.setText(ResourceUtils.getString(StringIds.add_watchlist));
            addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes.f5_icon_bottom_add_b : DrawableRes.f5_icon_bottom_add_w);
        }
        // Only this one code keeps the replay button; for it the screen and note buttons move into
        // the dynamic "more" menu.
        if ("000001.SH".equalsIgnoreCase(windCode)) {
            rootView.findViewById(ViewIds.tool_bar_screen_layout).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.tool_bar_add_note).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.tool_bar_my_note).setVisibility(View.GONE);
            container.findViewById(ViewIds.tool_bar_dynamic_layout).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(ViewIds.tool_bar_replay_layout).setVisibility(View.GONE);

        }

        // Recomputes the same value the constructor stored in the field.
        int securityType = FundCodeUtil.getSecurityType(windCode);
        // Index codes and type 13 get the alert button, and their screen and note buttons are
        // hidden in favour of the dynamic menu.
        if (SecTypeChecks.isIndexType(securityType) || securityType == 13) {
            rootView.findViewById(ViewIds.tool_bar_alert_layout).setVisibility(View.VISIBLE);
            if (AlertDataManager.getInstance().hasAlert(windCode)) {
                ((TextView) rootView.findViewById(ViewIds.tool_bar_alert_text)).setText(ResourceUtils.getString(StringIds.set_reminder));
            } else {
                ((TextView) rootView.findViewById(ViewIds.tool_bar_alert_text)).setText(ResourceUtils.getString(StringIds.add_reminder));
            }
            rootView.findViewById(ViewIds.tool_bar_screen_layout).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.tool_bar_add_note).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.tool_bar_my_note).setVisibility(View.GONE);
            container.findViewById(ViewIds.tool_bar_dynamic_layout).setVisibility(View.VISIBLE);
        } else if (SecTypeChecks.isStockType(securityType) || securityType == 14 || securityType == 37 || securityType == 17|| securityType == 25
                ||SecTypeChecks.isBondType(securityType)||SecTypeChecks.isOptionType(securityType) || SecTypeChecks.isFuturesType(securityType) || FundCodeUtil.isAlertableCode(windCode) || BondIndexChecker.isBondIndex(windCode) || SecTypeChecks.isFundType(securityType)) {
            // For these types the alert button shows with a label that depends on whether an alert
            // already exists; the toolbar layout is otherwise left as set above.
            rootView.findViewById(ViewIds.tool_bar_alert_layout).setVisibility(View.VISIBLE);
            //如果已经添加过提醒则显示已添加
            if (AlertDataManager.getInstance().hasAlert(windCode)) {
                ((TextView) rootView.findViewById(ViewIds.tool_bar_alert_text)).setText(ResourceUtils.getString(StringIds.set_reminder));
            } else {
                ((TextView) rootView.findViewById(ViewIds.tool_bar_alert_text)).setText(ResourceUtils.getString(StringIds.add_reminder));
            }
        } else if (rootView.findViewById(ViewIds.tool_bar_alert_layout) != null) {
            // Any other type hides the alert button, if the layout has one.
            rootView.findViewById(ViewIds.tool_bar_alert_layout).setVisibility(View.GONE);
        }
    }


    /**
     * Records a tracking event for option codes, then runs the same add flow as any other code.
     */
    public void handleAddSelf() {
        if (SecTypeChecks.isOptionType(FundCodeUtil.getSecurityType(windCode))) {
            UserActionTracker.track("F5_OPTION_ADD_SELF");
        }
        addToWatchlist();
    }

    /**
     * 编辑自选股
     */
    private void addToWatchlist() {
        // Without a network connection the add is refused with a toast before any state changes.
        if (!NetworkState.isConnected()) {
            ToastUtils.show(ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT);
            return;
        }
        // flag stays 0 when the code is already listed, so that path changes nothing and leaves
        // the button enabled.
        int flag = 0;
        if (!dormeTraEdit.isOptional(windCode)) {// 未自选
            UserActionTracker.track(EventNames.f5AddSelf,
                    new SkyUserAction.ParamItem("os", "Android"),
                    new SkyUserAction.ParamItem("SecurityType", "" + FundCodeUtil.getSecurityType(windCode)));
            if (dormeTraEdit != null) {
                flag = dormeTraEdit.addStock(windCode, "");
                setPendingAddToGroup();
            }

        }

        // When addStock returns 1 the button is disabled, and it stays so until one of handler
        // cases 0 to 3 re-enables it.
        if (addSelfLayout != null && flag == 1) {
            addSelfLayout.setEnabled(false);
        }
    }

    /**
     * Maps true to message 2 and false to 3, posting only if the same code is not already queued
     * so repeated calls do not stack.
     */
    @Override
    public void onSpeakerStateChanged(boolean speakerTurnOn) {
        if (!uiHandler.hasMessages(speakerTurnOn ? 2 : 3)) {
            Message message = uiHandler.obtainMessage();
            message.what = speakerTurnOn ? 2 : 3;
            uiHandler.sendMessage(message);
        }

    }

    /**
     * Maps true to message 0 and false to 1 under the same no-duplicate check.
     */
    @Override
    public void onCameraStateChanged(boolean cameraTurnOn) {
        if (!uiHandler.hasMessages(cameraTurnOn ? 0 : 1)) {
            Message message = uiHandler.obtainMessage();
            message.what = cameraTurnOn ? 0 : 1;
            uiHandler.sendMessage(message);
        }
    }

    /**
     * Ignored; no toolbar state depends on it.
     */
    @Override
    public void onParticipantStateChanged(boolean turnOn, String userId) {
    }

    /**
     * Routes each data reply by its request type, then refreshes the status line once both replies
     * are in and the code belongs to a known exchange.
     */
    @Override
    public void OnSkyCallback(SkyResult result) {
        if (result != null) {
            if (result.requestType == indexRequestType) {
                if (ListUtils.size(result.rows) > 0) {
                    indexPending = false;
                    int count = ListUtils.size(result.rows);
                    // Each reply with rows replaces the list instead of appending to it.
                    exchangeList = new ArrayList();
                    for (int i = 0; i < count; i++) {
                        ArrayList row = (ArrayList) ListUtils.get(result.rows, i);
                        // This local shadows the field of the same name; it holds column 0 of each
                        // row and does not touch the field.
                        Object exchangeCode = ListUtils.get(row, 0);
                        ListUtils.add(exchangeList, exchangeCode);
                    }
                } else {
                    // An empty index reply posts code 6 with arg1 0, which shows "not open" if an
                    // exchange code is already known.
                    if (!uiHandler.hasMessages(6)) {
                        Message msg = uiHandler.obtainMessage();
                        msg.what = 6;
                        msg.arg1 = 0;
                        msg.obj = exchangeCode;
                        uiHandler.sendMessage(msg);
                    }
                }
            } else if (result.requestType == exchangeRequestType && ListUtils.size(result.rows) > 0) {
                // Column 1 of the first row becomes the exchange code; any further rows are
                // ignored.
                exchangePending = false;
                ArrayList row = (ArrayList) ListUtils.get(result.rows, 0);
                exchangeCode = (String) ListUtils.get(row, 1);
            }
        }
        // With the empty starting code this substring test passes, since indexOf("") is 0, but
        // case 6 then returns without drawing.
        if (!indexPending && !exchangePending && ("SSE,SZSE,SYWG,HKEX,WIND".indexOf(exchangeCode) >= 0)) {
            updateExchangeStatus();
        }

    }

    @Override
    public void OnSkyError(int errorcode, int skycont) {
    }

    /**
     * Takes the last four digits as month and day: for a value ending 1108, 1108 / 100 = 11 and
     * 1108 % 100 = 8, giving "11-08".
     */
    public final String formatTradeDate() {
        return padTwoDigits(tradeDate % 10000 / 100) + "-" + padTwoDigits(tradeDate % 100);
    }

    /**
     * Left-pads a single digit: 7 gives "07" and 12 stays "12".
     */
    public final String padTwoDigits(int d) {
        return (d < 10 ? "0" : "") + d;
    }

    /**
     * Maps an HHMMSS time to an A-share session label after dropping seconds: 92000 becomes 920,
     * the call-auction label; 113000 becomes 1130, the midday break; 150000 and later count as
     * closed.
     */
    public final String aShareStatusAt(int now) {
        // Integer division drops the seconds so every bound below is compared as HHMM.
        now = now / 100;
        if (now >= 0 && now < 915) {
            return BaseHelp.NO_OPEN();
        } else if (now >= 1500 && now <= 2400) {
            return BaseHelp.CLOSE_STOCK();
        } else if (now >= 915 && now < 925) {
            return BaseHelp.COL_PRICE();
        } else if (now >= 925 && now < 1130 || now >= 1300 && now < 1500) {
            return BaseHelp.TRADING();
        } else if (now >= 1130 && now < 1300) {
            return BaseHelp.M_REST();
        }
        return BaseHelp.NO_OPEN();
    }

    /**
     * Same scheme on Hong Kong hours: 091500 becomes 915, the pre-opening label; 930 to 1200 and
     * 1300 to 1600 are trading; from 1600 on it is closed.
     */
    public final String hkStatusAt(int now) {
        now = now / 100;
        if (now >= 0 && now < 900) {
            return BaseHelp.NO_OPEN();
        } else if (now >= 1600 && now <= 2400) {
            return BaseHelp.CLOSE_STOCK();
        } else if (now >= 900 && now < 930) {
            return BaseHelp.B_TRADE();
        } else if (now >= 930 && now < 1200 || now >= 1300 && now < 1600) {
            return BaseHelp.TRADING();
        } else if (now >= 1200 && now < 1300) {
            return BaseHelp.M_REST();
        }
        return BaseHelp.NO_OPEN();
    }

    /**
     * Splits an HHMMSS integer: 93507 gives hh 9 and mm 35, formatted as "09:35".
     */
    public final String formatCurrentTime() {
        int time = NumberUtils.parseInt(DateUtils.getInstance().getTime());
        int hh = time / 10000;
        int mm = time % 10000 / 100;
        return padTwoDigits(hh) + ":" + padTwoDigits(mm);
    }

    /**
     * Besides showing the layout it sets the theme's blue background and attaches the toolbar
     * listener, so the buy tap works only after this runs.
     */
    public final void showBuyIndexLayout() {
        if (buyIndexLayout != null) {
            buyIndexLayout.setVisibility(View.VISIBLE);
            buyIndexLayout.setBackgroundColor(ResourceUtils.getThemeColor(ColorIds.default_txt_blue_w, ColorIds.default_txt_blue_b));
            buyIndexLayout.setOnClickListener(toolbarClickListener);
        }
    }

    public final void hideBuyIndexLayout() {
        if (buyIndexLayout != null) {
            buyIndexLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Dispatches popup-menu taps by the view's tag; an empty tag does nothing, and only the screen
     * entry passes the MotionEvent on.
     */
    public final void onMenuItemTouch(View v, MotionEvent m) {
        String toolName = v.getTag().toString();
        if (TextUtils.isEmpty(toolName))
            return;
        if (toolName.equals(screenTag)) {
            if (touchListener != null) {
                touchListener.touchEvent(v, m);
            }
        } else if (toolName.equals(ToolBarShare.addNoteText)) {
            NoteEditActivity.start(container.getContext(), windCode, "WindCloudNoteType.F5");
        } else if (toolName.equals(ToolBarShare.myNoteText)) {
            UserActionTracker.track("922602750001", new SkyUserAction.ParamItem("entrance", ResourceUtils.getString(StringIds.entrance_f5)));
            NoteListActivity.start(container.getContext(), windCode, "WindCloudNoteType.F5");
        } else if (toolName.equalsIgnoreCase(replayTag)) {
            // The popup opens the non-index replay screen, while the toolbar replay button opens
            // the index replay screen.
            Activity act = (Activity) container.getContext();
            Intent intent = new Intent(container.getContext(), ReplayF5Activity.class);
            intent.putExtra("WINDCODE", windCode);
            act.startActivity(intent);
        }
    }

    /**
     * Builds the popup as entries of normal icon, pressed icon and tag; the tag is what
     * onMenuItemTouch compares.
     */
    public void showToolMenu() {
        ShareItemPopUpView sharePopupView = new ShareItemPopUpView(container.getContext());
        List<Object[]> msPopupMenuList = new ArrayList<Object[]>();

        // Replay appears only for types that support it and are not excluded.
        if (SecTypeChecks.supportsReplay(securityType)) {
            if (!SecTypeChecks.isReplayExcluded(securityType)) {
                Object[] screenItem = new Object[]{CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes.f5_icon_bottom_replay_b :DrawableRes.f5_icon_bottom_replay_w, CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes.f5_icon_bottom_replay_b :DrawableRes.f5_icon_bottom_replay_w, replayTag};
                msPopupMenuList.add(screenItem);
            }
        }
        // The cast entry is offered here only when casting is enabled and the toolbar button has
        // been hidden, so it never shows in both places.
        if (AppConfigFlags.castScreenEnabled  &&rootView.findViewById(ViewIds.tool_bar_screen_layout).getVisibility()==View.GONE) {

            Object[] screenItem = new Object[]{CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes.f5_icon_bottom_screen_b :DrawableRes.f5_icon_bottom_screen_w, CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes.f5_icon_bottom_screen_b :DrawableRes.f5_icon_bottom_screen_w, screenTag};
            msPopupMenuList.add(screenItem);
        }
        // Both note entries are always added, whatever the security type.
        Object[] replayItem = new Object[]{CommonValue.styleType== CommonValue.StyleType.STYLE_BLACK?DrawableRes.f5_icon_bottom_addnote_b:DrawableRes.f5_icon_bottom_addnote_w, CommonValue.styleType==CommonValue.StyleType.STYLE_BLACK? DrawableRes.f5_icon_bottom_addnote_b:DrawableRes.f5_icon_bottom_addnote_w, ToolBarShare.addNoteText};
        msPopupMenuList.add(replayItem);

        Object[] replayFundItem = new Object[]{CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes.f5_icon_bottom_note_b :DrawableRes.f5_icon_bottom_note_w, CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes.f5_icon_bottom_note_b :DrawableRes.f5_icon_bottom_note_w, ToolBarShare.myNoteText};
        msPopupMenuList.add(replayFundItem);


        sharePopupView.show(msPopupMenuList);
        // Popup taps go to onMenuItemTouch.
        sharePopupView.setListener(this::onMenuItemTouch);
    }

    /**
     * Hands the view change to AsyncRunner instead of touching the layout from the HTTP callback
     * thread.
     */
    public final void postShowBuyIndex() {
        AsyncRunner.getInstance().post(() -> showBuyIndexLayout());
    }

    /**
     * The status views stay hidden until message 6 first runs updateSpeedIndex; text views go
     * INVISIBLE and keep their space, the image goes GONE.
     */
    public final void hideSpeedIndex() {
        if (indexImage != null) {
            indexImage.setVisibility(View.GONE);
        }
        if (indexExchangeText != null) {
            indexExchangeText.setVisibility(View.INVISIBLE);
        }
        if (indexDateText != null) {
            indexDateText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only asks the edit helper to delete the code; the label and flag change when handler case 2
     * runs.
     */
    public void openWatchlistEdit() {
        dormeTraEdit.deleteStock(windCode);
    }

    /**
     * Shows all status views, then uses the red icon for "not open" or "closed" and the normal
     * icon for every other status; status must not be null.
     */
    public final void updateSpeedIndex(String status, String tradeDate, boolean showDelay) {
        if (indexImage != null) {
            indexImage.setVisibility(View.VISIBLE);
        }
        if (indexExchangeText != null) {
            indexExchangeText.setVisibility(View.VISIBLE);
        }
        if (indexDateText != null) {
            indexDateText.setVisibility(View.VISIBLE);
        }
        if (hkDelayImage != null) {
            hkDelayImage.setVisibility(showDelay ? View.VISIBLE : View.GONE);
        }
        if (status.equals(BaseHelp.NO_OPEN()) || status.equals(BaseHelp.CLOSE_STOCK())) {
            if (indexImage != null) indexImage.setImageResource(DrawableRes.speed_index_red_image);
        } else {
            if (indexImage != null) indexImage.setImageResource(DrawableRes.speed_index_image);
        }
        if (indexExchangeText != null) {
            indexExchangeText.setText(status);
        }
        if (indexDateText != null) {
            indexDateText.setText(tradeDate);
        }
    }

    /**
     * WIND and SYWG are rewritten to SSE before the lookup and the field keeps SSE, so later
     * status checks see SSE.
     */
    public final void updateExchangeStatus() {
        if (exchangeCode.equals("WIND") || exchangeCode.equals("SYWG")) {
            exchangeCode = "SSE";
        }
        String exchangeRoot = exchangeCode;
        boolean found = false;

        // found stays false when the list or code is missing or empty, which makes case 6 show
        // "not open".
        if (exchangeList != null && exchangeRoot != null && ListUtils.size(exchangeList) > 0 && exchangeRoot.length() > 0) {
            int count = ListUtils.size(exchangeList);
            for (int i = 0; i < count; i++) {
                String exchange = (String) ListUtils.get(exchangeList, i);
                if (exchange.equalsIgnoreCase(exchangeRoot)) {
                    found = true;
                    break;
                }
            }
        }

        // Skipped while any code 6 message, including the delayed one-minute repeat, is queued.
        if (!uiHandler.hasMessages(6)) {
            Message msg = uiHandler.obtainMessage();
            msg.what = 6;
            msg.arg1 = found ? 1 : 0;
            msg.obj = exchangeRoot;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Posts the code to the fund gateway and shows the buy layout only when the parsed reply's
     * flag is true; every other outcome hides it.
     */
    public final void checkBuyIndexFund() {
        String hostUrl = ServerConfig.getInstance().getAddress("fundgateway");
        String url = hostUrl + "/wfgft/mimerio/rest/fund-recommend/index-fund-check";
        Map<String, String> headerParams = new HashMap<String, String>();
        String token = SkyProcessor.getInstance().getToken();
        // Without a login token no request is made and the layout keeps its current visibility.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        headerParams.put("Authorization", SkyProcessor.getInstance().getToken());
        headerParams.put("x-request-source", "fund-app");
        headerParams.put("X-Csrf", token.substring(0, 9));
        // The request body is a one-field JSON object built by string concatenation.
        String params = "{\"indexCode\":\"" + windCode + "\"}";
        HttpClient.postJson(url, params, headerParams, new HttpCallbacks.ResponseCallback<String>() {
            @Override
            public void onResponse(String result) {
                try {
                    F5ToolBarBuyIndexModel model = JsonUtils.fromJson(result, F5ToolBarBuyIndexModel.class);
                    // A null model, such as from an empty or unparseable body, hides the layout
                    // the same way as a false flag.
                    if (model != null && model.isMessageBody()) {
                        postShowBuyIndex();
                    } else {
                        postHideBuyIndex();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().writeLog("toolbar", "请求买指数失败，windCode==" + windCode + " reason==" + e.getMessage());
                    // A parse exception hides the layout, just like a network failure.
                    postHideBuyIndex();
                }
            }

            // Network failures are logged with the code and reason, and the buy layout is hidden.
            @Override
            public void onFailure(Call call, Exception e) {
                Logger.getInstance().writeLog("toolbar", "请求买指数失败，windCode==" + windCode + " reason==" + e.getMessage());
                postHideBuyIndex();
            }
        });
    }

    /**
     * Does nothing when the container has no context; otherwise it records a tracking event and
     * opens the buy page for this code.
     */
    public final void openBuyIndexPage() {
        if (container.getContext() != null) {
            UserActionTracker.track("BUY_INDEX");
            FundHeadInfoView.Companion.openBuyIndex(container.getContext(), windCode);
        }
    }

    /**
     * Runs through AsyncRunner the same way as postShowBuyIndex, so both calls reach the layout by
     * the same path.
     */
    public final void postHideBuyIndex() {
        AsyncRunner.getInstance().post(() -> hideBuyIndexLayout());
    }

}
