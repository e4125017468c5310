package com.selmetix.account.iwind;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import windinfo.android.brimelin.R;
import windinfo.android.common.BaseActivity4WindInfo;

/**
 * Stand-in for the iWind account binding screen, which the chat entries open while no iWind user is
 * logged in (login user id 0). The binding goes through the account sign-in service, which this
 * build does not have, so the screen only says that binding is unavailable; nothing is bound.
 */
public class BindIwindActivity extends BaseActivity4WindInfo {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(getString(R.string.bind_iwind_account));
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        int padding = SizeUtils.dp2px(24f);
        message.setPadding(padding, padding, padding, padding);
        message.setText(R.string.bind_iwind_unavailable);
        setContentView(message);
    }
}
