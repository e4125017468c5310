/*
 * Shows a live list of alert items with a trend chart above it, and hands list updates from the
 * presenter to the UI thread. The presenter is started with 500 and reports back through
 * onDataReceived or onError, which post message 1 or 2 to ElfHandler. The list's scroll listener
 * keeps refreshState and atBottom current. The handler reads both fields to skip updates during
 * scrolling and to keep the list pinned to its end. The presenter is stopped in onPause and
 * restarted in onResume, after an accepted filter result, and when either status callback reports
 * 0.
 */
package windinfo.android.bussiness.monitor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.selmetix.base.BaseFragment;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;
import com.selmetix.speed.data.ShortElfItem;

import bus.EventBus;

import contract.BondStockDistributionViewModel;

import app.event.EventNames;

import java.lang.ref.WeakReference;
import java.util.List;

import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.StyleIds;
import app.ids.ViewIds;

import trend.MonitorTrendController;

import ui.listener.TouchEventListener;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import v7.ThemeHelper;
import v7.ThemeUtils;

import windinfo.android.bussiness.monitor.activities.ShortElfFilterActivity;
import windinfo.android.bussiness.monitor.activities.ShortElfMonitorActivity2;
import windinfo.android.bussiness.monitor.adapters.ShortElfAdapter;
import windinfo.android.bussiness.monitor.presenters.ShortElfPresenter;
import windinfo.android.bussiness.monitor.views.MonitorTrendView;

public class ShortElfMonitorFragment extends BaseFragment implements TouchEventListener, BondStockDistributionViewModel, AdapterView.OnItemClickListener {
    public ShortElfPresenter presenter;
    public ListView listView;
    public MonitorTrendView trendView;
    public ShortElfAdapter adapter;
    public MonitorTrendController trendController;
    /**
     * Holds the fragment only through a weak reference, so messages that arrive after the fragment
     * is collected are dropped instead of touching it.
     */
    public final ElfHandler handler = new ElfHandler(this);
    /**
     * Stores the raw AbsListView scroll state; any nonzero value makes ElfHandler discard incoming
     * data, and dropped batches are not replayed, so the next delivery brings the list up to date.
     */
    public int refreshState = 0;//0未滚动，1正在自由滚动，2正在惯性滚动
    /**
     * Starts true so the first batch of data is scrolled to the end of the list.
     */
    public boolean atBottom = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(getActivity(), StyleIds.AppTheme_black, StyleIds.AppTheme_white);
        super.onActivityCreated(savedInstanceState);
        hideNavigationBar(true);
        setContentView(LayoutRes2.activity_shortelf_monitor);
        getView().findViewById(ViewIds.short_elf_filt_con).setOnClickListener(view -> {
            openFilterActivity(view);
        });
        int filterIcon = ThemeUtils.pickByTheme(DrawableRes2.source_filter_black, DrawableRes2.source_filter_white);
        ((ImageView) getView().findViewById(ViewIds.filter_im)).setImageResource(filterIcon);
        initView();

