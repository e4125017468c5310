/*
 * Runs the launch splash screen: once the host activity is created it shows the layout and decides
 * whether a cached splash ad can be shown, otherwise moving the host to its first tab. The ad path
 * either waits briefly through MSG_WAIT_AD messages while AdStore is still loading, or starts
 * LogoAdActivity with a cached image and, when one is set, a preloaded video. A five-second
 * fallback runnable opens login if nothing else has taken over, and navigateNext,
 * launchLogoAdActivity and onPause cancel it. The attached flag, kept by onAttach and onDetach,
 * stops delayed work from acting on a detached fragment.
 */
package windinfo.android.bussiness.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import an.JumpParam;

import c7.LoginManager2;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.selmetix.base.BaseFragment;
import com.selmetix.db.CommDao;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.UIScreen;
import com.selmetix.init.jump.MessageParser;
import com.selmetix.log.activelog.ActiveLogger;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;

import app.ids.LayoutRes2;

import java.io.File;

import app.tablet.TabletManager;

import login.LoginApi;

import pu.AsyncRunner;

import windinfo.android.LogoAdActivity;
import windinfo.android.MainLaunchActivity;
import windinfo.android.common.view.ADPlayerView;
import windinfo.android.utils.http.AdStore;

public class WelcomeFragment extends BaseFragment {
    /**
     * Counts MSG_WAIT_AD rounds; starting at 1 against the limit of 5 in handleMessage allows four
     * 30 ms re-sends before the wait ends.
     */
    public int waitAdCount = 1;
    /**
     * When true, doLogin skips the ad entirely; set from the "isSplashNoAdd" argument or through
     * setSplashNoAdd.
     */
    public boolean splashNoAdd = false;
    private static final int MSG_WAIT_AD = 122;
    public boolean attached = false;

    /**
     * Fallback posted five seconds after onActivityCreated; it reaches initStartupTask only if the
     * activity is still valid and the fragment attached, and any throwable is logged instead of
     * escaping the posted callback.
     */
    public final Runnable proceedRunnable = () -> {
        try {
            if (UIScreen.isActivityInvalid(getActivity())) {
                return;
            }
            if (!attached)
                return;
            initStartupTask();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(getClass().getName(), e);
        }
    };

    @Override
    public String getTagStr() {
        return "WelcomeFragment";
    }

    /**
     * Polls the ad loading flag. For example, the first message arrives 200 ms after
     * shouldWaitForAd; with count 1 it is re-sent after 30 ms and count becomes 2, and so on until
     * count 5, when the wait ends. Then a ready ad is shown, or navigation goes on.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Delayed messages can arrive after onDetach, so they are dropped then.
        if (!attached)
            return;
        if (msg.what == MSG_WAIT_AD) {
            if (AdStore.isAdLoading) {
                if (waitAdCount < 5) {
                    AsyncRunner.with(this).sendEmptyMessageDelayed(MSG_WAIT_AD, 30L);
                    waitAdCount++;
                } else {
                    ActiveLogger.INSTANCE.log("appLauncher", "WelcomeFragment waitAd >5 ", "end");
                    if (!showAdIfReady()) {
                        navigateNext();
                    }
                }
            } else {
                ActiveLogger.INSTANCE.log("appLauncher", "WelcomeFragment waitAd ok ", "end");
                if (!showAdIfReady()) {
                    navigateNext();
                }
            }
        }
    }

    /**
     * A restored state or a missing activity skips the splash and goes straight to navigateNext.
     * Otherwise the fallback is armed before setupView, so it exists even if the ad path stalls.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActiveLogger.INSTANCE.log("appLauncher", "WelcomeFragment onActivityCreated", "start");
        try {
            FragmentActivity activity = getActivity();
            if (savedInstanceState != null || activity == null) {
                navigateNext();
                return;
            }
            BaseBundle b = getArguments();
            if (b != null) {
                splashNoAdd = b.getBoolean("isSplashNoAdd", false);
            }
            // The five-second fallback fires only if the fragment stays on the splash;
            // navigateNext, launchLogoAdActivity and onPause remove it first.
            AsyncRunner.with(this).postDelayed(proceedRunnable, 5 * 1000);
            CommDao.getInstance().getValueByKey("USER_GUIDE_PAGE_VERSION");
            setupView(activity);
            hideNavigationBar(true);
            hideToolBar(true);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
        ActiveLogger.INSTANCE.log("appLauncher", "WelcomeFragment onActivityCreated", "end");
    }

    /**
     * Request code 5 is the one launchLogoAdActivity uses, so returning from the ad selects the
     * host's first tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            MainLaunchActivity activity = ((MainLaunchActivity) getActivity());
            if (activity != null) {
                activity.selectTab(0);
            }
        }
    }

    /**
     * Returns true when the ad flow has taken over, either waiting or showing, and false when the
     * caller must navigate itself. A jump target in the arguments makes it return false before any
     * ad check.
     */
    public final boolean shouldWaitForAd() {
        if (MessageParser.INSTANCE.hasJumpTarget(getArguments())) {
            return false;
        }

        // 广告未准备好时返回true，并发送MSG_WAIT_AD等待广告，等待次数过多则跳到主页
        if (AdStore.isAdLoading) {
            ActiveLogger.INSTANCE.log("appLauncher", "WelcomeFragment waitAd", "start");
            AsyncRunner.with(this).sendEmptyMessageDelayed(MSG_WAIT_AD, 200L);
            return true;
        }

        //尝试显示广告图片或视频
        boolean showAdSuccess = false;
        try {
            showAdSuccess = showAdIfReady();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }

        return showAdSuccess;
    }

