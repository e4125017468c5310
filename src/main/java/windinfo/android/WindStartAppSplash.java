/*
 * Launch gate that applies the theme, drops redundant front-brought launches, and runs either the
 * logged-in agreement dialog or the privacy/service dialog before routing onward. Every consent
 * path ends in handlePolicyResult, which sets the "isPoliciesAgreed" flag and calls goToActivity.
 * goToActivity blocks Android versions below 8.1, opens a news page for new-template pushes, sends
 * logged-out users to login, or builds startIntent for the package's ".start.activity" action,
 * copying the launch extras and marking share, view and push sources. Marked launches go through
 * checkLoginAndNavigate, which polls splashTask (via elapsedMillis) for up to about three seconds
 * while a login request runs. startTargetActivity only acts once startIntent has been built.
 */
package windinfo.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import appcontext.AppContextHolder;

import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.base.MainUIActivity;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.component.ActivityLifecycle;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.jump.JumpDispatcher;
import com.selmetix.log.activelog.ActiveLogger;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.login.agreement.AgreementCallback;
import com.selmetix.login.agreement.AgreementManager;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.loginhelper.LoginCallback;
import com.selmetix.util.AppLanguageUtils;
import com.selmetix.util.permission.PermissionManager;

import java.io.PrintWriter;
import java.io.StringWriter;

import login.LoginApi;

import navigation.JumpParam;

import news.NewsFeatureHelper;

import permission.PermissionStrings;

import app.ids.DrawableRes2;
import app.ids.StringRes2;
import app.ids.StyleIds;

import web.session.SessionUrls;

import statusbar.StatusBarUtil;

import app.tablet.TabletManager;

import theme.ThemeHelper;

import ui.wui.dialog.CommonAlertDialog;

import app.config.ConfigStore;
import app.config.LocalStore;
import app.config.StringUtils2;
import app.config.ThreadUtil;

import wind.wm.WMBridge;

import windinfo.android.bussiness.login.LoginManager;
import windinfo.android.bussiness.shell.ConfigSettingActivity;
import windinfo.android.common.network.NetworkSettings;

