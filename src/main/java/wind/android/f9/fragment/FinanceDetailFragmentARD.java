/*
 * Shows one financial report of a security as a table paged sideways, with tabs for period groups,
 * a currency and unit picker and, for books 6 to 8, an accounting-standard picker. loadData
 * requests a page, handleMessage takes the answer, and updateTable runs loadCachedData to group
 * the cached rows and write period labels and growth rates, then refreshColumns to scale the
 * values. Most state lives in static StockFinanceData fields indexed by bookType, so it outlives
 * the fragment, and stringSlotsB tells whether a cache belongs to windCode. Load-more raises
 * periodOffset, and mapC keeps each group's last row so growth rates span pages. Most methods log
 * and swallow any Throwable.
 */
package wind.android.f9.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import finance.FinanceItem;

import com.selmetix.base.BaseFragment;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import app.config.CaptionUtils;
import app.config.DateUtils3;
import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import k40.ArrayIds;
import k40.IdRes2;
import k40.LayoutRes2;
import k40.StringIds;

import skydata.SkyResult;

import tt.FundCodeUtil;
import tt.NumberFormatter;
import tt.SecTypeChecks;

import ui.IconTextView;
import ui.UIFixedScrollListView;
import ui.listener.TouchEventListener;
import ui.view.SimpleTipPopView;
import ui.wui.weight.ScrollStockTabView;

import theme.ThemeColors;

import w10.StyleIds;

import wind.android.f9.presenters.StockHKFinanceARDDataService;
import wind.android.f9.util.ShareHelper;
import wind.android.f9.util.StockFinanceData;
import wind.android.f9.view.StockFinanceDetailPrinciplePopView;
import wind.android.f9.view.StockFinanceDetailRatePopView;
import wind.android.f9.view.base.CustomRadioButtonView;
import wind.android.f9.view.base.FixedGroupScrollView;

import windinfo.android.f5.view.ScrollTabView;

/**
 * Acts as the listener for its own widgets: table touches, tab changes on the ScrollTabView,
 * horizontal load-more from the table, and selection changes in the currency and
 * accounting-standard popups all come back into this one object. Its fields are public and read or
 * written directly. State that must outlive the fragment is kept in StockFinanceData instead,
 * indexed by bookType.
 */
