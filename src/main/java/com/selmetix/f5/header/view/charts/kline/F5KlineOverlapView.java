/*
 * Draws the header strip above a K-line chart: a text line with the current main-chart indicator
 * values, a restoration label, a period/settings entry and an entry for overlaying other
 * securities on the chart. Data arrives through bus subscriptions that are active only while the
 * view is attached: bar items, highlight models, main-chart changes, restoration changes and
 * overlap requests all end in refreshDisplay, which hands one FloatItem to setData. The chosen
 * overlap securities live in KLineUperposManager, keyed by stockWindCode; refreshUperposData reads
 * them and posts an F5KlineOverlapInModel with their codes. Name lookups run through
 * SecurityNameLoader callbacks, and their results are applied with post so the views change on the
 * UI thread. Most methods catch Throwable, log it and return a default.
 */
package com.selmetix.f5.header.view.charts.kline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.selmetix.bondbase.util.BondNumberFormat;
import com.selmetix.category.CategoryQuery;
import com.selmetix.category.fast.model.CategoryModel;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5.activity.KLineAvagerConfigItemActivity;
import com.selmetix.f5.base.weight.F5LiveRelativeLayout;
import com.selmetix.f5.header.view.F5DynamicItem;
import com.selmetix.f5.header.view.F5DynamicTextViews;
import com.selmetix.f5.header.view.charts.kline.model.in.F5KlineMainChartInModel;
import com.selmetix.f5.header.view.charts.kline.model.in.F5KlineOverlapInModel;
import com.selmetix.f5.header.view.charts.kline.model.in.F5KlineQeInModel;
import com.selmetix.f5.header.view.charts.trend.uperpos.DataItem;
import com.selmetix.f5.header.view.charts.trend.uperpos.F5KlineUperposModel;
import com.selmetix.f5.header.view.charts.trend.uperpos.FixedDataItem;
import com.selmetix.f5.header.view.charts.trend.uperpos.SelectableItem;
import com.selmetix.f5.header.view.charts.trend.uperpos.Underlying;
import com.selmetix.f5.header.view.charts.trend.uperpos.UperposItem;
import com.selmetix.f5.header.view.charts.trend.uperpos.UperposPopView;
import com.selmetix.f5.header.view.charts.trend.uperpos.manager2.KLineUperposManager;
import com.selmetix.f5.setting.F5ChartTab;
import com.selmetix.f5.setting.F5TabSettings;
import com.selmetix.f5.setting.KLineConfigItemActivity;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import d8.BusProvider;

import app.config.ConfigStore;
import app.config.DecimalFormats;
import app.config.DisplayUtils;
import app.config.FeatureGate;
import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.StringUtils2;
import app.config.ToastUtils2;

import cf.RestorationChangedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import f5.header.model.QeSettingEvent;

import kf.FloatModel;

import kotlin.Unit;

import lf.FloatItem;

import me.LineColors;

import org.greenrobot.eventbus.ThreadMode;

import pu.AsyncRunner;

import tt.NumberFormatter;

import vc.ColorResources;
import vc.IdRes2;
import vc.LayoutIds;
import vc.StringRes2;

import eventbus.EventSubscribe;

import bond.BondIndexChecker;

import f5api.F5HeaderInterface;
import f5api.ServiceProvider;

import wf.UperposColors;

import v7.ThemeColors;

import gs0.WindCodeChecker;

import windinfo.android.f5.kline.KLineConfig;
import windinfo.android.f5.kline.KLineConfigModel;

import zt.SecurityNameLoader;

/**
 * Implements AsyncRunner.MessageCallback so that AsyncRunner.of(this) can be used in applyNames to
 * post refreshPopView; handleMessage itself has an empty body.
 */
public class F5KlineOverlapView extends F5LiveRelativeLayout implements AsyncRunner.MessageCallback {
    public F5DynamicTextViews dynamicStockAddView;
    public TextView stockAdd2View;
    public AppCompatTextView periodView;
    public AppCompatTextView valueView;
    public AppCompatTextView qeView;
    /**
     * Selects the branch in setData: -2 is the overlap mode forced by updateMainChart when the
     * manager holds items, and -1, 6, 10001, 10002, 22, 24 and 25 each have a branch; any other
     * value only resets the period text.
     */
    public int mainChartType;
    /**
     * Printed before the indicator values for types 10001 and 10002 and used as the whole value
     * text for 22, 24 and 25; it is set to "" in overlap mode.
     */
    public String mainChartName;
    /**
     * Holds 1, 2 or 3 as described in refreshRestoration; it starts at 1 and is set only by
     * refreshRestoration, which forces 3 when the code does not support restoration.
     */
    public int restorationType = 1;
    /**
     * Read once in initView and used as the key for every KLineUperposManager call and for the
     * bond check in formatValue.
     */
    public String stockWindCode;
    /**
     * The rows shown in the popup, replaced on each showUperposPop; applyNames edits their names
     * in place, so the popup and this field share the same objects.
     */
    public List<UperposItem> uperposItems;
    /**
     * The last item passed to setData in overlap mode; findDateItem searches its overlap items to
     * get a price and change for each overlapped code.
     */
    public FloatItem overlapModel;
    /**
     * Set from FloatModel events and preferred by refreshDisplay over dateItem while it has a
     * non-zero date or time.
     */
    public FloatItem highlightItem;
    /**
     * The latest item for this view's own code, taken from updateDateItem; it is shown whenever no
     * usable highlight exists.
     */
    public FloatItem dateItem;
    /**
     * The popup opened most recently; refreshPopView and onItemRemoved act on it, and it stays
     * null until the first showUperposPop.
     */
    public UperposPopView popView;
    /**
     * Resolved once per instance, so the plain add label and the prefix of the dynamic row always
     * use the same text.
     */
    public String addLabel = ResourceUtils2.getString(StringRes2.stock_add);

