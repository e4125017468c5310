/*
 * Builds a horizontal bar of toggle buttons, one per option of a CheckModel, and routes each tap
 * to a picker chosen by the option's type code. Type 0 opens a single-date picker, 1 a stock-date
 * list popup, 2 a multi-check popup and 3 a date-range picker. Each button carries its option as
 * its tag, which the show methods read back. Picker callbacks write the user's choice into the
 * shared model and then call notifyModelChanged so the registered ModelCallback sees the update.
 * Every method catches any Throwable and logs it instead of letting it propagate.
 */
package windinfo.android.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import picker.SelectionIndex;

import com.selmetix.log.log1.Logger;

import app.ids.ColorIds;
import res.DrawableIds;
import res.LayoutIds;
import res.StringIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.config.ListUtils;
import util.ResourceUtils;

import ui.wui.datepick.WUIDatePickView;

import theme.ThemeUtils;

import format.NumberFormatter;

import options.CheckModel;

import wind.android.f9.model.CheckItemData;
import wind.android.f9.view.base.CheckMorePopView;
import wind.android.f9.view.base.StockDatePopView;

/**
 * Call setShowSelectValue before setModel if initial values should appear, because setModel reads
 * the flag while it builds the buttons.
 */
public class HeadOptionView extends LinearLayout {

    /**
     * Receives the same CheckModel instance held in model after a picker has changed it.
     */
    public interface ModelCallback {
        void onChanged(CheckModel model);
    }

    /**
     * Set only by a non-null setModel, and mutated in place by the selection handlers.
     */
    public CheckModel model;
    public ModelCallback listener;
    /**
     * Both popups are created on first use and reused afterwards, with their listeners replaced on
     * every show.
     */
    public CheckMorePopView checkMorePop;
    public StockDatePopView stockDatePop;
    /**
     * Set once a non-null model has been applied; clearToggleBackgrounds acts only when it is
     * true.
     */
    public boolean hasModel;
    /**
     * Starts true and becomes false after the first clearToggleBackgrounds call, whether or not
     * anything was cleared. After that, setModel clears each new button's background as it creates
     * it.
     */
    public boolean backgroundPending;

    /**
     * When true, button labels read "title: value" with the value in gray; when false they show
     * the bare title.
     */
    public boolean showSelectValue;