public class FinanceDetailFragmentARD extends BaseFragment implements TouchEventListener, AdapterView.OnItemClickListener, UIFixedScrollListView.OnHorizontalLoadListener
        , StockFinanceDetailRatePopView.OnCurrencyChangeListener, StockFinanceDetailPrinciplePopView.OnPrincipleChangeListener{
    /**
     * Security type from FundCodeUtil.getSecType, with every A-share variant collapsed to 1 in
     * initView. It picks the label format (usesQuarterLabels or type 39), whether the book-0 tab
     * bar shows, and which of flagSlotsA or flagSlotsB keeps the page count.
     */
    public int marketType;
    /**
     * Which report is shown, 0 to 10. It indexes every per-book array in StockFinanceData and
     * picks the request in loadData. Books 6 to 8 carry an accounting standard, and books 4, 5 and
     * 10 use the quarter tab titles.
     */
    public int bookType;
    /**
     * Value of StockFinanceData.cachedBookType captured at the start of updateTable. When it
     * differs from bookType, loadCachedData rebuilds the group row lists from the index tables.
     */
    public int lastBookType;
    /**
     * Cleared in initData and set when a data message first hands item captions to scrollView;
     * while it is false, handleMessage also sets up the currency selection.
     */
    public boolean loaded;//数据是否加载完成
    /**
     * Points at StockFinanceData.stockDataC after each loadCachedData. Its layout is
     * [book][group][slot], and it holds the period labels shown above the columns, filled from
     * slot 0 upward with null after the last label; each group has 100 slots once the cache is
     * reset.
     */
    public String[][][] dataTable;
    /**
     * These five lists are re-pointed to the static listS to listW on every loadCachedData, so
     * clearing or adding here changes shared state. Each one holds the padded row lists of one
     * group (all, year, Q3, center and Q1 by field name), in the order the periods were met.
     */
    public List<List<String>> allRows;
    public List<List<String>> yearRows;
    public List<List<String>> q3Rows;
    public List<List<String>> centerRows;
    public List<List<String>> q1Rows;
    /**
     * Tab position last acted on. initSwitch sets it to -1 so the first selection is never dropped
     * as a repeat.
     */
    public int lastTabIndex;
    /**
     * ACTION_DOWN event of the current gesture, compared with later moves by
     * ShareHelper.alwaysConsume.
     */
    public MotionEvent downEvent;
    public String windCode;
    public String stockName;
    /**
     * Page number, starting at 1; page n asks for the window between offsetYears of -5n and
     * -5(n-1) from date. It is restored from flagSlotsA or flagSlotsB in initView and saved back
     * in onStop. Load-more raises it, and it is lowered again when the server reports no more
     * data.
     */
    public int periodOffset;
    public CustomRadioButtonView switchButton;
    public FixedGroupScrollView scrollView;
    public LinearLayout titleLayout;
    public String date;
    public ScrollStockTabView tabView;
    public LinearLayout lineHead;
    public TextView noDataView;
    /**
     * Filled together by the requestReport callback, so principleCodes[i] is the code of
     * principleNames[i]. Both arrays are replaced as a whole on each answer.
     */
    public String[] principleNames;
    public int[] principleCodes;
    public StockFinanceDetailRatePopView ratePopView;
    public StockFinanceDetailPrinciplePopView principlePopView;
    public Dialog tipDialog;
    public SimpleTipPopView tipPopView;
    public IconTextView stockNameView;
    public LinearLayout rateLayout;
    public LinearLayout principleLayout;
    public TextView rateText;
    public TextView principleText;
    /**
     * Accounting-standard code sent with the book 6 to 8 requests. It stays empty until
     * onAccountingStandardChanged sets it from the popup selection.
     */
    public String accountingCode="";
    /**
     * Titles for books 4, 5 and 10, whose group ids 1 to 4 are filled from the quarter type
     * column. Like tabTitles, these strings are read once, when the fragment object is built.
     */
    public final String[] tabTitlesHk = {ResourceUtils2.getString(StringIds.all), ResourceUtils2.getString(StringIds.tab_q1), ResourceUtils2.getString(StringIds.tab_q2), ResourceUtils2.getString(StringIds.q3), ResourceUtils2.getString(StringIds.tab_q4)};
    /**
     * Position i is the title of group id i for the other books: 0 all, 1 year, 2 center, 3 Q1, 4
     * Q3. These are the same ids used as the second index of intCubeD and dataTable.
     */
    public final String[] tabTitles = {ResourceUtils2.getString(StringIds.all), ResourceUtils2.getString(StringIds.year_report2), ResourceUtils2.getString(StringIds.center_report), ResourceUtils2.getString(StringIds.q1_report), ResourceUtils2.getString(StringIds.q3_report)};
    /**
     * Format of date and of every window bound passed to offsetYears and offsetDays.
     */
    public final String datePattern="yyyyMMdd";
    /**
     * Titles of the non-empty groups only, rebuilt by every updateTable and handed to tabView, so
     * tab positions shift when a group is empty.
     */
    public final Vector<String> tabItems=new Vector<>();
    public int bgColor=Color.BLACK;
    /**
     * Tab position that is turned into a group id through visibleTabs. onTabSwitched may first
     * remap it for books 4, 5 and 7.
     */
    public int columnGroup=0;
    /**
     * Multiplied by periodOffset to give columnWidth in loadCachedData. The all group keeps taking
     * rows only while it holds fewer than four times that, e.g. 5 x 2 x 4 = 40 rows on page 2.
     */
    public int periodsPerPage=5;

    /**
     * These formatted copies are rebuilt by refreshColumns from fresh row lists on each currency
     * or data change, so scaling for display leaves the cached rows untouched.
     */
    public List<List<String>> allColumns=new ArrayList<>();//全部柱状数据
    public List<List<String>> yearColumns=new ArrayList<>();//年报柱状数据
    public List<List<String>> q3Columns=new ArrayList<>();//三季报柱状数据
    public List<List<String>> centerColumns=new ArrayList<>();//中报柱状数据
    public List<List<String>> q1Columns=new ArrayList<>();//一季报柱状数据

    /**
     * Maps tab position to group id and is filled by updateTable. If only all, year and Q1 have
     * rows, it starts {0, 1, 3}, and slots past the last tab keep older values.
     */
    public int[] visibleTabs={0, 0, 0, 0, 0};
    /**
     * How many leading entries padRows removes from each row on the book-0 and quarter-label path
     * before interleaving. loadCachedData sets it to 1 for book 0, 6 for books 1 to 8 and 0 for
     * books 9 and 10.
     */
    public int reservedLeft=0;
    /**
     * Trailing entries left out of interleaving and growth rates. loadCachedData sets it to 0, so
     * the initial 4 applies only before the first call.
     */
    public int reservedRight=4;
    /**
     * Decimal places passed to NumberFormatter for both scaled values and growth percentages.
     */
    public int decimals=2;
    /**
     * Scratch buffer reassigned by periodLabel and prevPeriodLabel on each call; it carries
     * nothing from one call to the next.
     */
    public StringBuffer dateBuffer=new StringBuffer();
    /**
     * Daemon timer, so the long-press task runs on the timer's own background thread rather than
     * the UI thread, and a pending task does not keep the process alive.
     */
    public Timer longPressTimer = new Timer(true);
    public TimerTask longPressTask = null;
    /**
     * Stays -1 until a non-all tab is first chosen for a book other than 0. That first time the
     * switch is forced on; later choices keep whatever the switch shows.
     */
    public int switchInitState=-1;
    /**
     * Set by onHorizontalLoadMore so that loadCachedData skips the cache and requests the next
     * page. It is cleared on that request path before loadData.
     */
    public boolean loadingMore=false;
    /**
     * Currency code plus "Rate". fillDataByType looks this key up in stringCacheC and in each
     * per-row ratio map.
     */
    public String rateKey="CNYRate";
    /**
     * Code written into each row's currency column by fillDataByType.
     */
    public String currencyCode="CNY";
    /**
     * rateIndex indexes currencyCodes and the popup labels. rateValue is the unit choice, passed
     * as the unit argument, where 1 means one ratio for all rows and 0 means a ratio per row.
     */
    public int rateIndex = 0;
    public int rateValue = 0;

    /**
     * Field accessor for code holding a fragment reference. Each of these wraps one read or write
     * in a catch, so a null fragment is logged and null is returned instead of throwing.
     */
    public static String[] getPrincipleNames(FinanceDetailFragmentARD fragment){
        try{
            return fragment.principleNames;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return null;
    }

    /**
     * Stores the array and returns it, or returns null when the store threw.
     */
    public static String[] setPrincipleNames(FinanceDetailFragmentARD fragment, String[] names){
        try{
            fragment.principleNames=names;
            return names;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return null;
    }

    public static int[] getPrincipleCodes(FinanceDetailFragmentARD fragment){
        try{
            return fragment.principleCodes;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return null;
    }

    public static int[] setPrincipleCodes(FinanceDetailFragmentARD fragment, int[] codes){
        try{
            fragment.principleCodes=codes;
            return codes;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return null;
    }

    public static StockFinanceDetailPrinciplePopView getPrinciplePopView(FinanceDetailFragmentARD fragment){
        try{
            return fragment.principlePopView;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return null;
    }

    /**
     * Used by FinanceDetailHeaderCallback to hand work to the fragment's post. It returns false
     * when post returns false or throws.
     */
    public static boolean postRunnable(FinanceDetailFragmentARD fragment, Runnable runnable){
        try{
            return fragment.post(runnable);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return false;
    }

    /**
     * Bridge from FinanceDetailHeaderCallback to the private showTip.
     */
    public static void showTip(FinanceDetailFragmentARD fragment, String message){
        try{
            fragment.showTip(message);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Must run before onActivityCreated builds the view, because initView reads bookType to pick
     * the saved page count and refreshHeader reads it to pick the cache slot.
     */
    public void setBookType(int bookType){
        try{
            this.bookType=bookType;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * The branches follow the orientation in the current Configuration. The argument is only
     * passed on to setFixedGroupViewSize to size the columns.
     */
    public void onOrientationChanged(int orientation){
        try{
            int sysOrientation=getResources().getConfiguration().orientation;
            // Portrait leaves full screen and restores the back button and the white title. The
            // head line is hidden only when a navigation bar exists.
            if(sysOrientation== Configuration.ORIENTATION_PORTRAIT){
                clearFullScreenFlag();
                if(navigationBar!=null){
                    navigationBar.setBackVisiable();
                    if(navigationBar.getTitleView()!=null){
                        navigationBar.getTitleView().setTextColor(Color.WHITE);
                    }
                    lineHead.setVisibility(View.INVISIBLE);
                }
                if(switchButton!=null){
                    switchButton.setWhite(false);
                }
            }else if(sysOrientation==Configuration.ORIENTATION_LANDSCAPE){
                if(navigationBar!=null){
                    navigationBar.setBackHidden();
                }
                if(switchButton!=null){
                    switchButton.setWhite(false);
                }
            }
            // Columns are resized without dropping the list, so the rows shown stay in place.
            setFixedGroupViewSize(orientation, false);
            if(ratePopView!=null){
                ratePopView.onOrientationChanged(sysOrientation);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Receives touches from the table and its widgets. A tab view change regroups the table. Any
     * other view gets long-press detection: holding for one second runs
     * ShareHelper.handleTouchCopyType2, unless the finger lifts first, the gesture is cancelled,
     * or ShareHelper.alwaysConsume flags the move against the down event.
     */
    @Override
    public void touchEvent(View view, MotionEvent event) {
        try{
            if(view instanceof CustomRadioButtonView){
                boolean on= ((CustomRadioButtonView) view).isOn();
                scrollView.onSwitchChanged(on);
            }else if(view instanceof ScrollTabView){
                int currentIndex=((ScrollTabView) view).getSelectedIndex();
                // Touches that leave the selection unchanged do nothing, so each tab change is
                // handled once.
                if(lastTabIndex==currentIndex){
                    return;
                }

                // Tab 0 is the all view: the scroll view's switch is turned off and the switch
                // button is hidden.
                if(currentIndex==0){
                    scrollView.setSwitchOff(false);
                    if(switchButton!=null){
                        switchButton.setVisibility(View.GONE);
                    }
                }else{
                    if(bookType!= 0){
                        if(switchButton!=null){
                            switchButton.setVisibility(View.VISIBLE);
                        }
                        // The first non-all selection turns the switch on and moves
                        // switchInitState to 0. Later selections pass on the button's current
                        // state, or true when there is no button.
                        if(switchInitState==-1){
                            if(switchButton!=null){
                                switchButton.setOn(true);
                            }

                            scrollView.setSwitchOff(true);
                            switchInitState++;
                        }else{
                            boolean check;
                            if(switchButton!=null){
                                check=switchButton.isOn();
                            }else{
                                check=true;
                            }

                            scrollView.setSwitchOff(check);
                        }
                    }
                }

                // Unlike onTabSwitched, the tab position becomes columnGroup with no book-specific
                // remapping.
                lastTabIndex=currentIndex;
                columnGroup=currentIndex;
                updateTable();
                scrollView.scrollToFirst();
                return;
            }

            // The long-press logic needs an action code, so a null event stops here.
            if(event==null){
                return;
            }

            try{
                // ACTION_DOWN keeps the event in downEvent for later move checks and schedules the
                // copy task.
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    downEvent=event;
                    // The task runs on longPressTimer's thread, not the UI thread. It catches its
                    // own errors, so an exception does not end the timer thread.
                    longPressTask=new TimerTask() {
                        @Override
                        public void run() {
                            try{
                                ShareHelper.handleTouchCopyType2(FinanceDetailFragmentARD.this, view, event);
                            }catch (Throwable e){
                                Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD$2", e);
                            }
                        }
                    };
                    // 长按1秒后触发
                    longPressTimer.schedule(longPressTask, 1000L);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL || (event.getAction()==MotionEvent.ACTION_MOVE && ShareHelper.alwaysConsume(downEvent, event))){
                    // Lifting, cancelling, or a move that alwaysConsume flags before the second
                    // has passed cancels the pending task, so no copy runs.
                    if (longPressTask != null)
                        longPressTask.cancel();
                }
            }catch (Exception e){
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Gives every title cell and table column the same width. Worked example: if the screen is
     * 1080 px wide and dp2px gives 60 and 405, width is 615 and each column is 307 in portrait. In
     * landscape, with the same 1080, width halves to 307 and columns become 153. The tab bar is
     * stretched to the full screen width in both cases.
     */
    private void setFixedGroupViewSize(int orientation, boolean clearData){
        try{
            int width=UIScreen.getScreenWidth(getContext())-NumberUtils2.dp2px(20.0F)-NumberUtils2.dp2px(135.0F);
            if(orientation== Configuration.ORIENTATION_LANDSCAPE){
                width=width/2;
            }
            // Every child of titleLayout must be a RelativeLayout with LinearLayout params;
            // otherwise the cast throws and the rest of the sizing is skipped by the catch.
            int count=titleLayout.getChildCount();
            for(int i=0;i<count;i++){
                RelativeLayout view=(RelativeLayout)titleLayout.getChildAt(i);
                LinearLayout.LayoutParams params_text=(LinearLayout.LayoutParams)view.getLayoutParams();
                params_text.width=width/2;
                view.setLayoutParams(params_text);
            }

            scrollView.setShadowLineWidth(width / 2);
            // Only initView passes true, clearing the list before the first data arrives.
            // Orientation changes keep the current rows.
            if(clearData){
                scrollView.setList(null);
            }
            scrollView.setColumnWidth(width / 2);
            scrollView.setTitleView(titleLayout);
            scrollView.setFocusableInTouchMode(false);

            // reset followed by refreshView redraws the table with the new column width.
            if(scrollView!=null){
                scrollView.reset();
                scrollView.refreshView();
            }
            // tabView's parent must be a RelativeLayout for this cast.
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) tabView.getLayoutParams();
            params.width=UIScreen.getScreenWidth(getContext());
            tabView.setLayoutParams(params);
            tabView.postInvalidate();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Handles a tab chosen through the tab bar listener set in initView. It shows or hides the
     * switch as touchEvent does, stores the position, remaps it for some books, rebuilds the table
     * and scrolls back to the first column.
     */
    private void onTabSwitched(int index){
        try{
            if(lastTabIndex==index){
                return;
            }
            if(index==0){
                scrollView.setSwitchOff(false);
                if(switchButton!=null){
                    switchButton.setVisibility(View.GONE);
                }
            }else if(bookType!=0){
                if(switchButton!=null){
                    switchButton.setVisibility(View.VISIBLE);
                }
                if(switchInitState==-1){
                    if(switchButton!=null){
                        switchButton.setOn(true);
                    }
                    scrollView.setSwitchOff(true);
                    switchInitState++;
                }else{
                    boolean check=switchButton!=null?switchButton.isOn():true;
                    scrollView.setSwitchOff(check);
                }
            }
            lastTabIndex=index;
            columnGroup=index;
            // 这几类报表的标签顺序与数据分组不同，需要转换
            if(4==bookType||5==bookType||7==bookType){
                switch (index) {
                    case 0:
                        columnGroup=0;
                        break;
                    case 1:
                        columnGroup=3;
                        break;
                    case 2:
                        columnGroup=2;
                        break;
                    case 3:
                        columnGroup=4;
                        break;
                    case 4:
                        columnGroup=1;
                        break;
                    default:break;
                }
            }
            updateTable();
            scrollView.scrollToFirst();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Writes the period labels of group type into the title cells above the columns. type is a
     * group id from 0 to 4, and len is the number of rows in that group. A title cell is hidden
     * when its label is null or "--", or when no row lies beneath it. Example: with 3 year rows
     * and 5 cells, cells 3 and 4 are hidden even if labels exist. Every cell gets its text set,
     * hidden or not.
     */
    private void fillColumnValues(int type){
        try{
            // A group with no label array yet leaves the title cells as they were.
            String[] values=dataTable[bookType][type];
            if(values==null){
                return;
            }
            int itemCount=titleLayout.getChildCount();
            int len=allRows.size();
            switch (type) {
                case 0:
                    len=allRows.size();
                    break;
                case 1:
                    len=yearRows.size();
                    break;
                case 2:
                    len=centerRows.size();
                    break;
                case 3:
                    len=q1Rows.size();
                    break;
                case 4:
                    len=q3Rows.size();
                    break;
                default:break;
            }
            RelativeLayout relativeLayout;
            String value;
            for (int i = 0; i < itemCount; i++) {
                relativeLayout = (RelativeLayout) titleLayout.getChildAt(i);
                value = values[i];
                // The check i > len - 1 hides cells past the rows of the group, even when
                // buildLabels padded in a label.
                if(value==null||(value!=null&&value.equals("--"))||i>len-1){
                    relativeLayout.setVisibility(View.GONE);
                }else{
                    relativeLayout.setVisibility(View.VISIBLE);
                }
                ((TextView) relativeLayout.getChildAt(0)).setText(value);
            }

        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Builds the tip dialog on first use and keeps it for later calls. An empty message still
     * creates the dialog but does not show it.
     */
    private void showTip(String message){
        try{
            if(tipDialog==null){
                tipDialog=new Dialog(getContext(), StyleIds.tipDialog);
                tipPopView=new SimpleTipPopView(getContext());
                tipDialog.setContentView(tipPopView);
                tipDialog.setCanceledOnTouchOutside(true);
                // Dismissed right after setup so the dialog starts hidden; it is shown only below.
                tipDialog.dismiss();
                tipPopView.setCloseClickListener(view -> onTipCloseClick(view));
            }
            if(tipPopView!=null&&tipDialog!=null){
                if(TextUtils.isEmpty(message)){
                    return;
                }
                tipPopView.setMessage(message);
                tipDialog.show();
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Needs getView() to be non-null, so it can run only after setContentView. Each call makes a
     * fresh popup that replaces any earlier one.
     */
    public final void initRateView(){
        try{
            ratePopView=new StockFinanceDetailRatePopView(getContext());
            ratePopView.setListener(this);
            rateLayout=(LinearLayout) getView().findViewById(IdRes2.layout_rate);
            rateText=(TextView) getView().findViewById(IdRes2.tv_rate);
            rateLayout.setOnClickListener(view -> {
                onRateClick(view);
            });
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }
    /**
     * Same pattern as initRateView, for the accounting-standard popup. refreshHeader sets
     * principleLayout's visibility.
     */
    public final void initPrincipleView(){
        try{
            principlePopView=new StockFinanceDetailPrinciplePopView(getContext());
            principlePopView.setListener(this);
            principleLayout=(LinearLayout) getView().findViewById(IdRes2.layout_principle);
            principleText=(TextView) getView().findViewById(IdRes2.tv_principle);
            principleLayout.setOnClickListener(view -> {
                onPrincipleClick(view);
            });
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }
    /**
     * Builds the period labels of the all group from the rows' date columns and pads short pages
     * with earlier periods. The array has at least 5 slots. Labels beyond the rows come from
     * prevPeriodLabel applied to the last date read. Slots never written stay null, which
     * countNonNull later treats as absent.
     */
    private String[] buildLabels(List<List<String>> list, int required) {
        try{
            int minSize=(required<=5?5:required);
            String[] result=new String[minSize];
            int yearCount=list.size();
            String temp="";
            String date="";
            // Quarter-label markets and type 39 turn each date into a year plus a period name
            // through periodLabel, padding up to 4 labels. Other markets use the raw date text and
            // pad up to 3.
            if(SecTypeChecks.usesQuarterLabels(marketType)||marketType==39){
                for (int i = 0; i < yearCount; i++) {
                    List<String> list_t = list.get(i);
                    // Books 4 and 5 read the date from column 0. The other books prefer column 1
                    // and fall back to column 0 when it is empty.
                    if (4 == bookType || 5 == bookType) {
                        date = list_t.get(0);
                    } else {
                        temp = list_t.get(1);
                        if (temp.equals("")) {
                            date = list_t.get(0);
                        } else {
                            date = temp;
                        }
                    }
                    temp = periodLabel(date);
                    //如果date是8位数字，则拼成类似2017.4的格式，再次调用periodLabel来得到正确的返回值
                    if(temp.equals("")){
                        // periodLabel returns an empty string for dates longer than 6 characters.
                        // In that case the dashes are removed and the first four digits are joined
                        // with parseMonth's result, so year YYYY and result 4 give "YYYY.4". date
                        // itself is replaced, so the padding below starts from this form.
                        String substring=date.replaceAll("-","");
                        int month= NumberFormatter.parseMonth(substring);
                        date=substring.substring(0, 4)+ "."+ month;
                        temp=periodLabel(date);
                    }
                    result[i] = temp;
                }
                // Example: two rows whose last date ends in quarter digit 4 fill slot 2 with
                // prevPeriodLabel(date, 3) and slot 3 with prevPeriodLabel(date, 4), which are
                // period names 1 and 0 of the same year; slot 4 stays null. With no rows, date is
                // empty and prevPeriodLabel returns it unchanged.
                for (int j = yearCount; j < 4; j++) {
                    temp = prevPeriodLabel(date, j + 1);
                    result[j] = temp;
                }
            }else {
                for (int i = 0; i < yearCount; i++) {
                    List<String> list_t = list.get(i);
                    // Books 0 to 10 take column 0. A null date becomes empty, so this branch never
                    // stores null for a real row.
                    if (bookType > -1 && bookType < 11) {
                        date = list_t.get(0);
                    } else {
                        date = list_t.get(1);
                    }
                    if (date == null) {
                        date = "";
                    }
                    result[i] = date;
                }
                // Slots yearCount to 2 are padded here, so fewer than 3 rows still yield 3 labels.
                for (int j = yearCount; j < 3; j++) {
                    temp = prevPeriodLabel(date, j + 1);
                    result[j] = temp;
                }
            }

            return result;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return null;
    }

    /**
     * Steps back num periods from a label of the form year, separator, digit, such as YYYY.4. The
     * year is characters 0 to 3 and the period digit is character 5; labels shorter than 6 come
     * back unchanged. Example: digit 2 and num 3 give target -1, so the year drops by one and the
     * index becomes 2 + 4 - 3 = 3 in reportPeriodNames.
     */
    private String prevPeriodLabel(String label, int num){
        try{
            int len=label.length();
            if (len < 6) {
                return label;
            } else {
                dateBuffer = new StringBuffer(label);
                // Non-digit text at these positions makes Integer.valueOf throw; the catch logs it
                // and the method returns null.
                int year = Integer.valueOf(dateBuffer.substring(0, 4)).intValue();
                int quarter = Integer.valueOf(dateBuffer.substring(5, 6)).intValue();
                int target = quarter - num;
                if(target<0){
                    year--;
                    target = quarter + 4 - num;
                }
                return year+ StockFinanceData.reportPeriodNames[target];
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return null;
    }
    /**
     * Turns a six-character label such as YYYY.2 into the year followed by the period name at
     * quarter - 1, taken from reportPeriodLabels for books 4 and 5 and from reportPeriodNames
     * otherwise. Shorter input comes back unchanged. Longer input gives an empty string, which
     * tells the callers to rebuild the label from the date digits.
     */
    private String periodLabel(String input) {
        try{
            int len = input.length();
            if (len < 6) {
                return input;
            } else {
                // The digit must be 1 or more because it is used as quarter - 1. A 0 or a
                // non-digit is logged by the catch and null is returned.
                if(len==6){
                    dateBuffer = new StringBuffer(input);
                    int quarter = Integer.valueOf(dateBuffer.substring(5, 6)).intValue();
                    if (4 == bookType || 5 == bookType) {
                        return dateBuffer.substring(0, 4)
                                + (StockFinanceData.reportPeriodLabels[quarter - 1]);
                    } else {
                        return dateBuffer.substring(0, 4)
                                + (StockFinanceData.reportPeriodNames[quarter - 1]);
                    }
                }
                return "";
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return null;
    }
    /**
     * Works like buildLabels for the year, center, Q1 and Q3 groups. The array has exactly one
     * slot per row and no padding, so the label count equals the row count.
     */
    private String[] periodLabels(List<List<String>> list, int required) {
        try{
            int minSize=required;
            String[] result=new String[minSize];
            int yearCount=list.size();
            String temp="";
            String date="";
            if(SecTypeChecks.usesQuarterLabels(marketType)||marketType==39){
                for (int i = 0; i < yearCount; i++) {
                    List<String> list_t = list.get(i);

                    if (4 == bookType || 5 == bookType) {
                        date = list_t.get(0);
                    } else {
                        date = list_t.get(1);
                        if (date.equals("")) {
                            date = list_t.get(0);
                        }
                    }
                    temp = periodLabel(date);
                    //如果date是8位数字，则拼成类似2017.4的格式，再次调用periodLabel来得到正确的返回值
                    if(temp.equals("")){
                        String substring=date.replaceAll("-","");
                        int month= NumberFormatter.parseMonth(substring);
                        String newDate=substring.substring(0, 4)+ "."+ month;
                        temp=periodLabel(newDate);
                    }
                    result[i] = temp;
                }
            }else {
                for (int i = 0; i < yearCount; i++) {
                    List<String> list_t = list.get(i);
                    // Here book 0 is excluded from reading column 0: it reads column 1 and falls
                    // back to column 0 only when that is empty.
                    if (bookType > 0 && bookType < 11) {
                        date = list_t.get(0);
                    } else {
                        date = list_t.get(1);
                        if (date.equals("")) {
                            date = list_t.get(0);
                        }
                    }
                    temp = date;
                    result[i] = temp;
                }
            }
            return result;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return null;
    }
    /**
     * Reshapes rows in place. With keepStart true, each row loses its leading key entries and
     * gains an empty cell after every value, so values sit at even indexes and odd indexes wait
     * for growth rates. With keepStart false, the rows are already interleaved, and when there are
     * two or more rows, fillGrowthRates fills those odd cells.
     */
    private void padRows(List<List<String>> list, boolean keepStart) {
        try{
            List<String> list_t;

            if (!keepStart) {
                if(list.size()>0) {
                    if(list.size()==1){
                        list_t = list.get(0);
                        int limit = list_t.size() - reservedRight;
                        for (int k = 0; (k < list_t.size()) && (k * 2 < limit); k++) {

                        }
                    }else {
                        fillGrowthRates(list);
                    }
                }
                return;
            }

            // Worked trace with reservedLeft 1, reservedRight 0 and row [k, a, b, c]: k is
            // removed, then blanks go in at indexes 1, 3 and 5, giving [a, "", b, "", c, ""]. The
            // loop stops when (k - reservedLeft) * 2 reaches the grown size.
            if (this.bookType == 0 || SecTypeChecks.usesQuarterLabels(marketType)||marketType==39) {
                for (int j = 0; j < list.size(); j++) {
                    list_t = list.get(j);

                    if (list_t == null) {
                        continue;
                    }

                    for (int k = 0; k < list_t.size(); k++) {
                        if (k < reservedLeft) {
                            list_t.remove(0);
                            continue;
                        } else {
                            // Inserting at (k - reservedLeft) * 2 + 1 leaves the current original
                            // value at an even index, because every earlier value already gained
                            // its blank.
                            if ((k - reservedLeft) * 2 < list_t.size()
                                    - reservedRight) {
                                String result = list_t.get(k);
                                if ((result != null) && !(result.equals("null"))) {
                                    result.trim().equals("");
                                }
                                list_t.add((k - reservedLeft) * 2 + 1, "");
                            } else {
                                break;
                            }
                        }
                    }
                }
            } else {
                // Other books drop exactly two leading entries per row and then interleave the
                // same way.
                for (int i = 0; i < list.size(); i++) {
                    list_t = list.get(i);
                    int removeCount = 0;
                    for (int j = 0; j < list_t.size(); j++) {
                        if (j == 0 || j == 1) {
                            list_t.remove(0);
                            removeCount++;
                            continue;
                        } else {
                            if ((j - removeCount) * 2 < list_t.size()
                                    - reservedRight) {
                                String result = list_t.get(j);
                                if ((result != null) && !(result.equals("null"))) {
                                    result.trim().equals("");
                                }
                                list_t.add((j - removeCount) * 2 + 1, "");
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }
    /**
     * Keeps the first cutoff rows and drops the rest, refilling the same list object so every
     * holder of the reference sees the change. Example: 7 rows with cutoff 5 leave rows 0 to 4,
     * and cutoff 0 empties the list. Empty or null input is left alone.
     */
    private void trimRows(List<List<String>> list, int cutoff) {
        try{
            if(list==null||list.size()==0){
                return;
            }
            List<List<String>> listTmp=new ArrayList<>();
            for (int i = 0; i < cutoff; i++) {
                if(i<list.size()){
                    listTmp.add(list.get(i));
                }
            }
            list.clear();
            for (int i=0;i<listTmp.size();i++){
                list.add(listTmp.get(i));
            }

        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }
    /**
     * Counts non-null entries anywhere in the array, not only a leading run. Label arrays written
     * by loadCachedData are filled from slot 0 and cleared after the last label, so the count also
     * gives the next free slot.
     */
    private int countNonNull(String[] arr) {
        try{
            if(arr==null||arr.length==0){
                return 0;
            }
            int i=0;
            for (int j = 0; j < arr.length; j++) {
                if (arr[j] != null) {
                    i++;
                }
            }

            return i;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return 0;
    }

    /**
     * 从缓存中取当前报表数据，缓存中没有时向服务器请求
     * @return true 表示已发起请求，需要等待数据返回
     */
    private boolean loadCachedData() {
        // Has three outcomes. If the cache is missing or belongs to another security, or a page is
        // being loaded, a request goes out and true is returned. If the rows were already grouped
        // (pageSlots 1), they are regrouped from the index tables only when needed. Otherwise
        // fresh rows are grouped, labelled, padded and linked to the previous page, and pageSlots
        // turns to 1. The last two outcomes end with refreshColumns and return false.
        try{
            // columnWidth caps the all group at four times this value; e.g. periodsPerPage 5 on
            // page 3 gives 15 and a cap of 60 rows.
            int columnWidth=periodsPerPage * periodOffset;
            dataTable = StockFinanceData.stockDataC;
            List<List<String>> list;
            // Each book has its own cached row list and a slot in stringSlotsB holding the
            // windCode that list belongs to. A different or missing code marks the cache as stale:
            // the book's four saved boundary indexes in intTableD are reset and list becomes null,
            // which forces a request.
            if (bookType == 0) {
                list = StockFinanceData.summaryRows;
                reservedLeft = 1;
                reservedRight = 0;
                String code = StockFinanceData.stringSlotsB[4];
                if (code == null || !windCode.equals(code)) {
                    list = null;
                }
            } else {
                reservedRight = 0;
                if (bookType == 1) {
                    reservedLeft = 6;
                    list = StockFinanceData.gsdIncomeRows;
                    String code = StockFinanceData.stringSlotsB[5];
                    if (code == null || !windCode.equals(code)) {
                        for (int k = 0; k < 4; k++) {
                            StockFinanceData.intTableD[bookType][k] = -1;
                        }
                        list = null;
                    }
                } else if (bookType == 2) {
                    reservedLeft = 6;
                    list = StockFinanceData.gsdBalanceRows;
                    String code = StockFinanceData.stringSlotsB[6];
                    if (code == null || !windCode.equals(code)) {
                        for (int k = 0; k < 4; k++) {
                            StockFinanceData.intTableD[bookType][k] = -1;
                        }
                        list = null;
                    }
                } else if (bookType == 3) {
                    reservedLeft = 6;
                    list = StockFinanceData.gsdCashRows;
                    String code = StockFinanceData.stringSlotsB[7];
                    if (code == null || !windCode.equals(code)) {
                        for (int k = 0; k < 4; k++) {
                            StockFinanceData.intTableD[bookType][k] = -1;
                        }
                        list = null;
                    }
                } else if (bookType == 4) {
                    reservedLeft = 6;
                    list = StockFinanceData.gsdIncomeQuarterRows;
                    String code = StockFinanceData.stringSlotsB[12];
                    if (code == null || !windCode.equals(code)) {
                        for (int k = 0; k < 4; k++) {
                            StockFinanceData.intTableD[bookType][k] = -1;
                        }
                        list = null;
                    }
                } else if (bookType == 5) {
                    reservedLeft = 6;
                    list = StockFinanceData.gsdCashQuarterRows;
                    String code = StockFinanceData.stringSlotsB[13];
                    if (code == null || !windCode.equals(code)) {
                        for (int k = 0; k < 4; k++) {
                            StockFinanceData.intTableD[bookType][k] = -1;
                        }
                        list = null;
                    }
                } else if (bookType == 6) {
                    reservedLeft = 6;
                    list = StockFinanceData.ardIncomeRows;
                    String code = StockFinanceData.stringSlotsB[15];
                    if (code == null || !windCode.equals(code)) {
                        for (int k = 0; k < 4; k++) {
                            StockFinanceData.intTableD[bookType][k] = -1;
                        }
                        list = null;
                    }
                } else if (bookType == 7) {
                    reservedLeft = 6;
                    list = StockFinanceData.ardBalanceRows;
                    String code = StockFinanceData.stringSlotsB[16];
                    if (code == null || !windCode.equals(code)) {
                        for (int k = 0; k < 4; k++) {
                            StockFinanceData.intTableD[bookType][k] = -1;
                        }
                        list = null;
                    }
                } else if (bookType == 8) {
                    reservedLeft = 6;
                    list = StockFinanceData.ardCashRows;
                    String code = StockFinanceData.stringSlotsB[17];
                    if (code == null || !windCode.equals(code)) {
                        for (int k = 0; k < 4; k++) {
                            StockFinanceData.intTableD[bookType][k] = -1;
                        }
                        list = null;
                    }
                } else if (bookType == 9) {
                    // Books 9 and 10 keep their leading entries on the quarter-label path of
                    // padRows, because reservedLeft 0 removes nothing there.
                    reservedLeft = 0;
                    list = StockFinanceData.abstractAnnualRows;
                    String code = StockFinanceData.stringSlotsB[18];
                    if (code == null || !windCode.equals(code)) {
                        for (int k = 0; k < 4; k++) {
                            StockFinanceData.intTableD[bookType][k] = -1;
                        }
                        list = null;
                    }
                } else if (bookType == 10) {
                    reservedLeft = 0;
                    list = StockFinanceData.abstractQuarterRows;
                    String code = StockFinanceData.stringSlotsB[19];
                    if (code == null || !windCode.equals(code)) {
                        for (int k = 0; k < 4; k++) {
                            StockFinanceData.intTableD[bookType][k] = -1;
                        }
                        list = null;
                    }
                } else {
                    list = null;
                }
            }


            // The group lists are re-bound to the shared static lists on each call, so they hold
            // rows from earlier pages until cleared below.
            allRows = StockFinanceData.listS;
            yearRows = StockFinanceData.listT;
            q3Rows = StockFinanceData.listU;
            centerRows = StockFinanceData.listV;
            q1Rows = StockFinanceData.listW;

            // A pending load-more skips this block even when cached rows exist, and falls through
            // to the request at the end.
            if (list != null && list.size() != 0 && !this.loadingMore) {
                // pageSlots 1 marks rows of this book that were already grouped. Only the item
                // captions are reattached here, and the groups are rebuilt only when the book
                // changed or the all group no longer matches its label count.
                if (StockFinanceData.pageSlots[bookType] == 1) {
                    switch (bookType) {
                        case 1:
                            scrollView.setItems(StockFinanceData.gsdIncomeItems);
                            break;
                        case 2:
                            scrollView.setItems(StockFinanceData.gsdBalanceItems);
                            break;
                        case 3:
                            scrollView.setItems(StockFinanceData.gsdCashItems);
                            break;
                        case 4:
                            scrollView.setItems(StockFinanceData.gsdIncomeQuarterItems);
                            break;
                        case 5:
                            scrollView.setItems(StockFinanceData.gsdCashQuarterItems);
                            break;
                        case 6:
                            scrollView.setItems(StockFinanceData.ardIncomeItems);
                            break;
                        case 7:
                            scrollView.setItems(StockFinanceData.ardBalanceItems);
                            break;
                        case 8:
                            scrollView.setItems(StockFinanceData.ardCashItems);
                            break;
                        case 9:
                            scrollView.setItems(StockFinanceData.abstractAnnualItems);
                            break;
                        case 10:
                            scrollView.setItems(StockFinanceData.abstractQuarterItems);
                            break;
                        default:
                            break;
                    }

                    if (lastBookType != bookType
                            || (allRows.size() != countNonNull(StockFinanceData.stockDataC[bookType][0]))) {
                        //所有更新的数据包括所有显示在TAB也需要清空
                        if (allRows.size() > 0) {
                            allRows.clear();
                        }
                        if (q1Rows.size() > 0) {
                            q1Rows.clear();
                        }
                        if (centerRows.size() > 0) {
                            centerRows.clear();
                        }
                        if (q3Rows.size() > 0){
                            q3Rows.clear();
                        }
                        if (yearRows.size() > 0) {
                            yearRows.clear();
                        }
                        // Rebuilds each group from intCubeD[book][group][p], the cache index of
                        // the p-th row in that group; entries that are -1 or out of range are
                        // skipped. Example: year indexes {3, 7, -1, ...} give yearRows [list[3],
                        // list[7]].
                        for (int p = 0; p < list.size(); p++) {
                            int[] allIndexes = StockFinanceData.intCubeD[bookType][0];
                            if (allIndexes[p] != -1 && allIndexes[p] < list.size()) {
                                allRows.add(list.get(allIndexes[p]));
                            }
                            int[] q1Indexes = StockFinanceData.intCubeD[bookType][3];
                            if (q1Indexes[p] != -1 && q1Indexes[p] < list.size()) {
                                q1Rows.add(list.get(q1Indexes[p]));
                            }
                            int[] centerIndexes = StockFinanceData.intCubeD[bookType][2];
                            if (centerIndexes[p] != -1 && centerIndexes[p] < list.size()) {
                                centerRows.add(list.get(centerIndexes[p]));
                            }
                            int[] q3Indexes = StockFinanceData.intCubeD[bookType][4];
                            if (q3Indexes[p] != -1 && q3Indexes[p] < list.size()) {
                                q3Rows.add(list.get(q3Indexes[p]));
                            }
                            int[] yearIndexes = StockFinanceData.intCubeD[bookType][1];
                            if (yearIndexes[p] != -1 && yearIndexes[p] < list.size()) {
                                yearRows.add(list.get(yearIndexes[p]));
                            }
                        }
                    }
                } else {
                    //所有更新的数据包括所有显示在TAB也需要清空
                    if (allRows.size() > 0
                            && periodOffset == 1) {
                        // Groups are emptied only on page 1; later pages append to what earlier
                        // pages left.
                        allRows.clear();
                    }
                    if (q1Rows.size() > 0
                            && periodOffset == 1) {
                        q1Rows.clear();
                    }
                    if (centerRows.size() > 0
                            && periodOffset == 1) {
                        centerRows.clear();
                    }
                    if (q3Rows.size() > 0
                            && periodOffset == 1) {
                        q3Rows.clear();
                    }
                    if (yearRows.size() > 0
                            && periodOffset == 1) {
                        yearRows.clear();
                    }
                    // Batch lists for this page's rows per group, plus the cached lists that will
                    // hold the previous page's boundary row followed by this batch.
                    List<List<String>> list_s = new ArrayList<>();
                    List<List<String>> list_year = new ArrayList<>();
                    List<List<String>> list_q3 = new ArrayList<>();
                    List<List<String>> list_center = new ArrayList<>();
                    List<List<String>> list_q1 = new ArrayList<>();
                    List<List<String>> cachedYear = new ArrayList<>();
                    List<List<String>> cachedQ3 = new ArrayList<>();
                    List<List<String>> cachedCenter = new ArrayList<>();
                    List<List<String>> cachedQ1 = new ArrayList<>();
                    // intarr[0..3] record the cache index of the last row met in groups 3, 2, 4
                    // and 1, in that order. They become intTableD for the next page, and listCache
                    // keeps copies of those rows.
                    int[] intarr = { -1, -1, -1, -1 };
                    List<List<String>> listCache = new ArrayList<List<String>>();

                    // colIndexesF gives, per book, where this page's rows begin in the cached
                    // list. Its slot order differs from bookType for books 4 to 10; e.g. book 6
                    // reads slot 3.
                    int startIndex;
                    switch (bookType) {
                        case 1:
                            startIndex = StockFinanceData.colIndexesF[0];
                            break;
                        case 2:
                            startIndex = StockFinanceData.colIndexesF[1];
                            break;
                        case 3:
                            startIndex = StockFinanceData.colIndexesF[2];
                            break;
                        case 4:
                            startIndex = StockFinanceData.colIndexesF[6];
                            break;
                        case 5:
                            startIndex = StockFinanceData.colIndexesF[7];
                            break;
                        case 6:
                            startIndex = StockFinanceData.colIndexesF[3];
                            break;
                        case 7:
                            startIndex = StockFinanceData.colIndexesF[4];
                            break;
                        case 8:
                            startIndex = StockFinanceData.colIndexesF[5];
                            break;
                        case 9:
                            startIndex = StockFinanceData.colIndexesF[8];
                            break;
                        case 10:
                            startIndex = StockFinanceData.colIndexesF[9];
                            break;
                        default:
                            startIndex = 0;
                            break;
                    }
                    int index = 0;
                    for (int i = startIndex; i < list.size(); i++) {
                        List<String> list_str = list.get(i);
                        if (list_str == null) {
                            continue;
                        }

                        int[] allIndexes = StockFinanceData.intCubeD[bookType][0];
                        // Rows join the all group only while earlier pages hold fewer than
                        // columnWidth * 4. The index-table slot is the count already placed, so
                        // indexes continue across pages.
                        if (allRows.size() < columnWidth * 4) {
                            allIndexes[list_s.size() + allRows.size()] = i;
                            list_s.add(list_str);// 全部
                        }

                        // The period type sits in column 1 for books 1 to 8 and in column 2 for
                        // books 9 and 10.
                        if (bookType != 0) {
                            String type;
                            if (bookType > 0 && bookType < 9) {
                                type = list_str.get(1);
                            } else {
                                type = list_str.get(2);
                            }
                            // Books other than 4, 5 and 10 map the type text to ids 1 year, 2
                            // center, 3 Q1 and 4 Q3, matching tabTitles. Books 4, 5 and 10 map to
                            // 1 Q1, 2 Q2, 3 Q3 and 4 Q4, matching tabTitlesHk.
                            if(bookType != 4 && bookType != 5 && bookType != 10){
                                if (type != null && type.equals(ResourceUtils2.getString(StringIds.hkq1_report))) {
                                    index = 3;
                                } else if (type != null && type.equals(ResourceUtils2.getString(StringIds.hkcenter_report))) {
                                    index = 2;
                                } else if (type != null && type.equals(ResourceUtils2.getString(StringIds.hkq3_report))) {
                                    index = 4;
                                } else if (type != null && type.equals(ResourceUtils2.getString(StringIds.hkyear_report2))) {
                                    index = 1;
                                }
                            }else if (type == null || !type.equals(StockFinanceData.q1ReportLabel)
                                    && !type.equalsIgnoreCase(ResourceUtils2.getString(StringIds.first_quarterly_report))
                                    && !type.equalsIgnoreCase(ResourceUtils2.getString(StringIds.hkq1_report))) {
                                if (type != null && (type.equals(StockFinanceData.centerReportLabel) || type.equalsIgnoreCase(ResourceUtils2.getString(StringIds.hkq2_report)) || type.equalsIgnoreCase(ResourceUtils2.getString(StringIds.second_quarterly_report)))) {
                                    index = 2;
                                } else if (type != null && (type.equals(StockFinanceData.q3ReportLabel) || type.equalsIgnoreCase(ResourceUtils2.getString(StringIds.hkq3_report)) || type.equalsIgnoreCase(ResourceUtils2.getString(StringIds.third_quarterly_report)) || type.toLowerCase().contains("third"))) {
                                    index = 3;
                                } else if (type != null && (type.equals(StockFinanceData.yearReportLabel)|| type.equalsIgnoreCase(ResourceUtils2.getString(StringIds.hkq4_report))||type.equals(ResourceUtils2.getString(StringIds.fourth_quarterly_report))||type.toLowerCase().contains("fourth"))) {
                                    index = 4;
                                }
                            }else{
                                // For books 4, 5 and 10, rows whose type is a first-quarter label
                                // land in group 1.
                                index = 1;
                            }

                            // The slot is the number of rows of this group from earlier pages plus
                            // the rows already taken in this batch. Example: 5 year rows from page
                            // 1 and none yet in this batch put the next year row's cache index at
                            // slot 5.
                            int[] groupIndexes = StockFinanceData.intCubeD[bookType][index];
                            switch (index) {
                                case 1:
                                    groupIndexes[list_year.size()+yearRows.size()] = i;
                                    list_year.add(list_str);
                                    intarr[3] = i;
                                    break;
                                case 2:
                                    groupIndexes[list_center.size()+centerRows.size()] = i;
                                    list_center.add(list_str);
                                    intarr[1] = i;
                                    break;
                                case 3:
                                    groupIndexes[list_q1.size()+q1Rows.size()] = i;
                                    list_q1.add(list_str);
                                    intarr[0] = i;
                                    break;
                                case 4:
                                    groupIndexes[list_q3.size()+q3Rows.size()] = i;
                                    list_q3.add(list_str);
                                    intarr[2] = i;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    if (list.size() == 0) {
                        loadData();
                        return true;
                    }
                    // Only periodArr[bookType] is used, and each of its group arrays is replaced
                    // by the array the label builder returns.
                    String[][][] periodArr = new String[11][5][columnWidth];
                    // mark1 is the number of all labels already stored, which is also the first
                    // free slot.
                    int mark1 = countNonNull(dataTable[bookType][0]);
                    if (list_s.size() > 0) {
                        periodArr[bookType][0] = buildLabels(list_s,
                                list_s.size());
                        // Rows beyond the label count are dropped so that rows and labels stay
                        // paired.
                        trimRows(list_s, countNonNull(periodArr[bookType][0]));

                        // New labels go after the existing ones, within the 100 slots. For
                        // example, 5 labels from page 1 and 4 new ones fill slots 5 to 8, and
                        // slots 9 onward are set to null.
                        for (int j = 0; j < countNonNull(periodArr[bookType][0]) && j < 100 - mark1; j++) {
                            dataTable[bookType][0][mark1 + j] = periodArr[bookType][0][j];
                        }
                        for (int j = mark1 + countNonNull(periodArr[bookType][0]); j < dataTable[bookType][0].length; j++) {
                            dataTable[bookType][0][j] = null;
                        }
                    }
                    // The year, center, Q1 and Q3 groups repeat the same append, using
                    // periodLabels with one label per row.
                    int mark2 = countNonNull(dataTable[bookType][1]);
                    if (list_year.size() > 0) {
                        periodArr[bookType][1] = periodLabels(list_year,
                                list_year.size());
                        trimRows(list_year, countNonNull(periodArr[bookType][1]));
                        for (int j = 0; j < countNonNull(periodArr[bookType][1]); j++) {
                            dataTable[bookType][1][mark2 + j] = periodArr[bookType][1][j];
                        }
                        for (int j = mark2 + countNonNull(periodArr[bookType][1]); j < dataTable[bookType][1].length; j++) {
                            dataTable[bookType][1][j] = null;
                        }
                    }
                    int mark3 = countNonNull(dataTable[bookType][2]);
                    if (list_center.size() > 0) {
                        periodArr[bookType][2] = periodLabels(list_center,
                                list_center.size());
                        trimRows(list_center, countNonNull(periodArr[bookType][2]));
                        for (int j = 0; j < countNonNull(periodArr[bookType][2]); j++) {
                            dataTable[bookType][2][mark3 + j] = periodArr[bookType][2][j];
                        }
                        for (int j = mark3 + countNonNull(periodArr[bookType][2]); j < dataTable[bookType][2].length; j++) {
                            dataTable[bookType][2][j] = null;
                        }
                    }

                    int mark4 = countNonNull(dataTable[bookType][3]);
                    if (list_q1.size() > 0) {
                        periodArr[bookType][3] = periodLabels(list_q1,
                                list_q1.size());
                        trimRows(list_q1, countNonNull(periodArr[bookType][3]));
                        for (int j = 0; j < countNonNull(periodArr[bookType][3]); j++) {
                            dataTable[bookType][3][mark4 + j] = periodArr[bookType][3][j];
                        }
                        for (int j = mark4 + countNonNull(periodArr[bookType][3]); j < dataTable[bookType][3].length; j++) {
                            dataTable[bookType][3][j] = null;
                        }
                    }

                    int mark5 = countNonNull(dataTable[bookType][4]);
                    if (list_q3.size() > 0) {
                        periodArr[bookType][4] = periodLabels(list_q3,
                                list_q3.size());
                        trimRows(list_q3, countNonNull(periodArr[bookType][4]));
                        for (int j = 0; j < countNonNull(periodArr[bookType][4]); j++) {
                            dataTable[bookType][4][mark5 + j] = periodArr[bookType][4][j];
                        }
                        for (int j = mark5 + countNonNull(periodArr[bookType][4]); j < dataTable[bookType][4].length; j++) {
                            dataTable[bookType][4][j] = null;
                        }
                    }
                    // Interleaving happens after labels and group types are read, because both
                    // come from the leading columns that padRows removes. subList is a view, so
                    // the cached rows themselves are changed, and the group batches share these
                    // row objects.
                    padRows(list.subList(startIndex, list.size()), true);
                    // Copies of the group boundary rows are taken after padding, so the next page
                    // receives them already interleaved.
                    for (int i = 0; i < 4; i++) {
                        List<String> list_ss = new ArrayList<String>();
                        if (-1 == intarr[i]) {
                            list_ss = null;
                        } else {
                            list_ss.addAll(list.get(intarr[i]));
                        }
                        listCache.add(list_ss);
                    }

                    if (bookType != 0) {
                        // On page 1, growth rates are computed inside each batch before it joins
                        // its group, and the last row of each group gets an empty rate.
                        if (1 == periodOffset) {
                            padRows(list_year, false);
                            padRows(list_q3, false);
                            padRows(list_center, false);
                            padRows(list_q1, false);
                            yearRows.addAll(list_year);
                            q3Rows.addAll(list_q3);
                            centerRows.addAll(list_center);
                            q1Rows.addAll(list_q1);
                        } else {
                            // 上一页最后一期的数据需要和本页拼接才能计算增长率
                            List<String> list_c = new ArrayList<String>();
                            // mapC holds, per book, the four boundary rows saved by the previous
                            // page, in intarr order: 0 for the q1Rows group, 1 center, 2 q3Rows
                            // and 3 year.
                            List<List<String>> cached = StockFinanceData.mapC.get("" + bookType);
                            StockFinanceData.listC = cached;
                            if (cached != null && cached.size() > 3) {
                                if (StockFinanceData.listC.get(3) != null) {
                                    list_c.addAll(StockFinanceData.listC.get(3));
                                    cachedYear.add(list_c);
                                }
                                if (StockFinanceData.listC.get(2) != null) {
                                    List<String> copy = new ArrayList<String>();
                                    copy.addAll(StockFinanceData.listC.get(2));
                                    cachedQ3.add(copy);
                                }
                                if (StockFinanceData.listC.get(1) != null) {
                                    List<String> copy = new ArrayList<String>();
                                    copy.addAll(StockFinanceData.listC.get(1));
                                    cachedCenter.add(copy);
                                }
                                if (StockFinanceData.listC.get(0) != null) {
                                    List<String> copy = new ArrayList<String>();
                                    copy.addAll(StockFinanceData.listC.get(0));
                                    cachedQ1.add(copy);
                                }
                            }
                            cachedYear.addAll(list_year);
                            cachedQ3.addAll(list_q3);
                            cachedCenter.addAll(list_center);
                            cachedQ1.addAll(list_q1);

                            padRows(cachedYear, false);
                            padRows(cachedQ3, false);
                            padRows(cachedCenter, false);
                            padRows(cachedQ1, false);

                            // The group's last row is replaced by the updated boundary copy at the
                            // head of cachedQ1, followed by this page's rows. The same copy is
                            // written back into the cached list at the index saved by the previous
                            // page; that index is read here, before intTableD is overwritten
                            // below.
                            if (cachedQ1.size() != 0 && cachedQ1.get(0) != null) {
                                if (q1Rows.size() > 0) {
                                    q1Rows.remove(q1Rows.size() - 1);
                                }
                                q1Rows.addAll(cachedQ1);
                                int rowIndex = StockFinanceData.intTableD[bookType][0];
                                if (rowIndex != -1) {
                                    list.set(rowIndex, cachedQ1.get(0));
                                }
                            }

                            // The center, Q3 and year groups follow the same replace-and-append
                            // steps, using intTableD slots 1, 2 and 3.
                            if (cachedCenter.size() != 0 && cachedCenter.get(0) != null) {
                                if (centerRows.size() > 0) {
                                    centerRows.remove(centerRows.size() - 1);
                                }
                                centerRows.addAll(cachedCenter);
                                int rowIndex = StockFinanceData.intTableD[bookType][1];
                                if (rowIndex != -1) {
                                    list.set(rowIndex, cachedCenter.get(0));
                                }
                            }

                            if (cachedQ3.size() != 0 && cachedQ3.get(0) != null) {
                                if (q3Rows.size() > 0) {
                                    q3Rows.remove(q3Rows.size() - 1);
                                }
                                q3Rows.addAll(cachedQ3);
                                int rowIndex = StockFinanceData.intTableD[bookType][2];
                                if (rowIndex != -1) {
                                    list.set(rowIndex, cachedQ3.get(0));
                                }
                            }

                            if (cachedYear.size() != 0 && cachedYear.get(0) != null) {
                                if (yearRows.size() > 0) {
                                    yearRows.remove(yearRows.size() - 1);
                                }
                                yearRows.addAll(cachedYear);
                                int rowIndex = StockFinanceData.intTableD[bookType][3];
                                if (rowIndex != -1) {
                                    list.set(rowIndex, cachedYear.get(0));
                                }
                            }
                        }

                    }
                    // Rows in the all group share row objects with the other groups, so they show
                    // the rates computed within each row's own group.
                    allRows.addAll(list_s);
                    // Marks the book as grouped, so the next call takes the quick path until a
                    // request resets this to 0.
                    StockFinanceData.pageSlots[bookType] = 1;
                    // The previous page's boundary list is emptied and refilled, or a new one is
                    // made, and then stored back in mapC under the book number as text.
                    List<List<String>> cached = StockFinanceData.mapC.get("" + bookType);
                    StockFinanceData.listC = cached;
                    if (cached != null) {
                        cached.clear();
                    } else {
                        StockFinanceData.listC = new ArrayList<List<String>>();
                    }
                    // intTableD[bookType] now holds this page's boundary indexes, with -1 for a
                    // group that had no rows.
                    for (int i = 0; i < 4; i++) {
                        StockFinanceData.intTableD[bookType][i] = intarr[i];
                        List<String> list_ss = new ArrayList<String>();
                        if (listCache.get(i) == null) {
                            StockFinanceData.listC.add(null);
                        } else {
                            list_ss.addAll(listCache.get(i));
                            StockFinanceData.listC.add(list_ss);
                        }
                    }
                    StockFinanceData.mapC.put("" + bookType, StockFinanceData.listC);
                }
                // Both cache paths end by rebuilding the display columns with the current currency
                // key and unit.
                refreshColumns(this.rateKey,this.rateValue);
                return false;
            }

            // A missing cache restarts at page 1 with fresh 5 x 100 label and index tables for
            // this book, and re-attaches load-more, which a no-more-data message may have removed.
            if (list == null || list.size() == 0) {
                // 缓存中没有数据，从服务器请求
                periodOffset=1;
                StockFinanceData.stockDataC[bookType] = new String[5][100];
                StockFinanceData.intCubeD[bookType] = new int[5][100];
                this.scrollView.setOnHorizontalLoadListener(this);
            }
            // loadingMore is cleared and pageSlots is set to 0 before the request, so when the
            // answer arrives, updateTable groups the new rows instead of skipping them.
            loadingMore=false;
            StockFinanceData.pageSlots[bookType] = 0;
            loadData();
            return true;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return false;
    }

    /**
     * Fills the odd cell after each value with the change from the next row's value in the same
     * column; the last row has no next row, so its rate cells are emptied. Example: with 3 rows
     * and limit 6, columns 0, 2 and 4 are handled, rows 0 and 1 get rates against rows 1 and 2,
     * and row 2 gets blanks.
     */
    private void fillGrowthRates(List<List<String>> data) {
        try{
            if (data == null || data.size() == 0) {
                return;
            }

            List<String> datarow = data.get(0);
            // limit comes from the first row's length, so every row is expected to be at least
            // that long.
            int limit = datarow.size() - reservedRight;
            for (int index = 0; index < datarow.size(); index++) {
                int period = index * 2;
                if (period >= limit) {
                    break;
                }
                for (int r = 0; r < data.size() - 1; r++) {
                    List<String> currentRow = data.get(r);
                    List<String> nextDataRow = data.get(r + 1);
                    if (currentRow != null) {
                        currentRow.set(period + 1, calcGrowthRate(currentRow.get(period),
                                nextDataRow.get(period)));
                    }
                }
                datarow = data.get(data.size() - 1);
                String current = datarow.get(period);
                datarow.set(period + 1, "");
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Returns the percentage change from previous to current, formatted to decimals places with
     * "%" appended. Dividing by the absolute previous value ties the sign to the direction of
     * change: 120 over 100 gives 20, 50 over -100 gives (50 + 100) * 100 / 100 = 150, and 80 over
     * 100 gives -20. Empty, null, zero-previous or currency-code inputs give an empty string.
     */
    private String calcGrowthRate(String string_current, String string_previous) {
        try{
            if (string_current == null || string_previous == null) {
                return "";
            }

            if (string_current.trim().equals("")
                    || string_previous.trim().equals("")) {
                return "";
            }
            // Currency cells written by fillDataByType hold a code rather than a number, so they
            // get no rate.
            if (string_current.trim().equals("CNY")
                    || string_current.trim().equals("HKD")
                    || string_current.trim().equals("USD")) {
                return "";
            }

            float growthRate = 0.0F;
            float current = 0.0F;
            float previous = 0.0F;

            try {
                int flag_current = string_current.indexOf("%");
                int flag_previous = string_previous.indexOf("%");

                // 两者都带百分号时去掉百分号再计算
                if(flag_current != -1 && flag_previous != -1){
                    // Both values must carry %; e.g. 12% and 10% parse as 12 and 10 and give 20%.
                    // If only one has %, both strings go to parseFloat whole.
                    String string_number_current = string_current.substring(0, flag_current);
                    String string_number_previous = string_previous.substring(0, flag_previous);
                    current = NumberUtils2.parseFloat(string_number_current,
                            0.0F);
                    previous = NumberUtils2.parseFloat(string_number_previous,
                            0.0F);
                }else{
                    current = NumberUtils2.parseFloat(string_current,
                            0.0F);
                    previous = NumberUtils2.parseFloat(string_previous,
                            0.0F);
                }

            } catch (NumberFormatException e) {
                Logger.getInstance().saveThrowableLog(getClass().getName(),e);
                return "";
            }

            // A zero previous value, including text that fell back to 0, yields no rate instead of
            // a division by zero.
            if (previous == 0.0F) {
                return "";
            }

            growthRate = (current - previous) * 100.0F / Math.abs(previous);

            return NumberFormatter.formatDecimal(growthRate, decimals)

                    + "%";
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return null;
    }

    /**
     * Copies the cached rows of book type into table and scales every value cell for display. unit
     * 1 uses one ratio for all rows, stringCacheC[key] divided by the base currency's rate. unit 0
     * uses each row's own ratio from the book's ratio list. formatValue divides values by the
     * ratio, so with ratio 2 a cell of 100 becomes formatWithUnit(50). Growth cells at odd indexes
     * are copied untouched.
     */
    public final void fillDataByType(String key,int unit,int type, List<List<String>> table) {
        try{
            try{
                List<List<String>> rows = null;
                List<HashMap<String, String>> ratios = null;
                // Books 1 to 10 pair a cached row list with its ratio maps. Book 0 matches no case
                // and leaves table unchanged.
                switch (type) {
                    case 1:
                        rows = StockFinanceData.gsdIncomeRows;
                        ratios = StockFinanceData.reportRowsA;
                        break;
                    case 2:
                        rows = StockFinanceData.gsdBalanceRows;
                        ratios = StockFinanceData.reportRowsB;
                        break;
                    case 3:
                        rows = StockFinanceData.gsdCashRows;
                        ratios = StockFinanceData.reportRowsC;
                        break;
                    case 4:
                        rows = StockFinanceData.gsdIncomeQuarterRows;
                        ratios = StockFinanceData.reportRowsD;
                        break;
                    case 5:
                        rows = StockFinanceData.gsdCashQuarterRows;
                        ratios = StockFinanceData.reportRowsE;
                        break;
                    case 6:
                        rows = StockFinanceData.ardIncomeRows;
                        ratios = StockFinanceData.reportRowsF;
                        break;
                    case 7:
                        rows = StockFinanceData.ardBalanceRows;
                        ratios = StockFinanceData.reportRowsG;
                        break;
                    case 8:
                        rows = StockFinanceData.ardCashRows;
                        ratios = StockFinanceData.reportRowsH;
                        break;
                    case 9:
                        rows = StockFinanceData.abstractAnnualRows;
                        ratios = StockFinanceData.reportRowsJ;
                        break;
                    case 10:
                        rows = StockFinanceData.abstractQuarterRows;
                        ratios = StockFinanceData.reportRowsK;
                        break;
                    default:
                        break;
                }

                // Missing rows or ratios leave table as it was, so a caller that passed a new list
                // gets it back empty.
                if (rows == null || rows.size() == 0 || ratios == null
                        || ratios.size() == 0 || table == null) {
                    return;
                }
                // Each row is a new list holding the same strings, so the set calls below never
                // reach the cache.
                table.clear();

                for (int i = 0; i < rows.size(); i++) {
                    List<String> table_items = new ArrayList<String>();
                    table_items.addAll(rows.get(i));
                    table.add(table_items);
                }

                if (table.size() == 0) {
                    return;
                }
                int limit = table.get(0).size() - reservedRight;
                float ratio_ln;

                // Both rates default to 1 when absent; e.g. a key rate of 0.5 over a base rate of
                // 1 gives 0.5, which doubles every value.
                if (unit == 1) {
                    float numerator = NumberUtils2
                            .parseFloat(StockFinanceData.stringCacheC
                                            .get(key),
                                    1.0F);
                    float denominator = NumberUtils2.parseFloat(
                            StockFinanceData.stringCacheC.get(StockFinanceData.currencyCode
                                    + "Rate"), 1.0F);
                    ratio_ln = numerator / denominator;
                } else {
                    ratio_ln = 1.0F;
                }

                for (int j = 0; j < table.size(); j++) {
                    List<String> table_items = table.get(j);

                    // Rows past the end of the ratio list keep the ratio of the previous row.
                    if (unit == 0 && j < ratios.size()) {
                        ratio_ln = NumberUtils2.parseFloat(ratios.get(j).get(key),
                                1.0F);
                    }

                    // A zero ratio would divide by zero in formatValue, so it falls back to 1.
                    if (ratio_ln == 0.0F) {
                        ratio_ln = 1.0F;
                    }
                    if (table_items == null) {
                        continue;
                    }
                    for (int k = 0; k < table_items.size(); k++) {
                        int col = k * 2;
                        // The currency column is overwritten with the chosen code before
                        // formatting. formatValue hands back text that parses to 0 unchanged,
                        // which keeps the code when parseFloat falls back to 0 for it.
                        if (col == ListUtils.getInt(StockFinanceData.currencyColumnIndexes, type) && col < table_items.size()) {
                            table_items.set(col, this.currencyCode);
                        }
                        // Only even indexes below limit are value cells; the loop stops at the
                        // first even index past either bound.
                        if (col >= limit || col >= table_items.size()) {
                            break;
                        }
                        String cellValue = table_items.get(col);
                        table_items.set(col, col == StockFinanceData.currencyColumnIndexes[type] + 4
                                ? formatValue(cellValue, ratio_ln)
                                : formatValue(cellValue, ratio_ln));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }


    /**
     * Formats one cell for display. Blank or null input gives an empty string, and text that
     * parses to 0 (the fallback passed to parseFloat) comes back unchanged. Any other number is
     * divided by rate and passed to formatWithUnit with decimals places. A non-String obj fails
     * the cast in both catches and ends in the outer one, which returns null.
     */
    public final String formatValue(Object obj, float rate) {
        try {
            String empty = "";
            try {
                if (obj != null && !((String) obj).trim().equals("")) {
                    float value = NumberUtils2.parseFloat((String) obj,
                            0.0F);

                    if (value == 0.0F) {
                        return obj.toString();
                    }
                    String s =NumberFormatter.formatWithUnit(value / rate, decimals);
                    // One fixed formatted result is mapped to an empty cell.
                    return (!s.equalsIgnoreCase("92233720368547758.07亿") ? s : empty);
                }
                if(obj == null || ((String) obj).equals("null") || ((String) obj).trim().equals("")){
                    return "";
                }
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(getClass().getName(),e);
                if (obj != null) {
                    return (String) obj;
                }
            }
            return (String) obj;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
        return null;
    }

    /**
     * Runs a cache pass. When no request went out, it rebuilds the tab titles from the non-empty
     * groups, fills the title row and points the table at the selected group's formatted columns.
     */
    public void updateTable(){
        try{
            lastBookType= StockFinanceData.cachedBookType;

            //为true时表示需要重新请求数据，否则用缓存数据刷新列表
            boolean flag=loadCachedData();
            // cachedBookType is updated only after loadCachedData, so that pass compares against
            // the book of the previous call.
            StockFinanceData.cachedBookType= bookType;
            if(flag){
                return;
            }

            // A group id gets a tab when its row list is non-empty. Example: rows only in all,
            // year and Q1 give tabs for ids 0, 1 and 3 and visibleTabs {0, 1, 3, ...}, so tab 2
            // shows Q1.
            int groups[] = {0, 0, 0, 0, 0};
            groups[0] = (allRows.size() > 0) ? 0
                    : -1;
            groups[1] = yearRows.size() > 0 ? 0 : -1;
            groups[2] = (centerRows.size() > 0) ? 0
                    : -1;
            groups[3] = (q1Rows.size() > 0) ? 0 : -1;
            groups[4] = (q3Rows.size() > 0) ? 0 : -1;

            tabItems.clear();

            for (int i = 0, j = 0; i < groups.length; i++) {
                if (ListUtils.getInt(groups, i) == 0) {
                    if(bookType==4 || bookType==5||bookType==10){
                        tabItems.add(ListUtils.getString(tabTitlesHk, i));
                    }else{
                        tabItems.add(ListUtils.getString(tabTitles, i));
                    }
                    visibleTabs[j++] = i;
                }
            }

            //填充数据
            fillColumnValues(visibleTabs[columnGroup]);

            switch (visibleTabs[columnGroup]) {
                case 0:
                    scrollView.setColList(allColumns);
                    break;
                case 1:
                    scrollView.setColList(yearColumns);
                    break;
                case 2:
                    scrollView.setColList(centerColumns);
                    break;
                case 3:
                    scrollView.setColList(q1Columns);
                    break;
                case 4:
                    scrollView.setColList(q3Columns);
                    break;
                default:break;
            }

            scrollView.refreshView();
            scrollView.refreshList();
            // Load-more is re-enabled after every refresh drawn from data; onHorizontalLoadMore
            // turns it off while a page is pending.
            scrollView.setCanLoadMore(true);


        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Rebuilds the five formatted column lists. fillDataByType makes scaled copies of the book's
     * cached rows, and each group then takes copies in the order given by its intCubeD index
     * table, so the display rows line up with the group rows built in loadCachedData.
     */
    public final void refreshColumns(String key,int unit){
        try{
            //清空数据
            allColumns.clear();
            q1Columns.clear();
            centerColumns.clear();
            q3Columns.clear();
            yearColumns.clear();

            List<List<String>> list = new ArrayList<List<String>>();

            fillDataByType(key,unit,bookType, list);

            // Entries of -1, or past the end of the copied list, are skipped; e.g. Q1 indexes {2,
            // -1, 4} give q1Columns [list[2], list[4]].
            for (int p = 0; p < list.size(); p++) {
                //全部柱状信息
                if (StockFinanceData.intCubeD[bookType][0][p] != -1) {
                    if (StockFinanceData.intCubeD[bookType][0][p] < list.size()) {
                        allColumns.add(list.get(StockFinanceData.intCubeD[bookType][0][p]));
                    }
                }
                //一季报，柱状信息
                if (StockFinanceData.intCubeD[bookType][3][p] != -1) {
                    if (StockFinanceData.intCubeD[bookType][3][p] < list.size()) {
                        q1Columns.add(list.get(StockFinanceData.intCubeD[bookType][3][p]));
                    }
                }
                //中期报告，柱状信息
                if (StockFinanceData.intCubeD[bookType][2][p] != -1) {
                    if (StockFinanceData.intCubeD[bookType][2][p] < list.size()) {
                        centerColumns.add(list.get(StockFinanceData.intCubeD[bookType][2][p]));
                    }
                }
                //三季报，柱状信息
                if (StockFinanceData.intCubeD[bookType][4][p] != -1) {
                    if (StockFinanceData.intCubeD[bookType][4][p] < list.size()) {
                        q3Columns.add(list.get(StockFinanceData.intCubeD[bookType][4][p]));
                    }
                }
                //年报，柱状信息
                if (StockFinanceData.intCubeD[bookType][1][p] != -1) {
                    if (StockFinanceData.intCubeD[bookType][1][p] < list.size()) {
                        yearColumns.add(list.get(StockFinanceData.intCubeD[bookType][1][p]));
                    }
                }
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Turns off both full-screen window flags for portrait: FLAG_FULLSCREEN through the window
     * attributes and FLAG_LAYOUT_NO_LIMITS through clearFlags.
     */
    private void clearFullScreenFlag(){
        try{
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Applies the standard picked in the popup. The code and name come from the popup's static
     * tables at its selected index, and the current page of book 6, 7 or 8 is requested again with
     * the new code. Example: on page 2 the window runs from offsetYears(-10) to offsetYears(-5) of
     * date. Other books ignore the change.
     */
    @Override
    public void onAccountingStandardChanged(){
        try{
            accountingCode=String.valueOf(StockFinanceDetailPrinciplePopView.principleCodes[principlePopView.selectedIndex]);
            principleText.setText(StockFinanceDetailPrinciplePopView.principleNames[principlePopView.selectedIndex]);
            LogHelper.d("会计准则","准则code="+accountingCode);
            String curDate;
            String startDate;
            curDate = NumberFormatter.offsetYears(-5 * (periodOffset - 1),
                    this.date, this.datePattern);
            startDate = NumberFormatter.offsetYears(-5 * periodOffset,
                    this.date, this.datePattern);
            switch (bookType){
                case 6:
                    //损益表
                    StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestArdIncome(windCode, startDate, curDate, periodOffset,accountingCode);
                    break;
                case 7:
                    //资产负债表
                    StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestArdBalanceSheet(windCode, startDate, curDate, periodOffset,accountingCode);
                    break;
                case 8:
                    //现金流量表
                    StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestArdCashFlow(windCode, startDate, curDate, periodOffset,accountingCode);
                    break;
                default:
                    break;
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }
    /**
     * Applies a currency and unit picked in the rate popup without a new request. The selection is
     * stored both in the fragment and in StockFinanceData so later visits restore it; the columns
     * are then re-formatted and the current group is shown again.
     */
    @Override
    public void onCurrencyChanged() {
        try{
            UserActionTracker.track("F9_FINANCE_CURRENCY_CHANGE");
            int[] selection = ratePopView.selection;
            // Out-of-range selections keep the previous index: currency must be 0 to 9 and unit
            // must be 0 or 1.
            if (selection[0] > -1 && selection[0] < 10) {
                rateIndex = selection[0];
            }

            if (selection[1] > -1 && selection[1] < 2) {
                rateValue = StockFinanceDetailRatePopView.unitValues[selection[1]];
            }
            currencyCode = StockFinanceDetailRatePopView.currencyCodes[rateIndex];
            rateKey = StockFinanceDetailRatePopView.currencyCodes[rateIndex]
                    + "Rate";
            // With loadingFlag false, refreshHeader uses the saved index on the next visit instead
            // of the base currency.
            StockFinanceData.pageIndex = rateIndex;
            StockFinanceData.pageCount = rateValue;
            StockFinanceData.loadingFlag = false;

            refreshColumns(rateKey,rateValue);

            switch (visibleTabs[columnGroup]) {
                case 0:
                    scrollView.setColList(allColumns);
                    break;
                case 1:
                    scrollView.setColList(yearColumns);
                    break;
                case 2:
                    scrollView.setColList(centerColumns);
                    break;
                case 3:
                    scrollView.setColList(q1Columns);
                    break;
                case 4:
                    scrollView.setColList(q3Columns);
                    break;
                default:break;
            }

            scrollView.refreshView();
            scrollView.refreshList();
            rateText.setText(ratePopView.labels[rateIndex]);

        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Prepares the tab bar and the switch before the first table build.
     */
    private void initSwitch(){
        try{
            lastTabIndex=-1;
            // Book 0 shows the tab bar only for quarter-label markets. Other books leave its
            // visibility as it is and wire the switch to touchEvent.
            if(bookType==0){
                if(SecTypeChecks.usesQuarterLabels(marketType)||marketType==39){
                    tabView.setVisibility(View.VISIBLE);
                }else{
                    tabView.setVisibility(View.GONE);
                }
            }else{
                if(switchButton!=null){
                    switchButton.setOn(false);
                    switchButton.setOnTouchListener(this);
                }
            }

            if(switchButton!=null){
                switchButton.setVisibility(View.GONE);
            }

        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Matches the scroll view's switch to the current tab: off on the all tab or when there is no
     * button, otherwise the button's state.
     */
    private void initData(){
        try{
            if(switchButton!=null){
                if(lastTabIndex==0){
                    scrollView.setSwitchOff(false);
                }else{
                    boolean check=switchButton.isOn();
                    scrollView.setSwitchOff(check);
                }

            }else{
                scrollView.setSwitchOff(false);
            }


            // Clearing loaded makes the next data message set the currency choice and attach item
            // captions again.
            loaded=false;

        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Starts the request for the current page of bookType. On page 1, every index table of the
     * book is set to -1 first, so grouping starts fresh.
     */
    private void loadData(){
        try{
            if(bookType>=0&&bookType<11){
                // The accounting-standard list is requested alongside the report, whatever the
                // book.
                requestReport(windCode, bookType);
                if (1 == periodOffset) {
                    for (int i = 0; i < StockFinanceData.intCubeD[bookType].length; i++) {
                        for (int j = 0; j < StockFinanceData.intCubeD[bookType][i].length; j++) {
                            StockFinanceData.intCubeD[bookType][i][j] = -1;
                        }
                    }
                }
                showProgressMum();
                //一次5个
                String endDate = NumberFormatter.offsetYears(-5 * (periodOffset - 1),
                        this.date, this.datePattern);
                // Example: page 3 asks for offsetYears(-15) to offsetYears(-10) of date, with the
                // end then pulled back a day; page 1 runs from offsetYears(-5) to offsetYears(0).
                String startDate = NumberFormatter.offsetYears(-5 * (periodOffset),
                        this.date, this.datePattern);

                if (periodOffset != 1) {
                    // 非首页时结束日期前移一天，避免与上一页重复
                    endDate = NumberFormatter.offsetDays(-1, endDate,
                            this.datePattern);
                }

                // The service receives the page number before the book's own request.
                StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).setPageNumber(periodOffset);
                switch (bookType){
                    case 1:
                        //利润表
                        StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestGsdIncome(windCode, startDate, endDate, periodOffset);
                        if(SecTypeChecks.isHkStock(marketType)||SecTypeChecks.isUsStock(marketType)){
                            UserActionTracker.track("F9_HK_US_LRB");
                        }
                        break;
                    case 2:
                        //资产负债表
                        StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestGsdBalanceSheet(windCode, startDate, endDate, periodOffset);
                        if(SecTypeChecks.isHkStock(marketType)||SecTypeChecks.isUsStock(marketType)){
                            UserActionTracker.track("F9_HK_US_LZCFZB");
                        }
                        break;
                    case 3:
                        //现金流量表
                        StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestGsdCashFlow(windCode, startDate, endDate, periodOffset);
                        if(SecTypeChecks.isHkStock(marketType)||SecTypeChecks.isUsStock(marketType)){
                            UserActionTracker.track("F9_HK_US_XXLLB");
                        }
                        break;
                    case 4:
                        StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestGsdIncomeQuarterly(windCode, startDate, endDate, periodOffset);
                        if(SecTypeChecks.isHkStock(marketType)||SecTypeChecks.isUsStock(marketType)){
                            UserActionTracker.track("F9_HK_US_GSD_LRB");
                        }else {
                            UserActionTracker.track("F5_INFO_PROFITSINGLESEASON");
                        }
                        break;
                    case 5:
                        StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestGsdCashFlowQuarterly(windCode, startDate, endDate, periodOffset);
                        if(SecTypeChecks.isHkStock(marketType)||SecTypeChecks.isUsStock(marketType)){
                            UserActionTracker.track("F9_HK_US_GSD_XJLLB");
                        }else {
                            UserActionTracker.track("F5_INFO_CASHFLOWSINGLESEASON");
                        }
                        break;
                    case 6:
                        //损益表
                        StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestArdIncome(windCode, startDate, endDate, periodOffset,accountingCode);
                        UserActionTracker.track("F5_INFO_HK_ARD_PROFIT");
                        break;
                    case 7:
                        //资产负债表
                        StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestArdBalanceSheet(windCode, startDate, endDate, periodOffset,accountingCode);
                        UserActionTracker.track("F5_INFO_HK_ARD_BALANCE");
                        break;
                    case 8:
                        //现金流量表
                        StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestArdCashFlow(windCode, startDate, endDate, periodOffset,accountingCode);
                        UserActionTracker.track("F5_INFO_HK_ARD_CASHFLOW");
                        break;
                    case 9:
                        StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestAbstractAnnual(windCode, startDate, endDate, periodOffset);
                        break;
                    case 10:
                        StockHKFinanceARDDataService.attach(FinanceDetailFragmentARD.this, 1).requestAbstractQuarterly(windCode, startDate, endDate, periodOffset);
                        break;
                    default:
                        break;
                }

            }

        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Builds the screen in a fixed order. Views are looked up, then the security and its saved
     * page are read, then refreshHeader, initSwitch, setFixedGroupViewSize, initData and
     * updateTable run, each using views or fields set by an earlier step. A missing windcode extra
     * stops setup after the view lookups.
     */
    public void initView(Bundle savedInstanceState){
        try{
            LogHelper.d("F9财务报表类型","财务报表类型="+bookType);
            scrollView = (FixedGroupScrollView) getView().findViewById(IdRes2.listview_detail);
            scrollView.setTouchEventListener(this);
            scrollView.setOnHorizontalLoadListener(this);
            scrollView.setCanLoadMore(true);
            if(CommonValue.styleType== CommonValue.StyleType.STYLE_BLACK){
                scrollView.setBgColor(Color.BLACK);
            }
            titleLayout=(LinearLayout)getView().findViewById(IdRes2.layout_scrolltitle);
            tabView = (ScrollStockTabView) getView().findViewById(IdRes2.bottom_tool);
            tabView.setForceWrapContent(true);
            tabView.setPaddingLR(0);
            // Taps on the tab bar go to onTabSwitched, which remaps tabs for books 4, 5 and 7.
            tabView.setItemSelectListener((s, i)->{
                try{
                    onTabSwitched(i);
                }catch (Throwable e){
                    Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
                }
            });
            lineHead=(LinearLayout) getView().findViewById(IdRes2.line_head);
            noDataView=(TextView) getView().findViewById(IdRes2.tv_nodata);

            windCode = getActivity().getIntent().getStringExtra("windcode");
            if(TextUtils.isEmpty(windCode)){
                return;
            }

            stockName= FundCodeUtil.getSecurityInfo(windCode).shortName;
            marketType=FundCodeUtil.getSecType(windCode, null);
            // From here on, A-share variants are treated as type 1.
            if(SecTypeChecks.isAShareVariant(marketType)){
                marketType=1;
            }
            // The saved page count lives per book in flagSlotsA for non-A-share types and in
            // flagSlotsB otherwise; onStop writes it back.
            if(!SecTypeChecks.isAShare(marketType)){
                periodOffset=StockFinanceData.flagSlotsA[bookType];
            }else{
                periodOffset=StockFinanceData.flagSlotsB[bookType];
            }

            // date anchors every request window and is formatted once here.
            date= DateUtils3.getInstance().format(datePattern);
            refreshHeader();
            initSwitch();
            setFixedGroupViewSize(Configuration.ORIENTATION_PORTRAIT, true);
            initData();
            updateTable();

            // Tabs are added here only when updateTable drew from cache; otherwise handleMessage
            // adds them after the data arrives.
            if(!tabItems.isEmpty()){
                tabView.addItem(tabItems);
            }
            bgColor=ThemeColors.getColor("view_bg",bgColor);

            scrollView.setOnItemClickListener(this);
            // A code tapped in the table header opens a tip through onStockSelected.
            scrollView.headerView.setOnCodeSelectedListener(s->{
                onStockSelected(s);
            });

            // Runs the orientation setup once for the current configuration.
            onOrientationChanged(getResources().getConfiguration().orientation);

        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Restores the currency and unit selection. If the cache slot holds this stock, the label at
     * currencyUnitIndex gets the original suffix. The selection then comes from the default
     * currency once while currencyFlag is set, from the base currency while loadingFlag is set,
     * and otherwise from pageIndex and pageCount. If the last result was for this stock, the
     * stored indexes are reused. Otherwise the selection resets to index 0 for both currency and
     * unit.
     */
    private void refreshHeader(){
        try{
            stockNameView=(IconTextView)getView().findViewById(IdRes2.stock_name);
            stockNameView.setText(stockName);
            stockNameView.groupType=-1;

            // Both popups are created here, so every later use of ratePopView and principlePopView
            // depends on this call.
            initRateView();
            initPrincipleView();

            // Only books 6 to 8 show the accounting-standard picker.
            if(bookType>=6 && bookType<=8){
                principleLayout.setVisibility(View.VISIBLE);
            }else{
                principleLayout.setVisibility(View.GONE);
            }

            // Uses the same book-to-slot mapping as loadCachedData uses for stringSlotsB; e.g.
            // book 6 uses slot 15, and book 0 or any other value uses slot 4.
            int slot;
            switch (bookType) {
                case 1:
                    slot = 5;
                    break;
                case 2:
                    slot = 6;
                    break;
                case 3:
                    slot = 7;
                    break;
                case 4:
                    slot = 12;
                    break;
                case 5:
                    slot = 13;
                    break;
                case 6:
                    slot = 15;
                    break;
                case 7:
                    slot = 16;
                    break;
                case 8:
                    slot = 17;
                    break;
                case 9:
                    slot = 18;
                    break;
                case 10:
                    slot = 19;
                    break;
                default:
                    slot = 4;
                    break;
            }

            String code = StockFinanceData.stringSlotsB[slot];
            if (code != null && windCode.equals(code)) {
                int originalIndex = StockFinanceData.currencyUnitIndex;
                if (originalIndex > -1
                        && originalIndex < ratePopView.labels.length) {
                    ratePopView.labels[originalIndex] = (ratePopView.labels[originalIndex]
                            + ResourceUtils2.getString(StringIds.original));
                    ratePopView.getAdapter().setData(ratePopView.labels,
                            StockFinanceDetailRatePopView.unitLabels);
                }
                if (StockFinanceData.currencyFlag
                        && windCode.equals(StockFinanceData.currencyText)) {

                    // Linear search for defaultCurrency. If it is absent, j ends at the array
                    // length and nothing changes.
                    int j = 0;
                    while (j < StockFinanceDetailRatePopView.currencyCodes.length
                            && !StockFinanceDetailRatePopView.currencyCodes[j].equals(StockFinanceData.defaultCurrency)) {
                        j++;
                    }
                    if (j < StockFinanceDetailRatePopView.currencyCodes.length) {
                        currencyCode = StockFinanceData.defaultCurrency;
                        rateKey = currencyCode + "Rate";
                        rateIndex = j;
                        StockFinanceData.pageIndex = j;
                        rateValue = StockFinanceData.defaultCurrencyIndex;
                        StockFinanceData.pageCount = rateValue;
                        StockFinanceData.currencyFlag = false;
                        StockFinanceData.loadingFlag = false;
                    }
                } else if (StockFinanceData.loadingFlag) {
                    currencyCode = StockFinanceData.currencyCode;
                    rateKey = currencyCode + "Rate";
                    rateIndex = 0;
                    StockFinanceData.pageIndex = 0;
                    rateValue = 0;
                    StockFinanceData.pageCount = 0;
                    StockFinanceData.loadingFlag = true;
                } else {
                    rateIndex = StockFinanceData.pageIndex;
                    rateValue = StockFinanceData.pageCount;
                    currencyCode = StockFinanceDetailRatePopView.currencyCodes[rateIndex];
                    rateKey = currencyCode + "Rate";
                }
            } else if (StockFinanceData.pendingKeyword != null && windCode.equals(StockFinanceData.pendingKeyword)) {
                rateIndex = StockFinanceData.pageIndex;
                rateValue = StockFinanceData.pageCount;
            } else {
                StockFinanceData.pageIndex = 0;
                rateIndex = 0;
                StockFinanceData.pageCount = 0;
                rateValue = 0;
            }

            // With loadingFlag set, the label shows the base currency with the original suffix
            // rather than one of the popup labels.
            if (StockFinanceData.loadingFlag) {
                String string = StockFinanceData.currencyCode
                        + ResourceUtils2.getString(StringIds.original);
                rateText.setText(string);
                ratePopView.setOriginalLabel(StockFinanceData.currencyCode
                        + ResourceUtils2.getString(StringIds.original));
            } else {
                rateText.setText(ratePopView.labels[rateIndex]);
                ratePopView.setSelectedCurrency(rateIndex);
            }
            ratePopView.setSelectedUnit(rateValue);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Reacts to data messages. The first message after initData fixes the currency selection.
     * msg.what then picks which item captions to prepare: -1 shows the no-data view, and 14 and 15
     * end paging. The remaining paths refresh the table and rebuild the tabs while keeping the
     * selected tab.
     */
    @Override
    public void handleMessage(Message msg){
        try{
            super.handleMessage(msg);
            // These two codes return right after the super call, leaving the progress indicator
            // and the table as they are.
            if(msg.what==10001||msg.what==10002){
                return;
            }
            hideProgressMum();

            if(!loaded){
                // j becomes the index of the base currency in currencyCodes, or the array length
                // when it is absent. Example: a base code at index 2 appends the original suffix
                // to labels[2] and selects index 2 with unit 0. If pendingKeyword already names
                // this stock, the saved index and unit are restored instead.
                int j = 0;
                String[] codes = StockFinanceDetailRatePopView.currencyCodes;
                while (j < codes.length && !codes[j].equals(StockFinanceData.currencyCode)) {
                    j++;
                }
                if (j < codes.length) {
                    ratePopView.labels[j] =(ratePopView.labels[j] + ResourceUtils2
                            .getString(StringIds.original));
                    ratePopView.getAdapter().setData(ratePopView.labels, StockFinanceDetailRatePopView.unitLabels);
                    if (StockFinanceData.pendingKeyword != null
                            && windCode.equals(StockFinanceData.pendingKeyword)) {
                        rateIndex = StockFinanceData.pageIndex;
                        rateValue = StockFinanceData.pageCount;
                        currencyCode = codes[rateIndex];
                        rateKey = currencyCode + "Rate";
                    } else {
                        currencyCode = StockFinanceData.currencyCode;
                        rateKey = currencyCode + "Rate";
                        rateIndex = j;
                        StockFinanceData.pageIndex = j;
                        rateValue = 0;
                        StockFinanceData.pageCount = 0;
                    }

                    rateText.setText(ratePopView.labels[rateIndex]);
                    ratePopView.setSelectedCurrency(rateIndex);
                    ratePopView.setSelectedUnit(rateValue);
                } else {

                    // Without a matching code, the saved choice is restored only for the same
                    // stock with loadingFlag off. Otherwise index 0 is chosen and loadingFlag is
                    // set, so the label reads the base code plus the original suffix.
                    ratePopView.getAdapter().setData(ratePopView.labels, StockFinanceDetailRatePopView.unitLabels);
                    if (StockFinanceData.pendingKeyword != null
                            && windCode.equals(StockFinanceData.pendingKeyword)
                            && !StockFinanceData.loadingFlag) {
                        rateIndex = StockFinanceData.pageIndex;
                        rateValue = StockFinanceData.pageCount;
                        currencyCode = codes[rateIndex];
                        rateKey = currencyCode + "Rate";

                        rateText.setText(ratePopView.labels[rateIndex]);
                        ratePopView.setSelectedCurrency(rateIndex);
                        ratePopView.setSelectedUnit(rateValue);
                    } else {
                        currencyCode = StockFinanceData.currencyCode;
                        rateKey = currencyCode + "Rate";
                        rateIndex = 0;
                        StockFinanceData.pageIndex = 0;
                        rateValue = 0;
                        StockFinanceData.pageCount = 0;
                        StockFinanceData.loadingFlag = true;
                        String sText = StockFinanceData.currencyCode+ ResourceUtils2.getString(StringIds.original);
                        rateText.setText(sText);
                        ratePopView.setOriginalLabel(StockFinanceData.currencyCode+ ResourceUtils2.getString(StringIds.original));
                        ratePopView.setSelectedUnit(rateValue);
                    }
                }

                // A pending default currency for this stock overrides the choice above once, and
                // currencyFlag is then cleared.
                if (StockFinanceData.currencyFlag && windCode.equals(StockFinanceData.currencyText)) {
                    int k = 0;
                    while (k < StockFinanceDetailRatePopView.currencyCodes.length
                            && !StockFinanceDetailRatePopView.currencyCodes[k].equals(StockFinanceData.defaultCurrency)) {
                        k++;
                    }
                    if (k < StockFinanceDetailRatePopView.currencyCodes.length) {
                        currencyCode = StockFinanceData.defaultCurrency;
                        rateKey = currencyCode + "Rate";
                        rateIndex = k;
                        StockFinanceData.pageIndex = k;
                        rateValue = StockFinanceData.defaultCurrencyIndex;
                        StockFinanceData.pageCount = rateValue;
                        rateText.setText(ratePopView.labels[k]);
                        StockFinanceData.currencyFlag = false;
                    }

                    ratePopView.setSelectedCurrency(rateIndex);
                    ratePopView.setSelectedUnit(rateValue);
                }
            }

            // Remembered so that the next visit to this stock restores the saved currency choice.
            StockFinanceData.pendingKeyword = windCode;
            // -1 hides the header, the rate row and the table and shows the no-data text, without
            // a table update.
            if (msg.what == -1) {
                stockNameView.setVisibility(View.GONE);
                rateLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.INVISIBLE);
                this.scrollView.setVisibility(View.INVISIBLE);
                this.noDataView.setVisibility(View.VISIBLE);
                return;
            }
            switch (msg.what) {
                case 6:
                    // Data codes 6 to 13, 16 and 17 each rewrite the captions of one item list
                    // through scaleItems, and give that list to scrollView on the first message
                    // only.
                    scaleItems(ArrayIds.table_gsd_cash, StockFinanceData.gsdCashItems);
                    if(!loaded){
                        this.scrollView.setItems(StockFinanceData.gsdCashItems);
                        loaded=true;
                    }
                    break;
                case 7:
                    scaleItems(ArrayIds.table_gsd_balance, StockFinanceData.gsdBalanceItems);
                    if(!loaded){
                        this.scrollView.setItems(StockFinanceData.gsdBalanceItems);
                        loaded=true;
                    }
                    break;
                case 8:
                    scaleItems(ArrayIds.table_gsd_income, StockFinanceData.gsdIncomeItems);
                    if(!loaded){
                        this.scrollView.setItems(StockFinanceData.gsdIncomeItems);
                        loaded=true;
                    }
                    break;
                case 9:
                    scaleItems(ArrayIds.table_gsd_cash, StockFinanceData.gsdCashQuarterItems);
                    if(!loaded){
                        this.scrollView.setItems(StockFinanceData.gsdCashQuarterItems);
                        loaded=true;
                    }
                    break;
                case 10:
                    scaleItems(ArrayIds.table_gsd_income, StockFinanceData.gsdIncomeQuarterItems);
                    if(!loaded){
                        this.scrollView.setItems(StockFinanceData.gsdIncomeQuarterItems);
                        loaded=true;
                    }
                    break;
                case 11:
                    scaleItems(ArrayIds.table_ard, StockFinanceData.ardIncomeItems);
                    if(!loaded){
                        this.scrollView.setItems(StockFinanceData.ardIncomeItems);
                        loaded=true;
                    }
                    break;
                case 12:
                    scaleItems(ArrayIds.table_ard, StockFinanceData.ardBalanceItems);
                    if(!loaded){
                        this.scrollView.setItems(StockFinanceData.ardBalanceItems);
                        loaded=true;
                    }
                    break;
                case 13:
                    scaleItems(ArrayIds.table_ard, StockFinanceData.ardCashItems);
                    if(!loaded){
                        this.scrollView.setItems(StockFinanceData.ardCashItems);
                        loaded=true;
                    }
                    break;
                // On a later page, the load-more listener is removed, the book is marked as
                // grouped and periodOffset moves back to the last page that had data, so
                // updateTable redraws from cache.
                case 14:
                case 15:
                    // 首页无数据时显示暂无数据，否则不再加载更多
                    if (periodOffset == 1) {
                        hideProgressMum();
                        stockNameView.setVisibility(View.INVISIBLE);
                        rateLayout.setVisibility(View.INVISIBLE);
                        titleLayout.setVisibility(View.INVISIBLE);
                        this.scrollView.setVisibility(View.INVISIBLE);
                        this.noDataView.setVisibility(View.VISIBLE);
                        return;
                    }
                    this.scrollView.setCanLoadMore(false);
                    this.scrollView.setOnHorizontalLoadListener(null);
                    StockFinanceData.pageSlots[bookType] = 1;
                    periodOffset--;
                    hideProgressMum();
                    break;
                case 16:
                    scaleItems(ArrayIds.hk_stock_finance_summary, StockFinanceData.abstractAnnualItems);
                    if(!loaded){
                        this.scrollView.setItems(StockFinanceData.abstractAnnualItems);
                        loaded=true;
                    }
                    break;
                case 17:
                    scaleItems(ArrayIds.hk_stock_finance_summary_season, StockFinanceData.abstractQuarterItems);
                    if(!loaded){
                        this.scrollView.setItems(StockFinanceData.abstractQuarterItems);
                        loaded=true;
                    }
                    break;
                default:
                    break;
            }

            updateTable();
            // The tab position is read before the tab list is replaced, and restored with setIndex
            // afterwards.
            int pos=tabView.getSelectedIndex();
            if(tabItems!=null&&!tabItems.isEmpty()){
                tabView.addItem(tabItems);
            }
            tabView.setIndex(pos,false);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Shows progress and asks for the header text of a tapped code; FinanceDetailHeaderCallback
     * hides the progress and shows the text.
     */
    public final void onStockSelected(String windCode){
        try{
            showProgressMum();
            StockHKFinanceARDDataService.attach(this, 1).requestHeader(windCode, new FinanceDetailHeaderCallback(this));
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }
    /**
     * Replaces each item's caption with CaptionUtils.getCaption for the resource id. A null list,
     * or an id of 0 or less, leaves the captions as they are. Captions are changed in place on the
     * shared StockFinanceData item lists.
     */
    public void scaleItems(int id, List<FinanceItem> list){
        try{
            if(list!=null&&id>0){
                try{
                    for(FinanceItem item:list){
                        item.caption= CaptionUtils.getCaption(id, item.caption);
                    }
                }catch (Throwable e){
                    Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
                }
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Requires initRateView to have run; otherwise the null popup is caught and logged.
     */
    public final void onRateClick(View view){
        try{
            ratePopView.dialog.show();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    public final void onPrincipleClick(View view){
        try{
            principlePopView.dialog.show();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Closes the tip only when the dialog exists and is showing.
     */
    public final void onTipCloseClick(View view){
        try{
            if(tipDialog!=null&&tipDialog.isShowing()){
                tipDialog.dismiss();
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * The layout is set and the navigation bar hidden before initView, which finds its views in
     * that layout.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try{
            super.onActivityCreated(savedInstanceState);
            setContentView(LayoutRes2.finance_detail_hk);
            this.hideNavigationBar(true);
            initView(savedInstanceState);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * After the base class tears down, asks the data service bound to this fragment to release.
     */
    @Override
    public void onDestroy(){
        try{
            super.onDestroy();
            StockHKFinanceARDDataService.attach(this, 0).release();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    @Override
    public void onHorizontalBackScroll() {

    }

    /**
     * Moves to the next page. loadingMore makes the coming updateTable skip the cache and request
     * page periodOffset, and load-more stays off until that page has been drawn.
     */
    @Override
    public void onHorizontalLoadMore() {
        try{
            periodOffset++;
            loadingMore=true;
            this.scrollView.setCanLoadMore(false);
            updateTable();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Asks for the list of accounting standards for the security. The answer fills principleNames
     * and principleCodes and hands them to the principle popup; errors from the service are
     * ignored.
     */
    public void requestReport(String windCode, int bookType) {
        try{
            // Books 6, 7 and 8 send types 0, 1 and 2; any other book sends 0, the same as book 6.
            int type = 0;
            if (bookType == 6) {
                // 利润调整表
                type = 0;
            } else if (bookType == 7) {
                // 资产负债调整表
                type = 1;
            } else if (bookType == 8) {
                // 现金流量调整表
                type = 2;
            }

            try{
                StringBuffer buffer = new StringBuffer();
                String report = "F9_2.Stock.Abroad.ARDPerspectiveType20";
                buffer.append("report name=" + report);
                buffer.append(" windCode=[" + windCode + "]");
                buffer.append(" type=[" + type + "]");
                SkyLogInfo skyInfo = new SkyLogInfo();
                skyInfo.desc="请求港美股财务报表会计准则";
                SkyFund.request(buffer.toString(),skyInfo, new ISkyDataListenerEx() {


                    @Override
                    public void OnSkyCallback(SkyResult result) {
                        if(result == null){
                            return;
                        }
                        try{
                            if(ListUtils.isNotEmpty(result.data)){
                                // Each result row holds the code as text at index 0 and the name
                                // at index 1. A code that is not an integer throws; the catch logs
                                // it and the popup is not updated.
                                principleNames = new String[result.data.size()];
                                principleCodes=new int[result.data.size()];
                                for (int i = 0; i < result.data.size(); i++) {
                                    principleCodes[i]=Integer.parseInt((String) ((ArrayList) result.data.get(i)).get(0));
                                    principleNames[i] = (String) ((ArrayList) result.data.get(i)).get(1);
                                }
                                principlePopView.setData(principleNames,principleCodes);
                            }
                        }catch (Throwable e){
                            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD$3", e);
                        }
                    }

                    @Override
                    public void OnSkyError(int errorCode, int serialNum) {

                    }
                });
            }catch (Throwable e){
                Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
            }

        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Saves the page count per book so initView can reopen on the same page. The choice of slot
     * array follows the same A-share split as initView.
     */
    @Override
    public void onStop() {
        try{
            if (!SecTypeChecks.isAShare(marketType)) {
                StockFinanceData.flagSlotsA[bookType] = periodOffset;
            } else {
                StockFinanceData.flagSlotsB[bookType] = periodOffset;
            }
            super.onStop();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.FinanceDetailFragmentARD", e);
        }
    }

    /**
     * Answer to requestHeader for a header code chosen in the table: the description found is
     * shown in the tip dialog, and the progress indicator is hidden either way, on the main thread.
     */
    public static class FinanceDetailHeaderCallback implements StockHKFinanceARDDataService.DataCallback {
        /**
         * The fragment the callback posts to; the final field holds it for as long as the callback
         * lives.
         */
        private final FinanceDetailFragmentARD fragment;

        public FinanceDetailHeaderCallback(FinanceDetailFragmentARD fragment) {
            this.fragment = fragment;
        }

        /**
         * title is passed to showTip, which shows nothing when it is empty.
         */
        @Override
        public void onSuccess(String title) {
            postRunnable(fragment, () -> {
                fragment.hideProgressMum();
                showTip(fragment, title);
            });
        }

        /**
         * A failure only hides the progress indicator.
         */
        @Override
        public void onFailure() {
            postRunnable(fragment, () -> fragment.hideProgressMum());
        }
    }
}
