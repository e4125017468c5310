/*
 * Builds a customer-service settings screen as a vertical list of tappable rows and carries out
 * the action behind each one. onCreate adds the rows, each with a ServiceItemListener whose fixed
 * type picks the action in perform: account manager, online chat or account binding, dialer,
 * feedback email, the log dialog, or a debug-only database export. Log upload runs from
 * validatePassword or the dialog's confirm button through uploadLogs to a background sendLogFile,
 * which reports back through UploadLogCallback. Log sharing zips on a background thread in
 * compressLogs, then posts a Message through dispatchMessage to handleMessage, which reads the
 * shared logFile field. The "log_update_time" config key and uploadLogItem hold the last
 * submission time across these paths.
 */
package windinfo.android.bussiness.setting.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.selmetix.account.iwind.BindIwindActivity;
import com.selmetix.account.iwind.IWindCustomerManagerActivity;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.log.log2.WLog2;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.utils.Assist;
import com.selmetix.util.WindFileUtil;

import app.ids.ColorIds;
import app.ids.DimenRes;
import app.ids.StringRes2;

import app.config.ConfigStore;
import app.config.DateUtils3;
import app.config.ResourceUtils2;
import app.config.ThreadUtil;
import app.config.ToastUtils2;

import app.event.EventNames;

import login.LoginManager2;

import com.selmetix.log.crash.uplaod.LogUploader;

import java.io.File;
import java.util.Date;
import java.util.Random;

import handler.AsyncRunner;

import appcontext.AppContextHolder;

import share.model.ShareTypeEnum;

import network.NetworkState;

import text.NumberFormatter;

import ui.view.settingitem.IListener;
import ui.view.settingitem.SettingModel;
import ui.view.settingitem.SettingsItem;
import ui.wui.dialog.CommonAlertDialog;

import theme.ThemeUtils;

import dialogres.PermissionStrings;

import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment;
import wind.wm.manager.WMDataCenter;

import windinfo.android.WindInfoInit;
import windinfo.android.bussiness.optional.view.PlatePopView;
import windinfo.android.common.BaseActivity4WindInfo;
import windinfo.android.utils.ZipUtils;

import sharing.ShareSender;

import sharecallback.ShareCallback;

import sharemodel.ShareModelBuilder;

public class CustomerServiceActivity extends BaseActivity4WindInfo implements PlatePopView.PasswordListener, AsyncRunner.MessageCallback {

    /**
     * Static and shared by every share call in this class; only the failure case is overridden,
     * and it shows a short toast.
     */
    public static final ShareCallback shareCallback = new ShareCallback() {
      // 分享回调
      @Override
      public void onShareFailed(String shareModuleType, String packageName, ShareTypeEnum shareTypeEnum) {
        ToastUtils2.showWithDuration(ResourceUtils2.getString(StringRes2.share_failed), Toast.LENGTH_SHORT);
      }

    };
    /**
     * Written by the background thread in compressLogs before its message is posted, then read by
     * handleMessage; zipFile plays the same role for exportDatabase.
     */
    public File logFile;
    public File zipFile;

    public LinearLayout container;
    /**
     * Kept as a field so handleMessage and UploadResultRunnable can update its right-hand text
     * with the latest submission time.
     */
    public SettingsItem uploadLogItem;

