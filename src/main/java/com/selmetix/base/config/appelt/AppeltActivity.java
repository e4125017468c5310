package com.selmetix.base.config.appelt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.Utils;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.BaseFragment;

import java.util.ArrayList;

import windinfo.android.brimelin.R;

/**
 * Base of the "applet" screens: a title bar screen (navigationBar, onBack) that hosts one
 * BaseFragment at a time in its body (showFragment, fragment), carries the applet's function id,
 * offers a "more" menu (getMenuList; the entries' texts are also the command values that
 * IAppInterfaceImpl.share compares) and, when isSupportThreeFingerSliding says so, reports a
 * three-finger downward swipe to onThreeFingerSliding (the subclasses cast the screen there).
 */
public class AppeltActivity extends BaseActivity {

    public static String appeltShareStr = Utils.getApp().getString(R.string.appelt_share);
    public static String appeltShortcutStr = Utils.getApp().getString(R.string.appelt_shortcut);
    public static String appeltCastScreen = Utils.getApp().getString(R.string.appelt_cast_screen);
    public static String appeltFloatingStr = Utils.getApp().getString(R.string.appelt_floating);

    /** How far, in pixels, three fingers must move down together to count as a sliding. */
    private static final float THREE_FINGER_DISTANCE = 150f;

    /** The fragment now shown in the body. */
    public BaseFragment fragment;
    /**
     * The applet-style title bar, on a page that shows one in place of navigationBar; null on the
     * others (the page re-themes it when it is there).
     */
    public com.selmetix.lib.wft.view.appelt.TopNavigationWidget topNavigationWidget;
    protected FragmentManager mFragMgr;
    private String functionId;

