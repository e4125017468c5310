/*
 * The fund comparison page that the WFC jump factory opens (function id 922603250117) with the two
 * funds of its "FundList" extra; the first commit names it but does not hold it, nor its layout.
 * It names the funds it compares and asks the data platform for their performance shape
 * (FundCompareRepository, service 30200100006) over the last year (the period is this build's
 * guess: the first commit's period picker is not in it); each answered line shows its name and its
 * return at the last day. Until an answer comes, and when none does, it shows its "no data" line.
 */
package windinfo.android.bussiness.fundcomparison.fund.compare.view;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import format.NumberFormatter;
import ui.chart.data.origin.TrendOriginData;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.fundcomparison.fund.model.FundModel;
import windinfo.android.bussiness.fundcomparison.fund.repo.FundCompareRepository;

public class FundCompareActivity extends AppCompatActivity {
    public final FundCompareRepository repository = new FundCompareRepository();
    /** The answered lines of the performance shape, one row each. */
    public LinearLayout performanceView;
    public TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fund_compare_title);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        ArrayList<FundModel> funds = getIntent().getParcelableArrayListExtra("FundList");
        if (funds != null) {
            for (FundModel fund : funds) {
                TextView row = new TextView(this);
                row.setText(fund.getName() + " " + fund.getWindCode());
                page.addView(row);
            }
        }
        performanceView = new LinearLayout(this);
        performanceView.setOrientation(LinearLayout.VERTICAL);
        page.addView(performanceView);
        emptyView = new TextView(this);
        emptyView.setText(R.string.no_data);
        page.addView(emptyView);
        setContentView(page);
        requestPerformance(funds);
    }

    /** Asks for the performance shape of the first two funds over the last year. */
    private void requestPerformance(List<FundModel> funds) {
        if (funds == null || funds.isEmpty()) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        Calendar calendar = Calendar.getInstance();
        String endDate = format.format(calendar.getTime());
        calendar.add(Calendar.YEAR, -1);
        String startDate = format.format(calendar.getTime());
        String second = funds.size() > 1 ? funds.get(1).getWindCode() : null;
        repository.requestPerformanceShape(funds.get(0).getWindCode(), second, null, startDate, endDate,
                new FundCompareRepository.PerformanceCallback() {
                    @Override
                    public void onSuccess(List<? extends TrendOriginData> data) {
                        ThreadUtils.runOnUiThread(() -> showPerformance(data));
                    }

                    @Override
                    public void onError(int code) {
                        ThreadUtils.runOnUiThread(() -> showPerformance(null));
                    }
                });
    }

    /** One row per line: its name and its return at its last day; "no data" when there is none. */
    public void showPerformance(List<? extends TrendOriginData> lines) {
        performanceView.removeAllViews();
        if (lines != null) {
            for (TrendOriginData line : lines) {
                double[] values = line.getYData();
                List<String> dates = line.getXRawData();
                if (values == null || values.length == 0) {
                    continue;
                }
                TextView row = new TextView(this);
                String date = dates == null || dates.isEmpty() ? "" : dates.get(dates.size() - 1) + " ";
                row.setText(line.getColumnName() + " " + date + NumberFormatter.formatNumber(values[values.length - 1], 2) + "%");
                performanceView.addView(row);
            }
        }
        emptyView.setVisibility(performanceView.getChildCount() == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
