/*
 * The price alert settings of a security (extra "windcode"), which the quote detail's toolbars open
 * and the first commit names but does not hold. The alert server that watches the prices is not in
 * the code, so the page keeps the thresholds set for the security on the device and shows them again.
 */
package windinfo.android.bussiness.pricealert;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;

public class PriceAlertSettingActivity extends AppCompatActivity {
    public static final String PREFS = "f5_price_alerts";

    /** The key in PREFS of the price above which code's alert fires. */
    public static String aboveKey(String code) {
        return code + ":above";
    }

    /** The key in PREFS of the price below which code's alert fires. */
    public static String belowKey(String code) {
        return code + ":below";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.price_alert_title);
        String windCode = getIntent().getStringExtra("windcode");
        SharedPreferences alerts = getSharedPreferences(PREFS, MODE_PRIVATE);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView code = new TextView(this);
        code.setText(windCode);
        page.addView(code);
        EditText above = priceField(R.string.price_alert_above, alerts.getString(aboveKey(windCode), ""));
        EditText below = priceField(R.string.price_alert_below, alerts.getString(belowKey(windCode), ""));
        page.addView(above);
        page.addView(below);
        Button save = new Button(this);
        save.setText(R.string.financial_calendar_save);
        save.setOnClickListener(v -> {
            alerts.edit().putString(aboveKey(windCode), above.getText().toString().trim())
                    .putString(belowKey(windCode), below.getText().toString().trim()).apply();
            Toast.makeText(this, R.string.alert_set_success, Toast.LENGTH_SHORT).show();
            finish();
        });
        page.addView(save);
        setContentView(page);
    }

    private EditText priceField(int hint, String value) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        field.setText(value);
        return field;
    }
}
