package com.selmetix.account.iwind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

import windinfo.android.brimelin.R;
import windinfo.android.common.BaseActivity4WindInfo;

/**
 * The "my customer manager" screen of the service centre: the name, phone and email of the logged-in
 * account's manager, as the login's auth data carries them (AuthData.AMInfo). Without a login or a
 * manager the screen shows the empty state.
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
        AuthData authData = SkyProcessor.getInstance().getAuthData();
        AuthData.ManagerInfo manager = authData == null ? null : authData.AMInfo;
        if (manager == null || TextUtils.isEmpty(manager.Name)) {
            setContentView(line(View.NO_ID, getString(R.string.no_data), Gravity.CENTER));
            return;
        }
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.addView(line(R.id.customer_manager_name, manager.Name, Gravity.START));
        card.addView(line(R.id.customer_manager_phone, manager.Mobile, Gravity.START));
        card.addView(line(R.id.customer_manager_email, manager.Email, Gravity.START));
        setContentView(card);
    }

    private TextView line(int id, String text, int gravity) {
        TextView view = new TextView(this);
        view.setId(id);
        view.setGravity(gravity);
        int padding = SizeUtils.dp2px(16f);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(text == null ? "" : text);
        return view;
    }
}