        // 行为上报
        UserActionTracker.track(EventNames.actionElfMonitor);
        EventBus.getInstance().enter(EventNames.actionElfMonitor);
    }

    private void initView() {
        trendView = getView().findViewById(ViewIds.trend);
        listView = getView().findViewById(ViewIds.listview);
        trendController = new MonitorTrendController();

        presenter = new ShortElfPresenter(getActivity().getApplicationContext());
        adapter = new ShortElfAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, 20 items with the first visible at 15 and 5 visible gives 20 <= 20,
                // so the list counts as at the bottom; an empty list (0 <= 0) also counts as at
                // the bottom.
                if (totalItemCount <= firstVisibleItem + visibleItemCount) {
                    setAtBottom(true);
                } else {
                    setAtBottom(false);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                setRefreshState(scrollState);
            }
        });
        trendController.bindView(trendView);
        // The listener is set before start so the presenter's first callbacks already reach this
        // fragment.
        presenter.setListener(this);
        presenter.start(500);
    }

    private void openFilterActivity(View v) {
        // Request code 8 must match the check in onActivityResult; touchEvent uses the same code.
        startActivityForResult(new Intent(getActivity().getApplicationContext(), ShortElfFilterActivity.class), 8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result from the filter screen resets the chart and restarts the
        // presenter so the data is reloaded; cancelled results change nothing.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 8) {
                trendView.reset();
                if (presenter != null) {
                    presenter.stop();
                    presenter.start(500);
                } else {
                    // no presenter: close this screen and open the monitor screen again
                    getActivity().finish();
                    // The monitor screen is reopened 200 after finishing the current activity
                    // rather than right away.
                    postDelayed(() -> openMonitorActivity(), 200);
                }
            }
        }
    }

    private void openMonitorActivity() {
        startActivity(new Intent(getActivity().getApplicationContext(), ShortElfMonitorActivity2.class));
    }

    @Override
    public void onBack() {
        // Falls back to the default back handling only when the event bus does not consume the
        // back press for this screen.
        if (!EventBus.getInstance().handleBack(EventNames.actionElfMonitor, getContext())) {
            super.onBack();
        }
    }

    @Override
    public void onWindCodeChange(String windCode) {
        if (trendController != null) {
            trendController.updateWindCode(windCode);
        }
    }

    @Override
    public void touchEvent(View view, MotionEvent event) {
        if (view.getTag() != null) {
            // Only views whose tag equals this exact integer open the filter screen; other tags
            // and untagged views are ignored.
            if (((Integer) view.getTag()).intValue() == 0x12c) {
                startActivityForResult(new Intent(getActivity().getApplicationContext(), ShortElfFilterActivity.class), 8);
            }
        }
    }

    @Override
    public void onSkyStatusChange(int status, String serverTime) {
        // Only status 0 restarts the presenter; it is stopped first so start is not called on a
        // presenter that is already running.
        if (status == 0) {
            if (presenter != null) {
                presenter.stop();
                presenter.start(500);
            }
        }
    }

    @Override
    public void onSpeedStatusChange(int status, String serverTime) {
        if (status == 0) {
            if (presenter != null) {
                presenter.stop();
                presenter.start(500);
            }
        }
    }

    @Override
    public void onDataReceived(List data) {
        if (listView != null) {
            if (adapter != null) {
                // Only posts when the list and adapter exist; the list object itself is passed
                // unchanged to the handler.
                Message message = Message.obtain();
                message.obj = data;
                message.what = 1;
                handler.sendMessage(message);
            }

        }
    }

    @Override
    public void onError() {
        // Pending data messages are cleared first so an older list is not applied after the error
        // toast.
        handler.removeMessages(1);
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Ignores clicks when the adapter returns no item for that position.
        if (trendController != null && adapter != null && adapter.getItem(i) != null)
            trendController.selectWindCode(((ShortElfItem) adapter.getItem(i)).windCode);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (trendController != null) {
            trendController.pause();
        }

        if (presenter != null) {
            presenter.stop();
        }
        if (handler != null) {
            // Passing null clears every queued message and callback, including the delayed
            // empty-data check.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (trendController != null) {
            trendController.resume();
        }
        // The started flag prevents a second start on the first resume, since onActivityCreated
        // has already started the presenter.
        if (presenter != null && !presenter.started) {
            presenter.start(500);
        }
    }

    @Override
    public void showProgress() {
        showProgressMum();
    }

    @Override
    public void hideProgress() {
        hideProgressMum();
    }

    public static class ElfHandler extends Handler {
        public WeakReference<ShortElfMonitorFragment> fragmentRef;
        public List<ShortElfItem> items;
        /**
         * Stays true until the first data message, so the empty-data check is scheduled at most
         * once for each handler.
         */
        public boolean emptyCheckPending = true;

        public ElfHandler(ShortElfMonitorFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            try {
                final ShortElfMonitorFragment fragment = fragmentRef == null ? null : fragmentRef.get();
                if (fragment == null) {
                    return;
                }
                // Message 2 only shows the network toast and hides progress; any code other than 1
                // or 2 is ignored.
                if (msg.what == 2) {
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.network_bad_tip));
                    fragment.hideProgressMum();
                    return;
                } else if (msg.what != 1) {
                    return;
                }
                // Updates that arrive while the user is scrolling are dropped so the rows do not
                // change under the finger.
                if (fragment.getRefreshState() != 0) {
                    return;
                }
                if (fragment.adapter == null) {
                    return;
                }

                List<ShortElfItem> rawItems = (List<ShortElfItem>) msg.obj;
                this.items = rawItems;
                // The check runs 1000 later against whatever items the handler holds at that
                // moment, not this batch, so a quick non-empty follow-up suppresses the tip.
                if (emptyCheckPending) {
                    postDelayed(() -> showEmptyTip(fragment), 1000);
                    emptyCheckPending = false;
                }
                fragment.adapter.setData(items);
                if (fragment.getListView() == null)
                    return;
                if (fragment.isAtBottom()) {
                    // Selecting the position equal to the count moves the list to its last row,
                    // but only when the user was already at the bottom; otherwise their scroll
                    // position is kept.
                    fragment.getListView().setSelection(fragment.adapter.getCount());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }

        public final void showEmptyTip(ShortElfMonitorFragment fragment) {
            try {
                // The tip appears only when a list was received and it has zero items; a null list
                // shows nothing.
                if (this.items != null && ListUtils.size(this.items) == 0) {
                    ToastUtils2.showWithDuration(ResourceUtils2.getString(StringRes2.adf_not_opened_yet_no_data), Toast.LENGTH_SHORT);
                    fragment.hideProgressMum();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }
    }

    /**
     * These package-private accessors let the static handler read and update the fragment's scroll
     * state and list without a strong reference to the fragment.
     */
    void setRefreshState(int refreshState) {
        this.refreshState = refreshState;
    }

    int getRefreshState() {
        return refreshState;
    }

    boolean isAtBottom() {
        return atBottom;
    }

    void setAtBottom(boolean atBottom) {
        this.atBottom = atBottom;
    }

    ListView getListView() {
        return listView;
    }
}
