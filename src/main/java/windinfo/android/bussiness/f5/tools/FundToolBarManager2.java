/*
 * Drives the bottom toolbar of a fund detail screen: it binds the buttons to one shared click
 * listener, shows or hides entries by edition, fund type and config switches, and opens the
 * matching pages for buying, comparison, alerts, notes, advisor chat and reports. Watchlist
 * changes go through an OptionalStockEdit that reports back through the MediaStateListener
 * callbacks. Those callbacks post message codes 0 to 3 to a weakly referencing Handler, which
 * updates the add/remove button on the handler's thread. The buy entry is shown directly on attach
 * or decided later from an asynchronous ToolBarDataLoader result. initViews runs in the
 * constructor before any click or callback can arrive, since it fills the view fields and creates
 * the watchlist editor, and most methods catch and log any Throwable instead of propagating it.
 */
package windinfo.android.bussiness.f5.tools;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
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
import com.selmetix.init.component.BaseApplication;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;

import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.ClickFilterUtil;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import app.event.EventNames;

import common.StringIds;

import market.SecTypeChecks;
import market.FundCodeUtil;

import login.LoginManager2;
import switches.CouplePurchaseConfig;
import helper.NewsFeatureHelper;
import thread.AsyncRunner;
import network.NetworkState;
import messages.ErrorMessages;
import media.listener.MediaStateListener;
import toolbar.ToolBarDataLoader;

import ui.listener.TouchEventListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.util.UrlConstants;
import wind.android.f9.view.base.ShareItemPopUpView;
import wind.android.f9.viewmodel.fund.auth.FundAuthManager;

import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.f5.model.FundBuyInfoModel;
import windinfo.android.bussiness.f5.model.FundConsignedModel;
import windinfo.android.bussiness.fundcomparison.FundComparisonMainActivity;
import windinfo.android.bussiness.fundcomparison.baseview.FundHeadInfoView;
import windinfo.android.bussiness.fundcomparison.fund.model.FundModel;
import windinfo.android.bussiness.note.edit.NoteEditActivity;
import windinfo.android.bussiness.note.list.NoteListActivity;
import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit;
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity;

/**
 * Extends ToolBarShare, which supplies container, stockCode and the shared popup labels. It
 * implements MediaStateListener so that dormeTraEdit, given this object as its listener, can
 * report add and delete results through those callbacks.
 */