    /**
     * All three constructors call initView, so the layout is inflated whichever one the layout
     * inflater uses.
     */
    public F5KlineOverlapView(Context context) {
        super(context);
        initView();
    }

    public F5KlineOverlapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public F5KlineOverlapView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates the layout into this view, binds the five child views and wires the four click
     * handlers, then sets up the tab label and the overlap data. Because everything sits in one
     * try block, an exception part way through skips the later steps and leaves the later fields
     * null.
     */
    private void initView() {
        try {
            LayoutInflater.from(getContext()).inflate(LayoutIds.layout_view_speed_kline_overlap, this);
            this.dynamicStockAddView = findViewById(IdRes2.stockAdd);
            this.stockAdd2View = findViewById(IdRes2.stockAdd2);
            this.periodView = findViewById(IdRes2.period);
            this.valueView = findViewById(IdRes2.text);
            this.qeView = findViewById(IdRes2.klineQe);
            // Must be set before updateTabVisibility and initData, since both look up settings and
            // overlap items by this code.
            this.stockWindCode = windCode();
            this.dynamicStockAddView.setOnClickListener(this::onStockAddClick);
            this.stockAdd2View.setOnClickListener(this::onStockAdd2Click);
            this.periodView.setOnClickListener(this::onPeriodClick);
            this.qeView.setOnClickListener(this::onQeClick);
            // Runs after the views are bound because it writes to periodView.
            updateTabVisibility();
            initData();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Sets the period entry from the first main-chart tab of this code's tab settings: tab type
     * 10001 or 10002 gives the MA-setting label and any other type gives the period label, while
     * an empty tab list hides the entry. Nothing here makes the entry visible again; only setData
     * does that.
     */
    public final void updateTabVisibility() {
        try {
            List<F5ChartTab> tabs = F5TabSettings.INSTANCE.get(stockWindCode).getMainChartTabs();
            if (ListUtils.isEmpty(tabs)) {
                periodView.setVisibility(View.GONE);
            } else {
                int type = 0;
                // A missing first tab leaves type at 0, which picks the period label; for example
                // tabs = [type 10002] gives the MA label, and tabs = [type 7] gives the period
                // label.
                F5ChartTab tab = ListUtils.getOrNull(tabs, 0);
                if (tab != null) {
                    type = tab.getType();
                }
                if (type != 10002 && type != 10001) {
                    periodView.setText(ResourceUtils2.getString(StringRes2.stock_period));
                } else {
                    periodView.setText(ResourceUtils2.getString(StringRes2.f5_set_ma_label));
                }
            }
            // the period entry is hidden while stocks are overlapped
            if (ListUtils.isNotEmpty(KLineUperposManager.INSTANCE.getItems(stockWindCode))) {
                periodView.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Resets the add labels and publishes the current overlap selection, so the chart and this
     * header start from the manager's saved state.
     */
    public final void initData() {
        try {
            // Posted rather than run directly, so the label reset runs on the UI thread after the
            // current work; a name set by refreshUperposData that finishes earlier can therefore
            // be cleared by it.
            post(this::resetStockAddText);
            refreshUperposData();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Returns false when the check throws, so the restoration UI falls back to the no-restoration
     * state instead of failing.
     */
    private boolean isQeAllowed() {
        try {
            return new WindCodeChecker(stockWindCode).supportsRestoration();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
            return false;
        }
    }

    /**
     * Both add entries open the same overlap popup; which one is visible depends on the branch
     * that setData took.
     */
    private void onStockAddClick(View v) {
        try {
            showUperposPop();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    private void onStockAdd2Click(View v) {
        try {
            showUperposPop();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Opens the indicator settings screen chosen by the current mainChartType.
     */
    private void onPeriodClick(View v) {
        try {
            openSettingActivity();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Posts a QeSettingEvent only for codes that support restoration and only logs otherwise; the
     * label is not changed here, since updateQeText and refreshRestoration set it.
     */
    private void onQeClick(View v) {
        try {
            if (!isQeAllowed()) {
                LogHelper.e("F5KlineOverlapView", "changeQeSetting is not allow");
                return;
            }
            BusProvider.getInstance().post(new QeSettingEvent());
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Chooses which bar to show: a highlight with date 0 and time 0 counts as no highlight, so for
     * example a highlight with date 0 and time 930 is shown, while one with both fields 0 falls
     * back to dateItem. When the chosen item is null, setData returns at once and the text stays
     * as it was.
     */
    private void refreshDisplay() {
        try {
            if (highlightItem != null && (highlightItem.getDate() != 0 || highlightItem.getTime() != 0)) {
                setData(highlightItem);
            } else {
                setData(dateItem);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Rebuilds the visible state for one bar: the period text is first reset to the period label,
     * and then the branch for mainChartType sets which of the entry views are visible and fills
     * valueView. Branches that need a different label, such as MA and EXPMA, overwrite the reset
     * at their end.
     */
    private void setData(FloatItem item) {
        if (item == null) return;
        try {
            periodView.setText(ResourceUtils2.getString(StringRes2.stock_period));
            KLineConfigModel cfg = KLineConfig.getInstance().getConfigModel();
            switch (mainChartType) {
                // stocks are overlapped on the main chart
                case -2:
                    // Kept so that buildDataRow, which runs later after the asynchronous code and
                    // name loads in loadUperposGroups, can find each overlapped code's close and
                    // previous close in this item.
                    overlapModel = item;
                    periodView.setVisibility(View.GONE);
                    dynamicStockAddView.setVisibility(View.VISIBLE);
                    loadUperposGroups();
                    valueView.setText("");
                    break;
                // Clears the value text and hides both the period entry and the dynamic row,
                // leaving only the plain add label.
                case -1:
                    stockAdd2View.setText(addLabel);
                    dynamicStockAddView.setVisibility(View.GONE);
                    periodView.setVisibility(View.GONE);
                    valueView.setText("");
                    break;
                // MID / UPPER / LOWER bands
                case 6:
                    periodView.setVisibility(View.VISIBLE);
                    stockAdd2View.setText(addLabel);
                    dynamicStockAddView.setVisibility(View.GONE);
                    // Expects getBollValues to hold at least three entries, in the order mid,
                    // upper and lower; the values always use 2 decimals except for bond codes,
                    // where formatValue ignores the digit count.
                    String mid = "MID:" + formatValue(item.getBollValues()[0], 2);
                    String upper = "  UPPER:" + formatValue(item.getBollValues()[1], 2);
                    String lower = "  LOWER:" + formatValue(item.getBollValues()[2], 2);
                    // Each segment gets its own color span: with mid "MID:10.00" (9 chars) and
                    // upper "  UPPER:11.00" (13 chars), the spans run over 0..9, 9..22 and 22 to
                    // the end. Each theme color lookup is given a default color.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(mid);
                    ssb.setSpan(new ForegroundColorSpan(ThemeColors.getColor("MACD_BLUE", Integer.valueOf(-459528)).intValue()), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.append(upper);
                    ssb.setSpan(new ForegroundColorSpan(ThemeColors.getColor("MACD_YELLOW", Integer.valueOf(-459776)).intValue()), mid.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.append(lower);
                    ssb.setSpan(new ForegroundColorSpan(ThemeColors.getColor("MACD_RED", Integer.valueOf(-524040)).intValue()), mid.length() + upper.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    valueView.setText(ssb);
                    break;
                // moving average lines, with an arrow for the direction against the previous value
                case 10001:
                    periodView.setVisibility(View.VISIBLE);
                    stockAdd2View.setText(addLabel);
                    dynamicStockAddView.setVisibility(View.GONE);
                    // Each of the eight slots yields an int; only a value above zero adds a
                    // segment, and that value is printed as the segment's label.
                    int mas1 = cfg.getAverageline().line1BySwitch();
                    int mas2 = cfg.getAverageline().line2BySwitch();
                    int mas3 = cfg.getAverageline().line3BySwitch();
                    int mas4 = cfg.getAverageline().line4BySwitch();
                    int mas5 = cfg.getAverageline().line5BySwitch();
                    int mas6 = cfg.getAverageline().line6BySwitch();
                    int mas7 = cfg.getAverageline().line7BySwitch();
                    int mas8 = cfg.getAverageline().line8BySwitch();
                    // Starts with the chart name in the secondary text color; index tracks where
                    // the next segment begins so that each span covers exactly one appended
                    // segment.
                    SpannableStringBuilder buffer = new SpannableStringBuilder(mainChartName);
                    buffer.setSpan(new ForegroundColorSpan(ResourceUtils2.getThemeColor(ColorResources.wind_neutral_second_text_color_black, ColorResources.wind_neutral_second_text_color_white)), 0, buffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // mainChartName must not be null here; length() would throw and the whole
                    // update would end in the catch below.
                    int index = mainChartName.length();
                    // Builds a segment such as "  5:" plus the formatted value and an arrow; the
                    // arrow is ↑ when the value is greater than or equal to the previous one. For
                    // example, 10.5 against 10.2 gives ↑ and 10.2 against 10.2 also gives ↑. A
                    // missing current value counts as 0, so it shows ↓ against any positive
                    // previous value.
                    if (mas1 > 0) {
                        double mv = valueOrZero(ListUtils.getOrNull(item.getMaValues(), 0));
                        String ms = "  " + mas1 + ":" + formatValue(mv, item.getDecimalDigits());
                        if (mv >= valueOrZero(ListUtils.getOrNull(item.getPreMaValues(), 0))) ms += "↑";
                        else ms += "↓";
                        buffer.append(ms);
                        // The color index is tied to the slot, not to the position: if slot 1 is
                        // off, slot 2 still uses colors[1], so a line keeps its color when others
                        // are switched off. LineColors must supply at least eight colors.
                        buffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[0]), index, buffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        index += ms.length();
                    }
                    if (mas2 > 0) {
                        double mv = valueOrZero(ListUtils.getOrNull(item.getMaValues(), 1));
                        String ms = "  " + mas2 + ":" + formatValue(mv, item.getDecimalDigits());
                        if (mv >= valueOrZero(ListUtils.getOrNull(item.getPreMaValues(), 1))) ms += "↑";
                        else ms += "↓";
                        buffer.append(ms);
                        buffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[1]), index, buffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        index += ms.length();
                    }
                    if (mas3 > 0) {
                        double mv = valueOrZero(ListUtils.getOrNull(item.getMaValues(), 2));
                        String ms = "  " + mas3 + ":" + formatValue(mv, item.getDecimalDigits());
                        if (mv >= valueOrZero(ListUtils.getOrNull(item.getPreMaValues(), 2))) ms += "↑";
                        else ms += "↓";
                        buffer.append(ms);
                        buffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[2]), index, buffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        index += ms.length();
                    }

                    if (mas4 > 0) {
                        double mv = valueOrZero(ListUtils.getOrNull(item.getMaValues(), 3));
                        String ms = "  " + mas4 + ":" + formatValue(mv, item.getDecimalDigits());
                        if (mv >= valueOrZero(ListUtils.getOrNull(item.getPreMaValues(), 3))) ms += "↑";
                        else ms += "↓";
                        buffer.append(ms);
                        buffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[3]), index, buffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        index += ms.length();
                    }
                    if (mas5 > 0) {
                        double mv = valueOrZero(ListUtils.getOrNull(item.getMaValues(), 4));
                        String ms = "  " + mas5 + ":" + formatValue(mv, item.getDecimalDigits());
                        if (mv >= valueOrZero(ListUtils.getOrNull(item.getPreMaValues(), 4))) ms += "↑";
                        else ms += "↓";
                        buffer.append(ms);
                        buffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[4]), index, buffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        index += ms.length();
                    }
                    if (mas6 > 0) {
                        double mv = valueOrZero(ListUtils.getOrNull(item.getMaValues(), 5));
                        String ms = "  " + mas6 + ":" + formatValue(mv, item.getDecimalDigits());
                        if (mv >= valueOrZero(ListUtils.getOrNull(item.getPreMaValues(), 5))) ms += "↑";
                        else ms += "↓";
                        buffer.append(ms);
                        buffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[5]), index, buffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        index += ms.length();
                    }
                    if (mas7 > 0) {
                        double mv = valueOrZero(ListUtils.getOrNull(item.getMaValues(), 6));
                        String ms = "  " + mas7 + ":" + formatValue(mv, item.getDecimalDigits());
                        if (mv >= valueOrZero(ListUtils.getOrNull(item.getPreMaValues(), 6))) ms += "↑";
                        else ms += "↓";
                        buffer.append(ms);
                        buffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[6]), index, buffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        index += ms.length();
                    }
                    if (mas8 > 0) {
                        double mv = valueOrZero(ListUtils.getOrNull(item.getMaValues(), 7));
                        String ms = "  " + mas8 + ":" + formatValue(mv, item.getDecimalDigits());
                        if (mv >= valueOrZero(ListUtils.getOrNull(item.getPreMaValues(), 7))) ms += "↑";
                        else ms += "↓";
                        buffer.append(ms);
                        buffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[7]), index, buffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        index += ms.length();
                    }
                    valueView.setText(buffer);
                    // Replaces the period text reset at the top of setData, so the settings entry
                    // reads as the MA setting while this chart is active.
                    periodView.setText(ResourceUtils2.getString(StringRes2.f5_set_ma_label));
                    break;
                // EXPMA lines, a missing value shows as 0
                case 10002:
                    periodView.setVisibility(View.VISIBLE);
                    stockAdd2View.setText(addLabel);
                    dynamicStockAddView.setVisibility(View.GONE);
                    int expmas1 = cfg.getExpmaline().line1BySwitch();
                    int expmas2 = cfg.getExpmaline().line2BySwitch();
                    int expmas3 = cfg.getExpmaline().line3BySwitch();
                    int expmas4 = cfg.getExpmaline().line4BySwitch();
                    int expmas5 = cfg.getExpmaline().line5BySwitch();
                    int expmas6 = cfg.getExpmaline().line6BySwitch();
                    int expmas7 = cfg.getExpmaline().line7BySwitch();
                    int expmas8 = cfg.getExpmaline().line8BySwitch();
                    SpannableStringBuilder expbuffer = new SpannableStringBuilder(mainChartName);
                    expbuffer.setSpan(new ForegroundColorSpan(ResourceUtils2.getThemeColor(ColorResources.wind_neutral_second_text_color_black, ColorResources.wind_neutral_second_text_color_white)), 0, expbuffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    int expindex = mainChartName.length();
                    // Works like the MA branch, with the same fixed slot-to-color mapping, but
                    // with no direction arrow, because no previous EXPMA values are compared.
                    if (expmas1 > 0) {
                        Double ev = ListUtils.getOrNull(item.getExpmaValues(), 0);
                        String ms = "  " + expmas1 + ":" + formatValue(ev != null ? ev.doubleValue() : 0.0, item.getDecimalDigits());
                        expbuffer.append(ms);
                        expbuffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[0]), expindex, expbuffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        expindex += ms.length();
                    }
                    if (expmas2 > 0) {
                        Double ev = ListUtils.getOrNull(item.getExpmaValues(), 1);
                        String ms = "  " + expmas2 + ":" + formatValue(ev != null ? ev.doubleValue() : 0.0, item.getDecimalDigits());
                        expbuffer.append(ms);
                        expbuffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[1]), expindex, expbuffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        expindex += ms.length();
                    }
                    if (expmas3 > 0) {
                        Double ev = ListUtils.getOrNull(item.getExpmaValues(), 2);
                        String ms = "  " + expmas3 + ":" + formatValue(ev != null ? ev.doubleValue() : 0.0, item.getDecimalDigits());
                        expbuffer.append(ms);
                        expbuffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[2]), expindex, expbuffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        expindex += ms.length();
                    }
                    if (expmas4 > 0) {
                        Double ev = ListUtils.getOrNull(item.getExpmaValues(), 3);
                        String ms = "  " + expmas4 + ":" + formatValue(ev != null ? ev.doubleValue() : 0.0, item.getDecimalDigits());
                        expbuffer.append(ms);
                        expbuffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[3]), expindex, expbuffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        expindex += ms.length();
                    }
                    if (expmas5 > 0) {
                        Double ev = ListUtils.getOrNull(item.getExpmaValues(), 4);
                        String ms = "  " + expmas5 + ":" + formatValue(ev != null ? ev.doubleValue() : 0.0, item.getDecimalDigits());
                        expbuffer.append(ms);
                        expbuffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[4]), expindex, expbuffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        expindex += ms.length();
                    }
                    if (expmas6 > 0) {
                        Double ev = ListUtils.getOrNull(item.getExpmaValues(), 5);
                        String ms = "  " + expmas6 + ":" + formatValue(ev != null ? ev.doubleValue() : 0.0, item.getDecimalDigits());
                        expbuffer.append(ms);
                        expbuffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[5]), expindex, expbuffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        expindex += ms.length();
                    }
                    if (expmas7 > 0) {
                        Double ev = ListUtils.getOrNull(item.getExpmaValues(), 6);
                        String ms = "  " + expmas7 + ":" + formatValue(ev != null ? ev.doubleValue() : 0.0, item.getDecimalDigits());
                        expbuffer.append(ms);
                        expbuffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[6]), expindex, expbuffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        expindex += ms.length();
                    }
                    if (expmas8 > 0) {
                        Double ev = ListUtils.getOrNull(item.getExpmaValues(), 7);
                        String ms = "  " + expmas8 + ":" + formatValue(ev != null ? ev.doubleValue() : 0.0, item.getDecimalDigits());
                        expbuffer.append(ms);
                        expbuffer.setSpan(new ForegroundColorSpan(LineColors.getColors()[7]), expindex, expbuffer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        expindex += ms.length();
                    }

                    valueView.setText(expbuffer);
                    // Replaces the reset period text with the EXPMA setting label.
                    periodView.setText(ResourceUtils2.getString(StringRes2.f5_set_expma_label));
                    break;
                // Colors the whole value text through setTextColor rather than spans; unlike the
                // other non-overlap branches, it does not reset stockAdd2View's text.
                case 22:
                    periodView.setVisibility(View.VISIBLE);
                    dynamicStockAddView.setVisibility(View.GONE);
                    valueView.setTextColor(ResourceUtils2.getThemeColor(ColorResources.trend_line_black, ColorResources.trend_line_white));
                    // Formats the indicator with 2 decimals through NumberFormatter, even for bond
                    // codes, because formatValue is not used here.
                    String val = NumberFormatter.formatDecimal(item.getIndicatorValue(), 2);
                    String valueText = mainChartName + ":" + val;
                    valueView.setText(valueText);
                    break;
                // Same layout as type 22 but reads getAltIndicatorValue, and it restores the plain
                // add label.
                case 24:
                    periodView.setVisibility(View.VISIBLE);
                    stockAdd2View.setText(addLabel);
                    dynamicStockAddView.setVisibility(View.GONE);
                    valueView.setTextColor(ResourceUtils2.getThemeColor(ColorResources.trend_line_black, ColorResources.trend_line_white));
                    String vr = NumberFormatter.formatDecimal(item.getAltIndicatorValue(), 2);
                    String vals = mainChartName + ":" + vr;
                    valueView.setText(vals);
                    break;
                // Shows only the chart name, with no numbers, and hides the period entry.
                case 25:
                    stockAdd2View.setText(addLabel);
                    dynamicStockAddView.setVisibility(View.GONE);
                    periodView.setVisibility(View.GONE);
                    valueView.setTextColor(ResourceUtils2.getThemeColor(ColorResources.trend_line_black, ColorResources.trend_line_white));
                    valueView.setText(mainChartName);
                    break;
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Bond codes use BondNumberFormat, which takes no digit count; any other code is formatted
     * with floatLen decimals. The bond check runs for every value, so a single setData call with
     * eight MA lines checks the code eight times.
     */
    private String formatValue(double value, int floatLen) {
        try {
            if (BondIndexChecker.isBondCode(stockWindCode)) {
                return BondNumberFormat.format(value);
            }
            return DecimalFormats.format(value, floatLen);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
            return null;
        }
    }

    // A missing value counts as 0, as for the EXPMA lines.
    private static double valueOrZero(Double value) {
        return value != null ? value.doubleValue() : 0.0;
    }

    /**
     * Hook from F5LiveRelativeLayout; it re-reads the restoration setting each time it is called,
     * so a setting changed on another screen is picked up here.
     */
    @Override
    public void doVisible() {
        try {
            refreshRestoration();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * For codes that cannot be restored, it sets type 3, hides the label with INVISIBLE (which
     * keeps its layout space) and dispatches nothing. Otherwise it reads the stored value with a
     * default of 1 and passes the resulting type on in an F5KlineQeInModel through the base
     * layout's dispatchModel. Stored values outside 1 to 3, for example 0 or 4, are treated as 3.
     */
    public final void refreshRestoration() {
        try {
            if (!isQeAllowed()) {
                restorationType = 3;
                qeView.setText(ResourceUtils2.getString(StringRes2.f5_no_restoration_label));
                qeView.setVisibility(View.INVISIBLE);
            } else {
                // 1: before restoration, 2: after restoration, 3: no restoration
                int config = ConfigStore.getInstance().getInt("KLINE_STOCK_RESTORATION_VALUE", 1);
                switch (config) {
                    case 1:
                        restorationType = 1;
                        qeView.setText(ResourceUtils2.getString(StringRes2.f5_before_restoration_label));
                        dispatchModel(F5KlineQeInModel.class, new F5KlineQeInModel(restorationType));
                        break;
                    case 2:
                        restorationType = 2;
                        qeView.setText(ResourceUtils2.getString(StringRes2.f5_after_restoration_label));
                        dispatchModel(F5KlineQeInModel.class, new F5KlineQeInModel(restorationType));
                        break;
                    case 3:
                        restorationType = 3;
                        qeView.setText(ResourceUtils2.getString(StringRes2.f5_no_restoration_label));
                        dispatchModel(F5KlineQeInModel.class, new F5KlineQeInModel(restorationType));
                        break;
                    default:
                        restorationType = 3;
                        qeView.setText(ResourceUtils2.getString(StringRes2.f5_no_restoration_label));
                        dispatchModel(F5KlineQeInModel.class, new F5KlineQeInModel(restorationType));
                        break;

                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Builds a new popup on each call, fills it from the manager's pop items, wires the select and
     * delete callbacks and shows it relative to this view, using its height.
     */
    public final void showUperposPop() {
        try {
            popView = new UperposPopView(getContext());
            uperposItems = KLineUperposManager.INSTANCE.getPopItems(stockWindCode);
            // Starts the name lookup before the items are shown, so rows first show their codes;
            // applyNames later pushes the corrected names into this same popView.
            loadNamesForCodes();
            popView.setItems(uperposItems);
            popView.setOnItemClickListener(this::onItemClick);
            popView.setOnItemDeleteListener(this::onItemRemoved);
            popView.show(this, getHeight());
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    // items whose name is still the wind code get their names loaded
    public final void loadNamesForCodes() {
        try {
            // Nothing is looked up when the list is null or empty.
            if (uperposItems == null || ListUtils.size(uperposItems) == 0) return;

            List<String> codeList = new ArrayList<>();
            for (UperposItem item : uperposItems) {
                if (item == null) continue;
                String name = item.getName();
                String code = item.getWindCode();
                // Only rows whose name still equals their code need a lookup: a row with name and
                // code both "A.SH" is collected, while one named "Alpha" is not; rows with an
                // empty name or code are skipped.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) continue;
                if (name.equals(code)) {
                    ListUtils.add(codeList, code);
                }
            }
            // The array is created only when at least one code was collected, so loadNames is
            // never called with an empty array.
            String[] codeArr = null;
            if (ListUtils.size(codeList) > 0) {
                codeArr = new String[ListUtils.size(codeList)];
                int i = 0;
                for (String code : codeList) {
                    codeArr[i++] = code;
                }
            }
            if (codeArr != null && codeArr.length > 0) {
                SecurityNameLoader.loadNames(codeArr, this::applyNames);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Chooses the English or Chinese map by app language and renames only the rows whose name
     * still equals their code; a code missing from the map gets a null name. The rows are the same
     * objects held by popView, so refreshPopView only has to hand the list back in.
     */
    public final void applyNames(Map enMap, Map cnMap) {
        try {
            for (UperposItem item : uperposItems) {
                if (AppLanguageUtils.isEnglish()) {
                    if (!TextUtils.isEmpty(item.getWindCode()) && item.getWindCode().equals(item.getName())) {
                        item.setName((String) enMap.get(item.getWindCode()));
                    }
                } else {
                    if (!TextUtils.isEmpty(item.getWindCode()) && item.getWindCode().equals(item.getName())) {
                        item.setName((String) cnMap.get(item.getWindCode()));
                    }
                }
            }
            // Runs refreshPopView through AsyncRunner instead of touching the popup directly from
            // the loader's callback.
            AsyncRunner.of(this).post(this::refreshPopView);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Does nothing when no popup has been opened yet.
     */
    public final void refreshPopView() {
        try {
            if (popView != null) {
                popView.setItems(uperposItems);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Handles the three kinds of popup row. The add entry is refused once the manager holds 5 or
     * more overlaps for this code (4 still passes); otherwise it opens stock search, either by
     * switching the header tab or by starting a search activity for result. The clear entry
     * empties the selection. Any other row is selected through the manager, where -1 means the
     * limit was hit. Each accepted change ends in refreshUperposData.
     */
    public final void onItemClick(UperposItem item) {
        if (item == null) return;
        try {
            if (item.isAddEntry()) {
                if (KLineUperposManager.INSTANCE.getCount(stockWindCode) >= 5) {
                    ToastUtils2.show(getResources().getString(StringRes2.f5_superpose_message), Toast.LENGTH_LONG);
                    return;
                }
                if (FeatureGate.isEnabled()) {
                    ServiceProvider.get(F5HeaderInterface.class).switchHeaderTab(getContext(), stockWindCode, 2);
                } else {
                    // Resolved by action name; setPackage limits resolution to activities in this
                    // app.
                    Intent intent = new Intent("windinfo.android.bussiness.search.F9ChangeStockActivity");
                    intent.setPackage(getContext().getPackageName());
                    ((Activity) getContext()).startActivityForResult(intent, 3);
                }
            } else if (item.isClearEntry()) {
                KLineUperposManager.INSTANCE.clear(stockWindCode);
                refreshUperposData();
            } else {
                int groupIndex = KLineUperposManager.INSTANCE.select(stockWindCode, item.item);
                if (groupIndex == -1) {
                    ToastUtils2.show(getResources().getString(StringRes2.f5_superpose_limit), Toast.LENGTH_LONG);
                    return;
                }
                if (item.item instanceof DataItem) {
                    UserActionTracker.track("F5_UPERPOS_ADD_OTHER");
                }
                refreshUperposData();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Only DataItem rows are removed from the manager; the popup is dismissed for every delete.
     * popView is set before this listener is registered, in showUperposPop.
     */
    public final void onItemRemoved(UperposItem item) {
        try {
            if (item.item instanceof DataItem) {
                KLineUperposManager.INSTANCE.remove(stockWindCode, (DataItem) item.item);
                refreshUperposData();
            }
            popView.dismiss();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Publishes the overlap selection in one of three ways. When the first item is a
     * FixedDataItem, its related code is resolved asynchronously and sent by onRelatedCodeLoaded.
     * When the first item is any other item, the codes of all DataItems are sent with flag false.
     * When there are no items, the labels are reset and an empty code list is sent.
     */
    public final void refreshUperposData() {
        try {
            List<SelectableItem> list = KLineUperposManager.INSTANCE.getItems(stockWindCode);
            SelectableItem item = ListUtils.getOrNull(list, 0);
            if (item instanceof FixedDataItem) {
                // Only the first item is inspected; when it is a FixedDataItem, any further items
                // in the list are not collected here.
                item.getRelatedWindCode(stockWindCode, code -> onRelatedCodeLoaded(item, code));
            } else if (item != null) {
                List<String> codes = new ArrayList<>();
                for (SelectableItem i : list) {
                    if (i instanceof DataItem) {
                        ListUtils.add(codes, ((DataItem) i).getWindCode());
                    }
                }
                // For example, a list holding only non-DataItem entries posts an empty code list
                // and also resets the add labels.
                if (ListUtils.isEmpty(codes)) {
                    post(F5KlineOverlapView.this::clearStockAddText);
                }
                BusProvider.getInstance().post(new F5KlineOverlapInModel(codes, false));
            } else {
                post(F5KlineOverlapView.this::showNoStockAdd);
                BusProvider.getInstance().post(new F5KlineOverlapInModel(new ArrayList<>(), false));
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * A null code does nothing, so no overlap model is posted. The model is posted at once,
     * without waiting for the name lookup, and its flag is true only when the item is an
     * Underlying. The Unit return type fits the Kotlin callback that getRelatedWindCode expects.
     */
    public final Unit onRelatedCodeLoaded(SelectableItem i, String code) {
        if (code != null) {
            try {
                SecurityNameLoader.loadNames(new String[]{code}, (enMap, cnMap) -> onNameLoaded(code, enMap, cnMap));
                List<String> codes = new ArrayList<>();
                ListUtils.add(codes, code);
                BusProvider.getInstance().post(new F5KlineOverlapInModel(codes, i instanceof Underlying));
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
            }
        }
        return null;
    }

    /**
     * Picks the name for the app language and posts it to the UI thread; a code missing from the
     * map gives a null name.
     */
    public final void onNameLoaded(String code, Map enMap, Map cnMap) {
        try {
            String name;
            if (AppLanguageUtils.isEnglish()) {
                name = (String) enMap.get(code);
            } else {
                name = (String) cnMap.get(code);
            }
            post(() -> showStockAddName(name));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Called from initData; it leaves the dynamic row empty and shows only the plain add label.
     */
    public final void resetStockAddText() {
        try {
            dynamicStockAddView.setText("");
            stockAdd2View.setText(addLabel);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Used when the overlap list has no DataItem codes; it sets the same state as
     * resetStockAddText.
     */
    public final void clearStockAddText() {
        try {
            dynamicStockAddView.setText("");
            stockAdd2View.setText(addLabel);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Used when the manager holds no overlap items at all; it gives the same label state as the
     * other two reset methods.
     */
    public final void showNoStockAdd() {
        try {
            dynamicStockAddView.setText("");
            stockAdd2View.setText(addLabel);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Moves the text into the dynamic row as label plus name, for example "Add : Alpha", and
     * blanks the plain label so that only one of the two shows text.
     */
    public final void showStockAddName(String name) {
        try {
            dynamicStockAddView.setText(addLabel + " : " + name);
            stockAdd2View.setText("");
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Called from the overlap branch of setData, so it runs on every displayed bar while overlap
     * mode is active; the manager resolves the group's codes and passes them to loadNamesForList.
     */
    public final void loadUperposGroups() {
        try {
            KLineUperposManager.INSTANCE.loadWindCodes(stockWindCode, this::loadNamesForList);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Converts the resolved codes into an array for SecurityNameLoader; the displayed names are
     * then taken from getCategoryShortName in buildItemList.
     */
    public final Unit loadNamesForList(List names) {
        try {
            String[] codeArray = (String[]) names.toArray(new String[names.size()]);
            SecurityNameLoader.loadNames(codeArray, this::loadItemsWithNames);
            return null;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
            return null;
        }
    }

    /**
     * Builds the rows in the loader's callback and applies them through post, so setF5DynamicItems
     * runs on the UI thread.
     */
    public final void loadItemsWithNames(Map enMap, Map cnMap) {
        try {
            List<F5DynamicItem> items = F5KlineOverlapView.this.buildItemList(addLabel);
            post(() -> showDynamicItems(items));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Blanks the plain add label so the dynamic row, title first, is the only add text shown.
     */
    public final void showDynamicItems(List<F5DynamicItem> items) {
        try {
            stockAdd2View.setText("");
            dynamicStockAddView.setF5DynamicItems(items);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * The first row is always the title "addName : ". When the first overlap item is a
     * FixedDataItem, its related code is resolved and appended to this same list by addRelatedItem
     * whenever getRelatedWindCode calls back. Otherwise, each DataItem becomes one colored row.
     * Returns null if building fails.
     */
    public final List<F5DynamicItem> buildItemList(String addName) {
        try {
            List<F5DynamicItem> items = new ArrayList<>();
            F5DynamicItem title = new F5DynamicItem();
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(addName).append(" : ");
            title.setContent(sb);
            ListUtils.add(items, title);
            List<SelectableItem> group = KLineUperposManager.INSTANCE.getItems(stockWindCode);
            SelectableItem first = ListUtils.getOrNull(group, 0);
            if (first instanceof FixedDataItem) {
                first.getRelatedWindCode(stockWindCode, code -> addRelatedItem(items, code));
            } else {
                for (SelectableItem i : group) {
                    if (!(i instanceof DataItem)) continue;
                    String code = ((DataItem) i).getWindCode();
                    String name = getCategoryShortName(code);
                    // Rows whose short name is empty, such as codes with no category model, are
                    // left out.
                    if (StringUtils2.isNotEmpty(name)) {
                        ListUtils.add(items, buildDataRow(code, name));
                    }
                }
            }
            return items;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
            return null;
        }
    }

    /**
     * Appends one row for a resolved related code, under the same empty-name rule as the DataItem
     * rows.
     */
    public final Unit addRelatedItem(List<F5DynamicItem> items, String code) {
        try {
            String name = getCategoryShortName(code);
            if (StringUtils2.isNotEmpty(name)) {
                ListUtils.add(items, buildDataRow(code, name));
            }
            return null;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
            return null;
        }
    }

    /**
     * The label is the name in a color that UperposColors picks for this pair of codes, so a code
     * keeps the same color in the row as it has on the chart. With no matching overlap item, the
     * row has only the label. Otherwise the content is the price, then two spaces (both left out
     * on small screens), then the percent change, all in the same color.
     */
    public final F5DynamicItem buildDataRow(String code, String name) {
        try {
            F5DynamicItem item = new F5DynamicItem();
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(name);
            int nameLen = sb.length();
            int color = UperposColors.INSTANCE.colorOf(stockWindCode, code);
            sb.setSpan(new ForegroundColorSpan(color), 0, nameLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            item.setLabel(sb);
            FloatItem dataItem = findDateItem(code);
            if (dataItem == null) return item;
            SpannableStringBuilder changeSb = new SpannableStringBuilder();
            String priceStr = NumberFormatter.formatPrice(dataItem.getClose(), dataItem.getDecimalDigits());
            // For example, close 11 and previous close 10 give a change of 1 and 1 / 10 * 100 =
            // 10, shown as a 10 with two decimals and a "%". A previous close of 0 does not throw
            // in double arithmetic; the result is whatever formatDecimal produces for an infinite
            // or NaN value.
            double change = dataItem.getClose() - dataItem.getPreClose();
            if (!DisplayUtils.isSmallScreen(getContext())) {
                changeSb.append(priceStr).append(" ").append(" ");
            }
            String percent = NumberFormatter.formatDecimal(change / dataItem.getPreClose() * 100, 2) + "%";
            changeSb.append(percent);
            int changeLen = changeSb.length();
            changeSb.setSpan(new ForegroundColorSpan(color), 0, changeLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            item.setContent(changeSb);
            return item;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
            return null;
        }
    }

    /**
     * Searches overlapModel's overlap items for the one whose code matches; returns null before
     * any overlap-mode item has been shown or when no entry matches.
     */
    public final FloatItem findDateItem(String code) {
        try {
            if (this.overlapModel == null) return null;
            for (FloatItem item : this.overlapModel.getOverlapItems()) {
                if (StringUtils2.isEqual(item.getWindCode(), code)) {
                    return item;
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
        return null;
    }

    /**
     * Returns "" for a code with no category model and otherwise returns the English or Chinese
     * short name according to the app language.
     */
    private String getCategoryShortName(String code) {
        try {
            CategoryModel category = CategoryQuery.INSTANCE.getCategoryModel(code);
            if (category == null) return "";
            if (AppLanguageUtils.isEnglish()) {
                return category.enShortname;
            } else {
                return category.cnShortname;
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
            return null;
        }
    }

    /**
     * Types 10001 and 10002 open the average-line settings screen, and every other type opens the
     * generic indicator settings screen. Both receive the chart type, chart name and security
     * code, with fromSetting false.
     */
    public final void openSettingActivity() {
        try {
            Intent intent;
            if (mainChartType == 10001 || mainChartType == 10002) {
                intent = new Intent(getContext(), KLineAvagerConfigItemActivity.class);
            } else {
                intent = new Intent(getContext(), KLineConfigItemActivity.class);
            }
            intent.setPackage(getContext().getPackageName());
            intent.putExtra("type", mainChartType);

            intent.putExtra("name", mainChartName);
            intent.putExtra("windCode", stockWindCode);
            intent.putExtra("fromSetting", false);
            getContext().startActivity(intent);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Registers for bus events only while attached; onDetachedFromWindow must stay paired with
     * this so that a detached view stops receiving updates.
     */
    @Override
    public void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
            BusProvider.getInstance().register(this);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Unregisters before calling super, so no event is handled during the detach.
            BusProvider.getInstance().unregister(this);
            super.onDetachedFromWindow();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Accepts only items whose code matches windCode() at the time of the call, so items for
     * overlapped securities arriving on the same bus are ignored. An active highlight still wins
     * in refreshDisplay.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void updateDateItem(FloatItem val) {
        try {
            if (StringUtils2.isEqual(val.getWindCode(), windCode())) {
                dateItem = val;
                refreshDisplay();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Does not filter by code. A null model.item, or one with date and time both 0, makes
     * refreshDisplay fall back to dateItem, which is how clearing the highlight restores the
     * latest bar.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void updateHighlightItem(FloatModel model) {
        try {
            highlightItem = model.item;
            refreshDisplay();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Any saved overlap forces type -2 and an empty name, whatever chart the event names; only
     * with no overlap items are the event's type and name taken.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void updateMainChart(F5KlineMainChartInModel val) {
        try {
            if (ListUtils.isNotEmpty(KLineUperposManager.INSTANCE.getItems(stockWindCode))) {
                mainChartType = -2;
                mainChartName = "";
            } else {
                mainChartType = val.getMainChart();
                mainChartName = val.getMainChartName();
            }
            refreshDisplay();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Maps the event type to a label, treating unknown types as no restoration, and then overrides
     * it to no restoration for codes that cannot be restored. restorationType is not changed here.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void updateQeText(RestorationChangedEvent event) {
        try {
            switch (event.getType()) {
                case 3:
                    qeView.setText(ResourceUtils2.getString(StringRes2.f5_no_restoration_label));
                    break;
                case 1:
                    qeView.setText(ResourceUtils2.getString(StringRes2.f5_before_restoration_label));
                    break;
                case 2:
                    qeView.setText(ResourceUtils2.getString(StringRes2.f5_after_restoration_label));
                    break;
                default:
                    qeView.setText(ResourceUtils2.getString(StringRes2.f5_no_restoration_label));
            }
            if (!isQeAllowed()) {
                qeView.setText(ResourceUtils2.getString(StringRes2.f5_no_restoration_label));
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Ignores events for other base securities, and ignores all events while stockWindCode is
     * empty.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void updateUperpos(F5KlineUperposModel val) {
        try {
            if (TextUtils.isEmpty(stockWindCode) || !TextUtils.equals(stockWindCode, val.getOriginal())) {
                return;
            }
            addUperposCode(val.getWindCode());
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * An empty code is ignored and this view's own code is refused with a toast. The manager
     * returns -1 when the overlap limit is reached, which shows the limit toast; any other result
     * republishes the selection through refreshUperposData.
     */
    public void addUperposCode(String code) {
        try {
            if (TextUtils.isEmpty(code)) return;
            if (code.equals(stockWindCode)) {
                ToastUtils2.show(getResources().getString(StringRes2.f5_superpose_no_self), Toast.LENGTH_LONG);
                return;
            }
            DataItem item = new DataItem(code);
            int result = KLineUperposManager.INSTANCE.add(stockWindCode, item);
            if (result == -1) {
                ToastUtils2.show(getResources().getString(StringRes2.f5_superpose_limit), Toast.LENGTH_LONG);
                return;
            }
            refreshUperposData();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the label keeps its space and the rest of the header
     * does not shift.
     */
    public void hideQeView() {
        try {
            if (qeView != null) {
                qeView.setVisibility(View.INVISIBLE);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.F5KlineOverlapView", t);
        }
    }
}
