/*
 * The watchlist's several-stocks chart page (function id 922300010046, MainPageJumpFactory), which the
 * first commit names but does not hold: only its view binding (ActivityF5OptMultiplyBinding, still left
 * out) is there, not the page's code or its data source, so the page says what it is and shows its
 * "no data" line.
 */
package wind.android.org.main.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;

public class OptMultiplyStockActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.opt_multiply_stock_title);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView empty = new TextView(this);
        empty.setText(R.string.no_data);
        page.addView(empty);
        setContentView(page);
    }
}
