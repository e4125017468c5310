/*
 * Stand-in for the account closing page (注销账户): closing an account is done by the account
 * service, which this build does not reach. The page shows the closing notice; its confirm button
 * says that the account service is needed and closes nothing.
 */
package com.selmetix.account.logout;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.base.BaseActivity;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;
import windinfo.android.brimelin.R;

public class CloseAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(R.string.delete_account_hint_title);
        title.setTextSize(17);
        root.addView(title);
        TextView content = new TextView(this);
        content.setText(R.string.delete_account_hint_content);
        content.setPadding(0, pad, 0, pad);
        root.addView(content);
        TextView confirm = new TextView(this);
        confirm.setId(R.id.tv_delete_account_confirm);
        confirm.setText(R.string.delete_account_positive);
        confirm.setTextSize(17);
        confirm.setPadding(0, pad, 0, pad);
        confirm.setOnClickListener(v -> ToastUtils2.show(ResourceUtils2.getString(R.string.close_account_unavailable)));
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
