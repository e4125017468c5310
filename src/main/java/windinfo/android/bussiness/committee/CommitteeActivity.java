/*
 * Shows a paged, sortable list of CommitteeModel rows filtered by a date range, an issue-type
 * choice and a board choice. Every date pick, filter choice, sort tap or load-more funnels into
 * requestData, which hands startDate, endDate, startIndex, endIndex, sortOrder and pageIndex to
 * the BondStockDistributionViewModel. Results arrive through the observed committeeList, and
 * onDataLoaded then fills the adapter, shows the empty view or shows the no-more-data footer.
 * pageIndex is shared state: each filter or sort change resets it to 1, while onLoadMore
 * increments it. Header sort views are keyed by their numeric tag, which also indexes sortKeys.
 */
package windinfo.android.bussiness.committee;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import b60.SelectionIndex;

import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;

import app.ids.ColorIds;
import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.StyleIds;

import databinding.AxisTextLabels;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.config.ResourceUtils2;
import app.config.DateUtils2;
import app.config.DateFormatProvider;
import app.config.ListUtils;

import tt.NumberFormatter;

import ui.SortTextView;
import ui.UIFixedScrollListView;
import ui.listener.TouchEventListener;
import ui.view.DatePickerView;
import ui.wui.datepick.WUIDatePickView;

import theme.ThemeHelper;

import wind.android.f9.view.base.StockDatePopView;

import windinfo.android.bussiness.committee.adapter.CommitteeAdapter;
import windinfo.android.bussiness.committee.model.CommitteeModel;

import xe0.BondStockDistributionViewModel;

public class CommitteeActivity extends AppeltActivity implements UIFixedScrollListView.OnHorizontalLoadListener, TouchEventListener, UIFixedScrollListView.OnDragListener {
    /**
     * Indexed by a sort view's numeric tag; touchEvent looks the chosen key up in the view model's
     * sortColumnMap to build sortOrder, so the order here must match the tags in the header
     * layout.
     */
    public static final String[] sortKeys = {"_temporaryCode", "_companyName", "_result", "_type", "_ipoBoard", "_planIssueNumber", "_noOfIssueCapsEstimated", "_planCollectMoney", "_meetingYear",
            "_meetingNo", "_meetingDate", "_province", "_registerCaptal", "_tradeBoard", "_CSRCIndustry",};
    public WUIDatePickView datePickView;
    public TextView emptyView;
    /**
     * Both dates are held as yyyyMMdd strings (see dateFormat) and are only reformatted for
     * display.
     */
    public String startDate;
    public String endDate;
    public CommitteeAdapter adapter;
    public AxisTextLabels binding;
    public UIFixedScrollListView listView;

    public StockDatePopView startDatePopView;
    public StockDatePopView endDatePopView;
    
    /**
     * Holds the selected stageValues entry, not a list position; the default 1 is the first stage
     * value.
     */
    public int startIndex = 1;
    /**
     * Holds the selected marketValues entry; the default 0 matches the all-boards entry.
     */
    public int endIndex = 0;
    
    public String dateFormat = "yyyyMMdd";
    public String displayDateFormat = "yyyy-MM-dd";
    
    // Issue type filter names and their request values
    public final String[] stageNames = {
            ResourceUtils2.getString(StringRes2.first_launch),
            ResourceUtils2.getString(StringRes2.rights_offering),
            ResourceUtils2.getString(StringRes2.str_trans_debt),
            ResourceUtils2.getString(StringRes2.seo)
    };
    /**
     * Parallel to stageNames by position; the pop view returns the value at the same position as
     * the chosen name.
     */
    public final int[] stageValues = {1, 2, 4, 32};
    
    // Board filter names and their request values
    public final String[] marketNames = {
            ResourceUtils2.getString(StringRes2.type_all),
            ResourceUtils2.getString(StringRes2.sse_mainboard),
            ResourceUtils2.getString(StringRes2.szse_mainboard),
            ResourceUtils2.getString(StringRes2.chinext_market),
            ResourceUtils2.getString(StringRes2.f5_technology),
            ResourceUtils2.getString(StringRes2.bse_mainboard)
    };
    /**
     * Parallel to marketNames by position, so both arrays must keep the same length and order.
     */
    public final int[] marketValues = {0, 1, 2, 3, 4, 6};
    
    public ImageView arrowImage;
    public TextView noMoreDataView;
    public BondStockDistributionViewModel viewModel;
    /**
     * Maps each sort view's tag to its view so resetSortIcons can clear every other column and
     * initSortViews can mark the default column.
     */
    public Map<Integer, SortTextView> sortViews = new HashMap<>();
    /**
     * Default sort sends column 10 descending; initSortViews gives the view tagged 10 icon 1 to
     * match, and touchEvent restores this string when a column returns to status 0.
     */
    public String sortOrder = "10=desc";

