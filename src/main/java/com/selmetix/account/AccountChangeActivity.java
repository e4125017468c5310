/*
 * Stand-in base of the account change pages (mobile, e-mail, password): the change is made by the
 * account service, which this build does not reach. A page shows the current value that its
 * caller hands over, takes the new one, and its confirm button says that the account service is
 * needed; nothing is changed.
 */
package com.selmetix.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.base.BaseActivity;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;
import windinfo.android.brimelin.R;

public abstract class AccountChangeActivity extends BaseActivity {

    /** The page's title. */
    protected abstract int titleRes();

    /** The current value that the caller handed over, or null. */
    protected abstract String currentValue();

    protected abstract int inputType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(ResourceUtils2.getString(titleRes()));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        String current = currentValue();
        if (!TextUtils.isEmpty(current)) {
            TextView currentView = new TextView(this);
            currentView.setText(current);
            root.addView(currentView);
        }
        EditText input = new EditText(this);
        input.setInputType(inputType());
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView confirm = new TextView(this);
        confirm.setText(R.string.text_sure);
        confirm.setPadding(0, pad, 0, pad);
        confirm.setOnClickListener(v -> ToastUtils2.show(ResourceUtils2.getString(R.string.service_not_userful)));
        root.addView(confirm);
        setContentView(root);
    }
}
