package windinfo.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The generic app's entry to its main screen. It opens the main screen by its start action,
 * handing on the extras it was started with, and closes; in a split (left-right) window the main
 * screen therefore keeps it when the bottom tab changes.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(getPackageName() + ".start.activity");
        intent.setPackage(getPackageName());
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
