package com.selmetix.account;

import android.text.InputType;

import windinfo.android.brimelin.R;

/**
 * 修改邮箱: the account's e-mail ("bindedEmail": the one bound now). See AccountChangeActivity.
 */
public class ModifyEmailActivity extends AccountChangeActivity {
    @Override
    protected int titleRes() {
        return R.string.modify_email_title;
    }

    @Override
    protected String currentValue() {
        return getIntent().getStringExtra("bindedEmail");
    }

    @Override
    protected int inputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }
}
