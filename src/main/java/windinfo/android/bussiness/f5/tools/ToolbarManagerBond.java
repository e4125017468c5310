/*
 * Drives the bottom toolbar of a bond quote page. It finds the toolbar's views under rootView and
 * wires clicks for the watchlist, price alert, bond calculator, deep info, share and the extra
 * menu. It keeps each label and icon in step with watchlist and reminder state. Results from
 * watchlist edits, alert requests and the reminder dialog arrive as integer codes on
 * messageHandler, which re-enables buttons, updates inWatchlist or reminderSet and the views, then
 * calls resetPressState. Watchlist state also flows from ToolbarPresenter listeners through
 * AsyncRunner into setWatchlistState, and sharing goes to ToolBarShare except for security types
 * SecTypeChecks does not support.
 */
package windinfo.android.bussiness.f5.tools;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.selmetix.bondf5impl.ui.view.BondF5BBQAddPopupWindow;
import com.selmetix.bondmarketapi.bbq.BBQApi;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.component.ComponentFactory;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;

import app.ids.DrawableRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import security.FundCodeUtil;
import security.SecTypeChecks;

import thread.AsyncRunner;

import common.InfoTypeKeys;

import toolbar.ToolbarPresenter;

import media.listener.MediaStateListener;

import track.ActionCodes;

import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;

import wind.android.f5.util.F5StatKeys;

import ui.listener.TouchEventListener;
import ui.wui.dialog.WAlertDialog;

import wind.android.f9.activity.BasicTermsViewPagerActivity;
import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.view.base.ShareItemPopUpView;

import windinfo.android.bussiness.note.edit.NoteEditActivity;
import windinfo.android.bussiness.note.list.NoteListActivity;
import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit;
import windinfo.android.bussiness.pricealert.BondPriceAlertSettingActivity;

/**
 * Takes sharing and note label text from ToolBarShare, consumes touches on the add button itself,
 * and turns watchlist results from the MediaStateListener and ToolbarPresenter.Callback methods
 * into messageHandler codes.
 */
public class ToolbarManagerBond extends ToolBarShare implements View.OnTouchListener, MediaStateListener, ToolbarPresenter.Callback {