public class FundToolBarManager2 extends ToolBarShare implements MediaStateListener {
	public static final String TAG = FundToolBarManager2.class.getSimpleName() + ">>>> ";
    /**
     * Receives the popup's screen entry tap. While it is null, tapping that entry neither forwards
     * the event nor records the action.
     */
    public TouchEventListener touchListener;
    public TextView feeLabel;
    public TextView feeText;
    /**
     * Set from the loader result, true only when its isSales value equals 1. handleBuyInfo
     * combines it with the edition and the F5Fund switch to choose between fee text and a hidden
     * entry.
     */
    public boolean isSales;
    public LinearLayout buyEntryLayout;
    /**
     * Cached watchlist state. It is seeded in initViews from dormeTraEdit.contains and afterwards
     * changed only by handler messages. The add/remove click and removeFromWatchlist trust it
     * instead of asking dormeTraEdit again.
     */
    public boolean inWatchlist = false;
    public boolean isReady = false;
	/**
	 * Used both as the popup label of the screen entry and as the string the popup touch handler
	 * compares tags against, so both sides rely on this one value.
	 */
	public final String screenName = ResourceUtils2.getString(StringRes2.pc_screen);
	public final int blueColor = ResourceUtils2.getThemeColor(ColorIds.default_txt_blue_b,ColorIds.default_txt_blue_w);
	public final String fundAmountText = ResourceUtils2.getString(StringRes2.fund_amount);
	public FundConsignedModel consignedModel = null;
	/**
	 * Kept apart from the inherited stockCode. Watchlist, alert-label and fund-type checks read
	 * this field, while the page-opening methods read stockCode.
	 */
	public String fundCode;
	/**
	 * Single listener shared by the toolbar buttons. It dispatches on the view id and ignores ids
	 * it does not list, and most branches record their tracking event before opening anything.
	 */
	public View.OnClickListener clickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				int visId = v.getId();
				if(visId == ViewIds.layout_fund_buy)
				{	if (!LoginManager2.getInstance().isLoggedIn()){
						onBuyClick();
				    }else{
						UserActionTracker.track("922601750006", new SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5)));
						UserActionTracker.track(EventNames.f5FundBuy);
						onFundInfoClick();
					}
				}else if(visId == ViewIds.layout_fund_share)
				{	if (ClickFilterUtil.isFastClick()) return;
					shareQrCode();
				}
				else if(visId == ViewIds.layout_fund_compare)
				{	UserActionTracker.track("922603250116",new SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5_vs)));
					onCompareClick();
				}
				else if(visId == ViewIds.tool_bar_alert_layout)
				{
					UserActionTracker.track("922607740009");
					onAlertClick();
				}
				else if(visId == ViewIds.layout_fund_diagnosis)
				{
					onAdvisorClick();
				}
				else if(visId == ViewIds.layout_animation_report)
				{
					onAnimationReportClick();
				}
				else if(visId == ViewIds.layout_fund_marketing_report)
				{
					onMarketingReportClick();
				}
				else if(visId == ViewIds.layout_fund_addself)
				{
					// Branches on the cached flag. Removal calls delete directly, while adding
					// goes through toggleWatchlist with its network check. Either way the button
					// text changes only when the result message arrives.
					if(isInWatchlist())
					{
						UserActionTracker.track("922607740004");
						getDormeTraEdit().delete(getFundCode());
					}
					else
					{
						UserActionTracker.track("922607740003");
						onWatchlistClick();
					}
				}
				else if (visId == ViewIds.layout_fund_deep_info){
					UserActionTracker.track("922300070108", new SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5_information)));
					onF9DetailClick();
				}

			}catch (Throwable ex){
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund$3", ex);
			}
		}
	};

	/**
	 * Field initializers, including handler, run before this body. initViews then binds the views
	 * and dormeTraEdit, and the attach listener delays the buy-entry decision until the toolbar is
	 * on screen.
	 */
	public FundToolBarManager2(ViewGroup container, final String fundCode) {
        super(container,fundCode);
		this.fundCode = fundCode;
		initViews();
        // Runs on every attach, so a toolbar that is detached and attached again repeats the
        // decision below and may start another query.
        this.container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				try {
					// Codes that are not buyable, and every code in the advisor edition, query buy
					// info first. A buyable code outside the advisor edition shows the entry at
					// once without a query.
					if(!SecTypeChecks.isBuyableCode(fundCode) || NewsFeatureHelper.isAdvisorEdition()) {
						refreshToolBarOnAttach();
					}else {
						showBuyEntryOnAttach();
					}
				}catch (Throwable e){
					Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund$1", e);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {

			}
		});

	}



    private void showBuyEntryOnAttach() {
		try {
			showBuyEntryView();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}

	}

	private void refreshToolBarOnAttach() {
		try {
			queryFundBuyInfo();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}
    private String getFundCode() {
		try {
			return fundCode;
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}return null;

	}
	/**
	 * Created in initViews with this object as its listener. It stays null if initViews throws
	 * before that point; later watchlist calls then throw inside their try blocks and are only
	 * logged.
	 */
	public OptionalStockEdit dormeTraEdit;

	private OptionalStockEdit getDormeTraEdit() {
		try {
			return dormeTraEdit;
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}return null;

	}

	public AlertDialog alertDialog = null;


    /**
     * Each on*Click wrapper forwards to a single action method inside its own try, so a failure is
     * logged under this class and never reaches the click dispatcher.
     */
    private void onWatchlistClick() {
		try {
			toggleWatchlist();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	private void onF9DetailClick() {
		try {
			openF9Detail();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

    /**
     * Registers a listener with FundAuthManager. Both outcomes end on the same settings screen,
     * with the returned URL on success and UrlConstants.DEFAULT_BUY_URL on failure.
     */
    private void requestAuth() {
		try {
			FundAuthManager.getInstance().addListener(new FundAuthManager.AuthListener() {
				@Override
				public void onSuccess(String url) {
					try {
						handleAuthResult(url);
					}catch (Throwable e){
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund$4", e);
					}
				}

				@Override
				public void onFailure() {
					try {
						handleAuthResult(UrlConstants.DEFAULT_BUY_URL);
					}catch (Throwable e){
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund$4", e);
					}
				}
			});
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}


    /**
     * Opens the in-app buy page with stockCode appended as the windCode query value. It is reached
     * from the advisor popup's competition-buy entry.
     */
    public final void openFundBuyPage() {
		try {
			NewsFeatureHelper.openPage("fundH5BuyLink/index.html?type=financingBuy&windCode="+stockCode,
					container.getContext());
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	public final void openFundHeadInfo() {
		try {
			if (container.getContext() != null) {
				FundHeadInfoView.BuyNavigator.INSTANCE.open(container.getContext(), stockCode);
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * Reached from the advisor popup's diagnosis entry. The tracking event is recorded before the
	 * page opens, so it is counted even if opening fails.
	 */
	public final void openDiagnosis() {
		try {
			UserActionTracker.track("922607740005");
			NewsFeatureHelper.openPage("replace.html?path=diagnosis&type=7&fundcode="+stockCode, container.getContext());
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * Both auth callbacks end here, so the success and failure paths differ only in the URL they
	 * pass on.
	 */
	private void handleAuthResult(String url) {
		try {
			openConfigSettingsAsync(url);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}
	public boolean isPending = false;

	private void onBuyClick() {
		try {
			requestAuth();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	private void onCompetitionBuyClick() {
		try {
			openFundBuyPage();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}


	private void onDiagnosisClick() {
		try {
			openDiagnosis();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

    private void onFundInfoClick() {
		try {
			openFundHeadInfo();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

    private void onCompareClick() {
		try {
			openFundCompare();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

    private void onAlertClick() {
		try {
			openPriceAlert();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

    private void onAdvisorClick() {
		try {
			openAdvisor();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

    private void onAnimationReportClick() {
		try {
			openAnimationReport();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

    private void onMarketingReportClick() {
		try {
			openProductReport();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

    private boolean isInWatchlist() {
		try {
			return inWatchlist;
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}return false;

	}




    /**
     * Binds views and sets the starting state. addSelfLayout, addSelfIcon, addSelfText and
     * buyEntryLayout are looked up before their text, icon and visibility are set. dormeTraEdit is
     * created and given its listener before contains is queried.
     */
    private void initViews() {
		try {
			container.findViewById(ViewIds.layout_fund_buy).setOnClickListener(clickListener);
			container.findViewById(ViewIds.layout_fund_share).setOnClickListener(clickListener);
			container.findViewById(ViewIds.tool_bar_alert_layout).setOnClickListener(clickListener);
			// The alert label shows the set-reminder text when AlertDataManager already holds an
			// alert for fundCode, and the add-reminder text otherwise. It is only set here.
			if (AlertDataManager.getInstance().hasAlert(fundCode)) {
				((TextView) container.findViewById(ViewIds.tool_bar_alert_text)).setText(ResourceUtils2.getString(StringRes2.set_reminder));
			} else {
				((TextView) container.findViewById(ViewIds.tool_bar_alert_text)).setText(ResourceUtils2.getString(StringRes2.add_reminder));
			}
			container.findViewById(ViewIds.layout_fund_compare).setOnClickListener(clickListener);
			container.findViewById(ViewIds.layout_fund_addself).setOnClickListener(clickListener);
			container.findViewById(ViewIds.layout_fund_deep_info).setOnClickListener(clickListener);
			addSelfLayout = container.findViewById(ViewIds.layout_fund_addself);
			addSelfIcon = container.findViewById(ViewIds.img_fund_addself);
			addSelfText = container.findViewById(ViewIds.tv_fund_addself);
			buyEntryLayout = container.findViewById(ViewIds.layout_fund_buy);
			// The buy entry starts visible only when the F5Fund switch returns exactly 1 outside
			// the advisor edition. For example, a switch value of 0 or 2 hides it. The attach path
			// or the loader result may still show it later.
			int purchaseMode = CouplePurchaseConfig.getInstance().getSwitch("F5Fund");
			buyEntryLayout.setVisibility(purchaseMode == 1 && !NewsFeatureHelper.isAdvisorEdition() ? View.VISIBLE : View.GONE);
			buyEntryLayout.setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.default_txt_blue_w, ColorIds.default_txt_blue_b));
			dormeTraEdit = new OptionalStockEdit(container.getContext());
			dormeTraEdit.setListener(this);
			// Seeds inWatchlist and the add/remove text and icon from the local list, so the
			// button is correct before any result message arrives.
			if (dormeTraEdit.contains(fundCode)) {
				inWatchlist = true;
				addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
				addSelfIcon.setImageResource((CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_deletion_b : DrawableRes2.f5_icon_bottom_deletion_w);
			} else {
				inWatchlist = false;
				addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
				addSelfIcon.setImageResource((CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_add_b : DrawableRes2.f5_icon_bottom_add_w);
			}
			// Advisor edition only. Advisor fund types swap compare and share for diagnosis and
			// marketing report, other types keep compare and share, and the animation report stays
			// hidden in both. Outside the advisor edition these views keep their layout defaults.
			if (NewsFeatureHelper.isAdvisorEdition()) {
				if (SecTypeChecks.isAdvisorFundType(FundCodeUtil.getSecType(fundCode))) {
					container.findViewById(ViewIds.layout_fund_compare).setVisibility(View.GONE);
					container.findViewById(ViewIds.layout_fund_deep_info).setVisibility(View.VISIBLE);
					container.findViewById(ViewIds.layout_fund_diagnosis).setOnClickListener(clickListener);
					container.findViewById(ViewIds.layout_fund_share).setVisibility(View.GONE);
					container.findViewById(ViewIds.layout_fund_diagnosis).setVisibility(View.VISIBLE);
					container.findViewById(ViewIds.layout_fund_diagnosis).setOnClickListener(clickListener);
					container.findViewById(ViewIds.layout_fund_marketing_report).setVisibility(View.VISIBLE);
					container.findViewById(ViewIds.layout_fund_marketing_report).setOnClickListener(clickListener);
					container.findViewById(ViewIds.layout_animation_report).setVisibility(View.GONE);
				} else {
					container.findViewById(ViewIds.layout_fund_compare).setVisibility(View.VISIBLE);
					container.findViewById(ViewIds.layout_fund_deep_info).setVisibility(View.VISIBLE);
					container.findViewById(ViewIds.layout_fund_share).setVisibility(View.VISIBLE);
					container.findViewById(ViewIds.layout_fund_diagnosis).setVisibility(View.GONE);
					container.findViewById(ViewIds.layout_fund_marketing_report).setVisibility(View.GONE);
					container.findViewById(ViewIds.layout_animation_report).setVisibility(View.GONE);
				}
			}
			// AppConfigFlags.castScreenEnabled decides whether the "more" button exists. The same flag adds the
			// screen entry inside the popup.
			if (!AppConfigFlags.castScreenEnabled) {
				container.findViewById(ViewIds.layout_fund_dynamic).setVisibility(View.GONE);
			} else {
				container.findViewById(ViewIds.layout_fund_dynamic).setVisibility(View.VISIBLE);
				container.findViewById(ViewIds.layout_fund_dynamic).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							showMorePopWindow();
						} catch (Throwable e) {
							Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund$2", e);
						}
					}
				});
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
    }

	public final void onBuyEntryClick(View v) {
		try {
			openConfigSettings();
		}catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * Used on attach for buyable codes outside the advisor edition. It shows the entry without
	 * querying fees and replaces the shared clickListener on that layout, so taps go to
	 * onBuyEntryClick and skip the login branch.
	 */
	public final void showBuyEntryView(){
		try {
			buyEntryLayout.setVisibility(View.VISIBLE);
			feeLabel.setVisibility(View.VISIBLE);
			buyEntryLayout.setOnClickListener(v -> onBuyEntryClick(v));
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund",e);
		}
	}
    public F5MorePopWindow.MorePopListener moreListener = new F5MorePopWindow.MorePopListener() {

    };
	public F5MorePopWindow morePopWindow;

	/**
	 * Each popup row is an Object[] of icon, icon and label, with both icons chosen by the black
	 * or white style. The standard edition offers alert, screen, add note and my notes. The
	 * advisor edition adds compare, diagnosis and competition buy. The screen row appears only
	 * when castScreenEnabled is true.
	 */
	public void showMorePopWindow() {
		try {
			ShareItemPopUpView popupView = new ShareItemPopUpView(container.getContext());
			List<Object[]> dataList = new ArrayList<>();
			if (!NewsFeatureHelper.isAdvisorEdition()) {
				dataList.add(new Object[]{(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_alert_b : DrawableRes2.f5_icon_bottom_alert_w, (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_alert_b : DrawableRes2.f5_icon_bottom_alert_w, ToolBarShare.addReminderText});
				if (AppConfigFlags.castScreenEnabled) {
					dataList.add(new Object[]{(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_screen_b : DrawableRes2.f5_icon_bottom_screen_w, (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_screen_b : DrawableRes2.f5_icon_bottom_screen_w, screenName});
				}
				dataList.add(new Object[]{(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_addnote_b : DrawableRes2.f5_icon_bottom_addnote_w, (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_addnote_b : DrawableRes2.f5_icon_bottom_addnote_w, ToolBarShare.addNoteText});
				dataList.add(new Object[]{(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_note_b : DrawableRes2.f5_icon_bottom_note_w, (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_note_b : DrawableRes2.f5_icon_bottom_note_w, ToolBarShare.myNoteText});
			} else {
				dataList.add(new Object[]{(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_more_menu_alert_black : DrawableRes2.f5_more_menu_alert_white, (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_more_menu_alert_black : DrawableRes2.f5_more_menu_alert_white, ToolBarShare.addReminderText});
				dataList.add(new Object[]{
						(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_compare_pop_black : DrawableRes2.f5_compare_pop_white,
						(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_compare_pop_black : DrawableRes2.f5_compare_pop_white,
						ResourceUtils2.getString(StringRes2.fund_compare)});
				dataList.add(new Object[]{
						(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.fund_diagnosis_balck : DrawableRes2.fund_diagnosis_white,
						(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.fund_diagnosis_balck : DrawableRes2.fund_diagnosis_white,
						ResourceUtils2.getString(StringRes2.fund_diagnosis)});
				if (AppConfigFlags.castScreenEnabled) {
					dataList.add(new Object[]{(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_pw_toupin_black : DrawableRes2.f5_pw_touping_white, (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_pw_toupin_black : DrawableRes2.f5_pw_touping_white, screenName});
				}
				dataList.add(new Object[]{
						(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_pw_create_note_black : DrawableRes2.f5_pw_create_note_white,
						(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_pw_create_note_black : DrawableRes2.f5_pw_create_note_white,
						ToolBarShare.addNoteText});
				dataList.add(new Object[]{
						(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_pw_my_note_black : DrawableRes2.f5_pw_my_note_white,
						(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_pw_my_note_black : DrawableRes2.f5_pw_my_note_white,
						ToolBarShare.myNoteText});
				dataList.add(new Object[]{
						(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_pw_wfc_competition_buy_b : DrawableRes2.f5_pw_wfc_competition_buy_w,
						(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_pw_wfc_competition_buy_b : DrawableRes2.f5_pw_wfc_competition_buy_w,
						ResourceUtils2.getString(StringRes2.wfc_f5_competition_buy)});
			}
			popupView.show(dataList);
			popupView.setListener(new TouchEventListener() {
				@Override
				public void touchEvent(View view, MotionEvent event) {
					try {
						// A view without a tag throws here, and the tap is only logged. An empty
						// tag returns without any action.
						String tag = view.getTag().toString();

						if (TextUtils.isEmpty(tag)) {
							return;
						}
						// Screen taps are forwarded to touchListener together with the raw
						// MotionEvent.
						if (tag.equals(screenName)) {
							if (touchListener != null) {
								UserAction.getInstance().record("922602570001");
								touchListener.touchEvent(view, event);
							}
						} else if (tag.equals(ToolBarShare.addNoteText)) {
							NoteEditActivity.start(container.getContext(), stockCode, "WindCloudNoteType.F5");
						} else if (tag.equals(ToolBarShare.myNoteText)) {
							// 我的笔记
							UserActionTracker.track("922602750001", new SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5)));
							NoteListActivity.start(container.getContext(), stockCode, "WindCloudNoteType.F5");
						} else if (tag.equals(ToolBarShare.addReminderText)) {
							//添加提醒
							onAlertClick();
						} else if (tag.equals(ResourceUtils2.getString(StringRes2.des))) {
							onF9DetailClick();
						} else if (tag.equals(ResourceUtils2.getString(StringRes2.fund_compare))) {
							onCompareClick();
						} else if (tag.equals(ResourceUtils2.getString(StringRes2.wfc_f5_competition_buy))) {
							onCompetitionBuyClick();
						} else if (tag.equals(ResourceUtils2.getString(StringRes2.fund_diagnosis))) {
							onDiagnosisClick();
						}
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund$9", e);
					}
				}
			});
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * Only adds, and does nothing when the code is already listed. With no network it shows a
	 * toast and returns before touching dormeTraEdit.
	 */
	public final void toggleWatchlist() {
		try {
			int result = 0;
			if (NetworkState.isAvailable()) {
				if (!dormeTraEdit.contains(fundCode)) {
					UserActionTracker.track(EventNames.f5AddSelf);
					if (dormeTraEdit != null) {
						result = dormeTraEdit.add(fundCode, "");
						setPendingAddToGroup();
					}

				}
			} else {
				ToastUtils2.show(ErrorMessages.NETWORK_UNAVAILABLE, Toast.LENGTH_SHORT);
				return;
			}

			// When add returns 1, the button is disabled until a result message arrives; each of
			// the four message cases enables it again. result stays 0 when add is not called, so
			// the button stays enabled in that case.
			if (addSelfLayout != null && result == 1) {
				addSelfLayout.setEnabled(false);
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	public void dismissMorePopWindow() {
		try {
			if (null != morePopWindow) {
				morePopWindow.dismiss(null);
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	public void onWatchlistToggle() {
		try {
			toggleWatchlist();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	public void removeFromWatchlist() {
		try {
			// This relies on the cached inWatchlist flag rather than querying dormeTraEdit
			// again.
			if (inWatchlist) {
				dormeTraEdit.delete(fundCode);
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

    /**
     * Loads buy info for stockCode asynchronously. The callback goes to handleBuyInfo, which posts
     * every view change through AsyncRunner.
     */
    public final void queryFundBuyInfo() {
		try {
			ToolBarDataLoader loader = new ToolBarDataLoader();
			loader.load(stockCode, model -> handleBuyInfo(model));
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

    /**
     * Called by ToolBarHandler for each delivered message. Each case sets inWatchlist and the
     * button text and icon together, so the flag and the button agree, and re-enables the layout
     * that toggleWatchlist disabled. Codes outside 0 to 3 change nothing.
     */
    public void handleWatchlistMessage(Message msg) {
		try {
			try {
				switch (msg.what) {
					case 0: // added to watchlist
						inWatchlist = true;
						if (addSelfText != null && addSelfIcon != null) {
							addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
							addSelfIcon.setImageResource((CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_deletion_b : DrawableRes2.f5_icon_bottom_deletion_w);
						}
						if (addSelfLayout != null) {
							addSelfLayout.setEnabled(true);
						}
						showAddedToGroupTip();
						break;

					case 1: // adding failed
						if (addSelfText != null && addSelfIcon != null) {
							addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
							addSelfIcon.setImageResource((CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_add_b : DrawableRes2.f5_icon_bottom_add_w);
						}
						if (addSelfLayout != null) {
							addSelfLayout.setEnabled(true);
						}
						ToastUtils2.show(ResourceUtils2.getString(StringRes2.add_watchlist_fail), 1000);
						inWatchlist = false;
						break;

					case 2: // removed from watchlist
						if (addSelfText != null) {
							addSelfText.setText(ResourceUtils2.getString(StringRes2.add_watchlist));
						}
						if (addSelfIcon != null) {
							addSelfIcon.setImageResource((CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_add_b : DrawableRes2.f5_icon_bottom_add_w);
						}
						if (addSelfLayout != null) {
							addSelfLayout.setEnabled(true);
						}
						ToastUtils2.show(ResourceUtils2.getString(StringRes2.delete_watchlist_success), 1000);
						inWatchlist = false;
						break;

					case 3: // removing failed
						inWatchlist = true;
						if (addSelfText != null && addSelfIcon != null) {
							addSelfText.setText(ResourceUtils2.getString(StringRes2.del_watchlist));
							addSelfIcon.setImageResource((CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ? DrawableRes2.f5_icon_bottom_deletion_b : DrawableRes2.f5_icon_bottom_deletion_w);
						}
						if (addSelfLayout != null) {
							addSelfLayout.setEnabled(true);
						}
						break;
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
				Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
			}

		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

    /**
     * Opens the comparison screen with this fund preloaded as a Parcelable FundModel and the first
     * tab selected. The model holds the code plus the name from FundCodeUtil. setPackage keeps the
     * intent inside this app.
     */
    public final void openFundCompare() {
		try {
			if (container.getContext() != null) {
				UserActionTracker.track(EventNames.f5FundCompare);
				// 打开基金对比页面
				String fundFile = FundCodeUtil.getFundName(stockCode);
				FundModel fundModel = new FundModel(stockCode, fundFile);
				Intent in = new Intent(container.getContext(), FundComparisonMainActivity.class);
				in.putExtra("fundModel", (Parcelable) fundModel);
				in.putExtra("tabIndex", 0); // 设置默认选中第一个标签页
				in.setPackage(container.getContext().getPackageName());
				container.getContext().startActivity(in);
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * The keyword wording is chosen by security type in this order: wealth product, then private
	 * fund, otherwise the plain fund wording. stockCode sits between the fixed prefix and suffix,
	 * and the keyword is appended as an extra query parameter after the advisor route.
	 */
	public final void openAdvisor() {
		try {
			int marketId = FundCodeUtil.getSecType(stockCode);
			String keyword = "";
			if(SecTypeChecks.isWealthProduct(marketId))
			{
				keyword = String.format("&keyword=%s%s%s", "全面诊断下这只", stockCode, "理财产品，并形成营销话术");
			}
			else if(SecTypeChecks.isPrivateFund(marketId))
			{
				keyword = String.format("&keyword=%s%s%s", "全面诊断下这只", stockCode, "私募基金，并形成营销话术");
			}
			else {
				keyword = String.format("&keyword=%s%s%s", "全面诊断下这只", stockCode, "基金，并形成营销话术");
			}
			String host = ServerConfig.getInstance().getHost("wx.selmetix.com.cn");
			String url = String.format("%s/%s/%s%s", host, "WFC-WEB/WFCH5", "advisor/index.html#/windGPT?source=Advisor&agentId=YOUR_AGENT_ID", keyword);
			NewsFeatureHelper.openUrl(url, container.getContext());
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	public final void openAnimationReport() {
		try {
			UserActionTracker.track("922607740007");
			NewsFeatureHelper.openPage("replace.html?path=animate&assetCode="+stockCode, container.getContext());
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * Builds the report URL from the configured host, passes stockCode as windCode, and adds a
	 * hash route to the product report view.
	 */
	public final void openProductReport() {
		try {
			UserActionTracker.track("922607740006");
			String url = ServerConfig.getInstance().getHost("wx.selmetix.com.cn")+"/WFC-WEB/WFCH5/fund_details/index.html?route=Middle&m=1&windCode="+stockCode+"#/ProductReport";
			NewsFeatureHelper.openUrl(url, container.getContext());
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * Does nothing for codes whose type has no F9 page. Both branches open the same activity on
	 * tab 0, record the same event and call applyPushAnimation right after starting it. The
	 * enabled branch passes a stockName from ToolBarShare.getIndexName, while the other passes the
	 * basic-info label as tabName.
	 */
	public final void openF9Detail() {
		try {
			if (container.getContext() != null) {
				if (F9SeriesActivityV2.Companion.isEnabled()) {
					int marketId = FundCodeUtil.getSecType(stockCode);
					Intent intent = new Intent();
					if (SecTypeChecks.hasF9Page(marketId)) {
						intent.setClass(container.getContext(), F9SeriesActivityV2.class);
						intent.putExtra("windcode", stockCode);
						intent.putExtra("tabIndex", 0);
						intent.putExtra("stockName", ToolBarShare.getIndexName(stockCode));
						intent.putExtra("showPopView", true);
						container.getContext().startActivity(intent);
						UserAction.getInstance().record("922603630001");
						applyPushAnimation();
					}
				} else {
					int marketId = FundCodeUtil.getSecType(stockCode);
					Intent intent = new Intent();
					if (SecTypeChecks.hasF9Page(marketId)) {
						intent.setClass(container.getContext(), F9SeriesActivityV2.class);
						intent.putExtra("windcode", stockCode);
						intent.putExtra("tabIndex", 0);
						intent.putExtra("tabName", ResourceUtils2.getString(StringIds.basic_info));
						intent.putExtra("showPopView", true);
						container.getContext().startActivity(intent);
						UserAction.getInstance().record("922603630001");
						applyPushAnimation();
					}
				}
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	public final void openPriceAlert() {
		try {
			if (container.getContext() != null) {
				Intent intent = new Intent();
				intent.setClass(container.getContext(), PriceAlertSettingActivity.class);
				intent.putExtra("windcode", stockCode);
				container.getContext().startActivity(intent);
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * Reached from the buy entry after showBuyEntryView has replaced its listener. The URL is
	 * FUND_BUY_URL_PREFIX plus stockCode, passed under the stock_commom_url key that
	 * openConfigSettingsWithUrl also uses. The implicit action is limited to this app's package.
	 */
	public final void openConfigSettings() {
		try {
			if (container.getContext() != null) {
				String url = UrlConstants.FUND_BUY_URL_PREFIX + stockCode;
				Intent intent = new Intent();
				intent.setAction("wind.android.ConfigSettingActivity");
				intent.setPackage(BaseApplication.getInstance().getPackageName());
				Bundle bundle = new Bundle();
				bundle.putString("stock_commom_url", url);
				intent.putExtras(bundle);
				container.getContext().startActivity(intent);
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}


	// Watchlist add result: 0 = success, 1 = failure
	@Override
	public void onCameraStateChanged(boolean cameraOn) {
		// dormeTraEdit's add result arrives here: true posts code 0 and false posts code 1.
		// Skipping codes already queued keeps at most one pending message per code, so a burst of
		// identical results updates the button once.
		try {
			if (!handler.hasMessages(!cameraOn ? 1 : 0)) { // 如果消息队列中没有该状态，那么加入到队列中
				Message newState = handler.obtainMessage();
				newState.what = !cameraOn ? 1 : 0;
				handler.sendMessage(newState);
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * Participant changes carry no watchlist result, so nothing is posted.
	 */
	@Override
	public void onParticipantStateChanged(boolean state, String userId) {

	}

	// Watchlist delete result: 2 = success, 3 = failure
	@Override
	public void onSpeakerStateChanged(boolean talking) {
		// Delete results arrive here: true posts code 2 and false posts code 3, again skipping a
		// code that is already queued.
		try {
			if (!handler.hasMessages(talking ? 2 : 3)) { // 如果消息队列中没有该状态，那么加入到队列中
				Message newState = handler.obtainMessage();
				newState.what = talking ? 2 : 3;
				handler.sendMessage(newState);
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	public TextView addSelfText;

	public LinearLayout addSelfLayout;

	public ImageView addSelfIcon;

	/**
	 * Runs only when handleBuyInfo finds the fund on sale. An empty discount rate shows the no-fee
	 * text, and the exact string "10" hides the fee text. Any other value is formatted into
	 * PurchaseFeeDiscount; for example, "8" is shown as "8", and "10.0" differs from "10" and is
	 * shown too.
	 */
	public final void showFeeDiscount(FundBuyInfoModel fundBuyInfoModel) {
		try {
			buyEntryLayout.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(fundBuyInfoModel.getMessageBody().getPchDicRate())) {
				feeLabel.setVisibility(View.VISIBLE);
				feeText.setVisibility(View.VISIBLE);
				feeText.setText(ResourceUtils2.getString(StringRes2.noFee));
			}else {
				feeLabel.setVisibility(View.VISIBLE);
				if (!TextUtils.equals(fundBuyInfoModel.getMessageBody().getPchDicRate(), "10")) {
					feeText.setVisibility(View.VISIBLE);
					feeText.setText(ResourceUtils2.formatString(StringRes2.PurchaseFeeDiscount,fundBuyInfoModel.getMessageBody().getPchDicRate()));
				} else {
					feeText.setVisibility(View.GONE);
				}
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	public final void hideBuyEntry() {
		try {
			buyEntryLayout.setVisibility(View.GONE);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * Used by the null-result path in handleBuyInfo, and it has the same effect as hideBuyEntry.
	 */
	public final void hideBuyEntryOnError() {
		try {
			buyEntryLayout.setVisibility(View.GONE);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * A null model or a null body hides the entry. Otherwise fee text is shown only when three
	 * conditions hold: not the advisor edition, the F5Fund switch equals 1, and isSales is true.
	 * Any other combination hides the entry, and every view change is posted through AsyncRunner
	 * rather than made in the callback.
	 */
	public final void handleBuyInfo(FundBuyInfoModel fundBuyInfoModel) {
		try {
			if (fundBuyInfoModel == null || fundBuyInfoModel.getMessageBody() == null) {
				AsyncRunner.with(null).post(() -> hideBuyEntryOnError());
				return;
			}
			isSales = fundBuyInfoModel.getMessageBody().getIsSales() == 1;
			if (!NewsFeatureHelper.isAdvisorEdition() && CouplePurchaseConfig.getInstance().getSwitch("F5Fund") == 1 && isSales) {
				AsyncRunner.with(null).post(() -> showFeeDiscount(fundBuyInfoModel));
			} else {
				AsyncRunner.with(null).post(() -> hideBuyEntry());
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	public final void openConfigSettingsAsync(String url) {
		try {
			AsyncRunner.with(null).post(() -> openConfigSettingsWithUrl(url));
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * Unlike openConfigSettings, it uses the URL exactly as given and starts the activity without
	 * a null check on the context.
	 */
	public final void openConfigSettingsWithUrl(String url) {
		try {
			Intent intent = new Intent();
			intent.setAction("wind.android.ConfigSettingActivity");
			intent.setPackage(BaseApplication.getInstance().getPackageName());
			Bundle bundle = new Bundle();
			bundle.putString("stock_commom_url", url);
			intent.putExtras(bundle);
			container.getContext().startActivity(intent);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund", e);
		}
	}

	/**
	 * Holds the manager weakly, so a queued message does not keep it reachable. If the manager has
	 * been collected by delivery time, the message is dropped.
	 */
	public static class ToolBarHandler extends Handler {
		public WeakReference<FundToolBarManager2> ownerRef;

		public ToolBarHandler(FundToolBarManager2 owner) {
			this.ownerRef = (new WeakReference<>(owner));
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				super.handleMessage(msg);
				FundToolBarManager2 owner = this.ownerRef.get();
				if (owner != null) {
					owner.handleWatchlistMessage(msg);
				}
			}catch (Throwable e){
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarManagerFund$OnlyHandler", e);
			}

		}
	}

	/**
	 * Created during field initialization, before the constructor body runs initViews, so it
	 * exists before dormeTraEdit can report. The no-argument Handler binds to the
	 * constructing thread's Looper, so that thread must have one, and messages are handled on it.
	 */
	public ToolBarHandler handler = new ToolBarHandler(this);
}
