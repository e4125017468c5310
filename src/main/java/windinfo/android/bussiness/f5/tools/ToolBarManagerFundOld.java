/*
 * Runs a bottom toolbar for one security code with share, reminder, watchlist and detail-page
 * buttons, plus an overflow menu when AppConfigFlags.dynamicToolBarEnabled is on. initViews sets
 * the starting button states from local stores. After that, clicks start work that finishes later:
 * watchlist edits through dormeTraEdit, announcement reminders through AlertDataLoader, and
 * reminder deletion through F5PopWindow. Results reported through those callbacks become integer
 * message codes posted to handler, so label, icon, enabled-state and flag changes happen in
 * handleUiMessage on the handler's thread. The flags inWatchlist and hasReminder are the shared
 * state that clicks read to choose between adding and removing.
 */
package windinfo.android.bussiness.f5.tools;

import android.app.AlertDialog;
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

import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;
import app.event.EventNames;
import app.ids.DrawableRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import errors.ErrorMessages;

import shared.StringIds;

import media.listener.MediaStateListener;

import network.NetworkState;

import securities.FundCodeUtil;
import securities.SecTypeChecks;

import ui.listener.TouchEventListener;
import ui.wui.dialog.WAlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.view.base.ShareItemPopUpView;

import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.note.edit.NoteEditActivity;
import windinfo.android.bussiness.note.list.NoteListActivity;
import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit;
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity;

/**
 * Serves as both the toolbar controller and the listener that dormeTraEdit reports to. The
 * MediaStateListener methods below drive the watchlist button through handler codes 0 to 3, not
 * any media state.
 */
public class ToolBarManagerFundOld extends ToolBarShare implements MediaStateListener {

    public static final String TAG = ToolBarManagerFundOld.class.getSimpleName() + ">>>> ";

    public LinearLayout shareLayout;

    public LinearLayout alertLayout;

    /**
     * Mirrors watchlist membership. initViews sets it, codes 0 and 3 set it true, and codes 1 and
     * 2 set it false. The click handler and removeFromWatchlist read it to choose removal over
     * adding.
     */
    public boolean inWatchlist = false;

    /**
     * Mirrors whether an announcement reminder exists. initViews and codes 5 to 9 set it, and the
     * reminder click reads it to choose between the delete pop window and addReminder.
     */
    public boolean hasReminder = false;

    public ImageView addSelfImage;
    public ImageView alertImage;

    public TextView addSelfText;
    public TextView alertText;

    /**
     * showPopWindow replaces this with a new instance on every call.
     */
    public F5PopWindow popWindow;
    public F5MorePopWindow morePopWindow;
    /**
     * Receives touches on the pcScreen overflow entry. While it is null, that entry does nothing
     * and nothing is tracked.
     */
    public TouchEventListener touchEventListener;
    /**
     * Serves both as the overflow entry's label and as its match key in showMoreMenu's touch
     * handler. It is read once per instance.
     */
    public final String pcScreen = ResourceUtils2.getString(StringRes2.pc_screen);

    /**
     * Field initializers, including handler and clickListener, run after the superclass
     * constructor returns and before initViews, so both exist before any listener is attached.
     */
    public ToolBarManagerFundOld(ViewGroup view, String windCode) {
        super(view, windCode);
        // Must be assigned before initViews, which uses it for the starting watchlist and reminder
        // lookups.
        securityCode = windCode;

        initViews();
    }
    public String securityCode;
    public OptionalStockEdit dormeTraEdit;