    /**
     * Rejects an empty password or one with characters outside A-Z, a-z and 0-9, showing the same
     * toast for both; otherwise it starts the upload. It returns false on every path.
     */
    @Override
    public boolean validatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.set_valid_password));
            return false;
        } else if (!NumberFormatter.matches(password.toUpperCase(), "^[A-Za-z0-9]+$")) {
            ToastUtils2.showWithDuration(ResourceUtils2.getString(StringRes2.set_valid_password), Toast.LENGTH_SHORT);
            return false;
        }
        uploadLogs(password);
        return false;
    }


    @Override
    public void handleMessage(Message msg) {
        LogHelper.d("handleMessage", "handleMessage === " + msg.what);
        // Progress is hidden before the branch, so it closes whether the zip succeeded or failed.
        hideProgressMum();
        if (msg.what == 0) {
            // 日志压缩文件存在
            ShareSender.share(CustomerServiceActivity.this, new ShareModelBuilder().setFilePath(logFile.getAbsolutePath()).build(), shareCallback);
            // Saved under the same key that onCreate reads, so the row keeps showing this time
            // after the screen is reopened.
            String submmit_time = DateUtils3.getInstance().formatNow("yyyy-MM-dd HH:mm");
            ConfigStore.getInstance().putString("log_update_time", submmit_time);
            uploadLogItem.setRightText(submmit_time);
        } else {
            ToastUtils2.show("日志文件不存在");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(getString(StringRes2.service_and_feedback));


        // The layout is built in code: a 15dp blank TextView acts as a top spacer, then each row
        // is added at the dp_50 height.
        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(container);
        container.addView(new TextView(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(15.0F)));

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(DimenRes.dp_50));
        // Rows 0 and 1 are added only for a logged-in user; since each listener carries its own
        // type, skipping them does not shift the actions of later rows.
        if (LoginManager2.getInstance().isLoggedIn()) {
            container.addView(createSettingItem(getString(StringRes2.my_customer_service), new ServiceItemListener(0)), layoutParams);
        }

        if (LoginManager2.getInstance().isLoggedIn()) {
            container.addView(createSettingItem(getString(StringRes2.online_service), new ServiceItemListener(1)), layoutParams);
        }

        container.addView(createSettingItem(getString(StringRes2.mobile_call), new ServiceItemListener(2)), layoutParams);
        container.addView(createSettingItem(getString(StringRes2.email_send), new ServiceItemListener(3)), layoutParams);


        uploadLogItem = createSettingItem(getString(StringRes2.settings_upload_log), new ServiceItemListener(4));
        // An empty value means no submission has been recorded yet, so the row shows the
        // not-uploaded text instead.
        String updateTime = ConfigStore.getInstance().getString("log_update_time", "");
        if (!TextUtils.isEmpty(updateTime)) {
            uploadLogItem.setRightText(updateTime);
        } else {
            uploadLogItem.setRightText(ResourceUtils2.getString(StringRes2.not_uploaded));
        }
        container.addView(uploadLogItem, layoutParams);
        // 导出数据库

        if (AppConfigFlags.debug) {
            container.addView(createSettingItem("数据库导出", new ServiceItemListener(5)), layoutParams);
        }
        setContainerBackground();
    }


    /**
     * type is the action selector in perform; its values 0 to 5 match the rows added in onCreate,
     * and any other value does nothing.
     */
    public class ServiceItemListener implements IListener {
        public int type;

        public ServiceItemListener(int type) {
            this.type = type;
        }

        @Override
        public void perform(Event event) {

            switch (type) {
                case 0:
                    UserActionTracker.track("MINE_PRIVACY_CUSTOMER");
                    IWindCustomerManagerActivity.start(CustomerServiceActivity.this);
                    break;
                case 1:
                    // A login user id of 0 sends the user to the binding screen instead of opening
                    // the chat.
                    if (WMDataCenter.instance.getLoginUserId() == 0) {
                        Intent intent = new Intent(CustomerServiceActivity.this, BindIwindActivity.class);
                        // Setting the package limits the explicit intent to this app.
                        intent.setPackage(getPackageName());
                        startActivity(intent);
                    } else {
                        WMOnlineServiceChatFragment.Companion.openOnlineService(CustomerServiceActivity.this);
                    }
                    break;
                case 2:
                    UserActionTracker.track(EventNames.actionCallCustomerService);
                    onDial();
                    break;
                case 3:
                    sendFeedbackEmail();
                    break;
                case 4:
                    // The confirm button uploads logs to the server; the cancel button, labelled
                    // for sharing, zips the logs locally and opens the share sheet.
                    CommonAlertDialog dialog = CommonAlertDialog.createDialog(PermissionStrings.tips, StringRes2.upload_log_content);
                    dialog.setConformListener(PermissionStrings.settings_upload_log, v -> onUploadLogConfirmed(v));
                    dialog.setCancelListener(PermissionStrings.share_to_others, v -> onShareLogs(v));
                    dialog.setCancelable(true);
                    dialog.showDialog(CustomerServiceActivity.this);
                    break;
                case 5:
                    exportDatabase();
                    break;
                default:
                    break;
            }
        }


        public void onDial() {
            dialHotline();
        }

        private void onUploadLogConfirmed(View v) {
            uploadLogs("windlog");
        }

        public final void onShareLogs(View v) {
            compressWindLogs();
        }

        /**
         * Builds a send intent with feedback addresses, a unique-looking subject and a device
         * summary in the body, then opens a chooser.
         */
        public void sendFeedbackEmail() {

            UserActionTracker.track(EventNames.sendMail);

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"mobile-feedback@mail.example", "support@mail.example"});

            // Subject layout: app name plus version.buildNumber in brackets, the feedback label
            // and a full-width space, followed by a timestamp and a number.
            String subject = "【" + ResourceUtils2.getString(StringRes2.wind_financial_terminal) + WindInfoInit.getConfig().getVersion() + "." + WindInfoInit.getConfig().getBuildNumber() + "】" + ResourceUtils2.getString(StringRes2.user_feedback) + "　";
            subject = subject + Assist.getCurDate("yyyyMMddhhmmss");
            // nextInt(100) gives 0 to 99 and single digits get a leading zero, so the suffix is
            // always two digits: 7 becomes "07" and 42 stays "42".
            int random = (new Random().nextInt(100));
            subject += random < 10 ? "0" + random : String.valueOf(random);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

            String systemString = "Android" + Build.VERSION.RELEASE;
            String modelString = Build.MODEL;
            String netString = NetworkState.getNetworkType(CustomerServiceActivity.this);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            // The leading blank lines leave room for the user's text above the device line, which
            // reads release#model#widthxheight#network, for example "Android" + release + "#" +
            // model + "#1080x2340#" + network type.
            String text = "\n\n\n\n\n\n";
            text += ResourceUtils2.getString(StringRes2.email_body_tip) + "\n";
            text += systemString + "#" + modelString + "#" + width + "x" + height + "#" + netString;
            AuthData authData = SkyProcessor.getInstance().getAuthData();
            // Missing auth data or a null account name is written as "--".
            text += "\n" + ((authData != null) ? authData.loginName : "--");
            text += "\n" + ((SkyProcessor.getInstance().getAccountName() != null) ? SkyProcessor.getInstance().getAccountName() : "--");
            emailIntent.putExtra(Intent.EXTRA_TEXT, text);

            try {
                Intent chooserIntent = Intent.createChooser(emailIntent, "选择邮箱");
                // The check uses the plain send intent; when no app can handle it, nothing is
                // started and the user sees no message.
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    // 找到第三方的邮件客户端了
                    chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(chooserIntent);
                }
            } catch (Exception ex) {
                Logger.getInstance().saveThrowableLog(getClass().getName(), ex);
            }
        }
    }


    /**
     * Builds one row with itemText as its left label and the given listener; the caller adds it to
     * the container.
     */
    public SettingsItem createSettingItem(String itemText, IListener listener) {
        SettingsItem item = new SettingsItem(this);
        SettingModel model = new SettingModel(2);
        model.leftText = itemText;
        item.setModel(model);
        item.setListener(listener);
        return item;
    }

    public final void dialHotline() {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call; a
            // failure, such as no dialer app, is only printed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zips the encrypted database to the export directory and opens the share sheet on the main
     * thread. If the database file is missing, nothing is zipped or shared and a failure toast is
     * shown.
     */
    public final void exportDatabase() {

        try {
            showProgressMum();
            ThreadUtil.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        File dbFile = CustomerServiceActivity.this.getDatabasePath("WindInfo_Encrypted.db");
                        if (dbFile != null && dbFile.exists()) {
                            // Called before zipping, as it is in compressLogs and sendLogFile.
                            WLog2.notifyAppWillExitSync();
                            // The name depends only on the day, so each export on the same day
                            // builds the same file name in the export directory.
                            String fileName = "W_RZ"
                                    + TimeUtils.date2String(new Date(), "yyyyMMdd") + ".zip";
                            File dbZipDir = WindFileUtil.getExportDir();
                            CustomerServiceActivity.this.zipFile = new File(dbZipDir, fileName);
                            ZipUtils fileUtil = new ZipUtils();
                            int result = fileUtil.zip(dbFile.getAbsolutePath(), zipFile.getAbsolutePath(), "windlog");
                            hideProgressMum();
                            // A zip result of 0 means success; only sharing is posted to the main
                            // thread.
                            if (result == 0) {
                                ThreadUtil.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShareSender.share(CustomerServiceActivity.this, new ShareModelBuilder().setFilePath(CustomerServiceActivity.this.zipFile.getAbsolutePath()).build(), shareCallback);
                                    }
                                });
                            } else {
                                ToastUtils2.showWithDuration(ResourceUtils2.getString(StringRes2.operation_failure), Toast.LENGTH_SHORT);
                            }
                        } else {
                            hideProgressMum();
                            ToastUtils2.showWithDuration(ResourceUtils2.getString(StringRes2.operation_failure), Toast.LENGTH_SHORT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    /**
     * Runs on the background thread started by uploadLogs; it uploads the whole top log directory,
     * and progress is hidden later by UploadResultRunnable.
     */
    public final void sendLogFile() {

        showProgressMum();

        try {
            WLog2.notifyAppWillExitSync();

            File logFileDir = WLog2.getLogTopDir(AppContextHolder.getContext());
            LogUploader.upload(logFileDir, "info", new UploadLogCallback(CustomerServiceActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setContainerBackground() {
        container.setBackgroundColor(ThemeUtils.getThemeColor(getResources(), ColorIds.windinfo_toolbar_bg, ColorIds.windinfo_toolbar_bg_w));
    }

    /**
     * The message is delivered to handleMessage, which this activity provides as the
     * AsyncRunner.MessageCallback.
     */
    public final void dispatchMessage(Message message) {
        AsyncRunner.of(CustomerServiceActivity.this).sendMessage(message);
    }

    public final void compressWindLogs() {
        compressLogs("windlog");
    }

    /**
     * Zips the top log directory and reports through dispatchMessage: what 0 on success, 1 on
     * failure, including when the directory does not exist.
     */
    public final void compressLogs(String logType) {

        // The progress indicator stays up until handleMessage hides it when the result arrives.
        showProgressMum(true);
        try {
            ThreadUtil.runOnBackground(new Runnable() {

                @Override
                public void run() {
                    // A missing directory or an exception counts as a failed zip.
                    int result = 1;
                    try {
                        File logZipDir = WLog2.getLogTopDir(CustomerServiceActivity.this);
                        if (logZipDir.exists()) {
                            WLog2.notifyAppWillExitSync();
                            String fileName = "W_RZ"
                                    + TimeUtils.date2String(new Date(), "yyyyMMdd") + ".zip";
                            File dbZipDir = WindFileUtil.getExportDir();
                            // Assigned before the message is sent, because handleMessage shares
                            // this file on success.
                            logFile = new File(dbZipDir, fileName);
                            ZipUtils fileUtil = new ZipUtils();
                            // logType is passed through unchanged as the zip call's third
                            // argument.
                            result = fileUtil.zip(logZipDir.getAbsolutePath(), logFile.getAbsolutePath(), logType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                    }
                    // Only what is checked by handleMessage; the obj strings are labels.
                    Message message = new Message();
                    if (result == 0) {
                        message.obj = "compress_success";
                        message.what = 0;
                    } else {
                        message.obj = "compress_failed";
                        message.what = 1;
                    }
                    dispatchMessage(message);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    /**
     * Both the password prompt and the dialog's confirm button end up here; the upload always runs
     * off the calling thread.
     */
    public final void uploadLogs(String password) {

        ThreadUtil.runOnBackground(()->sendLogFile());
    }
}
