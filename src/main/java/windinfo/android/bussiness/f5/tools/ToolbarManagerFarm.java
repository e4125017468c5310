/*
 * Drives a bottom toolbar for one security's detail screen. It wires the share, watchlist,
 * price-alert and variety-page buttons to one click listener, and keeps the watchlist button's
 * label, icon and enabled state in step with the `watched` flag. Watchlist changes go through
 * dormeTraEdit, which has this object as its listener; the two state-change callbacks turn its
 * results into handler messages, and the handler updates views and flag. The constructor order
 * matters: the listener and handler are built first, then dormeTraEdit, then bindViews, which uses
 * all three. A second popup offers screen casting and note entries, matched by the tapped view's
 * tag text.
 */
package windinfo.android.bussiness.f5.tools;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;
import app.event.EventNames;
import app.ids.DrawableRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.windtype.IndicatorTable;

import errors.ErrorMessages;

import media.listener.MediaStateListener;

import network.NetworkState;

import security.FundCodeUtil;
import security.SecTypeChecks;

import ui.UITextView;
import ui.listener.TouchEventListener;

import wind.android.f9.activity.GoodsVarietyDataActivity;
import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.util.FuturesController;
import wind.android.f9.view.base.ShareItemPopUpView;

import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.note.edit.NoteEditActivity;
import windinfo.android.bussiness.note.list.NoteListActivity;
import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit;
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity;

/**
 * @Description : F5工具栏
 */
public class ToolbarManagerFarm extends ToolBarShare implements MediaStateListener {
    /**
     * Watchlist editor for windCode. The constructor creates it and registers this object as its
     * listener, so add and remove results come back through onCameraStateChanged and
     * onSpeakerStateChanged.
     */
    public OptionalStockEdit dormeTraEdit;
    public ViewGroup rootView;
    public String windCode;
    public LinearLayout addSelfLayout;
    public ImageView addSelfIcon;
    public TextView addSelfText;
    /**
     * Last known watchlist membership of windCode, and it decides whether a watchlist click
     * removes or adds. bindViews sets it from isOptional; after that only the handler cases change
     * it.
     */
    public boolean watched = false;
    public View.OnClickListener clickListener;
    /**
     * Nothing in this class assigns these, so hideExtraViews changes them only if they were set
     * from outside before the constructor reaches it.
     */
    public UITextView priceText, changeText;
    // handler 消息：0 加入自选成功，1 加入自选失败，2 删除自选成功，3 删除自选失败
    public final int MSG_INIT_WATCHED = 0, MSG_ADD_FAILED = 1,
            MSG_REMOVE_SUCCESS = 2, MSG_ADD_SUCCESS = 3;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * ran this constructor. Messages 0 to 3 from the state-change callbacks update the watchlist
     * button there.
     */
    public Handler handler;

    /**
     * Like priceText and changeText, this is not assigned in this class; hideExtraViews hides it
     * only when it is non-null.
     */
    public ImageView bannerImage;
    /**
     * Receives the touch when the cast-screen popup entry is chosen; while it is null, that entry
     * does nothing and records no user action.
     */
    public TouchEventListener touchListener;
    public int state = MSG_INIT_WATCHED;
    /**
     * Label of the cast-screen popup entry and also the value the popup listener compares tags
     * with, so both must come from this one field.
     */
    public final String pcScreenTag = ResourceUtils2.getString(StringRes2.pc_screen);