    /**
     * Routes the four toolbar buttons by view id. Price-alert security types always open the
     * settings page, whatever hasReminder holds. Other types toggle between the delete pop window
     * and adding a reminder. Any throwable is logged instead of rethrown.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int id = v.getId();
                if (id == ViewIds.layout_share_fund) { // 分享
                    shareQrCode();
                } else if (id == ViewIds.layout_alert_fund) { // 提醒
                    if(SecTypeChecks.isPriceAlertType(FundCodeUtil.getSecurityType(stockCode))){
                        runPriceAlertSetting();
                    }else {
                        // The event is tracked as soon as the pop window or the loader request
                        // starts, not when it completes.
                        if (hasReminder) {
                            showPopWindow();
                            UserActionTracker.track(EventNames.F5AlertDelete);
                        } else {
                            addReminder();
                            UserActionTracker.track(EventNames.F5AlertAdd);
                        }
                    }
                } else if (id == ViewIds.layout_addself_fund) { // 自选
                    // Removal is delegated to dormeTraEdit. The label and icon change later,
                    // when its callback posts a message to handler.
                    if (inWatchlist) {
                        dormeTraEdit.deleteRalraTor(securityCode);
                    } else {
                        // Adding goes through updateWatchlist, which checks the network first; the
                        // removal above does not.
                        updateWatchlist();
                    }
                } else if (id == ViewIds.layout_deepinfo_fund) { // 资料
                    openF9Activity();
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld$2", e);
            }
        }
    };

    public boolean dialogShown = false;
    public AlertDialog alertDialog = null;

    /**
     * Closes with a null argument, and only when a window has been assigned.
     */
    public void dismissMorePopWindow() {
        try {
            if (morePopWindow != null) {
                morePopWindow.close(null);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }

    /**
     * Builds the starting button state from local data: watchlist membership from
     * dormeTraEdit, reminder from AlertDataManager.
     */
    private void initViews() {
        try {
            // Listeners are attached before the casts below, so clicks stay wired even if a cast
            // fails and the catch skips the rest of the setup.
            container.findViewById(ViewIds.layout_share_fund).setOnClickListener(clickListener);
            container.findViewById(ViewIds.layout_alert_fund).setOnClickListener(clickListener);
            container.findViewById(ViewIds.layout_addself_fund).setOnClickListener(clickListener);
            container.findViewById(ViewIds.layout_deepinfo_fund).setOnClickListener(clickListener);

            shareLayout = (LinearLayout) container.findViewById(ViewIds.layout_share_fund);
            addSelfImage = (ImageView) container.findViewById(ViewIds.img_addself_fund);
            addSelfText = (TextView) container.findViewById(ViewIds.tv_addself_fund);

            alertLayout = (LinearLayout) container.findViewById(ViewIds.layout_alert_fund);
            alertImage = (ImageView) container.findViewById(ViewIds.img_alert_fund);
            alertText = (TextView) container.findViewById(ViewIds.tv_alert_fund);
            // Must exist before the isRalraTor lookup below. Later clicks, updateWatchlist and
            // removeFromWatchlist all call into this same instance.
            dormeTraEdit = new OptionalStockEdit(container.getContext());
            // This object becomes dormeTraEdit's edit listener, so that component reports
            // back through the MediaStateListener methods below.
            dormeTraEdit.setEditListener(this);
            // The starting label and icon come from the store, not from the default value of
            // inWatchlist. The icon variant follows CommonValue.styleType: STYLE_BLACK picks the
            // _b resource and any other style picks _w.
            if (dormeTraEdit.isRalraTor(securityCode)) { // 已加自选
                inWatchlist = true;

                addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                    addSelfImage.setImageResource(DrawableRes2.f5_icon_bottom_deletion_b);
                } else {
                    addSelfImage.setImageResource(DrawableRes2.f5_icon_bottom_deletion_w);
                }
            } else {
                inWatchlist = false;

                addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                    addSelfImage.setImageResource(DrawableRes2.f5_icon_bottom_add_b);
                } else {
                    addSelfImage.setImageResource(DrawableRes2.f5_icon_bottom_add_w);
                }
            }

            // Only the reminder text is set here. alertImage keeps its layout image until code 5
            // or 7 arrives.
            if (AlertDataManager.getInstance().hasAlert(securityCode)) { // 已加提醒
                hasReminder = true;

                alertText.setText(ResourceUtils2.getString(StringRes2.set_reminder));
            } else {
                hasReminder = false;

                alertText.setText(ResourceUtils2.getString(StringRes2.add_reminder));
            }

            // When the flag is off, the dynamic layout is hidden and gets no listener, so this
            // toolbar reaches showMoreMenu only while the flag is on.
            if (!AppConfigFlags.dynamicToolBarEnabled) {
                container.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setVisibility(View.GONE);
            } else {
                container.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setVisibility(View.VISIBLE);
                container.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            showMoreMenu();
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld$1", e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }

    /**
     * Opens the detail activity on tab 0, but only for types that SecTypeChecks.hasF9Info accepts;
     * other types make the click do nothing. The two style branches differ in one extra only: the
     * new style passes stockName from getIndexName, and the old one passes tabName from a resource
     * string.
     */
    private void openF9Activity() {

        try {
            if (container.getContext() != null) {
                if(F9SeriesActivityV2.Companion.isNewStyle()){
                    int type = FundCodeUtil.getSecurityType(stockCode);
                    Intent intent = new Intent();
                    if(SecTypeChecks.hasF9Info(type)){
                        intent.setClass(container.getContext(), F9SeriesActivityV2.class);
                        intent.putExtra("windcode", stockCode);
                        intent.putExtra("tabIndex",0);
                        intent.putExtra("stockName",getIndexName(stockCode));
                        intent.putExtra("showPopView",true);
                        container.getContext().startActivity(intent);
                        applyPushAnimation();
                    }
                }else {
                    int type = FundCodeUtil.getSecurityType(stockCode);
                    Intent intent = new Intent();
                    if(SecTypeChecks.hasF9Info(type)){
                        intent.setClass(container.getContext(), F9SeriesActivityV2.class);
                        intent.putExtra("windcode", stockCode);
                        intent.putExtra("tabIndex",0);
                        intent.putExtra("tabName", ResourceUtils2.getString(StringIds.basic_info));
                        intent.putExtra("showPopView",true);
                        container.getContext().startActivity(intent);
                        applyPushAnimation();
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }

    }

    /**
     * Starts PriceAlertSettingActivity with stockCode under the windcode extra. A null context
     * skips this without any message.
     */
    private void openPriceAlertSetting() {
        try {
            if (container.getContext() != null){
                Intent intent = new Intent();
                intent.setClass(container.getContext(),PriceAlertSettingActivity.class );
                intent.putExtra("windcode",stockCode);
                container.getContext().startActivity(intent);
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }

    /**
     * Wraps openPriceAlertSetting in a second catch, although that method already catches
     * everything itself.
     */
    private void runPriceAlertSetting() {
        try {
            openPriceAlertSetting();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }

    /**
     * Despite its name, this only adds, because updateWatchlist never removes. For a security
     * already in the watchlist it changes nothing, apart from the network toast when offline.
     */
    public void toggleWatchlist() {
        try {
            updateWatchlist();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }

    /**
     * Checks the inWatchlist flag rather than the store, so it does nothing until initViews or a
     * message has set the flag true. The button changes later, when a listener callback posts code
     * 2 or 3.
     */
    public void removeFromWatchlist() {
        try {
            if(inWatchlist) {
                dormeTraEdit.deleteRalraTor(securityCode);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }

    /**
     * Adds the security when the store reports it absent. When offline it shows the network error
     * toast and returns before any store access.
     */
    private void updateWatchlist() {
        try {
            if (!NetworkState.isConnected()) {
                ToastUtils2.show(ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT);
                return;
            }

            // ret stays 0 when the security is already present, which leaves shareLayout alone.
            // Example: for an absent security, addRalraTor returns 1, so shareLayout is disabled
            // until code 0, 1, 2 or 3 re-enables it.
            int ret = 0;
            if (!dormeTraEdit.isRalraTor(securityCode)) {
                UserActionTracker.track(EventNames.F5AddSelf,new SkyUserAction.ParamItem("os","Android"),new SkyUserAction.ParamItem("SecurityType",FundCodeUtil.getSecurityType(securityCode)+""));
                if (null != dormeTraEdit) {
                    ret = dormeTraEdit.addRalraTor(securityCode, "");
                    // Runs after every add attempt, whatever addRalraTor returned.
                    notifyRalraTorChanged();
                }
            }

            if (null != shareLayout && ret == 1) {
                shareLayout.setEnabled(false);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }

    /**
     * Reaches its toolbar through a WeakReference, so queued messages do not keep the toolbar
     * reachable. Once the toolbar is collected, incoming messages are dropped.
     */
    public static class OnlyHandler extends Handler {
        public WeakReference<ToolBarManagerFundOld> ownerRef;

        /**
         * The no-argument Handler constructor binds to the Looper of the creating thread. The
         * toolbar must therefore be built on a thread that has a Looper, and handleUiMessage runs
         * on that thread.
         */
        public OnlyHandler(ToolBarManagerFundOld activity) {
            ownerRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                ToolBarManagerFundOld owner = ownerRef.get();
                if (owner != null) {
                    owner.handleUiMessage(msg);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld$OnlyHandler", e);
            }
        }

    }

    /**
     * Every asynchronous result in this class reaches the views by posting a what code to this
     * handler.
     */
    public OnlyHandler handler = new OnlyHandler(this);

    /**
     * Applies one result code. Codes 0 to 3 come from the listener callbacks: 0 shows the remove
     * state with the group tip, 1 shows the add state with the add_watchlist_fail toast, 2 shows
     * the add state with the removal toast, and 3 shows the remove state silently. Codes 5 and 6
     * come from addReminder. Codes 7 and 8 show the reminder-deletion toasts. Code 9 re-reads the
     * reminder store. Any other code, such as 4, is ignored.
     */
    public void handleUiMessage(Message msg) {
        try {
            // The inner catch logs NullPointerException through saveThrowableLog under the class
            // name; every other throwable falls through to the outer catch.
            try {
                switch (msg.what) {
                    // Each watchlist case re-enables shareLayout, undoing the disable that
                    // updateWatchlist applies when addRalraTor returns 1.
                    case 0:
                        inWatchlist = true;
                        if (addSelfText != null && addSelfImage != null) {
                            addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));

                            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                                addSelfImage.setImageResource(DrawableRes2.f5_icon_bottom_deletion_b);
                            } else {
                                addSelfImage.setImageResource(DrawableRes2.f5_icon_bottom_deletion_w);
                            }
                        }
                        if (shareLayout != null) {
                            shareLayout.setEnabled(true);
                        }

                        showAddedToGroupTip();
                        break;

                    case 1:
                        if (addSelfText != null && addSelfImage != null) {
                            addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));

                            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                                addSelfImage.setImageResource(DrawableRes2.f5_icon_bottom_add_b);
                            } else {
                                addSelfImage.setImageResource(DrawableRes2.f5_icon_bottom_add_w);
                            }
                        }

                        if (shareLayout != null) {
                            shareLayout.setEnabled(true);
                        }

                        ToastUtils2.show(ResourceUtils2.getString(StringRes2.add_watchlist_fail), 1000);

                        inWatchlist = false;
                        break;

                    // Unlike case 1, this case null-checks the text and the icon separately, so
                    // either one can update on its own.
                    case 2:
                        if (addSelfText != null) {
                            addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
                        }

                        if (addSelfImage != null) {
                            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                                addSelfImage.setImageResource(DrawableRes2.f5_icon_bottom_add_b);
                            } else {
                                addSelfImage.setImageResource(DrawableRes2.f5_icon_bottom_add_w);
                            }
                        }

                        if (shareLayout != null) {
                            shareLayout.setEnabled(true);
                        }

                        ToastUtils2.show(ResourceUtils2.getString(StringRes2.delete_watchlist_success), 1000);

                        inWatchlist = false;
                        break;

                    // Same as case 0 but without showAddedToGroupTip and without any toast.
                    case 3:
                        inWatchlist = true;
                        if (addSelfText != null && addSelfImage != null) {
                            addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
                            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                                addSelfImage.setImageResource(DrawableRes2.f5_icon_bottom_deletion_b);
                            } else {
                                addSelfImage.setImageResource(DrawableRes2.f5_icon_bottom_deletion_w);
                            }
                        }
                        if (shareLayout != null) {
                            shareLayout.setEnabled(true);
                        }
                        break;

                    // Cases 5 and 7 use the same alert icon pair, so only the text tells the set
                    // and add states apart.
                    case 5:
                        if (alertText != null && alertImage != null) {
                            alertText.setText(ResourceUtils2.getString(StringRes2.set_reminder));

                            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                                alertImage.setImageResource(DrawableRes2.f5_icon_bottom_alert_b);
                            } else {
                                alertImage.setImageResource(DrawableRes2.f5_icon_bottom_alert_w);
                            }
                        }

                        if (alertLayout != null) {
                            alertLayout.setEnabled(true);
                        }

                        hasReminder = true;

                        // Shows a new one-button dialog, built from container's context, every
                        // time this code arrives.
                        WAlertDialog wAlertDialog = new WAlertDialog(container.getContext());
                        wAlertDialog.setTitle("提示");
                        wAlertDialog.setMessage("该证券新公告、研报，会及时通知你。");
                        wAlertDialog.setPositiveButton("确定", null);
                        wAlertDialog.show();
                        break;

                    // A failed add leaves the label and icon unchanged and only re-enables the
                    // button.
                    case 6:
                        if (alertLayout != null) {
                            alertLayout.setEnabled(true);
                        }

                        hasReminder = false;

                        ToastUtils2.show("添加公告提醒失败", 1000);
                        break;

                    case 7:
                        if (alertText != null && alertImage != null) {
                            alertText.setText(ResourceUtils2.getString(StringRes2.add_reminder));

                            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                                alertImage.setImageResource(DrawableRes2.f5_icon_bottom_alert_b);
                            } else {
                                alertImage.setImageResource(DrawableRes2.f5_icon_bottom_alert_w);
                            }

                        }

                        if (alertLayout != null) {
                            alertLayout.setEnabled(true);
                        }

                        hasReminder = false;

                        ToastUtils2.show("删除公告提醒成功", 1000);
                        break;

                    // hasReminder stays true here, unlike case 7.
                    case 8:
                        if (alertLayout != null) {
                            alertLayout.setEnabled(true);
                        }

                        hasReminder = true;

                        ToastUtils2.show("删除公告提醒失败", 1000);
                        break;

                    // Reads AlertDataManager again instead of assuming the deletion succeeded, so
                    // the text matches whatever reminder remains for securityCode. alertImage is
                    // not touched.
                    case 9:
                        if (AlertDataManager.getInstance().hasAlert(securityCode)) {
                            hasReminder = true;

                            alertText.setText(ResourceUtils2.getString(StringRes2.set_reminder));
                        } else {
                            hasReminder = false;

                            alertText.setText(ResourceUtils2.getString(StringRes2.add_reminder));
                        }
                        break;
                }
            } catch (NullPointerException nullPointerException) {
                nullPointerException.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), nullPointerException);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }

    /**
     * Each call builds a fresh F5PopWindow for stockCode and shows it at the bottom right with
     * zero offsets. The result listener is attached after the window is shown. A false result
     * posts nothing, so the flags and labels stay as they were.
     */
    public final void showPopWindow() {
        try {
            popWindow = new F5PopWindow(container.getContext(), stockCode);
            popWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        // The dismiss callback calls dismiss on the same window that raised it.
                        popWindow.dismiss();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld$4", e);
                    }
                }
            });

            popWindow.showWithGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            popWindow.setResultListener(new F5PopWindow.ResultListener() {

                @Override
                public void onResult(boolean isDeleteReminderSuccess) {
                    try {
                        if (!isDeleteReminderSuccess) {
                            return;
                        }

                        // Posts instead of updating directly, so the refresh runs on the handler's
                        // thread.
                        Message msg = handler.obtainMessage();
                        msg.what = 9;
                        handler.sendMessage(msg);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld$5", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }


    /**
     * Returns at once if a reminder already exists for stockCode, so a second load never starts.
     * Otherwise AlertDataLoader.loadData runs with the callback below, which posts 5 on success
     * and 6 on failure. hasReminder and the label change only when those messages are handled.
     */
    public final void addReminder() {
        try {
            if (AlertDataManager.getInstance().hasAlert(stockCode)) {
                return;
            }

            // 初始化
            AlertDataLoader.loadData(stockCode, true, false, true, new AlertDataManager.AlertDataCallback() {

                @Override
                public void onDataInitedSuccess(Object result) {
                    try {
                        Message msg = handler.obtainMessage();
                        msg.what = 5;
                        handler.sendMessage(msg);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld$8", e);
                    }
                }

                @Override
                public void onDataInitedFailed() {
                    try {
                        Message msg = handler.obtainMessage();
                        msg.what = 6;
                        handler.sendMessage(msg);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld$8", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }


    public F5MorePopWindow.MorePopListener morePopWindowListener = new F5MorePopWindow.MorePopListener() {


    };

    /**
     * Builds the overflow list anew on each call. Each row holds two icons and a label, and both
     * icons are the same style-dependent resource. The pcScreen row is added only while
     * dynamicToolBarEnabled is on, so the list has two or three rows.
     */
    public void showMoreMenu() {
        try {
            ShareItemPopUpView popUpView = new ShareItemPopUpView(container.getContext());
            List<Object[]> list = new ArrayList<>();
            if (AppConfigFlags.dynamicToolBarEnabled) {
                list.add(new Object[]{CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_screen_b : DrawableRes2.f5_icon_bottom_screen_w
                        , CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_screen_b : DrawableRes2.f5_icon_bottom_screen_w, pcScreen});
            }

            list.add(new Object[]{CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_addnote_b : DrawableRes2.f5_icon_bottom_addnote_w
                    , CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_addnote_b : DrawableRes2.f5_icon_bottom_addnote_w, addNoteText});
            list.add(new Object[]{CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_note_b : DrawableRes2.f5_icon_bottom_note_w
                    , CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_note_b : DrawableRes2.f5_icon_bottom_note_w, myNoteText});
            popUpView.show(list);
            // Tells touches apart by comparing the touched view's tag with the label strings
            // placed in the list. The labels must therefore differ from one another, or the
            // earlier branch wins.
            popUpView.setListener(new TouchEventListener() {
                @Override
                public void touchEvent(View view, MotionEvent event) {
                    try {
                        // A view without a tag makes toString throw; the catch below logs it and
                        // the touch is ignored.
                        String tag = view.getTag().toString();
                        if (TextUtils.isEmpty(tag)) return;
                        if (tag.equals(pcScreen)) {
                            if (touchEventListener != null) {
                                UserAction.getInstance().track("922602570001");
                                touchEventListener.touchEvent(view, event);
                            }
                        } else if (tag.equals(addNoteText)) {
                            // Both note pages receive stockCode and the same note type string;
                            // only the note list entry is tracked.
                            NoteEditActivity.start(container.getContext(), stockCode, "WindCloudNoteType.F5");
                        } else if (tag.equals(myNoteText)) {
                            UserActionTracker.track("922602750001", new SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5)));
                            NoteListActivity.start(container.getContext(), stockCode, "WindCloudNoteType.F5");
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld$9", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }

    /**
     * Maps the flag to a watchlist code: false posts 1 and true posts 0. hasMessages skips the
     * post while the same code is still queued, so a burst of identical results updates the button
     * once.
     */
    @Override
    public void onCameraStateChanged(boolean isVideoEnable) {
        try {
            if (!handler.hasMessages(!isVideoEnable ? 1 : 0)) {
                Message msg = handler.obtainMessage();
                msg.what = !isVideoEnable ? 1 : 0;
                handler.sendMessage(msg);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }

    /**
     * Participant changes leave the toolbar untouched.
     */
    @Override
    public void onParticipantStateChanged(boolean isVideoEnable, String participantName) {

    }

    /**
     * true posts 2 and false posts 3, with the same duplicate check as onCameraStateChanged.
     */
    @Override
    public void onSpeakerStateChanged(boolean isMicEnable) {
        try {
            if (!handler.hasMessages(isMicEnable ? 2 : 3)) {
                Message msg = handler.obtainMessage();
                msg.what = isMicEnable ? 2 : 3;
                handler.sendMessage(msg);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFundOld", e);
        }
    }
}
