/*
 * Runs a quick search over indicators and menu entries for one security and shows either the
 * matches or the saved history. A search starts in startSearch or requestData, which reset the
 * shared dataList and hand the keyword to QuickSearchManager. Its results come back through
 * onSearchMenuBack, which appends menu matches and then passes the same keyword to the
 * BottomOperateAdapter, and through onSearchDataBack, which appends indicator nodes. Both
 * callbacks post the list refresh through an AsyncRunner message. A click either opens an
 * indicator detail screen or jumps the host activity's menu, and it records the item in history.
 * Each non-empty method catches any Throwable and logs it instead of letting it propagate.
 */
package windinfo.android.bussiness.dataexplorer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import b60.GroupModel2;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.auto.service.AutoService;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5.base.model.CommIndicatorInfo;
import com.selmetix.init.iface.IData;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.config.ListUtils;
import app.config.ThreadUtil;

import mx.QuickSearchResultListener;
import mx.QuickSearchView;

import pu.AsyncRunner;

import tt.FundCodeUtil;

import ui.searchbar.WuiSearchBar;

import v50.SearchCallback;

import wind.android.f5.ede.model.IndicationTreeNode;
import wind.android.f5.view.bottom.subview.indicator.MyIndicatorModel;
import wind.android.f9.activity.base.F5SeriesActivity;
import wind.android.f9.activity.base.F9SeriesActivityV2;

import windinfo.android.bussiness.indicator.MyIndicatorFragment;

import ze0.BottomOperateAdapter;

/**
 * Google AutoService writes a service-loader entry, so this class can be found as an
 * implementation of QuickSearchView without a direct reference to it.
 */
@AutoService({QuickSearchView.class})
public class QuickSearchFragment extends MyIndicatorFragment implements QuickSearchView, BottomOperateAdapter.OperateVisibilityCallback, IData, SearchCallback {
    private QuickSearchAdapter adapter;
    // Results of the current search: created in the first requestData, then cleared in place for
    // each new keyword, and appended to by both search callbacks.
    private List<Object> dataList;
    // Menu groups taken from the host activity in initAdapter; they stay null when the host is
    // none of the three known types, and are passed to both the adapter and every search.
    private List<GroupModel2> groupModelList;
    private BottomOperateAdapter indicatorManager;
    // Last keyword passed to startSearch or requestData; it is null until the first search, which
    // initHistoryData uses to decide whether to apply the arguments' keyword.
    private String keywords;
    // Notified when the search bar's right button is pressed and when a search is started with an
    // empty keyword.
    private SearchCallback.CloseListener listener;
    // Notified only when a menu search returns exactly one match.
    private QuickSearchResultListener quickSearchResult;
    private QuickSearchManager searchManager;
    private String stockName;
    // Read from the "windcode" intent extra; it sets the manager's security type and is forwarded
    // to the indicator detail screen.
    private String windCode;

