package wind.android.f9.hktopten.newhold;

import android.os.Bundle;

import wind.android.f5.hktopten.HKMarketListActivity;

/**
 * The stock connect holdings ranking of a Hong Kong stock, opened from the stock toolbar's menu
 * (extras windcode and name; the same function id as the ranking list, 922603250104). Its data
 * source is not in the code, as for the list: it is the list's page under the name given.
 */
public class HKMarketDetailActivity extends HKMarketListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            setTitle(name);
        }
    }
}
