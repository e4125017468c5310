/*
 * The page of one media label of a recommended info item (extras mediaId, mediaType, mediaLabel).
 * The request for the label's items is not in the code, so the page is titled with the label and
 * shows its "no data" line.
 */
package com.selmetix.infolist.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.infolist.R;

public class InfoRecommendLabelActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("mediaLabel"));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView empty = new TextView(this);
        empty.setText(R.string.no_data);
        page.addView(empty);
        setContentView(page);
    }
}
