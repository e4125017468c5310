/*
 * Hosts a header in the top container and, below it, embeds PeacallHomeActivity, started through
 * the group's LocalActivityManager under a fixed id. attachBaseContext wraps the context in the
 * applied language or the system one. onCreate checks restored state, applies the configured app
 * theme, builds both halves and colours the title bar. It then routes the launch intent's extras
 * through redirect, which onNewIntent reuses for later intents. The back key goes to the embedded
 * activity first, and the callback methods recolour the status bar, the title area and the header
 * mask.
 */
package com.selmetix.lib.wft.group;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.blankj.util.LanguageUtils;
import com.selmetix.lib.w3c.R;
import com.selmetix.lib.w3c.sdk.W3CSDK;
import com.selmetix.lib.wft.view.WftHeadView;
import com.selmetix.peacall.home.PeacallHomeActivity;

import channel.ChannelInfo;

import java.util.Locale;

import wft.WftHomeCallback;

import router.LiveLinkRouter;
import router.LiveRouter;

import statusbar.StatusBarHelper;

/**
 * 顶部为标题栏，底部嵌入 PeacallHomeActivity
 */
@SuppressWarnings("deprecation")
public class WftHomeActivity extends ActivityGroup implements WftHomeCallback {
    private static final String TAG = "W3C/" + WftHomeActivity.class.getSimpleName();

    private FrameLayout mTop;
    private ViewGroup mBottom;

    private LocalActivityManager mActivityManager;
    private View mRoot;
    private WftHeadView mHead;

    /**
     * The id under which the embedded home activity is registered: startBottomActivity starts it
     * with this id, and redirect and onBackPressed look it up by the same id.
     */
    private static final String W3C_CONTENT_ID = com.selmetix.peacall.home.PeacallHomeActivity.class.getSimpleName();

    /**
     * Null extras do nothing, and each branch that matches returns, so at most one route runs per
     * intent.
     */
    private void redirect(Bundle extras) {
        if (extras == null) {
            return;
        }
        String url = extras.getString("url");
        if (!TextUtils.isEmpty(url)) {
            // 是否是会议URL
            if (url.toLowerCase().contains("livehome".toLowerCase()) || LiveLinkRouter.INSTANCE.handleUrl(url, this)){
                return;
            }
        }

        String sTab = extras.getString("defaultTab");
        if (!TextUtils.isEmpty(sTab)) {
            // The extras are forwarded only if the embedded activity is a PeacallHomeActivity, but
            // a non-empty defaultTab ends routing either way.
            Activity activity = mActivityManager.getActivity(W3C_CONTENT_ID);
            if (activity instanceof PeacallHomeActivity) {
                ((PeacallHomeActivity) activity).handleExtras(extras);
            }
            return;
        }

        String sFrom = extras.getString("from");
        String sLiveId = extras.getString("liveId");
        if (!TextUtils.isEmpty(sFrom) && !TextUtils.isEmpty(sLiveId)) {
            // A from value that fails to parse stays -1, matches no case and opens nothing. For
            // example, from "0" with liveId "15" opens live room 15, and from "2" with the same
            // liveId joins meeting 15.
            int from = -1;
            try {
                from = Integer.parseInt(sFrom);
            } catch (Exception e) {
            }

            switch (from) {
                case 0:// 进入直播间
                    LiveRouter.getInstance().getLiveService().goLiveRoom(this, Integer.parseInt(sLiveId));
                    return;
                case 1:
                    // Case 1 opens the audio float with an empty argument and does not use liveId,
                    // though liveId must still be non-empty to reach here.
                    LiveRouter.getInstance().getAudioFloatHelper().openFloat(this, "");
                    return;
                case 2:// 加入会议
                    LiveRouter.getInstance().getMeetingService().joinMeetingById(this, Integer.parseInt(sLiveId));
                    return;
            }
        }
    }


    /**
     * Keeps the status bar and the top container the same colour.
     */
    private void setTitleBarBackgroundColor(@ColorInt int color) {
        StatusBarHelper.setStatusBarColor(this, color);
        mTop.setBackgroundColor(color);
    }

