/*
 * Base activity for main screens that owns the shared layout, fragment switching, status bar
 * colours, screen transitions and double-press back to exit. onCreate runs super, requests no
 * title, counts the start, builds the layout through init, then takes the fragment manager.
 * onResume and onPause pair up the login status listener and the magnifier and chat registrations,
 * and compare the skin style seen at pause with the current one to call withSkinChanged. Login
 * status events and progress requests are forwarded to overridable hooks or to the current
 * fragment.
 */
package com.selmetix.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selmetix.base.config.systempopserver.ChatSendSource;
import com.selmetix.base.config.systempopserver.SystemPopHost;
import com.selmetix.init.component.MagnifierManager;
import com.selmetix.init.component.MagnifierSupport;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLoginManager;
import com.selmetix.sky.SkyProcessor;

import app.config.FeatureGate;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import sky.SkyLoginListener;

import ui.StatusBarCompat;
import ui.UIToolBarView;

import speed.ResumeSpeedActivity;

import res.Anims;
import res.ColorRes2;
import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Menus;
import res.PermissionStrings;

/**
 * @Description: FIXME 不要在此类中添加业务
 */
public abstract class MainUIActivity extends RootWindActivity
        implements ResumeSpeedActivity, SystemPopHost, MagnifierSupport {
    public ViewGroup mainLayout;
    public UIToolBarView toolBar;
    public View line;
    public ViewGroup container;
    /**
     * Assigned in onCreate only after init has run, so initialView and anything it calls cannot
     * use it yet.
     */
    protected FragmentManager mFragMgr;
    /**
     * The fragment most recently shown or set; showFragments compares against it to skip a
     * repeated switch.
     */
    private BaseFragment fragment;

    private static boolean isExit;
    /**
     * Raised once in every onCreate of any subclass; decAPP_START_FLAG lowers it and is called
     * elsewhere.
     */
    public static int APP_START_FLAG; // 以之判断程序是否已经启动
    public static int app_icon;
    /**
     * Skin style recorded at the last pause; null until the first pause.
     */
    private CommonValue.StyleType tempStyle = null;

    public static void decAPP_START_FLAG() {
        APP_START_FLAG--;
    }

    public static void incAPP_START_FLAG() {
        APP_START_FLAG++;
    }

    /**
     * 要求重新设置界面布局:mainLayout toolBar container
     */
    public void initialView() {
        // Binds the shared fields to views in the main layout; subclasses that override it must
        // still assign mainLayout, toolBar and container.
        setContentView(Layouts.main_ui);
        mainLayout = findViewById(Ids.layout);
        toolBar = findViewById(Ids.toolbar);
        container = findViewById(Ids.home_body);
        line = findViewById(Ids.line);
    }

    public static void setExit(boolean isExit) {
        MainUIActivity.isExit = isExit;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Recorded here so onResume can tell whether the skin changed while this screen was in the
        // background.
        tempStyle = CommonValue.styleType;
        // Removes the same listener instance added in onResume, so events stop arriving while
        // paused.
        SkyLoginManager.getInstance().removeStatusListener(netStatusListener);

        MagnifierManager.INSTANCE.unregister(this);
        ChatSendSource.INSTANCE.unregister(this);
    }

    public void defaultFinish() {
        super.finish();
        onExit();
    }

    @Override
    public void finish() {
        super.finish();
        onExit();
    }

    /**
     * 退出时可以在此方法中作平面应用程序退出时公用的操作
     */
    public void onExit() {
    }

    @Override
    public void onResume() {
        super.onResume();

        SkyLoginManager.getInstance().addStatusListener(netStatusListener);
        // 换肤时，配色重置
        if (tempStyle != CommonValue.styleType) {
            // On the first resume tempStyle is still null, so this also runs unless the current
            // style is null too.
            withSkinChanged();
        }

        // 重连检测
        SkyProcessor.getInstance().checkReconnect();

        MagnifierManager.INSTANCE.register(this);
        ChatSendSource.INSTANCE.register(this);
    }

    public void withSkinChanged() {
    }

    /**
     * Toolbar settings are prepared first, then the layout is built.
     */
    public void init() {
        ToolBarCacheModel.set();
        initialView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Failures from super.onCreate are logged and creation continues.
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(e);
        }

        app_icon = Drawables.icon;
        try {
            // Must come before setContentView, which init calls below; once content is set the
            // request would fail and is only logged.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(e);
        }
        incAPP_START_FLAG();
        init();
        mFragMgr = getSupportFragmentManager();
        if (FeatureGate.isWft()) setWindInfoStatusBarColor(); // 设置为windinfo的颜色
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(Menus.menu, menu);
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Logs key releases and never consumes the event.
     */
    @Override
    public boolean onInput(@NonNull KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (e.getAction() == KeyEvent.ACTION_UP) {
            LogHelper.i("bro", "MainUIActivity keyCode=" + keyCode);
        }
        return false;
    }


    public abstract View getBackView();

    /**
     * The chat source may consume the event first. A back press that is the first one, or comes
     * more than 2000 ms after the last, shows a quit tip and is consumed; for example presses at 0
     * ms and 1500 ms reach super on the second, while one at 2500 ms shows the tip again and
     * restarts the window.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 按两次退出程序
        if (ChatSendSource.INSTANCE.handleKeyEvent(event)) {
            return true;
        }

        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (lastCancelTime == 0 || (System.currentTimeMillis() - lastCancelTime) > EXIT_TIME) {
                ToastUtils2.show(
                        getResources().getString(PermissionStrings.quit_tip),
                        Toast.LENGTH_SHORT);
                lastCancelTime = System.currentTimeMillis();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Time of the last back press that showed the quit tip; 0 means none yet.
     */
    private long lastCancelTime = 0;
    private final int EXIT_TIME = 2000;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every item as handled, even ones other than exit.
        if (item.getItemId() == Ids.exit) {
            this.finish();
        }
        return true;
    }

    public void setFragment(BaseFragment f) {
        fragment = f;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    /**
     * 显示fragment
     */
    public void showFragments(BaseFragment f) {
        // Showing the fragment that is already current does nothing, so no transaction is
        // committed.
        if (f == fragment) {
            return;
        }
        fragment = f;
        FragmentTransaction trans = mFragMgr.beginTransaction();
        // Tagged with the class simple name, which findFragmentByTag looks up, so one tag is used
        // per fragment class.
        trans.replace(Ids.main_body, f, f.getClass().getSimpleName());
        // Allows a commit after state was saved, at the cost that the switch may not be restored.
        trans.commitAllowingStateLoss();
    }

    public void setStatusBarColor(int statusBarColor, int subBarColor) {
        StatusBarCompat.setStatusBarColor(this, statusBarColor, subBarColor);
        // Dark status bar icons are chosen only for the white skin.
        StatusBarCompat.setStatusBarLightMode(this, CommonValue.StyleType.STYLE_WHITE == CommonValue.styleType);
        StatusBarCompat.setDisplayCutout(container);
    }

    public void setAliceStatusBarColor(int statusBarColor, int subBarColor) {
        StatusBarCompat.setStatusBarColor(this, statusBarColor, subBarColor);
        StatusBarCompat.setStatusBarLightMode(this, true); // 强制为statusBar黑色模式
        StatusBarCompat.setDisplayCutout(container);
    }

    public void setWindInfoAliceStatusBarColor() {
        setAliceStatusBarColor(
                ResourceUtils2.getStyleColor(ColorRes2.windinfo_toolbar_bg_w, ColorRes2.windinfo_toolbar_bg_w),
                ResourceUtils2.getStyleColor(ColorRes2.windinfo_bottom_toolbar_bg_w, ColorRes2.windinfo_bottom_toolbar_bg_w));
    }

    @Override
    public void setWindInfoStatusBarColor() {
        setStatusBarColor(
                ResourceUtils2.getStyleColor(ColorRes2.windinfo_toolbar_bg, ColorRes2.windinfo_toolbar_bg_w),
                ResourceUtils2.getStyleColor(ColorRes2.windinfo_bottom_toolbar_bg, ColorRes2.windinfo_bottom_toolbar_bg_w));
    }

    /**
     * Kept in one final field so the same instance is added in onResume and removed in onPause.
     */
    private final SkyLoginListener netStatusListener = new SkyLoginListener() {

        @Override
        public void onSpeedStatusChange(int status, String msg) {
            MainUIActivity.this.onSpeedStatusChange(status, msg);
        }

        @Override
        public void onImSkyStatusChange(int status, String msg) {
            MainUIActivity.this.onImSkyStatusChange(status, msg);
        }

        @Override
        public void onSkyStatusChange(int status, String msg) {
            MainUIActivity.this.onSkyStatusChange(status, msg);
        }

        @Override
        public void onSkyLoginResp(int rspKey) {
            MainUIActivity.this.onSkyLoginResp(rspKey);
        }
    };

    /**
     * Status and login hooks below do nothing here; subclasses override the ones they need.
     */
    public void onSpeedStatusChange(int status, String msg) {

    }

    public void onImSkyStatusChange(int status, String msg) {

    }

    public void onSkyStatusChange(int status, String message) {

    }

    public void onSkyLoginResp(int respKey) {

    }

    /**
     * 如果有把touch事件拦截给时时动态加速的实现，请覆写这个场景方法，免得先触发加速
     */
    public boolean speedActFlag() {
        return false;
    }

    @Override
    public boolean isNeedResumeSpeed() {
        return false;
    }

    @Override
    public void onTouch(@NonNull MotionEvent e) {
    }

    @Override
    public ViewGroup getMainBodyView() {
        return container;
    }

    @Override
    public void startActivityForResult(Intent data, int requestCode) {
        // Reads the animation type from the intent, defaulting to 0, so transitions set by the
        // three-argument form are reused.
        startActivityForResult(data, requestCode,
                data.getIntExtra("activity_animation_type", 0));
    }

    @Override
    public void startActivity(Intent intent) {
        // Plain starts use animation 0 and request code -1, so no result is delivered.
        startActivity(intent, 0);
    }

    public void startActivity(Intent intent, int animID) {
        startActivityForResult(intent, -1, animID);
    }

    public void startActivity(Intent intent, int enterAnim, int exitAnim) {
        // Uses the given animations directly and does not store a type in the intent.
        super.startActivityForResult(intent, -1);
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void startActivityForResult(Intent intent, int requestCode, int animID) {
        // Stored so a screen started from the started screen can reuse the same animation type.
        intent.putExtra("activity_animation_type", animID);
        super.startActivityForResult(intent, requestCode);
        // 0 slides in from the right, 1 slides from the top, 4 scales out, and any other value
        // disables animation.
        if (animID == 0) {
            overridePendingTransition(Anims.push_right_in, Anims.push_left_out);
        } else if (animID == 1) {
            overridePendingTransition(Anims.push_top_in, Anims.push_bottom_out);
        } else if (animID == 4) {
            overridePendingTransition(Anims.push_scale_out, 0);
        } else {
            overridePendingTransition(0, 0);
        }

    }

    public Fragment findFragmentByTag(Class<?> clazz) {
        // Finds only fragments added by showFragments, because the tag is the class simple name.
        return mFragMgr.findFragmentByTag(clazz.getSimpleName());
    }

    @Override
    public void showProgressMum() {
        // Does nothing when no fragment has been shown or set.
        BaseFragment fragment = getFragment();
        if (fragment != null) {
            fragment.showProgressMum();
        }
    }

    @Override
    public void hideProgressMum() {
        BaseFragment fragment = getFragment();
        if (fragment != null) {
            fragment.hideProgressMum();
        }
    }

}
