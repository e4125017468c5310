package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/option_ai_pricing_config.xml: its root and the option pricing's
 * parameter views (dates, interest rate, volatility and price panels, reset and confirm).
 */
public final class OptionAiPricingConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout ratePanel;
    @NonNull
    public final RadioButton rateOption1;
    @NonNull
    public final RadioButton rateOption2;
    @NonNull
    public final RadioButton rateOption3;
    @NonNull
    public final RadioButton rateOption4;
    @NonNull
    public final RadioButton rateOption5;
    @NonNull
    public final RadioButton rateOption6;
    @NonNull
    public final RadioButton rateOption7;
    @NonNull
    public final RadioButton rateCustomized;
    @NonNull
    public final TextView interestRateCustomizedValue;
    @NonNull
    public final LinearLayout volatilityPanel;
    @NonNull
    public final RadioButton volatilityOption1;
    @NonNull
    public final RadioButton volatilityOption2;
    @NonNull
    public final RadioButton volatilityOption3;
    @NonNull
    public final RadioButton volatilityOption4;
    @NonNull
    public final RadioButton volatilityOption5;
    @NonNull
    public final RadioButton volatilityOption6;
    @NonNull
    public final TextView volatilityCustomizedValue;
    @NonNull
    public final RadioButton volatilityBaseOption;
    @NonNull
    public final TextView volatilityBase;
    @NonNull
    public final TextView volatilityBaseValue;
    @NonNull
    public final TextView priceTitle;
    @NonNull
    public final LinearLayout pricePanel;
    @NonNull
    public final RadioButton priceOption1;
    @NonNull
    public final RadioButton priceOption2;
    @NonNull
    public final TextView priceBase;
    @NonNull
    public final TextView priceBaseValue;
    @NonNull
    public final TextView startDate;
    @NonNull
    public final TextView dueDate;
    @NonNull
    public final TextView resetButton;
    @NonNull
    public final TextView confirmButton;

    private OptionAiPricingConfigBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout ratePanel,
            @NonNull RadioButton rateOption1,
            @NonNull RadioButton rateOption2,
            @NonNull RadioButton rateOption3,
            @NonNull RadioButton rateOption4,
            @NonNull RadioButton rateOption5,
            @NonNull RadioButton rateOption6,
            @NonNull RadioButton rateOption7,
            @NonNull RadioButton rateCustomized,
            @NonNull TextView interestRateCustomizedValue,
            @NonNull LinearLayout volatilityPanel,
            @NonNull RadioButton volatilityOption1,
            @NonNull RadioButton volatilityOption2,
            @NonNull RadioButton volatilityOption3,
            @NonNull RadioButton volatilityOption4,
            @NonNull RadioButton volatilityOption5,
            @NonNull RadioButton volatilityOption6,
            @NonNull TextView volatilityCustomizedValue,
            @NonNull RadioButton volatilityBaseOption,
            @NonNull TextView volatilityBase,
            @NonNull TextView volatilityBaseValue,
            @NonNull TextView priceTitle,
            @NonNull LinearLayout pricePanel,
            @NonNull RadioButton priceOption1,
            @NonNull RadioButton priceOption2,
            @NonNull TextView priceBase,
            @NonNull TextView priceBaseValue,
            @NonNull TextView startDate,
            @NonNull TextView dueDate,
            @NonNull TextView resetButton,
            @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.ratePanel = ratePanel;
        this.rateOption1 = rateOption1;
        this.rateOption2 = rateOption2;
        this.rateOption3 = rateOption3;
        this.rateOption4 = rateOption4;
        this.rateOption5 = rateOption5;
        this.rateOption6 = rateOption6;
        this.rateOption7 = rateOption7;
        this.rateCustomized = rateCustomized;
        this.interestRateCustomizedValue = interestRateCustomizedValue;
        this.volatilityPanel = volatilityPanel;
        this.volatilityOption1 = volatilityOption1;
        this.volatilityOption2 = volatilityOption2;
        this.volatilityOption3 = volatilityOption3;
        this.volatilityOption4 = volatilityOption4;
        this.volatilityOption5 = volatilityOption5;
        this.volatilityOption6 = volatilityOption6;
        this.volatilityCustomizedValue = volatilityCustomizedValue;
        this.volatilityBaseOption = volatilityBaseOption;
        this.volatilityBase = volatilityBase;
        this.volatilityBaseValue = volatilityBaseValue;
        this.priceTitle = priceTitle;
        this.pricePanel = pricePanel;
        this.priceOption1 = priceOption1;
        this.priceOption2 = priceOption2;
        this.priceBase = priceBase;
        this.priceBaseValue = priceBaseValue;
        this.startDate = startDate;
        this.dueDate = dueDate;
        this.resetButton = resetButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionAiPricingConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionAiPricingConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.option_ai_pricing_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionAiPricingConfigBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.rate_panel;
            LinearLayout ratePanel = ViewBindings.findChildViewById(rootView, id);
            if (ratePanel == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.rate_option_1;
            RadioButton rateOption1 = ViewBindings.findChildViewById(rootView, id);
            if (rateOption1 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.rate_option_2;
            RadioButton rateOption2 = ViewBindings.findChildViewById(rootView, id);
            if (rateOption2 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.rate_option_3;
            RadioButton rateOption3 = ViewBindings.findChildViewById(rootView, id);
            if (rateOption3 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.rate_option_4;
            RadioButton rateOption4 = ViewBindings.findChildViewById(rootView, id);
            if (rateOption4 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.rate_option_5;
            RadioButton rateOption5 = ViewBindings.findChildViewById(rootView, id);
            if (rateOption5 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.rate_option_6;
            RadioButton rateOption6 = ViewBindings.findChildViewById(rootView, id);
            if (rateOption6 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.rate_option_7;
            RadioButton rateOption7 = ViewBindings.findChildViewById(rootView, id);
            if (rateOption7 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.rate_customized;
            RadioButton rateCustomized = ViewBindings.findChildViewById(rootView, id);
            if (rateCustomized == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.interest_rate_customized_value;
            TextView interestRateCustomizedValue = ViewBindings.findChildViewById(rootView, id);
            if (interestRateCustomizedValue == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.volatility_panel;
            LinearLayout volatilityPanel = ViewBindings.findChildViewById(rootView, id);
            if (volatilityPanel == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.volatility_option_1;
            RadioButton volatilityOption1 = ViewBindings.findChildViewById(rootView, id);
            if (volatilityOption1 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.volatility_option_2;
            RadioButton volatilityOption2 = ViewBindings.findChildViewById(rootView, id);
            if (volatilityOption2 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.volatility_option_3;
            RadioButton volatilityOption3 = ViewBindings.findChildViewById(rootView, id);
            if (volatilityOption3 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.volatility_option_4;
            RadioButton volatilityOption4 = ViewBindings.findChildViewById(rootView, id);
            if (volatilityOption4 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.volatility_option_5;
            RadioButton volatilityOption5 = ViewBindings.findChildViewById(rootView, id);
            if (volatilityOption5 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.volatility_option_6;
            RadioButton volatilityOption6 = ViewBindings.findChildViewById(rootView, id);
            if (volatilityOption6 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.volatility_customized_value;
            TextView volatilityCustomizedValue = ViewBindings.findChildViewById(rootView, id);
            if (volatilityCustomizedValue == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.volatility_base_option;
            RadioButton volatilityBaseOption = ViewBindings.findChildViewById(rootView, id);
            if (volatilityBaseOption == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.volatility_base;
            TextView volatilityBase = ViewBindings.findChildViewById(rootView, id);
            if (volatilityBase == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.volatility_base_value;
            TextView volatilityBaseValue = ViewBindings.findChildViewById(rootView, id);
            if (volatilityBaseValue == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.price_title;
            TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
            if (priceTitle == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.price_panel;
            LinearLayout pricePanel = ViewBindings.findChildViewById(rootView, id);
            if (pricePanel == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.price_option_1;
            RadioButton priceOption1 = ViewBindings.findChildViewById(rootView, id);
            if (priceOption1 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.price_option_2;
            RadioButton priceOption2 = ViewBindings.findChildViewById(rootView, id);
            if (priceOption2 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.price_base;
            TextView priceBase = ViewBindings.findChildViewById(rootView, id);
            if (priceBase == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.price_base_value;
            TextView priceBaseValue = ViewBindings.findChildViewById(rootView, id);
            if (priceBaseValue == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.start_date;
            TextView startDate = ViewBindings.findChildViewById(rootView, id);
            if (startDate == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.due_date;
            TextView dueDate = ViewBindings.findChildViewById(rootView, id);
            if (dueDate == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.reset_button;
            TextView resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            return new OptionAiPricingConfigBinding((LinearLayout) rootView, ratePanel, rateOption1, rateOption2, rateOption3, rateOption4, rateOption5, rateOption6, rateOption7, rateCustomized, interestRateCustomizedValue, volatilityPanel, volatilityOption1, volatilityOption2, volatilityOption3, volatilityOption4, volatilityOption5, volatilityOption6, volatilityCustomizedValue, volatilityBaseOption, volatilityBase, volatilityBaseValue, priceTitle, pricePanel, priceOption1, priceOption2, priceBase, priceBaseValue, startDate, dueDate, resetButton, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
