/*
 * The page that PageJumpFactory opens for function id 922602770001, which the first commit names but
 * does not hold: its layout and data source are not in the code (any fragment or view beside it is
 * still left out), so the page says what it is and shows its "no data" line. Its title is this
 * build's.
 */
package windinfo.android.bussiness.dataexplorer.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;

public class SecuritySearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.security_search_title);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView empty = new TextView(this);
        empty.setText(R.string.no_data);
        page.addView(empty);
        setContentView(page);
    }
}
