/*
 * A home-screen card that lists four bond futures contracts (30, 10, 5 and 2 year) with live
 * quotes. Lifecycle calls drive it: refresh and onResume create the four BondItems once and
 * subscribe their codes to F5SpeedManager, and onPause unsubscribes. Quote pushes arrive on
 * dataCallback and are moved to the UI thread. They are written into the matching BondItems, which
 * then go to the adapter as a four-row list. The bond fields, the subscribed code array and the
 * callback instance are state shared across these paths, and initViews runs in each constructor
 * before any theme or refresh call, since those use listView and adapter.
 */
package windinfo.android.bussiness.home.c55TBondFutures;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5speed.F5SpeedManager;
import com.selmetix.f5speed.IndicatorItem;
import com.selmetix.f5speed.IndicatorSnapshot;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.LogHelper;

import net.NetworkState;
import app.config.DateFormats;
import app.config.ResourceUtils2;
import app.config.ThreadUtil;
import app.event.EventNames;
import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import model.BondItem;

import v7.ThemeUtils;

import market.IndicatorCodes;

import format.NumberFormatter;

import ui.bell.NoScrollListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import windinfo.android.bussiness.home.base.HomeComponentView;

public class C55BondFuturesView extends HomeComponentView {
    /**
     * Created lazily by initBonds and kept for the view's lifetime, so quote updates change these
     * same objects and the adapter always receives the same four instances.
     */
    private BondItem bond30y = null;
    private BondItem bond10y = null;
    private BondItem bond5y = null;
    private BondItem bond2y = null;

    private NoScrollListView listView;
    private TextView emptyView;
    private C55BondFuturesAdapter adapter;

    /**
     * Codes of the last subscription, kept so unsubscribeQuotes cancels exactly what was
     * subscribed; null before the first subscribe.
     */
    private String[] codes;

