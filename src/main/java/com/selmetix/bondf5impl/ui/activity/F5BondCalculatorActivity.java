/*
 * Runs a bond calculator screen that sends a report query through SkyFund for the current bond,
 * dates and options, then renders the returned row into price, yield and risk fields. onCreate
 * reads the intent and builds the views and tab bar. It then sets both dates to today, starts an
 * option-date query and sends the first report request. Each user change (tab, date, T+0/T+1,
 * option popup, calculator dialog, picked bond) updates shared fields such as tabIndex, dateMode,
 * the four option types and the override texts, then calls requestData again. OnSkyCallback
 * separates the option-date reply by requestType; report replies go into sourceData and are
 * rendered by showQueryResult from handleMessage.
 */
package com.selmetix.bondf5impl.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.base.BaseActivity;
import com.selmetix.bondbase.util.BondLogger;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.util.AppLanguageUtils;

import skydata.SkyResult;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ResourceUtils2;
import app.config.DateFormatProvider;
import app.config.DateUtils3;
import app.config.ListUtils;
import app.config.ToastUtils2;

import popup.MessageParser;
import popup.MiddlewareResourceIds;

import magnifier.MagnifierSupport;

import ui.wui.weight.ScrollStockTabView;
import ui.listener.TouchEventListener;
import ui.wui.datepick.WUIDatePickView;

import v7.ThemeUtils;

import res.ChatActionCallback;
import res.FriendCategoryQueryModel;
import res.LayoutRes2;
import res.StringRes2;
import res.ChatGroupInfoBinding;

/**
 * Reachable through ARouter under the route path above. It serves as its own click listener,
 * option-popup receiver (onOptionChosen), Sky query listener and navigation-bar touch listener.
 */
@Route(path = "/melsarel/caculator")
public class F5BondCalculatorActivity extends BaseActivity implements View.OnClickListener, MessageParser, ISkyDataListenerEx, TouchEventListener {
    public TextView bondNameView;
    public TextView bondCodeView;
    public ImageView bondNameEditIcon;
    public TextView tradeDateView;
    public TextView tPlus0View;
    public TextView tPlus1View;
    public ImageView tradeDateEditIcon;
    public TextView closeDateView;
    public ImageView closeDateEditIcon;
    public EditText totalParPriceInput;
    public TextView totalParPriceResult;
    public ImageView totalParPriceEditIcon;
    public TextView holdYearView;
    public EditText cleanPriceInput;
    public EditText dirtyPriceInput;
    public TextView accruedInterestView;
    public EditText ytmInput;
    public EditText eyInput;
    public TextView eyHintView;
    public ImageView eyEditIcon;
    public ImageView eyValueEditIcon;
    public TextView msHintView;
    public ImageView msEditIcon;
    public TextView msView;
    public TextView durationHintView;
    public TextView durationView;
    public ImageView durationEditIcon;
    public TextView convexityHintView;
    public TextView convexityView;
    public ImageView convexityEditIcon;
    public TextView bpValueView;
    public ImageView cleanPriceEditIcon;
    public ImageView dirtyPriceEditIcon;
    public ImageView ytmEditIcon;
    /**
     * Rows of the latest report reply. Row 0 holds the simulation-analysis values. showQueryResult
     * reads row 1 for the numbers on any non-zero tab.
     */
    public ArrayList sourceData;
    public ScrollStockTabView tabBar;
    public MiddlewareResourceIds optionPopup;
    /**
     * Mirrors the last setLockedState call. It is false while the result fields are blanked and
     * locked, and showOptionPopup then refuses China bond tabs.
     */
    public boolean editable = true;

    public String bondCode;
    public String stockName;
    /**
     * Id returned by SkyFund.request for the option-date query. OnSkyCallback compares each
     * reply's requestType with it to route that reply to handleBuyExerciseDateResult; it is -1
     * until the first such query.
     */
    public int requestType = -1;
    /**
     * Index of the sourceData row used by default; tabs other than 0 may switch to row 1.
     */
    private static final int REQUEST_TYPE_new2_bcoredata_simanalperiod = 0;

    /**
     * The earlier of the two option dates found by queryOptionDates, as the string that parsed
     * with yyyy-MM-dd, or null when neither parsed. Null hides and disables the exercise-yield
     * edit controls.
     */
    public String buyExerciseDate = null;

    /**
     * Intent extra. The value WGM limits the tab bar to the single simulation-analysis tab.
     */
    public String fromPage;

    /**
     * Set only by selectTPlusTab, and sent between the trade and close dates in dateParams.
     */
    public int dateMode = 0;//0为T+0，1为T+1
    /**
     * Chosen through the option popup in onOptionChosen. They are sent in this order as the last four entries
     * of types=[...].
     */
    public int eyType = 0;
    public int msType = 0;
    public int durationType = 0;
    public int convexityType = 0;

    /**
     * Key prefixes for the ChangedSelfParams list, which buildSelfParams joins in the order
     * declared here.
     */
    private static final String SELF_PARAM_NET_PRICE = "netPrice=";
    private static final String SELF_PARAM_DIRTY_PRICE = "dirtyPrice=";
    private static final String SELF_PARAM_YTM = "YTM=";
    private static final String SELF_PARAM_RIGHT_YIELD = "rightYield=";

    /**
     * Request code for openStockSearch; onActivityResult acts only on results carrying it.
     */
    private static final int REQUEST_CODE_STOCK_SEARCH = 200;

    private static final String FROM_WGM = "WGM";

    /**
     * OnSkyCallback sends this message so that handleMessage performs the rendering instead of the
     * callback itself.
     */
    private static final int MSG_WHAT_QUERY_DATA = 3;

    public Calendar calendar = Calendar.getInstance();
    public int todayYear = calendar.get(Calendar.YEAR);
    public int todayMonth = calendar.get(Calendar.MONTH);
    public int todayDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * Overrides typed in the calculator dialog. An empty one is left out of ChangedSelfParams; a
     * non-empty one is sent on every later request.
     */
    public String netPriceText = "";
    public String dirtyPriceText = "";
    public String ytmText = "";
    public String rightYieldText = "";
    /**
     * Total par value. It is never sent in the request: showQueryResult multiplies it by 10000 to
     * compute the total price. The default is 500.
     */
    public String parValueText = "500";

