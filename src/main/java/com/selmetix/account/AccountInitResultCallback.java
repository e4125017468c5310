/*
 * Handles the result of the account-init screen that MyWindActivity launches, and stores the
 * reported step in SkyProcessor.accountInitStep. A RESULT_OK result records step 3 and logs the
 * user out. Any other result copies the key_step extra, which defaults to 3.
 */
package com.selmetix.account;

import android.app.Activity;
import android.content.Intent;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;

import launcher.ActivityResultHandler;

import login.LoginApi;

public class AccountInitResultCallback extends ActivityResultHandler {
	public final MyWindActivity activity;

	public AccountInitResultCallback(MyWindActivity act) {
		this.activity = act;
	}

	@Override
	public void handleResult(int resultCode, Intent intent) {
		int step = 3;
		if (resultCode == Activity.RESULT_OK) {
			step = 3;
			SkyProcessor.getInstance().accountInitStep = step;
			// 退出当前账号
			LoginApi.instance.logout();
		} else {
			try {
				// A null intent throws here and is only logged, so accountInitStep keeps its
				// earlier value.
				step = intent.getIntExtra("key_step", step);
				SkyProcessor.getInstance().accountInitStep = step;
			} catch (Exception exp) {
				exp.printStackTrace();
				Logger.getInstance().saveThrowableLog(getClass().getName(), exp);
			}
		}
	}
}