   /**
    * Performs the add, remove and contains calls for stockCode2; it is built in the constructor
    * with this instance as its callback.
    */
   public OptionalStockEdit stockEdit;
   /**
    * Security code used for every lookup, tracking parameter and intent extra in this class; it is
    * set once in the constructor.
    */
   public String stockCode2;
   public ViewGroup rootView;
   /**
    * May be null when the layout lacks the view, so most uses are null-checked; it is disabled
    * while an add or remove is pending and re-enabled by handler codes 0, 1 and 2.
    */
   public LinearLayout addSelfButton;
   public ImageView addSelfImage;
   public BondF5BBQAddPopupWindow addPopupWindow;
   public TextView speedText;
   public String addWatchlistText = ResourceUtils2.getString(StringRes2.add_watchlist);
   public String deleteWatchlistText = ResourceUtils2.getString(StringRes2.del_watchlist);
   public final String windFriendText = ResourceUtils2.getString(InfoTypeKeys.wind_friend);
   /**
    * Cached watchlist membership, written by setWatchlistState and handler codes 1 and 2, and read
    * by refreshWatchlistState to decide whether to remove.
    */
   public boolean inWatchlist = false;
   public BBQApi bbqService = ComponentFactory.get(BBQApi.class);
   public TextView alertText;
   public LinearLayout alertLayout;
   public ReminderDialog reminderDialog;
   /**
    * Chooses in onReminderClick between opening the reminder dialog (true) and requesting a new
    * alert (false); set from AlertDataManager at init and by handler codes 5, 6 and 9.
    */
   public boolean reminderSet = false;
   public static final String newAlertAccessText = ResourceUtils2.getString(StringRes2.new_alert_access);
   public static final String tipTitle = ResourceUtils2.getString(StringRes2.tip);
   public static final String sureText = ResourceUtils2.getString(StringRes2.text_sure);
   public final String pcScreenText = ResourceUtils2.getString(StringRes2.pc_screen);
   /**
    * Receives the touch of the PC screen menu item; while it is null that item does nothing.
    */
   public TouchEventListener touchListener;
   /**
    * A Handler built without a Looper binds to the Looper of the thread that creates this
    * instance, so handleMessage runs there whichever thread sends. Codes handled: 0 failure, 1
    * removed, 2 added, 5 alert request succeeded, 6 alert request failed, 9 refresh after the
    * dialog reports a deletion; any other code matches no case and only reaches resetPressState.
    */
   public Handler messageHandler = new Handler() {

      @Override
      public void handleMessage(Message msg) {
         try {
            try {
               int code = msg.what;// 0：操作失败,1：删除自选成功,2：添加自选成功
               switch(code){
               case 0:
                  // 操作失败
                  if(addSelfButton != null) {
                     addSelfButton.setEnabled(true);
                  }

                  ToastUtils2.show(ResourceUtils2.getString(StringRes2.disk_operation_failed), 1000);
                  break;
               case 1:
                  // 删除自选成功
                  inWatchlist = false;
                  if(addSelfButton != null) {
                     addSelfButton.setEnabled(true);
                  }

                  // If a view used here throws, the inner catch logs it and resetPressState still
                  // runs after the switch.
                  speedText.setText(addWatchlistText);
                  // After a removal the button offers "add" again; the icon variant follows
                  // CommonValue.styleType, black style taking the _b drawable and any other style
                  // the _w one.
                  addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK?DrawableRes2.f5_icon_bottom_add_b:DrawableRes2.f5_icon_bottom_add_w);
                  break;
               case 2:
                  // 添加自选成功
                  inWatchlist = true;
                  if(addSelfButton != null) {
                     addSelfButton.setEnabled(true);
                  }

                  speedText.setText(deleteWatchlistText);
                  addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK?DrawableRes2.f5_icon_bottom_deletion_b:DrawableRes2.f5_icon_bottom_deletion_w);
                  break;
               case 5:
                  // 请求提醒成功
                  if(alertText != null) {
                     alertText.setText(ResourceUtils2.getString(StringRes2.set_reminder));
                  }

                  if(alertLayout != null) {
                     alertLayout.setEnabled(true);
                  }

                  // Marking the reminder as set makes the next tap on the alert button open the
                  // edit dialog instead of requesting another alert; the confirmation dialog is
                  // built from rootView's context.
                  reminderSet = true;
                  (new WAlertDialog.Builder(ToolbarManagerBond.this.rootView.getContext())).setTitle(tipTitle).setMessage(newAlertAccessText)
                        .setPositiveButton(sureText, new DialogInterface.OnClickListener() {

                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                              try {
                                 // Dismissing inside its own try keeps a failure here from
                                 // reaching the handler; it is logged under the inner class name.
                                 dialog.dismiss();
                              } catch(Throwable e) {
                                 Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond$6$1", e);
                              }
                           }
                        }).create().show();
                  break;
               case 6:
                  // 请求提醒失败
                  if(alertLayout != null) {
                     alertLayout.setEnabled(true);
                  }

                  reminderSet = false;
                  ToastUtils2.show(ResourceUtils2.getString(StringRes2.failed2_add_announcement_reminder), 1000);
                  break;
               case 9:
                  // 提醒设置变更后刷新状态
                  if(AlertDataManager.getInstance().hasAlert(ToolbarManagerBond.this.stockCode2)) {
                     ToolbarManagerBond.this.reminderSet = true;
                     ToolbarManagerBond.this.alertText.setText(ResourceUtils2.getString(StringRes2.set_reminder));
                  } else {
                     ToolbarManagerBond.this.reminderSet = false;
                     ToolbarManagerBond.this.alertText.setText(ResourceUtils2.getString(StringRes2.add_reminder));
                  }
               }
            } catch(Exception ex) {
               // The inner catch exists so resetPressState below still runs when a case throws;
               // the outer catch covers resetPressState itself.
               ex.printStackTrace();
               Logger.getInstance().saveThrowableLog(this.getClass().getName(), ex);
            }

