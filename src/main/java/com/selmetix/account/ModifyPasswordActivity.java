package com.selmetix.account;

import android.text.InputType;

import windinfo.android.brimelin.R;

/**
 * 修改密码: the account's password ("introduce": the company name shown). See
 * AccountChangeActivity.
 */
public class ModifyPasswordActivity extends AccountChangeActivity {
    @Override
    protected int titleRes() {
        return R.string.modify_password_title;
    }

    @Override
    protected String currentValue() {
        return getIntent().getStringExtra("introduce");
    }

    @Override
    protected int inputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }
}
