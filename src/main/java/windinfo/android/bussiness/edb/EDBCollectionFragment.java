/*
 * Shows the user's collected economic indicators in group tabs, fetches the latest value, date and
 * frequency for the rows on screen, and lets the user pin, delete, drag-reorder and create groups.
 * The presenter loads groups into the shared EDBPlateData store and calls showGroups, which posts
 * tab building and selection of group 0. selectGroup then posts applyGroupModel, which turns the
 * group's children into rows. Scroll events call onVisibleRowChanged, which queries the server
 * only for codes missing from the three caches. Presenter writes return a code that is kept in the
 * group-code fields so onSaveSuccess picks the matching toast.
 */
package windinfo.android.bussiness.edb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import app.edbdata.EdbDataTable;
import app.edbdata.EdbRequestParam;
import skydata.SkyResult;

import app.ids.DrawableRes2;
import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.StyleIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.NumberUtils2;
import app.config.ToastUtils2;

import app.event.EventNames;
import app.format.NumberFormatter;
import app.res.CommonStrings;
import app.router.PageRouter;

import com.selmetix.eagle.useraction.UserActionTracker;

import org.greenrobot.eventbus.ThreadMode;

import app.async.AsyncRunner;

import ui.dialog.CommentDialog;
import ui.dragsortlistview.DragSortController;
import ui.dragsortlistview.DragSortListView;
import ui.listener.TouchEventListener;
import ui.wui.dialog.DialogProvider;
import ui.wui.rainbow.RainbowHeaderView;
import ui.wui.weight.ScrollStockTabView;

import v7.ThemeUtils;

import wind.android.market.view.SortTextView;

import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.edb.domain.model.EDBGroupModel;
import windinfo.android.bussiness.edb.domain.model.EDBStarModel;
import windinfo.android.bussiness.edb.domain.model.EDBTreeItemEx;
import windinfo.android.bussiness.optional.view.OptionalPopupWindow;
import windinfo.android.bussiness.optional.view.PlatePopView;
import windinfo.android.common.BaseFragment4WinfInfo;
import windinfo.android.common.view.TopDeleteDialog;

/**
 * Collection fragment for edb.
 */