    /**
     * Selected tab, re-read on every tab-bar touch. Tab 0 is the only editable one, and
     * requestData turns the index into the first types value.
     */
    public int tabIndex = 0;
    /**
     * Positions in the list built by initTabItems: 0 simulation, 1 and 2 China bond valuation, 4
     * and 5 CSI. With the full list, 3 and 6 are the CFETS and SHCH valuation tabs.
     */
    private static final int TAB_TYPE_GENERAL_ANALYSIS = 0;
    private static final int TAB_TYPE_CHINA_BOND = 1;
    private static final int TAB_TYPE_CHINA_BOND_EXERCISE = 2;
    private static final int TAB_TYPE_CSI = 4;
    private static final int TAB_TYPE_CSI_EXERCISE = 5;

    /**
     * Inflates the layout and binds every field, registering this activity as click listener on
     * the tappable ones. It must run after bondCode and fromPage are read, because it shows
     * bondCode and initTabItems reads both. The tab-bar listener stores the new index and allows
     * editing only on tab 0, then requests data for that tab.
     */
    @CallSuper
    public void initViews() {
        setContentView(LayoutRes2.bond_f5_activity_bond_calculator);

        tabBar = findViewById(FriendCategoryQueryModel.tabbar);
        tabBar.setForceWrapContent(true);
        initTabItems();
        // Starts on tab 0, which matches the initial tabIndex.
        tabBar.setIndex(0);
        tabBar.setTouchListener(new TouchEventListener() {
            @Override
            public void touchEvent(View v, MotionEvent event) {
                tabIndex = tabBar.getSelectedIndex();
                if (tabIndex == TAB_TYPE_GENERAL_ANALYSIS) {
                    setEditMode(true);
                } else {
                    setEditMode(false);
                }
                requestData();
            }
        });

        bondNameView = findViewById(FriendCategoryQueryModel.bond_name);
        bondNameView.setOnClickListener(this);
        bondCodeView = findViewById(FriendCategoryQueryModel.bond_code);
        bondCodeView.setText(bondCode);
        bondNameEditIcon = findViewById(FriendCategoryQueryModel.bond_name_edit);
        tradeDateView = findViewById(FriendCategoryQueryModel.bond_trade_date);
        tradeDateView.setOnClickListener(this);
        tPlus0View = findViewById(FriendCategoryQueryModel.t_plus_0);
        tPlus0View.setOnClickListener(this);
        tPlus1View = findViewById(FriendCategoryQueryModel.t_plus_1);
        tPlus1View.setOnClickListener(this);
        tradeDateEditIcon = findViewById(FriendCategoryQueryModel.bond_trade_date_edit);
        closeDateView = findViewById(FriendCategoryQueryModel.bond_close_date);
        closeDateView.setOnClickListener(this);
        closeDateEditIcon = findViewById(FriendCategoryQueryModel.bond_close_date_edit);
        totalParPriceInput = findViewById(FriendCategoryQueryModel.bond_total_per_price);
        totalParPriceInput.setOnClickListener(this);
        totalParPriceEditIcon = findViewById(FriendCategoryQueryModel.bond_total_per_price_edit);
        totalParPriceEditIcon.setOnClickListener(this);
        totalParPriceResult = findViewById(FriendCategoryQueryModel.bond_total_per_price_result);
        holdYearView = findViewById(FriendCategoryQueryModel.bond_have_year);
        cleanPriceInput = findViewById(FriendCategoryQueryModel.bond_clean_price);
        cleanPriceInput.setOnClickListener(this);
        cleanPriceEditIcon = findViewById(FriendCategoryQueryModel.bond_clean_price_edit);
        cleanPriceEditIcon.setOnClickListener(this);
        dirtyPriceInput = findViewById(FriendCategoryQueryModel.bond_all_price);
        dirtyPriceInput.setOnClickListener(this);
        dirtyPriceEditIcon = findViewById(FriendCategoryQueryModel.bond_all_price_edit);
        dirtyPriceEditIcon.setOnClickListener(this);

        accruedInterestView = findViewById(FriendCategoryQueryModel.bond_accrued_interest);
        ytmInput = findViewById(FriendCategoryQueryModel.bond_ytm);
        ytmInput.setOnClickListener(this);
        ytmEditIcon = findViewById(FriendCategoryQueryModel.bond_ytm_value_edit);
        ytmEditIcon.setOnClickListener(this);
        eyHintView = findViewById(FriendCategoryQueryModel.bond_ey_hint);
        eyHintView.setOnClickListener(this);
        eyInput = findViewById(FriendCategoryQueryModel.bond_ey);
        eyInput.setOnClickListener(this);
        eyEditIcon = findViewById(FriendCategoryQueryModel.bond_ey_edit);
        eyEditIcon.setOnClickListener(this);
        eyValueEditIcon = findViewById(FriendCategoryQueryModel.bond_ey_value_edit);

        msHintView = findViewById(FriendCategoryQueryModel.bond_ms_hint);
        msHintView.setOnClickListener(this);
        msView = findViewById(FriendCategoryQueryModel.bond_ms);
        msEditIcon = findViewById(FriendCategoryQueryModel.bond_ms_edit);
        durationHintView = findViewById(FriendCategoryQueryModel.bond_duration_hint);
        durationHintView.setOnClickListener(this);
        durationView = findViewById(FriendCategoryQueryModel.bond_duration);
        durationEditIcon = findViewById(FriendCategoryQueryModel.bond_duration_edit);
        convexityHintView = findViewById(FriendCategoryQueryModel.bond_convexity_hint);
        convexityHintView.setOnClickListener(this);
        convexityView = findViewById(FriendCategoryQueryModel.bond_convexity);
        convexityEditIcon = findViewById(FriendCategoryQueryModel.bond_convexity_edit);
        bpValueView = findViewById(FriendCategoryQueryModel.bond_bp_value);
    }

