package windinfo.android.bussiness.fundcomparison.fund.view.avtivity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import eventbus.EventCenter;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.fundcomparison.fund.model.FundBenchModel;

/**
 * The fund comparison's benchmark picker, opened from FundBottomView's benchmark button: it lists
 * the benchmark indices and posts the picked one (FundBenchModel) on the event bus, then closes.
 * The indices are the market indices that the replay settings offer (the first commit lists no
 * other benchmarks); the comparison's default, CSI 300, is among them.
 */
public class FundBenchActivity extends AppCompatActivity {
    public static final String[] BENCH_CODES = {"000001.SH", "000300.SH", "399006.SZ"};
    private static final int[] BENCH_NAMES = {R.string.replay_setting_name_sz, R.string.replay_setting_name_hs300,
            R.string.replay_setting_name_cy};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fund_bench_title);
        String[] names = new String[BENCH_NAMES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = getString(BENCH_NAMES[i]);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            EventCenter.getDefault().post(new FundBenchModel(BENCH_CODES[position], names[position]));
            finish();
        });
        setContentView(list);
    }
}
