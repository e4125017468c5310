package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import f5.R;
import ui.seletor.IconButtonSelector;

/**
 * View binding of layout/k_line_setting.xml, the K-line settings panel (KLineFloatingSettingView):
 * its close and more-settings buttons, the K-line and trend setting grids, the big-bill bubble
 * switch and thresholds, and the call auction and restoration selectors.
 */
public final class KLineSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View closeIcon;
    @NonNull
    public final FrameLayout closeButton;
    @NonNull
    public final View settingIcon;
    @NonNull
    public final FrameLayout settingButton;
    @NonNull
    public final RecyclerView klineConfigList;
    @NonNull
    public final LinearLayout bubbleSwitch;
    @NonNull
    public final View bubbleCheckIcon;
    @NonNull
    public final TextView bubbleThresholdText;
    @NonNull
    public final LinearLayout bubbleOptions;
    @NonNull
    public final TextView bubbleOption1;
    @NonNull
    public final TextView bubbleOption2;
    @NonNull
    public final TextView bubbleOption3;
    @NonNull
    public final TextView bubbleOption4;
    @NonNull
    public final TextView bubbleOption5;
    @NonNull
    public final RecyclerView trendConfigList;
    @NonNull
    public final IconButtonSelector bidSmartDisplay;
    @NonNull
    public final IconButtonSelector bidKeepOpen;
    @NonNull
    public final IconButtonSelector bidKeepClose;
    @NonNull
    public final TextView restorationTitle;
    @NonNull
    public final LinearLayout restorationLayout;
    @NonNull
    public final IconButtonSelector preRestoration;
    @NonNull
    public final IconButtonSelector postRestoration;
    @NonNull
    public final IconButtonSelector noRestoration;

    private KLineSettingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.closeIcon = rootView.findViewById(R.id.closeIcon);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.settingIcon = rootView.findViewById(R.id.settingIcon);
        this.settingButton = rootView.findViewById(R.id.settingButton);
        this.klineConfigList = rootView.findViewById(R.id.klineConfigList);
        this.bubbleSwitch = rootView.findViewById(R.id.bubbleSwitch);
        this.bubbleCheckIcon = rootView.findViewById(R.id.bubbleCheckIcon);
        this.bubbleThresholdText = rootView.findViewById(R.id.bubbleThresholdText);
        this.bubbleOptions = rootView.findViewById(R.id.bubbleOptions);
        this.bubbleOption1 = rootView.findViewById(R.id.bubbleOption1);
        this.bubbleOption2 = rootView.findViewById(R.id.bubbleOption2);
        this.bubbleOption3 = rootView.findViewById(R.id.bubbleOption3);
        this.bubbleOption4 = rootView.findViewById(R.id.bubbleOption4);
        this.bubbleOption5 = rootView.findViewById(R.id.bubbleOption5);
        this.trendConfigList = rootView.findViewById(R.id.trendConfigList);
        this.bidSmartDisplay = rootView.findViewById(R.id.bidSmartDisplay);
        this.bidKeepOpen = rootView.findViewById(R.id.bidKeepOpen);
        this.bidKeepClose = rootView.findViewById(R.id.bidKeepClose);
        this.restorationTitle = rootView.findViewById(R.id.restorationTitle);
        this.restorationLayout = rootView.findViewById(R.id.restorationLayout);
        this.preRestoration = rootView.findViewById(R.id.preRestoration);
        this.postRestoration = rootView.findViewById(R.id.postRestoration);
        this.noRestoration = rootView.findViewById(R.id.noRestoration);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KLineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return new KLineSettingBinding((LinearLayout) inflater.inflate(R.layout.k_line_setting, null, false));
    }
}
