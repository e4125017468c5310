package windinfo.android.bussiness.setting.about;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetix.init.config.SkyServerBlock;

import java.util.ArrayList;
import java.util.List;

import env.AppEnv;
import kotlin.Unit;
import model.SpeedTestResult;
import model.SpeedTestSite;
import speedtest.SiteSpeedTester;
import windinfo.android.common.BaseActivity4WindInfo;

/**
 * The network speed test that the debug settings open: each sky server site of the site list
 * (AppEnv.getSkyServerBlocks) is tested by SiteSpeedTester, its rounds shown as they start; then a
 * row a site with its average latency, or that it failed, under the fastest site that answered.
 * The first commit gives only the page's name: its rows are this build's.
 */
public class HideNetWorkSpeedTestActivity extends BaseActivity4WindInfo {
    public TextView stateView;
    public ArrayAdapter<String> rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle("网速测试");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        stateView = new TextView(this);
        stateView.setPadding(24, 24, 24, 24);
        root.addView(stateView);
        ListView list = new ListView(this);
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(rows);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        List<SpeedTestSite> sites = new ArrayList<>();
        for (SkyServerBlock block : AppEnv.INSTANCE.getSkyServerBlocks()) {
            sites.add(new SpeedTestSite(block.ip + ":" + block.port, block));
        }
        SiteSpeedTester.INSTANCE.testSites(sites,
                (round, total) -> {
                    stateView.setText("第 " + round + "/" + total + " 轮");
                    return Unit.INSTANCE;
                },
                (site, completed, total, round) -> Unit.INSTANCE,
                result -> {
                    showResult(result);
                    return Unit.INSTANCE;
                });
    }

    private void showResult(SpeedTestResult result) {
        stateView.setText(result.getBestSite() == null ? "没有可用的站点" : "最快站点: " + result.getBestSite().getName());
        rows.clear();
        for (SpeedTestSite site : result.getSites()) {
            rows.add(site.getName() + "  " + (site.isReachable() ? site.getLatency() + "ms" : "失败"));
        }
    }
}
