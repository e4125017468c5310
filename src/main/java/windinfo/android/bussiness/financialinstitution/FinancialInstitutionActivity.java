/*
 * The financial institution analysis page that the institution comparison list opens for an
 * institution's code (extras "windcode" and "tabIndex"). The first commit names it but does not hold
 * it: its tabs and requests are not in the code, so the page says what it is and shows its "no data"
 * line. Its title is this build's.
 */
package windinfo.android.bussiness.financialinstitution;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;

public class FinancialInstitutionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.financial_institution_title);
        setContentView(R.layout.activity_financial_institution);
    }
}
