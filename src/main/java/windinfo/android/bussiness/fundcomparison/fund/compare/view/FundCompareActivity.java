/*
 * The fund comparison page that the WFC jump factory opens (function id 922603250117) with the two
 * funds of its "FundList" extra; the first commit names it but does not hold it. Its layout and its
 * comparison data are not in the code (the repository that would ask for them,
 * FundCompareRepository, is still left out), so the page names the funds it compares and shows its
 * "no data" line.
 */
package windinfo.android.bussiness.fundcomparison.fund.compare.view;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import windinfo.android.brimelin.R;
import windinfo.android.bussiness.fundcomparison.fund.model.FundModel;

public class FundCompareActivity extends AppCompatActivity {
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
        TextView empty = new TextView(this);
        empty.setText(R.string.no_data);
        page.addView(empty);
        setContentView(page);
    }
}