    /**
     * Builds the tab titles. With WGM there is one tab and addItems gets 1. Otherwise the three
     * base tabs are added, plus four more when MagnifierSupport.b(bondCode) returns anything but
     * 9; the second addItems argument is then 4, or 3 for the three-tab list.
     */
    public final void initTabItems() {

        List<String> items = new ArrayList<>();
        items.add(ResourceUtils2.getString(StringRes2.nw_SimulationAnalysis));

        if (TextUtils.equals(fromPage, FROM_WGM)) {
            //传值为WGM时，只显示模拟分析tab
            tabBar.addItems(items, 1, -1);
        } else {
            items.add(ResourceUtils2.getString(StringRes2.nw_ChinabondValuation));
            items.add(ResourceUtils2.getString(StringRes2.nw_ChinabondValuationExercise));
            if (MagnifierSupport.b(bondCode) != 9) {
                items.add(ResourceUtils2.getString(StringRes2.nw_CFETSValuation));
                items.add(ResourceUtils2.getString(StringRes2.nw_CSI_Value));
                items.add(ResourceUtils2.getString(StringRes2.nw_CSI_Value_Exercise));
                items.add(ResourceUtils2.getString(StringRes2.nw_SHCH_Valuation));
                tabBar.addItems(items, 4, -1);
            } else {
                tabBar.addItems(items, 3, -1);
            }

        }
    }

