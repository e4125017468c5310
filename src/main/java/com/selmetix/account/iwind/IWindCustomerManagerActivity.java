package com.selmetix.account.iwind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import windinfo.android.brimelin.R;
import windinfo.android.common.BaseActivity4WindInfo;

/**
 * The "my customer manager" screen of the service centre. The manager's card comes from the
 * account server, which this build has no request for, so the screen shows the empty state.
 */
public class IWindCustomerManagerActivity extends BaseActivity4WindInfo {

    public static void start(Context context) {
        Intent intent = new Intent(context, IWindCustomerManagerActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Same as start; for the callers that use this name. */
    public static void launch(Context context) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(getString(R.string.my_customer_service));
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        int padding = SizeUtils.dp2px(24f);
        empty.setPadding(padding, padding, padding, padding);
        empty.setText(R.string.no_data);
        setContentView(empty);
    }
}
