package windinfo.android.bussiness.setting.pms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.eagle.useraction.UserActionTracker;

import app.event.EventNames;
import pmsgrid.PMSValues;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.setting.pms.model.PMSBaseModel;
import windinfo.android.bussiness.setting.pms.ui.PMSChartView;

/**
 * A product of the PMS list: its name as the title and its values (net assets, daily profit,
 * return, daily excess return), then its return chart (PMSChartView). The list hands the product over through setDetailModel and the
 * intent's "model_data".
 */
public class PMSDetailActivity extends AppeltActivity {
    private static PMSBaseModel detailModel;
    private PMSChartView chartView;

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
        chartView = new PMSChartView(this);
        body.addView(chartView);
        chartView.setModel(model);
        UserActionTracker.track(EventNames.pmsDetail);
    }

    /** The landscape chart (request 100) hands back the period it ended on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && chartView != null) {
            chartView.setTabIndex(data.getIntExtra("tabIndex", chartView.tabIndex));
        }
    }

    @Override
    protected void onDestroy() {
        if (chartView != null) {
            chartView.dispose();
        }
        super.onDestroy();
    }

    private void addRow(LinearLayout body, int label, String value) {
        TextView row = new TextView(this);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(getString(label) + "  " + PMSValues.text(value));
        body.addView(row);
    }
}
