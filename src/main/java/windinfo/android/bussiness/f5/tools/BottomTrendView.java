/*
 * Shows a bottom panel with one security's quote figures, an intraday trend chart and a scrolling
 * tab strip for switching between the codes in dataList. initViews runs from both constructors; it
 * inflates the layout and wires the tab strip to onTabSelected. onTabSelected records the pick in
 * currentTab and reports the new code to the OnTabChangeListener, which also receives "closeTab"
 * from the open-or-close button. Tab labels are built in onAttachedToWindow, so setDataList must
 * be called before the view is attached. A tap on the chart dismisses the dialog given to
 * setDialog and opens the detail page for currentTab, while updateQuote fills the text fields from
 * a MarketDBModel.
 */
package windinfo.android.bussiness.f5.tools;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetix.base.cache.F5Session;
import com.selmetix.category.fast.model.CategoryModel;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.speed.business.model.MarketDBModel;
import com.selmetix.util.AppLanguageUtils;

import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import app.config.ListUtils;
import app.config.NumberUtils2;

import cache.CacheHelper;

import java.util.ArrayList;
import java.util.List;

import price.PriceTextHelper;
import format.NumberFormatter;
import market.IndicatorCodes;

import ui.wui.weight.ScrollStockTabView;

import wind.android.f5.view.element.wi.SpeedTrendViewStock;

public class BottomTrendView extends LinearLayout implements View.OnClickListener {
    public String[] dataList;
    /**
     * Returned unchanged by getIndicators; nothing else in this class reads it.
     */
    public int[] indicators = {3, 80, 81, 59};
    /**
     * Index of the highlighted tab. It starts at 0 and is pushed to the tab strip in initViews.
     */
    public int selectedIndex = 0;
    /**
     * Code of the security on show; null until setCurrentTab or a tab change sets it.
     */
    public String currentTab;
    public SpeedTrendViewStock trendView;
    //名字
    public TextView nameView;
    //现价
    public TextView priceView;
    //涨跌额
    public TextView priceChangeView;
    //涨跌百分比
    public TextView changePercentView;
    /**
     * Dialog hosting this panel, if any; tapping the panel, the group1 area or the chart dismisses
     * it when it is showing.
     */
    public Dialog dialog;
    //成交额
    public TextView amountView;
    public ImageView openOrCloseView;
    public ScrollStockTabView tabView;
    /**
     * Single receiver for both tab changes, which carry a code, and the close button, which sends
     * "closeTab".
     */
    public OnTabChangeListener listener;

    public BottomTrendView(Context context) {
        super(context);
        initViews();
    }

    public BottomTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 应用暗黑主题
     */
    public void applyDarkBackground() {
        try {
            // Only the drawable of the trendBottomLayout container changes; applyLightBackground
            // does the same with the white drawable.
            findViewById(ViewIds.trendBottomLayout).setBackgroundDrawable(getResources().getDrawable(DrawableRes2.bottom_top_black));

        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(BottomTrendView.class.getName(), throwable);
        }
    }

    /**
     * 应用明亮主题
     */
    public void applyLightBackground() {
        try {
            findViewById(ViewIds.trendBottomLayout).setBackgroundDrawable(getResources().getDrawable(DrawableRes2.bottom_top_white));
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(BottomTrendView.class.getName(), throwable);
        }
    }

    /**
     * Only stores the array; tab labels are built from it on the next attach, not here.
     */
    public void setDataList(String[] dataList) {
        try {
            this.dataList = dataList;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendView", throwable);
        }
    }

    public void setCurrentTab(String currentTab) {
        try {
            this.currentTab = currentTab;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendView", throwable);
        }
    }

    public int[] getIndicators() {
        try {
            return this.indicators;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendView", throwable);
            return null;
        }
    }

    public String getCurrentTab() {
        try {
            return this.currentTab;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendView", throwable);
            return null;
        }
    }

