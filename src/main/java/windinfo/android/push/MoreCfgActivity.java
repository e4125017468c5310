package windinfo.android.push;

import android.os.Bundle;
import android.widget.TextView;

import viewmodel.BondStockDistributionViewModel;

import pushsetting.PushSettings;
import wind.push.PushInit;
import windinfo.android.brimelin.R;
import windinfo.android.common.BaseActivity4WindInfo;

/**
 * The push settings' hidden page (five quick taps on the push settings title): it shows how pushes
 * stand on this device, the system's notification switch, the app's push switch and the
 * registered push channels.
 */
public class MoreCfgActivity extends BaseActivity4WindInfo {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(getString(R.string.push_more_config_title));
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(getString(R.string.push_more_config_state,
                String.valueOf(PushSettings.isPushEnabled(this)),
                String.valueOf(BondStockDistributionViewModel.isPushEnabled(this)),
                PushInit.getRegisteredChannels().toString()));
        setContentView(text);
    }
}
