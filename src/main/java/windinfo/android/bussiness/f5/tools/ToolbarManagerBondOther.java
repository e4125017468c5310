/*
 * Runs the bottom toolbar for the security windCode inside parentView. It binds the watchlist,
 * share, alert, calculator and extra-menu buttons and keeps their labels in step with watchlist
 * and reminder state. Results from dormeTraEdit, bbqDataManager, the media-state callbacks and the
 * reminder request arrive as callbacks. Each callback either posts a numbered Message to
 * messageHandler or hands work to AsyncRunner, and the views change there. inWatchlist and
 * reminderSet are the shared state that those paths write and the click handlers read.
 */
package windinfo.android.bussiness.f5.tools;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.selmetix.bondmarketapi.bbq.BBQApi;
import com.selmetix.bondf5impl.ui.view.BondF5BBQAddPopupWindow;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.component.ComponentFactory;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;

import app.ids.DrawableRes2;
import app.ids.ViewIds;
import app.ids.StringRes2;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import app.event.EventNames;

import share.InfoTypeKeys;

import media.listener.MediaStateListener;

import async.AsyncRunner;

import security.FundCodeUtil;

import wind.android.f5.util.F5StatKeys;

import bbq.BbqDataManager;

import java.util.ArrayList;
import java.util.List;

import ui.listener.TouchEventListener;
import ui.wui.dialog.WAlertDialog;

import wind.android.f9.view.base.ShareItemPopUpView;

import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.note.edit.NoteEditActivity;
import windinfo.android.bussiness.note.list.NoteListActivity;
import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit;
import windinfo.android.bussiness.pricealert.BondPriceAlertSettingActivity;

/**
 * The overridden callbacks near the end of the class turn add and delete outcomes into handler
 * messages 0 to 3. onTouch drives the watchlist button.
 */
public class ToolbarManagerBondOther extends ToolBarShare implements View.OnTouchListener, MediaStateListener, BbqDataManager.StateListener {
    public final String wechatText = ResourceUtils2.getString(InfoTypeKeys.wechat);
    public final String wechatMomentsText = ResourceUtils2.getString(InfoTypeKeys.wechatmoments);
    public final String windFriendText = ResourceUtils2.getString(InfoTypeKeys.wind_friend);
    public final String weiboText = ResourceUtils2.getString(InfoTypeKeys.weibo);
    /**
     * Labels swapped onto speedText: addWatchlistText while windCode is not in the watchlist,
     * deleteWatchlistText while it is.
     */
    public String addWatchlistText = ResourceUtils2.getString(StringRes2.add_watchlist);
    public String deleteWatchlistText = ResourceUtils2.getString(StringRes2.del_watchlist);
    public LinearLayout addSelfButton;
    public ImageView addSelfImage;
    public TextView speedText;
    /**
     * Written by messages 1 and 2 and by updateWatchlistButton. syncWatchlistState reads it to
     * decide whether to remove windCode.
     */
    public boolean inWatchlist = false;
    /**
     * True when AlertDataManager reports an alert for windCode, or after message 5. The alert
     * button click reads it to choose between the price alert popup and a new reminder request.
     */
    public boolean reminderSet = false;
    public final String pcScreenText = ResourceUtils2.getString(StringRes2.pc_screen);
    /**
     * Performs watchlist add and delete for windCode. The constructor registers this object as its
     * listener, so its results come back to this instance.
     */
    public OptionalStockEdit dormeTraEdit;
    public String windCode;
    public ViewGroup parentView;
    /**
     * Replaced by a new instance on each showPriceAlertPopup call.
     */
    public MessageParser alertPopup;
    /**
     * Shown on ACTION_DOWN of addSelfButton. It stays null if initViews fails before creating it,
     * and onTouch then logs the exception and returns false.
     */
    public BondF5BBQAddPopupWindow popupWindow;
    /**
     * Supplied from outside. While it is null, tapping the PC screen entry in the share menu does
     * nothing.
     */
    public TouchEventListener touchListener;
    public BbqDataManager bbqDataManager;
    public BBQApi bbqService = ComponentFactory.getComponent(BBQApi.class);

