/*
 * The stock screener that PageJumpFactory opens for function id 922601750087. The first commit
 * holds its plan tabs and result page but not this host: it shows the user's plans
 * (EQSMyPlanFragment), each of which opens its result (EQSDetailActivity). The built-in plans' tab
 * (EQSWindPlanFragment) is not here: their plans are not in the code.
 */
package windinfo.android.bussiness.eqs;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;

public class EQSActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.eqs_title);
        FrameLayout page = new FrameLayout(this);
        page.setId(R.id.content);
        setContentView(page);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new EQSMyPlanFragment()).commit();
        }
    }
}
