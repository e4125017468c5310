package com.selmetix.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.selmetix.base.BaseActivity;

import windinfo.android.brimelin.R;

/**
 * The account initialisation screen: a new account goes through its initialisation steps (0 to 2;
 * 3 is done) before it may be used. It is started with the step reached so far in "key_step" and
 * answers with the step reached, RESULT_OK once every step is done. The steps' own pages (binding
 * the iWind account, ...) are not part of this build, so the screen shows the step reached and
 * closes with it unchanged.
 */
public class AccountInitializeActivity extends BaseActivity {
    public static final String KEY_STEP = "key_step";
    public static final int STEP_DONE = 3;

    private int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        step = getIntent().getIntExtra(KEY_STEP, 0);
        navigationBar.setTitle(getString(R.string.account_init_title));
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getString(R.string.account_init_step, Math.min(step, STEP_DONE), STEP_DONE));
        setContentView(text);
    }

    /** Closes the screen with the step reached. */
    @Override
    public void onBack() {
        Intent data = new Intent();
        data.putExtra(KEY_STEP, step);
        setResult(step >= STEP_DONE ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