    /**
     * 应用语言设置
     */
    public static ContextThemeWrapper wrap(Context base, Locale locale) {
        Configuration configuration = base.getResources().getConfiguration();
        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        Context newBase = base.createConfigurationContext(configuration);
        return new ContextThemeWrapper(newBase, R.style.default_rtc_activityTheme) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        };
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Locale locale = LanguageUtils.getAppliedLanguage();
        // None is set while the app follows the system: the system's language is applied.
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        super.attachBaseContext(wrap(newBase, locale));
    }

    @Override
    public void changeStatusBarColor(int color){
        setTitleBarBackgroundColor(color);
    }


    @Override
    public void onBackPressed() {
        // Gives the embedded home activity the first chance at the back key; if its handleBack
        // returns true, the group stays open.
        Activity activity = mActivityManager.getActivity(W3C_CONTENT_ID);
        if (activity instanceof PeacallHomeActivity) {
            if (((PeacallHomeActivity) activity).handleBack()) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only restored launches are checked, so a fresh launch goes ahead even when the channel
        // is empty.
        if (savedInstanceState != null) {
            // 状态恢复时若取不到信息则直接关闭页面
            if (TextUtils.isEmpty(ChannelInfo.getChannel())) {
                finish();
                return;
            }
        }

        //check theme
        String appThemeResName = W3CSDK.getInstance().getW3CConfig().getAppThemeResName();
        if (!TextUtils.isEmpty(appThemeResName)) {
            // The configured name is looked up as a style in this package, and a result of 0 means
            // no such style, so the theme is left as it is. When found, the default rtc style is
            // layered on with force set to true, so its attributes win over those of the app
            // theme.
            int resId = getResources().getIdentifier(appThemeResName, "style", getPackageName());
            if (resId > 0) {
                setTheme(resId);
                Resources.Theme theme = getTheme();
                if (theme != null) {
                    theme.applyStyle(R.style.default_rtc_activityTheme, true);
                }
            }
        }

        setContentView(R.layout.activity_wft_home);
        mActivityManager = getLocalActivityManager();
        mRoot = findViewById(R.id.container_main);
        mTop = findViewById(R.id.container_top);
        mBottom = findViewById(R.id.container_bottom);

        // startBottomActivity must run before redirect, because the defaultTab branch looks the
        // embedded activity up and forwards nothing if it has not been started.
        startTopActivity();
        startBottomActivity();

        setTitleBarBackgroundColor(ContextCompat.getColor(this, R.color.color_f8));

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            redirect(extras);
        }
    }



    @Override
    public void onGuideShow(boolean show) {
        // Showing the guide darkens the status bar, navigation bar and title area and shows the
        // header's clickable mask; hiding it restores the light colours and removes the mask. Each
        // target is null-checked, so a call before the views exist changes only what is already
        // there.
        Window window = getWindow();
        if (show) {
            if (window != null) {
                window.setStatusBarColor(Color.parseColor("#FF242424"));
                window.setNavigationBarColor(Color.parseColor("#FF262626"));
            }
            if (mTop != null) {
                mTop.setBackgroundColor(Color.parseColor("#FF242424"));
            }
            if (mHead != null) {
                mHead.showMask(true);
            }
        } else {
            if (window != null) {
                window.setStatusBarColor(Color.parseColor("#FFF8F8F8"));
                window.setNavigationBarColor(Color.WHITE);
            }
            if (mTop != null) {
                mTop.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            }
            if (mHead != null) {
                mHead.showMask(false);
            }
        }
    }



    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent's extras go through the same redirect as the launch intent.
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        redirect(extras);
    }



    public void startBottomActivity() {
        // Clearing first means repeated calls leave only one embedded decor view in the bottom
        // container.
        mBottom.removeAllViews();//清除
        Intent intent = new Intent(WftHomeActivity.this, com.selmetix.peacall.home.PeacallHomeActivity.class);
        Window window = mActivityManager.startActivity(W3C_CONTENT_ID, intent);
        final View view = window.getDecorView();
        mBottom.addView(view);
    }

    public void startTopActivity() {
        // mHead is kept so that onGuideShow can toggle the header's mask later.
        mHead = new WftHeadView(this);
        mHead.initHeaderViews(mTop);
        mHead.setTitle(getString(R.string.app_name_w3c_simple));
    }
}