    /**
     * Fills the fields from sourceData. Row columns are 0 code, 1 name, 2 trade date, 3 close
     * date, 4 clean price, 5 accrued interest, 6 dirty price, 7 YTM, 8 exercise yield, 9 to 12 the
     * values shown in the ms, duration, convexity and bp views, 13 holding years, and 19 a flag
     * read on China bond tabs. Any exception is logged, and fields set before it keep their new
     * values.
     */
    public void showQueryResult() {
        //parse result.
        try {
            ArrayList funItemData = (ArrayList) ListUtils.getItem(sourceData, REQUEST_TYPE_new2_bcoredata_simanalperiod);

            // Code, name and dates come from row 1 on a non-zero tab only when exactly two rows
            // arrived; otherwise they come from row 0.
            if (tabIndex != 0 && ListUtils.size(sourceData) == 2) {
                funItemData = (ArrayList) ListUtils.getItem(sourceData, 1);
            }

            String windCode = (String) ListUtils.getItem(funItemData, 0);
            String name = (String) ListUtils.getItem(funItemData, 1);
            if (name != null && name.length() > 0) {
                bondNameView.setText(name);
                stockName = name;
            }
            if (windCode != null && windCode.length() > 0) {
                bondCodeView.setText(windCode);
                // loadStockName may later overwrite the name just set with the looked-up one.
                loadStockName(windCode);
            }

            // Empty or "--" means no date, so the view keeps its current date.
            if (!TextUtils.isEmpty((String) ListUtils.getItem(funItemData, 2)) && !((String) funItemData.get(2)).equals("--")) {
                tradeDateView.setText((String) ListUtils.getItem(funItemData, 2));
            }
            if (!TextUtils.isEmpty((String) ListUtils.getItem(funItemData, 3)) && !((String) funItemData.get(3)).equals("--")) {
                closeDateView.setText((String) ListUtils.getItem(funItemData, 3));
            }

            // On valuation tabs the numbers always come from row 1. China bond tabs lock unless
            // column 19 is exactly "1". CSI tabs lock without paid permission, but only when
            // MagnifierSupport.b(bondCode) is not 9. Tabs 3 and 6 never lock.
            if (tabIndex != 0) {
                boolean lock = false;
                funItemData = (ArrayList) ListUtils.getItem(sourceData, 1);

                if (tabIndex == TAB_TYPE_CHINA_BOND || tabIndex == TAB_TYPE_CHINA_BOND_EXERCISE) {
                    if (!TextUtils.equals((String) ListUtils.getItem(funItemData, 19), "1")) {
                        lock = true;
                    }
                } else {
                    if (MagnifierSupport.b(bondCode) != 9) {
                        if (tabIndex == TAB_TYPE_CSI || tabIndex == TAB_TYPE_CSI_EXERCISE) {
                            if (rights.AppUtil.hasPaidPermission() == false) {
                                lock = true;
                            }
                        }
                    }
                }
                if (lock) {
                    // Clears the fields and shows lock icons, then returns so no values are
                    // written.
                    setLockedState(false);
                    return;
                }
            }

            setLockedState(true);

            // Holding years are shown as sent. The other values are rounded only on tab 0 (4
            // places, accrued interest 6) and shown as sent on valuation tabs.
            holdYearView.setText(formatValue((String) ListUtils.getItem(funItemData, 13), 4, false));
            cleanPriceInput.setText(formatValue((String) ListUtils.getItem(funItemData, 4), 4, tabIndex == TAB_TYPE_GENERAL_ANALYSIS));
            dirtyPriceInput.setText(formatValue((String) ListUtils.getItem(funItemData, 6), 4, tabIndex == TAB_TYPE_GENERAL_ANALYSIS));
            accruedInterestView.setText(formatValue((String) ListUtils.getItem(funItemData, 5), 6, tabIndex == TAB_TYPE_GENERAL_ANALYSIS));
            ytmInput.setText(formatValue((String) ListUtils.getItem(funItemData, 7), 4, tabIndex == TAB_TYPE_GENERAL_ANALYSIS));
            eyInput.setText(formatValue((String) ListUtils.getItem(funItemData, 8), 4, tabIndex == TAB_TYPE_GENERAL_ANALYSIS));
            msView.setText(formatValue((String) ListUtils.getItem(funItemData, 9), 4, tabIndex == TAB_TYPE_GENERAL_ANALYSIS));
            durationView.setText(formatValue((String) ListUtils.getItem(funItemData, 10), 4, tabIndex == TAB_TYPE_GENERAL_ANALYSIS));
            convexityView.setText(formatValue((String) ListUtils.getItem(funItemData, 11), 4, tabIndex == TAB_TYPE_GENERAL_ANALYSIS));
            bpValueView.setText(formatValue((String) ListUtils.getItem(funItemData, 12), 4, tabIndex == TAB_TYPE_GENERAL_ANALYSIS));

            // Total price is (accrued interest + clean price) × parValueText × 10000 / 100, at 2
            // places. Example: accrued 1.25, clean 99.5, par 500 gives 100.75 × 5000000 / 100 =
            // 5037500.00. A missing value turns into "-" in formatValue, so BigDecimal throws and
            // the result shows "-". Dividing by 100 always terminates, so the unscaled divide
            // cannot throw.
            try {
                BigDecimal bigHaveYear = new BigDecimal((formatValue((String) ListUtils.getItem(funItemData, 5), 12, tabIndex == TAB_TYPE_GENERAL_ANALYSIS)));//应计利息
                BigDecimal bigCleanPrice = new BigDecimal((formatValue((String) ListUtils.getItem(funItemData, 4), 4, tabIndex == TAB_TYPE_GENERAL_ANALYSIS)));//净价

                BigDecimal bigParValueByUnit = new BigDecimal(parValueText);
                BigDecimal bigFactor = new BigDecimal("10000");
                BigDecimal bigParValueByYuan = bigParValueByUnit.multiply(bigFactor);

                BigDecimal bigTemp1 = bigHaveYear.add(bigCleanPrice);
                BigDecimal bigTemp2 = bigTemp1.multiply(bigParValueByYuan);

                BigDecimal bigHundred = new BigDecimal("100");
                BigDecimal bigTotalPrice = bigTemp2.divide(bigHundred);
                String totalPrice = bigTotalPrice.toPlainString();
                String totalPriceFormatted = formatValue(totalPrice, 2, true);
                totalParPriceResult.setText(totalPriceFormatted);
            } catch (Exception e) {
                totalParPriceResult.setText("-");

            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }

    }

    /**
     * Null or empty gives "-". When formatStr is false, or the text is not a number, the input is
     * returned unchanged. Otherwise it is fixed-point with precision decimals, for example
     * ("3.14159", 2, true) gives "3.14".
     */
    public final String formatValue(String strValue, int precision, boolean formatStr) {
        if (strValue == null || strValue.length() == 0) {
            return "-";
        }

        if (!formatStr) {
            return strValue;
        }
        try {
            double v = Double.parseDouble(strValue);
            String strFormat = "%." + precision + "f";
            return String.format(strFormat, v);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return strValue;

    }

    /**
     * Passing true removes the lock icon from the eleven result views. Passing false blanks those
     * same views and puts a lock icon at the start of each. The value is kept in editable for
     * showOptionPopup.
     */
    public final void setLockedState(boolean editable) {
        this.editable = editable;

        Drawable lock = ResourceUtils2.getDrawable(ChatActionCallback.bond_f5_icon_cnbdlock);
        if (editable) {
            lock = null;

        } else {
            holdYearView.setText("");
            cleanPriceInput.setText("");
            dirtyPriceInput.setText("");
            accruedInterestView.setText("");
            ytmInput.setText("");
            eyInput.setText("");
            msView.setText("");
            durationView.setText("");
            convexityView.setText("");
            bpValueView.setText("");
            totalParPriceResult.setText("");
        }
        if (null != lock) {
            // Scales the icon to 18dp wide while keeping its aspect ratio: s = 18dp in px /
            // intrinsic width, and height = intrinsic height × s. For example, at 54 px per 18dp,
            // a 27×36 icon gets s = 2 and bounds 54×72. Bounds are required because
            // setCompoundDrawables uses them as they are. The new mutated copy keeps these bounds
            // off the shared resource drawable.
            float regHeight = lock.getIntrinsicWidth();
            float regWidth = lock.getIntrinsicHeight();
            float s = ConvertUtils.dp2px(18) / regHeight;
            int imgWidth = ConvertUtils.dp2px(18);


            Drawable mutate = lock.getConstantState().newDrawable().mutate();
            mutate.setBounds(0, 0, imgWidth, (int) (regWidth * s));
            lock = mutate;
        }
        holdYearView.setCompoundDrawables(lock, null, null, null);
        cleanPriceInput.setCompoundDrawables(lock, null, null, null);
        dirtyPriceInput.setCompoundDrawables(lock, null, null, null);
        accruedInterestView.setCompoundDrawables(lock, null, null, null);
        ytmInput.setCompoundDrawables(lock, null, null, null);
        eyInput.setCompoundDrawables(lock, null, null, null);
        msView.setCompoundDrawables(lock, null, null, null);
        durationView.setCompoundDrawables(lock, null, null, null);
        convexityView.setCompoundDrawables(lock, null, null, null);
        bpValueView.setCompoundDrawables(lock, null, null, null);
        totalParPriceResult.setCompoundDrawables(lock, null, null, null);
    }

    /**
     * date must be yyyy-MM-dd. null or empty opens the picker on today. A string that fails to parse
     * throws, and then no picker is shown.
     */
    public final void showDatePicker(String date, WUIDatePickView.OnDateSelectListener listener) {
        try {
            DateFormat format = DateFormatProvider.getInstance().getSimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            if (!TextUtils.isEmpty(date)) {
                Date theDate = format.parse(date);
                if (theDate != null) {
                    c.setTime(theDate);
                }
            }

            WUIDatePickView picker = new WUIDatePickView(this, true);
            picker.setNeedLimit(false);
            // Calendar months start at 0, and the picker is given them starting at 1.
            picker.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            picker.setOnDateSelectListener((String dasString) -> dispatchDateSelection(listener, dasString));

            picker.showView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picker reports yyyyMMdd, which is converted to yyyy-MM-dd before reaching the listener.
     * Anything thrown by the conversion or the listener is logged and dropped.
     */
    public static void dispatchDateSelection(WUIDatePickView.OnDateSelectListener listener, String dasString) {
        try {
            listener.onDateSelect(dateutils.DateFormatter.convert(dasString, "yyyyMMdd", "yyyy-MM-dd"));
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(F5BondCalculatorActivity.class.getName(), throwable);
        }
    }

    /**
     * On tab 0 this enables clicks on the five editable inputs and shows their edit icons.
     * Otherwise it removes those listeners and hides the icons; INVISIBLE keeps their layout
     * space. The exercise-yield controls then follow buyExerciseDate whatever editMode is, so
     * eyInput ends clickable on any tab when an exercise date exists, and not at all when it is
     * null.
     */
    public void setEditMode(boolean editMode) {

        int visibility = View.INVISIBLE;
        if (editMode) {
            totalParPriceInput.setOnClickListener(this);

            cleanPriceInput.setOnClickListener(this);
            dirtyPriceInput.setOnClickListener(this);
            ytmInput.setOnClickListener(this);
            eyInput.setOnClickListener(this);

            visibility = View.VISIBLE;
        } else {
            totalParPriceInput.setOnClickListener(null);

            cleanPriceInput.setOnClickListener(null);
            dirtyPriceInput.setOnClickListener(null);
            ytmInput.setOnClickListener(null);
            eyInput.setOnClickListener(null);
        }

        totalParPriceEditIcon.setVisibility(visibility);
        cleanPriceEditIcon.setVisibility(visibility);
        dirtyPriceEditIcon.setVisibility(visibility);
        ytmEditIcon.setVisibility(visibility);

        BondLogger.getLogger().e("showEdit,buyExDate:" + buyExerciseDate);
        if (buyExerciseDate == null) {
            eyEditIcon.setVisibility(View.INVISIBLE);
            eyValueEditIcon.setVisibility(View.INVISIBLE);

            eyHintView.setOnClickListener(null);
            eyInput.setOnClickListener(null);
            eyEditIcon.setOnClickListener(null);
        } else {

            eyEditIcon.setVisibility(View.VISIBLE);
            eyValueEditIcon.setVisibility(View.VISIBLE);

            eyHintView.setOnClickListener(this);
            eyInput.setOnClickListener(this);
            eyEditIcon.setOnClickListener(this);
        }
    }

    /**
     * Opens a dialog prefilled with the field's text, with "-" shown as empty. Confirming goes to
     * applyCalculatorValue, and dismissing hides the soft keyboard.
     */
    public final void showCalculatorDialog(String title, TextView inputView) {
        String content = inputView.getText().toString();
        if (content.equals("-")) {
            content = "";
        }
        CalculatorEditDialog dialog = new CalculatorEditDialog(F5BondCalculatorActivity.this, content, title);
        dialog.setOnConfirmListener((View view) -> applyCalculatorValue(dialog, inputView, view));
        dialog.show();
        dialog.setOnDismissListener((DialogInterface dia) -> onDialogDismissed(dia));

        dialog.showKeyboard();

    }

    /**
     * Empty dialog input changes nothing. Otherwise the text goes into the field and is copied
     * into the override that matches the field's identity, then data is requested again. For the
     * total par value nothing new is sent, but the reply makes showQueryResult recompute the total
     * with the new parValueText.
     */
    public final void applyCalculatorValue(CalculatorEditDialog dialog, TextView inputView, View view) {
        String dialogInput = dialog.getInputText();
        if (!TextUtils.isEmpty(dialogInput)) {
            inputView.setText(dialogInput);
            if (inputView == cleanPriceInput) {
                netPriceText = inputView.getText().toString();
            } else if (inputView == dirtyPriceInput) {
                dirtyPriceText = inputView.getText().toString();
            } else if (inputView == ytmInput) {
                ytmText = inputView.getText().toString();
            } else if (inputView == eyInput) {
                rightYieldText = inputView.getText().toString();
            } else if (inputView == totalParPriceInput) {
                parValueText = inputView.getText().toString();
            }

            requestData();
        }
    }

    public final void onDialogDismissed(DialogInterface dia) {
        hideSoftInput();
    }


    /**
     * Applies the same rules as the lock in showQueryResult. China bond tabs, however, read the
     * editable flag left by the last render, and a locked tab shows a no-permission toast instead
     * of the popup. type 0 to 3 is the field the popup is for, as chosen in onClick.
     */
    public final void showOptionPopup(View anchorView, int type) {

        if (tabIndex == TAB_TYPE_GENERAL_ANALYSIS) {
        } else if (tabIndex == TAB_TYPE_CHINA_BOND || tabIndex == TAB_TYPE_CHINA_BOND_EXERCISE) {
            if (editable == false) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.bond_f5_no_permission));
                return;
            }
        } else {
            if (MagnifierSupport.b(bondCode) != 9) {
                if (tabIndex == TAB_TYPE_CSI || tabIndex == TAB_TYPE_CSI_EXERCISE) {
                    if (rights.AppUtil.hasPaidPermission() == false) {
                        ToastUtils2.show(ResourceUtils2.getString(StringRes2.bond_f5_no_permission));
                        return;
                    }
                }
            }
        }


        optionPopup = new MiddlewareResourceIds();
        // The popup reports the selection back through onOptionChosen.
        optionPopup.listener = this;
        optionPopup.show(anchorView, type);
    }


    /**
     * Writes the chosen label into the matching hint view and the chosen type into the matching
     * field. It then asks again so the new type goes into types=[...].
     */
    @Override
    public void onOptionChosen(int type, String text) {
        // The static MiddlewareResourceIds.lastOpenedType identifies which field the popup was opened for. Any
        // other value is ignored and no request is sent.
        if (MiddlewareResourceIds.lastOpenedType == 0) {
            eyHintView.setText(text);
            eyType = type;
        } else if (MiddlewareResourceIds.lastOpenedType == 1) {
            msHintView.setText(text);
            msType = type;
        } else if (MiddlewareResourceIds.lastOpenedType == 2) {
            durationHintView.setText(text);
            durationType = type;
        } else if (MiddlewareResourceIds.lastOpenedType == 3) {
            convexityHintView.setText(text);
            convexityType = type;
        } else {
            return;
        }

        requestData();
    }

    /**
     * theDate must be yyyyMMdd; resetTradeDates removes the dashes. The query asks for
     * b_anal_nxoptiondate of bondCode at that date, once with P and once with C. Its id is kept in
     * requestType so the reply can be told apart from report replies. The reply reaches
     * handleBuyExerciseDateResult, which reads columns 2 and 3.
     */
    public final void queryOptionDates(String theDate) {
        String skySquery;

        skySquery = String.format("matrix2 functions=b_anal_nxoptiondate(windcode,%s,P);b_anal_nxoptiondate(windcode,%s,C) windcode=[%s] lan=[%s] showcolumnname=all", theDate, theDate, bondCode, AppLanguageUtils.getLanguage());
        SkyLogInfo skyLogInfo = new SkyLogInfo("BC1请求债券买入日期的下个行权日");
        requestType = SkyFund.request
                (skySquery, skyLogInfo, F5BondCalculatorActivity.this);
    }

    /**
     * Writes the looked-up name into bondNameView and stockName when the callback fires. A code
     * missing from the result map gives null, which leaves the name view empty.
     */
    public void loadStockName(final String windCode) {
        // The name lookup is skipped when AppLanguageUtils.isChinese() is true, the same flag that makes
        // requestData send lan=cn.
        if (AppLanguageUtils.isChinese()) return;
        if (TextUtils.isEmpty(windCode)) return;
        stockname.StockNameQuery.Callback queryCallback = new stockname.StockNameQuery.Callback() {
            @Override
            public void onQuery(Map<String, String> result) {
                try {
                    String name = result.get(windCode);
                    bondNameView.setText(name);
                    stockName=name;
                } catch (Throwable throwable) {
                    Logger.getInstance().tryCatchLog(F5BondCalculatorActivity.class.getName(), throwable);
                }
            }
        };
        String[] windCodes = {windCode};
        stockname.StockNameQuery.query(windCodes, queryCallback);
    }

    /**
     * 0 copies the trade date into the close date. 1 clears the close date. Any other id is
     * ignored without a request. The chosen view gets the chosen background, the other the
     * unchosen one.
     */
    public final void selectTPlusTab(int tabID) {
        // The two styles differ only in the background drawables; the date handling is the same.
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
            if (tabID == 0) {
                tPlus0View.setBackgroundResource(ChatActionCallback.bond_f5_t_plus_x_on_bg);
                tPlus1View.setBackgroundResource(ChatActionCallback.bond_f5_t_plus_x_off_bg);
                closeDateView.setText(tradeDateView.getText());
            } else if (1 == tabID) {
                tPlus1View.setBackgroundResource(ChatActionCallback.bond_f5_t_plus_x_on_bg);
                tPlus0View.setBackgroundResource(ChatActionCallback.bond_f5_t_plus_x_off_bg);
                closeDateView.setText("");
            } else {
                return;
            }
        } else {
            if (tabID == 0) {
                tPlus0View.setBackgroundResource(ChatActionCallback.bond_f5_choose_bg);
                tPlus1View.setBackgroundResource(ChatActionCallback.bond_f5_not_choose_bg);
                closeDateView.setText(tradeDateView.getText());
            } else if (1 == tabID) {
                tPlus1View.setBackgroundResource(ChatActionCallback.bond_f5_choose_bg);
                tPlus0View.setBackgroundResource(ChatActionCallback.bond_f5_not_choose_bg);
                closeDateView.setText("");
            } else {
                return;
            }
        }
        // Reached only for ids 0 and 1, so dateMode stays 0 or 1.
        dateMode = tabID;

        requestData();
    }

