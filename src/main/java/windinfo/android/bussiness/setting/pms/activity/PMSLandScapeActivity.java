package windinfo.android.bussiness.setting.pms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selmetix.base.config.appelt.AppeltActivity;

import windinfo.android.bussiness.setting.pms.model.PMSBaseModel;
import windinfo.android.bussiness.setting.pms.ui.PMSChartView;

/**
 * The PMS return chart across the landscape screen, opened from the detail's chart with the product
 * ("model_data") and the period's tab ("tabIndex"). Its landscape button goes back, handing the tab
 * then chosen to the detail.
 */
public class PMSLandScapeActivity extends AppeltActivity {
    private PMSChartView chartView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chartView = new PMSChartView(this);
        setContentView(chartView);
        chartView.setTabIndex(getIntent().getIntExtra("tabIndex", chartView.tabIndex));
        if (getIntent().getSerializableExtra("model_data") instanceof PMSBaseModel) {
            chartView.setModel((PMSBaseModel) getIntent().getSerializableExtra("model_data"));
        }
        if (chartView.innerView != null) {
            chartView.innerView.getLandScapeBtn().setOnClickListener(v -> finish());
        }
    }

    @Override
    public void finish() {
        setResult(Activity.RESULT_OK, new Intent().putExtra("tabIndex", chartView.tabIndex));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        chartView.dispose();
        super.onDestroy();
    }
}
