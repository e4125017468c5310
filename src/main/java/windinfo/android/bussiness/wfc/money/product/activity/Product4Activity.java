/*
 * Shows a paged, sortable ranking of funds for one category tab at a time, with a slide-down
 * drawer where the user reorders, adds and removes the category tabs in two grids. A tab change,
 * sort change or filter result empties the shared `funds` list, first shows any list cached in
 * ProductManager under a key made of category, sort field, direction and filter status, then
 * requests the page from the network with this activity as callback. onDataLoaded and onError turn
 * results into handler messages, and handleMessage updates paging, the footer and the empty or
 * failed views from them. The fields page, loading, descending, sortField and currentTabIndex are
 * shared by all these steps. A 15 second FinanceDataHolder timeout posts msgTimeout if no answer
 * arrives.
 */
package windinfo.android.bussiness.wfc.money.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorletec.wfcinfo.manager.CPCManager;
import com.lorletec.wfcinfo.model.FundInfo;
import com.lorletec.wfcinfo.utils.WfcSysUtil;
import com.lorletec.wfcinfo.view.CustomFixListView;
import com.lorletec.wfcinfo.view.MultiDirectionSlidingDrawer;
import com.lorletec.wfcinfo.view.OtherGridView;
import com.lorletec.wfcinfo.view.PagerSlidingTabStrip;
import com.lorletec.wfcinfo.view.SortTextView;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import app.product.callback.ProductFundCallback;
import app.product.callback.ProductListCallback;

import data.ActionIds;
import data.FinanceDataHolder;

import tracking.EventTracker;

import app.favorite.observer.FavoriteObserver;

import app.favorite.listener.FavoriteChangeListener;

import network.NetworkState;

import callback.MessageParser;

import app.product.ProductManager;

import app.api.callback.ResultCallback;

import async.AsyncRunner;

import cachebuster.CacheBuster;

import ui.UIButton;
import ui.data.ImageViewModel;
import ui.keyboard.UIKeyBoard;
import ui.listener.TouchEventListener;

import app.config.NumberUtils2;
import app.config.ToastUtils2;

import windinfo.android.bussiness.wfc.DetailActivity;
import windinfo.android.bussiness.wfc.MainPageFragment;
import windinfo.android.bussiness.wfc.model.FavoriteStatus;
import windinfo.android.bussiness.wfc.money.product.adapter.ProductFundListAdapter;
import windinfo.android.bussiness.wfc.money.product.helper.ProductHelper;
import windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig;
import windinfo.android.bussiness.wfc.money.product.model.ProductFund;
import windinfo.android.bussiness.wfc.money.product.model.ProductUserRecord;
import windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter;
import windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.OtherAdapter;
import windinfo.android.bussiness.wfc.money.product.topnewgrid.view.DragGrid;
import windinfo.android.common.BaseActivity4WindInfo;
import windinfo.android.brimelin.R;


/**
 * The activity is itself the listener handed to the list view, tab strip, both grids, both
 * adapters, the favorite observer and the product managers, so each callback below is reached
 * through one of the registrations in bindListeners, initListView, initNavigationBar or the
 * request methods.
 */
