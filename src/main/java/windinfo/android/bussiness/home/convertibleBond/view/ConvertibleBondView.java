/*
 * A home-screen card that shows the user's convertible bonds in a grid and opens a detail screen
 * when one is tapped. Loading runs as a chain of callbacks: observeSelfGroups gets the watch-list
 * groups, applyGroupData picks a current and a default group, observeSectorChildren loads each
 * group's children, and setCurrentChildren hands both child sets to selfGroupHelper. Results come
 * back through onGetData, which fills the adapter and the windCodes array that item clicks pass
 * on. The fields sectorChild, selfChild, windCodes and lastUpdateTime carry state between these
 * callbacks, and the resume, pause and refresh hooks start and stop the helper's subscription.
 */
package windinfo.android.bussiness.home.convertibleBond.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.selmetix.base.cache.F5Session;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;
import com.selmetix.selfstockapi.liveData.StateData;
import com.selmetix.selfstockapi.liveData.StateLiveData;
import com.selmetix.selfstockapi.model.SelfChild;
import com.selmetix.selfstockapi.model.SelfGroup;

import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import ph0.ConvertibleBondManager;

import handler.AsyncRunner;

import wind.android.market.view.FixGridView;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.cba.CBASpeedActivity;
import windinfo.android.bussiness.home.convertibleBond.model.BondListModel;
import windinfo.android.bussiness.home.convertibleBond.model.CbModel;
import windinfo.android.bussiness.home.convertibleBond.model.CbModelRefresh;

public class ConvertibleBondView extends HomeComponentView implements AdapterView.OnItemClickListener {
    public FixGridView gridView;
    public CbAdapter cbAdapter;
    public ConvertibleBondManager selfGroupHelper = new ConvertibleBondManager();
    public LifecycleOwner lifecycleOwner;

    public StateLiveData<ArrayList<SelfGroup>> groupLiveData;
    public SelfChild sectorChild;
    public SelfChild selfChild;
    /**
     * Timestamp of the last refresh state that triggered a reload; 0 until the first one arrives,
     * so any real timestamp counts as new.
     */
    public Long lastUpdateTime = 0L;
    /**
     * A single observer instance is kept so every observeSelfGroups call registers the same object
     * rather than a new lambda.
     */
    private final Observer<StateData> groupObserver = this::onGroupDataChanged;

    public ConvertibleBondView(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
        initView();
    }

