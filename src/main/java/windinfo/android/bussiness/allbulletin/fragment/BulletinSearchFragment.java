/*
 * Runs a search screen for company bulletins: a keyword box, type and market filters, a time-range
 * popup and a title-or-full-text popup, with results in a paged list and past searches in a
 * history list. Each trigger (typing, a history tap, a suggestion, a filter change) ends in
 * refreshResults, which runs buildSearchCommand and then performSearch, so searchModel's command
 * is rebuilt before it is sent. The presenter answers through onResult or onError, and both queue
 * their list updates through AsyncRunner; scrolling to the bottom calls reSearch for the page that
 * onResult advanced to with nextPage. Type and market choices are stored as selectTag flags in the
 * static BulletinRepository trees, which another screen sets and onDestroy clears. The static
 * selectedFilters list is shared by both popups and by every instance of this fragment.
 */
package windinfo.android.bussiness.allbulletin.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.selmetix.base.config.news.ICommTitleModel;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import app.ids.ColorIds;
import res.DrawableIds;
import res.LayoutIds;
import app.ids.StringIds;
import app.ids.StyleIds;
import app.ids.ViewIds;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.config.ListUtils;
import app.config.ResourceUtils;
import app.config.DateUtils2;
import util.ServerTimeManager;

import app.res.CommonStrings;

import welsatia.net.BulletSearchPresenter;

import app.event.EventNames;

import ui.bell.NoScrollListView;
import ui.bell.listview.DragRefreshListView;
import ui.listener.OnRowClickListener;
import ui.menu.IMenu;
import ui.menu.SingleSelectPopView;
import ui.toolbox.simpleTraditionalTrans.ChineseTransUtil;
import ui.wui.datepick.WUIDatePickView;

import theme.ThemeHelper;
import v7.ThemeUtils;

import wind.android.selfstocknews.allbulletin.model.BulletinHistoryModel;
import wind.android.selfstocknews.allbulletin.model.BulletinTypeModel;
import wind.android.selfstocknews.news.adapter.BulletinTitleListAdapter;

import windinfo.android.bussiness.allbulletin.BulletinSearchHistoryAdapter;
import windinfo.android.bussiness.allbulletin.BulletinSearchPlusActivity;
import windinfo.android.bussiness.allbulletin.activity.CompanyBulletinActivity;
import windinfo.android.bussiness.search.view.AssociationSearchTipView;
import windinfo.android.common.BaseFragment4WinfInfo;

import bulletintype.BulletinRepository;
import async.AsyncRunner;
import service.ServiceLocator;
import navigation.ChatNavigator;

/**
 * Acts as the listener for its own views, the presenter callbacks, the history adapter's delete
 * events, the drag list's load events, result row taps and keyword edits, so all of these paths
 * change the same fields directly.
 */