    /**
     * Opens the bond search screen through an implicit action limited to this package. The picked
     * code and name come back in onActivityResult.
     */
    public void openStockSearch() {
        Intent intent = new Intent("windinfo.android.bussiness.search.F9ChangeStockActivity");
        intent.setPackage(this.getPackageName());
        intent.putExtra("isBondSearch", true);
        this.startActivityForResult(intent, REQUEST_CODE_STOCK_SEARCH);
    }

    /**
     * Renders here, after OnSkyCallback has stored sourceData and sent the message.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_WHAT_QUERY_DATA) {
            showQueryResult();
        }
    }


    /**
     * Progress is hidden for every reply, and a null reply is dropped. A reply whose requestType
     * equals the stored option-date id updates the exercise date. Any other reply replaces
     * sourceData and schedules showQueryResult.
     */
    @Override
    public void OnSkyCallback(SkyResult fundData) {
        hideProgressMum();
        if (fundData == null) {
            return;
        }
        if (fundData.requestType == requestType) {
            handleBuyExerciseDateResult(fundData);
        } else {
            sourceData = fundData.data;
            sendEmptyMessage(MSG_WHAT_QUERY_DATA);
        }
    }

    /**
     * Reads columns 2 and 3 of the first row. No rows, fewer than four columns, or both dates
     * empty give null. Otherwise getMinDate picks the earlier date that parses, so an empty date
     * paired with a valid one yields the valid one. The visibility block repeats the
     * exercise-yield part of setEditMode.
     */
    public final void handleBuyExerciseDateResult(SkyResult fundData) {
        if (fundData != null && fundData.data != null && fundData.data.size() > 0) {
            List dataRow = (List) fundData.data.get(0);
            if (dataRow.size() >= 4) {
                String date1 = (String) dataRow.get(2);
                String date2 = (String) dataRow.get(3);
                BondLogger.getLogger().e("onBuyExerciseDateCallback,date1:" + date1 + ",date2:" + date2);
                if ("".equals(date1) && "".equals(date2)) {
                    buyExerciseDate = null;
                } else {
                    buyExerciseDate = getMinDate(date1, date2);
                }

            } else {
                BondLogger.getLogger().e("onBuyExerciseDateCallback, data field not enough set null");
                buyExerciseDate = null;
            }

        } else {
            BondLogger.getLogger().e("onBuyExerciseDateCallback,no data set null");
            buyExerciseDate = null;
        }
        BondLogger.getLogger().e("onBuyExerciseDateCallback,buyExDate:" + buyExerciseDate);

        if (buyExerciseDate == null) {
            eyEditIcon.setVisibility(View.INVISIBLE);
            eyValueEditIcon.setVisibility(View.INVISIBLE);

            eyHintView.setOnClickListener(null);
            eyInput.setOnClickListener(null);
            eyEditIcon.setOnClickListener(null);
        } else {
            eyEditIcon.setVisibility(View.VISIBLE);
            eyValueEditIcon.setVisibility(View.VISIBLE);

            eyHintView.setOnClickListener(this);
            eyInput.setOnClickListener(this);
            eyEditIcon.setOnClickListener(this);
        }

    }