public class Product4Activity extends BaseActivity4WindInfo
		implements TouchEventListener,
		View.OnClickListener,
		AsyncRunner.MessageCallback,
		MessageParser,
		ProductListCallback<ProductFund>,
		PagerSlidingTabStrip.OnTabChangeListener,
		AdapterView.OnItemClickListener,
		DragGrid.OnStateChangeListener,
		ProductFundCallback,
		DragAdapter.OnItemClickListener2,
		FavoriteChangeListener,
		ResultCallback, CPCManager.CPCCallback {
	/**
	 * While the drawer is open, taps on sort headers (onSortChanged) and on a fund's add action
	 * (onFundSelected) are ignored, and back or escape closes the drawer first.
	 */
	public MultiDirectionSlidingDrawer drawer;

	/**
	 * These are the `what` codes that handleMessage switches on; requestFilter is the request code
	 * for the filter screen, matched in onActivityResult.
	 */
	public final int msgLoadData = 1000;
	public final int msgLoadFailed = 1001;
	public final int msgNetworkError = 1002;
	public final int msgTimeout = 1003;
	public final int requestFilter = 1004;

	/**
	 * Put in arg1 of a msgLoadData message when the list came from the local cache; handleMessage
	 * then leaves loading, the progress indicator and the timeout untouched, because a network
	 * request may still be running.
	 */
	public final int argFromLoad = 1005;
	public final int msgNotify = 1006;

	public ImageView sortIcon;
	/**
	 * Taken from the "key_web_extra" intent extra; when present it is parsed as a JSON user record
	 * instead of restoring the last saved sort.
	 */
	public String initialCategory = null;
	public ProductFund selectedFund = null;
	public PagerSlidingTabStrip tabStrip;
	public RelativeLayout sortButton, sortHideView;
	public View leftAlpha, rightAlpha;
	public TextView remindText, recycleText, moreCategoryText;
	public View headView;
	/**
	 * Feeds tab titles and count to the tab strip; it holds the same list object as fundTypes
	 * until saveSortedConfigs hands it the list again.
	 */
	public ProductConfigure pageAdapter;
	/**
	 * fundTypes are the categories shown as tabs (loaded with true), otherFundTypes the remaining
	 * ones (loaded with false); saveSortedConfigs refills both lists in place, so every holder of
	 * these objects sees the new order.
	 */
	public List<FundTypeConfig> fundTypes, otherFundTypes;
	public DragAdapter dragAdapter;
	public OtherAdapter otherAdapter;
	/**
	 * Working copies behind the two grids during editing; cancelEdit empties and refills them from
	 * fundTypes and otherFundTypes, which throws away unsaved grid changes.
	 */
	public ArrayList<FundTypeConfig> selectedConfigs = new ArrayList<>(), otherConfigs = new ArrayList<>();
	public DragGrid userGrid;
	public OtherGridView otherGrid;
	public LinearLayout categoryText;
	public CustomFixListView listView;

	/**
	 * Failure result of a favorite or pool request: hides the progress indicator, stores arg1 as
	 * the adapter's animated row, and toasts msg only when it is non-empty.
	 */
	@Override
	public void onFailure(final String key, final String msg, final int arg1, final Object data) {
		try {
			hideProgressMum();
			fundListAdapter.animatedPosition = arg1;
			if (!TextUtils.isEmpty(msg)) {
				ToastUtils2.show(msg, Toast.LENGTH_SHORT);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * The one list instance given to the adapter; loads clear and refill it in place instead of
	 * replacing it, and page 0 results always clear it first.
	 */
	public List<ProductFund> funds;
	public SortTextView headerName;

	public SortTextView yearToDate,

			sevenDayIncome,

			lastWeek,

			lastMonth,

			lastQuarter,

			latestHalfYear,

			lastYear,

			fromToNow,

			tenThousandIncome,

			newestValue,

			fundLevel;

	/**
	 * Server field name of the active sort column; applyCategorySort resets it to
	 * "mmfAnnualizedYield" for money-fund tabs and to "latestWeekBenifit" for all others.
	 */
	public String sortField;
	public ProductFundListAdapter fundListAdapter;
	public String currentCategory;
	public UIButton filterButton;
	public SharedPreferences filterPrefs;
	/**
	 * Both filter values come from loadFilterPrefs; they are sent with every fund request and
	 * appended to cache keys by buildCacheKey, so each filter combination has its own cache entry.
	 */
	public String purchaseStatus;
	public String[] discountStatus;
	/**
	 * Index of the selected tab; getCurrentCategory reads this field rather than the tab strip, so
	 * selectTab and saveSortedConfigs must keep it current.
	 */
	public int currentTabIndex = 0;
	/**
	 * Set by saveSortedConfigs when reordering leaves the selected tab on a different category;
	 * applyPendingSelect reloads the list once the drawer closes and then clears it.
	 */
	public boolean pendingSelect = false;
	/**
	 * Next page to request; handleMessage sets it to the received page plus one after non-empty
	 * data, and every reset path puts it back to 0.
	 */
	public int page = 0;
	/**
	 * Page size sent with each request; an accumulated list shorter than this hides the load-more
	 * footer.
	 */
	public int pageSize = 30;
	/**
	 * Time of the last accepted tap in the other-categories grid; taps less than 800 ms later are
	 * dropped so two animations cannot start at once.
	 */
	public long lastClickTime = 0L;
	public boolean descending = false;
	/**
	 * Guards loadFundsFromNetwork against overlapping requests; only handleMessage clears it, for
	 * any message not marked argFromLoad, including the timeout.
	 */
	public boolean loading = false;
	/**
	 * True while a category tile is flying between the grids; in edit mode it blocks clicks in
	 * onItemClick.
	 */
	public boolean dragging = false;
	public boolean resetting = false;
	/**
	 * Set only by onLoadMore when offline, so handleMessage reports the failure in the list footer
	 * instead of a toast; handleMessage always clears it afterwards.
	 */
	public boolean networkError = false;
	/**
	 * Cleared when a request returns an empty page; reset to true on every tab or sort change so
	 * the footer can offer more pages again.
	 */
	public boolean hasMore = true;


	/**
	 * The order of steps matters: the layout must be set before views are found, filterPrefs
	 * before loadFilterPrefs, initNavigationBar creates filterButton, initTabs loads fundTypes
	 * that initViewData copies, and initListView creates the adapter that bindListeners registers.
	 * An exception is logged and skips all later steps.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			initialCategory = getIntent().getStringExtra("key_web_extra");
			setContentView(R.layout.wfc_money_product);

			filterPrefs = getSharedPreferences("ProductFilter", MODE_PRIVATE);
			loadFilterPrefs();
			initNavigationBar();

			initTabs();

			initListView();

			findGridViews();

			initViewData();

			EventTracker.track("922601890001");
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Undoes the FavoriteObserver registration made in bindListeners and cancels any running
	 * timeout, so no msgTimeout or favorite update reaches a destroyed activity.
	 */
	@Override
	public void onDestroy() {
		try {
			super.onDestroy();
			FavoriteObserver.getInstance().removeObserver(this);
			FinanceDataHolder.getInstance().cancelTimeout();
			if (funds != null) {
				funds.clear();
			}

			fundListAdapter.clearHolders();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Fetches the user's product pool again on each resume; its callback only redraws the list, so
	 * pool markers follow changes made on other screens.
	 */
	@Override
	public void onResume() {
		try {
			super.onResume();
			if (this.fundListAdapter != null) {
				fundListAdapter.refreshAttentionIcons();
			}
			this.registerManagerCallback();

		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Only the filter screen result is handled; any other request code falls to the default branch
	 * and does nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);

			switch (requestCode) {
				case requestFilter:
					showProgressMum(false);
					findViewById(R.id.product_message_remind).setVisibility(View.GONE);
					// On RESULT_OK the filters are reloaded and the tab reloaded; any other result
					// (for example the user backing out) just hides the progress indicator shown
					// above.
					if (Activity.RESULT_OK == resultCode) {
						loadFilterPrefs();
						String productStatus = filterPrefs.getString("productStatus", "purchase_status_can_buy");
						String discountStatus = filterPrefs.getString("discountStatus", "discount_status_all");
						// The button keeps the normal/selected icon pair unless both filters are
						// set to "all", in which case the edit icon is used for both states.
						ImageViewModel imgMdl = new ImageViewModel(R.drawable.wfc_product_filter_normal, R.drawable.wfc_product_filter_selected, navigationBar.barHeight, navigationBar.barHeight);
						if ("purchase_status_all".equals(productStatus) && "discount_status_all".equals(discountStatus)) {
							imgMdl = new ImageViewModel(R.drawable.wfc_product_filter_edit_normal, R.drawable.wfc_product_filter_edit_normal, navigationBar.barHeight, navigationBar.barHeight);
						}
						filterButton.setImageModel(imgMdl);

						// Rerunning the current tab empties the list and loads it again under the
						// new filters, which also produces new cache keys.
						onTabChanged(currentTabIndex);
					} else {
						hideProgressMum();
					}
					break;
				default:
					break;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Needs fundTypes from initTabs and the grids from findGridViews; it fills both grid adapters,
	 * registers listeners, then starts the first load either from the intent record or from the
	 * last saved sort.
	 */
	private void initViewData() {
		try {
			fadeInAnim = ProductHelper.createFadeAnimation(this, ProductHelper.FadeAnimationType.FADE_IN);
			fadeOutAnim = ProductHelper.createFadeAnimation(this, ProductHelper.FadeAnimationType.FADE_OUT);
			otherFundTypes = ProductManager.getInstance().getDefaultFundTypes(false);
			selectedConfigs.addAll(fundTypes);
			otherConfigs.addAll(otherFundTypes);
			dragAdapter = new DragAdapter(this, selectedConfigs);
			userGrid.setAdapter(dragAdapter);
			otherAdapter = new OtherAdapter(this, otherConfigs);
			otherGrid.setAdapter(otherAdapter);
			bindListeners();
			if (initialCategory != null) {
				restoreUserRecord(initialCategory);
			} else {
				loadDefaultSort();
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Resets paging state, selects the tab, and pushes an empty list to the adapter so the old
	 * category's rows disappear before loadCurrentTab shows cached rows and maybe fetches fresh
	 * ones. The optional flag only reads the tab's config.
	 */
	@Override
	public void onTabChanged(int position, boolean... flags) {
		try {
			hasMore = true;
			selectTab(position);
			resetting = true;
			listView.hideFooter();
			if (funds != null && funds.size() > 0) {
				funds.clear();
			} else {
				funds = new ArrayList<>();
			}
			fundListAdapter.setItems(funds);
			fundListAdapter.notifyDataSetChanged();
			if (flags != null && flags.length > 0 && flags[0]) {
				if (fundTypes != null && fundTypes.size() > position) {
					FundTypeConfig config = fundTypes.get(position);
				}
			}
			loadCurrentTab();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Cached rows are shown first; when online, loadCachedFunds requests the network only if that
	 * cache has expired, and offline a msgNetworkError message is sent.
	 */
	private void loadCurrentTab() {
		try {
			showCachedFunds();
			if (NetworkState.isConnected()) {
				loadCachedFunds();
			} else {
				sendEmptyMessage(msgNetworkError);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Resets to page 0 and the category's default column, ascending unless the caller passes true,
	 * and clears every header's sort icon before looking up the cache.
	 */
	public final void showCachedFunds(boolean... descending) {
		try {
			page = 0;
			this.descending = false;
			if (descending != null && descending.length > 0) {
				this.descending = descending[0];
			}
			clearSortStates();
			applyCategorySort();
			String field = sortField;
			// Example: category "C", field "latestWeekBenifit", ascending gives
			// "ClatestWeekBenifit1"; descending would end in "2". buildCacheKey then appends
			// filter parts.
			String key = new StringBuilder().append(getCurrentCategory()).append(field).append(this.descending ? "2" : "1").toString();
			List<ProductFund> cachedFunds = ProductManager.getInstance().getFundsByCategory(buildCacheKey(key, purchaseStatus, discountStatus));
			// A cached list is copied into funds and posted as msgLoadData marked argFromLoad; an
			// empty or missing cache posts nothing, and the progress indicator is hidden in both
			// cases.
			if (cachedFunds != null && cachedFunds.size() != 0) {
				if (funds == null) {
					funds = new ArrayList<>();
				} else if (funds.size() > 0 && page == 0) {
					funds.clear();
				}
				funds.addAll(cachedFunds);
				Message msg = Message.obtain();
				msg.obj = funds;
				msg.what = msgLoadData;
				msg.arg1 = argFromLoad;
				sendMessage(msg);
				hideProgressMum();
				return;
			}
			hideProgressMum();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Restores the tab and sort saved by saveLastCategory and saveLastSort. The default field is
	 * chosen from the strip's current tab, and nothing happens when that index is outside
	 * fundTypes.
	 */
	public final void loadDefaultSort() {
		try {
			final String windcode = ProductHelper.getLastCategory();
			String lastSort = ProductHelper.getLastSort();
			// The saved sort is "field,direction", as written by loadFundsFromNetwork and
			// onSortChanged; for example "latestWeekBenifit,2" gives that field in descending
			// order.
			final String[] jsonRet = lastSort.split(",");
			int tabIndex = tabStrip.getCurrentTabIndex();
			if (fundTypes != null && fundTypes.size() > tabIndex) {
				final boolean isMMF = ProductHelper.isMoneyFund(fundTypes.get(tabIndex).fundCategoryPresentType);
				String field = isMMF ? "mmfAnnualizedYield" : "latestWeekBenifit";
				boolean descending = false;
				// The saved sort is used only when it has exactly two parts and its field is
				// neither empty nor "0"; otherwise the tab's default field stays, ascending.
				if (jsonRet != null && jsonRet.length == 2 && !TextUtils.isEmpty(jsonRet[0]) && !"0".equals(jsonRet[0])) {
					field = jsonRet[0];
					// Only a direction of exactly "2" means descending; "1", an empty string or
					// any other text keeps ascending.
					if (!TextUtils.isEmpty(jsonRet[1]) && !"1".equals(jsonRet[1]) && "2".equals(jsonRet[1])) {
						descending = true;
					}
				}
				loadSortedFunds(windcode, field, descending);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Reloads a given category and sort. An empty category or field, or a category that is not
	 * among the tabs, falls back to tab 0 through onTabChanged instead.
	 */
	public final void loadSortedFunds(String windcode, String field, boolean descending) {
		try {
			if (TextUtils.isEmpty(windcode) || TextUtils.isEmpty(field)) {
				onTabChanged(0);
				return;
			}

			final int index = ProductHelper.indexOfCategory(fundTypes, windcode);

			if (index == -1) {
				onTabChanged(0);
				return;
			}
			// Selecting the tab is posted to the handler, so it runs after this method returns;
			// the index is therefore passed explicitly to loadFundsFromNetwork below.
			post(new Runnable() {

				@Override
				public void run() {
					try {
						selectTab(index);
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$9", e);
					}
				}

			});

			final boolean isMMF = ProductHelper.isMoneyFund(fundTypes.get(index).fundCategoryPresentType);
			String defaultField = isMMF ? "mmfAnnualizedYield" : "latestWeekBenifit";
			if (TextUtils.isEmpty(field)) {
				field = defaultField;
			}

			// Marks a reset and shows an empty list so old rows vanish while the new sort loads;
			// columns and money-fund mode are switched before the request goes out.
			resetting = true;
			final int position = index;
			listView.hideFooter();
			fundListAdapter.setItems(new ArrayList<ProductFund>());
			fundListAdapter.notifyDataSetChanged();
			this.descending = descending;
			clearSortStates();
			setColumnVisibility(isMMF);
			fundListAdapter.setMmfMode(isMMF);
			listView.resetTitleScroll();
			sortField = field;
			// selectSortColumn takes 2 for descending and 1 for ascending, the same codes that
			// appear in cache keys and saved sorts.
			int sortType = descending ? 2 : 1;
			listView.selectSortColumn(field, sortType);
			page = 0;
			if (NetworkState.isConnected()) {
				// The position argument makes the request use the found category, because the
				// posted selectTab may not have updated the strip's current tab yet.
				this.loadFundsFromNetwork(false, sortField, this.descending, position);
			} else {
				this.sendEmptyMessage(msgNetworkError);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Indices outside fundTypes are ignored. Otherwise the strip moves, the config gets drag state
	 * 2, the category becomes current and is saved as the last category, and currentTabIndex
	 * follows.
	 */
	private void selectTab(int position) {
		try {
			if (this.fundTypes != null && fundTypes.size() > position) {
				tabStrip.setCurrentPosition(position);
				this.fundTypes.get(position).mDragItemState = 2;
				currentCategory = fundTypes.get(position).fundCategory;
				ProductHelper.saveLastCategory(currentCategory);
				currentTabIndex = position;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	public void restoreUserRecord(String initialCategory) {
		try {
			// Parsing uses fastjson; malformed text throws and is logged by the catch below, and a
			// null result leaves the screen without a load from this method.
			final ProductUserRecord userRecord = JSON.parseObject(initialCategory, ProductUserRecord.class);
			if (userRecord != null) {
				// a parsed record is not applied: this path always ends in the logged exception below
				userRecord.getClass();
				throw null;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}
	/**
	 * Asks CPCManager for the user's products; the callback switches to the UI thread with
	 * runOnUiThread before redrawing the list, whichever thread delivers the result.
	 */
	private void registerManagerCallback(){
		try {
			CPCManager.getInstance().fetchUserProducts(new CPCManager.CPCCallback() {
				@Override
				public void onUserProductsLoaded(int resultCode, int arg, String data, List<FundInfo> productFunds) {
					try{
						Product4Activity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try{
									if(fundListAdapter!=null){
										fundListAdapter.notifyDataSetChanged();
									}
								}catch (Throwable e){
									Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$5$1", e);
								}
							}
						});
					}catch (Throwable e){
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$5", e);
					}

				}

				// Results of adding a product come to the activity's own onAddResult, because
				// addProduct is called with this activity, so this callback does nothing with
				// them.
				@Override
				public void onAddResult(int state, int errcode, String message) {

				}
			});
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Result of CPCManager.addProduct started in onFundSelected; it is handled on the UI thread
	 * because it updates the adapter and shows toasts.
	 */
	@Override
	public void onAddResult(final int resultCode, int arg, String data) {
		try{
			Product4Activity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try{
						// A result code of 0 counts as success and redraws the list so the fund
						// shows as in the pool; every other code shows the failure toast.
						if (resultCode == 0) {
							fundListAdapter.notifyDataSetChanged();
							ToastUtils2.show("添加产品池成功", Toast.LENGTH_LONG);
						}else{
							ToastUtils2.show("添加产品池失败", Toast.LENGTH_LONG);

						}
					}catch (Throwable e){
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$6", e);
					}

				}
			});
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Left empty: the pool refresh on resume goes through the anonymous callback in
	 * registerManagerCallback.
	 */
	@Override
	public void onUserProductsLoaded(int resultCode, int arg, String data, List<FundInfo> productFunds) {
	}

	/**
	 * Called by FavoriteObserver, where bindListeners registered this activity; the work is passed
	 * to updateFavoriteStatus.
	 */
	@Override
	public void onFavoriteStatusChanged(FavoriteStatus status) {
		try {
			updateFavoriteStatus(status);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Posts to the activity's handler so the adapter row for the status's wind code is changed on
	 * the handler thread rather than in the observer's call.
	 */
	public final void updateFavoriteStatus(final FavoriteStatus status) {
		try {
			post(new Runnable() {
				@Override
				public void run() {
					try {
						fundListAdapter.updateAttention(status.getWindCode());
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$8", e);
					}
				}
			});
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Casts the result to FavoriteStatus; any other type throws a ClassCastException, which is
	 * logged and leaves the progress indicator showing.
	 */
	@Override
	public void onSuccess(Object data, int arg, Object extra) {
		try {
			handleFavoriteSuccess((FavoriteStatus) data, arg, extra);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	public void handleFavoriteSuccess(FavoriteStatus status, int arg, Object extra) {
		try {
			hideProgressMum();
			fundListAdapter.animatedPosition = arg;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Network callback for one page. The page argument shadows the field, and the message below
	 * carries it in arg2 so handleMessage can compute the next page.
	 */
	@Override
	public void onDataLoaded(List<ProductFund> list, int page, String category, String field, String sortType, String status, String[] discount) {
		try {
			// An empty, non-null page marks the end of the list; a null list does not change
			// hasMore.
			if (list != null && list.size() == 0) {
				hasMore = false;
			}
			if (funds == null) {
				funds = new ArrayList<>();
			} else if (page == 0) {
				funds.clear();
				String key = buildCacheKey(category + field + sortType, status, discount);
				if (list != null && list.size() > 0 && ProductHelper.isCacheExpired(key)) {
					ProductHelper.saveCacheTime(key);
					ProductManager.getInstance().saveFundsForCategory(key, list);
				}
			}
			if (list != null) {
				funds.addAll(list);
			}
			// arg1 stays 0 here, so handleMessage treats this as a network answer and clears
			// loading, the progress indicator and the timeout.
			Message msg = Message.obtain();
			msg.obj = funds;
			msg.what = msgLoadData;
			msg.arg2 = page;
			sendMessage(msg);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * arg1 is passed through unchanged; handleMessage falls back to cached data only when it is 0
	 * and the failure was on page 0.
	 */
	@Override
	public void onError(String message, int arg1) {
		try {
			Message msg = Message.obtain();
			msg.what = msgLoadFailed;
			msg.arg1 = arg1;
			msg.obj = message;
			sendMessage(msg);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Builds the list with a 0.5 dp divider, a horizontally scrolled header bound to the adapter,
	 * and the sortable column views; it must run before initViewData and bindListeners, which use
	 * fundListAdapter.
	 */
	public final void initListView() {
		try {
			listView = (CustomFixListView) this.findViewById(R.id.list_view);
			listView.setDivider(getResources().getDrawable(R.drawable.list_divider4_color));
			listView.setDividerHeight(NumberUtils2.dpToPx(0.5f));
			listView.hideFooter();
			headView = findViewById(R.id.head_scroll);
			// The header row scrolls as the title view; setScrollView at the end of this method
			// ties row scrolling to the same view.
			listView.setTitleView(headView);
			listView.bindSortView((SortTextView) findViewById(R.id.header_name));
			listView.setBgColor(Color.WHITE);
			listView.setFooterDividersEnabled(false);
			listView.setListener(this);
			headerName = (SortTextView) findViewById(R.id.header_name);
			yearToDate = (SortTextView) findViewById(R.id.yeartoDate);
			sevenDayIncome = (SortTextView) findViewById(R.id.seven_income);
			lastWeek = (SortTextView) findViewById(R.id.last_week);
			lastMonth = (SortTextView) findViewById(R.id.last_month);
			lastQuarter = (SortTextView) findViewById(R.id.last_quarter);
			latestHalfYear = (SortTextView) findViewById(R.id.latest_half_year);
			lastYear = (SortTextView) findViewById(R.id.last_year);
			fromToNow = (SortTextView) findViewById(R.id.from_to_now);
			tenThousandIncome = (SortTextView) findViewById(R.id.ten_thousand_income);
			newestValue = (SortTextView) findViewById(R.id.newest_value);
			fundLevel = (SortTextView) findViewById(R.id.fund_level);
			yearToDate.setText("年初至今");
			sevenDayIncome.setText("七日年化");
			lastWeek.setText("近一周");
			lastMonth.setText("近一月");
			lastQuarter.setText("近三月");
			latestHalfYear.setText("近六月");
			lastYear.setText("近一年");
			fromToNow.setText("成立以来");
			tenThousandIncome.setText("万份收益");
			newestValue.setText("最新净值");
			fundLevel.setText("基金评级");

			// The name column is included so it gets the same text size and touch routing, but is
			// disabled next so it cannot start a sort.
			setSortViews(headerName, yearToDate, sevenDayIncome, lastWeek, lastMonth, lastQuarter, latestHalfYear, lastYear, fromToNow, tenThousandIncome, newestValue, fundLevel);

			headerName.setEnabled(false);

			prepareSortPanel();
			resizeColumns();
			fundListAdapter = new ProductFundListAdapter(this);
			listView.setAdapter(fundListAdapter);
			fundListAdapter.setScrollView(headView);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Sizes columns as fractions of a 320 dp design width. Example: a 360 dp screen gives name
	 * 360*145/320 = 163 dp, price and ten-thousand income 112 dp, week and seven-day 84 dp;
	 * integer division drops the remainder.
	 */
	public final void resizeColumns() {
		try {
			int width = (int) (UIScreen.screenWidth / UIScreen.density);
			headerName.getLayoutParams().width = NumberUtils2.dpToPx(width * 145 / 320);
			newestValue.getLayoutParams().width = NumberUtils2.dpToPx(width * 100 / 320);
			lastWeek.getLayoutParams().width = NumberUtils2.dpToPx(width * 75 / 320);
			tenThousandIncome.getLayoutParams().width = NumberUtils2.dpToPx(width * 100 / 320);
			sevenDayIncome.getLayoutParams().width = NumberUtils2.dpToPx(width * 75 / 320);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * The first parameter holds the whole base key, not a code. Example: base "K", status "2",
	 * discount {"0","1"} gives "K201"; status "0" with discount {"1","0"} leaves "K". A discount
	 * array of any length other than two is ignored, and a null element throws and returns null.
	 */
	public final String buildCacheKey(String windcode, String status, String[] discountStatus) {
		try {
			if (!TextUtils.isEmpty(status) && !status.equals("0")) {
				windcode = windcode + status;
			}
			if (discountStatus != null && discountStatus.length == 2) {
				if (!discountStatus[0].equals("1") || !discountStatus[1].equals("0")) {
					windcode = windcode + discountStatus[0] + discountStatus[1];
				}
			}
			return windcode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
			return null;
		}
	}

	public boolean filterOpened = false;

	/**
	 * The sort button opens or closes the drawer; the edit button saves the grid order and leaves
	 * edit mode when editing, or enters edit mode otherwise.
	 */
	@Override
	public void onClick(View v) {
		try {
			if (null == v) {
				return;
			}
			switch (v.getId()) {
				case R.id.product_sort_btn:
					toggleSortPanel();
					break;
				case R.id.recycle_lay:
					if (this.userGrid.isEditMode()) {
						EventTracker.track("922400070035");
						saveSortedConfigs();
						exitEditMode();
					} else {
						EventTracker.track("922400070034");
						enterEditMode();
					}
					break;
				default:
					break;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Restores the non-editing labels, brings back and enables the other-categories grid, and sets
	 * every tile to its normal state.
	 */
	public final void exitEditMode() {
		try {
			moreCategoryText.setText(getResources().getString(R.string.product_change_column));
			this.otherGrid.setEnabled(true);
			otherGrid.setVisibility(View.VISIBLE);
			recycleText.setText(getResources().getString(R.string.product_sort_start));
			setDragState(4097);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Throws away grid changes: both working lists are refilled from the saved tab lists with
	 * every tile reset to state 1, then the current tab's tile gets state 2 and its category
	 * becomes current.
	 */
	public final void cancelEdit() {
		try {
			final ArrayList<FundTypeConfig> temp1 = this.selectedConfigs;
			final ArrayList<FundTypeConfig> temp2 = this.otherConfigs;
			if (null != temp1) {
				temp1.clear();
			}
			if (null != temp2) {
				temp2.clear();
			}
			setConfigsState(this.fundTypes);
			setConfigsState(this.otherFundTypes);
			recycleText.setText(this.getResources().getString(R.string.product_sort_start));
			this.selectedConfigs.addAll(fundTypes);

			// The tab strip's index picks the selected tile; if it is outside the list, no tile is
			// marked and currentCategory keeps its old value.
			int position = tabStrip.getCurrentTabIndex();
			if (selectedConfigs != null && selectedConfigs.size() > position) {
				selectedConfigs.get(position).setState(2);
				this.currentCategory = selectedConfigs.get(position).fundCategory;
			}

			this.dragAdapter.setItems(selectedConfigs);
			this.dragAdapter.notifyDataSetChanged();

			this.otherGrid.setVisibility(View.VISIBLE);
			this.otherConfigs.addAll(otherFundTypes);
			this.otherAdapter.setItems(otherConfigs);
			this.otherAdapter.notifyDataSetChanged();
			this.updateCategoryTextVisibility(otherFundTypes);

		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Hides the other-categories grid and its label so only the user grid can be edited, and puts
	 * every tile in its editing state.
	 */
	public final void enterEditMode() {
		try {
			moreCategoryText.setText(getResources().getString(R.string.product_edit_column));
			categoryText.setVisibility(View.GONE);
			this.otherGrid.setEnabled(false);
			otherGrid.setVisibility(View.GONE);
			recycleText.setText(this.getResources().getString(R.string.product_sort_finish));
			setDragState(4098);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	// 4097: normal grid, 4098: grid in edit mode
	public final void setDragState(int state) {
		try {
			// In normal mode (4097) the selected tile gets state 2 and the others 1; in edit mode
			// (4098) the selected tile gets 4 and the others 3. Any other value only redraws the
			// grid.
			switch (state) {
				case 4097:
					for (FundTypeConfig config : dragAdapter.getItems()) {
						if (config.isCurSelected()) {
							config.setState(2);
						} else {
							config.setState(1);
						}
					}

					userGrid.stopEditing();
					break;
				case 4098:
					for (FundTypeConfig config : dragAdapter.getItems()) {
						if (config.isCurSelected()) {
							config.setState(4);
						} else {
							config.setState(3);
						}
					}

					userGrid.startEditing();
					break;
				default:
					break;
			}
			dragAdapter.notifyDataSetChanged();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Only the grid's own report of entering edit mode (4098) is mirrored in the labels and tile
	 * states; other reported states are ignored.
	 */
	@Override
	public void onStateChanged(int state) {
		if (state == 4098) {
			try {
				enterEditMode();
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// In edit mode every tap on the user grid, and any tap while a tile is animating, is
			// ignored so tiles cannot be opened or moved mid-edit.
			if ((dragging || parent instanceof DragGrid) && userGrid.isEditMode()) {
				return;
			}
			final int viewId = parent.getId();
			switch (viewId) {
				// Tapping a tab tile clears its new marker and stores true under its category in
				// the "ProductFilter" preferences, then closes the drawer and switches to that
				// tab.
				case R.id.userGridView:
					if (fundTypes != null && fundTypes.size() > position) {
						FundTypeConfig _ft = fundTypes.get(position);
						ProductHelper.logCategoryEvent("922400070032", _ft);
						_ft.isNew = "0";
						SharedPreferences filterPrefs = getSharedPreferences("ProductFilter", MODE_PRIVATE);
						SharedPreferences.Editor editor = filterPrefs.edit();
						editor.putBoolean(_ft.fundCategory, true).commit();
					}
					drawer.setNeedDrawBG(false);
					showNormalMode();
					// The selected state is swapped before saving, because saveSortedConfigs finds
					// the new currentTabIndex from the tile that reports itself as selected.
					swapDragState(position);
					saveSortedConfigs();
					exitEditMode();
					onTabChanged(position);
					break;
				// Tapping a spare category moves it into the user grid: the config is added
				// hidden, a copy of the tile flies to the next free cell, and finishDragAnimation
				// reveals it.
				case R.id.otherGridView:
					long curTime = System.currentTimeMillis();
					// Taps within 800 ms of the last accepted one are dropped; lastClickTime only
					// moves on an accepted tap.
					if (curTime - lastClickTime < 800L) {
						return;
					}
					lastClickTime = curTime;
					ImageView moveImageView = ProductHelper.getItemImageView(view, this);
					if (moveImageView != null) {
						int[] startLocation = new int[2];
						int[] endLocation = new int[2];
						view.getLocationInWindow(startLocation);
						final FundTypeConfig dragConfig = ((OtherAdapter) parent.getAdapter()).getItemConfig(position);
						ProductHelper.logCategoryEvent("922400070033", dragConfig);
						dragAdapter.setDeleteEnabled(false);
						// The new tile is hidden while the copy is in flight, and deleting is
						// switched off until finishDragAnimation turns both back on.
						dragConfig.mShow = false;
						dragConfig.isNew = "0";
						SharedPreferences filterPrefs = getSharedPreferences("ProductFilter", MODE_PRIVATE);
						SharedPreferences.Editor editor = filterPrefs.edit();
						editor.putBoolean(dragConfig.fundCategory, true).commit();
						dragAdapter.addItem(dragConfig);

						// The end point is the cell after the last visible one, with a 6 dp gap.
						// Example: last position 6 gives 6 % 4 = 2, so x moves one cell right;
						// position 7 gives 3, so x returns to the first column and y moves one row
						// down.
						int userLastPosition = userGrid.getLastVisiblePosition();
						View lastView = userGrid.getChildAt(userLastPosition);
						lastView.getLocationInWindow(endLocation);
						int[] firstView = new int[2];
						userGrid.getChildAt(0).getLocationInWindow(firstView);
						int w = lastView.getWidth();
						int h = lastView.getHeight();
						// the grid has four columns: move right, or wrap to the next row
						int result = userLastPosition % 4;
						if (result == 0 || result == 1 || result == 2) {
							endLocation[0] = endLocation[0] + w + NumberUtils2.dpToPx(6.0f);
						} else if (result == 3) {
							endLocation[0] = firstView[0];
							endLocation[1] = endLocation[1] + h + NumberUtils2.dpToPx(6.0f);
						}
						// Failures here are dropped without logging; the tile then stays hidden
						// because finishDragAnimation does not run.
						try {
							this.animateItemToGrid(dragConfig, moveImageView, startLocation, endLocation, otherGrid);
							otherAdapter.setHiddenPosition(position);
						} catch (Exception e) {

						}
					}
					break;

				default:
					break;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * A copy of the tile is placed in an overlay container and moved between the two window
	 * positions in 300 ms; the copy is removed when the animation ends rather than kept at its end
	 * point.
	 */
	public final void animateItemToGrid(final FundTypeConfig dragConfig, View moveImageView, int[] startLocation, int[] endLocation, final GridView parent) {
		try {
			int[] loc = new int[2];

			moveImageView.getLocationInWindow(loc);

			final ViewGroup container = ProductHelper.getMoveViewGroup(this);
			final View dragView = ProductHelper.createMoveView(container, moveImageView, loc);
			Animation an = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
			an.setDuration(300L);
			AnimationSet set = new AnimationSet(true);
			set.setFillAfter(false);
			set.addAnimation(an);
			dragView.startAnimation(set);
			// The listener sets dragging at the start and calls finishDragAnimation at the end,
			// which clears it again.
			set.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					try {
						Product4Activity.this.dragging = true;
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$7", e);
					}

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					try {
						finishDragAnimation(container, dragView, parent, dragConfig);
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$7", e);
					}

				}
			});
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Synchronized on the activity. The copy is removed first; the rest depends on which grid the
	 * tile came from, and the new order is saved in both cases.
	 */
	public final synchronized void finishDragAnimation(ViewGroup container, final View dragView, final GridView parent, final FundTypeConfig dragConfig) {
		try {
			container.removeView(dragView);
			// A tile leaving the user grid: the other grid shows its last item and the selected
			// tile is removed from the user grid.
			if (parent instanceof DragGrid) {
				otherAdapter.setShowLastItem(true);
				otherAdapter.notifyDataSetChanged();
				dragAdapter.removeSelected();
			} else {
				dragConfig.mShow = true;
				dragAdapter.setDeleteEnabled(true);
				dragAdapter.notifyDataSetChanged();
				otherAdapter.removeHiddenItem();

			}
			saveSortedConfigs();
			dragging = false;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * The FavoriteObserver registration made here is removed in onDestroy; the others live as long
	 * as their views.
	 */
	public final void bindListeners() {
		try {
			this.sortButton.setOnClickListener(this);
			tabStrip.setOnTabChangeListener(this);
			this.findViewById(R.id.recycle_lay).setOnClickListener(this);
			otherGrid.setOnItemClickListener(this);
			userGrid.setOnItemClickListener(this);
			userGrid.setOnStateChangeListener(this);
			this.fundListAdapter.setListener(this);
			this.dragAdapter.setListener(this);
			FavoriteObserver.getInstance().addObserver(this);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		try {
			if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) && event.getAction() == KeyEvent.ACTION_DOWN) {
				// The custom keyboard closes first and the event is not passed on; otherwise an
				// open drawer is closed and the event consumed; only when neither applies does
				// back reach the default handling.
				if (UIKeyBoard.getKeyBoard().isShownKeyBorad) {
					UIKeyBoard.getKeyBoard().closeMyKeyBoard();
					return false;
				} else if (closeDrawerIfOpen()) {
					return true;
				}
			}
			return super.dispatchKeyEvent(event);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
			return false;
		}

	}

	/**
	 * Returns true only when the drawer was open and not moving; closing reloads a pending tab and
	 * refreshes the tabs, but does not leave edit mode, unlike the closing path of
	 * toggleSortPanel.
	 */
	public boolean closeDrawerIfOpen() {
		try {
			if (!drawer.isMoving() && drawer.isOpened()) {
				this.animateArrow(1);
				drawer.setNeedDrawBG(false);
				showNormalMode();
				applyPendingSelect();
				this.tabStrip.refreshTabs();
				return true;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

		return false;
	}

	/**
	 * Runs the tab reload that saveSortedConfigs postponed because the drawer was still open, then
	 * clears the flag.
	 */
	public final void applyPendingSelect() {
		try {
			if (pendingSelect) {
				onTabChanged(currentTabIndex);
				pendingSelect = false;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Cross-fades back to the tab strip, shows the edge shades, hides the sort panel and starts
	 * closing the drawer.
	 */
	public final void showNormalMode() {
		try {
			sortHideView.setVisibility(View.GONE);
			leftAlpha.setVisibility(View.VISIBLE);
			rightAlpha.setVisibility(View.VISIBLE);
			this.tabStrip.setVisibility(View.VISIBLE);
			this.tabStrip.startAnimation(fadeInAnim);
			this.sortHideView.startAnimation(fadeOutAnim);
			this.closeDrawer();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Cross-fades from the tab strip to the panel header with default labels and hidden edge
	 * shades, then starts opening the drawer.
	 */
	public final void showSortPanel() {
		try {
			tabStrip.setVisibility(View.GONE);
			recycleText.setText(getResources().getString(R.string.product_sort_start));
			moreCategoryText.setText(getResources().getString(R.string.product_change_column));
			this.sortHideView.setVisibility(View.VISIBLE);
			this.leftAlpha.setVisibility(View.GONE);
			this.rightAlpha.setVisibility(View.GONE);
			this.sortHideView.startAnimation(fadeInAnim);
			this.tabStrip.startAnimation(fadeOutAnim);
			this.openDrawer();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	public final void closeDrawer() {
		try {
			drawer.animateClose();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	public final void openDrawer() {
		try {
			drawer.animateOpen();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	public final void toggleSortPanel() {
		try {
			// Taps while the drawer is moving are ignored, so an open and a close cannot overlap.
			if (drawer.isMoving()) {
				return;
			}
			EventTracker.track("922400070027");
			if (drawer.isOpened()) {
				this.animateArrow(1);
				exitEditMode();
				drawer.setNeedDrawBG(false);
				showNormalMode();
				applyPendingSelect();
				this.tabStrip.refreshTabs();
			} else {
				this.animateArrow(0);
				EventTracker.track("922400070030");
				drawer.setNeedDrawBG(true);
				showSortPanel();
				this.cancelEdit();
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * 0 rotates the arrow from 0 to 180 degrees, any other value from 180 to 360, always around
	 * its center over 500 ms.
	 */
	public final void animateArrow(int rotateAngle) {
		try {
			if (this.sortIcon == null) {
				return;
			}
			float fromDegrees, toDegrees;

			Animation rotateAnim;
			if (rotateAngle == 0) {
				fromDegrees = 0;
				toDegrees = 180;
				rotateAnim = new RotateAnimation(fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			} else {
				fromDegrees = 180;
				toDegrees = 360;
				rotateAnim = new RotateAnimation(fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			}
			rotateAnim.setDuration(500);
			// Filling before and after keeps the arrow at the start angle before the animation and
			// at the final angle when it ends.
			rotateAnim.setFillBefore(true);
			rotateAnim.setFillAfter(true);
			sortIcon.startAnimation(rotateAnim);

		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	public final void prepareSortPanel() {
	}

	public final void findGridViews() {
		try {
			userGrid = (DragGrid) this.findViewById(R.id.userGridView);
			otherGrid = (OtherGridView) this.findViewById(R.id.otherGridView);
			categoryText = (LinearLayout) this.findViewById(R.id.category_text);

		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Adds a search button at the right edge and a filter button one bar height to its left; their
	 * tags "SEARCH" and "FILTER" are matched in touchEvent.
	 */
	public final void initNavigationBar() {
		try {
			navigationBar.setTitle("基金排行");
			navigationBar.setListener(this);
			ImageViewModel imgModel;
			UIButton buttonClose;

			imgModel = new ImageViewModel(R.drawable.wfc_icon_search_f5_, R.drawable.wfc_icon_search_f5_focus, navigationBar.barHeight, navigationBar.barHeight);
			buttonClose = new UIButton(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(navigationBar.barHeight, navigationBar.barHeight);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.setMargins(0, 3, 0, 0);
			buttonClose.setLayoutParams(params);
			buttonClose.setTag("SEARCH");
			navigationBar.addView(buttonClose);
			buttonClose.setImageModel(imgModel);
			buttonClose.setTouchListener(this);
			filterButton = new UIButton(this);
			RelativeLayout.LayoutParams filterParams = new RelativeLayout.LayoutParams(navigationBar.barHeight, navigationBar.barHeight);
			filterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			filterParams.setMargins(0, 3, navigationBar.barHeight, 0);
			filterButton.setLayoutParams(filterParams);
			filterButton.setTag("FILTER");
			navigationBar.addView(filterButton);
			filterButton.setImageModel(new ImageViewModel(R.drawable.wfc_product_filter_normal, R.drawable.wfc_product_filter_selected, navigationBar.barHeight, navigationBar.barHeight));
			filterButton.setTouchListener(this);
			navigationBar.setBackGroundColor(getResources().getColor(R.color.navigationBar_bg));
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Missing preferences fall back to "purchase_status_can_buy" and "discount_status_all" before
	 * ProductHelper turns them into request values.
	 */
	public final void loadFilterPrefs() {
		try {
			purchaseStatus = ProductHelper.parsePurchaseStatus(filterPrefs.getString("productStatus", "purchase_status_can_buy"));
			discountStatus = ProductHelper.parseDiscountStatus(filterPrefs.getString("discountStatus", "discount_status_all"));
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	public Animation fadeInAnim, fadeOutAnim;

	public final void initTabs() {
		try {
			sortButton = (RelativeLayout) findViewById(R.id.product_sort_btn);
			// The arrow icon is taken to be the first child of the sort button, which is the view
			// animateArrow rotates.
			sortIcon = (ImageView) sortButton.getChildAt(0);
			sortHideView = (RelativeLayout) findViewById(R.id.product_sort_hideview);
			leftAlpha = findViewById(R.id.product_left_alpha);
			rightAlpha = findViewById(R.id.product_right_alpha);
			remindText = (TextView) findViewById(R.id.remind_txt);
			recycleText = (TextView) findViewById(R.id.recycle_txt);
			moreCategoryText = (TextView) findViewById(R.id.more_category_text);
			drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
			tabStrip = (PagerSlidingTabStrip) findViewById(R.id.product_tabs);
			// The tab list is loaded here, so this must run before initViewData, which copies it
			// into the grid lists.
			fundTypes = ProductManager.getInstance().getDefaultFundTypes(true);
			pageAdapter = new ProductConfigure(fundTypes);
			tabStrip.setPageAdapter(pageAdapter);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Called by the list for the next page; silent mode skips the progress overlay. Offline,
	 * networkError makes handleMessage show the failure in the footer.
	 */
	@Override
	public void onLoadMore() {
		try {
			if (NetworkState.isConnected()) {
				this.loadFundsFromNetwork(true, sortField, this.descending);
			} else {
				this.networkError = true;
				sendEmptyMessage(msgNetworkError);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Shows cached rows for the current sort field and direction without a network request; used
	 * after a first-page failure. Nothing is shown when no cache exists, and the progress
	 * indicator is not touched.
	 */
	public final void reloadFunds(boolean... descending) {
		try {
			page = 0;
			if (descending != null && descending.length > 0) {
				this.descending = descending[0];
			}
			int tabIndex = tabStrip.getCurrentTabIndex();
			if (fundTypes != null && fundTypes.size() > tabIndex) {
				boolean isMMF = ProductHelper.isMoneyFund(fundTypes.get(tabIndex).fundCategoryPresentType);
				setColumnVisibility(isMMF);
				fundListAdapter.setMmfMode(isMMF);
				String windcode = sortField;
				StringBuilder keyBuilder = new StringBuilder();
				keyBuilder.append(getCurrentCategory()).append(windcode).append(this.descending ? "2" : "1");
				String key = keyBuilder.toString();
				List<ProductFund> cachedFunds = ProductManager.getInstance().getFundsByCategory(this.buildCacheKey(key, this.purchaseStatus, this.discountStatus));
				if (cachedFunds != null && cachedFunds.size() != 0) {
					if (this.funds == null) {
						this.funds = new ArrayList<>();
					} else if (this.funds.size() > 0 && page == 0) {
						this.funds.clear();
					}

					this.funds.addAll(cachedFunds);

					final Message msg = Message.obtain();
					msg.obj = this.funds;
					msg.what = msgLoadData;
					msg.arg1 = argFromLoad;
					this.sendMessage(msg);
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Starts at most one request at a time: a second call while loading returns at once. The
	 * optional position overrides the strip's current tab, as loadSortedFunds needs.
	 */
	public final void loadFundsFromNetwork(boolean silent, String windcode, boolean descending, int... position) {
		try {
			if (loading) {
				return;
			}
			this.loading = true;
			final boolean _silent = silent;
			// Posted so the progress indicator and the disabled sort headers are changed on the
			// handler thread; silent requests skip only the indicator.
			this.post(new Runnable() {
				@Override
				public void run() {
					try {
						if (!_silent) {
							showProgressMum(false);
						}
						setItemsEnabled(false);

					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$4", e);
					}

				}
			});

			// Restarts the 15 second timeout; if no result arrives first, timeoutCallback posts
			// msgTimeout, which also clears the loading flag in handleMessage.
			FinanceDataHolder.getInstance().cancelTimeout();
			FinanceDataHolder.getInstance().startTimeout(timeoutCallback, "", 15000);
			// Each request saves "field,1" or "field,2" as the last sort, the format
			// loadDefaultSort reads back.
			String key = windcode + "," + (descending ? "2" : "1");
			ProductHelper.saveLastSort(key);
			int tabIndex = tabStrip.getCurrentTabIndex();
			if (position != null && position.length > 0) {
				tabIndex = position[0];
			}
			FundTypeConfig config = fundTypes.get(tabIndex);
			// Results arrive at onDataLoaded or onError on this activity, using the current page,
			// page size and both filter values.
			ProductManager.getInstance().requestFunds(config.fundCategory, windcode, this.page, this.pageSize, descending, this.purchaseStatus, this.discountStatus, this);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Applies every load result on the handler; the list is made visible again first, since
	 * onSortChanged and failures may have hidden it.
	 */
	@Override
	public void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);

			if (listView.getVisibility() != View.VISIBLE) {
				listView.setVisibility(View.VISIBLE);
				findViewById(R.id.msg_remind).setVisibility(View.GONE);
			}

			// The page of this result from arg2; cache messages leave it 0.
			int page = msg.arg2;
			if (page == 0) {
				page = 0;
			}
			// Only network results and errors end a request; cache messages skip this so a running
			// request keeps its flag and timeout.
			if (msg.arg1 != argFromLoad) {
				if (this.resetting) {
					this.resetting = false;
				}
				this.loading = false;
				this.hideProgressMum();
				FinanceDataHolder.getInstance().cancelTimeout();
			}
			setItemsEnabled(true);
			switch (msg.what) {

				// Non-empty data sets the next page to page + 1. Example: a first page of 30 rows
				// sets page to 1 and shows the load-more footer; 12 rows also set page to 1 but
				// hide the footer, because fewer than 30 rows are held.
				case msgLoadData:
					boolean isNullData = false;
					if (this.funds == null || this.funds.size() <= 0) {
						isNullData = true;
					}
					if (isNullData == false) {
						this.page = page + 1;
						if (hasMore) {
							this.listView.showLoading();
							this.listView.setBottomText("加载更多");
						} else {
							this.listView.hideFooter();
						}
					}
					// The check counts all rows held, not just the new page; once 30 or more are
					// held, only hasMore can hide the footer.
					if (null != this.funds && this.funds.size() < pageSize) {
						this.listView.hideFooter();
					}

					this.listView.clearLoadRequested();
					this.listView.setFooterDividersEnabled(true);
					this.fundListAdapter.setItems(this.funds);
					this.fundListAdapter.notifyDataSetChanged();
					// An empty first page hides the list and shows the no-data notice; a non-empty
					// one scrolls back to the top.
					if (page == 0) {
						if (isNullData) {
							listView.setVisibility(View.GONE);
							remindText.setText(getString(R.string.product_no_data_remind));
							findViewById(R.id.msg_remind).setVisibility(View.VISIBLE);
						} else {
							listView.setSelection(0);
						}
					}

					break;
				case msgNotify:
					this.fundListAdapter.notifyDataSetChanged();
					break;
				// A failed later page only changes the footer text; a failed first page shows the
				// failure notice and toast, then falls back to cache when arg1 is 0.
				case msgLoadFailed:
					if (this.page > 0) {
						this.listView.setBottomText("获取数据失败");
						this.listView.clearLoadRequested();
					} else {
						String errorMsg = (String) msg.obj;
						if (!TextUtils.isEmpty(errorMsg)) {
							listView.setVisibility(View.INVISIBLE);
							remindText.setText(getString(R.string.product_load_failed));
							findViewById(R.id.msg_remind).setVisibility(View.VISIBLE);
							ToastUtils2.show(errorMsg, Toast.LENGTH_SHORT);
						} else {
							ToastUtils2.show(getString(R.string.no_data), Toast.LENGTH_SHORT);
						}
						if (msg.arg1 == 0) {
							reloadFunds(this.descending);
						}
					}
					break;
				// Load-more failures are shown in the footer, others as a toast; a first page also
				// swaps the list for the failure notice.
				case msgNetworkError:
					if (networkError) {
						this.listView.setBottomText("网络连接失败");
						this.listView.clearLoadRequested();
					} else {
						ToastUtils2.show("网络连接失败", Toast.LENGTH_SHORT);
					}
					networkError = false;
					if (this.page == 0) {
						listView.setVisibility(View.INVISIBLE);
						remindText.setText(getString(R.string.product_load_failed));
						findViewById(R.id.msg_remind).setVisibility(View.VISIBLE);
					}

					break;
				// A timed-out later page is reported in the footer, a first page by a toast; the
				// list itself is left as it was.
				case msgTimeout:
					if (this.page > 0) {
						this.listView.setBottomText("请求超时,请重试");
						this.listView.clearLoadRequested();
						break;
					}
					ToastUtils2.show("请求超时,请重试", Toast.LENGTH_SHORT);
					break;
				default:
					break;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Switches sorting on the data columns off while a request runs and back on for each message;
	 * the name and rating columns are not included.
	 */
	public final void setItemsEnabled(boolean enable) {
		try {
			yearToDate.setEnabled(enable);
			sevenDayIncome.setEnabled(enable);
			lastWeek.setEnabled(enable);
			lastMonth.setEnabled(enable);
			lastQuarter.setEnabled(enable);
			latestHalfYear.setEnabled(enable);
			lastYear.setEnabled(enable);
			fromToNow.setEnabled(enable);
			tenThousandIncome.setEnabled(enable);
			newestValue.setEnabled(enable);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Fired by FinanceDataHolder when a list request exceeds its timeout; the message makes
	 * handleMessage end the request.
	 */
	public ActionIds timeoutCallback = new ActionIds() {
		@Override
		public void onAction(Object Json, int callbackType) {
			try {
				sendEmptyMessage(msgTimeout);
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$1", e);
			}

		}

	};

	/**
	 * Used for add-to-pool requests; when it fires it only hides the progress indicator.
	 */
	public ActionIds favoriteTimeoutCallback = new ActionIds() {
		@Override
		public void onAction(Object Json, int callbackType) {
			try {
				hideProgressMum();
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$2", e);
			}

		}

	};

	/**
	 * Tapping the active column flips its direction; a new column starts ascending. The list is
	 * emptied and hidden, the sort saved, then reloaded from page 0.
	 */
	@Override
	public void onSortChanged(String sortField, int sortType) {
		try {

			// Sort taps are ignored while the drawer is open, so the list does not reload under
			// the editing panel.
			if (drawer != null && drawer.isOpened()) {
				return;
			}
			page = 0;
			hasMore = true;
			// Example: sorted by "latestWeekBenifit" ascending, a second tap on it gives
			// descending and a cache-key suffix of "2".
			if (this.sortField.equals(sortField)) {
				if (this.descending) {
					this.descending = false;
				} else {
					this.descending = true;
				}
			} else {
				this.descending = false;
				this.sortField = sortField;
			}
			if (funds != null) {
				funds.clear();
				fundListAdapter.setItems(funds);
				fundListAdapter.notifyDataSetChanged();
			}
			this.sortField = sortField;
			String sortCacheKey = this.sortField + "," + (this.descending ? "2" : "1");
			ProductHelper.saveLastSort(sortCacheKey);
			// The list is hidden until the next message, because handleMessage makes it visible
			// again for every message.
			Product4Activity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						getListView(Product4Activity.this).setVisibility(View.GONE);

					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$3", e);
					}
				}
			});
			if (NetworkState.isConnected()) {
				showProgressMum(false);
				this.loadFundsFromNetwork(false, sortField, descending);
			} else {
				this.sendEmptyMessage(msgNetworkError);
			}

		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Static access to the list view, used from the Runnable in onSortChanged.
	 */
	public static CustomFixListView getListView(Product4Activity product4Activity) {
		try {
			return product4Activity.listView;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
			return null;
		}
	}

	/**
	 * Loads from the network only when the cache for the tab's default column in ascending order
	 * has expired; otherwise the rows shown by showCachedFunds stay.
	 */
	public final void loadCachedFunds() {
		try {
			int tabIndex = tabStrip.getCurrentTabIndex();
			boolean isMMF = ProductHelper.isMoneyFund(fundTypes.get(tabIndex).fundCategoryPresentType);
			String windcode = "mmfAnnualizedYield";

			if (!isMMF) {
				windcode = "latestWeekBenifit";
			}
			int page = 0;
			String key = getCurrentCategory() + windcode + "1";
			// Example: a non-money-fund tab "C" with no filters checks key "ClatestWeekBenifit1",
			// the same key that showCachedFunds reads and onDataLoaded writes.
			if (ProductHelper.isCacheExpired(this.buildCacheKey(key, purchaseStatus, discountStatus))) {
				this.page = page;
				descending = false;
				clearSortStates();
				this.applyCategorySort();
				loadFundsFromNetwork(false, sortField, descending);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Sets the tab's default sort column, its columns and the adapter mode, and scrolls the header
	 * back; outside the tab range nothing changes.
	 */
	public final void applyCategorySort() {
		try {
			int tabIndex = tabStrip.getCurrentTabIndex();
			if (fundTypes != null && fundTypes.size() > tabIndex) {
				boolean isMMF = ProductHelper.isMoneyFund(fundTypes.get(tabIndex).fundCategoryPresentType);
				setColumnVisibility(isMMF);
				fundListAdapter.setMmfMode(isMMF);
				listView.resetTitleScroll();

				if (isMMF) {
					sortField = "mmfAnnualizedYield";
					// The column is marked through its view tag, which is taken to hold the same
					// name that selectSortColumn expects; 1 marks ascending.
					listView.selectSortColumn(sevenDayIncome.getTag().toString(), 1);
				} else {
					sortField = "latestWeekBenifit";
					listView.selectSortColumn(lastWeek.getTag().toString(), 1);
				}

			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Routes every header's touches to the list view, which decides the sort, and gives each a 13
	 * size font with no icon.
	 */
	public final void setSortViews(SortTextView... textViews) {
		if (textViews == null) {
			return;
		}
		try {
			for (int i = 0; i < textViews.length; i++) {
				textViews[i].setIsHasNoIcon(true);
				textViews[i].setTouchEventListener(listView);
				textViews[i].setTextSize(13);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Removes the sort arrow from every header, including the name and rating columns.
	 */
	public final void clearSortStates() {
		try {
			SortTextView[] sortViews = { headerName,yearToDate, sevenDayIncome, lastWeek, lastMonth, lastQuarter, latestHalfYear, lastYear, fromToNow, tenThousandIncome, newestValue, fundLevel };
			for (int i = 0; i < sortViews.length; i++) {
				sortViews[i].clearIcon();
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Reads currentTabIndex, not the tab strip; when the index is out of range it returns null,
	 * which StringBuilder appends as "null" in cache keys.
	 */
	public final String getCurrentCategory() {
		try {
			if (this.fundTypes != null && fundTypes.size() > currentTabIndex) {
				return this.fundTypes.get(currentTabIndex).fundCategory;
			}
			return null;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
		return null;
	}

	/**
	 * Deleting a tile from the user grid: if it was the selected one, the next tile, or the
	 * previous one when it was last, gets state 4 so a tile stays marked as selected.
	 */
	@Override
	public void onItemClick3(int from, FundTypeConfig config) {
		try {
			List<FundTypeConfig> configs = this.dragAdapter.getItems();
			// Example: with five tiles and the selected one at index 4, there is no next tile, so
			// index 3 gets the selected state.
			if (config.isCurSelected() && configs != null) {
				if (configs.size() > (from + 1)) {
					FundTypeConfig nextConfig = configs.get(from + 1);
					nextConfig.setState(4);
				} else {
					if ((from - 1) >= 0) {
						FundTypeConfig preConfig = configs.get(from - 1);
						preConfig.setState(4);
					}

				}
			}

			// The config moves to the other grid at once, but is only saved when editing ends or
			// another tile is tapped.
			this.dragAdapter.removeItem(config);
			this.otherAdapter.addItem(config);

		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * An empty or null list of spare categories makes the label INVISIBLE, so it keeps its space;
	 * any entries make it visible again.
	 */
	public final void updateCategoryTextVisibility(List<FundTypeConfig> fundTypes) {
		try {
			if (fundTypes == null || fundTypes.size() == 0) {
				if ((categoryText != null) && categoryText.getVisibility() == View.VISIBLE) {
					categoryText.setVisibility(View.INVISIBLE);
				}
			} else {
				if ((categoryText != null) && categoryText.getVisibility() != View.VISIBLE) {
					categoryText.setVisibility(View.VISIBLE);
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Stores the user grid order starting at 0 and the other grid order starting at 10000, then
	 * copies both orders into the tab lists and refreshes the strip.
	 */
	public final void saveSortedConfigs() {
		try {
			final List<FundTypeConfig> orderedFundTypes = this.dragAdapter.getItems();
			final List<FundTypeConfig> orderedOtherFundTypes = this.otherAdapter.getItems();
			ProductManager.getInstance().saveFundTypes(ProductManager.getInstance().setFundTypeOrder(orderedFundTypes, 0));
			ProductManager.getInstance().saveFundTypes(ProductManager.getInstance().setFundTypeOrder(orderedOtherFundTypes, 10000));
			// The lists are refilled in place, so the page adapter and cancelEdit see the new
			// order without new references.
			if (this.otherFundTypes != null) {
				this.otherFundTypes.clear();
				this.otherFundTypes.addAll(orderedOtherFundTypes);
			}
			if (this.fundTypes != null) {
				this.fundTypes.clear();
				this.fundTypes.addAll(orderedFundTypes);
			}
			// The first tile reporting itself as selected becomes currentTabIndex; if its category
			// differs from currentCategory, the list reload waits until the drawer closes.
			for (int i = 0; i < fundTypes.size(); i++) {
				FundTypeConfig config = fundTypes.get(i);
				if (config.isCurSelected()) {
					this.currentTabIndex = i;
					if (!TextUtils.isEmpty(currentCategory) && !currentCategory.equals(config.fundCategory)) {
						pendingSelect = true;
					}
					break;
				}
			}
			this.pageAdapter.setConfigs(fundTypes);
			tabStrip.setPageAdapter(pageAdapter);
			tabStrip.setCurrentPosition(currentTabIndex);
			this.updateCategoryTextVisibility(orderedOtherFundTypes);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}

	}

	/**
	 * Swaps the drag state between the current tab's tile and the tapped tile, so the selected
	 * mark moves. Example: tile 0 with state 2 and tile 3 with state 1 end as 1 and 2.
	 */
	public final void swapDragState(int position) {
		try {
			List<FundTypeConfig> configs = dragAdapter.getItems();
			if (configs != null && configs.size() > currentTabIndex && configs.size() > position) {
				FundTypeConfig current = configs.get(currentTabIndex);
				FundTypeConfig target = configs.get(position);
				int dragItemState = current.mDragItemState;
				current.mDragItemState = target.mDragItemState;
				target.mDragItemState = dragItemState;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Money-fund tabs show seven-day, year, since-start and ten-thousand income columns; other
	 * tabs show year-to-date, week, month, quarter, half year, year, since-start and newest value.
	 * The rating column stays hidden in both.
	 */
	public final void setColumnVisibility(boolean isMMF) {
		try {
			if (isMMF) {
				yearToDate.setVisibility(View.GONE);
				sevenDayIncome.setVisibility(View.VISIBLE);
				lastWeek.setVisibility(View.GONE);
				lastMonth.setVisibility(View.GONE);
				lastQuarter.setVisibility(View.GONE);
				latestHalfYear.setVisibility(View.GONE);
				lastYear.setVisibility(View.VISIBLE);
				fromToNow.setVisibility(View.VISIBLE);
				tenThousandIncome.setVisibility(View.VISIBLE);
				newestValue.setVisibility(View.GONE);
				fundLevel.setVisibility(View.GONE);
			} else {
				yearToDate.setVisibility(View.VISIBLE);
				sevenDayIncome.setVisibility(View.GONE);
				lastWeek.setVisibility(View.VISIBLE);
				lastMonth.setVisibility(View.VISIBLE);
				lastQuarter.setVisibility(View.VISIBLE);
				latestHalfYear.setVisibility(View.VISIBLE);
				lastYear.setVisibility(View.VISIBLE);
				fromToNow.setVisibility(View.VISIBLE);
				tenThousandIncome.setVisibility(View.GONE);
				newestValue.setVisibility(View.VISIBLE);
				fundLevel.setVisibility(View.GONE);
			}

		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Opens the details page for the tapped fund from the plugin directory, passing its wind code
	 * as a query parameter; the position indexes funds directly.
	 */
	@Override
	public void onItemSelected(View view, int position) {
		try {
			ProductFund fund = funds.get(position);
			String url = "file://" + WfcSysUtil.getPluginDir() + "WFCMobile/fund_details/index.html?windcode=" + fund.windCode;
			Intent intent = new Intent(this, DetailActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Adds a fund to the user's product pool; skipped while the drawer is open or when the pool
	 * already holds the fund.
	 */
	@Override
	public void onFundSelected(int position, ProductFund fund) {
		try {
			if (drawer.isOpened()) {
				return;
			}
			// The timeout is armed before the membership check, so for a fund already in the pool
			// it still fires later and only hides the progress indicator.
			FinanceDataHolder.getInstance().cancelTimeout();
			FinanceDataHolder.getInstance().startTimeout(favoriteTimeoutCallback, "", 15000);
			// The add result comes back through onAddResult, and the favorite fetch through
			// onSuccess or onFailure with the row position.
			if (CPCManager.getInstance().containsWindCode(fund.windCode)) {
				ToastUtils2.show("已在产品池中", Toast.LENGTH_LONG);
				return;
			}
			showProgressMum(false);
			CPCManager.getInstance().addProduct(fund.windCode, this);
			EventTracker.track("922400070028");
			FavoriteObserver.getInstance().fetchFavoriteStatus(fund.windCode, position, this);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Acts only when the finger is lifted; an Integer tag of 100 goes back, string tags choose the
	 * filter or search screen, and views without a tag are ignored.
	 */
	@Override
	public void touchEvent(View view, MotionEvent event) {
		try {
			if (event.getAction() != MotionEvent.ACTION_UP) {
				return;
			}
			if (view.getTag() != null) {
				if (view.getTag() instanceof Integer) {
					if (((Integer) view.getTag()).intValue() == 100) {
						onBack();
					}
				} else {
					String tag = view.getTag().toString();
					// Stores "open_filter" as true while filterOpened is false, then opens the
					// filter screen, whose result onActivityResult handles under requestFilter.
					if ("FILTER".equals(tag)) {
						if (!filterOpened) {
							getSharedPreferences("ProductFilter", MODE_PRIVATE).edit().putBoolean("open_filter", true).commit();
						}
						startActivityForResult(new Intent(this, ProductFilterActivity.class), requestFilter);
						return;
					}
					// Search opens only when a search page URL is set; the CacheBuster suffix is
					// appended to it.
					if ("SEARCH".equals(tag)) {
						if (TextUtils.isEmpty(MainPageFragment.searchPageUrl)) {
							return;
						}
						Intent intent = new Intent(this, DetailActivity.class);
						intent.putExtra("url", MainPageFragment.searchPageUrl + CacheBuster.getInstance().getUrlSuffix());
						startActivity(intent);
					}
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	/**
	 * Page adapter for the tab strip: one tab per config, titled with its category name; it
	 * reports the activity's loading flag to the strip.
	 */
	public class ProductConfigure implements PagerSlidingTabStrip.PageAdapter {
		public List<FundTypeConfig> configs;

		public ProductConfigure(List<FundTypeConfig> configs) {
			this.configs = configs;
		}

		public void setConfigs(List<FundTypeConfig> configs) {
			try {
				this.configs = configs;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$ProductConfigure", e);
			}
		}

		@Override
		public String getPageTitle(int position) {
			try {
				return configs.get(position).fundCategoryName;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$ProductConfigure", e);
			}
			return null;
		}

		@Override
		public int getCount() {
			try {
				return configs != null ? configs.size() : 0;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$ProductConfigure", e);
			}
			return 0;
		}

		/**
		 * Reads the outer activity's loading flag, so the strip sees a list request in progress.
		 */
		@Override
		public boolean isLoading() {
			try {
				return loading;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity$ProductConfigure", e);
			}
			return false;
		}

	}

	/**
	 * Sets every config in the list to state 1; null or empty lists are skipped.
	 */
	public final void setConfigsState(List<FundTypeConfig> temp) {
		try {
			if (null != temp && temp.size() != 0) {
				for (FundTypeConfig config : temp) {
					config.setState(1);
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.Product4Activity", e);
		}
	}

	@Override
	public void onVisibleRangeChanged(int flag, int order) {

	}

}