    public HeadOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backgroundPending = true;
        showSelectValue = false;
    }

    public void setListener(ModelCallback listener) {
        try {
            this.listener = listener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * Common exit for all selection handlers; with no listener registered the change stays in the
     * model only.
     */
    public final void notifyModelChanged() {
        try {
            if (listener != null) listener.onChanged(model);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * Works once: if called before setModel, hasModel is false, so nothing is cleared, but the
     * flag still drops and later buttons get a cleared background in setModel.
     */
    public void clearToggleBackgrounds() {
        try {
            if (hasModel && backgroundPending) {
                int n = getChildCount();
                for (int i = 0; i < n; ++i) {
                    View v = getChildAt(i);
                    if (v instanceof ToggleButton) {
                        // Only ToggleButton children are touched; any other child view keeps its
                        // background.
                        v.setBackgroundColor(0);
                    }
                }
            }
            backgroundPending = false;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * The four click handlers ignore the clicked view argument and pass the button itself, whose
     * tag holds the option.
     */
    public final void onSingleDateClick(ToggleButton bt, View v) {
        try {
            showSingleDatePicker(bt);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }
    public final void onStockDateClick(ToggleButton bt, View v) {
        try {
            showStockDatePop(bt);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    public final void onCheckMoreClick(ToggleButton bt, View v) {
        try {
            showCheckMorePop(bt);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }
    public final void onDateRangeClick(ToggleButton bt, View v) {
        try {
            showDateRangePicker(bt);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }
    /**
     * Overrides only wrap the LinearLayout measure and layout in the common catch-and-log.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * Invoked when the check popup confirms with the edited item list for option. A second option
     * with the same key, found with argument 2, gets its matching items' status copied across. The
     * label is then refreshed and listeners are notified even if nothing changed.
     */
    public final void applyCheckedItems(CheckModel.CheckOption option, TextView v, final List<CheckItemData> items) {
        try {
            // 同一个选项带了多个dialog的情况下, 要求所有有交集的key的选项同步.
            CheckModel.CheckOption synItems = model.findOption(option.key, 2);
            // The identity check skips syncing when the lookup returns the list that was just
            // edited.
            if (synItems != null && synItems.getItems() != null && synItems.getItems() != items) {
                List<CheckItemData> anotherItems = synItems.getItems();
                for (CheckItemData ni : items) {
                    for (CheckItemData oi : anotherItems) {
                        // Items are matched by key, so confirmed items with no counterpart are
                        // ignored. A key present twice in the other list updates both entries.
                        if (oi.key.equals(ni.key))
                            oi.status = ni.status;
                    }
                }
            }
            // getSelectedText supplies the value; if it is empty, setColoredText leaves the label
            // unchanged.
            if (showSelectValue)
                setColoredText(option.title, model.getSelectedText(option.key), v);
            notifyModelChanged();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * Only the first DateRange of the option is updated, and only when both dates are non-empty.
     */
    public final void onDateRangeSelected(CheckModel.CheckOption option, String startDate, String endDate) {
        try {
            List<CheckModel.DateRange> ranges = model.findOption(option.key, 3).getItems();
            if (ranges == null || ListUtils.size(ranges) < 1) return;
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                CheckModel.DateRange range = (CheckModel.DateRange) ListUtils.get(ranges, 0);
                // Listeners fire only on a real change; reselecting the same start and end is a
                // no-op.
                if (!startDate.equals(range.start) || !endDate.equals(range.end)) {
                    range.start = startDate;
                    range.end = endDate;
                    notifyModelChanged();
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * Makes the chosen list entry the single selected item.
     */
    public final void onStockDateSelected(CheckModel.CheckOption option, SelectionIndex selectionIndex) {
        try {
            CheckModel.CheckOption stockDate = model.findOption(option.key, 1);
            if (stockDate == null) return;
            List<CheckItemData> dates = stockDate.getItems();
            if (dates == null) return;
            int pos = selectionIndex.getIndex();
            // An index outside 0..size-1 is ignored, leaving the previous selection intact.
            if (pos < 0 || pos >= ListUtils.size(dates)) return;
            // Exactly one item ends up selected: with three dates and pos 1 the statuses become
            // false, true, false.
            for (int i = 0, n = ListUtils.size(dates); i < n; ++i) {
                ((CheckItemData) ListUtils.get(dates, i)).status = i == pos;
            }
            notifyModelChanged();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * The date arrives as yyyyMMdd text and is stored in the option's value.
     */
    public final void onSingleDateSelected(CheckModel.CheckOption option, TextView v, String date) {
        try {
            if (TextUtils.isEmpty(date)) return;
            if (showSelectValue) {
                // The label is refreshed even when the date equals the stored value, but listeners
                // are told only when it differs.
                String dateText = NumberFormatter.formatDate(date, "yyyyMMdd", "yyyy-MM-dd");
                setColoredText(option.title, dateText, v);
            }
            CheckModel.CheckOption single = model.findOption(option.key, 0);
            if (single != null && !date.equals(single.value)) {
                single.value = date;
                notifyModelChanged();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * Rebuilds the bar from scratch. A null model empties the bar and returns, leaving the model
     * and hasModel fields as they were.
     */
    public void setModel(CheckModel model) {
        try {
            removeAllViews();
            if (model == null) return;
            this.model = model;
            hasModel = true;
            for (final CheckModel.CheckOption o : model.getOptions()) {
                // Inflated with attachToRoot false so the button can be configured before addView
                // appends it in option order.
                final ToggleButton bt = (ToggleButton) LayoutInflater.from(getContext()).inflate(LayoutIds.view_toggle_button2, this, false);
                bt.setTag(o);
                bt.setText(o.title);
                // Only types 0 and 2 get an initial value. Type 0 reformats the stored yyyyMMdd
                // date to yyyy-MM-dd, and type 2 always starts with the fixed "all" string
                // whatever its items say.
                if (showSelectValue) {
                    switch (o.type) {
                        case 0:
                            String dateText = NumberFormatter.formatDate(o.value, "yyyyMMdd", "yyyy-MM-dd");
                            setColoredText(o.title, dateText, bt);
                            break;
                        case 2:
                            setColoredText(o.title, ResourceUtils.getString(StringIds.nw_All1), bt);
                            break;
                    }
                }
                ThemeUtils.applyTextColor(bt, getContext().getResources(),
                        ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
                if (!backgroundPending)
                    bt.setBackgroundColor(0);

                // No valid drawable id set: fall back to the default arrow, scaled down horizontally.
                if ((o.iconRes >>> 24) < 2) {
                    // The fallback id is written back into the option, so later rebuilds take the
                    // else branch.
                    o.iconRes = DrawableIds.down;
                    Drawable d = getContext().getResources().getDrawable(o.iconRes);
                    // Width becomes two thirds: a 30-pixel-wide arrow is drawn 20 pixels wide at
                    // full height.
                    d.setBounds(0, 0, d.getIntrinsicWidth() * 2 / 3, d.getIntrinsicHeight());
                    bt.setCompoundDrawables(null, null, d, null);
                } else {
                    Drawable d = getContext().getResources().getDrawable(o.iconRes);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    bt.setCompoundDrawables(null, null, d, null);
                }
                // Options whose type is outside 0..3 get a button with no click listener.
                if (o.type == 0)
                    bt.setOnClickListener((v) -> onSingleDateClick(bt, v));
                else if (o.type == 1)
                    bt.setOnClickListener((v) -> onStockDateClick(bt, v));
                else if (o.type == 2)
                    bt.setOnClickListener((v) -> onCheckMoreClick(bt, v));
                else if (o.type == 3)
                    bt.setOnClickListener((v) -> onDateRangeClick(bt, v));
                addView(bt);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    public void setShowSelectValue(boolean showSelectValue) {
        try {
            this.showSelectValue = showSelectValue;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * With title "Type" and value "All", the text is "Type: All". The span starts at 4 + 2 = 6 and
     * ends at 9, so only "All" is gray. An empty title or value leaves the view untouched.
     */
    public final void setColoredText(String optionText, String valueText, TextView tv) {
        try {
            if (!TextUtils.isEmpty(optionText) && !TextUtils.isEmpty(valueText) && tv != null) {
                SpannableString span = new SpannableString(optionText + ": " + valueText);
                span.setSpan(new ForegroundColorSpan(Color.GRAY), optionText.length() + 2, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv.setText(span);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * Shows the popup only for type-2 options with a non-null item list. The popup edits that
     * list, and confirming passes the result to applyCheckedItems.
     */
    public final void showCheckMorePop(final TextView v) {
        try {
            if (v.getTag() == null || !(v.getTag() instanceof CheckModel.CheckOption)) return;
            final CheckModel.CheckOption option = (CheckModel.CheckOption) v.getTag();
            if (option.getItems() != null && option.type == 2) {
                if (checkMorePop == null)
                    checkMorePop = new CheckMorePopView(getContext());
                checkMorePop.setData(option.getItems());
                // The listener is reassigned on every show, so the reused popup reports to
                // whichever option opened it last.
                checkMorePop.setOnConfirmListener((items) -> applyCheckedItems(option, v, items));
                checkMorePop.show(v);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * Needs a type-3 option with at least one DateRange whose start and end are both set;
     * otherwise no picker appears.
     */
    public final void showDateRangePicker(View v) {
        try {
            if (v.getTag() == null || !(v.getTag() instanceof CheckModel.CheckOption)) return;
            CheckModel.CheckOption option = (CheckModel.CheckOption) v.getTag();
            if (option.getItems() == null || ListUtils.size(option.getItems()) < 1 || option.type != 3)
                return;
            WUIDatePickView datePicker = new WUIDatePickView(getContext());
            // The unlimited default applies if the stored dates fail to parse; the parse failure
            // is logged and the picker still opens without preset dates.
            datePicker.setNeedLimit(false);

            CheckModel.DateRange range = (CheckModel.DateRange) ListUtils.get(option.getItems(), 0);
            if (TextUtils.isEmpty(range.start) || TextUtils.isEmpty(range.end)) return;
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                Date startDate = format.parse(range.start);
                Date endDate = format.parse(range.end);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(startDate);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(endDate);
                datePicker.setNeedLimit(range.needLimit);
                // Calendar months are zero-based, hence the +1 before handing year, month and day
                // to the picker.
                datePicker.setStartDate(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DAY_OF_MONTH));
                datePicker.setEndDate(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH) + 1, calendar2.get(Calendar.DAY_OF_MONTH));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
            // Both dates come back as strings compared against the stored yyyyMMdd values in
            // onDateRangeSelected.
            datePicker.setOnDateSelectListener((startDate, endDate) -> onDateRangeSelected(option, startDate, endDate));
            datePicker.showView();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * Feeds the popup each item's name as a title and its list position as the value, so the
     * selection can be mapped back by index.
     */
    public final void showStockDatePop(TextView v) {
        try {
            if (v.getTag() == null || !(v.getTag() instanceof CheckModel.CheckOption)) return;
            final CheckModel.CheckOption option = (CheckModel.CheckOption) v.getTag();
            if (option.getItems() != null && option.type == 1) {
                if (stockDatePop == null)
                    stockDatePop = new StockDatePopView(getContext());
                List<CheckItemData> dates = option.getItems();
                ArrayList titles = new ArrayList<>();
                ArrayList objs = new ArrayList<>();
                // The preselected index is the last item marked selected, or 0 when none is.
                int selectedIndex = 0, i = 0;
                for (CheckItemData d : dates) {
                    if (d.isSelected()) selectedIndex = i;
                    ListUtils.add(titles, d.name);
                    ListUtils.add(objs, i++);
                }
                // reset runs before setData because the same popup instance is reused across
                // buttons.
                stockDatePop.reset();
                stockDatePop.setData(selectedIndex, titles, objs);
                stockDatePop.show(v);
                // The listener is attached after show, and it is replaced on each call, like the
                // check popup's.
                stockDatePop.setOnSelectListener((idx) -> onStockDateSelected(option, idx));
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

    /**
     * Opens only when the option already holds a date; an empty value means no picker.
     */
    public final void showSingleDatePicker(TextView v) {
        try {
            CheckModel.CheckOption option = (CheckModel.CheckOption) v.getTag();
            if (TextUtils.isEmpty(option.value)) return;
            WUIDatePickView datePicker = new WUIDatePickView(getContext(), true);
            // The stored value is read as yyyyMMdd, the same pattern onSingleDateSelected later
            // reformats for display.
            datePicker.setDate(option.value, "yyyyMMdd");
            datePicker.setNeedLimit(false);
            datePicker.setOnDateSelectListener((date) -> onSingleDateSelected(option, v, date));
            datePicker.showView();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.view.HeadOptionView", e);
        }
    }

}
