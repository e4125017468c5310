/*
 * Base activity that applies the app-selected language to its context, hides the title bar, and
 * routes activity and permission results through shared managers before the default handling. It
 * owns one lazily created loading dialog, which showProgressMum, setProgressLabel and
 * hideProgressMum all work on via the UI thread. It also holds a main-thread Handler created in
 * onCreate, which postDelayed relies on. Starting and finishing activities add paired slide
 * transitions, and onDestroy disposes tracked resources and dismisses the dialog.
 */
package com.selmetix.lib.pui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import logging.Logger2;

import com.blankj.util.LanguageUtils;
import com.selmetix.lib.pui.dialog.LoadingDialog;
import com.selmetix.lib.utils.permission.PermissionManager;
import com.selmetix.lib.utils.permission.PermissionUtils;

import activityresult.ActivityResultManager;

import lifecycle.ErrorHandler;

import disposer.AutoDisposer;

/**
 * 对窗口和标题设置的封装
 */
public abstract class RtcBaseActivity extends AppCompatActivity implements ErrorHandler {
    private String TAG = "Loong/RtcBaseActivity";
    /**
     * Created in onCreate, so postDelayed must not be called before that.
     */
    private Handler mMainHandler;

    /**
     * Created on the first showProgressMum and reused afterwards, so its cancelable flag is fixed
     * by that first call.
     */
    private LoadingDialog mProgressDialog;
    /**
     * Cached on the first label update made while the dialog shows; the text color is applied only
     * at that moment.
     */
    private TextView mProgressTxt;

    /**
     * Both ErrorHandler methods return false for every input.
     */
    @Override
    public boolean error(Throwable throwable) {
        return false;
    }

    @Override
    public boolean apiError(int i, String s) {
        return false;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The language-adjusted context's configuration is captured once here. The wrapper copies
        // it into any override configuration it receives, so a later override cannot replace it,
        // and a null override is passed on unchanged.
        final Context context = LanguageUtils.attachBaseContext(newBase);
        final Configuration configuration = context.getResources().getConfiguration();
        final ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        };
        super.attachBaseContext(wrapper);
    }

    @Override
    public void setTheme(int resId) {
        super.setTheme(resId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE; window features have to be requested before
        // content is set, hence the call ahead of super.onCreate.
        this.supportRequestWindowFeature(1);
        super.onCreate(savedInstanceState);
        this.mMainHandler = new Handler();
    }

    @Override
    public void onDestroy() {
        Logger2.d(TAG, "onDestroy:" + this.getLocalClassName());
        // Disposes whatever AutoDisposer tracks for this activity before the framework tears it
        // down. The dialog dismissal afterwards runs at once, because onDestroy is already on the
        // UI thread.
        AutoDisposer.dispose(this);
        super.onDestroy();
        this.hideProgressMum();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.d(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.d(TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.d(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.d(TAG, "onStop");
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultManager manager = ActivityResultManager.getInstance();
        // ActivityResultManager gets the first claim on the result; only results it does not
        // consume reach the framework and fragments.
        if (!manager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    public void setOrientationBySensor(boolean bySensor) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Logger2.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode +
                "/permissions:" + permissions.toString() +
                "/grantResults:" + grantResults.toString());
        // Before target SDK 23, permissions are granted at install time, so each result is
        // rewritten from a real permission check. For example, a denied entry becomes
        // PERMISSION_GRANTED if hasPermission is true. grantResults must be at least as long as
        // permissions.
        if (PermissionUtils.getTargetSdkVersion(this) < 23) {
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = PermissionUtils.hasPermission(this, permissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
        }
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        // Any exception from the input method service is printed and swallowed, so callers get no
        // failure signal.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Without a focused view there is no window token to hide from, so nothing happens.
            if (activity.getCurrentFocus() != null && imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断软键盘是否显示
     */
    public static boolean isIMActive(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return false;
        //判断指定视图的光标
        return imm.isActive(v);
    }

    /**
     * 判断软键盘是否显示
     */
    public static boolean isIMActive(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return false;
        return imm.isActive();
    }

    public void setProgressLabel(String text) {
        setProgressLabel(text, getResources().getColor(R.color.rtc_red));
    }

    /**
     * Posts to the UI thread and does nothing if the activity is destroyed or the dialog is
     * missing or hidden. Because the color is set only when the text view is first cached,
     * setProgressLabel("a", red) followed by setProgressLabel("b", blue) shows b in red.
     */
    public void setProgressLabel(final String text, final int color) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (mProgressDialog == null) {
                    return;
                }
                if (mProgressDialog.isShowing()) {
                    if (mProgressTxt == null) {
                        mProgressTxt = (TextView) mProgressDialog.findViewById(R.id.progressBar1);
                        mProgressTxt.setTextColor(color);
                        // Once a label is shown, tapping outside no longer cancels the dialog.
                        mProgressDialog.setOnTouchOutsideCancel(false);
                    }
                    mProgressTxt.setText(text);
                }
            }
        });
    }

    public void showProgressMum() {
        showProgressMum(true);
    }

    /**
     * The cancel flag applies only when the dialog is first built, so showProgressMum(false) after
     * showProgressMum() keeps the dialog cancelable. Each new showing clears any label text left
     * by an earlier setProgressLabel.
     */
    public void showProgressMum(final boolean cancel) {
        runOnUiThread(() -> {
            if (isDestroyed()) {
                return;
            }
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this, R.style.RtcProgressDialog);
                mProgressDialog.setCancelable(cancel);
                mProgressDialog.setOnTouchOutsideCancel(true);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
                TextView textView = (TextView) mProgressDialog.findViewById(R.id.progressBar1);
                if (textView != null) {
                    textView.setText("");
                }
            }
        });
    }

    public void hideProgressMum() {
        // Unlike showing, hiding runs even after destruction, which lets onDestroy dismiss the
        // dialog.
        runOnUiThread(() -> {
            if (mProgressDialog == null) {
                return;
            }
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        });
    }

    public void postDelayed(Runnable r, long delayMillis) {
        mMainHandler.postDelayed(r, delayMillis);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Forward navigation slides the new screen in from the right, and finish uses the mirrored
        // animations.
        this.overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        this.overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_push_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.activity_push_left_in, R.anim.activity_push_right_out);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        this.overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_push_left_out);
    }

    @Override
    public void startActivityForResult(@NonNull Intent intent, int requestCode, @Nullable Bundle options) {
        // Exceptions from starting the activity are printed and swallowed, and no transition is
        // applied on this path.
        try {
            super.startActivityForResult(intent, requestCode, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