    public ToolbarManagerFarm(ViewGroup view, String windcode) {
        super(view, windcode);
        windCode = windcode;
        rootView = view;
        // One listener serves four buttons and dispatches on view id. It must exist before
        // bindViews attaches it, and any exception inside is logged rather than thrown.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int id = v.getId();
                    if (id == ViewIds.tool_bar_share_layout) {
                        shareQrCode();
                    } else if (id == ViewIds.tool_bar_addself_layout) {
                        // 自选按钮点击事件
                        if (watched) {
                            // Already watched, so the click removes. The result arrives through
                            // onSpeakerStateChanged, which posts message 2 or 3.
                            dormeTraEdit.remove(windCode);
                        } else {
                            // Not watched: toggleWatchlist checks the network, adds, and may
                            // disable the button until a handler case enables it again.
                            toggleWatchlist();
                        }
                    } else if (id == ViewIds.layout_deepinfo_goods_1) {
                        UserActionTracker.track("922602540001",
                                new SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5)));
                        openGoodsVarietyPage();
                    } else if(id == ViewIds.tool_bar_alert_layout){
                        // The alert page gets windCode under the "windcode" extra and starts only
                        // when the container has a context.
                        if(container.getContext() != null){
                            Intent intent = new Intent();
                            intent.setClass(container.getContext(), PriceAlertSettingActivity.class);
                            intent.putExtra("windcode", windCode);
                            container.getContext().startActivity(intent);
                        }
                    }
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.f5.tools.ToolbarManagerFarm$2", e);
                }
            }
        };
        // Each case enables addSelfLayout again, undoing the disable that toggleWatchlist applies
        // when add returns 1.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    try {
                        // Cases 0 and 3 both set watched and show the delete label and icon. Only
                        // case 0 also shows the added-to-group tip. Cases 1 and 2 clear watched
                        // and show the add label and icon, with a failure toast for 1 and a
                        // success toast for 2.
                        switch (msg.what) {
                            case MSG_INIT_WATCHED:
                                watched = true;
                                if (addSelfText != null && addSelfIcon != null) {
                                    addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
                                    // Under STYLE_BLACK the "_b" drawable is used, otherwise the
                                    // "_w" one; the other icon updates in this file follow the
                                    // same rule.
                                    addSelfIcon.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_deletion_b
                                            : DrawableRes2.f5_icon_bottom_deletion_w);
                                }
                            if(addSelfLayout != null) {
                                addSelfLayout.setEnabled(true);
                            }
                                // This runs only for message 0, so an add that ends in message 3
                                // shows no tip.
                                showAddedToGroupTip();
                                break;
                            case MSG_ADD_FAILED:
                            if(addSelfText != null && addSelfIcon != null) {
                                addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
                                addSelfIcon.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_add_b
                                        : DrawableRes2.f5_icon_bottom_add_w);
                            }
                            if(addSelfLayout != null) {
                                addSelfLayout.setEnabled(true);
                            }
                                ToastUtils2.show(
                                        ResourceUtils2.getString(StringRes2.add_watchlist_fail), 1000);
                                // The flag is cleared after the toast; the views already show the
                                // add state.
                                watched = false;
                                break;
                            case MSG_REMOVE_SUCCESS:
                                if (addSelfText != null) {
                                    addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
                                }
                                if (addSelfIcon != null) {
                                    addSelfIcon.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_add_b
                                            : DrawableRes2.f5_icon_bottom_add_w);
                                }
                                if(addSelfLayout != null) {
                                    addSelfLayout.setEnabled(true);
                                }
                                ToastUtils2.show(
                                        ResourceUtils2.getString(StringRes2.delete_watchlist_success), 1000);
                                watched = false;
                                break;
                            case MSG_ADD_SUCCESS:
                                watched = true;
                                if (addSelfText != null && addSelfIcon != null) {
                                    addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
                                    addSelfIcon.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_deletion_b
                                            : DrawableRes2.f5_icon_bottom_deletion_w);
                                }
                                if(addSelfLayout != null) {
                                    addSelfLayout.setEnabled(true);
                                }
                                break;
                        }
                    } catch (Exception e) {
                        // Inner catch logs ordinary exceptions with the class name; other
                        // Throwables reach the outer catch below.
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                    }
                }catch (Throwable e){
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerFarm$3",e);
                }
            }
        };
        // Created after the handler so callbacks from it always find a handler to post to.
        dormeTraEdit = new OptionalStockEdit(rootView.getContext());
        dormeTraEdit.setListener(this);
        // bindViews reads dormeTraEdit.isOptional, so dormeTraEdit must be created
        // first.
        bindViews();
        hideExtraViews();
        // Receives the raw constructor argument; openGoodsVarietyPage later asks FuturesController
        // for the variety code of the same code.
        FuturesController.prepare(windcode);
    }


    /**
     * 绑定视图并设置监听器
     */
    private void bindViews() {
        try {
            // findViewById results are used directly, so a missing id throws. The catch at the end
            // then logs it, and the rest of the binding and initial labels are skipped.
            rootView.findViewById(ViewIds.tool_bar_share_layout).setOnClickListener(clickListener);
            rootView.findViewById(ViewIds.tool_bar_addself_layout).setOnClickListener(clickListener);
            rootView.findViewById(ViewIds.tool_bar_alert_layout).setOnClickListener(clickListener);
            // This view is looked up in the inherited container, not in rootView.
            container.findViewById(ViewIds.layout_deepinfo_goods_1).setOnClickListener(clickListener);
            addSelfLayout = (LinearLayout) rootView.findViewById(ViewIds.tool_bar_addself_layout);
            addSelfIcon = (ImageView) rootView.findViewById(ViewIds.tool_bar_addself_img);
            addSelfText = (TextView) rootView.findViewById(ViewIds.tool_bar_addself_text);
            // Sets the starting watched flag and the button's label and icon from current
            // watchlist membership, before any callback has arrived.
            if (dormeTraEdit.isOptional(windCode)) {
                watched = true;
                addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
                addSelfIcon.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_deletion_b
                        : DrawableRes2.f5_icon_bottom_deletion_w);
            } else {
                watched = false;
                addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
                addSelfIcon.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_add_b
                        : DrawableRes2.f5_icon_bottom_add_w);
            }
            // The cast-screen flag decides whether the dynamic layout is shown. Its click opens
            // showSharePopup, and the same flag controls the cast entry inside that popup.
            if (!AppConfigFlags.castScreenEnabled) {
                rootView.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setVisibility(View.GONE);
            } else {
                rootView.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setVisibility(View.VISIBLE);
                rootView.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            showSharePopup();
                        }catch (Throwable e){
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerFarm$1",e);
                        }
                    }
                });
            }
            // The alert layout is shown only for security types that pass either check. Its label
            // is chosen by whether AlertDataManager already holds an alert for windCode.
            int secType = FundCodeUtil.getSecType(windCode);
            if (SecTypeChecks.isAlertType(secType) || SecTypeChecks.isReminderType(secType)) {
                rootView.findViewById(ViewIds.tool_bar_alert_layout).setVisibility(View.VISIBLE);
                if(AlertDataManager.getInstance().hasAlert(windCode)) {
                    ((TextView)rootView.findViewById(ViewIds.tool_bar_alert_text)).setText(ResourceUtils2.getString(StringRes2.set_reminder));
                }else {
                    ((TextView)rootView.findViewById(ViewIds.tool_bar_alert_text)).setText(ResourceUtils2.getString(StringRes2.add_reminder));
                }
            }else{
                rootView.findViewById(ViewIds.tool_bar_alert_layout).setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerFarm", e);
        }
    }

    /**
     * 隐藏不需要显示的视图
     */
    private void hideExtraViews() {
        try {
            // Hides the banner, and makes the price and change text invisible so they keep their
            // space in the layout.
            if (bannerImage != null) {
                bannerImage.setVisibility(View.GONE);
            }
            if (priceText != null) {
                priceText.setVisibility(View.INVISIBLE);
            }
            if (changeText != null) {
                changeText.setVisibility(View.INVISIBLE);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerFarm", e);
        }
    }

    private void toggleWatchlist() {
        try {
            // Without network the method only shows a toast and returns; the button stays enabled
            // and nothing is tracked.
            if (!NetworkState.isAvailable()) {
                ToastUtils2.show(ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT);
                return;
            }
            // op stays 0 when windCode is already listed, so nothing is added and the button is
            // not disabled.
            int op = 0;
            if (!dormeTraEdit.isOptional(windCode)) {
                UserActionTracker.track(EventNames.f5AddSelf,
                        new SkyUserAction.ParamItem("os", "Android"),
                        new SkyUserAction.ParamItem("SecurityType", FundCodeUtil.getSecType(windCode) + ""));
                if (dormeTraEdit != null) {
                    op = dormeTraEdit.add(windCode, "");
                    // Marks a pending add-to-group in the parent right after the add call,
                    // whatever op came back.
                    setPendingAddToGroup();
                }
            }
            // The button is disabled only when add returned 1, for example a request that is in
            // progress; a handler case enables it again.
            if (addSelfLayout != null && op == 1)
                addSelfLayout.setEnabled(false);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerFarm", e);
        }
    }

    private void openGoodsVarietyPage() {
        try {
            if (container.getContext() != null) {
                Intent intent = new Intent();
                intent.setClass(container.getContext(), GoodsVarietyDataActivity.class);
                // This local shadows the field. The variety code goes out as "windcode" and
                // becomes the basis for the type checks below, while this.windCode goes out as
                // "realWindcode".
                String windCode = FuturesController.getVarietyCode(this.windCode);
                IndicatorTable table = FundCodeUtil.getIndicator(this.windCode);
                // The stock name extra is added only when the indicator exists and its short name
                // is non-empty.
                if (table != null && !TextUtils.isEmpty(table.shortName)) {
                    intent.putExtra("stockName", FundCodeUtil.getIndicator(this.windCode).shortName);
                }
                // Both branches put the same extras, start the same activity and apply the same
                // animation.
                if (F9SeriesActivityV2.Companion.isEnabled()) {
                    intent.putExtra("windcode", windCode);
                    intent.putExtra("realWindcode", this.windCode);
                    intent.putExtra("tabIndex", 0);
                    intent.putExtra("showPopView", true);
                    container.getContext().startActivity(intent);
                    applyPushAnimation();
                } else {
                    intent.putExtra("windcode", windCode);
                    intent.putExtra("realWindcode", this.windCode);
                    intent.putExtra("tabIndex", 0);
                    intent.putExtra("showPopView", true);
                    container.getContext().startActivity(intent);
                    applyPushAnimation();
                }

                // The security type here comes from the variety code, not the original code; it
                // picks which entry event is tracked, if any.
                int secType = FundCodeUtil.getSecType(windCode);
                if (SecTypeChecks.isGoods(windCode, secType)) {
                    UserActionTracker.track("GOODS_F9_ENTER");
                } else if (SecTypeChecks.isFarm(windCode, secType)) {
                    UserActionTracker.track("F9_FARM_ENTER");
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerFarm", e);
        }
    }

    /**
     * Delegates to toggleWatchlist, so it adds windCode when it is not yet listed and otherwise
     * changes nothing.
     */
    public void refreshWatchlist() {
        try {
            toggleWatchlist();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerFarm", e);
        }
    }

    /**
     * Removes only when watched is true; the result comes back through onSpeakerStateChanged.
     */
    public void removeFromWatchlist() {
        try {
            if (watched) {
                dormeTraEdit.remove(windCode);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerFarm", e);
        }
    }

    public void showSharePopup() {
        try {
            // Each popup entry is an Object[] of two drawables and a label; the listener below
            // matches entries by comparing the tapped view's tag with these labels.
            ShareItemPopUpView pop = new ShareItemPopUpView(container.getContext());
            java.util.List<Object[]> mList = new java.util.ArrayList<Object[]>();
            // The cast entry is listed first, and only when casting is enabled; the two note
            // entries always follow.
            if(AppConfigFlags.castScreenEnabled) {
                mList.add(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? new Object[]{DrawableRes2.f5_icon_bottom_screen_b, DrawableRes2.f5_icon_bottom_screen_b, pcScreenTag} : new Object[]{DrawableRes2.f5_icon_bottom_screen_w, DrawableRes2.f5_icon_bottom_screen_w, pcScreenTag});
            }
            mList.add(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? new Object[]{DrawableRes2.f5_icon_bottom_addnote_b, DrawableRes2.f5_icon_bottom_addnote_b, addNoteText} : new Object[]{DrawableRes2.f5_icon_bottom_addnote_w, DrawableRes2.f5_icon_bottom_addnote_w, addNoteText});
            mList.add(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? new Object[]{DrawableRes2.f5_icon_bottom_note_b, DrawableRes2.f5_icon_bottom_note_b, myNoteText} : new Object[]{DrawableRes2.f5_icon_bottom_note_w, DrawableRes2.f5_icon_bottom_note_w, myNoteText});
            pop.show(mList);
            pop.setListener(new TouchEventListener() {
                @Override
                public void touchEvent(View paramView, MotionEvent paramMotionEvent) {
                    try {
                        // A view without a tag throws here; the catch below logs it and the touch
                        // is ignored.
                        String tag = paramView.getTag().toString();
                        if (android.text.TextUtils.isEmpty(tag))
                            return;
                        if (tag.equals(pcScreenTag)) {
                            if (touchListener != null) {
                                UserAction.getInstance().record("922602570001");
                                touchListener.touchEvent(paramView, paramMotionEvent);
                            }
                        } else if (tag.equals(addNoteText)) {
                            // Both note screens get windCode and the literal type string
                            // "WindCloudNoteType.F5".
                            NoteEditActivity.start(rootView.getContext(), windCode, "WindCloudNoteType.F5");
                        } else if (tag.equals(myNoteText)) {
                            UserActionTracker.track("922602750001",
                                    new SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5)));
                            NoteListActivity.start(rootView.getContext(), windCode, "WindCloudNoteType.F5");
                        }
                    }catch (Throwable e){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerFarm$4",e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerFarm", e);
        }


    }

    // 加入自选的结果
    @Override
    public void onCameraStateChanged(boolean isOpen) {
        try {
            // Skips posting when a message with the same what is still queued. For example, two
            // true callbacks before the handler runs produce one message 0, so the tip is shown
            // once.
            if (handler.hasMessages(isOpen ? MSG_INIT_WATCHED : MSG_ADD_FAILED)) {
                return;
            }

            Message message = handler.obtainMessage();
            // true posts 0, so the button shows the watched state and the tip; false posts 1, so
            // it goes back to the add state and shows a failure toast.
            message.what = isOpen ? MSG_INIT_WATCHED : MSG_ADD_FAILED;
            handler.sendMessage(message);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerFarm",e);
        }
    }

    // 删除自选的结果
    @Override
    public void onSpeakerStateChanged(boolean isOpen) {
        try {
            // true posts 2, so watched is cleared with a success toast; false posts 3, so the
            // watched state is restored, again with the same-what queue check as above.
            if (handler.hasMessages(isOpen ? MSG_REMOVE_SUCCESS : MSG_ADD_SUCCESS)) {
                return;
            }

            Message message = handler.obtainMessage();
            message.what = isOpen ? MSG_REMOVE_SUCCESS : MSG_ADD_SUCCESS;
            handler.sendMessage(message);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerFarm",e);
        }
    }

    /**
     * Required by MediaStateListener; does nothing here.
     */
    @Override
    public void onParticipantStateChanged(boolean isOpen, String username) {
    }
}