    /**
     * Field initializers, including messageHandler, have already run before this body.
     * dormeTraEdit and bbqDataManager must be set before initViews, because initViews builds
     * the popup from bbqDataManager and starts its first load.
     */
    public ToolbarManagerBondOther(ViewGroup parentView, String windCode) {
        super(parentView, windCode);
        this.windCode = windCode;
        this.parentView = parentView;
        dormeTraEdit = new OptionalStockEdit(parentView.getContext());
        dormeTraEdit.setListener(this);
        bbqDataManager = new BbqDataManager();
        initViews();
    }

    /**
     * A Handler built with the no-argument constructor uses the Looper of the thread that
     * constructs this object, so every message below is handled on that thread. Codes in use: 0
     * failure, 1 removed, 2 added, 3 and 4 no change, 5 reminder added, 6 reminder failed, 9
     * refresh the reminder label.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // There are two layers. The inner catch logs ordinary exceptions and still lets
            // resetTouchState run. The outer catch covers anything else, such as an Error.
            try {
                try {
                    switch (msg.what) {
                        case 0: //失败
                            // Re-enables the button that addToWatchlist or removeFromWatchlist
                            // disabled, so the user can retry.
                            if (addSelfButton != null) {
                                addSelfButton.setEnabled(true);
                            }
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.operation_failure), 1000);
                            break;
                        case 1: //删除成功
                            inWatchlist = false;
                            if (addSelfButton != null) {
                                addSelfButton.setEnabled(true);
                            }
                            speedText.setText(addWatchlistText);
                            // The icon follows the app style: the _b drawables for STYLE_BLACK,
                            // the _w ones for any other style.
                            addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                                    DrawableRes2.f5_icon_bottom_add_b : DrawableRes2.f5_icon_bottom_add_w);
                            break;
                        case 2: //收藏成功
                            inWatchlist = true;
                            if (addSelfButton != null) {
                                addSelfButton.setEnabled(true);
                            }
                            // Once the code is added the button offers removal, so the label and
                            // icon switch to their delete forms.
                            speedText.setText(deleteWatchlistText);
                            addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                                    DrawableRes2.f5_icon_bottom_deletion_b : DrawableRes2.f5_icon_bottom_deletion_w);
                            break;
                        case 3:
                        // Code 3 is sent by onAddWatchlistResult after a successful add of a new
                        // entry. Neither 3 nor 4 changes any view.
                        case 4:
                            break;
                        // Sent by the success callback in fetchReminderData. The alert label
                        // switches to its set text and the alert button is enabled before a
                        // confirmation dialog is shown.
                        case 5: //添加提醒，请求接口成功
                            ((TextView) parentView.findViewById(ViewIds.tv_alert)).setText(ResourceUtils2.getString(StringRes2.set_reminder));
                            parentView.findViewById(ViewIds.alert).setEnabled(true);
                            reminderSet = true;
                            new WAlertDialog.Builder(parentView.getContext())
                                    .setTitle("提示")
                                    .setMessage("该证券新公告、研报，会及时通知你。")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                dialog.dismiss();
                                            } catch (Throwable e) {
                                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$9$1", e);
                                            }
                                        }
                                    }).create().show();
                            break;
                        // Sent by the failure callback in fetchReminderData. reminderSet is
                        // cleared, so the next tap requests a reminder again.
                        case 6: // 添加提醒，接口获取失败
                            parentView.findViewById(ViewIds.alert).setEnabled(true);
                            reminderSet = false;
                            ToastUtils2.show("添加公告提醒失败", 1000);
                            break;
                        // Sent after the price alert popup reports a true result. It re-reads
                        // AlertDataManager instead of toggling reminderSet, so the label matches
                        // whatever the popup left in place.
                        case 9:  //刷新提醒状态
                            if (AlertDataManager.getInstance().hasAlert(windCode)) {
                                reminderSet = true;
                                ((TextView) parentView.findViewById(ViewIds.tv_alert)).setText(ResourceUtils2.getString(StringRes2.set_reminder));
                            } else {
                                reminderSet = false;
                                ((TextView) parentView.findViewById(ViewIds.tv_alert)).setText(ResourceUtils2.getString(StringRes2.add_reminder));
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }
                resetTouchState();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$9", e);
            }
        }
    };

    /**
     * Requests a reminder for windCode and reports back only through messageHandler: success posts
     * 5, failure posts 6. Posting rather than touching views in the callback keeps view updates on
     * the handler's thread, whatever thread the callback runs on.
     */
    private void fetchReminderData() {
        try {
            // 在有提醒的情况下，不走接口
            if (AlertDataManager.getInstance().hasAlert(windCode)) {
                return;
            }
            BondStockDistributionViewModel.requestDistribution(windCode, true, false, true, new AlertDataManager.AlertDataCallback() {
                @Override
                public void onDataInitedSuccess(Object data) {
                    try {
                        // obtainMessage takes a Message from the shared pool already targeted at
                        // messageHandler.
                        Message msg = messageHandler.obtainMessage();
                        msg.what = 5;
                        messageHandler.sendMessage(msg);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$8", e);
                    }
                }

                @Override
                public void onDataInitedFailed() {
                    try {
                        Message msg = messageHandler.obtainMessage();
                        msg.what = 6;
                        messageHandler.sendMessage(msg);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$8", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Starts an add. The tracking event fires first, then the stock is added with an empty second
     * argument and setPendingAddToGroup from the superclass runs. The button is then disabled
     * until messageHandler re-enables it on code 0, 1 or 2.
     */
    private void addToWatchlist() {
        try {
            // 收藏，防止二次点击
            String secType = String.valueOf(FundCodeUtil.getSecurityType(windCode));
            // The event is tracked even when dormeTraEdit is null and nothing gets added.
            UserActionTracker.track(EventNames.f5AddSelf,
                    new SkyUserAction.ParamItem("os", "Android"),
                    new SkyUserAction.ParamItem("SecurityType", secType));
            if (dormeTraEdit != null) {
                dormeTraEdit.addStock(windCode, "");
                setPendingAddToGroup();
                if (addSelfButton != null) {
                    addSelfButton.setEnabled(false);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Deletes windCode through dormeTraEdit and disables the button. The callbacks that send
     * message 1 or 0 are what re-enable it.
     */
    private void removeFromWatchlist() {
        try {
            if (dormeTraEdit != null) {
                dormeTraEdit.deleteStock(windCode);
                if (addSelfButton != null) {
                    addSelfButton.setEnabled(false);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Returning true consumes every event on the views this listens to, so Android skips their own
     * onTouchEvent and a click listener on addSelfButton would not fire. The watchlist action
     * therefore starts at ACTION_DOWN by showing popupWindow.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v == addSelfButton) {
                    popupWindow.show(parentView.getContext());
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                resetTouchState();
            }
            return true;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
            // An exception, for instance while popupWindow is still null, yields false and leaves
            // the event to the view's default handling.
            return false;
        }
    }

    private void resetTouchState() {
    }

    /**
     * The inner catch reports a failed binding, such as a missing share view, with a share_failed
     * toast at setup time rather than at click time.
     */
    private void bindShareButton() {
        try {
            try {
                parentView.findViewById(ViewIds.share).setOnClickListener(v -> onShareClicked(v));
            } catch (Exception e) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.share_failed), Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Everything runs inside one try, so the first failing step skips all later ones. For example,
     * if bond_cal is absent, the dynamic layout, popupWindow and the BBQ load are never set up.
     */
    private void initViews() {
        try {
            addSelfButton = (LinearLayout) parentView.findViewById(ViewIds.add_self_button);
            addSelfImage = (ImageView) parentView.findViewById(ViewIds.tool_bar_addself_img);
            if (addSelfButton != null) {
                addSelfButton.setOnTouchListener(this);
                // speedText is looked up inside addSelfButton, so it stays null when that button
                // is absent.
                speedText = (TextView) addSelfButton.findViewById(ViewIds.speed_text_view);
            }
            bindShareButton();
            // bindAlertButton also resets the watchlist button to its not-in-list look through
            // updateWatchlistButton(false). The BBQ load below may later overwrite that.
            bindAlertButton();
            parentView.findViewById(ViewIds.bond_cal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        UserAction.getInstance().recordClick(F5StatKeys.bondCalculator);
                        // Opens the calculator route with windCode as an extra. The path string
                        // must match a route registered with ARouter.
                        ARouter.getInstance()
                                .build("/melsarel/caculator")
                                .withString("windCode", windCode)
                                .navigation();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$1", e);
                    }
                }
            });

            // The dynamic layout is shown only when dynamicToolbarEnabled is set. Tapping it opens
            // showShareMenu, which adds its PC screen entry under the same flag.
            if (!AppConfigFlags.dynamicToolbarEnabled) {
                parentView.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setVisibility(View.GONE);
            } else {
                parentView.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setVisibility(View.VISIBLE);
                parentView.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ToolbarManagerBondOther.this.showShareMenu();
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$2", e);
                        }
                    }
                });
            }
            // Needs the bbqDataManager created in the constructor, and must exist before onTouch
            // can show it.
            popupWindow = new BondF5BBQAddPopupWindow(bbqDataManager, ToolbarManagerBondOther.this.parentView.getContext(), ToolbarManagerBondOther.this.windCode);
            // Initial membership lookup for windCode. The boolean result is applied through
            // AsyncRunner rather than inside the callback itself.
            bbqDataManager.loadData(windCode, new BbqDataManager.Callback() {

                @Override
                public void onResult(final boolean a) {
                    try {
                        AsyncRunner.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    updateWatchlistButton(a);
                                } catch (Throwable e) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$3$1", e);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$3", e);
                    }
                }
            });

            // Later membership changes reported by bbqDataManager take the same AsyncRunner path,
            // so the button keeps following them after the first load.
            bbqDataManager.registerListener(new BbqDataManager.Callback() {
                @Override
                public void onResult(final boolean a) {
                    try {
                        AsyncRunner.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    updateWatchlistButton(a);
                                } catch (Throwable e) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$4$1", e);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$4", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Sets inWatchlist, the label and the icon from isOnList. These are the same transitions as
     * messages 1 and 2, but addSelfButton's enabled state is not touched.
     */
    private void updateWatchlistButton(boolean isOnList) {
        try {
            if (isOnList) {
                inWatchlist = true;
                speedText.setText(deleteWatchlistText);
                addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                        DrawableRes2.f5_icon_bottom_deletion_b : DrawableRes2.f5_icon_bottom_deletion_w);
            } else {
                inWatchlist = false;
                speedText.setText(addWatchlistText);
                addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                        DrawableRes2.f5_icon_bottom_add_b : DrawableRes2.f5_icon_bottom_add_w);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Sets the initial reminder label from AlertDataManager, resets the watchlist button to its
     * not-in-list look, then binds the alert click.
     */
    public final void bindAlertButton() {
        try {
            if (AlertDataManager.getInstance().hasAlert(windCode)) {
                reminderSet = true;
                ((TextView) parentView.findViewById(ViewIds.tv_alert)).setText(ResourceUtils2.getString(StringRes2.set_reminder));
            } else {
                reminderSet = false;
                ((TextView) parentView.findViewById(ViewIds.tv_alert)).setText(ResourceUtils2.getString(StringRes2.add_reminder));
            }
            updateWatchlistButton(false);
            parentView.findViewById(ViewIds.alert).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int type = FundCodeUtil.getSecurityType(windCode);
                        // 这些证券类型跳转到价格提醒设置页面
                        if (type == 4 || type == 5 || type == 11 || type == 10
                                || type == -2 || type == -3 || type == -4 || type == -5) {
                            // The extra key is the lowercase "windcode", so the settings activity
                            // must read that exact key. A null context skips the launch but still
                            // returns, so reminderSet is never read for these types.
                            if (parentView.getContext() != null) {
                                Intent intent = new Intent();
                                intent.setClass(parentView.getContext(), BondPriceAlertSettingActivity.class);
                                intent.putExtra("windcode", windCode);
                                parentView.getContext().startActivity(intent);
                            }
                            return;
                        }
                        // For other types, reminderSet picks the branch. True opens the popup, and
                        // message 9 refreshes afterwards. False requests a reminder, and message 5
                        // or 6 follows. The tracking event fires right after the call, before any
                        // result arrives.
                        if (reminderSet) {
                            showPriceAlertPopup();
                            UserActionTracker.track(EventNames.f5AlertDelete);
                        } else {
                            fetchReminderData();
                            UserActionTracker.track(EventNames.f5AlertAdd);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$5", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Builds a fresh MessageParser on each call and stores it in alertPopup. The dismiss listener
     * reads the field, so it acts on whichever popup is stored when it fires.
     */
    private void showPriceAlertPopup() {
        try {
            alertPopup = new MessageParser(parentView.getContext(), windCode);
            alertPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        alertPopup.dismiss();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$6", e);
                    }
                }
            });
            alertPopup.showAtLocation(Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            // The result listener is attached after the popup is shown. A false result sends
            // nothing; a true one posts message 9 so the reminder label is re-read.
            alertPopup.setResultListener(new MessageParser.ResultListener() {
                @Override
                public void onResult(boolean result) {
                    try {
                        if (!result)
                            return;
                        Message msg = messageHandler.obtainMessage();
                        msg.what = 9;
                        messageHandler.sendMessage(msg);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$7", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Calls addToWatchlist whatever inWatchlist holds, then finishAction from the superclass.
     * Removal goes through syncWatchlistState instead.
     */
    public void toggleWatchlist() {
        try {
            addToWatchlist();
            finishAction();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Removes windCode when this object believes it is listed or dormeTraEdit reports it listed.
     * isDormeTra is consulted only while inWatchlist is false. If neither holds, nothing happens.
     */
    public void syncWatchlistState() {
        try {
            if (inWatchlist || dormeTraEdit.isDormeTra(windCode)) {
                removeFromWatchlist();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Bound in bindShareButton. It hands the whole share to shareQrCode from the superclass.
     */
    public final void onShareClicked(View v) {
        try {
            shareQrCode();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Gathers quote text for the share. The quoted_board is searched from the window's root view.
     * Its price and change text replace the "--" defaults when those views are TextViews, and the
     * chart is looked up only when the board was found. With no board, postShare gets a null chart
     * and "--" for both values.
     */
    @Override
    public void onBitmapCaptured(Bitmap bitmap) {
        try {
            // The container's context must be an Activity. Any other context throws
            // ClassCastException, which is logged, and nothing is shared.
            Activity activity = (Activity) container.getContext();
            View decorView = activity.getWindow().getDecorView();
            View rootView = decorView.getRootView();

            View quoteBoard = ToolbarManagerBond.findVisibleViewById(rootView, ViewIds.quoted_board);
            String currentPrice = "--";
            String change = "--";
            View bondChart = null;
            if (quoteBoard != null) {
                View priceView = quoteBoard.findViewById(ViewIds.text_current_price);
                View changeView = quoteBoard.findViewById(ViewIds.text_change);
                if (priceView instanceof TextView) {
                    currentPrice = ((TextView) priceView).getText().toString();
                }
                if (changeView instanceof TextView) {
                    change = ((TextView) changeView).getText().toString();
                }

                bondChart = rootView.findViewById(ViewIds.chart_compose);
            }

            String typeDesc = ResourceUtils2.getString(StringRes2.bond_f5_chg_bp_title);
            postShare(bondChart, currentPrice, typeDesc, change, true, bitmap);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Builds the popup rows in order: PC screen (only with dynamicToolbarEnabled), add note, then
     * my notes. Each row passes the same drawable twice plus its text, with _b or _w icons chosen
     * by style. A tap is matched by comparing the tapped view's tag with those texts.
     */
    public void showShareMenu() {
        try {
            final ShareItemPopUpView shareView = new ShareItemPopUpView(parentView.getContext());
            List<Object[]> list = new ArrayList<Object[]>();
            if (AppConfigFlags.dynamicToolbarEnabled) {
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                    ListUtils.addAllItems(list, DrawableRes2.f5_icon_bottom_screen_b, DrawableRes2.f5_icon_bottom_screen_b, pcScreenText);
                } else {
                    ListUtils.addAllItems(list, DrawableRes2.f5_icon_bottom_screen_w, DrawableRes2.f5_icon_bottom_screen_w, pcScreenText);
                }
            }
            if(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK)
                ListUtils.addAllItems(list, DrawableRes2.f5_icon_bottom_addnote_b, DrawableRes2.f5_icon_bottom_addnote_b,addNoteText);
            else
                ListUtils.addAllItems(list, DrawableRes2.f5_icon_bottom_addnote_w, DrawableRes2.f5_icon_bottom_addnote_w,addNoteText);

            if(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK)
                ListUtils.addAllItems(list, DrawableRes2.f5_icon_bottom_note_b, DrawableRes2.f5_icon_bottom_note_b,myNoteText);
            else
                ListUtils.addAllItems(list, DrawableRes2.f5_icon_bottom_note_w, DrawableRes2.f5_icon_bottom_note_w,myNoteText);
            shareView.show(list);
            shareView.setListener(new TouchEventListener() {
                @Override
                public void touchEvent(View v, MotionEvent event) {
                    try {
                        // A view with no tag throws here and the tap is only logged. An empty tag
                        // is ignored.
                        String value = v.getTag().toString();
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }
                        if (value.equals(pcScreenText)) {
                            // The PC screen action goes to the outside touchListener. When none is
                            // set the tap is dropped, and the event is recorded only when it is
                            // forwarded.
                            if (touchListener != null) {
                                UserAction.getInstance().recordEvent("922602570001");
                                touchListener.touchEvent(v, event);
                            }
                        } else if (value.equals(addNoteText)) {
                            //跳转添加笔记
                            NoteEditActivity.start(parentView.getContext(),windCode,"WindCloudNoteType.F5");
                        } else if (value.equals(myNoteText)) {
                            //进入我的笔记列表页
                            UserActionTracker.track("922602750001",new SkyUserAction.ParamItem("entrance",ResourceUtils2.getString(StringRes2.entrance_f5)));
                            // Both note screens receive windCode and the same literal type string.
                            NoteListActivity.start(parentView.getContext(),windCode,"WindCloudNoteType.F5");
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther$10", e);
                    }
                }

            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * True means the add succeeded: a toast plus message 2, which sets inWatchlist and switches to
     * the delete label. False shows the failure toast, and message 0 re-enables the button.
     */
    @Override
    public void onCameraStateChanged(boolean bbqExist) {
        try {
            if (bbqExist) {
                ToastUtils.showShort(ResourceUtils2.getString(StringRes2.add_watchlist_success));
                messageHandler.sendEmptyMessage(2);
            } else {
                ToastUtils.showShort(ResourceUtils2.getString(StringRes2.add_watchlist_fail));
                messageHandler.sendEmptyMessage(0);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Reports a delete outcome. True leads to message 1, which restores the add label; false leads
     * to message 0.
     */
    @Override
    public void onSpeakerStateChanged(boolean bbqExist) {
        try {
            if (bbqExist) {
                ToastUtils.showShort(ResourceUtils2.getString(StringRes2.delete_watchlist_success));
                messageHandler.sendEmptyMessage(1);
            } else {
                ToastUtils.showShort(StringRes2.delete_watchlist_fail);
                messageHandler.sendEmptyMessage(0);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Uses the same mapping as onSpeakerStateChanged, but shows its toasts through ToastUtils2
     * with a short duration.
     */
    @Override
    public void onParticipantStateChanged(boolean bbqExist, String code) {
        try {
            if (bbqExist) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.delete_watchlist_success), Toast.LENGTH_SHORT);
                messageHandler.sendEmptyMessage(1);
            } else {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.delete_watchlist_fail), Toast.LENGTH_SHORT);
                messageHandler.sendEmptyMessage(0);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }

    /**
     * Only a successful call produces output. A new entry gives a success toast and message 3,
     * which changes no view. An entry that already existed gives the fail toast and message 0.
     * When isSuccess is false neither branch runs, so no toast or message is sent.
     */
    @Override
    public void onAddWatchlistResult(boolean isSuccess, boolean isNotExists) {
        try {
            if (isSuccess && isNotExists) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.add_watchlist_success), Toast.LENGTH_SHORT);
                messageHandler.sendEmptyMessage(3);
            } else if (isSuccess && !isNotExists) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.add_watchlist_fail), Toast.LENGTH_SHORT);
                messageHandler.sendEmptyMessage(0);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBondOther", e);
        }
    }
}