    /**
     * Inflates the layout into this view and wires a tap on the empty view to retry through
     * refresh. Only then does it apply the theme, because applyTheme touches listView.
     */
    private void initViews() {
        setTitle(ResourceUtils2.getString(StringRes2.home_c55_bondfuture_title));
        inflate(getContext(), LayoutRes2.bond_c55_view_layout, this);
        emptyView = findViewById(ViewIds.bond_empty_view);
        emptyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                refresh();
            }
        });

        listView = (NoScrollListView)findViewById(ViewIds.my_list_view);
        listView.setScrollAble(false);
        adapter = new C55BondFuturesAdapter(getContext());
        listView.setAdapter(adapter);
        applyTheme();
    }

    @Override
    public void refresh() {
        super.refresh();
        // The theme is reapplied before rebinding so rows match the current style; initBonds also
        // renews the quote subscription.
        applyTheme();
        initBonds();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each null check keeps a bond's object, and any quote values already written into it, across
     * repeated refresh and resume calls.
     */
    private void initBonds() {
        if (bond30y == null) {
            bond30y = new BondItem("TL.CFE", "30年主连", "TL");
        }
        if (bond10y == null) {
            bond10y = new BondItem("T.CFE", "10年主连", "T");
        }
        if (bond5y == null) {
           bond5y = new BondItem("TF.CFE", "5年主连", "TF");
        }
        if (bond2y == null) {
            bond2y = new BondItem("TS.CFE", "2年主连", "TS");
        }
        subscribeQuotes();
    }

    private void subscribeQuotes() {
        // If any bond is missing, no subscription is made; the empty view replaces the list only
        // when the network is down, and otherwise the screen is left as it is.
        if (bond2y == null ||bond5y == null || bond10y  == null  || bond30y == null ) {
            if (!NetworkState.isAvailable()) {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }

        // The order is 30, 10, 5 and then 2 year, giving the codes TL.CFE, T.CFE, TF.CFE and
        // TS.CFE.
        List<String> codes = new ArrayList<>();
        if (bond30y != null) {
            codes.add(bond30y.getWindCode());
        }
        if (bond10y != null) {
            codes.add(bond10y.getWindCode());
        }
        if (bond5y != null) {
            codes.add(bond5y.getWindCode());
        }
        if (bond2y != null) {
            codes.add(bond2y.getWindCode());
        }

        // Posted to the UI thread, where visibility and adapter changes are made; the rows appear
        // with whatever values the items hold before any quote arrives.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<BondItem> list =new ArrayList<>();
                list.add(bond30y);
                list.add(bond10y);
                list.add(bond5y);
                list.add(bond2y);
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.updateItems(list);
            }
        });

        // Cancelling the previous subscription first means a refresh followed by onResume doesn't
        // leave dataCallback registered twice.
        unsubscribeQuotes();
        // indicator ids requested for every code
        int[] _INDCIES = new int[] {81, 3, 136};

        String[] codesStr = new String[codes.size()];
        codes.toArray(codesStr);
        F5SpeedManager.getInstance().subscribe(codesStr, _INDCIES, dataCallback);
        // The array is stored after subscribing, so a later unsubscribe targets these same codes.
        this.codes = codesStr;
    }

    private void unsubscribeQuotes() {
        if (codes != null && codes.length > 0) {
            // Runs only when an earlier subscription stored codes; removeCallback below runs in
            // every case.
            F5SpeedManager.getInstance().unsubscribe(null, codes, dataCallback);
        }
        F5SpeedManager.getInstance().removeCallback(dataCallback);
    }

    /**
     * A single final instance, so subscribe, unsubscribe and removeCallback all refer to the same
     * callback object.
     */
    private final F5SpeedManager.QuoteCallback dataCallback = new F5SpeedManager.QuoteCallback() {
        @Override
        public void onCallBack(final Map<String, IndicatorSnapshot> data) {
            // Handling moves to the UI thread before it touches the items or the adapter.
            ThreadUtil.runOnUiThread(() -> {
                handleQuotes(data);
            });
        }

        private void handleQuotes(Map<String, IndicatorSnapshot> data) {
            Set<String> set = data.keySet();
            // Each pushed code is tested against all four bonds, and only the matching bond
            // changes. The list passed on is never empty, so the adapter always redraws.
            for (String key : set) {
                updateBondIndicators(key, bond30y, data);
                updateBondIndicators(key, bond10y, data);
                updateBondIndicators(key, bond5y, data);
                updateBondIndicators(key, bond2y, data);
            }
            List<BondItem> list =new ArrayList<>();
            list.add(bond30y);
            list.add(bond10y);
            list.add(bond5y);
            list.add(bond2y);
            adapter.updateItems(list);
        }
    };

    /**
     * windCode comes from the key set of data, so data.get finds its snapshot, and the match with
     * the item ignores case. Indicator 3 is formatted by DateFormats using the code's type and
     * becomes the value text. Indicator 81 is formatted to two decimals plus a percent sign as the
     * percent text, and its raw value is kept as well. A missing indicator leaves the earlier text
     * in place.
     */
    public final void updateBondIndicators(String windCode, BondItem item, Map<String, IndicatorSnapshot> data) {
        if (item == null) {
            return;
        }
        if (windCode.equalsIgnoreCase(item.getWindCode())) {
            IndicatorSnapshot snapshot = data.get(windCode);
            Map<Integer, IndicatorItem> indicators = snapshot.indicators;
            int codeType = IndicatorCodes.getCodeType(windCode);

            IndicatorItem tf = indicators.get(3);
            if (tf != null) {
                String tfString = DateFormats.format(tf.indValue, codeType);
                item.setValueText(tfString);
            }

            IndicatorItem vol = indicators.get(81);
            if (vol != null) {
                String volString = NumberFormatter.formatDecimal(vol.indValue, 2) + "%";
                item.setPercentText(volString);
                item.setPercentValue(vol.indValue);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogHelper.d("Debt", "onPause unsubView");
        // Stops quote pushes while paused; onResume subscribes again through initBonds.
        unsubscribeQuotes();
    }

    @Override
    public void onResume() {
        super.onResume();
        initBonds();
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();

        // The tap is logged before navigating through JumpRouter to a fixed target id.
        UserActionTracker.track(EventNames.homeBondTfMore);
        JumpRouter.INSTANCE.build("802300030009", postcard -> { }).navigate(getContext());
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // 同步列表分割线
        ColorDrawable drawable = null;
        // The divider color follows the black or white style, and a height of 1 draws a one-pixel
        // line between rows.
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            drawable = new ColorDrawable(Color.parseColor("#FF222222"));
        } else {
            drawable = new ColorDrawable(Color.parseColor("#FFE8E8E8"));
        }
        listView.setDivider(drawable);
        listView.setDividerHeight(1);

        ThemeUtils.setThemeBackground(findViewById(ViewIds.lineView2), getResources(), ColorIds.adf_list_divider_color_black, ColorIds.adf_list_divider_color_white);

        // The same color is passed for both themes, so these titles look alike in either style.
        setTextColorByTheme(ViewIds.tvTitle1y, ColorIds.default_txt_color_b_3, ColorIds.default_txt_color_b_3);
        setTextColorByTheme(ViewIds.tvTitle3y, ColorIds.default_txt_color_b_3, ColorIds.default_txt_color_b_3);
        setTextColorByTheme(ViewIds.tvTitle5y, ColorIds.default_txt_color_b_3, ColorIds.default_txt_color_b_3);
    }
    /**
     * All three constructors run the same setup after the parent constructor.
     */
    public C55BondFuturesView(Context context) {
        super(context);
        initViews();
    }

    public C55BondFuturesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public C55BondFuturesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