    private float threeFingerStartY = -1f;
    /** The function id of the app's function menu (MenuActivity). */
    private static final String MENU_FUNCTION_ID = "922601750080";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragMgr = getSupportFragmentManager();
    }

    /** Takes up the applet title bar when the page's layout has one (id top_navigation_widget). */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (topNavigationWidget == null) {
            topNavigationWidget = findViewById(windinfo.android.brimelin.R.id.top_navigation_widget);
        }
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setNavigationTitle(String title) {
        if (navigationBar != null) {
            navigationBar.setTitle(title);
        }
    }

    /**
     * Sizes the screen's logo (iv_logo) to the title bar: 24dp high, as wide as its picture's
     * aspect ratio gives. A screen without a logo (null) is left as it is.
     */
    public void setLogoWH(android.widget.ImageView logo) {
        if (logo == null || logo.getDrawable() == null) {
            return;
        }
        android.graphics.drawable.Drawable picture = logo.getDrawable();
        int height = com.blankj.utilcode.util.SizeUtils.dp2px(24f);
        int width = picture.getIntrinsicHeight() > 0
                ? height * picture.getIntrinsicWidth() / picture.getIntrinsicHeight() : height;
        android.view.ViewGroup.LayoutParams params = logo.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            logo.setLayoutParams(params);
        }
    }

    /** Shows or hides the title bar's right-hand items. */
    public void setRightNavVisible(boolean visible) {
        if (navigationBar != null && navigationBar.rightContainer != null) {
            navigationBar.rightContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The fragment now shown in the body; null before the first one. */
    public BaseFragment getFragment() {
        return fragment;
    }

    /** Records the fragment now shown, for a subclass that shows fragments its own way. */
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /** Puts the fragment in the body in place of the one shown before. */
    public void showFragment(BaseFragment fragment) {
        if (fragment == null || fragment == this.fragment) {
            return;
        }
        mFragMgr.beginTransaction().replace(R.id.base_fragment_body, fragment).commitAllowingStateLoss();
        this.fragment = fragment;
    }

    /** The entries of the applet's "more" menu. */
    public ArrayList<String> getMenuList() {
        ArrayList<String> list = new ArrayList<>();
        list.add(appeltShareStr);
        return list;
    }

    /** Shares the applet's title through the system's share sheet. */
    public void share() {
        CharSequence title = navigationBar != null && navigationBar.getTitleView() != null
                ? navigationBar.getTitleView().getText() : getTitle();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, title == null ? "" : title.toString());
        startActivity(Intent.createChooser(send, appeltShareStr));
    }

    /** Puts a shortcut to this screen (its own intent, under its title) on the launcher's home screen. */
    public void addToSpringBoard() {
        CharSequence title = navigationBar != null && navigationBar.getTitleView() != null
                ? navigationBar.getTitleView().getText() : getTitle();
        String label = title == null || title.length() == 0 ? appeltShortcutStr : title.toString();
        Intent intent = new Intent(getIntent()).setAction(Intent.ACTION_VIEW).setClass(this, getClass());
        androidx.core.content.pm.ShortcutInfoCompat shortcut = new androidx.core.content.pm.ShortcutInfoCompat.Builder(this,
                functionId != null ? functionId : getClass().getName())
                .setShortLabel(label).setIntent(intent).build();
        androidx.core.content.pm.ShortcutManagerCompat.requestPinShortcut(this, shortcut, null);
    }

    /** Opens the function menu (922601750080), which lists the recently used functions first. */
    public void showRecently() {
        com.selmetix.init.jump.JumpRouter.build(MENU_FUNCTION_ID, null).navigate(this);
    }

    /** Opens the function menu (922601750080) with all the apps. */
    public void moreApps() {
        com.selmetix.init.jump.JumpRouter.build(MENU_FUNCTION_ID, null).navigate(this);
    }

    /**
     * Would add this applet to the user's "my apps"; that list is kept by the user-data server
     * (MyAppManager), which this build does not have, so the list stays as it is.
     */
    public void addToMineApps() {
        com.selmetix.log.log1.LogHelper.d("AppeltActivity", "my apps are kept by the user-data server: " + functionId);
    }

    /** The applet menu's share entry. */
    public void onShare() {
        share();
    }

    /** The applet menu's "add to my apps" entry. */
    public void onAdd2MyUseApp() {
        addToMineApps();
    }

    /** The applet menu's "remove from my apps" entry; that list is kept by the user-data server (see addToMineApps). */
    public void onDeleteFromMyUseApp() {
        com.selmetix.log.log1.LogHelper.d("AppeltActivity", "my apps are kept by the user-data server: " + functionId);
    }

    /** The applet menu's desktop shortcut entry. */
    public void onDesktopShortcut() {
        addToSpringBoard();
    }

    /** The applet menu's floating window entry; this build has no floating window service. */
    public void onFloating() {
        com.selmetix.log.log1.LogHelper.d("AppeltActivity", "no floating window: " + functionId);
    }

    /** Told of a tap on the title bar's "more" button, before its menu opens. */
    public void onClickMoreBtn(View v) {
    }

    public boolean isSupportThreeFingerSliding() {
        return false;
    }

    /** Told of a three-finger downward swipe on a screen that supports it. */
    public void onThreeFingerSliding() {
    }

    /** Whether a swipe from the left edge may close the screen. */
    public boolean isLeftSwipeSupported() {
        return true;
    }

    /** The title bar's back button. */
    public void onBackBtn() {
        onBack();
    }

    /** The applet's close button: leaves the screen. */
    public void onClickCloseBtn() {
        hideSoftInput();
        finish();
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSupportThreeFingerSliding()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_POINTER_DOWN && ev.getPointerCount() == 3) {
                threeFingerStartY = ev.getY();
            } else if (action == MotionEvent.ACTION_MOVE && threeFingerStartY >= 0 && ev.getPointerCount() >= 3
                    && ev.getY() - threeFingerStartY > THREE_FINGER_DISTANCE) {
                threeFingerStartY = -1f;
                onThreeFingerSliding();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                threeFingerStartY = -1f;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
