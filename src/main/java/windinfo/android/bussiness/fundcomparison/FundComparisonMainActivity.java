/*
 * The page that PageJumpFactory opens for function ids 922603250116, 922603250120, which the first
 * commit names but does not hold: its layout and data source are not in the code (any fragment or view
 * beside it is still left out), so the page says what it is and shows its "no data" line. Its title is
 * this build's. At its foot is the comparison's bottom bar (FundBottomView, whose share is the code of
 * this page): the day, the benchmark, share and reset.
 */
package windinfo.android.bussiness.fundcomparison;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;
import windinfo.android.bussiness.fundcomparison.baseview.FundBottomView;

public class FundComparisonMainActivity extends AppCompatActivity {
    public FundBottomView bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fund_comparison_title);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView empty = new TextView(this);
        empty.setText(R.string.no_data);
        empty.setGravity(Gravity.CENTER);
        page.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        bottomView = new FundBottomView(this);
        page.addView(bottomView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(page);
    }
}