    public int pageIndex = 1;

    public DatePickerView.OnDateSelectListener dateSelectListener = new DatePickerView.OnDateSelectListener() {
        @Override
        public void onDateSelect(String sd, String ed) {
            // Ignores a pick that leaves both dates unchanged, so reopening and confirming the
            // picker does not trigger a new request.
            if(!startDate.equals(sd) || !endDate.equals(ed)) {
                startDate = sd;
                endDate = ed;
                // The label is only rebuilt when both strings have the eight characters of
                // yyyyMMdd, so a partial pick leaves the old text while the request still uses the
                // new values.
                if(startDate.length() == 8 && endDate.length() == 8) {
                    binding.dateRangeText.setText(buildDateRangeText());
                }
                // A new range starts again from the first page so the adapter does not add rows to
                // results from the old range.
                pageIndex = 1;
                requestData();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the activity is created with the chosen
        // black or white style.
        ThemeHelper.applyTheme(this, StyleIds.AppTheme_black, StyleIds.AppTheme_white);
        super.onCreate(savedInstanceState);
        binding = AxisTextLabels.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setNavigationTitle(ResourceUtils2.getString(StringRes2.title_committee));
        viewModel = new ViewModelProvider(this).get(BondStockDistributionViewModel.class);

        // initData sets the dates and filter defaults that requestData reads, so it runs before
        // the first request.
        initData();
        initListView();
        observeData();
        requestData();
        UserActionTracker.trackPage("COMMITTEE");
    }

    private void initListView() {
        adapter = new CommitteeAdapter(this);
        // Inflated without a parent; the header is later attached to the list through
        // addHeaderView.
        RelativeLayout header = (RelativeLayout) LayoutInflater.from(this).inflate(LayoutRes2.committee_listview_header_view, null, false);
        LinearLayout headerList = header.findViewById(ViewIds.committee_list);
        arrowImage = header.findViewById(ViewIds.committee_list_arrow);
        LinearLayout header_layout = header.findViewById(ViewIds.titleView);
        // Footer built in code and hidden until a later page comes back empty.
        noMoreDataView = new TextView(this);
        noMoreDataView.setText(ResourceUtils2.getString(StringRes2.no_more_data));
        noMoreDataView.setTextColor(ResourceUtils2.getThemeColor(ColorIds.txt_color_black_3, ColorIds.txt_color_white_3));
        noMoreDataView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noMoreDataView.setVisibility(View.GONE);
        noMoreDataView.setGravity(Gravity.CENTER_HORIZONTAL);


        // The same title row is given to the adapter and to the list as its fixed title view, and
        // later scanned for sort views.
        adapter.bindTitleView(header_layout);
        listView = binding.listView;
        emptyView = findViewById(ViewIds.empty_view);
        listView.setTitleView(header_layout);
        listView.addHeaderView(header);
        listView.addFooterView(noMoreDataView);
        listView.setAdapter(adapter);
        listView.setOnHorizontalLoadListener(this);
        listView.setOnDragListener(this);

        initSortViews(headerList, header_layout);
    }

    private void observeData() {
        // Each emission goes to onDataLoaded, which also hides the progress indicator that
        // requestData showed.
        viewModel.committeeList.observe(CommitteeActivity.this, models->{
            onDataLoaded(models);
        });
    }

    private void showEmptyView() {
        // Clears the adapter so rows from an earlier query do not stay visible behind the empty
        // message.
        adapter.setData(null);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(ResourceUtils2.getString(StringRes2.no_data));
        noMoreDataView.setVisibility(View.GONE);
    }


    private void requestData() {
        // Paired with hideProgressMum in onDataLoaded.
        showProgressMum(false);
        // The two filter values are sent as strings; with the defaults this sends "1" for the
        // stage and "0" for the board.
        viewModel.loadCommitteeList(startDate, endDate, String.valueOf(startIndex), String.valueOf(endIndex), sortOrder, pageIndex);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Moves to the next page with the same filters and sort; an empty result on that page
        // turns load-more off in onDataLoaded.
        pageIndex++;
        requestData();
    }

    @Override
    public void onHorizontalBackScroll() {
        // Horizontal scroll of the list toggles the header arrow: visible when scrolling back,
        // hidden once the list reaches its end.
        if (arrowImage != null) {
            arrowImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHorizontalLoadMore() {
        if (arrowImage != null) {
            arrowImage.setVisibility(View.INVISIBLE);
        }
    }

    public final String buildDateRangeText() {
        // Builds "start to end" text by reformatting each yyyyMMdd value to yyyy-MM-dd around the
        // localized "to" string.
        return DateUtils2.formatDate(startDate, dateFormat, displayDateFormat) + ResourceUtils2.getString(StringRes2.to) + DateUtils2.formatDate(endDate, dateFormat, displayDateFormat);
    }

    public final void initData() {
        endDate = NumberFormatter.getCurrentDate();
        // The start date is the end date shifted by -1 unit through DateFormatProvider, giving the
        // initial range.
        startDate = DateFormatProvider.getInstance().addOffset(endDate, dateFormat, -1);
        binding.dateRangeText.setText(buildDateRangeText());
        
        // Initialize filter popups
        startDatePopView = new StockDatePopView(this);
        // Despite its name this pop view holds the issue-type filter, starting at position 0;
        // endDatePopView holds the board filter.
        startDatePopView.setItems(0, stageNames, stageValues);
        
        endDatePopView = new StockDatePopView(this);
        endDatePopView.setItems(0, marketNames, marketValues);
        
        // Set click listeners
        binding.dateRangeLayout.setOnClickListener(v -> onDateClick(v));
        binding.stageFilterLayout.setOnClickListener(v -> onStartFilterClick(v));
        binding.boardFilterLayout.setOnClickListener(v -> onEndFilterClick(v));
        
        // Dismiss and selection listeners
        startDatePopView.setOnDismissListener(() -> onStartPopDismiss());
        endDatePopView.setOnDismissListener(() -> onEndPopDismiss());
        startDatePopView.setOnSelectListener(selection -> onStartSelected(selection));
        endDatePopView.setOnSelectListener(selection -> onEndSelected(selection));
    }
    
    public final void onDataLoaded(ArrayList<CommitteeModel> list) {
        // A non-empty list always shows rows; an empty list means no data on page 1 but end of
        // data on any later page.
        if (ListUtils.isNotEmpty(list)) {
            showData(list);
        } else {
            if (pageIndex == 1) {
                showEmptyView();
            } else {
                noMoreDataView.setVisibility(View.VISIBLE);
                // Stops further load-more calls until showData turns it back on for a fresh
                // non-empty result.
                listView.setCanLoadMore(false);
            }
        }
        hideProgressMum();
    }
    
    public final void onDateClick(View v) {
        showDatePicker();
    }
    
    public final void onStartFilterClick(View v) {
        // The filter label stays selected while its pop view is open; the dismiss listener clears
        // it.
        binding.stageFilterText.setSelected(true);
        if (startDatePopView != null) {
            startDatePopView.show(v, true);
        }
    }
    
    public final void onEndFilterClick(View v) {
        binding.boardFilterText.setSelected(true);
        if (endDatePopView != null) {
            endDatePopView.show(v, true);
        }
    }
    
    public final void onStartPopDismiss() {
        binding.stageFilterText.setSelected(false);
    }
    
    public final void onEndPopDismiss() {
        binding.boardFilterText.setSelected(false);
    }
    
    public final void onStartSelected(SelectionIndex selection) {
        String name = selection.getName();
        binding.stageFilterText.setText(name);
        // Stores the chosen stage value, such as 4 for the third stage entry, and restarts paging
        // at page 1.
        startIndex = selection.getValue();
        pageIndex = 1;
        requestData();
    }
    
    public final void onEndSelected(SelectionIndex selection) {
        String name = selection.getName();
        binding.boardFilterText.setText(name);
        // Stores the chosen board value, such as 3 for the fourth board entry, and restarts paging
        // at page 1.
        endIndex = selection.getValue();
        pageIndex = 1;
        requestData();
    }


    @Override
    public void touchEvent(View view, MotionEvent event) {
        // Other columns are cleared first so only the touched column keeps a sort icon.
        resetSortIcons((SortTextView) view);
        int status = ((SortTextView) view).getStatus();
        String indexStr = (String) view.getTag();
        // A view without a tag cannot be mapped to a sort key, so the touch is ignored and no
        // request is made.
        if (TextUtils.isEmpty(indexStr)) {
            return;
        }
        int index = Integer.parseInt(indexStr);
        pageIndex = 1;
        // Status 0 falls back to the default meeting-date order; for example, tag "10" with status
        // 2 gives the sortColumnMap value for "_meetingDate" followed by "=asc".
        if (status == 0) {
            sortOrder = "10=desc";
        } else if(status == 1 && index >= 0 && index < sortKeys.length) {
            // Status 1 sorts descending; the request is made here and the method returns, so each
            // touch sends only one request.
            sortOrder = viewModel.sortColumnMap.get(sortKeys[index]) + "=desc";
            requestData();
            return;
        } else if(status == 2 && index >= 0 && index < sortKeys.length) {
            sortOrder = viewModel.sortColumnMap.get(sortKeys[index]) + "=asc";
        }
        // An index outside sortKeys keeps the previous sortOrder but still reloads from page 1.
        requestData();
    }

    /**
     * Reset sort icons for other columns
     */
    public void resetSortIcons(SortTextView t) {
        // Compares by reference, so the touched view itself keeps its icon.
        for (Map.Entry<Integer, SortTextView> entry : sortViews.entrySet()) {
            if (entry.getValue() != t) {
                entry.getValue().clearIcon();
            }
        }
    }

    /**
     * Initialize all sort views with touch listeners
     */
    public final void initSortViews(LinearLayout headerList, LinearLayout header_layout) {
        // Clearing first stops views from an earlier header from staying in the map when this runs
        // again.
        if(sortViews.size() > 0) {
            sortViews.clear();
        }
        // Set up headerList
        if (headerList != null) {
            int count = headerList.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = headerList.getChildAt(i);
                if (v instanceof SortTextView) {
                    SortTextView sortTV = (SortTextView) v;
                    sortTV.setTouchEventListener(this);
                    // Each SortTextView tag must hold a number, otherwise Integer.parseInt throws;
                    // a later view with the same tag replaces the earlier one in sortViews.
                    int index = Integer.parseInt((String) sortTV.getTag());
                    sortViews.put(index, sortTV);
                }
            }
        }
        // Set up header_layout and its children
        if (header_layout != null) {
            int childCount = header_layout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = header_layout.getChildAt(i);
                // Sort views in the title row may sit one level down inside a RelativeLayout, so
                // those children are scanned as well.
                if (child instanceof RelativeLayout) {
                    RelativeLayout layout = (RelativeLayout) child;
                    int childCount1 = layout.getChildCount();
                    for (int j = 0; j < childCount1; j++) {
                        View v = layout.getChildAt(j);
                        bindSortView(v);
                    }
                } else {
                    bindSortView(child);
                }
            }
        }

        // Marks the column tagged 10 with icon 1 to match the default "10=desc" order.
        if(sortViews.containsKey(10) && sortViews.get(10) != null) {
            sortViews.get(10).setIcon(1);
        }
    }

    // Registers a sort view with the touch listener, or colors a plain title text
    public final void bindSortView(View v) {
        // The SortTextView check runs first, so a view that is both kinds is registered rather
        // than recolored.
        if (v instanceof SortTextView) {
            SortTextView sortTV = (SortTextView) v;
            sortTV.setTouchEventListener(this);
            int index = Integer.parseInt((String) sortTV.getTag());
            // The column tagged 0 starts with icon 0.
            if (index == 0) {
                sortTV.setIcon(0);
            }
            sortViews.put(index, sortTV);
        } else if (v instanceof TextView) {
            // Plain title texts get a color picked for the current theme.
            int textColor = v7.ThemeUtils.pickColor(Color.parseColor("#ff959595"), Color.parseColor("#ff707070"));
            ((TextView) v).setTextColor(textColor);
        }
    }

    public final void showData(ArrayList<CommitteeModel> models) {
        emptyView.setVisibility(View.GONE);
        if (adapter != null) {
            // pageIndex is passed along with the rows so the adapter knows which page they belong
            // to.
            adapter.updateData(models, pageIndex);
        }
        // A non-empty page turns load-more back on, undoing onDataLoaded's switch-off after an
        // earlier empty page.
        listView.setCanLoadMore(true);
        noMoreDataView.setVisibility(View.GONE);
    }

    public final void showDatePicker() {
        // The picker is created once and reused, so later opens keep the same view.
        if (datePickView == null) {
            datePickView = new WUIDatePickView(this);
        }
        try {
            SimpleDateFormat fmt = new SimpleDateFormat(dateFormat, Locale.getDefault());
            Date sd = fmt.parse(startDate);
            Date ed = fmt.parse(endDate);
            Calendar current = Calendar.getInstance();
            if (sd != null && ed != null) {
                current.setTime(sd);
                int syear = current.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so one is added; a start date in March gives
                // smonth 3.
                int smonth = current.get(Calendar.MONTH) + 1;
                int sday = current.get(Calendar.DAY_OF_MONTH);
                current = Calendar.getInstance();
                current.setTime(ed);
                int eyear = current.get(Calendar.YEAR);
                int emonth = current.get(Calendar.MONTH) + 1;
                int eday = current.get(Calendar.DAY_OF_MONTH);
                datePickView.setStartDate(syear, smonth, sday);
                datePickView.setEndDate(eyear, emonth, eday);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
        // The listener is set again on each open; onDateSelect compares against the current dates
        // before requesting.
        datePickView.setOnDateSelectListener(dateSelectListener);
        datePickView.showView();
    }
}
