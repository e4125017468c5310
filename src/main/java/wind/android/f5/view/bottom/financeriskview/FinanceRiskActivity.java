/*
 * The page that function id 922603250158 (on a tablet) opens (PageJumpFactory), which the first commit names but does
 * not hold: neither its layout nor its data source is in the code, so the page says what it is
 * and shows its "no data" line.
 */
package wind.android.f5.view.bottom.financeriskview;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;

public class FinanceRiskActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.finance_risk_title);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView empty = new TextView(this);
        empty.setText(R.string.no_data);
        page.addView(empty);
        setContentView(page);
    }
}