    /**
     * Reached from the fallback runnable; opens login with an empty JumpParam.
     */
    public final void initStartupTask() {
        if (getActivity() == null) {
            return;
        }
        LoginApi.INSTANCE.navigateToLogin(getActivity(), new JumpParam());
    }


    /**
     * Any of the three conditions sends the user on at once. shouldWaitForAd is evaluated last, so
     * no wait or ad starts when the ad is disabled or tablet magic window mode is on.
     */
    public final void doLogin(@NonNull Activity activity) {
        ActiveLogger.INSTANCE.log("appLauncher", "WelcomeFragment doLogin", "start");
        // 无广告，或者广告显示失败，直接跳转至首页
        // 平板双屏模式下不展示闪屏广告
        if (splashNoAdd || TabletManager.INSTANCE.isMagicWindowMode(activity.getApplicationContext()) || !shouldWaitForAd()) {
            navigateNext();
        }
    }

    //显示闪屏广告
    public boolean showAdIfReady() {
        // Needs a non-empty image path whose file exists; the video is optional. With a video it
        // returns true as soon as preloading starts, before it is known whether the video plays,
        // because the listener falls back to the image on error.
        boolean showAdSuccess = false;
        try {
            final String imagePath = AdStore.getImagePath(AdStore.imageUrl);
            final String videoPath = AdStore.getVideoPath(AdStore.videoUrl);
            Activity activity = getActivity();
            if (activity == null || TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                return false;
            }
            if (TextUtils.isEmpty(videoPath)) {
                launchLogoAdActivity(activity, imagePath, videoPath);
                showAdSuccess = true;
            } else {
                // Each callback removes the listener before posting, so only the first error or
                // ready state launches LogoAdActivity. States other than STATE_READY are ignored.
                ADPlayerView.preload(activity, videoPath, new Player.EventListener() {
                    @Override
                    public void onPlayerError(@NonNull ExoPlaybackException error) {
                        try {
                            ADPlayerView.removeListener(this);
                            //播放错误时只显示图片广告
                            WelcomeFragment.this.post(() -> launchImageAd(activity, imagePath));
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog(getClass().getName(), e);
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        try {
                            if (playbackState != Player.STATE_READY) {
                                return;
                            }
                            ADPlayerView.removeListener(this);
                            //视频准备好后显示视频广告
                            WelcomeFragment.this.post(() -> launchVideoAd(activity, imagePath, videoPath));
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog(getClass().getName(), e);
                        }
                    }

                    private void launchImageAd(Activity activity, String imagePath) {
                        launchLogoAdActivity(activity, imagePath, "");
                    }

                    private void launchVideoAd(Activity activity, String imagePath, String videoPath) {
                        launchLogoAdActivity(activity, imagePath, videoPath);
                    }
                });
                showAdSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            return false;
        }
        return showAdSuccess;
    }

    public final void setupView(@NonNull Activity activity) {
        setContentView(LayoutRes2.fragment_welcome);
        doLogin(activity);
    }

    /**
     * Tracks "open_start" only for users not logged in, and cancels the fallback so login is not
     * opened later. If the sky connection is up and MessageParser handled a jump from the
     * arguments, the first tab is selected 500 ms later; otherwise it is selected at once.
     */
    public void navigateNext() {
        if (!LoginManager2.getInstance().isLoggedIn()) {
            UserActionTracker.track("open_start");
        }

        AsyncRunner.with(this).removeCallbacks(proceedRunnable);
        if (SkyProcessor.getInstance().isConnected() && MessageParser.INSTANCE.handleJump(getActivity(), getArguments())) {
            //跳转参数处理完成之后再进入主界面
            ThreadUtils.runOnUiThreadDelayed(this::launchMainActivity, 500);
        } else {
            if (getActivity() instanceof MainLaunchActivity) {
                ((MainLaunchActivity) getActivity()).selectTab(0);
            }
        }
    }

    public final void launchMainActivity() {
        if (getActivity() instanceof MainLaunchActivity) {
            ((MainLaunchActivity) getActivity()).selectTab(0);
        }
    }

    /**
     * Passes the image path and the video path, empty for an image-only ad, to LogoAdActivity
     * under request code 5. It also disables the transition animation and selects the first tab
     * one second later, behind the ad.
     */
    public void launchLogoAdActivity(Activity activity, String imagePath, String videoPath) {
        Intent intent = new Intent(activity, LogoAdActivity.class);
        intent.putExtra("wft_commom_name", "");
        intent.putExtra("wft_commom_url", imagePath);
        intent.putExtra("wft_video_url", videoPath);
        ActiveLogger.INSTANCE.log("appLauncher", "launchLogoADActivity", "");
        AsyncRunner.with(this).removeCallbacks(proceedRunnable);
        startActivityForResult(intent, 5, null);
        activity.overridePendingTransition(0, 0);//去除第二个界面跳入跳出动画
        ThreadUtils.runOnUiThreadDelayed(() -> launchMainActivityFrom(activity), 1000);
    }

    /**
     * Static, so the delayed call from launchLogoAdActivity acts on the activity captured at
     * launch and not on whatever getActivity returns later.
     */
    public static void launchMainActivityFrom(Activity activity) {
        if (activity instanceof MainLaunchActivity) {
            ((MainLaunchActivity) activity).selectTab(0);
        }
    }

    public void setSplashNoAdd(boolean splashNoAdd) {
        this.splashNoAdd = splashNoAdd;
    }

    /**
     * Marks the fragment usable for the delayed runnable and MSG_WAIT_AD handling.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    /**
     * Leaving the splash cancels the fallback and nothing here re-posts it, so a later return does
     * not open login by itself.
     */
    @Override
    public void onPause() {
        super.onPause();
        AsyncRunner.with(this).removeCallbacks(proceedRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
