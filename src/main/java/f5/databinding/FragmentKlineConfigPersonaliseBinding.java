package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import f5.R;
import ui.seletor.ButtonSelector2;
import ui.view.settingitem.SettingsItem;

/**
 * View binding of layout/fragment_kline_config_personalise.xml, the K-line personalise page
 * (KLineConfigPersonaliseFragment): the selector groups (restoration, call auction, nine-turn
 * series, coordinate, candle style, time axis, market value) and the switch rows below them.
 */
public final class FragmentKlineConfigPersonaliseBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final View viewDividerTop;
    @NonNull
    public final View viewDividerBottom;
    @NonNull
    public final LinearLayout layoutNineTurn;
    @NonNull
    public final FrameLayout layoutNineTurnComment;
    @NonNull
    public final ImageView ivNineTurnComment;
    @NonNull
    public final ButtonSelector2 selectorBeforeRestoration;
    @NonNull
    public final ButtonSelector2 selectorAfterRestoration;
    @NonNull
    public final ButtonSelector2 selectorNoRestoration;
    @NonNull
    public final ButtonSelector2 selectorBidSmartDisplay;
    @NonNull
    public final ButtonSelector2 selectorBidKeepOpen;
    @NonNull
    public final ButtonSelector2 selectorBidKeepClose;
    @NonNull
    public final ButtonSelector2 selectorStockAdd;
    @NonNull
    public final ButtonSelector2 selectorStockNotAdd;
    @NonNull
    public final ButtonSelector2 selectorCommonCoordinate;
    @NonNull
    public final ButtonSelector2 selectorLogarithmicCoordinate;
    @NonNull
    public final ButtonSelector2 selectorKlineSolid;
    @NonNull
    public final ButtonSelector2 selectorKlineHollow;
    @NonNull
    public final ButtonSelector2 selectorTradeTime;
    @NonNull
    public final ButtonSelector2 selectorLocalTradeTime;
    @NonNull
    public final ButtonSelector2 selectorMarketValue1;
    @NonNull
    public final ButtonSelector2 selectorMarketValue2;
    @NonNull
    public final SettingsItem itemKlineGap;
    @NonNull
    public final SettingsItem itemStopKline;
    @NonNull
    public final SettingsItem itemHighlightKline;
    @NonNull
    public final SettingsItem itemKlineHighLow;
    @NonNull
    public final SettingsItem itemCompanyAffairs;
    @NonNull
    public final SettingsItem itemSmartOrderBook;
    @NonNull
    public final SettingsItem itemSecurityPopularity;
    @NonNull
    public final SettingsItem itemHighlights;
    @NonNull
    public final SettingsItem itemBeforeAfter;
    @NonNull
    public final SettingsItem itemSwitchToAmount;
    @NonNull
    public final SettingsItem itemCrossFollowKline;
    @NonNull
    public final SettingsItem itemCurrentPriceDisplay;
    @NonNull
    public final SettingsItem itemKlineHeight;
    @NonNull
    public final SettingsItem itemRmbHkdCounter;
    @NonNull
    public final SettingsItem itemConvertibleBond;
    @NonNull
    public final SettingsItem itemAhBond;
    @NonNull
    public final SettingsItem itemUhBond;
    @NonNull
    public final SettingsItem itemAusBond;

    private FragmentKlineConfigPersonaliseBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
        this.viewDividerTop = rootView.findViewById(R.id.viewDividerTop);
        this.viewDividerBottom = rootView.findViewById(R.id.viewDividerBottom);
        this.layoutNineTurn = rootView.findViewById(R.id.layoutNineTurn);
        this.layoutNineTurnComment = rootView.findViewById(R.id.layoutNineTurnComment);
        this.ivNineTurnComment = rootView.findViewById(R.id.ivNineTurnComment);
        this.selectorBeforeRestoration = rootView.findViewById(R.id.selectorBeforeRestoration);
        this.selectorAfterRestoration = rootView.findViewById(R.id.selectorAfterRestoration);
        this.selectorNoRestoration = rootView.findViewById(R.id.selectorNoRestoration);
        this.selectorBidSmartDisplay = rootView.findViewById(R.id.selectorBidSmartDisplay);
        this.selectorBidKeepOpen = rootView.findViewById(R.id.selectorBidKeepOpen);
        this.selectorBidKeepClose = rootView.findViewById(R.id.selectorBidKeepClose);
        this.selectorStockAdd = rootView.findViewById(R.id.selectorStockAdd);
        this.selectorStockNotAdd = rootView.findViewById(R.id.selectorStockNotAdd);
        this.selectorCommonCoordinate = rootView.findViewById(R.id.selectorCommonCoordinate);
        this.selectorLogarithmicCoordinate = rootView.findViewById(R.id.selectorLogarithmicCoordinate);
        this.selectorKlineSolid = rootView.findViewById(R.id.selectorKlineSolid);
        this.selectorKlineHollow = rootView.findViewById(R.id.selectorKlineHollow);
        this.selectorTradeTime = rootView.findViewById(R.id.selectorTradeTime);
        this.selectorLocalTradeTime = rootView.findViewById(R.id.selectorLocalTradeTime);
        this.selectorMarketValue1 = rootView.findViewById(R.id.selectorMarketValue1);
        this.selectorMarketValue2 = rootView.findViewById(R.id.selectorMarketValue2);
        this.itemKlineGap = rootView.findViewById(R.id.itemKlineGap);
        this.itemStopKline = rootView.findViewById(R.id.itemStopKline);
        this.itemHighlightKline = rootView.findViewById(R.id.itemHighlightKline);
        this.itemKlineHighLow = rootView.findViewById(R.id.itemKlineHighLow);
        this.itemCompanyAffairs = rootView.findViewById(R.id.itemCompanyAffairs);
        this.itemSmartOrderBook = rootView.findViewById(R.id.itemSmartOrderBook);
        this.itemSecurityPopularity = rootView.findViewById(R.id.itemSecurityPopularity);
        this.itemHighlights = rootView.findViewById(R.id.itemHighlights);
        this.itemBeforeAfter = rootView.findViewById(R.id.itemBeforeAfter);
        this.itemSwitchToAmount = rootView.findViewById(R.id.itemSwitchToAmount);
        this.itemCrossFollowKline = rootView.findViewById(R.id.itemCrossFollowKline);
        this.itemCurrentPriceDisplay = rootView.findViewById(R.id.itemCurrentPriceDisplay);
        this.itemKlineHeight = rootView.findViewById(R.id.itemKlineHeight);
        this.itemRmbHkdCounter = rootView.findViewById(R.id.itemRmbHkdCounter);
        this.itemConvertibleBond = rootView.findViewById(R.id.itemConvertibleBond);
        this.itemAhBond = rootView.findViewById(R.id.itemAhBond);
        this.itemUhBond = rootView.findViewById(R.id.itemUhBond);
        this.itemAusBond = rootView.findViewById(R.id.itemAusBond);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKlineConfigPersonaliseBinding inflate(@NonNull LayoutInflater inflater) {
        return new FragmentKlineConfigPersonaliseBinding(
                (ScrollView) inflater.inflate(R.layout.fragment_kline_config_personalise, null, false));
    }
}
