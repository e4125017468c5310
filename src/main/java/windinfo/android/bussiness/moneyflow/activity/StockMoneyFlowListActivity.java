package windinfo.android.bussiness.moneyflow.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.selmetix.base.config.appelt.AppeltActivity;

import windinfo.android.bussiness.moneyflow.view.BaseMoneyFlowListView;
import windinfo.android.bussiness.moneyflow.view.StockMoneyFlowListView;

/**
 * The whole of a money flow list, opened from a list's "view more": the list type (extra
 * "data_type") with all the columns that a "more" list has (COLUMN_KEY_MORE), under the title
 * the opener gives (extra "title"). It loads while the page is in front.
 */
public class StockMoneyFlowListActivity extends AppeltActivity {
    public BaseMoneyFlowListView listView;

    /** The list type shown when the opener names none: the Shanghai and Shenzhen list. */
    public int defaultType() {
        return 2;
    }

    /** The list of the type. */
    public BaseMoneyFlowListView createListView(int type) {
        return new StockMoneyFlowListView(this, type);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setNavigationTitle(title);
        }
        listView = createListView(getIntent().getIntExtra("data_type", defaultType()));
        content.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        listView.setColumnKey("COLUMN_KEY_MORE");
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.startLoading();
    }

    @Override
    public void onPause() {
        listView.stopLoading();
        super.onPause();
    }
}