    public String getDefaultTab() {
        try {
            //列表不为空时取第一个tab，否则返回默认代码
            if (ListUtils.isNotEmpty(this.dataList)) {
                // The first listed code is the default; an empty or null list falls back to the
                // fixed code below.
                return ListUtils.getAt(this.dataList, 0);
            } else {
                return "000001.SH";
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendView", throwable);
            return null;
        }
    }

    public final void initViews() {
        try {
            LayoutInflater.from(getContext()).inflate(LayoutRes2.bottom_trend, this);
            nameView = (TextView) findViewById(ViewIds.name);
            priceView = (TextView) findViewById(ViewIds.price);
            priceChangeView = (TextView) findViewById(ViewIds.price_change);
            changePercentView = (TextView) findViewById(ViewIds.price_change_percent);
            amountView = (TextView) findViewById(ViewIds.ammout);
            openOrCloseView = (ImageView) findViewById(ViewIds.open_or_close);
            openOrCloseView.setOnClickListener(this);
            trendView = new SpeedTrendViewStock(getContext());
            trendView.isShowLand = false;
            // Field initializers have run by this point but no setter has, so currentTab is still
            // null when it is passed to the chart.
            trendView.setWindcode(currentTab);
            LinearLayout trendLayout = (LinearLayout) findViewById(ViewIds.trend_layout);
            trendLayout.addView(trendView);
            // The chart has layout params only after addView, which is why its size is set after
            // it is added.
            trendView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            trendView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            trendView.setCanTouch(false, null);
            // Tapping the group1 area only dismisses a showing dialog; the listener is not told.
            findViewById(ViewIds.group1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (getDialogOf(BottomTrendView.this) != null && getDialogOf(BottomTrendView.this).isShowing())
                            getDialogOf(BottomTrendView.this).dismiss();
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendView$1", throwable);
                    }
                }
            });
            tabView = (ScrollStockTabView) findViewById(ViewIds.scrollTabView);
            tabView.setIndex(selectedIndex, false);
            // Tab picks go through onTabSelected, which turns the index into a code.
            tabView.setItemSelectListener((data, index) -> onTabSelected(data, index));
            trendView.setOnTouchListener(new View.OnTouchListener() {
                //down的时候的x,y坐标
                float downX;
                float downY;

                @Override
                public boolean onTouch(View v, MotionEvent tEvent) {
                    try {
                        switch (tEvent.getAction()) {
                            //手指摸到屏幕的时候
                            case MotionEvent.ACTION_DOWN:
                                LogHelper.d("BottomTrendView", "onTouch: ACTION_DOWN");
                                downX = tEvent.getX();
                                downY = tEvent.getY();
                                break;
                            //手指抬起的时候
                            case MotionEvent.ACTION_UP:
                                LogHelper.d("BottomTrendView", "onTouch: ACTION_UP");
                                float upX = tEvent.getX();
                                float upY = tEvent.getY();
                                // A release less than 10 px from the press on both axes counts
                                // as a tap; the dialog is closed first, then the detail page
                                // opens.
                                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                                    if (getDialogOf(BottomTrendView.this) != null && getDialogOf(BottomTrendView.this).isShowing())
                                        getDialogOf(BottomTrendView.this).dismiss();
                                    // The current code becomes the session's only code, and
                                    // position 0 on the route points the detail page at it.
                                    F5Session.getInstance().setWindCodes(new String[]{getTabOf(BottomTrendView.this)});
                                    ARouter.getInstance().build("/F5Adapter/f5detail")
                                            .withInt("position", 0).navigation();
                                }

                                break;
                            //若果事件逻辑为按下和弹起之外的其他操作
                            default:
                                LogHelper.d("BottomTrendView", "onTouch: other");
                                break;
                        }
                        // Returning true for every action, ACTION_DOWN included, keeps the
                        // matching ACTION_UP coming to this listener and stops the chart's own
                        // onTouchEvent from running.
                        return true;
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendView$2", throwable);
                        return false;
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(BottomTrendView.class.getName(), throwable);
        }
    }
    /**
     * Static accessor used by the anonymous listeners. A null argument throws inside the try, is
     * logged and yields null.
     */
    public static Dialog getDialogOf(final BottomTrendView hell) {
        try {
            return hell.dialog;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(BottomTrendView.class.getName(), throwable);
            return null;
        }
    }

    public final void onTabSelected(String tab, int index) {
        try {
            // Picking the already highlighted index does nothing. Otherwise the index is looked up
            // in dataList, the tab text argument is not used, and the listener hears only when the
            // code differs from currentTab. Example: with selectedIndex 0 and currentTab A,
            // picking index 2 holding B sets selectedIndex to 2 and currentTab to B, then calls
            // onTabChanged(B). If index 2 also held A, only selectedIndex would change.
            if (selectedIndex == index) return;
            selectedIndex = index;
            String windCode = ListUtils.getAt(dataList, index);
            if (!currentTab.equals(windCode)) {
                this.currentTab = windCode;
                if (listener != null) {
                    listener.onTabChanged(windCode);
                }
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(BottomTrendView.class.getName(), throwable);
        }
    }

    public void setOnTabClickListener(OnTabChangeListener listener) {
        try {
            this.listener = listener;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(BottomTrendView.class.getName(), throwable);
        }
    }

    public void updateQuote(MarketDBModel marketDBModel) {
        // A null model leaves every field as it was.
        if (marketDBModel != null) {
            try {
                nameView.setText(marketDBModel.stockname);
                priceView.setText(marketDBModel.getNewPrice());
                PriceTextHelper.setPriceText(priceView, marketDBModel.newPrice, false, false, true,
                        IndicatorCodes.getCode(marketDBModel.windcode));
                priceChangeView.setText(marketDBModel.getChange());
                // The colour returned here for the absolute change is also applied to the price
                // text below.
                int color = PriceTextHelper.getChangeColor(priceChangeView, marketDBModel.change, false, true,
                        IndicatorCodes.getCode(marketDBModel.windcode));

                //字符前多加一个"+"符号
                if (!TextUtils.isEmpty(marketDBModel.change) &&
                        NumberUtils2.parseFloat(marketDBModel.change, 0) > 0) {
                    priceChangeView.setText("+" + priceChangeView.getText().toString());
                }
                priceView.setTextColor(color);
                changePercentView.setText(marketDBModel.getChangeRate());
                int color2 = PriceTextHelper.getChangeColor(changePercentView, marketDBModel.changeRate, false, true,
                        IndicatorCodes.getCode(marketDBModel.windcode));
                // Example: a rate shown as 0.80 becomes 0.80%, and becomes +0.80% when the change
                // parses above zero. The sign test reads change, not changeRate, and text that
                // fails to parse counts as 0, so it gets no plus.
                String value = changePercentView.getText().toString() + "%";
                changePercentView.setText(value);

                if (!TextUtils.isEmpty(marketDBModel.change) && NumberUtils2.parseFloat(marketDBModel.change, 0) > 0) {
                    changePercentView.setText("+" + value);
                }
                changePercentView.setTextColor(color2);
                //成交额
                amountView.setText(marketDBModel.getTotalAmount());
                // The amount shares the rate's colour.
                amountView.setTextColor(color2);
                // When the raw total is present, it replaces the getTotalAmount text with
                // NumberFormatter output at 2 decimals; unparsable text is formatted as 0.
                String highLimit = marketDBModel.totalAmount;
                if (highLimit != null) {
                    amountView.setText(NumberFormatter.formatAmount(NumberUtils2.parseDouble(highLimit, 0), 2));
                }
            } catch (Throwable throwable) {
                Logger.getInstance().tryCatchLog(BottomTrendView.class.getName(), throwable);
            }
        }
    }
    @SuppressLint("WrongViewCast")
    @Override
    public void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
            // With no codes, the tab strip is left as it is.
            if (ListUtils.length(dataList) == 0) return;
            List<String> dataList1 = new ArrayList<>();
            for (int i = 0; i < ListUtils.length(dataList); i++) {
                // Codes with a ToolBarShare name are added in list order right away. For the
                // others, addShortName adds a label from the cache callback, skipping models
                // without cnShortname.
                String indexName = ToolBarShare.getIndexName(ListUtils.getAt(dataList, i));
                if (TextUtils.isEmpty(indexName)) {
                    CacheHelper.load(ListUtils.getAt(dataList, i),
                            categoryModel -> addShortName(dataList1, categoryModel));
                } else {
                    ListUtils.addItem(dataList1, "  " + indexName + "  ");
                }
            }
            // The whole label list is handed to the tab strip in a single call.
            tabView.addItem(dataList1);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(BottomTrendView.class.getName(), throwable);
        }
    }
    /**
     * Padding and language choice match BottomTrendAdapter.setTabText: two spaces on each side,
     * enShortname in English and cnShortname otherwise. The cnShortname check applies in both
     * languages.
     */
    public static void addShortName(final List<String> dataList1,
                                    final CategoryModel cn) {
        try {
            if (cn != null && !TextUtils.isEmpty(cn.cnShortname)) {
                if (AppLanguageUtils.isEnglish()) {
                    ListUtils.addItem(dataList1, "  " + cn.enShortname + "  ");
                } else {
                    ListUtils.addItem(dataList1, "  " + cn.cnShortname + "  ");
                }
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(BottomTrendView.class.getName(), throwable);
        }
    }
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            // The button reports the fixed string "closeTab" through onTabChanged instead of a
            // code, so listeners must test for it before treating the argument as a code.
            if (id == ViewIds.open_or_close || id == ViewIds.group1) {
                if (listener != null) {
                    listener.onTabChanged("closeTab");
                }
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(BottomTrendView.class.getName(), throwable);
        }
    }

    public interface OnTabChangeListener {
        public void onTabChanged(String windCode);
    }

    public void setDialog(Dialog dialog) {
        try {
            this.dialog = dialog;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(BottomTrendView.class.getName(), throwable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // A release anywhere on the panel itself dismisses a showing dialog. Returning true
            // for every event, DOWN included, is what lets the UP arrive here.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendView", throwable);
            return false;
        }
        return true;
    }

    public SpeedTrendViewStock getmTrendView() {
        try {
            return this.trendView;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendView", throwable);
            return null;
        }
    }
    /**
     * Same null handling as getDialogOf; the chart tap uses it to pick the code for the detail
     * page.
     */
    public static String getTabOf(final BottomTrendView hell) {
        try {
            return hell.currentTab;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(BottomTrendView.class.getName(), throwable);
            return null;
        }
    }
}