    /** Shows the soft keyboard after a short delay so the search bar is ready to receive input. */
    private void showSoftInput() {
        try {
            // The 200 ms delay gives the search bar time to be ready before the keyboard is
            // requested; a failure inside the delayed task is logged separately from a failure to
            // schedule it.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        KeyboardUtils.showSoftInput();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment$1", e);
                    }
                }
            }, 200L);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void initView() {
        try {
            super.initView();
            // The right button only forwards to the close listener; nothing happens if none has
            // been set through addClearListener.
            this.wsbSearchBar.setOnRightButtonListener(new WuiSearchBar.OnRightButtonListener() {
                @Override
                public void onClick(@Nullable String str, boolean z) {
                    try {
                        if (QuickSearchFragment.this.listener != null) {
                            QuickSearchFragment.this.listener.onClose();
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment$2", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void initAdapter() {
        try {
            if (getActivity() != null) {
                // initManager reads windCode, so it gets a security type only if this method has
                // already run while an activity was attached.
                this.windCode = getActivity().getIntent().getStringExtra("windcode");
                this.stockName = getActivity().getIntent().getStringExtra("stockName");
                // The three host types are checked one by one; any other host leaves
                // groupModelList at its earlier value.
                if (getActivity() instanceof QuickSearchActivity) {
                    this.groupModelList = ((QuickSearchActivity) getActivity()).getGroupModels();
                } else if (getActivity() instanceof F5SeriesActivity) {
                    this.groupModelList = ((F5SeriesActivity) getActivity()).getGroupModels();
                } else if (getActivity() instanceof F9SeriesActivityV2) {
                    this.groupModelList = ((F9SeriesActivityV2) getActivity()).getGroupModels();
                }
            }
            // The adapter is created and attached even without an activity, so later callbacks
            // always find a non-null adapter once this has run.
            this.adapter = new QuickSearchAdapter(getContext());
            this.adapter.setGroupModels(this.groupModelList);
            this.listView.setAdapter(this.adapter);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void initManager() {
        try {
            this.searchManager = new QuickSearchManager(this);
            this.indicatorManager = new BottomOperateAdapter(this);
            // The security type is skipped for a null or empty code; otherwise FundCodeUtil's
            // numeric type is passed on as a string, so a type of 3 becomes "3".
            if (!TextUtils.isEmpty(this.windCode)) {
                this.searchManager.setSecurityType(String.valueOf(FundCodeUtil.getSecurityType(this.windCode)));
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void initHistoryData() {
        try {
            Bundle arguments = getArguments();
            // Before any search, any arguments bundle, even one without a keyword, skips loading history. The keyword
            // is only copied into the search bar, with the cursor placed at its end.
            if (arguments != null && this.keywords == null) {
                String string = arguments.getString("keyword");
                if (string != null && !TextUtils.isEmpty(string)) {
                    this.wsbSearchBar.getEditText().setText(string);
                    this.wsbSearchBar.getEditText().setSelection(string.length());
                }
                showSoftInput();
                return;
            }
            // This path is reached when there are no arguments or once a search has set keywords,
            // for example after startSearch("").
            QuickSearchManager quickSearchManager = this.searchManager;
            if (quickSearchManager == null) {
                return;
            }
            List<Object> history = quickSearchManager.getHistory();
            if (history != null) {
                QuickSearchAdapter quickSearchAdapter = this.adapter;
                if (quickSearchAdapter != null) {
                    quickSearchAdapter.setData(history);
                    this.adapter.notifyDataSetChanged();
                }
                // The footer gets the history count with 0 as its second argument, while search
                // results use 1.
                showFootView(ListUtils.size(history), 0);
            }
            showSoftInput();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        try {
            super.onActivityCreated(bundle);
            UserActionTracker.track("F9_QUICKSEARCH");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            QuickSearchAdapter quickSearchAdapter = this.adapter;
            if (quickSearchAdapter != null) {
                List<Object> items = quickSearchAdapter.getData();
                // Positions outside 0..size-1, such as i equal to the list size, are ignored
                // instead of throwing.
                if (i >= 0 && i < ListUtils.size(items)) {
                    Object item = ListUtils.get(items, i);
                    if (item == null) {
                        return;
                    }
                    if (item instanceof MyIndicatorModel) {
                        MyIndicatorModel myIndicatorModel = (MyIndicatorModel) item;
                        if (myIndicatorModel != null) {
                            QuickSearchManager quickSearchManager = this.searchManager;
                            if (quickSearchManager != null) {
                                // History is saved before the detail screen starts, so the entry
                                // is kept even if the launch fails.
                                quickSearchManager.saveHistory(myIndicatorModel);
                            }
                            // The detail screen gets the security's code and name plus the
                            // indicator's code and label, as extras that another screen reads.
                            Intent intent = new Intent(getContext(), IndicatorDetailActivity.class);
                            intent.putExtra("windcode", this.windCode);
                            intent.putExtra("codeName", this.stockName);
                            intent.putExtra("indicatorValue", myIndicatorModel.getCode());
                            intent.putExtra("indicatorName", myIndicatorModel.getName());
                            getContext().startActivity(intent);
                        }
                    } else if (item instanceof QuickSearchModel) {
                        QuickSearchModel quickSearchModel = (QuickSearchModel) item;
                        // F5SeriesActivity takes (child, group) while F9SeriesActivityV2 takes
                        // (group, child); each call must keep its own argument order.
                        if (getActivity() != null && (getActivity() instanceof F5SeriesActivity)) {
                            ((F5SeriesActivity) getActivity()).selectMenuChild(quickSearchModel.getChildPostion(), quickSearchModel.getGroupPosition());
                        } else if (getActivity() != null && (getActivity() instanceof F9SeriesActivityV2)) {
                            ((F9SeriesActivityV2) getActivity()).onMenuChildSelected(quickSearchModel.getGroupPosition(), quickSearchModel.getChildPostion());
                        }
                        // Menu items are saved to history whatever the host type, even when no
                        // menu jump happened.
                        QuickSearchManager quickSearchManager = this.searchManager;
                        if (quickSearchManager != null) {
                            quickSearchManager.saveHistory(quickSearchModel);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void onSearchDataBack(Vector<IndicationTreeNode> vector) {
        try {
            // Each node with a non-empty name becomes one MyIndicatorModel; nodes without props or
            // a name are skipped without any notice.
            if (vector != null && !ListUtils.isEmpty(vector)) {
                int size = ListUtils.size(vector);
                for (int i = 0; i < size; i++) {
                    IndicationTreeNode indicationTreeNode = ListUtils.get(vector, i);
                    if (indicationTreeNode != null && indicationTreeNode.getProps() != null && !TextUtils.isEmpty(indicationTreeNode.getProps().getName())) {
                        String name = indicationTreeNode.getProps().getName();
                        String rootName = indicationTreeNode.getRootName();
                        if (!TextUtils.isEmpty(name)) {
                            // The label adds the root name when there is one, so name "PE" with
                            // root "Valuation" gives "PE - Valuation", and with no root it is just
                            // "PE".
                            MyIndicatorModel myIndicatorModel = !TextUtils.isEmpty(rootName) ? new MyIndicatorModel(name + " - " + rootName) : new MyIndicatorModel(name);
                            // The function ID is stored as text, so an ID of 123 becomes the code
                            // "123" used later as the "indicatorValue" extra.
                            myIndicatorModel.setCode(String.valueOf(indicationTreeNode.getFuncID()));
                            ListUtils.add(this.dataList, myIndicatorModel);
                        }
                    }
                }
            }
            // The refresh runs in the AsyncRunner callback rather than inline; the footer count
            // covers the whole dataList, including menu matches added earlier.
            AsyncRunner.create(new AsyncRunner.MessageCallback() {
                @Override
                public void handleMessage(Message message) {
                    try {
                        if (QuickSearchFragment.this.dataList != null) {
                            QuickSearchFragment quickSearchFragment = QuickSearchFragment.this;
                            quickSearchFragment.showFootView(ListUtils.size(quickSearchFragment.dataList), 1);
                        }
                        if (QuickSearchFragment.this.adapter != null) {
                            QuickSearchFragment.this.adapter.setData(QuickSearchFragment.this.dataList);
                            QuickSearchFragment.this.adapter.notifyDataSetChanged();
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment$3", e);
                    }
                }
            }).sendEmptyMessage(0);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void onSearchDataInited(Vector<IndicationTreeNode> vector) {
    }

    @Override
    public void onSearchIndicatorBack(Vector<CommIndicatorInfo> vector) {
    }

    @Override
    public void onSearchMenuBack(Vector<QuickSearchModel> vector) {
        try {
            // A single menu match is forwarded straight to the result listener on the UI thread;
            // two or more matches only go into the list.
            if (ListUtils.size(vector) == 1) {
                final QuickSearchModel quickSearchModel = ListUtils.get(vector, 0);
                if (this.quickSearchResult != null && quickSearchModel != null) {
                    ThreadUtil.runOnUiThread(() -> {
                        try {
                            this.quickSearchResult.onQuickSearchResult(quickSearchModel.getGroupPosition(), quickSearchModel.getChildPostion());
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
                        }
                    });
                }
            }
            // The vector is skipped only when every element is already in dataList; otherwise all
            // of it is appended.
            if (vector != null && !ListUtils.isEmpty(vector) && !ListUtils.containsAll(this.dataList, vector)) {
                ListUtils.addAll(this.dataList, vector);
            }
            // With an indicator manager, the search goes on with the same keyword and this method
            // does not refresh the list; only the else branch shows the menu matches right away.
            BottomOperateAdapter bottomOperateAdapter = this.indicatorManager;
            if (bottomOperateAdapter != null) {
                bottomOperateAdapter.searchIndicator(this.keywords);
            } else {
                AsyncRunner.create(message -> {
                    try {
                        if (this.dataList != null) {
                            showFootView(ListUtils.size(this.dataList), 1);
                        }
                        if (this.adapter != null) {
                            this.adapter.setData(this.dataList);
                            this.adapter.notifyDataSetChanged();
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
                    }
                }).sendEmptyMessage(0);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void requestData(String keyword) {
        try {
            // Clearing in place keeps the same list object, so the earlier keyword's results
            // disappear before the new ones arrive.
            List<Object> list = this.dataList;
            if (list == null) {
                this.dataList = new ArrayList<>();
            } else {
                list.clear();
            }
            this.keywords = keyword;
            QuickSearchManager quickSearchManager = this.searchManager;
            if (quickSearchManager != null) {
                // Without a manager, the keyword is stored and the list is cleared, but no search
                // starts.
                quickSearchManager.search(keyword, this.groupModelList);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void setQuickSearchResultListener(QuickSearchResultListener quickSearchResultListener) {
        try {
            this.quickSearchResult = quickSearchResultListener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    public void setSearchKeyword(String keyword) {
        try {
            // A null or empty keyword is ignored; otherwise the text is placed in the bar with the
            // cursor at its end, and no search is started from here.
            if (!TextUtils.isEmpty(keyword)) {
                this.wsbSearchBar.getEditText().setText(keyword);
                this.wsbSearchBar.getEditText().setSelection(keyword.length());
                showSoftInput();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void startSearch(String keyword) {
        try {
            // The keyword is stored before the empty check, which changes initHistoryData:
            // startSearch(null) leaves keywords null, so an arguments bundle is applied again,
            // while startSearch("") sets it to "" and shows history.
            this.keywords = keyword;
            if (TextUtils.isEmpty(keyword)) {
                initHistoryData();
                SearchCallback.CloseListener closeListener = this.listener;
                if (closeListener != null) {
                    // The close listener runs after history is reloaded, so any screen it reveals
                    // already holds history.
                    closeListener.onClose();
                    return;
                }
                return;
            }
            requestData(keyword);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void addClearListener(SearchCallback.CloseListener closeListener) {
        try {
            this.listener = closeListener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }

    @Override
    public void clearHistoryData() {
        try {
            // Stored history is removed first, then the adapter is emptied with null data, and the
            // footer shows a count of 0 in history mode.
            QuickSearchManager quickSearchManager = this.searchManager;
            if (quickSearchManager != null) {
                quickSearchManager.clearHistory();
            }
            QuickSearchAdapter quickSearchAdapter = this.adapter;
            if (quickSearchAdapter != null) {
                quickSearchAdapter.setData(null);
                this.adapter.notifyDataSetChanged();
            }
            showFootView(0, 0);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.dataexplorer.activity.QuickSearchFragment", e);
        }
    }
}
