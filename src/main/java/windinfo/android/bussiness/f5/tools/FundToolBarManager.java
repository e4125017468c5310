/*
 * Runs the bottom toolbar of a fund page: it wires the share, watchlist, detail-page and
 * price-alert buttons inside the container, and sets the watchlist and reminder labels from their
 * current state when it is built. Add and delete requests go to dormeTraEdit, which has this
 * object as its listener. The camera and speaker callbacks are queued as handler messages 0 to 3.
 * The handler treats them as watchlist outcomes and updates the label, icon, inWatchlist flag and
 * share-button state together. A pop-up "more" menu offers screen casting and note entries,
 * matched by their tag text.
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

import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;

import app.event.EventNames;
import media.listener.MediaStateListener;
import errors.ErrorMessages;
import network.NetworkState;
import app.ids.DrawableRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;
import windcode.FundCodeUtil;

import java.util.ArrayList;
import java.util.List;

import ui.listener.TouchEventListener;

import wind.android.f9.activity.CompanyInfoViewPagerActivity;
import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.view.base.ShareItemPopUpView;

import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.note.edit.NoteEditActivity;
import windinfo.android.bussiness.note.list.NoteListActivity;
import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit;
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity;

public class FundToolBarManager extends ToolBarShare implements MediaStateListener {

	public String windCode;

	/**
	 * Set once in initViews from AlertDataManager, where it picks the alert label; nothing here
	 * refreshes it afterwards.
	 */
	public boolean hasReminder = false;

	/**
	 * Cached watchlist membership: written by initViews and by the handler, and read by the
	 * watchlist button and removeWatchlistIfAdded to choose between delete and add.
	 */
	public boolean inWatchlist = false;

	/** 按钮布局 **/
	public LinearLayout shareLayout, alertLayout;

	/** 按钮栏按钮图标 **/
	public ImageView addSelfIcon, alertIcon;

	/** 按钮图标栏按钮文本 **/
	public TextView addSelfText, alertText;

	/**
	 * Serves both as the label of the casting menu entry and as its tag, which the menu listener
	 * compares with equals.
	 */
	public final String screenTag = ResourceUtils2.getString(StringRes2.pc_screen);

	public int securityType;

	public OptionalStockEdit dormeTraEdit;
	public ViewGroup container2;

	/**
	 * Order matters: dormeTraEdit must exist before initViews, because initViews calls isOptional
	 * on it. The listener is also registered before any add or delete can be triggered.
	 */
	public FundToolBarManager(ViewGroup tooBarView, String windCode) {
		super(tooBarView, windCode);
		this.windCode = windCode;
		this.container2 = tooBarView;
		securityType = FundCodeUtil.getSecurityType(windCode);

		dormeTraEdit = new OptionalStockEdit(tooBarView.getContext());

		dormeTraEdit.setListener(this);
		initViews();
	}

	/**
	 * Dispatches on view id. The watchlist button deletes or adds based on the cached inWatchlist,
	 * which changes only when a handler message arrives, so two quick taps before a result both
	 * act on the old state.
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				int id = v.getId();
				if (id == ViewIds.layout_share_fund) {
					shareQrCode();
				} else if (id == ViewIds.layout_addself_fund) {
					if (inWatchlist) {
						dormeTraEdit.delete(windCode);
					} else {
						updateWatchlist();
					}
				} else if (id == ViewIds.layout_deepinfo_fund) {
					openDetailPage();
				}
				else if (id == ViewIds.layout_alert_fund){
					openPriceAlertSetting();
				}
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC$2", e);
			}
		}
	};

	// 初始化按钮栏视图
	private void initViews() {
		try {
			// Every button shares the same listener, which tells them apart by id.
			container.findViewById(ViewIds.layout_share_fund).setOnClickListener(clickListener);
			container.findViewById(ViewIds.layout_alert_fund).setOnClickListener(clickListener);
			container.findViewById(ViewIds.layout_addself_fund).setOnClickListener(clickListener);
			container.findViewById(ViewIds.layout_deepinfo_fund).setOnClickListener(clickListener);

			shareLayout = (LinearLayout) container.findViewById(ViewIds.layout_share_fund);
			addSelfIcon = (ImageView) container.findViewById(ViewIds.img_addself_fund);
			addSelfText = (TextView) container.findViewById(ViewIds.tv_addself_fund);
			alertLayout = (LinearLayout) container.findViewById(ViewIds.layout_alert_fund);
			alertIcon = (ImageView) container.findViewById(ViewIds.img_alert_fund);
			alertText = (TextView) container.findViewById(ViewIds.tv_alert_fund);

			// 添加自选
			if (dormeTraEdit.isOptional(windCode)) {
				inWatchlist = true;
				addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
				// The icon follows the theme: the black style uses the _b drawable and any other
				// style uses _w. The same rule applies to every icon below.
				addSelfIcon.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_deletion_b : DrawableRes2.f5_icon_bottom_deletion_w);
			} else {
				inWatchlist = false;
				addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
				addSelfIcon.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_add_b : DrawableRes2.f5_icon_bottom_add_w);
			}

			// 提醒设置
			if (AlertDataManager.getInstance().hasAlert(windCode)) {
				hasReminder = true;
				alertText.setText(ResourceUtils2.getString(StringRes2.set_reminder));
			} else {
				hasReminder = false;
				alertText.setText(ResourceUtils2.getString(StringRes2.add_reminder));
			}

			// The casting entry button is shown and clickable only when the cast-screen flag is
			// on; otherwise it is hidden with GONE.
			if (!AppConfigFlags.castScreenEnabled) {
				container.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setVisibility(View.GONE);
			} else {
				container.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setVisibility(View.VISIBLE);
				container.findViewById(ViewIds.hs_tool_bar_dynamic_layout).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							showMoreMenu();
						} catch (Throwable e) {
							Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC$1", e);
						}
					}
				});
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC", e);
		}
	}

	// 查看深度资料
	private void openDetailPage() {
		try {
			// Without a context no activity is started and the tap has no effect.
			if (container.getContext() != null) {
				// The newer detail activity also receives a tab index and the display name; the
				// older one gets only the code and the pop-view flag.
				if(F9SeriesActivityV2.Companion.isEnabled()){
					Intent intent = new Intent();
					intent.setClass(container.getContext(), F9SeriesActivityV2.class);
					intent.putExtra("windcode", windCode);
					intent.putExtra("tabIndex", 0);
					intent.putExtra("stockName", getIndexName(windCode));
					intent.putExtra("showPopView", true);
					container.getContext().startActivity(intent);
					applyPushAnimation();
				}else {
					Intent intent = new Intent();
					intent.setClass(container.getContext(), CompanyInfoViewPagerActivity.class);
					intent.putExtra("windcode", windCode);
					intent.putExtra("showPopView", true);
					container.getContext().startActivity(intent);
					applyPushAnimation();
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC", e);
		}
	}

	// 价格提醒设置
	private void openPriceAlertSetting() {
		try {
			if (container.getContext() != null) {
				Intent intent = new Intent();
				intent.setClass(container.getContext(), PriceAlertSettingActivity.class);
				intent.putExtra("windcode", windCode);
				container.getContext().startActivity(intent);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC", e);
		}
	}

	/**
	 * 自选
	 */
	private void updateWatchlist()
	{
		try {
			// With no network a short toast is shown and nothing is sent, so inWatchlist and the
			// labels stay unchanged.
			if(!NetworkState.isAvailable())
			{
				ToastUtils2.show(ErrorMessages.noNetwork,Toast.LENGTH_SHORT);
				return;
			}
			// type stays 0 when the code is already in the watchlist, so in that case shareLayout
			// is left alone.
			int type = 0;
			if (!dormeTraEdit.isOptional(windCode)) {
				UserActionTracker.track(EventNames.f5AddSelf, new SkyUserAction.ParamItem("os", "Android"), new SkyUserAction.ParamItem("SecurityType", "" + FundCodeUtil.getSecurityType(windCode)));
				if (dormeTraEdit != null) {
					type = dormeTraEdit.add(windCode, "");
					// Pairs with showAddedToGroupTip, which handler case 0 calls once the add
					// succeeds.
					setPendingAddToGroup();
				}
			}
			// A result of 1 from add disables shareLayout until a result comes back; each of the
			// four handler cases enables it again.
			if (shareLayout != null && type == 1) {
				shareLayout.setEnabled(false);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC", e);
		}
	}
	/**
	 * 添加自选
	 */
	public void addToWatchlist() {
		try {
			updateWatchlist();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC", e);
		}
	}
	/**
	 * 删除自选
	 */
	public void removeWatchlistIfAdded(){
		try {
			// This uses the cached flag rather than asking dormeTraEdit, so nothing is
			// deleted while the flag is false.
			if (inWatchlist) {
				dormeTraEdit.delete(windCode);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC", e);
		}
	}

	/**
	 * 显示屏幕控制等菜单
	 */
	public void showMoreMenu(){
		try {
			ShareItemPopUpView popUpView = new ShareItemPopUpView(container.getContext());
			// Each row is {icon, icon, tag text}. The same drawable fills both image slots, and
			// the text is what the listener below matches on.
			List<Object[]> btnsData = new ArrayList<Object[]>();

			// The casting row appears under the same flag that shows the toolbar's casting button.
			if (AppConfigFlags.castScreenEnabled) {
				btnsData.add(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? new Object[]{DrawableRes2.f5_icon_bottom_screen_b, DrawableRes2.f5_icon_bottom_screen_b, screenTag} : new Object[]{DrawableRes2.f5_icon_bottom_screen_w, DrawableRes2.f5_icon_bottom_screen_w, screenTag});
			}
			btnsData.add(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? new Object[]{DrawableRes2.f5_icon_bottom_addnote_b, DrawableRes2.f5_icon_bottom_addnote_b, addNoteText} :
					new Object[]{DrawableRes2.f5_icon_bottom_addnote_w, DrawableRes2.f5_icon_bottom_addnote_w, addNoteText});
			btnsData.add(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? new Object[]{DrawableRes2.f5_icon_bottom_note_b, DrawableRes2.f5_icon_bottom_note_b, myNoteText} :
					new Object[]{DrawableRes2.f5_icon_bottom_note_w, DrawableRes2.f5_icon_bottom_note_w, myNoteText});

			popUpView.show(btnsData);
			popUpView.setListener(new TouchEventListener() {
				@Override
				public void touchEvent(View v, MotionEvent event) {
					try {
						// A view with no tag throws here and is caught below; an empty tag is
						// ignored.
						String tag = v.getTag().toString();
						if (TextUtils.isEmpty(tag))
							return;
						if (tag.equals(screenTag)) {
							// If no touchListener has been assigned, the casting entry does
							// nothing and no action is reported.
							if (touchListener != null) {
								UserAction.getInstance().report("922602570001");
								touchListener.touchEvent(v, event);
							}
						}else if(tag.equals(addNoteText)){
							NoteEditActivity.start(container.getContext(), windCode, "WindCloudNoteType.F5");
						}else if(tag.equals(myNoteText)){
							UserActionTracker.track("922602750001", new SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5)));
							NoteListActivity.start(container.getContext(), windCode, "WindCloudNoteType.F5");
						}
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC$4", e);
					}
				}
			});
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC", e);
		}
	}

	/**
	 * Receives touches on the casting menu entry; it is forwarded the original view and
	 * MotionEvent.
	 */
	public TouchEventListener touchListener;

	@Override
	public void onCameraStateChanged(boolean isOn) {
		try {
			// Skips sending when a message with the same code is still queued. For example, two
			// camera-on calls before the handler runs produce only one message 0.
			if(!handler.hasMessages(isOn?0:1)) {
				Message msg = handler.obtainMessage();
				msg.what = isOn ? 0 : 1;
				handler.sendMessage(msg);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC", e);
		}
	}

	@Override
	public void onSpeakerStateChanged(boolean isOn) {
		try {
			// Speaker on maps to 2 and off to 3, using the same de-duplication as the camera
			// callback.
			if(!handler.hasMessages(isOn?2:3)) {
				Message msg = handler.obtainMessage();
				msg.what = isOn ? 2 : 3;
				handler.sendMessage(msg);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC", e);
		}
	}

	@Override
	public void onParticipantStateChanged(boolean isOn, String userCode) {

	}

	//通过handler将消息传到主线程
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				try {
					// The codes mean: 0 = added (delete label, tip shown), 1 = add failed (add
					// label, toast), 2 = removed (add label, success toast), 3 = still present
					// (delete label, no toast). Every case leaves shareLayout enabled.
					switch (msg.what) {
						case 0:
							// The flag is set before the view updates, so it stays correct even if
							// the views are null.
							inWatchlist = true;

							if (addSelfText != null && addSelfIcon != null) {
								addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
								addSelfIcon.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_deletion_b : DrawableRes2.f5_icon_bottom_deletion_w);
							}
							if (shareLayout != null) {
								shareLayout.setEnabled(true);
							}
							showAddedToGroupTip();
							break;
						case 1:
							if (addSelfText != null && addSelfIcon != null) {
								addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
								addSelfIcon.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_add_b : DrawableRes2.f5_icon_bottom_add_w);
							}
							if (shareLayout != null) {
								shareLayout.setEnabled(true);
							}
							// Toast duration is passed as 1000 rather than a LENGTH_ constant.
							ToastUtils2.show(ResourceUtils2.getString(StringRes2.add_watchlist_fail),1000);
							inWatchlist = false;
							break;
						case 2:
							if (addSelfText != null) {
								addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
							}
							if(addSelfIcon!=null) {
								addSelfIcon.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_add_b : DrawableRes2.f5_icon_bottom_add_w);
							}
							if (shareLayout != null) {
								shareLayout.setEnabled(true);
							}
							ToastUtils2.show(ResourceUtils2.getString(StringRes2.delete_watchlist_success),1000);
							inWatchlist = false;
							break;
						case 3:
							inWatchlist = true;
							if (addSelfText != null && addSelfIcon != null) {
								addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
								addSelfIcon.setImageResource(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? DrawableRes2.f5_icon_bottom_deletion_b : DrawableRes2.f5_icon_bottom_deletion_w);
							}
							if (shareLayout != null) {
								shareLayout.setEnabled(true);

							}
							break;
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
					Logger.getInstance().saveThrowableLog(getClass().getName(), e);
				}
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerOTC$3", e);
			}
		}
	};

}
