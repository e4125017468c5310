/*
 * The sector monitor page that the thematic data list opens for function id 922601750042, which the
 * first commit names but does not hold: its layout and data source are not in the code, so the page
 * says what it is and shows its "no data" line. Its title is the list's comment for that id.
 */
package wind.android.market.business.sectortop;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;

public class SectorMonitorHsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sector_monitor_title);
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText(R.string.no_data);
        setContentView(empty);
    }
}
