package wind.android.f9.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Details of one summary (forecast) cell of the F9 finance screen. Opened by FinanceDetailFragment with
 * extras "command" (the cell's report link, may be absent) and "type" (the row's type). A plain screen
 * that shows what it was opened with.
 */
public class ForecastDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String command = getIntent().getStringExtra("command");
        int type = getIntent().getIntExtra("type", 0);
        TextView textView = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setText(command != null ? command : String.valueOf(type));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