public class BulletinSearchFragment extends BaseFragment4WinfInfo implements View.OnClickListener,
        BulletSearchPresenter.SearchCallback, AdapterView.OnItemClickListener,
        BulletinSearchHistoryAdapter.OnHistoryDeleteListener,
        DragRefreshListView.DragRefreshListViewListener, OnRowClickListener, TextWatcher {

    public LinearLayout filterLayout;
    public ImageView clearIcon;
    public LinearLayout clearLayout;

    public LinearLayout timeFilterLayout;
    public LinearLayout groupFilterLayout;
    public LinearLayout marketFilterLayout;
    public LinearLayout typeFilterLayout;

    public TextView timeText;
    public TextView groupText;
    public TextView marketText;
    public TextView typeText;

    public BulletinSearchHistoryAdapter historyAdapter;
    public EditText keywordEdit;
    public DragRefreshListView bulletinListView;
    public NoScrollListView historyListView;
    public SingleSelectPopView<BulletFilterModel> filterPopView;

    public TextView clearHistoryText;
    public LinearLayout historyLayout;
    public AssociationSearchTipView associationTipView;
    public BulletSearchPresenter presenter;
    /**
     * Rows shown in the result list. performSearch empties it and onResult empties it on page 0,
     * so it only ever holds the pages of the current query; row taps pass it to the navigator.
     */
    public List<ICommTitleModel> titleModels;
    public BulletinTitleListAdapter titleListAdapter;
    /**
     * The query being built and run. It is replaced by a fresh model on clear and on a keyboard
     * search, which drops the filters, and by the tapped entry on a history tap, which keeps that
     * entry's filters.
     */
    public BulletinHistoryModel searchModel;
    public WUIDatePickView datePickView;
    public List<BulletinHistoryModel> historyModels;
    public String noDataText = ResourceUtils.getString(StringIds.nw_FundResearchNoData);
    public String noMoreDataText = ResourceUtils.getString(StringIds.nw_No_more_data);
    /**
     * Last range written into searchModel by applyDateRange. It is null while the full default
     * range is active, so choosing the same custom range twice is skipped, but choosing the full
     * range again searches again.
     */
    public String appliedStartDate = null;
    public String appliedEndDate = null;
    /**
     * Local copy of the history shown in historyListView, kept in step with the presenter's stored
     * history by each add, remove and clear path.
     */
    public List<BulletinHistoryModel> searchHistoryList = new ArrayList<BulletinHistoryModel>();
    /**
     * 0 for the type filter and 1 for the market filter; the same value is used as the request
     * code, so onActivityResult knows which tree to read.
     */
    public int filterType = 0;
    /**
     * Both buffers are reused across results and filled only by collectFilterCodes;
     * onActivityResult empties them first so an earlier selection is not carried into the new
     * string.
     */
    public StringBuffer commandBuffer = new StringBuffer();
    public StringBuffer labelBuffer = new StringBuffer();
    /**
     * Chooses the "contents:" field over "title:" in buildSearchCommand; it is set from the
     * checked flag of the group popup item.
     */
    public boolean searchContents = false;

    /**
     * Static, so the single checked item persists across fragment instances, and the time and
     * group popups share it: picking in one popup replaces the other popup's mark.
     */
    public static List<BulletFilterModel> selectedFilters = new ArrayList<BulletFilterModel>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // The layout must be set before initView, because initView looks up every view from
            // getView(); initData then needs the adapters and layouts that initView created.
            hideNavigationBar(true);
            setContentView(LayoutIds.fragment_bulletin_search);

            initView();
            initData();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The theme is applied before super.onCreate so the fragment's views are inflated with
            // it.
            ThemeHelper
                    .applyTheme(getActivity(), StyleIds.AppTheme_black, StyleIds.AppTheme_white);
            super.onCreate(savedInstanceState);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled picker leaves searchModel and its filter strings unchanged.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // The default list is overwritten for request codes 0 and 1; for any other code the
            // prefix stays null and the block at the end is skipped, so nothing changes.
            List<BulletinTypeModel> models = BulletinRepository.chineseBulletinTypes;
            String v2003Str = null;
            if (requestCode == 0) {
                models = BulletinRepository.chineseBulletinTypes;
                v2003Str = "v2003:";
                // With the English app language, the type codes are read from the English tree
                // instead of the Chinese one.
                if (AppLanguageUtils.isEnglish()) {
                    models = BulletinRepository.englishBulletinTypes;
                }
            } else if (requestCode == 1) {
                models = BulletinRepository.marketTypes;
                v2003Str = "sectercode:";
            }

            // Without this reset a second filter pick would append to the first one's codes and
            // labels.
            if (commandBuffer.length() != 0) {
                commandBuffer.delete(0, commandBuffer.length());
            }

            if (labelBuffer.length() != 0) {
                labelBuffer.delete(0, labelBuffer.length());
            }

            if (!TextUtils.isEmpty(v2003Str)) {
                collectFilterCodes(v2003Str, models);
                String commandStr = commandBuffer.toString();
                String labelStr = labelBuffer.toString();
                // Example: request code 0, with selected nodes of code "1" and "2,3", gives
                // bulletin string "v2003:1 OR v2003:2 OR v2003:3" and a label joined by ";".
                if (requestCode == 0) {
                    searchModel.setBulletinStr(commandStr);
                    searchModel.setBulletinShow(labelStr);
                } else if (requestCode == 1) {
                    searchModel.setStocktypeStr(commandStr);
                    searchModel.setStocktypeShow(labelStr);
                }
                // Rebuilds the command so the new filter joins the current keyword with AND, then
                // searches from page 0.
                refreshResults();
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    /**
     * Clears the selectTag marks on the three static filter trees after the fragment is destroyed,
     * so the next search screen starts with nothing selected. The weak reference keeps the task
     * from holding the fragment alive while it waits on the pool.
     */
    public static class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        public final WeakReference<BulletinSearchFragment> fragmentRef;

        public MyAsyncTask(BulletinSearchFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);

        }

        @Override
        public Void doInBackground(Void... nothing) {
            try {
                BulletinSearchFragment fragment = this.fragmentRef.get();
                // If the fragment has already been collected, the trees keep their marks.
                if (fragment == null) {
                    return null;
                }
                // Each list is reset through its own catching wrapper, so a failure in one tree
                // does not stop the others.
                BulletinSearchFragment.resetTypeSelectionSafely(fragment, BulletinRepository.chineseBulletinTypes);
                BulletinSearchFragment.resetTypeSelectionSafely(fragment, BulletinRepository.englishBulletinTypes);
                BulletinSearchFragment.resetTypeSelectionSafely(fragment, BulletinRepository.marketTypes);
            } catch (Throwable th) {
                Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment$MyAsyncTask",
                        th);
            }

            return null;
        }
    }

    public static void resetTypeSelectionSafely(BulletinSearchFragment fragment, List<BulletinTypeModel> models) {
        try {
            fragment.resetTypeSelection(models);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // THREAD_POOL_EXECUTOR runs the task in parallel rather than on AsyncTask's serial
            // queue.
            new BulletinSearchFragment.MyAsyncTask(this)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            // keywordEdit is null when initView failed before assigning it.
            if (keywordEdit != null) {
                KeyboardUtils.hideSoftInput(keywordEdit);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    @Override
    public void onClick(View v) {
        try {
            if (v == clearHistoryText) {
                // The presenter's stored history and the local list are both cleared, then the
                // history section is hidden.
                presenter.clearHistory();
                searchHistoryList.clear();
                historyAdapter.setData(searchHistoryList);
                historyLayout.setVisibility(View.GONE);
                clearHistoryText.setVisibility(View.GONE);
                UserActionTracker.track(EventNames.companyBulletinSearchHistoryClear);
            } else if (v == typeFilterLayout) {
                filterType = 0;
                Intent intent = new Intent(getContext(), BulletinSearchPlusActivity.class);
                intent.putExtra("type", filterType);
                // The picker activity receives the kind both as the "type" extra and as the
                // request code echoed back to onActivityResult.
                startActivityForResult(intent, filterType);
            } else if (v == marketFilterLayout) {
                filterType = 1;
                Intent intent = new Intent(getContext(), BulletinSearchPlusActivity.class);
                intent.putExtra("type", filterType);
                startActivityForResult(intent, filterType);
            } else if (v == timeFilterLayout) {
                //时间
                showFilterPopup(v);
            } else if (v == groupFilterLayout) {
                //分组
                showFilterPopup(v);
            } else if (v == clearLayout) {
                // setText("") fires afterTextChanged with an empty keyword, which hides the clear
                // button. searchModel still holds the last built keyword, so saveSearchHistory
                // below records the last search before the model is replaced, and the replacement
                // drops every filter.
                keywordEdit.setText("");
                showHistoryView();
                saveSearchHistory();
                searchModel = new BulletinHistoryModel();
                if (associationTipView != null) {
                    associationTipView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The position indexes searchHistoryList, since that list is what historyAdapter
            // shows; a null result skips everything.
            searchModel = ListUtils.get(searchHistoryList, position);

            if (searchModel != null) {
                String keyword = searchModel.getKeyword();
                if (!TextUtils.isEmpty(keyword)) {
                    // setText fires afterTextChanged synchronously, which searches with this
                    // entry's stored filters because searchModel is now that entry; the entry is
                    // then taken out of both the local and the stored history.
                    keywordEdit.setText(keyword);
                    ListUtils.removeAt(searchHistoryList, position);
                    presenter.removeHistory(searchModel);

                    if (historyAdapter != null) {
                        historyAdapter.notifyDataSetChanged();
                    }
                    showResultView();
                    UserActionTracker.track(EventNames.companyBulletinSearchHistoryClick);
                }
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    @Override
    public void onLoadMore() {
        try {
            //滑动底部加载下一页
            if (presenter != null) {
                // The presenter's page index was advanced by nextPage in the last onResult, so
                // this requests the following page; the rows are appended because the index is no
                // longer 0.
                presenter.reSearch();
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    @Override
    public void onNextPage(int pageIndex) {
    }

    @Override
    public void onRefresh() {
        try {
            if (presenter != null) {
                // restartSearch goes back to the presenter's first page; onResult then clears
                // titleModels when getPageIndex is 0.
                presenter.restartSearch();
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Each resume refocuses the keyword box and opens the keyboard.
            showKeyboard();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    @Override
    public void onRowClick(View v, int position) {
        try {
            // The reported row position is lowered by one before it is passed to the navigator
            // with titleModels; for example, row 1 is sent as 0.
            position--;
            try {
                ServiceLocator.get(ChatNavigator.class)
                        .jumpInfoActivity("03", this.titleModels,
                                "", 2, position);
                UserActionTracker.track(EventNames.companyBulletinSearchResultClick);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    @Override
    public void onResult(List<NewsTitleModel> datas, final boolean needNextPage) {
        try {
            // The callback does not touch views directly; the work is queued as message 0 through
            // AsyncRunner.
            AsyncRunner.create((msg) -> {
                try {
                    // The list's loading state is ended first, so an empty or failed page still
                    // stops the spinner.
                    bulletinListView.refreshComplete(true, (new Date()).getTime());
                    if (this.presenter != null) {
                        this.presenter.finishLoading();
                    }
                    if (datas != null && !ListUtils.isEmpty(datas)) {
                        // needNextPage false puts the footer into its end state with
                        // noMoreDataText; true sets the state that allows another load.
                        if (!needNextPage) {
                            this.bulletinListView
                                    .setFooterViewState(3,
                                            this.noMoreDataText, Color.GRAY);
                        } else {
                            this.bulletinListView
                                    .setFooterViewState(1);
                        }

                        // Page 0 means a new query, so old rows are dropped. Later pages append: a
                        // 20-row first page and a 20-row second page leave 40 rows.
                        if (this.presenter.getPageIndex() == 0) {
                            if (this.titleModels != null) {
                                this.titleModels.clear();
                            } else {
                                this.titleModels = new ArrayList<>();
                            }
                        }

                        // When a keyword exists, each row is stamped with it before being added;
                        // searches with filters only add the rows unchanged.
                        if (this.searchModel != null && !TextUtils
                                .isEmpty(this.searchModel.getKeyword())) {
                            for (int i = 0; i < ListUtils.size(datas); ++i) {
                                NewsTitleModel model = ListUtils.get(datas, i);
                                model.setKeyword(this.searchModel.getKeyword());
                                ListUtils.add(this.titleModels, model);
                            }
                        } else {
                            ListUtils.addAll(this.titleModels, datas);
                        }

                        this.titleListAdapter.setData(this.titleModels);
                        this.titleListAdapter.notifyDataSetChanged();
                    } else if (ListUtils.isEmpty(this.titleModels)) {
                        this.bulletinListView
                                .setFooterViewState(3,
                                        this.noDataText, Color.GRAY);
                    } else {
                        this.bulletinListView
                                .setFooterViewState(3,
                                        this.noMoreDataText, Color.GRAY);
                    }

                    // The page index is advanced after every result, empty or not, so the next
                    // onLoadMore asks for the page after this one.
                    this.presenter.nextPage();
                } catch (Throwable th) {
                    Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                            th);
                }
            }).sendMessage(0);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    @Override
    public void onHistoryDelete(BulletinHistoryModel model) {
        try {
            ListUtils.remove(searchHistoryList, model);
            historyAdapter.setData(searchHistoryList);
            // Hides the history section once the last entry is gone, matching what initData does
            // for an empty history.
            if (ListUtils.isEmpty(searchHistoryList)) {
                this.historyLayout.setVisibility(View.GONE);
                clearHistoryText.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    /**
     * Returns the server's current date moved by monthOffset months, as yyyyMMdd, or null if
     * parsing fails. Calendar clamps the day: day 31 moved one month back into a 30-day month
     * gives day 30.
     */
    public static String getMonthOffsetDate(int monthOffset) {
        try {
            String dateStr = ServerTimeManager.getInstance().getCurrentTime("yyyyMMdd");
            Date date = null;
            try {
                // The static compactDateFormat both parses the server string and formats the
                // result, so both ends use the same pattern.
                date = compactDateFormat.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(BulletinSearchFragment.class.getName(), e);
                return null;
            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.MONTH, monthOffset);
            return compactDateFormat.format(cal.getTime());
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

        return null;

    }

    /**
     * Same as getMonthOffsetDate, but the month shift runs first and the day shift second. For
     * (-12, -1) the result is one year back and then one more day back; at month ends this order
     * can give a different day than doing days first.
     */
    public static String getMonthDayOffsetDate(int monthOffset, int dayOffset) {
        try {
            String dateStr = ServerTimeManager.getInstance().getCurrentTime("yyyyMMdd");
            Date date = null;
            try {
                date = compactDateFormat.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(BulletinSearchFragment.class.getName(), e);
                return null;
            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.MONTH, monthOffset);
            cal.add(Calendar.DAY_OF_MONTH, dayOffset);
            return compactDateFormat.format(cal.getTime());
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

        return null;

    }

    @Override
    public void onError() {
        try {
            AsyncRunner.create((msg) -> {
                try {
                    // Like onResult, the footer text depends on whether rows are already shown,
                    // but the page index is not advanced, so a later load retries the same page.
                    if (ListUtils.isEmpty(this.titleModels)) {
                        bulletinListView
                                .setFooterViewState(3, noDataText,
                                        Color.GRAY);
                    } else {
                        bulletinListView
                                .setFooterViewState(3,
                                        noMoreDataText, Color.GRAY);
                    }

                    // Ends the refresh state even after a failure, so the list can load again.
                    bulletinListView.refreshComplete(true, (new Date()).getTime());
                } catch (Throwable th) {
                    Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                            th);
                }
            }).sendMessage(0);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    private void initData() {
        try {
            searchModel = new BulletinHistoryModel();
            // The presenter is created only after initView has built historyAdapter, and it is
            // handed to that adapter.
            presenter = new BulletSearchPresenter(this);
            if (historyAdapter != null) {
                historyAdapter.setPresenter(presenter);
            }
            historyModels = presenter.getHistory();
            // The stored history is copied into the local list; if it is empty, the history
            // section and its clear button are hidden.
            ListUtils.addAll(searchHistoryList, historyModels);
            if (searchHistoryList != null && !ListUtils.isEmpty(searchHistoryList)) {
                historyAdapter.setData(searchHistoryList);
            } else {
                historyLayout.setVisibility(View.GONE);
                clearHistoryText.setVisibility(View.GONE);
            }

            Intent intent = getActivity().getIntent();
            // A "searchWord" extra from the host activity starts the screen on a search; the
            // cursor is placed at the end of the word.
            String searchWord = intent.getStringExtra("searchWord");
            if (!TextUtils.isEmpty(searchWord)) {
                keywordEdit.setText(searchWord);
                keywordEdit.setSelection(searchWord.length());
                refreshResults();
                showResultView();
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        try {
            ((TextView) getView().findViewById(ViewIds.cancel_btn))
                    .setOnClickListener((v) -> {
                        try {
                            // Cancel acts only when the host is CompanyBulletinActivity; the
                            // keyboard is closed before the search is closed.
                            if (getActivity() instanceof CompanyBulletinActivity) {
                                if (keywordEdit != null) {
                                    keywordEdit.clearFocus();
                                    KeyboardUtils.hideSoftInput(keywordEdit);
                                }
                                ((CompanyBulletinActivity) getActivity()).closeSearch();
                            }
                        } catch (Throwable th) {
                            Logger.getInstance().tryCatchLog(
                                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                                    th);
                        }

                    });
            keywordEdit = (EditText) getView().findViewById(ViewIds.et_keyword);
            keywordEdit.addTextChangedListener(this);
            clearIcon = (ImageView) getView().findViewById(ViewIds.iv_clear);
            clearLayout = (LinearLayout) getView().findViewById(ViewIds.layout_clear);
            LinearLayout searchcontain = (LinearLayout) getView()
                    .findViewById(ViewIds.search_contain);
            // The search box background and the clear icon are swapped for the dark or light
            // style, so the icon contrasts with the box.
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                searchcontain.setBackgroundResource(DrawableIds.bg_shape_search_black);
                clearIcon.setBackground(
                        ContextCompat.getDrawable(getContext(), DrawableIds.img_close_white));
            } else {
                searchcontain.setBackgroundResource(DrawableIds.bg_shape_search_white);
                clearIcon.setBackground(
                        ContextCompat.getDrawable(getContext(), DrawableIds.img_close_black));
            }

            historyLayout = (LinearLayout) getView().findViewById(ViewIds.layout_history);
            historyListView = (NoScrollListView) getView()
                    .findViewById(ViewIds.listview_bulletin_history);
            clearHistoryText = (TextView) getView().findViewById(ViewIds.tv_clear);
            bulletinListView = (DragRefreshListView) getView()
                    .findViewById(ViewIds.listview_bulletin);
            filterLayout = (LinearLayout) getView().findViewById(ViewIds.layout_filter);

            // The list loads pages through onLoadMore when it reaches the bottom; the footer
            // drives the "loading", "no data" and "no more" states that onResult and onError set.
            bulletinListView.setDivider(null);
            bulletinListView.setHeaderViewEnable(false);
            bulletinListView.setFooterDividersEnabled(false);
            bulletinListView.setFooterViewState(2);
            bulletinListView.setAutoLoadMore(true);
            bulletinListView.setDragRefreshListViewListener(this);
            // The adapter starts with no rows; performSearch and onResult supply titleModels
            // later.
            titleListAdapter = new BulletinTitleListAdapter(getContext(), null);
            titleListAdapter.setOnRowClickListener(this);
            bulletinListView.setAdapter(titleListAdapter);
            historyAdapter = new BulletinSearchHistoryAdapter(getContext());
            historyAdapter.setOnHistoryDeleteListener(this);
            associationTipView = (AssociationSearchTipView) getView()
                    .findViewById(ViewIds.associationSearchView);

            clearLayout.setOnClickListener(this);
            clearHistoryText.setOnClickListener(this);

            // Enter on the keyboard is shown as a search key, and its action goes to
            // onEditorAction.
            keywordEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            keywordEdit.setOnEditorActionListener(
                    (textView, i, keyEvent) -> this.onEditorAction(textView, i, keyEvent));
            ThemeUtils.setThemeColors(bulletinListView,
                    getResources().getColor(ColorIds.view_bg_black_windinfo),
                    getResources().getColor(ColorIds.white));
            // The history list is set not to scroll, so it takes only its rows' height.
            historyListView.setScrollAble(false);
            historyListView.setAdapter(historyAdapter);
            historyListView.setOnItemClickListener(this);
            // Touching the result list closes the keyboard so more rows are visible.
            bulletinListView.setOnTouchListener(
                    (view, motionEvent) -> this.onListTouched(view, motionEvent));
            initFilterViews();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    private void initFilterViews() {
        try {
            typeFilterLayout = getView().findViewById(ViewIds.layout_filter_type);
            marketFilterLayout = getView().findViewById(ViewIds.layout_filter_market);
            timeFilterLayout = getView().findViewById(ViewIds.layout_filter_time);
            groupFilterLayout = getView().findViewById(ViewIds.layout_filter_group_name);

            typeText = getView().findViewById(ViewIds.tv_type);
            marketText = getView().findViewById(ViewIds.tv_market);
            timeText = getView().findViewById(ViewIds.tv_time);
            groupText = getView().findViewById(ViewIds.tv_group_name);
            // The group label starts as the title-match item, matching searchContents starting as
            // false.
            groupText.setText("标题匹配");

            typeFilterLayout.setOnClickListener(this);
            marketFilterLayout.setOnClickListener(this);
            timeFilterLayout.setOnClickListener(this);
            groupFilterLayout.setOnClickListener(this);
            groupFilterLayout.setTag(SEARCH_ALL_CONTENTS_TAG);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    /**
     * The one place that keeps the required order: the command must be built before performSearch
     * reads it.
     */
    private void refreshResults() {
        try {
            buildSearchCommand();
            performSearch();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    /**
     * Starts a fresh first-page search. The shown list and the presenter's page are reset before
     * doSearch, so the first result replaces old rows. Example: command "title:X" with dateStr
     * "&begindate=S&enddate=E" sends "&param_v2=(title:X)&begindate=S&enddate=E".
     */
    private void performSearch() {
        try {
            historyLayout.setVisibility(View.GONE);
            clearHistoryText.setVisibility(View.GONE);
            // buildSearchCommand has already run, so the search now being sent is what gets
            // recorded in history.
            saveSearchHistory();
            String command = searchModel.getCommandStr();
            String requestStr =
                    "&param_v2=(" + command + ")" + searchModel.getDateStr();
            if (titleModels == null) {
                titleModels = new ArrayList<>();
            } else {
                this.titleModels.clear();
            }

            if (this.titleListAdapter != null) {
                this.titleListAdapter.setData(this.titleModels);
                this.titleListAdapter.notifyDataSetChanged();
            }

            if (this.presenter != null) {
                this.presenter.resetPage();
                this.presenter.doSearch(requestStr);
            }

            // A command that holds a type or market prefix is tracked as an advanced search, any
            // other as a basic search; for example "(title:X) AND (v2003:1)" counts as advanced.
            if (!TextUtils.isEmpty(command) && (
                    command.contains("v2003:")
                            || command.contains("sectercode:"))) {
                UserActionTracker.track(EventNames.companyBulletinSeniorSearch);
            } else {
                UserActionTracker.track(EventNames.companyBulletinBaseSearch);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    private void showTimeDialog() {
        try {
            try {
                // The allowed range runs from 60 months before the server date to the server date
                // itself.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                Calendar cal = Calendar.getInstance();
                Date minDate = format.parse(BulletinSearchFragment.getMonthOffsetDate(-60));
                cal.setTime(minDate);
                Date maxDate = format.parse(ServerTimeManager.getInstance().getCurrentTime("yyyyMMdd"));
                Calendar maxCal = Calendar.getInstance();
                maxCal.setTime(maxDate);
                if (this.datePickView == null) {
                    this.datePickView = new WUIDatePickView(this.getContext());
                }

                this.datePickView.setOnDateSelectListener(
                        (startDate, endDate) -> this.onDateRangePicked(startDate, endDate));
                // Calendar months are zero-based, so one is added to give the picker a 1 to 12
                // month.
                this.datePickView
                        .setStartDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                                cal.get(Calendar.DAY_OF_MONTH));
                this.datePickView.setEndDate(maxCal.get(Calendar.YEAR),
                        maxCal.get(Calendar.MONTH) + 1, maxCal.get(Calendar.DAY_OF_MONTH));
                // The picker is created once and reused, but its listener and bounds are set again
                // on each opening.
                this.datePickView.showView();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    /**
     * Walks a filter tree depth-first and, for each selected node (selectTag 1) with a code,
     * appends that code to commandBuffer as prefix plus code joined by " OR ", and its name to
     * labelBuffer. Children are visited whether or not the parent is selected, so a selected
     * parent and a selected child both contribute.
     */
    public final void collectFilterCodes(String fieldPrefix, List<BulletinTypeModel> models) {
        try {
            try {
                for (int i = 0; i < ListUtils.size(models); ++i) {
                    BulletinTypeModel model = ListUtils.get(models, i);
                    if (model != null) {
                        if (model.selectTag == 1 && !TextUtils.isEmpty(model.code)) {
                            // Names are added only while the label is under 30 characters, so the
                            // label stops growing after it reaches 30, but the last name added can
                            // carry it past 30.
                            if (this.labelBuffer.length() < 30) {
                                if (this.labelBuffer.length() > 0) {
                                    this.labelBuffer.append(";");
                                }

                                this.labelBuffer.append(model.codeName);
                            }

                            if (!model.code.contains(",")) {
                                if (this.commandBuffer.length() > 0) {
                                    this.commandBuffer.append(" OR ");
                                }

                                this.commandBuffer.append(fieldPrefix);
                                this.commandBuffer.append(model.code);
                            } else {
                                // A code holding commas becomes one clause per piece: "a,b" gives
                                // "prefix a OR prefix b"; empty pieces such as those from "a,,b"
                                // are skipped.
                                String[] codeArray = model.code.split(",");
                                String[] codes = codeArray;
                                int codeCount = codeArray.length;

                                for (int index = 0; index < codeCount; ++index) {
                                    String code = codes[index];
                                    if (!TextUtils.isEmpty(code)) {
                                        if (this.commandBuffer.length() > 0) {
                                            this.commandBuffer.append(" OR ");
                                        }

                                        this.commandBuffer.append(fieldPrefix);
                                        this.commandBuffer.append(code);
                                    }
                                }
                            }
                        }

                        if (model.getLeafList() != null && !ListUtils
                                .isEmpty(model.getLeafList())) {
                            this.collectFilterCodes(fieldPrefix, model.getLeafList());
                        }
                    }
                }
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                        t);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    /**
     * Rebuilds searchModel's command and display strings from the keyword box and the stored
     * filters. It must run before performSearch, which reads getCommandStr. Example: keyword
     * "abc", title mode, bulletin filter "v2003:1 OR v2003:2" gives "(title:ABC OR
     * title:<traditional form>) AND (v2003:1 OR v2003:2)".
     */
    public final void buildSearchCommand() {
        try {
            String keyword = this.keywordEdit.getText().toString();
            // The keyword is stored in simplified form, both for the query and for display.
            this.searchModel.setKeyword(ChineseTransUtil.tradi2Simple(keyword));
            this.searchModel.setKeywordShow(ChineseTransUtil.tradi2Simple(keyword));
            StringBuffer commandBuf = new StringBuffer();
            if (!TextUtils.isEmpty(this.searchModel.getKeyword())) {
                if (this.searchContents) {
                    commandBuf.append("contents:");
                } else {
                    commandBuf.append("title:");
                }

                // The main term is upper-cased; the traditional-form term added below is not, and
                // it always uses the "title:" field, even in full-text mode.
                commandBuf
                        .append(this.searchModel.getKeyword().toUpperCase());
                String altKeyword = ChineseTransUtil.simple2Tradi(this.searchModel.getKeyword());
                if (!TextUtils.isEmpty(altKeyword)) {
                    commandBuf.append(" OR ");
                    commandBuf.append("title:");
                    commandBuf.append(altKeyword);
                }
                // Parentheses are added only when a filter clause will follow, so the keyword's OR
                // stays grouped before the AND.
                if (!TextUtils.isEmpty(this.searchModel.getBulletinStr()) || !TextUtils.isEmpty(this.searchModel.getStocktypeStr())) {
                    commandBuf.insert(0, "(").append(")");
                }
            }

            if (!TextUtils.isEmpty(this.searchModel.getBulletinStr())) {
                if (commandBuf.length() > 0) {
                    commandBuf.append(" AND ");
                }

                commandBuf.append("(");
                commandBuf.append(this.searchModel.getBulletinStr());
                commandBuf.append(")");
            }

            if (!TextUtils.isEmpty(this.searchModel.getStocktypeStr())) {
                if (commandBuf.length() > 0) {
                    commandBuf.append(" AND ");
                }

                commandBuf.append("(");
                commandBuf.append(this.searchModel.getStocktypeStr());
                commandBuf.append(")");
            }

            // The date range is not part of this command; performSearch appends getDateStr to the
            // request separately.
            this.searchModel.setCommandStr(commandBuf.toString());
            // The display string joins the active parts with "+", each behind its prefix constant;
            // saveSearchHistory stores a search only when this string is non-empty.
            StringBuffer showBuf = new StringBuffer();
            if (!TextUtils.isEmpty(this.searchModel.getKeywordShow())) {
                showBuf.append(KEYWORD_PREFIX);
                showBuf.append(this.searchModel.getKeywordShow());
            }

            if (!TextUtils.isEmpty(this.searchModel.getBulletinShow())) {
                if (showBuf.length() > 0) {
                    showBuf.append("+");
                }

                showBuf.append(TYPE_PREFIX);
                showBuf.append(this.searchModel.getBulletinShow());
            }

            if (!TextUtils.isEmpty(this.searchModel.getStocktypeShow())) {
                if (showBuf.length() > 0) {
                    showBuf.append("+");
                }

                showBuf.append(MARKET_PREFIX);
                showBuf.append(this.searchModel.getStocktypeShow());
            }

            if (!TextUtils.isEmpty(this.searchModel.getDateShow())) {
                if (showBuf.length() > 0) {
                    showBuf.append("+");
                }

                showBuf.append(TIME_PREFIX);
                showBuf.append(this.searchModel.getDateShow());
            }

            this.searchModel.setShowStr(showBuf.toString());
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    public final void onSuggestionSelected(String stock, String code) {
        try {
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            InputMethodManager imm = (InputMethodManager) this.getActivity()
                    .getSystemService("input_method");
            View keyboard = this.keywordEdit;
            imm.hideSoftInputFromWindow(keyboard.getWindowToken(), 2);
            // setText moves the cursor to the end of the chosen suggestion and fires
            // afterTextChanged.
            this.keywordEdit.setText(stock);
            this.keywordEdit.setSelection(stock.length());
            this.refreshResults();
            this.showResultView();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        try {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search action set through setImeOptions. A fresh model means
                // a keyboard search drops type, market and date filters.
                this.searchModel = new BulletinHistoryModel();
                this.showResultView();
                this.refreshResults();
                return true;
            } else {
                return false;
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Each non-blank change asks for suggestions and runs a full search from page 0; the
            // keyword is trimmed before this check.
            String keyword = s.toString().trim();
            if (!keyword.isEmpty()) {
                this.associationTipView.requestAssociation(keyword, (stock, code) -> this
                        .onSuggestionSelected(stock, code), this.getActivity());
                this.showResultView();
                this.refreshResults();
                this.clearLayout.setVisibility(View.VISIBLE);
            } else {
                // An empty box only hides the clear button; the view switch back to history
                // happens in the clear click.
                this.clearLayout.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    public final boolean onListTouched(View v, MotionEvent event) {
        try {
            // Returning false lets the list still handle the touch and scroll.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Only the first touch of a gesture closes the keyboard.
                this.hideSoftInput();
            }

            return false;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

        return false;
    }

    public final void onGroupFilterSelected(BulletFilterModel item) {
        try {
            // The shared selection is replaced, so exactly one item is checked afterwards.
            BulletinSearchFragment.selectedFilters.clear();
            ListUtils.add(BulletinSearchFragment.selectedFilters, item);
            // Only the full-text item is built with checked true, so this picks "contents:" for it
            // and "title:" for the title item.
            this.searchContents = item.checked;
            this.refreshResults();
            AsyncRunner.create((msg) -> {
                try {
                    // The label is updated through AsyncRunner after the search has started.
                    this.groupText.setText(item.getText());
                } catch (Throwable th) {
                    Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                            th);
                }
            }).sendMessage(0);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    public final void onTimeFilterSelected(BulletFilterModel item) {
        try {
            BulletinSearchFragment.selectedFilters.clear();
            ListUtils.add(BulletinSearchFragment.selectedFilters, item);
            String text = item.getText();
            // This pair, 19800101 to the server date, is the exact pair that applyDateRange treats
            // as no range, so the full choice clears the date parameters.
            if ("全部".equals(text)) {
                this.pickedStartDate = "19800101";
                this.pickedEndDate = ServerTimeManager.getInstance().getCurrentTime("yyyyMMdd");
            } else if ("6月前".equals(text)) {
                // The choice gives a window from 12 months and a day back up to 6 months back; the
                // next two choices follow the same pattern with 24 to 12 months and 48 to 24
                // months.
                this.pickedStartDate = getMonthDayOffsetDate(-12, -1);
                this.pickedEndDate = getMonthOffsetDate(-6);
            } else if ("1年前".equals(text)) {
                this.pickedStartDate = getMonthDayOffsetDate(-24, -1);
                this.pickedEndDate = getMonthOffsetDate(-12);
            } else if ("2年前".equals(text)) {
                this.pickedStartDate = getMonthDayOffsetDate(-48, -1);
                this.pickedEndDate = getMonthOffsetDate(-24);
            } else if ("日期筛选".equals(text)) {
                // The picker's dates arrive later through onDateRangePicked; the applyDateRange
                // call below still runs now with the previously picked dates.
                this.showTimeDialog();
            }

            // Empty picked dates, as at start-up, make applyDateRange do nothing.
            this.applyDateRange(item.getText(), this.pickedStartDate, this.pickedEndDate);
            AsyncRunner.create((msg) -> {
                try {
                    this.timeText.setText(item.getText());
                } catch (Throwable th) {
                    Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                            th);
                }
            }).sendMessage(0);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    public final void showFilterPopup(View anchorView) {
        try {
            // A new popup is built on every open; the anchor decides which item set and which
            // selection handler it gets.
            this.filterPopView = new SingleSelectPopView<>(this.getContext());
            List<BulletFilterModel> itemList = new ArrayList<>();
            if (anchorView == this.groupFilterLayout) {
                ListUtils.add(itemList, new BulletFilterModel("标题匹配", false));
                ListUtils.add(itemList, new BulletFilterModel("全文匹配", true));
                this.filterPopView.setSelection(itemList);
                // Both popups are given the same static selection list to mark the checked item.
                this.filterPopView.setCheckList(BulletinSearchFragment.selectedFilters);
                this.filterPopView.setSelectListener(item -> this.onGroupFilterSelected(item));
            } else if (anchorView == this.timeFilterLayout) {
                ListUtils.add(itemList, new BulletFilterModel("全部", true));
                ListUtils.add(itemList, new BulletFilterModel("6月前", true));
                ListUtils.add(itemList, new BulletFilterModel("1年前", true));
                ListUtils.add(itemList, new BulletFilterModel("2年前", true));
                ListUtils.add(itemList, new BulletFilterModel("日期筛选", true));

                this.filterPopView.setSelection(itemList);
                this.filterPopView.setCheckList(BulletinSearchFragment.selectedFilters);
                this.filterPopView.setSelectListener(item -> this.onTimeFilterSelected(item));
            }

            this.filterPopView.setCheckColor(-16546368);
            this.filterPopView.showPopWindow(anchorView, anchorView.getWidth());
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    public void applyDateRange(String label, String start, String end) {
        try {
            // Both ends must be present; otherwise searchModel keeps its current range.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                if (start.equals(this.appliedStartDate) && end.equals(this.appliedEndDate)) {
                    return;
                }

                // The full range becomes null date fields and no date parameters. Any other pair
                // is written as "&begindate=" + start + "&enddate=" + end, for example
                // "&begindate=S&enddate=E".
                if (start.equals("19800101") && end
                        .equals(ServerTimeManager.getInstance().getCurrentTime("yyyyMMdd"))) {
                    this.appliedStartDate = null;
                    this.appliedEndDate = null;
                    this.searchModel.setDateShow(label);
                    this.searchModel.setDateStr(null);
                } else {
                    this.appliedStartDate = start;
                    this.appliedEndDate = end;
                    this.searchModel.setDateShow(label);
                    StringBuffer dateBuf = new StringBuffer();
                    dateBuf.append("&begindate=");
                    dateBuf.append(start);
                    dateBuf.append("&enddate=");
                    dateBuf.append(end);
                    this.searchModel.setDateStr(dateBuf.toString());
                }

                // Runs only when the range actually changed, rebuilding the command and searching
                // from page 0.
                this.refreshResults();
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    public final void onDateRangePicked(String startDate, String endDate) {
        try {
            // The picked yyyyMMdd values are reformatted as yyyy-MM-dd for the label only; the
            // request keeps the compact form.
            String displayFrom = DateUtils2.convert(startDate, this.compactDatePattern, this.dashDatePattern);
            String displayTo = DateUtils2.convert(endDate, this.compactDatePattern, this.dashDatePattern);
            this.pickedStartDate = startDate;
            this.pickedEndDate = endDate;
            // The label is the two dashed dates with the CommonStrings.util text between them, and
            // it is passed as the display text for the range.
            this.dateShowText = displayFrom + " " + ResourceUtils.getString(CommonStrings.util) + " " + displayTo;
            this.applyDateRange(this.dateShowText, this.pickedStartDate, this.pickedEndDate);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    /**
     * Sets selectTag to 0 on every node and, through the recursion, on every leaf, so
     * collectFilterCodes finds nothing selected afterwards.
     */
    public final void resetTypeSelection(List<BulletinTypeModel> models) {
        try {
            try {
                for (int i = 0; i < ListUtils.size(models); ++i) {
                    BulletinTypeModel model = ListUtils.get(models, i);
                    if (model != null) {
                        model.selectTag = 0;
                        if (model.getLeafList() != null && !ListUtils
                                .isEmpty(model.getLeafList())) {
                            this.resetTypeSelection(model.getLeafList());
                        }
                    }
                }
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                        t);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    public final void saveSearchHistory() {
        try {
            // Three checks must pass: a non-empty display string, no equal entry already in the
            // presenter's history, and a non-blank keyword, so searches with filters only are
            // never stored.
            if (!TextUtils.isEmpty(this.searchModel.getShowStr())) {
                List<BulletinHistoryModel> history = this.presenter.getHistory();
                if (!ListUtils.isEmpty(history) && ListUtils.contains(history, this.searchModel)) {
                    return;
                }

                String keyword = this.searchModel.getKeyword();
                if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
                    return;
                }

                this.presenter.addHistory(this.searchModel);
                // The local list gets the entry at the front, newest first, only if the adapter
                // exists to show it.
                if (!ListUtils.contains(this.searchHistoryList, this.searchModel)) {
                    if (this.historyAdapter != null) {
                        ListUtils.insert(this.searchHistoryList, 0, this.searchModel);
                        this.historyAdapter.setData(this.searchHistoryList);
                    }
                }
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    public final void showKeyboard() {
        try {
            if (this.keywordEdit != null) {
                this.keywordEdit.requestFocus();
                // The plain text input type is set again on each call before the keyboard is
                // requested.
                this.keywordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                KeyboardUtils.showSoftInput(this.keywordEdit);
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    public final void showHistoryView() {
        try {
            // The history view hides the filter bar and results; showResultView below is its exact
            // inverse and also hides the suggestion list.
            this.filterLayout.setVisibility(View.GONE);
            this.bulletinListView.setVisibility(View.GONE);
            this.historyLayout.setVisibility(View.VISIBLE);
            this.historyListView.setVisibility(View.VISIBLE);
            this.clearHistoryText.setVisibility(View.VISIBLE);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    public final void showResultView() {
        try {
            this.filterLayout.setVisibility(View.VISIBLE);
            this.bulletinListView.setVisibility(View.VISIBLE);
            this.historyLayout.setVisibility(View.GONE);
            this.historyListView.setVisibility(View.GONE);
            this.clearHistoryText.setVisibility(View.GONE);
            this.associationTipView.setVisibility(View.GONE);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment",
                    th);
        }

    }

    /**
     * One popup row: text is both the shown label and the key that onTimeFilterSelected matches.
     * checked is read only by the group popup, as the full-text mode flag.
     */
    public static class BulletFilterModel implements IMenu {
        public String text;
        public boolean checked;

        public BulletFilterModel(String text, boolean checked) {
            this.text = text;
            this.checked = checked;
        }

        @Override
        public String getText() {
            return this.text;
        }

        @Override
        public int getColor() {
            // 0 is returned for every item.
            return 0;
        }
    }

    /**
     * Prefixes built from resources when the class loads, used to label the parts of showStr.
     */
    public static final String KEYWORD_PREFIX = ResourceUtils.getString(StringIds.nw_keywords) + ":";
    public static final String TYPE_PREFIX = ResourceUtils.getString(StringIds.nw_Type) + ":";
    public static final String MARKET_PREFIX = ResourceUtils.getString(StringIds.nw_ListedMarket) + ":";
    public static final String TIME_PREFIX = ResourceUtils.getString(StringIds.report_time) + ":";
    public static final String ALL_TEXT = "" + ResourceUtils.getString(StringIds.nw_All1);
    public static final String SEARCH_ALL_CONTENTS_TAG =
            "-" + ResourceUtils.getString(StringIds.nw_SearchAllContents);
    /**
     * Static and shared by both month-offset helpers for parsing and formatting yyyyMMdd.
     */
    public static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    public String dateShowText = "";
    /**
     * Empty until a time choice or the picker sets them, which keeps applyDateRange inactive
     * before then.
     */
    public String pickedStartDate = "";
    public String pickedEndDate = "";
    /**
     * Source and target patterns for the picker label in onDateRangePicked.
     */
    public String compactDatePattern = "yyyyMMdd";
    public String dashDatePattern = "yyyy-MM-dd";
}