    public ConvertibleBondView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Views built from XML have no owner passed in, so one is looked up from the context; it
        // may be null, in which case observeSummaryData registers nothing.
        this.lifecycleOwner = findLifecycleOwner(context);
        initView();
    }

    public ConvertibleBondView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lifecycleOwner = findLifecycleOwner(context);
        initView();
    }

    private static LifecycleOwner findLifecycleOwner(Context context) {
        // Unwraps nested ContextWrappers, such as a theme wrapper around an Activity, until a
        // LifecycleOwner is found; a base context that is not a wrapper ends the loop and yields
        // null.
        while (!(context instanceof LifecycleOwner) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
    }

    // Recomputes the column count shortly after layout.
    private void updateGridColumns() {
        // The column count is applied from a delayed message rather than at once, so it runs after
        // the current layout pass.
        AsyncRunner.create(new AsyncRunner.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                if (gridView != null) {
                    gridView.setNumColumns(getNumColumns());
                }
            }
        }).sendDelayed(0, 1000L);
    }

    // Scales with the screen, never fewer than three columns.
    private int getNumColumns() {
        // The int cast truncates. A ratio of 1.0 gives 3.6, which becomes 3; a ratio of 1.5 gives
        // 5.4, which becomes 5; a ratio of 0.5 gives 1.8, which becomes 1 and is raised to 3.
        int numColumns = (int) (UIScreen.getScreenRatio(getContext()) * 3.6);
        if (numColumns < 3) numColumns = 3;
        return numColumns;
    }


    public void initView() {

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Inflating into this view must come before findViewById, or the grid lookup finds
        // nothing.
        View.inflate(getContext(), LayoutRes2.hot_stock_layout, this);
        setTitle(ResourceUtils2.getString(StringRes2.my_convertible_bond));

        gridView = (FixGridView) findViewById(ViewIds.my_hotstock_gridview);
        updateGridColumns();

        // The adapter is attached before requestData so that onGetData has somewhere to put
        // results.
        cbAdapter = new CbAdapter(getContext());
        gridView.setAdapter(cbAdapter);
        gridView.setOnItemClickListener(this);

        requestData();
        observeSummaryData();

    }

    // Loads the card's bonds: the watch-list groups, then the current group's children, which
    // selfGroupHelper turns into the BondListModel that onGetData receives.
    private void requestData() {
        observeSelfGroups();
    }

    public final void onGroupDataChanged(StateData data) {
        applyGroupData(data);
    }

    public final void onTimestampChanged(StateData stateData) {
        // Reloads only for a timestamp not seen before and a status other than LOADING. For
        // example, if lastUpdateTime is 0 and a non-loading state with timestamp 5000 arrives,
        // 5000 is stored and the groups are reloaded; a second emission at 5000 is ignored.
        if (stateData != null && lastUpdateTime.longValue() != stateData.getTimestamp() && stateData.getStatus() != StateData.DataStatus.LOADING) {
            lastUpdateTime = stateData.getTimestamp();
            observeSelfGroups();
        }
    }

    public final void onSelfGroupChanged(StateData stateData) {
        // The passed state is ignored; the current group list is read again and applied.
        groupLiveData = ViewModelHolder.getSelfGroups();
        applyGroupData(groupLiveData.getValue());
    }

    /**
     * The third argument selects the step in the load chain. When it is a group with a sector id,
     * the loaded data is stored as selfChild without loading, and that group's sector is then
     * observed with null, so its callback takes a loading branch. When the sector name equals the
     * literal, the new data goes first and the earlier selfChild second.
     */
    public final void onChildDataLoaded(String sectorName, String sectorId, SelfGroup currentSelfGroup, StateData stateData) {
        if (stateData != null) {
            if (TextUtils.equals(sectorName, "\u6211\u7684\u81ea\u9009\u503a")) { //如果是我的自选债
                setCurrentChildren((SelfChild) stateData.getData(), selfChild, sectorId, sectorName, true);
            } else {
                // 当前选中的板块没有选中
                if (currentSelfGroup == null || TextUtils.isEmpty(currentSelfGroup.sectorId)) {
                    setCurrentChildren(sectorChild, (SelfChild) stateData.getData(), sectorId, sectorName, true);
                } else {
                    setCurrentChildren(sectorChild, (SelfChild) stateData.getData(), sectorId, sectorName, false);
                    observeSectorChildren(currentSelfGroup.sectorId, currentSelfGroup.sectorName, null);
                }
            }
        }
    }

    public final void observeSelfGroups() {

        try {
            groupLiveData = ViewModelHolder.getSelfGroups();
            StateData<ArrayList<SelfGroup>> stateData = groupLiveData.getValue();
            // The cached value is used only if it holds at least one group and is not stale;
            // otherwise the observer waits for fresh data.
            if (stateData != null && !ListUtils.isEmpty(stateData.getData()) && !stateData.isStale()) {
                applyGroupData(stateData);
            } else {
                groupLiveData.observe(lifecycleOwner, groupObserver);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed so the card stays on screen.
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    public final void observeSummaryData() {
        if (lifecycleOwner == null) {
            return;
        }
        // Called only from initView, so these two observers are registered once per view.
        ViewModelHolder.getRefreshState().observe(lifecycleOwner, this::onTimestampChanged); // 数据更新时间
        ViewModelHolder.getGroupChangeState().observe(lifecycleOwner, this::onSelfGroupChanged);
    }

    public final void observeSectorChildren(String sectorId, String sectorName, SelfGroup currentSelfGroup) {
        // A group without a sector id cannot be loaded, so the chain stops here.
        if (TextUtils.isEmpty(sectorId)) {
            return;
        }
        // The lambda captures the names and the follow-up group, so each emission for this sector
        // runs onChildDataLoaded with the same arguments.
        ViewModelHolder.getSectorChildren(sectorId).observe(lifecycleOwner, data -> onChildDataLoaded(sectorName, sectorId, currentSelfGroup, data));
    }


    public final void applyGroupData(StateData<ArrayList<SelfGroup>> groupData) {
        try {
            // Both child slots are cleared before a new chain starts, so lists from an earlier
            // group never get merged with the new ones.
            sectorChild = selfChild = null;

            if (groupData != null) {
                // 获取当前选中的板块ID
                SelfGroup currentSelfGroup = ViewModelHolder.getCurrentGroup();
                // The default group is passed down as the follow-up, to be loaded after the
                // current group's children arrive.
                SelfGroup defaultGroup = selfGroupHelper.findSelfGroup(groupData.getData());
                if (currentSelfGroup != null) {
                    observeSectorChildren(currentSelfGroup.sectorId, currentSelfGroup.sectorName, defaultGroup);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    public final void setCurrentChildren(SelfChild children, SelfChild anotherChildren, String sectorId, String sectorName, boolean isLoad) {
        this.sectorChild = children;
        this.selfChild = anotherChildren;
        // With isLoad false the children are only stored, waiting for the second half of the
        // chain.
        if (!isLoad) {
            return;
        }
        selfGroupHelper.loadChildren(children, anotherChildren, sectorId, sectorName);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (selfGroupHelper != null) {
            // Restarts the helper's subscription and reloads the groups, which may have changed
            // while the card was paused.
            selfGroupHelper.subscribe();
        }
        requestData();
    }

    @Override
    public void onPause() {
        if (selfGroupHelper != null) {
            selfGroupHelper.unsubscribe();
        }
    }

    @Override
    public void onTitleClick() {
        Intent intent = new Intent(getContext(), CBASpeedActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();
        Intent intent = new Intent(getContext(), CBASpeedActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (selfGroupHelper != null) {
            // Unsubscribing first lets subscribe start again from a clean state.
            selfGroupHelper.unsubscribe();
            selfGroupHelper.subscribe();
        }
    }

    /**
     * Codes of the shown bonds in adapter order, so an index into this array matches a grid
     * position; null after an empty result.
     */
    public String[] windCodes;

    @Receiver(threadType = ThreadType.MAIN)
    public void onGetData(BondListModel dataResult) {
        // A null model, a null list or an empty list all lead to the empty state: the adapter is
        // cleared, the subscription stopped and windCodes dropped.
        if (dataResult == null || dataResult.listModel == null || ListUtils.size(dataResult.listModel) == 0) {
            showEmpty();
            if (cbAdapter != null) {
                cbAdapter.setData(new ArrayList<CbModel>());
                cbAdapter.notifyDataSetChanged();
                selfGroupHelper.unsubscribe();
            }
            windCodes = null;
            return;
        }
        showContent(false, true);
        this.setVisibility(VISIBLE);
        List<CbModel> list = dataResult.listModel;

        // Built before the adapter is updated, in the same order, so windCodes[i] matches adapter
        // item i.
        setShowWindCodes(list);
        if (cbAdapter != null && list != null && ListUtils.size(list) > 0) {
            cbAdapter.setData(list);
            cbAdapter.notifyDataSetChanged();

            // The subscription is restarted so it follows the new list of bonds.
            selfGroupHelper.unsubscribe();
            selfGroupHelper.subscribe();
        }
    }

    private void setShowWindCodes(List<CbModel> list) {
        // A list of three bonds gives an array of three codes, filled in list order.
        String[] windCodes1 = new String[ListUtils.size(list)];
        for (int i = 0; i < ListUtils.size(list); i++) {
            windCodes1[i] = ListUtils.get(list, i).windcode;
        }
        this.windCodes = windCodes1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (cbAdapter != null) {
            CbModel item = cbAdapter.getModel(position);
            if (item != null && !TextUtils.isEmpty(item.windcode)) {
                UserActionTracker.track("HOME_HOT_STOCK");
                Intent intent = new Intent(getContext(), WindInfoSpeedDetailActivity.class);
                // With the full code list, a tap on item 2 of 5 opens the detail screen at
                // position 2 and lets it page through all five. Without it, a one-code array is
                // sent and the position is 0.
                if (windCodes != null && windCodes.length > 0) {
                    intent.putExtra("position", position);
                    F5Session.getInstance().setWindCodes(windCodes);
                } else {
                    intent.putExtra("position", 0);
                    String[] windCodes1 = new String[1];
                    windCodes1[0] = item.windcode;
                    F5Session.getInstance().setWindCodes(windCodes1);
                }
                getContext().startActivity(intent);
            }
        }
    }


    @Receiver(threadType = ThreadType.MAIN)
    public void onReceivePush(CbModelRefresh dataResult) {
        if (cbAdapter != null) {
            // The pushed payload is not read; the adapter is only asked to redraw its current
            // models.
            cbAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The flag is cleared before the columns are recomputed, so later size changes skip this
        // step until the layout is marked dirty again.
        if (isLayoutDirty()) {
            clearLayoutDirty();
            updateGridColumns();
        }
    }
}