            resetPressState();
         } catch(Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond$6", e);
         }
      }
   };
   public ToolbarPresenter presenter;

   /**
    * Fields are assigned before initViews because it reads stockCode2, rootView, stockEdit's owner
    * state and presenter; calling it earlier would hit nulls.
    */
   public ToolbarManagerBond(ViewGroup rootView, String stockCode) {
      super(rootView, stockCode);
      this.stockCode2 = stockCode;
      this.rootView = rootView;
      this.stockEdit = new OptionalStockEdit(rootView.getContext());
      this.stockEdit.setCallback(this);
      this.presenter = new ToolbarPresenter();
      this.initViews();
   }

   /**
    * Requests a new alert only when AlertDataManager holds none for stockCode2; success posts code
    * 5 and failure code 6. When an alert already exists nothing is requested and no message is
    * sent.
    */
   private void requestPriceAlert() {
      try {
         if(!AlertDataManager.getInstance().hasAlert(this.stockCode2)) {
            BondStockDistributionViewModel.requestAlertData(this.stockCode2, true, false, true, new AlertDataManager.AlertDataCallback() {

               @Override
               public void onDataInitedSuccess(Object obj) {
                  try {
                     Message msg = ToolbarManagerBond.this.messageHandler.obtainMessage();
                     msg.what = 5;
                     ToolbarManagerBond.this.messageHandler.sendMessage(msg);
                  } catch(Throwable e) {
                     Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond$5", e);
                  }
               }

               @Override
               public void onDataInitedFailed() {
                  try {
                     Message msg = ToolbarManagerBond.this.messageHandler.obtainMessage();
                     msg.what = 6;
                     ToolbarManagerBond.this.messageHandler.sendMessage(msg);
                  } catch(Throwable e) {
                     Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond$5", e);
                  }
               }
            });
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * Walks the tree depth-first, adding a view before its children, so outViews ends in pre-order.
    * Example: a root with the target id whose second child also has it yields [root, child]. A
    * throw stops the walk and keeps what was collected so far.
    */
   public static void collectViewsById(View root, int targetId, List<View> outViews) {
      try {
         if(root.getId() == targetId) {
            outViews.add(root);
         }

         if(root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)root;

            for(int i = 0; i < group.getChildCount(); ++i) {
               collectViewsById(group.getChildAt(i), targetId, outViews);
            }
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * Needs both VISIBLE and a non-empty on-screen rectangle: a VISIBLE view scrolled fully
    * off-screen or clipped to zero width gets false from getGlobalVisibleRect or the size check.
    * Any exception yields false.
    */
   public static boolean isViewVisible(View v) {
      try {
         if(v.getVisibility() != View.VISIBLE) {
            return false;
         }

         Rect r = new Rect();
         boolean rectVisible = v.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0;
         return rectVisible;
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
         return false;
      }
   }

   /**
    * Returns the first candidate in pre-order that is on screen, or null when none is or on error.
    * Example: two views with the same id, the first inside a GONE page and the second shown,
    * returns the second.
    */
   public static View findVisibleViewById(View root, int targetId) {
      try {
         List<View> candidates = new ArrayList<>();
         collectViewsById(root, targetId, candidates);

         for(View v : candidates) {
            if(v.getVisibility() == View.VISIBLE && isViewVisible(v)) {
               return v;
            }
         }

         return null;
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
         return null;
      }
   }

   /**
    * Any view looked up here without a null check that is missing throws inside the try; the
    * throwable is logged and every step after it is skipped, including the presenter observers.
    */
   private void initViews() {
      try {
         this.addSelfButton = (LinearLayout)this.rootView.findViewById(ViewIds.add_self_button);
         this.addSelfImage = (ImageView)this.rootView.findViewById(ViewIds.tool_bar_addself_img);
         if(this.addSelfButton != null) {
            this.addSelfButton.setOnTouchListener(this);
            this.speedText = (TextView)this.addSelfButton.findViewById(ViewIds.speed_text_view);
         }

         this.setupShareButton();
         // Click handlers are method references, so each click goes straight to the matching
         // private method below.
         this.rootView.findViewById(ViewIds.bond_cal).setOnClickListener(this::openCalculator);
         this.alertLayout = (LinearLayout)this.rootView.findViewById(ViewIds.bond_alert);
         this.alertText = (TextView)this.rootView.findViewById(ViewIds.bond_alert_text);
         ImageView alertImage = (ImageView)this.rootView.findViewById(ViewIds.bond_alert_image);
         this.alertLayout.setOnClickListener(this::onAlertClick);
         this.rootView.findViewById(ViewIds.deep_info).setOnClickListener(this::onDeepInfoClick);
         // The first reminder label comes from AlertDataManager so it is right before any click;
         // later changes come through handler codes 5, 6 and 9.
         if(AlertDataManager.getInstance().hasAlert(this.stockCode2)) {
            this.reminderSet = true;
            this.alertText.setText(ResourceUtils2.getString(StringRes2.set_reminder));
         } else {
            this.reminderSet = false;
            this.alertText.setText(ResourceUtils2.getString(StringRes2.add_reminder));
         }

         // Starts in the "add" state; the presenter observers below overwrite it once they report.
         this.setWatchlistState(false);
         // The dynamic layout button is shown and wired only when the flag is on; showShareMenu
         // checks the same flag for its PC screen item.
         if(!AppConfigFlags.dynamicLayoutEnabled) {
            this.rootView.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setVisibility(View.GONE);
         } else {
            this.rootView.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setVisibility(View.VISIBLE);
            this.rootView.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setOnClickListener(this::onDynamicLayoutClick);
         }

         // The popup and the observers below share one presenter instance.
         this.addPopupWindow = new BondF5BBQAddPopupWindow(this.presenter, this.rootView.getContext(), this.stockCode2);
         // Both observers forward the reported boolean through AsyncRunner into setWatchlistState,
         // where true shows the delete label and icon and false the add ones; observeState is
         // keyed by stockCode2, observeChanges takes no code.
         this.presenter.observeState(this.stockCode2, new ToolbarPresenter.StateListener() {

            @Override
            public void onStateChanged(final boolean required) {
               try {
                  AsyncRunner.getInstance().execute(new Runnable() {

                     @Override
                     public void run() {
                        try {
                           ToolbarManagerBond.this.setWatchlistState(required);
                        } catch(Throwable e) {
                           Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond$1$1", e);
                        }
                     }
                  });
               } catch(Throwable e) {
                  Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond$1", e);
               }
            }
         });
         this.presenter.observeChanges(new ToolbarPresenter.StateListener() {

            @Override
            public void onStateChanged(final boolean required) {
               try {
                  AsyncRunner.getInstance().execute(new Runnable() {

                     @Override
                     public void run() {
                        try {
                           ToolbarManagerBond.this.setWatchlistState(required);
                        } catch(Throwable e) {
                           Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond$2$1", e);
                        }
                     }
                  });
               } catch(Throwable e) {
                  Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond$2", e);
               }
            }
         });
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * Starts the detail page for stockCode2 at tab 0 with showPopView set; nothing happens when
    * rootView has no context.
    */
   private void openF9Page() {
      try {
         if(this.rootView.getContext() != null) {
            Intent intent;
            // The V2 page also receives the stock name from ToolBarShare and is started with an
            // intent whose class is set from container's context; both branches record the same
            // tracking code and apply the push animation.
            if(F9SeriesActivityV2.Companion.isEnabled()) {
               intent = new Intent();
               intent.setClass(this.container.getContext(), F9SeriesActivityV2.class);
               intent.putExtra("windcode", this.stockCode2);
               intent.putExtra("tabIndex", 0);
               intent.putExtra("stockName", ToolBarShare.getStockName(this.stockCode2));
               intent.putExtra("showPopView", true);
               this.rootView.getContext().startActivity(intent);
               UserAction.getInstance().trackAction("922603620001");
               this.applyPushAnimation();
            } else {
               intent = new Intent();
               intent.setClass(this.rootView.getContext(), BasicTermsViewPagerActivity.class);
               intent.putExtra("windcode", this.stockCode2);
               intent.putExtra("tabIndex", 0);
               intent.putExtra("showPopView", true);
               this.rootView.getContext().startActivity(intent);
               UserAction.getInstance().trackAction("922603620001");
               this.applyPushAnimation();
            }
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * Records the calculator stat, then routes through ARouter with stockCode2 as windCode.
    */
   private void openCalculator(View view) {
      try {
         //路由 跳转债券计算器
         UserAction.getInstance().trackStat(F5StatKeys.bondCalculator);
         ARouter.getInstance().build("/melsarel/caculator").withString("windCode", stockCode2).navigation();
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   private void onAlertClick(View v) {
      try {
         this.onReminderClick();
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * Opens the detail page first and then tracks the click with the F5 entrance parameter.
    */
   private void onDeepInfoClick(View v) {
      try {
         this.openF9Page();
         UserActionTracker.track("922300070128", new SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5)));
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * Builds a ReminderDialog for stockCode2 and keeps it in reminderDialog. Its listener posts
    * code 9 only when an alert was deleted; other changes post nothing, so reminderSet is left as
    * it is.
    */
   private void showReminderDialog() {
      try {
         this.reminderDialog = new ReminderDialog(this.rootView.getContext(), this.stockCode2);
         this.reminderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
               try {
                  ToolbarManagerBond.this.reminderDialog.dismiss();
               } catch(Throwable e) {
                  Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond$3", e);
               }
            }
         });
         this.reminderDialog.setGravity(85, 0, 0);
         this.reminderDialog.setListener(new ReminderDialog.Listener() {

            @Override
            public void onAlertChanged(boolean alertDeleted) {
               if(alertDeleted) {
                  try {
                     Message msg = ToolbarManagerBond.this.messageHandler.obtainMessage();
                     msg.what = 9;
                     ToolbarManagerBond.this.messageHandler.sendMessage(msg);
                  } catch(Throwable e) {
                     Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond$4", e);
                  }
               }
            }
         });
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   @Override
   public void onAddResult(boolean success, boolean fromToolbar) {
      try {
         if(success && fromToolbar) {
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.add_watchlist_success), Toast.LENGTH_SHORT);
            this.messageHandler.sendEmptyMessage(3);
         } else if(success) {
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.add_watchlist_fail), Toast.LENGTH_SHORT);
            this.messageHandler.sendEmptyMessage(0);
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * Tracks the action, asks stockEdit to add stockCode2, and disables the button until a result
    * code 0, 1 or 2 re-enables it. Without stockEdit only the tracking happens.
    */
   public final void addToWatchlist() {
      try {
         UserActionTracker.track(ActionCodes.addWatchlist, new SkyUserAction.ParamItem("os", "Android"), new SkyUserAction.ParamItem("SecurityType", "" + FundCodeUtil.getSecType(this.stockCode2)));
         if(this.stockEdit != null) {
            this.stockEdit.add(this.stockCode2, "");
            this.setPendingAddToGroup();
            if(this.addSelfButton != null) {
               this.addSelfButton.setEnabled(false);
            }
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * The security type decides the path: the listed type codes open the full
    * BondPriceAlertSettingActivity; any other type toggles between the edit dialog when
    * reminderSet is true and a new alert request when false.
    */
   public final void onReminderClick() {
      try {
         int secType = FundCodeUtil.getSecType(this.stockCode2);
         if(secType != 4 && secType != 5 && secType != 11 && secType != 10 && secType != -2 && secType != -3 && secType != -4 && secType != -5) {
            if(this.reminderSet) {
               this.showReminderDialog();
               UserActionTracker.track(ActionCodes.editReminder);
            } else {
               this.requestPriceAlert();
               UserActionTracker.track(ActionCodes.addReminder);
            }
         } else if(this.rootView.getContext() != null) {
            Intent intent = new Intent();
            intent.setClass(this.rootView.getContext(), BondPriceAlertSettingActivity.class);
            intent.putExtra("windcode", this.stockCode2);
            this.rootView.getContext().startActivity(intent);
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * Always adds, whatever the current state, then shows the added-to-group tip from ToolBarShare.
    */
   public void onWatchlistToggle() {
      try {
         this.addToWatchlist();
         this.showAddedToGroupTip();
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * The check reads as inWatchlist || (stockEdit present && contains); a true cache alone is
    * enough to remove, and with a false cache stockEdit is asked.
    */
   public void refreshWatchlistState() {
      try {
         if(this.inWatchlist || this.stockEdit != null && this.stockEdit.contains(this.stockCode2)) {
            this.removeFromWatchlist();
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * Disables the button until a result code re-enables it; without stockEdit nothing happens.
    */
   public final void removeFromWatchlist() {
      try {
         if(this.stockEdit != null) {
            this.stockEdit.remove(this.stockCode2);
            if(this.addSelfButton != null) {
               this.addSelfButton.setEnabled(false);
            }
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   public final void resetPressState() {
   }

   /**
    * A failure to find or wire the share view shows the share-failed toast instead of reaching the
    * outer catch.
    */
   public final void setupShareButton() {
      try {
         try {
            this.rootView.findViewById(ViewIds.share).setOnClickListener(this::onShareClick);
         } catch(Exception e) {
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.share_failed), Toast.LENGTH_SHORT);
            e.printStackTrace();
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   @Override
   public void onBitmapCaptured(Bitmap bitmap) {
      try {
         if(SecTypeChecks.isSupported(FundCodeUtil.getSecType(this.stockCode2))) {
            super.onBitmapCaptured(bitmap);
         } else {
            // The cast requires container's context to be an Activity; otherwise the exception is
            // logged and nothing is shared.
            View container = ((Activity)this.container.getContext()).getWindow().getDecorView().getRootView();
            // Only the on-screen quote board is read, which matters when the window holds several
            // views with this id.
            View quotedBoard = findVisibleViewById(container, ViewIds.quoted_board);
            // "--" stays as the value whenever the board or its text views are missing or not
            // TextViews.
            String latestDeal = "--";
            String bpMove = "--";
            View chartView = null;
            if(quotedBoard != null) {
               View latestDealView = quotedBoard.findViewById(ViewIds.text_current_price);
               View bpMoveView = quotedBoard.findViewById(ViewIds.text_change);
               if(latestDealView instanceof TextView) {
                  latestDeal = ((TextView)latestDealView).getText().toString();
               }

               if(bpMoveView instanceof TextView) {
                  bpMove = ((TextView)bpMoveView).getText().toString();
               }

               // The chart is looked up from the whole window only when a quote board was found;
               // otherwise null is passed to postShare.
               chartView = container.findViewById(ViewIds.chart_compose);
            }

            String title = ResourceUtils2.getString(StringRes2.bond_f5_chg_bp_title);
            this.postShare(chartView, latestDeal, title, bpMove, true, bitmap);
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   public final void onShareClick(View view) {
      try {
         this.shareQrCode();
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      try {
         if(event.getAction() == MotionEvent.ACTION_DOWN && v == this.addSelfButton) {
            this.addPopupWindow.show(this.rootView.getContext());
         } else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.resetPressState();
         }

         return true;
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
         return false;
      }
   }

   @Override
   public void onCameraStateChanged(boolean enabled) {
      try {
         if(enabled) {
            ToastUtils.showShort(ResourceUtils2.getString(StringRes2.add_watchlist_success));
            this.messageHandler.sendEmptyMessage(2);
         } else {
            ToastUtils.showShort(ResourceUtils2.getString(StringRes2.add_watchlist_fail));
            this.messageHandler.sendEmptyMessage(0);
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   @Override
   public void onParticipantStateChanged(boolean enabled, String deviceName) {
      try {
         if(enabled) {
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.delete_watchlist_success), Toast.LENGTH_SHORT);
            this.messageHandler.sendEmptyMessage(1);
         } else {
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.delete_watchlist_fail), Toast.LENGTH_SHORT);
            this.messageHandler.sendEmptyMessage(0);
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   @Override
   public void onSpeakerStateChanged(boolean enabled) {
      try {
         if(enabled) {
            ToastUtils.showShort(ResourceUtils2.getString(StringRes2.delete_watchlist_success));
            this.messageHandler.sendEmptyMessage(1);
         } else {
            ToastUtils.showShort(StringRes2.delete_watchlist_fail);
            this.messageHandler.sendEmptyMessage(0);
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * Opens the extra menu built by showShareMenu.
    */
   public final void onDynamicLayoutClick(View v) {
      try {
         this.showShareMenu();
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * Each item is {icon, pressed icon, label}. The PC screen item comes first and only when
    * dynamicLayoutEnabled; the add-note and my-notes items always follow. Black style picks the _b
    * drawables, any other style the _w ones.
    */
   public void showShareMenu() {
      try {
         ShareItemPopUpView shareMenu = new ShareItemPopUpView(this.rootView.getContext());
         // 每项为 {图标, 按下图标, 标签文字}
         List shareItemDatas = new ArrayList<>();
         if(AppConfigFlags.dynamicLayoutEnabled) {
            Object[] data;
            if(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
               data = new Object[]{DrawableRes2.f5_icon_bottom_screen_b, DrawableRes2.f5_icon_bottom_screen_b, this.pcScreenText};
            } else {
               data = new Object[]{DrawableRes2.f5_icon_bottom_screen_w, DrawableRes2.f5_icon_bottom_screen_w, this.pcScreenText};
            }

            shareItemDatas.add(data);
         }

         Object[] data1;
         if(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            data1 = new Object[]{DrawableRes2.f5_icon_bottom_addnote_b, DrawableRes2.f5_icon_bottom_addnote_b, addNoteText};
         } else {
            data1 = new Object[]{DrawableRes2.f5_icon_bottom_addnote_w, DrawableRes2.f5_icon_bottom_addnote_w, addNoteText};
         }

         shareItemDatas.add(data1);
         if(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            data1 = new Object[]{DrawableRes2.f5_icon_bottom_note_b, DrawableRes2.f5_icon_bottom_note_b, myNoteText};
         } else {
            data1 = new Object[]{DrawableRes2.f5_icon_bottom_note_w, DrawableRes2.f5_icon_bottom_note_w, myNoteText};
         }

         shareItemDatas.add(data1);
         shareMenu.show(shareItemDatas);
         shareMenu.setListener(new TouchEventListener() {

            @Override
            public void touchEvent(View v, MotionEvent e) {
               try {
                  // Items are told apart by their label text in the view tag, so the three labels
                  // must differ; an empty tag returns early, and a null tag throws and is logged.
                  String tag = v.getTag().toString();
                  if(TextUtils.isEmpty(tag)) {
                     return;
                  }

                  if(tag.equals(ToolbarManagerBond.this.pcScreenText)) {
                     if(ToolbarManagerBond.this.touchListener != null) {
                        UserAction.getInstance().trackAction("922602570001");
                        ToolbarManagerBond.this.touchListener.touchEvent(v, e);
                     }
                  } else if(tag.equals(addNoteText)) {
                     // The note pages are opened for stockCode2 with the same note type string in
                     // both branches.
                     NoteEditActivity.start(ToolbarManagerBond.this.rootView.getContext(), ToolbarManagerBond.this.stockCode2, "WindCloudNoteType.F5");
                  } else if(tag.equals(myNoteText)) {
                     UserActionTracker.track("922602750001", new SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5)));
                     NoteListActivity.start(ToolbarManagerBond.this.rootView.getContext(), ToolbarManagerBond.this.stockCode2, "WindCloudNoteType.F5");
                  }
               } catch(Throwable e1) {
                  Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond$7", e1);
               }
            }
         });
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

   /**
    * true shows the delete label and icon and sets inWatchlist, false the add ones. speedText and
    * addSelfImage are not null-checked, so a missing view ends in the catch.
    */
   public final void setWatchlistState(boolean required) {
      try {
         if(required) {
            this.inWatchlist = true;
            this.speedText.setText(this.deleteWatchlistText);
            this.addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK?DrawableRes2.f5_icon_bottom_deletion_b:DrawableRes2.f5_icon_bottom_deletion_w);
         } else {
            this.inWatchlist = false;
            this.speedText.setText(this.addWatchlistText);
            this.addSelfImage.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK?DrawableRes2.f5_icon_bottom_add_b:DrawableRes2.f5_icon_bottom_add_w);
         }
      } catch(Throwable e) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerBond", e);
      }
   }

}
