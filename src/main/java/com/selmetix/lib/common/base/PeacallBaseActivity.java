/*
 * Base activity for the app's screens. It applies the chosen app language before the base context
 * is attached and removes the title bar. It creates the subclass's view model and turns its
 * loading flag into a shared loading dialog. It also routes back presses through named fragment
 * back-stack entries, and forwards activity results and permission results to app-wide handlers.
 * When the activity is recreated from saved state without a login token, it relaunches the app or
 * logs the user out and closes the affected screens.
 */
package com.selmetix.lib.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import logging.Logger2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.util.LanguageUtils;
import com.selmetix.lib.pui.dialog.PLoadingDialog;
import com.selmetix.lib.pui.sheet.BaseSheet;
import com.selmetix.lib.utils.permission.PermissionRequestHandler;
import com.selmetix.lib.utils.permission.PermissionUtils;

import result.MessageParser;

import res.Strings;

import account.ChannelInfo;
import account.UserAccount;

import java.util.List;
import java.util.Locale;

import magicwindow.MagicWindowChecker;

import util.KeyboardHelper;
import util.ObserverRegistry;

public abstract class PeacallBaseActivity<VM extends LoadingViewModel> extends AppCompatActivity implements LoadingView,
        FloatWindowSupport {

    /**
     * Bound to the main looper, so runnables passed to postToMainThread and postDelayed always run
     * on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public PLoadingDialog loadingDialog;

    /**
     * Called once in onCreate, after super.onCreate, to supply the view model whose loading flag
     * drives the dialog.
     */
    public abstract VM createViewModel();

    public WindowInsetsControllerCompat insetsController;
    public VM viewModel;

    @Override
    public void attachBaseContext(Context newBase) {
        // With no applied language the base context is used as is; otherwise it is swapped for one
        // localized to that language.
        Locale locale = LanguageUtils.getAppliedLanguage();
        if (locale == null) {
            super.attachBaseContext(newBase);
        } else {
            Context localeContext = LocaleContextUtils.createLocalizedContext(newBase, locale);
            super.attachBaseContext(localeContext);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both the framework and the AppCompat title feature are requested before super.onCreate,
        // because window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        insetsController = new WindowInsetsControllerCompat(window, getWindow().getDecorView());
        viewModel = createViewModel();
        // Observed with this activity as owner, so loading changes are delivered only while the
        // activity is at least started, and the observer is dropped when it is destroyed.
        viewModel.getLoadingState().observe(this, this::handleLoadingState);
        Logger2.debug("Lifecycle", this.getClass().getSimpleName() + " | onCreate");
        Logger2.debug("Lifecycle", this.getClass().getSimpleName() + " | onCreate ---> isInMagicWindow: " + MagicWindowChecker.check(this));

        // A fresh launch (no saved state) or a restore that still has a token goes no further.
        if (savedInstanceState == null) {
            return;
        }

        // Restored without a token: log out or relaunch the app, then close this screen
        if (!TextUtils.isEmpty(ChannelInfo.getToken())) {
            return;
        }

        // Without login data the app is restarted instead of logging out.
        if (!ChannelInfo.hasLoginData()) {
            AppUtils.relaunchApp(true);
            finish();
            return;
        }

        // Finishes every PeacallBaseActivity, including this one, and any activity whose class
        // name contains "WftHomeActivity".
        List<Activity> activityList = ActivityUtils.getActivityList();
        if (activityList != null) {
            for (Activity activity : activityList) {
                if (activity instanceof PeacallBaseActivity) {
                    activity.finish();
                }
                if (activity.getClass().getName().contains("WftHomeActivity")) {
                    activity.finish();
                }
            }
        }

        UserAccount userAccount = ChannelInfo.getUserAccount();
        if (userAccount != null) {
            userAccount.logout();
        }

        finish();
    }


    public <V extends View> V findView(int id) {
        return findViewById(id);
    }

    @Override
    public void showDefaultLoading() {
        // Unlike the fragment's default, this shows the localized loading text rather than an
        // empty message.
        showLoadingMessage(getString(Strings.peacall_lib_ui_dialog_loading));
    }

    /**
     * Shows the system bars and makes the status bar transparent. The layout is drawn beneath it,
     * and the light-status-bar flag requests dark status icons.
     */
    public void initSystemBars() {
        insetsController.show(WindowInsetsCompat.Type.systemBars());
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public boolean isSupportFloatWindow() {
        return true;
    }

    /**
     * Consulted by onBackPressed only when the fragment back stack is empty; returning true
     * swallows that back press.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    public void postToMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    /**
     * Removes only pending runs of this runnable that were posted through this activity's handler.
     */
    public void removeCallback(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The message parser gets the result first; the parent class sees it only when the parser
        // reports it unhandled.
        if (!MessageParser.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        //关闭键盘
        if (KeyboardHelper.isKeyboardShowing(this)) {
            KeyboardHelper.hideKeyboard(this);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        int backStackEntryCount = supportFragmentManager.getBackStackEntryCount();
        // Scans from the top entry down. The first named entry that starts with either stack
        // prefix is handled and nothing else is popped. For example, with entries ["x",
        // "ActionSheetStack1", unnamed] the unnamed top entry is skipped and the sheet at index 1
        // is dismissed. If no entry matches, the top entry is popped.
        if (backStackEntryCount > 0) {
            for (int i = backStackEntryCount - 1; i >= 0; i--) {
                String backStackName = supportFragmentManager.getBackStackEntryAt(i).getName();
                if (!TextUtils.isEmpty(backStackName)) {
                    if (backStackName.startsWith("ActionSheetStack")) {
                        // The fragment is looked up by a tag equal to the back-stack name, so
                        // sheets must be added with the same tag and stack name; if that lookup
                        // fails, the top entry is popped instead.
                        Fragment fragment = supportFragmentManager.findFragmentByTag(backStackName);
                        Logger2.log("PeacallBaseActivity", "BaseSheet.STACK： " + fragment);
                        if (fragment instanceof BaseSheet) {
                            ((BaseSheet) fragment).dismiss();
                        } else {
                            supportFragmentManager.popBackStack();
                        }
                        return;
                    }
                    if (backStackName.startsWith("full_content_fragment_stack")) {
                        Fragment fragment = supportFragmentManager.findFragmentByTag(backStackName);
                        if (fragment instanceof PeacallFullContentFragment) {
                            ((PeacallFullContentFragment) fragment).handleBackPressed();
                        } else {
                            supportFragmentManager.popBackStack();
                        }
                        return;
                    }
                }
            }
            supportFragmentManager.popBackStack();
        } else {
            if (shouldInterceptBack()) {
                return;
            }
            super.onBackPressed();
        }
    }

    /**
     * Bridges the view model's flag to the dialog: true shows the default loading text, false
     * hides it.
     */
    public final void handleLoadingState(Boolean isLoading) {
        if (isLoading) {
            showDefaultLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void showLoadingMessage(String msg) {
        showLoadingMessage(msg, false);
    }

    @Override
    public void showLoading2(boolean cancelable) {
        showLoadingMessage("", cancelable);
    }

    @Override
    public void showLoadingMessage(String message, boolean cancelable) {
        // Posted to the UI thread so that view models and background callers can trigger the
        // dialog.
        runOnUiThread(() -> showLoadingDialog(cancelable, message));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(this::dismissLoadingDialog);
    }


    /**
     * One dialog per activity is reused. If it is already showing, it is dismissed first so that
     * the new message and cancelable setting take effect on the next show. The show is skipped
     * while the activity is finishing or destroyed.
     */
    public final void showLoadingDialog(boolean cancelable, String msg) {
        if (loadingDialog == null) {
            loadingDialog = new PLoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.setCancelable(cancelable);
        if (TextUtils.isEmpty(msg)) {
            loadingDialog.setMessage("");
        } else {
            loadingDialog.setMessage(msg);
        }
        if (!isFinishing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        // The dialog is not dismissed once the activity is destroyed.
        if (!isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For apps targeting below API 23, grantResults is rewritten with the permission status
        // actually held before it is passed on.
        if (PermissionUtils.getTargetSdkVersion(this) < Build.VERSION_CODES.M) {
            // 添加兼容代码
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = PermissionUtils.hasPermission(this, permissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the fragment and activity dispatch, so the shared permission handler
        // sees the corrected results.
        PermissionRequestHandler.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the fragment and view model cleanup, so the shared registry releases this
        // activity.
        ObserverRegistry.INSTANCE.unregister(this);
        Logger2.debug("Lifecycle", this.getClass().getSimpleName() + " | onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug("Lifecycle", this.getClass().getSimpleName() + " | onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("Lifecycle", this.getClass().getSimpleName() + " | onResume");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger2.debug("Lifecycle", this.getClass().getSimpleName() + " | onRestart");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.debug("Lifecycle", this.getClass().getSimpleName() + " | onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.debug("Lifecycle", this.getClass().getSimpleName() + " | onStop");
        // Hides the dialog whenever the screen stops, so it is not shown again when the user
        // returns.
        hideLoading();
    }

}
