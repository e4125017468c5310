package com.selmetix.account;

import android.text.InputType;

import windinfo.android.brimelin.R;

/**
 * 修改手机号: the account's mobile number ("phone": the masked one bound now). See
 * AccountChangeActivity.
 */
public class ModifyPhoneActivity extends AccountChangeActivity {
    @Override
    protected int titleRes() {
        return R.string.change_mobile_number;
    }

    @Override
    protected String currentValue() {
        return getIntent().getStringExtra("phone");
    }

    @Override
    protected int inputType() {
        return InputType.TYPE_CLASS_PHONE;
    }
}
