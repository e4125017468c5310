/*
 * The page that the quote detail's handicap indicators open (F5SuperHandicapService.saveFile) to
 * describe an indicator, which the first commit names but does not hold: the descriptions and the
 * page's layout are not in the code, so the page names the indicator it was asked for
 * (SC_TO_INDICATOR) and shows its "no data" line. Its title is this build's.
 */
package wind.android.f5.view.element.handicap;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;

public class F5IndicatorIntroduceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String indicator = getIntent().getStringExtra("SC_TO_INDICATOR");
        setTitle(TextUtils.isEmpty(indicator) ? getString(R.string.f5_indicator_introduce_title) : indicator);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView empty = new TextView(this);
        empty.setText(R.string.no_data);
        page.addView(empty);
        setContentView(page);
    }
}