    /**
     * An input that fails to parse is logged and skipped. The chosen input string itself is
     * returned, not a reformatted one. Equal dates return date1, and null is returned when neither
     * parses.
     */
    public final String getMinDate(String date1, String date2) {
        DateFormat dateFormatter = DateFormatProvider.getInstance().getSimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = dateFormatter.parse(date1);
        } catch (Exception e) {
            BondLogger.getLogger().error("getMinDate, date1 parse error. date1:" + date1);
        }
        try {
            d2 = dateFormatter.parse(date2);
        } catch (Exception e) {
            BondLogger.getLogger().error("getMinDate, date2 parse error. date2:" + date2);
        }

        if (d1 != null && d2 != null) {
            return d1.compareTo(d2) > 0 ? date2 : date1;
        } else {
            if (d1 != null) {
                return date1;
            } else if (d2 != null) {
                return date2;
            } else {
                return null;
            }
        }
    }

    /**
     * Progress is hidden for every error. Only code 403100 shows the permission toast; other
     * errors are silent.
     */
    @Override
    public void OnSkyError(int errorCode, int subId) {
        hideProgressMum();
        if (errorCode == 403100) {
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.required_permission));
        }
    }

    /**
     * Matches v by identity against the bound views. Hint views and their icons open the option
     * popup with type 0 to 3, and inputs and their icons open the calculator dialog. eyEditIcon
     * appears in two branches, and the earlier one (the option popup) always wins.
     */
    @Override
    public void onClick(View v) {
        if (v == bondNameView) {
            openStockSearch();
        } else if (v == eyHintView || v == eyEditIcon) {
            showOptionPopup(v, 0);

        } else if (v == msHintView || v == msEditIcon) {
            showOptionPopup(v, 1);

        } else if (v == durationHintView || v == durationEditIcon) {
            showOptionPopup(v, 2);

        } else if (v == convexityHintView || v == convexityEditIcon) {
            showOptionPopup(v, 3);

        } else if (v == tradeDateView) {
            // Each picked date is written into its view and triggers a new request.
            showDatePicker(tradeDateView.getText().toString(), (String date) -> setTradeDate(date));

        } else if (v == closeDateView) {
            showDatePicker(closeDateView.getText().toString(), (String date) -> setCloseDate(date));

        } else if (v == tPlus0View) {
            selectTPlusTab(0);

        } else if (v == tPlus1View) {
            selectTPlusTab(1);

        } else if (v == cleanPriceInput || v == cleanPriceEditIcon) {
            showCalculatorDialog(ResourceUtils2.getString(StringRes2.Clean_Price), cleanPriceInput);

        } else if (v == dirtyPriceInput || v == dirtyPriceEditIcon) {
            showCalculatorDialog(ResourceUtils2.getString(StringRes2.nw_DirtyPrice), dirtyPriceInput);

        } else if (v == ytmInput || v == ytmEditIcon) {
            showCalculatorDialog(ResourceUtils2.getString(StringRes2.nw_YieldtoMaturity), ytmInput);

        } else if (v == eyInput || v == eyEditIcon) {
            showCalculatorDialog(ResourceUtils2.getString(StringRes2.nw_ReturnatStrikePrice), eyInput);

        } else if (v == totalParPriceInput || v == totalParPriceEditIcon) {
            showCalculatorDialog(ResourceUtils2.getString(StringRes2.nw_TotalParValue), totalParPriceInput);

        }
    }

    /**
     * Order matters. bondCode and fromPage must be read before initViews, which shows the code and
     * builds the tabs. resetTradeDates needs the views and fills the dates that requestData
     * converts. A missing title extra falls back to the default calculator title.
     */
    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this, ChatGroupInfoBinding.BondF5Calculator_Black, ChatGroupInfoBinding.BondF5Calculator_White);
        super.onCreate(savedInstanceState);
        bondCode = getIntent().getStringExtra("windCode");
        fromPage = getIntent().getStringExtra("fromPage");
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            title = ResourceUtils2.getString(StringRes2.nw_BondCalc1);
        }
        navigationBar.setTitle(title);
        int img1 = ThemeUtils.getThemeRes(ChatActionCallback.bond_base_switch_b, ChatActionCallback.bond_base_switch_w);

        TextView textView = new TextView(navigationBar.getContext());
        textView.setText(ResourceUtils2.getString(StringRes2.bond_base_bond_holding_period_calculator_short_name));
        textView.setMaxLines(1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity(Gravity.CENTER);

        View imageView = new ImageView(navigationBar.getContext());
        imageView.setBackgroundResource(img1);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        imageView.setLayoutParams(layoutParams);
        LinearLayout linearLayout = new LinearLayout(navigationBar.getContext());
        ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(ll);

        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(textView);
        linearLayout.addView(imageView);
        navigationBar.setRightView(linearLayout, SizeUtils.dp2px(60), SizeUtils.dp2px(30));

        // Touches on the navigation bar arrive in touchEvent.
        navigationBar.setListener(this);

        initViews();

        resetTradeDates();

        requestData();

    }

    /**
     * Only the new windCode is taken. Tabs, dates, name, option types and overrides stay as they
     * were.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bondCode = intent.getStringExtra("windCode");
        requestData();
    }

    /**
     * Rebuilds the tabs for a newly picked bond. The three base titles are collected here, and
     * MagnifierSupport.c is called with the code. Its callback goes through onValuationQueried to
     * a posted ValuationTabsRunnable, which adds the rest.
     */
    public void loadValuationTabs() {
        List<String> items = new ArrayList<>();
        items.add(ResourceUtils2.getString(StringRes2.nw_SimulationAnalysis));
        items.add(ResourceUtils2.getString(StringRes2.nw_ChinabondValuation));
        items.add(ResourceUtils2.getString(StringRes2.nw_ChinabondValuationExercise));

        String[] windCodes = new String[1];
        windCodes[0] = bondCode;
        MagnifierSupport.c(windCodes, (codes, valuationResultMap, bondExpendAclTagResult) ->
                onValuationQueried(items, codes, valuationResultMap, bondExpendAclTagResult));
    }

    /**
     * WGM layout: a single simulation tab, selected.
     */
    public void initWgmTabs() {
        List<String> items = new ArrayList<>();
        items.add(ResourceUtils2.getString(StringRes2.nw_SimulationAnalysis));
        tabBar.setForceWrapContent(true);
        tabBar.addItems(items, 1, -1);
        tabBar.setIndex(0);
    }

    /**
     * Sets both dates to today as yyyy-MM-dd, then starts the option-date query with the dashes
     * removed, as yyyyMMdd.
     */
    public void resetTradeDates() {
        String today = DateUtils3.getInstance().format("yyyy-MM-dd");
        tradeDateView.setText(today);
        closeDateView.setText(today);
        queryOptionDates(today.replace("-", ""));
    }

    /**
     * Does nothing until bondCode is known. The query sends dateParams as trade date, dateMode and
     * close date, all as yyyyMMdd; both curves are keyed by the trade date. types holds the
     * tab-derived value then eyType, msType, durationType and convexityType. ChangedSelfParams
     * comes from buildSelfParams, and lan follows AppLanguageUtils.isChinese(). The request id is
     * not kept, so OnSkyCallback treats the reply as report data.
     */
    public void requestData() {
        if (bondCode == null) {
            return;
        }
        showProgressMum();
        // Under T+1 the close date view is empty when this runs.
        String strTradeDate = dateutils.DateFormatter.convert((String) tradeDateView.getText(), "yyyy-MM-dd", "yyyyMMdd");
        String strCloseDate = dateutils.DateFormatter.convert((String) closeDateView.getText(), "yyyy-MM-dd", "yyyyMMdd");
        String selfParams = buildSelfParams();

        StringBuilder requestBuilder = new StringBuilder();
        requestBuilder.append("report name=B1.BC1.BC1GeneralAnalysis24 windCode=[")
                .append(bondCode)
                .append("] benchmarkCode=[None] dateParams=[")
                .append(strTradeDate).append(",").append(dateMode).append(",").append(strCloseDate)
                .append("] GCurve=[{23D2FC58-CA3C-0BEA-E044-0003BABBC2B1},")
                .append(strTradeDate).append(",0] ZCurve=[{8DF881BD-A6E0-488D-8441-C3854F0DD6DF},")
                .append(strTradeDate).append(",0] types=[");

        // Tabs 0 and 1 both send 0, and from tab 2 on the tab index minus one is sent. For
        // example, tab 2 sends 1, tab 4 sends 3 and tab 6 sends 5.
        int type2 = 0;
        if (tabIndex >= 2) {
            type2 = tabIndex - 1;
        }
        requestBuilder.append(type2).
                append(",").append(eyType).
                append(",").append(msType).
                append(",").append(durationType).
                append(",").append(convexityType)
                .append("] ChangedBasicInfoParams=[None] ChangedCashFlowParams=[None] ChangedSelfParams=[")
                .append(selfParams)
                .append("] showcolumnname=all ")
                .append(AppLanguageUtils.isChinese() ? "lan=cn" : "lan=en");

        String request = requestBuilder.toString();
        SkyLogInfo skyLogInfo = new SkyLogInfo();
        skyLogInfo.description = "债券计算器求值";
        SkyFund.request(request, skyLogInfo, this);
    }

    /**
     * Joins the non-empty overrides with commas in a fixed order: net price, dirty price, YTM,
     * right yield. The result is empty when none is set. Example: netPriceText "99.5" and ytmText
     * "3.1" give "netPrice=99.5,YTM=3.1". No code in this class empties an override once it is
     * set.
     */
    public final String buildSelfParams() {
        String selfParams = "";
        if (netPriceText.length() != 0) {
            selfParams = SELF_PARAM_NET_PRICE + netPriceText;
        }

        if (dirtyPriceText.length() != 0) {
            StringBuilder builder0 = new StringBuilder();
            if (selfParams.length() > 0) {
                selfParams += ",";
            }
            selfParams = builder0.append(selfParams).append(SELF_PARAM_DIRTY_PRICE).append(dirtyPriceText).toString();
        }

        if (ytmText.length() != 0) {
            StringBuilder builder1 = new StringBuilder();
            if (selfParams.length() > 0) {
                selfParams += ",";
            }
            selfParams = builder1.append(selfParams).append(SELF_PARAM_YTM).append(ytmText).toString();
        }

        if (rightYieldText.length() != 0) {
            StringBuilder builder1 = new StringBuilder();
            if (selfParams.length() > 0) {
                selfParams += ",";
            }
            selfParams = builder1.append(selfParams).append(SELF_PARAM_RIGHT_YIELD).append(rightYieldText).toString();
        }

        return selfParams;
    }

    /**
     * Reads bondCode's status from the result map and posts the tab completion as a
     * ValuationTabsRunnable, which then changes the tab bar.
     */
    public final void onValuationQueried(List items, String[] codes, HashMap results, boolean bondExpendAclTagResult) {
        Integer status = (Integer) results.get(bondCode);
        post(new ValuationTabsRunnable(F5BondCalculatorActivity.this, status, items));
    }

    /**
     * Acts only on a successful search result. It switches to the picked bond: the name and code
     * views, bondCode and stockName, then tabs that depend on fromPage. Next it resets the dates
     * to today with a new option-date query and sends a report request. Exceptions are logged and
     * skip the remaining steps.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_STOCK_SEARCH) {

            try {

                String windCode = data.getStringExtra("windCode");
                String stockName = data.getStringExtra("stockName");
                bondNameView.setText(stockName);
                bondCodeView.setText(windCode);
                bondCode = windCode;
                this.stockName = stockName;

                if (TextUtils.equals(fromPage, FROM_WGM)) {
                    initWgmTabs();
                } else {
                    loadValuationTabs();
                }
                resetTradeDates();
                requestData();


            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }

    }

    /**
     * A view tagged 300 opens the holding-period calculator through ARouter, passing the current
     * code and name. Other Integer tags are ignored.
     */
    @Override
    public void touchEvent(View view, MotionEvent event) {
        int tag = ((Integer) view.getTag()).intValue();
        if (tag == 300) {
            ARouter.getInstance().build("/bond/HoldingPeriodCaculator")
                    .withString("windCode", bondCode)
                    .withString("stockName", stockName)
                    .navigation();
        }
    }


    /**
     * date arrives as yyyy-MM-dd from dispatchDateSelection, the form requestData converts.
     */
    public final void setTradeDate(String date) {
        tradeDateView.setText(date);
        requestData();
    }


    /**
     * Changing the close date leaves dateMode and the T+0/T+1 backgrounds as they were.
     */
    public final void setCloseDate(String date) {
        closeDateView.setText(date);
        requestData();
    }

}
