package windinfo.android.bussiness.setting.pms.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.eagle.useraction.UserActionTracker;

import app.event.EventNames;
import pmsgrid.PMSValues;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.setting.pms.model.PMSBaseModel;

/**
 * A product of the PMS list: its name as the title and its values (net assets, daily profit,
 * return, daily excess return). The list hands the product over through setDetailModel and the
 * intent's "model_data".
 */
public class PMSDetailActivity extends AppeltActivity {
    private static PMSBaseModel detailModel;

    public static void setDetailModel(PMSBaseModel model) {
        detailModel = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PMSBaseModel model = getIntent().getSerializableExtra("model_data") instanceof PMSBaseModel
                ? (PMSBaseModel) getIntent().getSerializableExtra("model_data") : detailModel;
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        setContentView(body);
        if (model == null) {
            return;
        }
        setNavigationTitle(model.productName);
        addRow(body, R.string.nw_net_assets, model.totalAsset);
        addRow(body, R.string.daily_return, model.dailyProfitAmount);
        addRow(body, R.string.gain, model.absoluteReturn);
        addRow(body, R.string.nw_daily_excess, model.relReturn);
        UserActionTracker.track(EventNames.pmsDetail);
    }

    private void addRow(LinearLayout body, int label, String value) {
        TextView row = new TextView(this);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(getString(label) + "  " + PMSValues.text(value));
        body.addView(row);
    }
}
