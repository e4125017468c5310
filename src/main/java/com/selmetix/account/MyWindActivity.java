/*
 * Account-security screen that shows the bound phone (masked) and email in setting rows and opens
 * the screens that edit them. The rows are refreshed on every resume from the logged-in user in
 * WMDataCenter, and again when a "_getdata" message arrives. Opening the password screen requires
 * network, service availability and either account type 0 or init step 3. Otherwise a prompt
 * launches the account-init screen, and AccountInitResultCallback writes the resulting step back
 * into SkyProcessor. The face-auth switch requests location permission when turned on, and is
 * flipped back when request code 0x01 returns without RESULT_OK. Deleting the account uses two
 * alert dialogs for PC accounts and a bottom sheet for other accounts.
 */
package com.selmetix.account;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import login.LoginManager2;

import com.selmetix.account.logout.CloseAccountActivity;
import com.selmetix.account.view.BottomDialogFragment;
import com.selmetix.base.BaseActivity;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.util.permission.PermissionUtils;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import network.NetworkState;

import ui.view.settingitem.IListener;
import ui.view.settingitem.SettingsItem;
import ui.wui.dialog.CommonAlertDialog;
import ui.wui.dialog.WAlertDialog;

import theme.ThemeColors;
import theme.ThemeFont;
import theme.ThemeUtils;

import launcher.ActivityLauncher;

import wind.wm.manager.WMDataCenter;
import wind.wm.model.UserModel;

/**
 * 修改个人信息
 */
public class MyWindActivity extends BaseActivity {
	public SettingsItem emailItem; // 邮箱设置
	public SettingsItem mobileItem; // 手机号码设置
	public SettingsItem passwordItem; // 密码设置
	public LinearLayout deleteAccountLayout;
	public SettingsItem deleteAccountItem;
	public CheckBox faceAuthCheckBox;
	/**
	 * Placeholder shown in the email row when no email is bound. openModifyEmail compares the row
	 * text against it to decide whether to pass an existing address.
	 */
	public static final String notBindText = ResourceUtils2.getString(R.string.not_bind);
	/**
	 * Coarse and fine location are requested together when face authentication is switched on.
	 */
	public static final String[] locationPermissions = { Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION };

