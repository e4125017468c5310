/*
 * The US treasury futures page that the bond market's link "act_ust_futures" opens (JumpRouter),
 * which the first commit names but does not hold: its layout and data source are not in the code,
 * so the page says what it is and shows its "no data" line. Its title is this build's.
 */
package com.selmetix.bondmarketimpl.ust;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;

public class BondUSTFuturesMoreActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bond_ust_futures_title);
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText(R.string.no_data);
        setContentView(empty);
    }
}