public class EDBCollectionFragment extends BaseFragment4WinfInfo implements EDBStarManager.StarDataListener,
							       AdapterView.OnItemClickListener, EDBStarManager.HistoryListener,
							       EDBPlatePresenter.GroupsView, TouchEventListener,
							       OptionalPopupWindow.OnPopupItemListener, PlatePopView.OnGroupNameListener,
							       EDBPlatePresenter.SaveCallback {

    /**
     * Orders rows by their current update date, which is parsed as yyyyMMdd. sortByUpdateDate
     * builds it with the date header's status, and status 0 never reaches it.
     */
    public static class SectorComparator implements Comparator {

	/**
	 * Only the value 1 changes the result: it negates the comparison. Any other value keeps the
	 * order that compareTime returns.
	 */
	public int order;


	/**
	 * Initialize a new Sector comparator
	 */
	public SectorComparator(int mode) {
	    order = mode;
	}


	/**
	 * Compares two models by their update date.
	 *
	 * @param o1
	 *            The first object.
	 * @param o2
	 *            The second object.
	 */
	public int compareModels(EDBCollectionModel o1, EDBCollectionModel o2) {
	    try {

		// A row with no code or no update date compares as 0 (equal) to any other row. So does a
		// comparison that throws, because the exception is caught and 0 is returned.
		if (o1 != null && o2 != null && !TextUtils.isEmpty(o1.Code) && !TextUtils.isEmpty(o2.Code)
		    && !TextUtils.isEmpty(o1.getCurrentUpdateDate()) && !TextUtils.isEmpty(o2.getCurrentUpdateDate())) {
		    int ret = NumberFormatter.compareTime(o1.getCurrentUpdateDate(), o2.getCurrentUpdateDate(), "yyyyMMdd");
		    // For example, if compareTime returns 1 for a pair, order 1 turns the result into -1
		    // and the two rows swap places in the sort.
		    if (order == 1) {
			ret = -ret;
		    }
		    return ret;
		}

	    } catch (Throwable e) {
		Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$SectorComparator",
						 e);
	    }
	    return 0;
	}


	@Override
	public int compare(Object o1, Object o2) {
	    try {
		// An argument that is not an EDBCollectionModel throws ClassCastException. The exception
		// is logged and the pair is treated as equal.
		return compareModels(((EDBCollectionModel) o1), (EDBCollectionModel) o2);
	    } catch (Throwable e) {
		Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$SectorComparator",
						 e);
	    }
	    return 0;
	}
    }


    /**
     * The host sets this through setAddListener. onAddTipClick calls it when the add tip of an
     * empty group is tapped.
     */
    public interface AddListener {
	void onAddClick();
    }


    public DragSortListView mListView;

    /**
     * Holds the rows of the current group. The adapter is built on this list, and applyGroupModel
     * and the change receiver replace it with a freshly built list.
     */
    public List<EDBCollectionModel> mChildModels = new ArrayList<>();

    public EDBCollectionAdapter mAdapter;

    public DragSortController mDragController;

    public PlatePopView mPlatePopView;

    public EDBPlatePresenter mPresenter;

    public ScrollStockTabView mTabView;

    /**
     * mSortMode and mDragMode are switched together in switchEditMode and read by
     * createDragController and setDragEnabled.
     */
    public boolean mSortMode = false;

    public boolean mDragMode = false;

    public int mDragInitMode = 0;

    public SortTextView mDateSortView;

    public LinearLayout mSearchLayout;

    public ConstraintLayout mMaskSortLayout;

    public ImageView mCreateGroupButton;

    public PopupWindow mFuncPopup;

    public View mMaskView;

    public LinearLayout mTipAddLayout;

    public ImageView mTipAddImage;

    public AddListener mListener;

    /**
     * Cache keyed by indicator code. The query callback in requestEdbData fills it with the last
     * value of each indicator, formatted to 2 decimals. A code that has both a price and a date
     * here is not queried again.
     */
    public final Map<String, String> mPrices = new HashMap<>();

    /**
     * Holds the date of the last row as the server returned it. onItemClick strips dashes from it
     * before parsing it as a number.
     */
    public final Map<String, String> mUpdateDates = new HashMap<>();

    /**
     * Holds the frequency text from header[0] of each result table. onItemClick turns it into an
     * int with parseFrequency.
     */
    public final Map<String, String> mFrequencies = new HashMap<>();

    /**
     * When true, the next onScroll requests data for every row, not only the visible ones. It is
     * set again whenever new rows are applied or a date sort runs.
     */
    public boolean mFirstIn = true;

    /**
     * These four fields hold codes returned by presenter writes, with -1 meaning none.
     * onSaveSuccess checks an incoming code against them in the order new, delete, top, sort.
     */
    public int mNewGroupCode = -1;

    public int mDeleteGroupCode = -1;

    public int mTopGroupCode = -1;

    public int mSortGroupCode = -1;

    // 自选股列表是否修改
    public boolean mOrderChanged = false;

    /**
     * Index of the group being shown. It is kept apart from the static
     * EDBPlatePresenter.currentGroupIndex, which selectGroup also updates, and the change receiver
     * reads this copy.
     */
    public int mCurrentGroupIndex = 0;

    /**
     * Set in onResume and checked in onDestroy before both receivers are unregistered.
     */
    public boolean mReceiversRegistered = false;


    public EDBCollectionFragment() {
    }


    public void setAddListener(AddListener listener) {
	try {
	    this.mListener = listener;
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * The static accessors below let DeleteListener reach the fragment's state. A null fragment
     * throws, the error is logged, and the method returns null here and 0 for the setters.
     */
    public static EDBPlatePresenter getPresenter(EDBCollectionFragment fragment) {
	try {
	    return fragment.mPresenter;
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
	return null;
    }


    public static int setTopGroupCode(EDBCollectionFragment fragment, int code) {
	try {
	    fragment.mTopGroupCode = code;
	    return code;
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
	return 0;
    }


    public static int setDeleteGroupCode(EDBCollectionFragment fragment, int code) {
	try {
	    fragment.mDeleteGroupCode = code;
	    return code;
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
	return 0;
    }


    public static void enterSortMode(EDBCollectionFragment fragment, boolean isEditMode) {
	try {
	    fragment.switchEditMode(isEditMode);
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * The event center registration made in onActivityCreated delivers this on the main thread.
     * The event's content is not read; the alert data is simply reloaded.
     */
    @eventbus.EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEdbAlertNotification(EventEdbAlert ea) {
	try {
	    onEdbAlertData();
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * Puts the manager's star list into the group at the presenter's current index, then shows
     * group 0 again through selectFirstGroup.
     */
    @Override
    public void onStarDataChanged() {
	try {
	    List<EDBStarModel> models = EDBStarManager.getInstance().getStarList();
	    // 获取当前分组
	    EDBGroupModel groupModel = EDBPlateData.getInstance().getGroup(EDBPlatePresenter.currentGroupIndex);
	    if (groupModel != null) {
		groupModel.childList = models;
		selectFirstGroup();
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    @Override
    public void onStarDataFailed() {
    }


    @Override
    public void onHistoryFailed() {
    }


    @Override
    public void onGroupNameCancel() {
    }


    @Override
    public void onHistoryCleared() {
	try {
	    // The toast and the clearing are posted through AsyncRunner with no delay, so they run in
	    // the runner's message callback rather than inside the history listener.
	    AsyncRunner.create(new AsyncRunner.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
		    try {
			ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_clear_history_success), Toast.LENGTH_SHORT);
			if (EDBCollectionFragment.this.mChildModels != null) {
			    EDBCollectionFragment.this.mChildModels.clear();
			}
			if (EDBCollectionFragment.this.mAdapter != null) {
			    EDBCollectionFragment.this.mAdapter.clearData();
			}
		    } catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$9", e);
		    }
		}

	    }).runDelayed(0);
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    @Override
    public void onHistoryItemDeleted() {
	try {
	    ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_clear_history_success), Toast.LENGTH_SHORT);
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * The code is checked in the order new, delete, top, sort. Only the first match runs, and a
     * code matching none of them does nothing. A new group sends the group broadcast so
     * mGroupReceiver reloads the groups. The other three cases select the current tab again, which
     * shows the changed list.
     */
    @Override
    public void onSaveSuccess(int groupCode) {
	try {
	    if (groupCode == mNewGroupCode) {
		ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_create_new_group_success), Toast.LENGTH_SHORT);
		getContext().sendBroadcast(new Intent("BROADCAST_ACTION_EDBGROUP"));
	    } else if (groupCode == mDeleteGroupCode) {
		ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_delete_group_success), Toast.LENGTH_SHORT);
		if (mTabView != null) {
		    selectGroup(mTabView.getSelectedIndex());
		}
	    } else if (groupCode == mTopGroupCode) {
		ToastUtils2.show("置顶成功", Toast.LENGTH_SHORT);
		if (mTabView != null) {
		    selectGroup(mTabView.getSelectedIndex());
		}
	    } else if (groupCode == mSortGroupCode) {
		ToastUtils2.show("排序成功", Toast.LENGTH_SHORT);
		if (mTabView != null) {
		    selectGroup(mTabView.getSelectedIndex());
		}
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    @Override
    public void onPopupItemClick(int position) {
    }


    @Override
    public void onGroupsError() {
    }


    @Override
    public void onSaveError(int groupCode) {
    }


    /**
     * The groups argument is not read. The method works on the shared EDBPlateData list instead:
     * it creates the list if it is null and adds one group with the default name if it is empty,
     * so there is always a group to show.
     */
    @Override
    public void showGroups(List<EDBGroupModel> groups) {
	try {
	    List<EDBGroupModel> list = EDBPlateData.getInstance().getGroups();
	    if (list == null) {
		list = new ArrayList<>();
		EDBPlateData.getInstance().setGroups(list);
	    }
	    // 没有分组时添加默认分组
	    if (ListUtils.isEmpty(list)) {
		EDBGroupModel defaultModel = new EDBGroupModel();
		defaultModel.Name = ResourceUtils2.getString(EDBPlateData.DEFAULT_GROUP);
		ListUtils.add(list, defaultModel);
	    }
	    // Building the tabs, selecting a group and loading alert data are posted, while the star
	    // request below runs straight away.
	    AsyncRunner.create(new AsyncRunner.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
		    onGroupsLoaded(msg);
		}
	    }).runDelayed(0);
	    EDBGroupModel groupModel = EDBPlateData.getInstance().getGroup(EDBPlatePresenter.currentGroupIndex);
	    // A star request is made only when the current group has the default name and has no
	    // children yet. The registered listener then fills that group through onStarDataChanged.
	    if (groupModel != null && ResourceUtils2.getString(EDBPlateData.DEFAULT_GROUP).equals(groupModel.Name)) {
		if (groupModel.childList == null || ListUtils.isEmpty(groupModel.childList)) {
		    EDBStarManager.getInstance().requestStars();
		    EDBStarManager.getInstance().registerListener(this);
		}
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	try {
	    super.onActivityCreated(savedInstanceState);

	    // The layout must be set and initView must run before the presenter exists, because group
	    // callbacks use the list, adapter and tab views that initView binds.
	    setContentView(LayoutRes2.fragment_edb_collect);

	    hideNavigationBar(true);

	    initView();

	    mPresenter = new EDBPlatePresenter();
	    mPresenter.loadGroups();
	    mPresenter.setView(this);
	    mPresenter.setCallback(this);

	    // Registered here and unregistered in onDestroyView.
	    eventbus.EventCenter.getDefault().register(this);

	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    @Override
    public void onBack() {
	try {
	    // A drag reorder that has not been saved yet is written to the presenter's current group
	    // before leaving, and the flag is cleared so it is not saved twice.
	    if (mOrderChanged) {
		if (this.mPresenter != null) {
		    this.mPresenter.replaceStars(mAdapter.getDataList(), EDBPlatePresenter.currentGroupIndex);
		}
		mOrderChanged = false;
	    }

	    if (getActivity() != null && !getActivity().isFinishing()) {
		// If the router does not handle back for this page, the activity is finished.
		if (!PageRouter.getInstance().handleBack(EventNames.findMyEdb, getActivity())) {
		    getActivity().finish();
		}
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    @Override
    public void onDestroy() {
	try {
	    super.onDestroy();

	    // Detaches this fragment from the presenter as both view and save callback.
	    if (null != mPresenter) {
		mPresenter.setView(null);
		mPresenter.setCallback(null);
	    }

	    // Both receivers are unregistered together, guarded by the flag set in onResume.
	    if (null != getActivity() && null != mEdbChangeReceiver && mReceiversRegistered) {
		getActivity().unregisterReceiver(mEdbChangeReceiver);
		getActivity().unregisterReceiver(mGroupReceiver);
		mReceiversRegistered = false;
	    }
	    mEdbChangeReceiver = null;
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    @Override
    public void onDestroyView() {
	try {
	    super.onDestroyView();

	    eventbus.EventCenter.getDefault().unregister(this);

	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * Builds an EDBTreeItemEx from the tapped row and the three caches, then opens
     * EdbDetailNewActivity with it. Taps on any list other than mListView, and positions outside
     * the data, are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	try {
	    if (parent == mListView) {
		if (mAdapter != null) {
		    List<EDBCollectionModel> list = mAdapter.getDataList();
		    if (position >= 0 && position < ListUtils.size(list)) {
			// Each element of the adapter's EDBCollectionModel list is assigned to an
			// EDBStarModel, so EDBCollectionModel must be a subtype of EDBStarModel.
			EDBStarModel model = ListUtils.get(list, position);
			if (model != null) {
			    EDBTreeItemEx item = new EDBTreeItemEx();
			    item.name = model.Name;
			    item.code = model.Code;
			    item.isStared = true;
			    item.timeFrequency = parseFrequency(mFrequencies.get(item.code));
			    String updateDate = mUpdateDates.get(item.code);
			    if (!TextUtils.isEmpty(updateDate)) {
				// A cached date written with dashes, such as the yyyy-MM-dd form, is reduced to
				// yyyyMMdd digits, which are then parsed as a number for upDate.
				if (updateDate.contains("-")) {
				    updateDate = updateDate.replaceAll("-", "");
				}
				item.upDate = NumberFormatter.parseDouble(updateDate);
			    }
			    item.unit = model.Unit;

			    Intent intent = new Intent(getContext(), EdbDetailNewActivity.class);
			    intent.putExtra("item", item);
			    getContext().startActivity(intent);
			}
		    }
		}
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * Reloads the groups from the presenter when the group broadcast arrives. onSaveSuccess sends
     * this broadcast after a new group is saved, and the reload ends up back in showGroups.
     */
    public BroadcastReceiver mGroupReceiver = new BroadcastReceiver() {

	@Override
	public void onReceive(Context context, Intent intent) {
	    try {
		if (intent != null) {
		    String action = intent.getAction();
		    if ("BROADCAST_ACTION_EDBGROUP".equals(action)) {
			if (EDBCollectionFragment.this.mPresenter != null) {
			    EDBCollectionFragment.this.mPresenter.loadGroups();
			}
		    }
		}
	    } catch (Throwable e) {
		Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$3", e);
	    }
	}
    };

    // 收藏的指标变化时刷新当前分组
    public BroadcastReceiver mEdbChangeReceiver = new BroadcastReceiver() {

	@Override
	public void onReceive(Context context, Intent intent) {
	    try {
		if (intent != null) {
		    String action = intent.getAction();
		    if ("INTENT_ACTION_EDBCHANGE".equals(action)) {
			// Reads the group at mCurrentGroupIndex. If that group has children it rebuilds the
			// rows from them and hides the add tip; if not, it clears the adapter and shows the
			// tip. Unlike applyGroupModel, it does not set mFirstIn.
			EDBGroupModel groupModel = EDBPlateData.getInstance()
							      .getGroup(EDBCollectionFragment.this.mCurrentGroupIndex);
			if (EDBCollectionFragment.this.mAdapter != null && groupModel != null
			    && groupModel.childList != null && !ListUtils.isEmpty(groupModel.childList)) {
			    if (EDBCollectionFragment.this.mTipAddLayout != null) {
				EDBCollectionFragment.this.mTipAddLayout.setVisibility(View.GONE);
			    }
			    EDBCollectionFragment.this.mChildModels = EDBCollectionFragment.this
				    .buildModelList(groupModel.childList);
			    EDBCollectionFragment.this.mAdapter.setData(EDBCollectionFragment.this.mChildModels);
			} else {
			    if (EDBCollectionFragment.this.mTipAddLayout != null) {
				EDBCollectionFragment.this.mTipAddLayout.setVisibility(View.VISIBLE);
			    }
			    EDBCollectionFragment.this.mAdapter.clearData();
			}
		    }
		}
	    } catch (Throwable e) {
		Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$2", e);
	    }
	}
    };


    @Override
    public void onResume() {
	try {
	    super.onResume();
	    // Both receivers are registered on every resume, and the flag is set before registering.
	    mReceiversRegistered = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            	//android 33 registerReceiver添加RECEIVER_NOT_EXPORTED
                getActivity().registerReceiver(mEdbChangeReceiver, new IntentFilter("INTENT_ACTION_EDBCHANGE"), 4);
                getActivity().registerReceiver(mGroupReceiver, new IntentFilter("BROADCAST_ACTION_EDBGROUP"), 4);
            } else {
                getActivity().registerReceiver(mEdbChangeReceiver, new IntentFilter("INTENT_ACTION_EDBCHANGE"));
                getActivity().registerReceiver(mGroupReceiver, new IntentFilter("BROADCAST_ACTION_EDBGROUP"));
            }
	    UserActionTracker.track(EventNames.findMyEdb);
	    // The refresh runs only after initView has bound the list.
	    if (mListView == null) {
		return;
	    }
	    refreshListData();
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    @Override
    public void onStop() {
	try {
	    super.onStop();
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * Requests data for the visible rows plus one row below them. It is skipped when the adapter
     * is empty or when either visible position lies at or beyond the end of the data.
     */
    private void refreshListData() {

	try {
	    try {
		Logger.getInstance().writeLog_new("edb", "edb", "refreshListData");
		if (mAdapter == null || mAdapter.getDataList() == null || (ListUtils.size(mAdapter.getDataList()) == 0)) {
		    return;
		}
		if (mListView.getFirstVisiblePosition() >= ListUtils.size(mAdapter.getDataList())
		    || mListView.getLastVisiblePosition() >= ListUtils.size(mAdapter.getDataList())) {
		    ;
		} else {
		    Logger.getInstance().writeLog_new("edb", "edb", "refreshListData------onVisibleRowChanged");

		    // Example: with 20 rows and rows 3 to 9 on screen, rows 3 to 10 are requested. With
		    // rows 5 to 18 on screen, lastPosition becomes 19, which is still inside the data.
		    int lastPosition = mListView.getLastVisiblePosition() + 1;
		    // 最后一个可见项的position已经是最后,没加1
		    if (lastPosition >= ListUtils.size(mAdapter.getDataList())) {
			lastPosition = ListUtils.size(mAdapter.getDataList()) - 1;
		    }
		    onVisibleRowChanged(mListView.getFirstVisiblePosition(), lastPosition);
		}
	    } catch (Exception e) {
		e.printStackTrace();
		Logger.getInstance().saveThrowableLog(getClass().getName(), e);
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * Status 0 shows the group's stored order again by selecting the group anew. Any other status
     * sorts a copy of the adapter rows, so the order saved in the group is not changed by a date
     * sort.
     */
    private void sortByUpdateDate(int status) {
	try {
	    if (status == 0) {
		selectGroup(mCurrentGroupIndex);
	    } else {
		// Setting mFirstIn makes the next scroll event request data for every row in the new
		// order.
		mFirstIn = true;
		List<EDBCollectionModel> list = new ArrayList<EDBCollectionModel>(mAdapter.getDataList());
		Collections.sort(list, new SectorComparator(status));
		mAdapter.setData(list);
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * Binds the views and listeners. The drag controller is built from the current mSortMode and
     * mDragInitMode, and dragging starts off because mDragMode is false.
     */
    private void initView() {

	try {
	    mCreateGroupButton = getView().findViewById(ViewIds.create_group);
	    mCreateGroupButton.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View view) {
		    onCreateGroupClick(view);
		}
	    });

	    if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
		mCreateGroupButton.setImageResource(DrawableRes2.f5_trade_addnormal);
	    } else {
		mCreateGroupButton.setImageResource(DrawableRes2.f5_img_add_stock_white);
	    }

	    getView().findViewById(ViewIds.sort_group).setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    onSortGroupClick(v);
		}
	    });

	    mListView = (DragSortListView) getView().findViewById(ViewIds.listview_edbcollect);

	    mDragController = createDragController();
	    mListView.setFloatViewManager(mDragController);
	    mListView.setOnTouchListener(mDragController);
	    mListView.setDragEnabled(mDragMode);

	    // The adapter starts on the same list object as mChildModels. Later updates go through
	    // setData or clearData.
	    mAdapter = new EDBCollectionAdapter(getActivity(), LayoutRes2.adapter_edb_collect, mChildModels);
	    mListView.setAdapter(mAdapter);
	    mListView.setOnItemClickListener(this);
	    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		    try {
			// Data is fetched only when scrolling comes to rest, not on every scroll step.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			    refreshListData();
			}
		    } catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$4", e);
		    }
		}


		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		    try {
			// The first scroll callback after rows are set fetches data for all rows at once.
			// mFirstIn stays true until the list has at least one row.
			if (mFirstIn) {
			    Logger.getInstance().writeLog_new("edb", "edb", "onScroll----mFirstIn");

			    List<EDBCollectionModel> list = mAdapter.getDataList();
			    if (list != null && !ListUtils.isEmpty(list)) {
				onVisibleRowChanged(0, ListUtils.size(list) - 1);
				mFirstIn = false;
			    }
			}
		    } catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$4", e);
		    }
		}
	    });

	    mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		    return EDBCollectionFragment.this.onItemLongClick(parent, view, position, id);
		}
	    });

	    mListView.setDropListener(new DragSortListView.DropListener() {

		@Override
		public void drop(int from, int to) {
		    // A drop only moves the row in the adapter and marks the order as changed. The new
		    // order is saved later.
		    onItemDropped(from, to);
		}
	    });

	    mDateSortView = (SortTextView) getView().findViewById(ViewIds.tv_title_date);
	    // Touches on the date header come back through touchEvent, which reads the header's status
	    // and sorts by it.
	    mDateSortView.setTouchEventListener(this);

	    mMaskView = getView().findViewById(ViewIds.mask_view);
	    // 排序弹窗
	    mMaskSortLayout = (ConstraintLayout) getView().findViewById(ViewIds.mask_view_sort);

	    mSearchLayout = (LinearLayout) getView().findViewById(ViewIds.layout_search);
	    mSearchLayout.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    onSearchClick(v);
		}
	    });

	    mTipAddLayout = (LinearLayout) getView().findViewById(ViewIds.layout_tip_add);
	    mTipAddImage = (ImageView) getView().findViewById(ViewIds.iv_tip_add);
	    mTipAddImage
	    .setBackground(ResourceUtils2.getThemeDrawable(DrawableRes2.selector_add_1optional_b, DrawableRes2.selector_add_1optional_w));
	    mTipAddImage.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    onAddTipClick(v);
		}
	    });
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    private void onCreateGroupClick(View v) {
	try {
	    showFuncPopup(getContext(), v);
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    private void onSortGroupClick(View v) {
	try {
	    // switchEditMode makes the sort mask visible, so the mask must be hidden after that call.
	    // The save below still runs if switchEditMode returned early because there were fewer than
	    // 2 rows.
	    switchEditMode(false);
	    mMaskSortLayout.setVisibility(View.GONE);

	    // 保存排序
	    if (mPresenter != null) {
		// The returned code is kept so onSaveSuccess shows the sort-success toast.
		mSortGroupCode = mPresenter.replaceStars(mAdapter.getDataList(), EDBPlatePresenter.currentGroupIndex);
	    }
	    // 恢复
	    mOrderChanged = false;

	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    private void onSearchClick(View v) {
	try {
	    // Only takes effect when the host activity is MyEDBActivity.
	    if (null != getActivity() && getActivity() instanceof MyEDBActivity) {
		((MyEDBActivity) getActivity()).showHistoryFragment();
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    public final RainbowHeaderView.OnItemSelectListener mTabSelectListener = new RainbowHeaderView.OnItemSelectListener() {

	@Override
	public void onItemSelected(String title, int index) {
	    try {

		// Moves the tab indicator and then shows the chosen group.
		mTabView.setIndex(index, false);
		selectGroup(index);

	    } catch (Throwable e) {
		Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$1", e);
	    }
	}
    };


    /**
     * Adds the group names to the tab view in the layout. loadGroupNames calls it each time the
     * groups load.
     */
    public final void setupTabs(Vector<String> list) {
	try {
	    mTabView = (ScrollStockTabView) getView().findViewById(ViewIds.scrollTabView);
	    mTabView.addItem(list);
	    mTabView.setItemSelectListener(mTabSelectListener);
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    public final void selectGroup(int groupIndex) {
	try {

	    // An unsaved reorder is written to the old group before mCurrentGroupIndex changes.
	    // Otherwise the dragged order would be saved against the new group or lost.
	    if (mCurrentGroupIndex != groupIndex) {
		// 保存排序后的自选股列表
		if (mOrderChanged) {
		    if (mPresenter != null) {
			mPresenter.replaceStars(mAdapter.getDataList(), mCurrentGroupIndex);
		    }
		    mOrderChanged = false;
		}
		mCurrentGroupIndex = groupIndex;
	    }
	    // The static presenter index is updated even when the group has not changed, so presenter
	    // writes target the group now shown.
	    EDBPlatePresenter.currentGroupIndex = groupIndex;

	    if (null != mDateSortView) {
		// Resets the date header, so a date sort does not carry over to the newly shown group.
		mDateSortView.reset();
	    }
	    List<EDBGroupModel> list = EDBPlateData.getInstance().getGroups();
	    // An index outside the group list still updates both indexes but posts nothing, and the
	    // old rows stay on screen.
	    if (list != null && groupIndex >= 0 && groupIndex < ListUtils.size(list)) {
		EDBGroupModel model = ListUtils.get(list, groupIndex);
		// The group is captured now, so the callback posted with runDelayed(100) shows this group
		// even if the selection changes before it runs.
		final EDBGroupModel mTmpGroupModel = model;
		AsyncRunner.create(new AsyncRunner.MessageCallback() {

		    @Override
		    public void handleMessage(Message msg) {
			applyGroupModel(mTmpGroupModel, msg);
		    }
		}).runDelayed(100);
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * Rebuilds the rows from the group's children, merging in any cached values, and toggles the
     * add tip. The msg argument is not read.
     */
    public final void applyGroupModel(EDBGroupModel groupModel, Message msg) {
	try {
	    if (mAdapter != null && groupModel != null) {
		if (groupModel.childList != null && !ListUtils.isEmpty(groupModel.childList)) {
		    if (mTipAddLayout != null) {
			mTipAddLayout.setVisibility(View.GONE);
		    }
		    // Setting mFirstIn makes the next scroll event fetch data for every new row.
		    mFirstIn = true;
		    mChildModels = buildModelList(groupModel.childList);
		    mAdapter.setData(mChildModels);
		} else {
		    if (mTipAddLayout != null) {
			mTipAddLayout.setVisibility(View.VISIBLE);
		    }
		    mAdapter.clearData();
		}
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    public final void onGroupsLoaded(Message msg) {
	try {
	    // The tabs must exist before group 0 is selected. The alert data is refreshed last so the
	    // adapter redraws with it.
	    loadGroupNames();
	    selectFirstGroup();
	    onEdbAlertData();
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    public final void showCreateGroupView() {
	try {
	    // The popup is created once and reused. Its confirm and cancel come back through
	    // onGroupNameConfirm and onGroupNameCancel.
	    if (mPlatePopView == null) {
		mPlatePopView = new PlatePopView(getContext());
		mPlatePopView.setOnGroupNameListener(this);
	    }
	    mPlatePopView.setTitleText(ResourceUtils2.getString(StringRes2.new_group));
	    mPlatePopView.showPopup();
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * Returns true when the name is accepted, and also when the 100-group limit is reached. It
     * returns false for a blank, duplicate, illegal, too-long or reserved name, and when an error
     * occurs.
     */
    @Override
    public boolean onGroupNameConfirm(String newName) {
	try {
	    if (!TextUtils.isEmpty(newName) && !TextUtils.isEmpty(newName.trim())) {
		List<EDBGroupModel> list = EDBPlateData.getInstance().getGroups();
		// The limit is 100 groups. Unlike the checks that follow, this case returns true.
		if (ListUtils.size(list) >= 100) {

		    DialogProvider.showAlertView(getActivity(), ResourceUtils2.getString(StringRes2.edb_groups_100));

		    return true;
		}

		// 不允许重复分组名称，请重新输入
		String name = newName.toUpperCase();
		if (EDBPlateData.getInstance().containsGroup(name)) {
		    DialogProvider.showAlertView(getActivity(), ResourceUtils2.getString(CommonStrings.group_name_exists));
		    return false;
		}

		// 是否含有特殊字符
		String regEx = "[~!@#$%^&*()\\+=<>?:\"{}|,.\\/;'\\[\\]·！@#￥%……&*（）\\+={}|《》？：“”【】、；‘’，。、]+";
		boolean isAlphaAndNum = NumberFormatter.matches(name, regEx);
		if (isAlphaAndNum) {
		    ToastUtils2.show(ResourceUtils2.getString(CommonStrings.group_name_illegal), Toast.LENGTH_SHORT);
		    return false;
		}
		// Length is measured with NumberFormatter.textLength rather than String.length. The limit
		// is 36.
		if (NumberFormatter.textLength(name) > 36) {
		    ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_characters_36), Toast.LENGTH_SHORT);
		    return false;
		}

		// The reserved name is compared ignoring case.
		if (name.equalsIgnoreCase(ResourceUtils2.getString(CommonStrings.group_name_reserved))) {
		    DialogProvider.showAlertView(getActivity(),
						 "分组名称不能为" + ResourceUtils2.getString(CommonStrings.group_name_reserved) + ",请重新输入");
		    return false;
		}

		// 关闭对话框
		if (mPlatePopView != null) {
		    mPlatePopView.dismiss();
		}
		if (mPresenter != null) {
		    // The new group's code is kept so onSaveSuccess can recognise it, send the group
		    // broadcast and show the creation toast.
		    mNewGroupCode = mPresenter.addGroup(name);
		    mPresenter.setView(this);
		}
		return true;
	    }
	    ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_group_name_cannot_be_empty), Toast.LENGTH_SHORT);
	    return false;
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
	return false;
    }


    public final void openPlateActivity() {
	try {
	    startActivity(new Intent(getContext(), EDBPlateActivity.class));
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    public final void loadGroupNames() {
	try {
	    List<EDBGroupModel> list = EDBPlateData.getInstance().getGroups();
	    if (list != null && !ListUtils.isEmpty(list)) {

		Vector<String> vector = new Vector<String>();
		for (int i = 0; i < ListUtils.size(list); i++) {
		    EDBGroupModel model = ListUtils.get(list, i);
		    if (model != null && !TextUtils.isEmpty(model.Name)) {
			// The default group's name is switched between the Chinese and English forms to match
			// the app language. The new name is written back into the shared group model, not just
			// into the tab title.
			if ("默认分组".equals(model.Name) && AppLanguageUtils.isEnglish()) {
			    model.Name = "Default";
			} else if ("Default".equals(model.Name) && AppLanguageUtils.isChinese()) {
			    model.Name = "默认分组";
			}
			// Groups that are null or have an empty name get no tab.
			ListUtils.add(vector, model.Name);
		    }
		}

		setupTabs(vector);
	    }

	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    public final void selectFirstGroup() {
	try {
	    // Shows index 0 without calling setIndex on the tab view.
	    selectGroup(0);
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * Copies each star model that has a code into a row, filling in the cached value, date and
     * frequency so rows fetched earlier show at once. Null input gives an empty list; an exception
     * gives null.
     */
    public final List<EDBCollectionModel> buildModelList(List<EDBStarModel> models) {
	try {
	    if (models == null) {
		return new ArrayList<EDBCollectionModel>();
	    }

	    List<EDBCollectionModel> list = new ArrayList<EDBCollectionModel>();
	    for (int i = 0; i < ListUtils.size(models); i++) {
		EDBStarModel model = ListUtils.get(models, i);
		if (model != null && !TextUtils.isEmpty(model.Code)) {
		    EDBCollectionModel item = new EDBCollectionModel();
		    item.Code = model.Code;
		    item.Name = model.Name;
		    item.enName = model.enName;
		    item.Unit = model.Unit;
		    item.enUnit = model.enUnit;
		    item.setCurrentValue(mPrices.get(item.Code));
		    item.setCurrentUpdateDate(mUpdateDates.get(item.Code));
		    item.setCurrentFreq(mFrequencies.get(item.Code));
		    ListUtils.add(list, item);
		}
	    }
	    return list;
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
	return null;
    }


    /**
     * 滚动结束后获取数据
     *
     * @param firstVisiblePosition
     * @param lastVisiblePosition
     */
    public final void onVisibleRowChanged(int firstVisiblePosition, int lastVisiblePosition) {
	// Both bounds must lie inside the data, and the range is inclusive. A code with both a cached
	// price and a cached date only needs loadPrices; any other code goes to requestEdbData.
	// Example: for visible rows A, B and C where only B is cached, A and C are requested and B is
	// loaded from the cache.
	try {
	    List<EDBCollectionModel> list = mAdapter.getDataList();
	    if ((firstVisiblePosition >= 0) && (lastVisiblePosition >= 0) && firstVisiblePosition < ListUtils.size(list)
		&& lastVisiblePosition < ListUtils.size(list)) {

		Logger.getInstance().writeLog_new("edb", "edb", "onVisibleRowChanged-----firstItem="
						  + firstVisiblePosition + "----------lastItem=" + lastVisiblePosition);

		List<String> newCodeList = new ArrayList<String>();
		List<String> existCodeList = new ArrayList<String>();
		for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
		    String code = ListUtils.get(list, i).Code;
		    if (!TextUtils.isEmpty(code) && (!TextUtils.isEmpty(mPrices.get(code)))
			&& (!TextUtils.isEmpty(mUpdateDates.get(code)))) {
			ListUtils.add(existCodeList, code);
		    } else if (!TextUtils.isEmpty(code)) {
			ListUtils.add(newCodeList, code);
		    }
		}
		requestEdbData(newCodeList);
		loadPrices(existCodeList);
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * 刷新价格
     *
     * @param codeList
     */
    public final void loadPrices(final List<String> codeList) {
	// Posts an adapter update for the given codes. Meanwhile the loop below writes the cached
	// values into every row model right away, not only the rows for these codes.
	try {
	    if (codeList == null || ListUtils.size(codeList) == 0) {
		return;
	    }

	    AsyncRunner.create(new AsyncRunner.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
		    try {
			if (mAdapter != null) {
			    for (int i = 0; i < ListUtils.size(codeList); i++) {
				String code = ListUtils.get(codeList, i);
				if (!TextUtils.isEmpty(code)) {
				    // updateItem receives whatever the caches hold, which may be null for a code
				    // that has not been fetched yet.
				    mAdapter.updateItem(code, mPrices.get(code), mUpdateDates.get(code),
					       mFrequencies.get(code));
				}
			    }
			}
		    } catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$8", e);
		    }
		}

	    }).runDelayed(2);

	    List<EDBCollectionModel> list = mAdapter.getDataList();
	    for (int i = 0; i < ListUtils.size(list); i++) {
		EDBCollectionModel model = ListUtils.get(list, i);
		if (model != null && !TextUtils.isEmpty(model.Code)) {
		    model.setCurrentValue(mPrices.get(model.Code));
		    model.setCurrentUpdateDate(mUpdateDates.get(model.Code));
		    model.setCurrentFreq(mFrequencies.get(model.Code));
		}
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * 根据codeList获取最近15天的EDB数据
     *
     * @param codeList
     */
    public final void requestEdbData(final List<String> codeList) {
	try {

	    if (codeList == null || ListUtils.size(codeList) == 0) {
		return;
	    }

	    // Builds one request per code, all with type 0, an empty extra and the same date window.
	    EdbRequestParam astr4edb[] = new EdbRequestParam[ListUtils.size(codeList)];
	    String endDate = NumberFormatter.currentDate("yyyyMMdd");
	    // The window runs from 15 days before today to today, both dates in yyyyMMdd.
	    String startDate = NumberFormatter.addDays(-15, endDate, "yyyyMMdd");

	    for (int i = 0; i < ListUtils.size(codeList); i++) {
		EdbRequestParam tmp = new EdbRequestParam();
		tmp.code = ListUtils.get(codeList, i);
		tmp.extra = "";
		tmp.type = 0;
		tmp.startDate = startDate;
		tmp.endDate = endDate;
		astr4edb[i] = tmp;
	    }
	    SkyLogInfo skylog = new SkyLogInfo();
	    skylog.description = "根据权限获取EDB数据";
	    SkyFund.query(SkyProcessor.getInstance().getUserId(), SkyProcessor.getInstance().getSessionId(), "WFT.EDB", true, skylog,
		      new ISkyDataListenerEx() {

		@Override
		public void OnSkyCallback(SkyResult result) {
		    try {
			// Tables are read from index 1 onward and index 0 is skipped, so a result with fewer
			// than two entries holds no data.
			if (result == null || result.dataList == null || ListUtils.size(result.dataList) < 2) {
			    return;
			}
			for (int i = 1; i < ListUtils.size(result.dataList); i++) {
			    EdbDataTable data = (EdbDataTable) ListUtils.get(result.dataList, i);
			    List<String> dateList = new ArrayList<String>();
			    List<Double> priceList = new ArrayList<Double>();
			    // Column 0 of each row is the date and column 1 the value. A value that does not
			    // parse becomes NaN, which keeps the date and value lists the same length.
			    for (int j = 0; j < data.rows.length; j++) {
				ListUtils.add(dateList, data.rows[j][0]);
				try {
				    ListUtils.add(priceList, Double.parseDouble(data.rows[j][1]));
				} catch (Exception e) {
				    ListUtils.add(priceList, Double.NaN);
				    e.printStackTrace();
				}
			    }
			    // Only the last row is cached: its value formatted to 2 decimals, its date, and
			    // header[0] as the frequency, all keyed by header[1].
			    int lastPosition = ListUtils.size(priceList) - 1;
			    Double price = ListUtils.get(priceList, lastPosition);

			    mPrices.put(data.header[1], NumberFormatter.formatDecimal(price, 2));
			    mUpdateDates.put(data.header[1], ListUtils.get(dateList, lastPosition));
			    mFrequencies.put(data.header[1], data.header[0]);
			}
			// The fetched codes are now in the caches, so loadPrices pushes them into the adapter.
			EDBCollectionFragment.this.loadPrices(codeList);
		    } catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$7", e);
		    }
		}


		@Override
		public void OnSkyError(int skyReqId, int errCode) {
		}
	    }, astr4edb);
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * 长按进入删除Dialog
     */
    public final boolean onItemLongClick(final AdapterView parent, final View view, final int position, long id) {
	// Opens the pin/delete dialog above the pressed row. It returns true to consume the long
	// press, and false for an invalid position or a row without a code.
	try {
	    final TopDeleteDialog deleteDialog = new TopDeleteDialog(getContext(), StyleIds.MyDialogStyle);
	    List<EDBCollectionModel> list = mAdapter.getDataList();
	    if (position < 0 || position >= ListUtils.size(list) || list.get(position) == null
		|| TextUtils.isEmpty(list.get(position).Code)) {
		return false;
	    }

	    String code = ListUtils.get(list, position).Code;
	    deleteDialog.setItemKey(code);
	    int[] location = new int[2];
	    // Tints the pressed row with a theme-dependent colour. The view is also handed to
	    // PlateDismissListener below.
	    view.setBackgroundColor(ThemeUtils.getThemeColor(-14078926, -592138));

	    view.getLocationOnScreen(location);
	    // 获取窗体的布局属性
	    android.view.WindowManager.LayoutParams params = deleteDialog.getWindow().getAttributes();
	    // 设置窗口在屏幕中的显示位置
	    deleteDialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	    // With TOP gravity, y is an offset from the top of the screen. Taking 40 dp off the row's
	    // screen top places the dialog just above the row.
	    params.y = location[1] - NumberUtils2.dp2px(40.0F);

	    deleteDialog.getWindow().setAttributes(params);
	    deleteDialog.setCanceledOnTouchOutside(true);
	    // DeleteListener sends the dialog's pin, delete and sort actions back to this fragment.
	    deleteDialog.setListener(new DeleteListener(EDBCollectionFragment.this));
	    deleteDialog.setOnDismissListener(new PlateDismissListener(EDBCollectionFragment.this, view));
	    deleteDialog.show();
	    return true;
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
	return false;
    }


    @Override
    public void touchEvent(View eventView, MotionEvent event) {
	try {
	    // A touch on the date header applies the header's current status: 0 restores the stored
	    // order, and any other status sorts by date.
	    if (eventView == mDateSortView) {
		int status = mDateSortView.getStatus();
		sortByUpdateDate(status);
	    } else if (eventView.getTag() != null && eventView.getTag() instanceof Integer
		       && ((Integer) eventView.getTag()).intValue() == 300) {
		Activity activity = getActivity();
		if (activity != null && !activity.isFinishing() && activity instanceof MyEDBActivity) {
		    ((MyEDBActivity) activity).showHistoryTab();
		}
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    public final void onAddTipClick(View v) {
	try {
	    if (mListener != null) {
		mListener.onAddClick();
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    public static void onShadeClick(View v) {

    }


    public final void onItemDropped(int from, int to) {
	// Example: drop(4, 1) removes the row at position 4 and inserts it at position 1. A drop onto
	// the same position changes nothing and does not mark the order as changed.
	if (from != to) {
	    try {
		mOrderChanged = true;
		EDBCollectionModel item = mAdapter.getItem(from);
		mAdapter.remove(item);
		mAdapter.insert(item, to);
	    } catch (Throwable e) {
		Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	    }
	}
    }


    /**
     * 创建拖动实例
     *
     * @return
     */
    public final DragSortController createDragController() {
	try {
	    // The controller reads mSortMode and mDragInitMode when it is built, so it has to be
	    // rebuilt after they change, as switchEditMode does. Drags start only from drag_handle
	    // views, and removal is off.
	    DragSortController controller = new DragSortController(mListView);
	    controller.setDragHandleId(ViewIds.drag_handle);
	    controller.setRemoveEnabled(false);
	    controller.setSortEnabled(mSortMode);
	    controller.setDragInitMode(mDragInitMode);
	    return controller;
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
	return null;
    }


    /**
     * 进入|退出 编辑模式
     */
    public final void switchEditMode(boolean isEditMode) {
	try {
	    // Both entering and leaving edit mode need at least 2 rows. With fewer, a dialog explains
	    // this and nothing else changes.
	    if (ListUtils.size(mAdapter.getDataList()) < 2) {
		// 请去添加经济指标，至少需要添加2个指标才能操作
		CommentDialog commentDialog = new CommentDialog(getContext());
		commentDialog.setContent("请去添加经济指标，至少需要添加2个指标才能操作");
		commentDialog.show();
		return;
	    }
	    // The mask is shown in both directions. onSortGroupClick hides it again after leaving edit
	    // mode.
	    mMaskSortLayout.setVisibility(View.VISIBLE);
	    // The shade's handler does nothing, but because a click listener is set, the shade still
	    // takes clicks instead of passing them to the views under it.
	    mMaskSortLayout.findViewById(ViewIds.shade).setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    EDBCollectionFragment.onShadeClick(v);
		}
	    });

	    mSortMode = isEditMode;
	    mDragMode = isEditMode;
	    // The controller is rebuilt and attached again so the new sort and drag flags take effect.
	    mDragController = createDragController();
	    mListView.setFloatViewManager(mDragController);
	    mListView.setOnTouchListener(mDragController);
	    mListView.setDragEnabled(mDragMode);
	    // Edit mode swaps the create-group button for the sort-confirm button and hides the date
	    // header. Leaving edit mode swaps them back.
	    getView().findViewById(ViewIds.create_group).setVisibility(isEditMode ? View.GONE : View.VISIBLE);
	    getView().findViewById(ViewIds.sort_group).setVisibility(isEditMode ? View.VISIBLE : View.GONE);
	    mDateSortView.setVisibility(isEditMode ? View.INVISIBLE : View.VISIBLE);
	    mAdapter.setEditMode(isEditMode);
	    mAdapter.notifyDataSetChanged();
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * 显示功能菜单 popupWindow
     */
    public final void showFuncPopup(Context context, View parent) {
	try {
	    // The popup is built once and reused. Later calls only show the mask and the popup again.
	    if (mFuncPopup == null) {

		View view = LayoutInflater.from(context).inflate(LayoutRes2.pop_view_edb_func, null);
		mFuncPopup = new PopupWindow();
		mFuncPopup.setContentView(view);
		mFuncPopup.setBackgroundDrawable(ResourceUtils2.getThemeDrawable(DrawableRes2.bg_pop_black, DrawableRes2.bg_pop_white));
		mFuncPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mFuncPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mFuncPopup.setOutsideTouchable(true);
		// Any dismissal, including a touch outside the popup, hides the mask shown below.
		mFuncPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

		    @Override
		    public void onDismiss() {
			EDBCollectionFragment.this.hideMask();
		    }
		});

		ListView listview = (ListView) view.findViewById(ViewIds.list_view);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			EDBCollectionFragment.this.onFuncItemClick(parent, view, position, id);
		    }
		});
	    }
	    if (null != mMaskView) {
		mMaskView.setVisibility(View.VISIBLE);
	    }
	    mFuncPopup.showAsDropDown(parent);
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    public final void hideMask() {
	try {
	    if (mMaskView != null) {
		mMaskView.setVisibility(View.GONE);
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    public final void onFuncItemClick(AdapterView parent, View view, int position, long id) {
	try {
	    switch (position) {
		// 新建分组
	    case 0:
		showCreateGroupView();
		mFuncPopup.dismiss();
		break;
	    case 1:
		// Position 1 opens EDBPlateActivity. Positions other than 0, 1 and 2 are ignored.
		openPlateActivity();
		mFuncPopup.dismiss();
		break;
		// 整理排序
	    case 2:
		switchEditMode(true);
		mFuncPopup.dismiss();
		break;
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }


    /**
     * Maps the Chinese frequency text from the server to a number: day 1, week 2, month 3, quarter
     * 4, half-year 5, year 6. Empty or unknown text gives 0; for example, 季 gives 4.
     */
    public final int parseFrequency(String frequency) {
	try {

	    if (TextUtils.isEmpty(frequency)) {
		return 0;
	    } else if ("日".equals(frequency)) {
		return 1;
	    } else if ("周".equals(frequency)) {
		return 2;
	    } else if ("月".equals(frequency)) {
		return 3;
	    } else if ("季".equals(frequency)) {
		return 4;
	    } else if ("半年".equals(frequency)) {
		return 5;
	    } else if ("年".equals(frequency)) {
		return 6;
	    }

	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
	return 0;
    }


    public final void onEdbAlertData() {
	try {
	    // Initialises the alert manager. On success it posts a full adapter redraw with
	    // runDelayed(10); a failure does nothing.
	    AlertDataManager.getInstance().init(new AlertDataManager.AlertDataCallback() {

		@Override
		public void onDataInitedSuccess(Object result) {
		    try {
			AsyncRunner.create(new AsyncRunner.MessageCallback() {

			    @Override
			    public void handleMessage(Message message) {
				try {
				    if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				    }
				} catch (Throwable e) {
				    Logger.getInstance().tryCatchLog(
								     "windinfo.android.bussiness.edb.EDBCollectionFragment$10$1", e);
				}
			    }
			}).runDelayed(10);
		    } catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$10", e);
		    }
		}


		@Override
		public void onDataInitedFailed() {
		}
	    });
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment", e);
	}
    }

}