public class WindStartAppSplash extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            try {
                ActiveLogger.INSTANCE.log("appLauncher", " WindStartAppSplash onCreate", "start");
                // 根据用户选择的模式设置主题
                ThemeHelper.applyTheme(this, StyleIds.AppTheme_black, StyleIds.AppTheme_white);
                // Stays after applyTheme so the theme chosen there is already set when the
                // activity initialises.
                super.onCreate(savedInstanceState);
                // 被带到前台且不是分享、查看、带跳转来源或TO_IWIND的启动时，直接结束当前Activity
                if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0
                        && !Intent.ACTION_SEND.equals(this.getIntent().getAction())
                        && !Intent.ACTION_VIEW.equals(this.getIntent().getAction())
                        && !hasJumpFrom(this.getIntent())
                        && !this.getIntent().getBooleanExtra("TO_IWIND", false)) {
                    // A front-brought launch without a share, view, jumpFrom or TO_IWIND payload
                    // has nothing to route, so the splash closes at once; the return also skips
                    // the news preload below.
                    finish();
                    return;
                } else {
                    Logger.getInstance().writeLog("push", "WindStartAppSplash--onCreate,,当前进程id=" + Process.myPid());
                }
                // requestWindowFeature must run before any content is added to the window, so it
                // stays ahead of the dialogs and background changes that follow.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                StatusBarUtil.init(this);
                // 检查是否已同意政策并处理相应的登录流程
                if (LoginManager.INSTANCE.isLoggedIn()) {
                    // 已登录用户检查政策同意状态
                    AgreementManager agreementManager = AgreementManager.INSTANCE;
                    // Logged-in users who have not agreed see the agreement over the splash
                    // background; declining it just closes the splash without routing anywhere.
                    if (!agreementManager.isAgreed(this)) {
                            setSplashBackground();
                            agreementManager.showAgreement(this, new AgreementCallback() {
                                @Override
                                public void onAgreed() {
                                    handlePolicyResult(true);
                                }

                                @Override
                                public void onDeclined() {
                                    try {
                                        finish();
                                    } catch (Throwable ex) {
                                        Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName() + "$1", ex);
                                    }
                                }
                            });
                    } else{
                        // Already agreed: no dialog, so the flag is set and routing happens
                        // immediately rather than after the 50 ms delay.
                        handlePolicyResult(false);
                    }
                } else if (!ServicePrivacyDialogFragment.isPoliciesNotAgreed()) {
                    // 未登录且政策版本一致
                    if(!ServicePrivacyDialogFragment.isServiceVersionChanged()){
                        // Not logged in, policies agreed and service version unchanged, so routing
                        // proceeds directly.
                        handlePolicyResult(false);
                    }else{
                        // Policies were agreed but the service version changed, so only the
                        // service dialog (type 4) is shown.
                        showPrivacyDialog(4);
                    }
                } else {
                    // Policies not yet agreed: the full dialog (type 0) is shown first.
                    showPrivacyDialog(0);
                }
                ActiveLogger.INSTANCE.log("appLauncher", " WindStartAppSplash onCreate", "end");
            } catch (Exception ex) {
                // On any failure the stack trace is written to the "push" log and execution falls
                // through to the preload; the splash is neither routed nor finished here.
                ex.printStackTrace();
                Logger.getInstance().writeLog("push", "splash==" + ex.getMessage());
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                ex.printStackTrace(printWriter);
                // Each cause in the chain is also printed into the same writer, so the single log
                // entry holds the whole chain.
                Throwable cause = ex.getCause();
                while (cause != null) {
                    cause.printStackTrace(printWriter);
                    cause = cause.getCause();
                }
                printWriter.close();
                String crashLog = writer.toString();
                Logger.getInstance().writeLog("push", "splash==" + crashLog);

            }

            // Runs on an IO thread for every launch that got past the early finish, including one
            // whose setup threw above.
            com.blankj.utilcode.util.ThreadUtils.executeByIo(new com.blankj.utilcode.util.ThreadUtils.SimpleTask<Boolean>() {
                @Nullable
                @Override
                public Boolean doInBackground() throws Throwable {
                    // 预加载新闻相关功能
                    NewsFeatureHelper.preload();

                    // The result is unused; onSuccess ignores it.
                    return null;
                }

                @Override
                public void onSuccess(Boolean result) {

                }
            });
        } catch (Throwable ex) {
            // Outer guard, so nothing thrown in onCreate or while scheduling the preload escapes
            // the activity.
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        try {
            // The base context is wrapped before attaching so resources resolve in the app's
            // chosen language.
            super.attachBaseContext(AppLanguageUtils.wrapContext(newBase));
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    /**
     * The type is passed to the fragment under ARGUMENT_KEY; the listener below switches on the
     * paramVal the fragment reports back. The splash background is set first so the dialog is not
     * shown over a blank window.
     */
    private void showPrivacyDialog(int type) {
        try {
            setSplashBackground();
            ServicePrivacyDialogFragment privacyDialog = new ServicePrivacyDialogFragment();
            Bundle args = new Bundle();
            args.putInt(ServicePrivacyDialogFragment.ARGUMENT_KEY, type);

            privacyDialog.setListener(new ServicePrivacyDialogFragment.PrivacyDialogListener() {
                @Override
                public void onPositiveClick(int paramVal) {
                    try {
                        switch (paramVal) {
                            // Type 0 agreement also enables networking and stores agreement both
                            // in the fragment's state and under "isServiceAgreed"; type 1 does the
                            // same without the network switch; type 4 only records service
                            // agreement.
                            case 0:
                                NetworkSettings.INSTANCE.setNetworkAllowed(true);
                                ServicePrivacyDialogFragment.setPoliciesAgreed();
                                ConfigStore.getInstance().putBoolean("isServiceAgreed", true);
                                break;
                            case 1:
                                ServicePrivacyDialogFragment.setPoliciesAgreed();
                                ConfigStore.getInstance().putBoolean("isServiceAgreed", true);
                                break;
                            case 4:
                                ServicePrivacyDialogFragment.setServiceAgreed();
                                break;
                        }
                    } catch (Throwable ex) {
                        Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName() + "$3", ex);
                    }
                    // Outside the try, so routing still proceeds even if recording the agreement
                    // threw.
                    handlePolicyResult(true);
                }

                @Override
                public void onNegativeClick(int paramVal) {
                    try {
                        switch (paramVal) {
                            // A first refusal is recorded and tracked, then the dialog is shown
                            // again as type 1; refusing that one falls to default and closes the
                            // splash. Example: type 0 refused → type 1 shown → refused → finish,
                            // or agreed → case 1 → handlePolicyResult(true).
                            case 0:
                                ServicePrivacyDialogFragment.setPoliciesDeclined();
                                UserActionTracker.track("NOT_USE_AGREEMENT");
                                showPrivacyDialog(1);
                                break;
                            // Refusing the changed service terms closes the splash without
                            // routing.
                            case 4:
                                ServicePrivacyDialogFragment.setServiceDeclined();
                                WindStartAppSplash.this.finish();
                                break;
                            default:
                                WindStartAppSplash.this.finish();
                                break;
                        }
                    } catch (Throwable ex) {
                        Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName() + "$3", ex);
                    }
                }

                @Override
                public void onBackPressed() {
                    try {
                        WindStartAppSplash.this.finish();
                    } catch (Throwable ex) {
                        Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName() + "$3", ex);
                    }
                }
            });

            privacyDialog.setArguments(args);
            // Arguments are set before show so the fragment has its type when it is created.
            privacyDialog.show(getSupportFragmentManager(), "");
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    /**
     * Reports one user-action event with the value under parameter key "v"; any failure is only
     * logged.
     */
    public static void reportUserAction(String event, String value) {
        try {
            // 上报行为日志
            UserActionTracker.track(event, new SkyUserAction.ParamItem("v", value));
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    /**
     * 隐私政策处理完成后进入下一步
     *
     * @param agreed true表示刚在弹窗中同意，延迟处理；false表示无需弹窗，直接处理
     */
    public final void handlePolicyResult(boolean agreed) {
        // Both branches set the same flag and reach goToActivity; true defers that by 50 ms
        // through ThreadUtil instead of running it inline.
        try {
            // 刚在弹窗中同意
            if (agreed) {
                // 延迟50毫秒后调用onPoliciesAgreed方法
                ThreadUtil.postDelayedAfter(() -> onPoliciesAgreed(), 50L);
            } else {
                // 直接设置标志位并进入下一步
                AppContextHolder.setFlag("isPoliciesAgreed");
                goToActivity();
            }
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    /**
     * The deferred half of handlePolicyResult(true): sets the flag, then routes.
     */
    public final void onPoliciesAgreed() {
        try {
            // 设置标志位，表明用户同意了隐私政策
            AppContextHolder.setFlag("isPoliciesAgreed");
            // 前往登录界面或主界面
            goToActivity();
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            //请求ActivityResult回传处理
            if (!ActivityLifecycle.getInstance().onActivityResult(this, requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    /**
     * Null until goToActivity takes its logged-in branch; startTargetActivity does nothing while
     * it is null, so the push and login paths never launch it.
     */
    public Intent startIntent;
    /**
     * Polls every 100 ms until SkyProcessor reports a login or elapsedMillis reaches 3000.
     * Example: first run at about 100 ms raises 0 to 100; the 31st run, at about 3100 ms, sees
     * 3000 and starts the target, so the wait is capped at roughly 3.1 s.
     */
    public final Runnable splashTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (elapsedMillis < 3000 && !SkyProcessor.isLoggedIn()) {
                    elapsedMillis += 100;
                    ThreadUtil.postDelayed(splashTask, 100);
                } else {
                    // Posted rather than called directly, so the launch happens in a separate task
                    // from the poll.
                    ThreadUtil.post(() -> startTargetActivity());
                }
            } catch (Throwable ex) {
                Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName() + "$5", ex);
            }
        }
    };
    /**
     * Shared counter for splashTask; checkLoginAndNavigate resets it to 0 before each new poll.
     */
    public long elapsedMillis = 0;

    public final void goToActivity() {
        try {
            ActiveLogger.INSTANCE.log("appLauncher", " WindStartAppSplash goToActivity", "start");
            // 检查Android设备版本，如果低于8.1，则显示提示并阻止用户继续
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O_MR1) {
                // Below API level 27 the flow stops here: only the blocking dialog is shown, and
                // its button closes the splash.
                showLowVersionDialog();
                return;
            }

            // 初始化一个标志位，用于检测是否应该跳过直接跳转到目标Activity
            boolean hasPushStart = false;

            // 检查是否通过推送启动且用户已登录，如果是，则处理推送并跳过常规跳转
            if (SkyProcessor.isInitialized()) {
                // A logged-in new-template push opens its news page and finishes the splash; the
                // session id request then runs with no callback, and normal routing is skipped.
                if (LoginApi.INSTANCE.isLoggedIn() && handlePushJump()) {
                    LoginApi.INSTANCE.requestSessionId(null);
                    return;
                }
            }
            if (!LoginApi.INSTANCE.isLoggedIn()) {
                // Defaults to empty so a read failure is logged the same way as missing info.
                String autoLoginInfo = "";
                try {
                    autoLoginInfo = LocalStore.getString("AUTO_LOGIN_INFO_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 只记录是否存在自动登录信息，不记录其内容
                Logger.getInstance().writeLog("WindStartAppSplash", "AUTO_LOGIN_INFO_KEY=" + (TextUtils.isEmpty(autoLoginInfo) ? "" : "***"));
                // In magic-window mode, login opens after a 1000 ms UI-thread delay through
                // openLoginPage; otherwise it opens at once. In both cases startIntent is left
                // null.
                if (TabletManager.INSTANCE.isMagicWindowMode(getApplicationContext())){
                    ThreadUtils.runOnUiThreadDelayed(() -> openLoginPage(), 1000);
                }else {
                    LoginApi.INSTANCE.navigateToLogin(this, new JumpParam());
                }
            } else {
                // 如果以上条件不满足，准备启动目标Activity
                startIntent = new Intent();
                // Implicit intent limited to this package and resolved by the
                // "<package>.start.activity" action; CLEAR_TOP reuses an existing instance of that
                // activity in the task.
                startIntent.setPackage(getPackageName());
                startIntent.setAction(getPackageName() + ".start.activity");
                startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // 没有附加数据或Uri时不做额外处理
                if (getIntent() == null || (getIntent().getExtras() == null && getIntent().getData() == null)) {
                } else {
                    // 如果推送信息存在，将其复制到目标Activity的Intent中
                    if (getIntent().getExtras() != null) {
                        // All launch extras, including push fields, are carried to the target
                        // unchanged.
                        startIntent.putExtras(getIntent().getExtras());
                    }

                    // 检查跳转来源类型并根据类型设置跳过常规跳转的标志位
                    String jumpFrom = getIntent().getStringExtra("jumpFrom");
                    // Push, "wftapp" and "weixin" sources mark the launch so it waits for login
                    // before starting the target.
                    if (StringUtils2.matches("pushType", jumpFrom) || StringUtils2.matches("wftapp", jumpFrom) || StringUtils2.matches("weixin", jumpFrom)) {
                        hasPushStart = true;
                    }

                    // 处理分享或查看内容的行为，并设置跳过常规跳转的标志位
                    if (Intent.ACTION_SEND.equals(getIntent().getAction()) && getIntent().getExtras() != null && getIntent().getType() != null) {
                        // A share with a MIME type gets its extras copied through WMBridge, and
                        // the launch is marked the same way as a push.
                        startIntent.putExtra("jump_action", Intent.ACTION_SEND);
                        startIntent.putExtra("intent_type", getIntent().getType());
                        WMBridge.INSTANCE.putShareExtras(getIntent().getType(), startIntent);
                        hasPushStart = true;
                    }

                    // A view launch with data and a type has its file stream attached through
                    // WMBridge, and the launch is marked.
                    if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null && getIntent().getType() != null) {
                        startIntent.putExtra("jump_action", Intent.ACTION_SEND);
                        startIntent.putExtra("intent_type", getIntent().getType());
                        WMBridge.INSTANCE.attachFileStream(this, getIntent().getData(), startIntent);
                        hasPushStart = true;
                    }

                    // The "other" default is used only for the log line and the dispatcher key.
                    if (jumpFrom == null) {
                        jumpFrom = "other";
                    }
                    // 分发Intent至目标Activity
                    Logger.getInstance().writeLog("push", "WindStartAppSplash----goToActivity--------- jumpFormType= " + jumpFrom);
                    // Lets the dispatcher adjust startIntent for this source before it is
                    // launched.
                    JumpDispatcher.INSTANCE.dispatch(jumpFrom, startIntent);
                }
                LogHelper.d("test", "启动WindStartAppSplash..........");
                // 根据标志位决定是否直接跳转到目标Activity
                if (hasPushStart) {
                    // Marked launches wait for login; every other launch starts the target
                    // immediately.
                    checkLoginAndNavigate();
                } else {
                    startTargetActivity();
                }
            }
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }


    public final void openLoginPage() {
        try {
            // Same login navigation as goToActivity, wrapped so the delayed call cannot throw out
            // of the UI-thread runnable.
            LoginApi.INSTANCE.navigateToLogin(this, new JumpParam());
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    public final void checkLoginAndNavigate() {
        try {
            // Already logged in: launch now. LoginApi logged in but SkyProcessor not: request
            // login while polling. Neither: launch without waiting.
            if (SkyProcessor.isLoggedIn()) {
                startTargetActivity();
            }else {
                if (LoginApi.INSTANCE.isLoggedIn()) {
                    setSplashBackground();
                    elapsedMillis = 0;
                    // The poll starts before the request, so the three-second cap applies even if
                    // neither callback ever arrives.
                    ThreadUtil.postDelayed(splashTask, 100);
                    LoginManager.INSTANCE.requestLogin(new LoginCallback<AuthData>() {
                        @Override
                        public void onSuccess(@Nullable AuthData data) {
                            try {
                                // Success and error both cancel the poll, so the pending
                                // splashTask does not fire again, and then launch; a failed login
                                // still reaches the target.
                                ThreadUtil.cancel(splashTask);
                                startTargetActivity();
                            } catch (Throwable ex) {
                                Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName() + "$4", ex);
                            }
                        }

                        @Override
                        public void onError(int errorCode, @NonNull String message) {
                            try {
                                ThreadUtil.cancel(splashTask);
                                startTargetActivity();
                            } catch (Throwable ex) {
                                Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName() + "$4", ex);
                            }
                        }
                    });
                } else {
                    startTargetActivity();
                }
            }
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    public final boolean handlePushJump() {
        try {
            // Returns true only after launching the news page and finishing the splash; no extras,
            // a jumpFrom other than "pushType", an empty PUSH_NEWS_ID_SHARE or an exception all
            // return false.
            Bundle pushExtras = getIntent().getExtras();
            if (pushExtras == null) {
                return false;
            }
            String pushType = pushExtras.getString("jumpFrom");
            if (!TextUtils.equals(pushType, "pushType")) {
                return false;
            }
            String code = pushExtras.getString("PUSH_NEWS_ID_SHARE", "");
            String newsId = pushExtras.getString("newsid", "");
            Logger.getInstance().writeLog("push_new", "当前推送ID:" + newsId);
            // Without a share code the push is treated as the old template and left to the regular
            // startIntent path.
            if (TextUtils.isEmpty(code)) {
                LogHelper.d("zhai_push", "旧版模板");
                Logger.getInstance().writeLog("push_new", "当前推送:旧版模板");
                return false;
            } else {
                // Query parameters are appended straight after newsUrl and the news id goes after
                // "#/". Example: code "abc" with newsid "123" ends the URL in "&code=abc#/123".
                String url = SessionUrls.newsUrl + "newsopenstyle=" +
                        CommonValue.NEWS_OPEN_STYLE + "&lan=" + AppLanguageUtils.getLanguage() + "&device=android&version=" + AppContextHolder.getContext().getVersion() + "&code=" + code + "#/" + newsId;
                LogHelper.d("zhai_push", "新版模板：" + url);
                Logger.getInstance().writeLog("push_new", "当前推送:新版模板" + url);
                Intent shIntent = new Intent(this, ConfigSettingActivity.class);
                MainUIActivity.incAPP_START_FLAG();
                shIntent.putExtra("adfAppeltNavRightViewHide", false);
                shIntent.putExtra("stock_commom_url", url);
                shIntent.putExtra("hassearchbtn", true);
                // The opened page is forced to the white skin.
                shIntent.putExtra(CommonValue.StyleType.SKIN_KEY.toString(), CommonValue.StyleType.STYLE_WHITE.toString());
                shIntent.setPackage(getPackageName());
                startActivity(shIntent);
                Logger.getInstance().writeLog("push_new", "当前推送跳转");
                // The splash finishes so back from the news page does not return here.
                WindStartAppSplash.this.finish();
                return true;
            }
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
            return false;
        }
    }

    public final void startTargetActivity() {
        try {
            // Does nothing until goToActivity has built startIntent, or once the activity is
            // destroyed; it finishes only after the start call has returned.
            if (startIntent != null && !isDestroyed()) {
                startActivity(startIntent);
                finish();
            }
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    public final void showLowVersionDialog() {
        try {
            // The background is set before the dialog so the logo shows behind it.
            setSplashBackground();
            // 显示版本过低的提示
            try {
                CommonAlertDialog dialog = CommonAlertDialog.createDialog(PermissionStrings.tips, StringRes2.sys_version_low_tip);
                dialog.setConformListener(PermissionStrings.done, this::onCancelClick);
                // Not cancelable, so the confirm button, which calls onCancelClick and closes the
                // splash, is the only way out.
                dialog.setCancelable(false);
                dialog.showDialog(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }

    }

    public final void onCancelClick(View v) {
        try {
            // 点击确认后结束当前页面
            finish();
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // 取消任务
            ThreadUtil.cancel(splashTask);
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Forwards permission results to PermissionManager after the framework handles them.
            PermissionManager.getInstance().dispatchResult(permissions, grantResults);
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        try {
            super.startActivityForResult(intent, requestCode, options);
            // In the framework, startActivity routes through this method, so every launch from the
            // splash, including the target and the news page, runs with no transition animation.
            overridePendingTransition(0, 0);
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    public final void setSplashBackground() {
        try {
            try {
                // The logo becomes the window background behind the dialogs and during the login
                // wait; a failure only prints the trace.
                this.getWindow().setBackgroundDrawableResource(DrawableRes2.main_logo);//设置背景图片
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
    }

    public final boolean hasJumpFrom(Intent intent) {
        try {
            // True only for a non-null intent whose "jumpFrom" extra is non-empty; failures fall
            // through to false.
            return intent != null && !TextUtils.isEmpty(intent.getStringExtra("jumpFrom"));
        } catch (Throwable ex) {
            Logger.getInstance().tryCatchLog(WindStartAppSplash.class.getName(), ex);
        }
        return false;
    }

}
