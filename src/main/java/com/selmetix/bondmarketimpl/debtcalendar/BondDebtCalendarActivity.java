/*
 * The page that function id 92260113, 922601130001, 922604720041 opens (PageJumpFactory), which the first commit names but does
 * not hold: neither its layout nor its data source is in the code, so the page says what it is
 * and shows its "no data" line.
 */
package com.selmetix.bondmarketimpl.debtcalendar;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;

public class BondDebtCalendarActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bond_debt_calendar_title);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView empty = new TextView(this);
        empty.setText(R.string.no_data);
        page.addView(empty);
        setContentView(page);
    }
}