	/**
	 * Set to null when onResume finds no chat info for the logged-in user. In that case the
	 * account rows keep their previous text.
	 */
	public UserModel userModel;
	// 企业名称
	public String companyName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ThemeUtils.applyTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_wind);
		navigationBar.setTitle(ResourceUtils2.getString(R.string.account_security));
		mobileItem = (SettingsItem) findViewById(R.id.modify_my_mobile);
		emailItem = (SettingsItem) findViewById(R.id.modify_my_email);
		passwordItem = (SettingsItem) findViewById(R.id.modify_my_password);
		emailItem.setListener(this::onEmailClick);
		passwordItem.setListener(this::onPasswordClick);
		mobileItem.setListener(this::onPhoneClick);
		// Only PC accounts keep the email row and the default phone label. Other accounts get the
		// change-mobile label, and their email row is hidden.
		if (!LoginManager2.getInstance().isPcAccount()) {
			mobileItem.setLeftText(ResourceUtils2.getString(R.string.change_mobile_number));
			findViewById(R.id.modify_my_email).setVisibility(View.GONE);
		}

		// 打开或关闭人脸认证
		faceAuthCheckBox = (CheckBox) findViewById(R.id.face_auth_btn);
		// A CheckBox flips its state before its click listener runs, so checked here means the
		// user is switching face authentication on.
		faceAuthCheckBox.setOnClickListener(view -> onFaceAuthToggleClick(view));
		// 初始化界面
		initViews();
		
		//注销账户
		initDeleteAccountItem();
	}

	/**
	 * 设置背景色及人脸认证文本颜色
	 */
	private void initViews() {
		int viewBg = ResourceUtils2.getThemeColor(R.color.windinfo_toolbar_bg, R.color.windinfo_toolbar_bg_w);
		findViewById(R.id.modify_my_mobile).setBackgroundColor(viewBg);
		findViewById(R.id.modify_my_email).setBackgroundColor(viewBg);
		findViewById(R.id.modify_my_password).setBackgroundColor(viewBg);
		TextView faceAuthText = (TextView) findViewById(R.id.face_auth_text_id);
		setFaceAuthTextColor(faceAuthText);
	}

	/**
	 * 设置人脸认证的文本颜色
	 */
	public void setFaceAuthTextColor(TextView txt) {
		ThemeFont font = ThemeColors.getThemeFont("view_bg");
		if (font != null) {
			txt.setTextColor(font.color);
		} else {
			// White is the fallback when the theme defines no view_bg font.
			txt.setTextColor(Color.WHITE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0x01 is handled here, and it is treated as the face-authentication
		// result.
		switch (requestCode) {
		case 0x01:
			onFaceAuthResult(resultCode);
			break;
		}
	}

	/**
	 * 人脸识别验证完毕之后的回调
	 */
	public final void onFaceAuthResult(int resultCode) {
		if (resultCode != Activity.RESULT_OK) {
			// 如果没有成功验证人脸，则恢复原状
			faceAuthCheckBox.toggle();
		} else {
			onFaceAuthSuccess();
		}
	}

	/**
	 * 人脸认证成功，上报打日志并弹窗提示
	 */
	public final void onFaceAuthSuccess() {
		UserActionTracker.track(TrackingActions.FACE_AUTH_SUCCESS);
		ToastUtils2.show(ResourceUtils2.getString(R.string.open_face_success_tip));
	}

	/**
	 * 人脸识别按钮的点击事件
	 */
	private void onFaceAuthToggleClick(View view) {
		onFaceAuthToggle(faceAuthCheckBox.isChecked());
	}

	/**
	 * 人脸识别开关变化
	 */
	public final void onFaceAuthToggle(boolean on) {
		if (on) {
			requestLocationPermission();
		} else {
			onLocationPermissionNotGranted();
		}
	}

	public final void requestLocationPermission() {
		// All three outcomes (granted, denied, and denied with never-ask-again) call the same
		// onLocationPermissionResult, so the outcome is not told apart here.
		PermissionUtils.requestPermissions(this, locationPermissions,
				new PermissionUtils.PermissionCallback() {
					@Override
					public void onPermissionGot() {
						onLocationPermissionResult(MyWindActivity.this);
					}

					@Override
					public void onPermissionDenied(String permission) {
						onLocationPermissionResult(MyWindActivity.this);
					}

					@Override
					public void onPermissionDeniedAndNeverAskAgain() {
						onLocationPermissionResult(MyWindActivity.this);
					}
				}, getString(R.string.scan_location_permission_des_mes));
	}

	/**
	 * 定位权限请求结束后的处理
	 */
	private void afterLocationPermissionRequest() {
	}

	/**
	 * 定位权限请求的回调
	 */
	public static void onLocationPermissionResult(MyWindActivity activity) {
		activity.afterLocationPermissionRequest();
	}

	/**
	 * 关闭人脸认证开关
	 */
	public final void onLocationPermissionNotGranted() {
	}


	@Override
	public void onResume() {
		super.onResume();
		WMDataCenter wdc = WMDataCenter.instance;
		// Runs on every resume, including a return from the edit screens, so the rows are rebuilt
		// from the current logged-in user.
		entity.ChatInfo2 info = wdc.findChatInfo(wdc.getLoginUserId());
		UserModel user = info == null ? null : wind.wm.extensions.ModelExtensionsKt.toUserModel(info);
		setUserModel(user);
	}

	/**
	 * 设置用户数据
	 */
	public void setUserModel(UserModel user) {
		userModel = user;
		if (user == null) {
			return;
		}
		refreshAccountInfo();
	}

	// 刷新账户信息
	private void refreshAccountInfo() {
		// 当前已经登陆
		SkyProcessor spk = SkyProcessor.getInstance();
		AuthData authData = spk.getAuthData();
		if (authData != null) {
			// 企业名称
			companyName = authData.CompanyName;
			// 刷新手机信息
			String phone = spk.getPhone();
			String mobile = ResourceUtils2.getString(R.string.wind_personal_cart);
			// An empty phone shows the wind_personal_cart placeholder. Otherwise four characters
			// from index 3 are masked, so 13812345678 becomes 138****5678.
			mobile = !((TextUtils.isEmpty(phone)) ? false : true) ? mobile : maskString(phone, 3);
			mobileItem.setRightText(mobile, TruncateAt.MIDDLE, 2);
			// 刷新邮箱信息
			String mail = spk.getEmail();
			// The email is shown in full, or as notBindText when it is empty.
			mobile = ((TextUtils.isEmpty(mail)) ? false : true) ? mail : notBindText;
			emailItem.setRightText(mobile, TruncateAt.END, 2);

		}
	}

	/**
	 * Replaces the four characters starting at start with asterisks and keeps the rest. Null,
	 * empty, an out-of-range start, or fewer than four characters after start return the input
	 * unchanged. For example, length 6 with start 3 gives 3 + 4 = 7 > 6, so nothing is masked.
	 */
	public String maskString(String phone, int start) {
		if (phone == null || phone.isEmpty()) {
			return phone;
		}
		int len = phone.length();
		if (start < 0 || start >= len) {
			return phone;
		}
		if (start + 4> len) {
			return phone;
		}
		// 保留开始位置到start位置的字符，以及从start+4位置到字符串结尾的字符
		String keep1 = phone.substring(0, start);
		String keep2 = phone.substring(start + 4);

		// 构建新的字符串
		return keep1 + "****" + keep2;
	}

	/**
	 * PC-account deletion path. Confirming this dialog opens the second dialog, whose only button
	 * dismisses it. Cancelling here just closes this dialog.
	 */
	public void showDeleteAccountFirstDialog() {
		CommonAlertDialog dialog = CommonAlertDialog.createDialog(
				R.string.tips, R.string.delete_pc_account_prompt_title1);
		dialog.setCancelListener(ResourceUtils2.getString(R.string.delete_pc_account_negative), new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.setConformListener(ResourceUtils2.getString(R.string.delete_pc_account_positive), new OnClickListener() {
			@Override
			public void onClick(View view) {
				showDeleteAccountSecondDialog();
			}
		});
		dialog.showDialog(MyWindActivity.this);
	}
	
	public void showDeleteAccountSecondDialog() {
		CommonAlertDialog dialog = CommonAlertDialog.createDialog(R.string.tips, R.string.delete_pc_account_prompt_title2);
		dialog.setConformListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.showDialog(MyWindActivity.this);
	}

	/*
	 * 账号初始化弹出层，点击确定
	 */
	public final void onInitAccountConfirmed(DialogInterface dialog, int which) {
		// Confirm action of the bind-phone prompt. It launches the account-init action inside this
		// package with the current accountInitStep as key_step, and AccountInitResultCallback
		// stores the step the screen reports back.
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setPackage(this.getPackageName());
		intent.setAction("windinfo.android.account.init");
		intent.putExtra("key_step", SkyProcessor.getInstance().accountInitStep);
		ActivityLauncher.getInstance().startForResult(this, intent,
			new AccountInitResultCallback(this));
	}

	public static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// Only a message whose obj is the string "_getdata" triggers a refresh of the account
		// rows.
		if (message.obj.toString().equals("_getdata")) {
			refreshAccountInfo();
		}
	}

	// 手机号码设置
	public final void onPhoneClick(IListener.Event event) {
		openModifyPhone();
	}

	// 密码设置
	public final void onPasswordClick(IListener.Event event) {
		openModifyPassword();
	}

	// 邮箱设置
	public final void onEmailClick(IListener.Event event) {
		openModifyEmail();
	}

	/**
	 * 打开账号邮箱设置的对话框
	 */
	public final void openModifyEmail() {
		UserActionTracker.track("MINE_EMAIL");
		Intent intent = new Intent(MyWindActivity.this,
				ModifyEmailActivity.class);
		String email = emailItem.getModel().rightText;
		// The bound address is passed only when the row shows a real value, not empty text and not
		// notBindText.
		if (!TextUtils.isEmpty(email) && !email.equals(notBindText)) {
			intent.putExtra("bindedEmail", email);
		}
		startActivity(intent);
		UserActionTracker.track("MY_WIND_EMAIL_AUTH");
	}

	/**
	 * 打开账号密码设置的对话框
	 */
	public void openModifyPassword() {
		UserActionTracker.track("MINE_PASSWORD");
		// Changing the password needs both a network connection and SkyProcessor.serviceAvailable.
		// If either is missing, a short toast is shown and nothing opens.
		if (!NetworkState.isConnected(this)) {
			ToastUtils2.show(ResourceUtils2.getString(R.string.connect2Internet_try_again), Toast.LENGTH_SHORT);
			return;
		}

		if (!SkyProcessor.getInstance().serviceAvailable) {
			ToastUtils2.show(ResourceUtils2.getString(R.string.service_not_userful),Toast.LENGTH_SHORT);
			return;
		}
		// 无需绑定手机时直接修改密码，否则提示绑定手机
		if (SkyProcessor.getInstance().accountType == 0 || SkyProcessor.getInstance().accountInitStep == 3) {
			Intent intent = new Intent();
			intent.putExtra("introduce", companyName);
			intent.setClass(MyWindActivity.this,
					ModifyPasswordActivity.class);
			startActivity(intent);
			return;
		}
		new WAlertDialog.Builder(this)
				.setTitle(ResourceUtils2.getString(R.string.tip))
				.setMessage(ResourceUtils2.getString(R.string.bind_phone_to_change_password))
				.setPositiveButton(ResourceUtils2.getString(R.string.text_sure), (dialog,which)->onInitAccountConfirmed(dialog,which))
				.setNegativeButton(ResourceUtils2.getString(R.string.text_cancel), (dialog,which)->dismissDialog(dialog,which)).show();

	}

	/**
	 * 打开账号手机号码设置的对话框
	 */
	public final void openModifyPhone() {
		UserActionTracker.track("MINE_PHONE");
		Intent intent = new Intent(MyWindActivity.this,
				ModifyPhoneActivity.class);
		String retCode = mobileItem.getModel().rightText;
		// The phone extra is the row's displayed text, checked against the same placeholder
		// refreshAccountInfo writes, and it is left out when the row shows that placeholder or
		// nothing.
		if (!TextUtils.isEmpty(retCode)
				&& !retCode.equals(ResourceUtils2.getString(R.string.wind_personal_cart))) {
			intent.putExtra("phone", retCode);
		}
		startActivity(intent);
		UserActionTracker.track("MY_WIND_PHONE_AUTH");
	}
	
	public final void initDeleteAccountItem() {
		deleteAccountLayout = (LinearLayout) findViewById(R.id.layout_delete_account);
		deleteAccountItem = (SettingsItem) findViewById(R.id.modify_delete_account);
		ThemeColors.getColor("corner_stroke", 0xFF434343).intValue();
		// The delete-account row is made visible for every account. Which confirmation appears is
		// decided on click.
		deleteAccountLayout.setVisibility(View.VISIBLE);
		deleteAccountItem.setListener(this::onDeleteAccountClick);
	}
	
	public final void openCloseAccount(View v) {
		Intent intent = new Intent(MyWindActivity.this, CloseAccountActivity.class);
		startActivity(intent);
	}
	
	public static void dismissBottomDialog(BottomDialogFragment dialog, View v) {
		dialog.dismissAllowingStateLoss();
	}
	
	public final void onDeleteAccountClick(IListener.Event event) {
		try {
			// PC accounts get the two alert dialogs. Other accounts get a bottom sheet whose
			// positive button opens CloseAccountActivity and whose negative button dismisses it
			// with state loss allowed.
			if (LoginManager2.getInstance().isPcAccount()) {
				showDeleteAccountFirstDialog();
			} else {
				final BottomDialogFragment dialogFragment = new BottomDialogFragment(this);
				dialogFragment
						.setTitle(ResourceUtils2.getString(R.string.delete_account_title))
						.setPositiveText(ResourceUtils2.getString(R.string.delete_account_positive))
						.setNegativeText(ResourceUtils2.getString(R.string.cancel))
						.setPositiveClickListener(this::openCloseAccount)
						.setNegativeClickListener(v -> dismissBottomDialog(dialogFragment, v))
						.setHintTitle(ResourceUtils2.getString(R.string.delete_account_hint_title))
						.setHintContent(ResourceUtils2.getString(R.string.delete_account_hint_content))
						.show(getSupportFragmentManager(),"deleteAccount");
			}
		} catch (Exception exp) {
			exp.printStackTrace();
			Logger.getInstance().saveThrowableLog(getClass().getName(), exp);
		}
	}
}
