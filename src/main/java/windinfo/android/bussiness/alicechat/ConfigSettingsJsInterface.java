/*
 * Bridges JavaScript calls from a chat web page to the native chat input menu, a voice channel and
 * a speech recognizer. Each public method takes string flags such as "0"/"1" or "visible"/"hide",
 * or JSON parsed into a model, and acts on the menu. Most of them post a Runnable to AsyncRunner
 * that checks chatInputMenu and its primary menu for null when it runs; showHistoryQAButton,
 * showMask and joinLive act on the calling thread instead. Every public method catches Throwable
 * and logs it through Logger, and getRecordAuth and getDeviceInfo return false or null on failure.
 * The voice methods do nothing until setVoiceSessionHandle has supplied a channel, and the last
 * confirmed voice text is kept to reject exact repeats.
 */
package windinfo.android.bussiness.alicechat;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.log.log2.WLog2;
import com.selmetix.util.permission.ActionIds;
import com.selmetix.wework.business.VoiceMsgStatus;

import voicesession.VoiceChannel;

import app.config.ClickFilterUtil;
import app.config.ResourceUtils2;
import app.config.ConfigStore;
import app.config.ToastUtils2;
import app.config.JsonUtils2;

import app.ids.StringRes2;

import scheduler.AsyncRunner;

import appcontext.AppContextHolder;

import ui.wui.dialog.PermissionDialogHelper;

import windinfo.android.bussiness.shell.WindJsInterface;
import windinfo.android.bussiness.shell.model.AliceBoxFilesStatusModel;
import windinfo.android.bussiness.shell.model.AliceRecordOptions;
import windinfo.android.bussiness.shell.model.VibrateType;
import windinfo.android.utils.SpeechSessionManager;

/**
 * Each public method annotated with JavascriptInterface can be called by page script; the private
 * helpers hold the posted work.
 */
public class ConfigSettingsJsInterface extends WindJsInterface {

    /**
     * Set only inside the success callback of sendMessageWithCallback, so it records the last text
     * the channel accepted with code 0. pushTextToComputer compares incoming text against it.
     */
    private String haveSendMsg = "";

    /**
     * ConfigStore key read by getDeviceInfo; a stored value of 1 makes that method return null,
     * and a missing key reads as 0.
     */
    public static final String ALICE_CHAT_DEEP_SEEK_VALUE = "ALICE_CHAT_DEEP_SEEK_VALUE";

    /**
     * Stays null when the one-argument constructor is used, in which case postFavorHtmlUrl posts a
     * task that does nothing.
     */
    private PostFavorHtmlUrlListener postFavorHtmlUrlListener;

    /**
     * Until this is called with a non-null channel, pushTextToComputer returns at once and
     * startRecord(String) sends no Start message.
     */
    public void setVoiceSessionHandle(VoiceChannel handle) {
        this.voiceSessionHandle = handle;
    }

    private VoiceChannel voiceSessionHandle;

    /**
     * Builds the bridge without a favor listener.
     */
    public ConfigSettingsJsInterface(AliceImChatInputMenu chatInputMenu) {
        super();
        this.chatInputMenu = chatInputMenu;
    }

    /**
     * Builds the bridge with a listener that receives URL and title pairs from postFavorHtmlUrl.
     */
    public ConfigSettingsJsInterface(AliceImChatInputMenu chatInputMenu, PostFavorHtmlUrlListener postFavorHtmlUrlListener) {
        super();
        this.chatInputMenu = chatInputMenu;
        this.postFavorHtmlUrlListener = postFavorHtmlUrlListener;
    }

    /**
     * Target of every UI change made by this bridge. The posted tasks test it for null when they
     * run rather than when they are posted.
     */
    private final AliceImChatInputMenu chatInputMenu;


    /**
     * Hands the parsed file status to the primary menu on AsyncRunner. The inner catch covers
     * failures while the task runs; the outer one covers a failure of post itself.
     */
    private void setAliceInputFilesStatus(final AliceBoxFilesStatusModel model) {
        try {
            AsyncRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ConfigSettingsJsInterface.this.chatInputMenu != null) {
                            if (ConfigSettingsJsInterface.this.chatInputMenu.getPrimaryMenu() != null) {
                                ConfigSettingsJsInterface.this.chatInputMenu.getPrimaryMenu().setBoxFilesStatus(model);
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }


    /**
     * Maps the flag to input state: "1" enables both the send button and the edit text; "0"
     * disables both and then calls onSendDisabled. Any other value, null included, leaves the menu
     * unchanged. For example, "0" followed by "1" ends with both controls enabled, and the second
     * call makes no onSendDisabled call.
     */
    private void setSendMessageEnable(final String enableStatus) {
        try {
            AsyncRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ConfigSettingsJsInterface.this.chatInputMenu != null) {
                            if (ConfigSettingsJsInterface.this.chatInputMenu.getPrimaryMenu() != null) {
                                AliceImChatPrimaryMenu imChatPrimaryMenu = ConfigSettingsJsInterface.this.chatInputMenu.getPrimaryMenu();
                                if ("1".equals(enableStatus)) {
                                    imChatPrimaryMenu.setSendButtonEnable(true);
                                    imChatPrimaryMenu.getEditText().setEnabled(true);
                                } else if ("0".equals(enableStatus)) {
                                    imChatPrimaryMenu.setSendButtonEnable(false);
                                    imChatPrimaryMenu.getEditText().setEnabled(false);
                                    imChatPrimaryMenu.onSendDisabled();
                                }
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Passes the parsed vibration setting to the primary menu on AsyncRunner, after the same null
     * checks as the other posted tasks.
     */
    private void setVibrateType(final VibrateType vibrateType) {
        try {
            AsyncRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ConfigSettingsJsInterface.this.chatInputMenu != null) {
                            if (ConfigSettingsJsInterface.this.chatInputMenu.getPrimaryMenu() != null) {
                                ConfigSettingsJsInterface.this.chatInputMenu.getPrimaryMenu().setVibrateType(vibrateType);
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }


    /**
     * Accepts only "visible" and "hide"; other values change nothing. The primary menu is not
     * null-checked here, so a missing one throws inside the task and is logged by the inner catch.
     */
    private void showAddFileButton(final String status) {
        try {
            AsyncRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ConfigSettingsJsInterface.this.chatInputMenu != null) {
                            if ("visible".equals(status)) {
                                ConfigSettingsJsInterface.this.chatInputMenu.getPrimaryMenu().setAddFileVisible(true);
                            } else if ("hide".equals(status)) {
                                ConfigSettingsJsInterface.this.chatInputMenu.getPrimaryMenu().setAddFileVisible(false);
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Toggles the whole input menu rather than the primary menu: "1" makes it VISIBLE and "0"
     * makes it GONE, so it also gives up its layout space. Other values are ignored.
     */
    private void showNativeBottom(String visibility) {
        try {
            AsyncRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ConfigSettingsJsInterface.this.chatInputMenu != null) {
                            if ("1".equals(visibility)) {
                                ConfigSettingsJsInterface.this.chatInputMenu.setVisibility(View.VISIBLE);
                            } else if ("0".equals(visibility)) {
                                ConfigSettingsJsInterface.this.chatInputMenu.setVisibility(View.GONE);
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }


    /**
     * Appends a DEBUG entry to AliceChat.txt through WLog2 with a leading newline. Callers add
     * their own newline too, so each entry starts with two line breaks.
     */
    private void write2Log(String content) {
        try {
            WLog2.log(AppContextHolder.getContext(), WLog2.LogLevel.DEBUG,
                    "AliceChat.txt", "\n"
                            + content);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }


    /**
     * Sends recognized text over the voice channel. It returns silently when no channel is set or
     * isFastClick reports a rapid repeat. When the text equals the last confirmed send, it shows a
     * repeat toast instead. For example, after "hi" is confirmed with code 0, pushing "hi" again
     * shows the toast, while "ho" is sent. A Msg message goes out with a callback, followed at
     * once by an End message for the same text.
     */
    @JavascriptInterface
    public void pushTextToComputer(String text) {
        try {
            LogHelper.d("VoiceController", "pushTextComputer = " + text);
            if (voiceSessionHandle != null) {
                if (ClickFilterUtil.isFastClick()) {
                    return;
                }
                if (TextUtils.equals(haveSendMsg, text)) {
                    ToastUtils2.showRes(StringRes2.wind_microphone_send_repeat);
                    return;
                }
                // haveSendMsg changes only when the callback reports code 0, so a failed send does
                // not block a retry of the same text.
                voiceSessionHandle.sendMessageWithCallback(VoiceMsgStatus.Msg, text, "", (code, msg) -> {
                    if (code == 0) {
                        haveSendMsg = text;
                    }
                });
                // Sent right after the Msg call returns, without waiting for its callback.
                voiceSessionHandle.sendMessage(VoiceMsgStatus.End, text, "");

            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Thin wrapper that exposes setSendMessageEnable to script.
     */
    @JavascriptInterface
    public void setAliceChatCanSendMessage(final String enable) {
        try {
            setSendMessageEnable(enable);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Thin wrapper that exposes showAddFileButton to script.
     */
    @JavascriptInterface
    public void showAddFilesButton(final String status) {
        try {
            showAddFileButton(status);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it shows a custom
     * explanation dialog and returns false right away, because the user's answer arrives later
     * through the callback. Script has to call again once the permission is granted. A null menu
     * or context also gives false, and in that case no dialog is shown.
     */
    @JavascriptInterface
    public boolean getRecordAuth() {
        try {
            if (chatInputMenu != null) {
                final Context context = chatInputMenu.getContext();
                if (context != null) {
                    // Permission list passed both to the explanation dialog and to the system
                    // request.
                    final String[] PERMISSION = {Manifest.permission.RECORD_AUDIO};

                    if (ActionIds.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
                        return true;
                    }
                    // The system request is made only if the user accepts this dialog; if the user
                    // declines it, nothing else happens.
                    PermissionDialogHelper.showCustomizePermissionDialog(context, PERMISSION, ResourceUtils2.getString(StringRes2.permission_record_audio_tip), granted -> {
                        try {
                            if (granted) {
                                ActionIds.requestPermissions(context, PERMISSION, new ActionIds.Callback() {
                                    @Override
                                    public void onPermissionGot() {

                                    }

                                    @Override
                                    public void onPermissionDenied(String action) {
                                        try {
                                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.permission_rationale_microphone));
                                        } catch (Throwable e) {
                                            Logger.getInstance().tryCatchLog(getClass().getName(), e);
                                        }
                                    }

                                    @Override
                                    public void onPermissionDeniedAndNeverAskAgain() {
                                        try {
                                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.permission_rationale_microphone));
                                        } catch (Throwable e) {
                                            Logger.getInstance().tryCatchLog(getClass().getName(), e);
                                        }
                                    }
                                }, ResourceUtils2.getString(StringRes2.permission_rationale_microphone));
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
                        }
                    });
                }
            }
            return false;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
            return false;
        }
    }

    /**
     * Starts SpeechSessionManager only when getRecordAuth returns true. That check may show the
     * permission dialog as a side effect, and a run without permission is written to the AliceChat
     * log instead.
     */
    @JavascriptInterface
    public void startSpeechRecognition() {
        try {
            boolean recordAuth = getRecordAuth();
            write2Log("\n"
                    + " startSpeechRecognition 开始识别");
            if (recordAuth) {
                SpeechSessionManager.getInstance().start();

            } else {
                write2Log("\n"
                        + " startSpeechRecognition 没权限");
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Calls stop with false; cancelSpeechRecognition passes true. Both write a log line after the
     * call returns.
     */
    @JavascriptInterface
    public void stopSpeechRecognition() {
        try {
            SpeechSessionManager.getInstance().stop(false);
            write2Log("\n"
                    + " stopSpeechRecognition 停止识别");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Same as stopSpeechRecognition except that it passes true to stop.
     */
    @JavascriptInterface
    public void cancelSpeechRecognition() {
        try {
            SpeechSessionManager.getInstance().stop(true);
            write2Log("\n"
                    + " cancelSpeechRecognition 强制取消");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Thin wrapper that exposes showNativeBottom to script.
     */
    @JavascriptInterface
    public void aliceChatroomShowBottom(final String visibility) {
        try {
            showNativeBottom(visibility);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }


    /**
     * Runs on the calling thread, not through AsyncRunner. "0" hides the history button and "1"
     * shows it; other values are ignored. Exceptions go to saveThrowableLog, and any other
     * Throwable goes to tryCatchLog.
     */
    @JavascriptInterface
    public void showHistoryQAButton(final String showHistoryQABtn) {

        try {
            if (TextUtils.equals(showHistoryQABtn, "0")) {
                chatInputMenu.getPrimaryMenu().setHistoryQAVisible(false);
            } else if (TextUtils.equals(showHistoryQABtn, "1")) {
                chatInputMenu.getPrimaryMenu().setHistoryQAVisible(true);
            }
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }


    /**
     * Same pattern as showHistoryQAButton: runs on the calling thread and maps "0" and "1" to
     * hiding or showing the mask. Other values change nothing.
     */
    @JavascriptInterface
    public void showMask(final String status) {
        try {
            if (TextUtils.equals(status, "0")) {
                chatInputMenu.getPrimaryMenu().setMaskVisible(false);
            } else if (TextUtils.equals(status, "1")) {
                chatInputMenu.getPrimaryMenu().setMaskVisible(true);
            }
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }


    /**
     * Null or empty JSON is ignored. Otherwise JsonUtils2 parses it into AliceBoxFilesStatusModel,
     * and only a non-null result is posted to the menu.
     */
    @JavascriptInterface
    public void inputBoxFilesStatus(final String json) {
        try {
            LogHelper.d("AliceChat", "inputBoxFilesStatus json=" + json);
            if (!TextUtils.isEmpty(json)) {
                AliceBoxFilesStatusModel model = JsonUtils2.fromJson(json, AliceBoxFilesStatusModel.class);
                if (model != null) {
                    setAliceInputFilesStatus(model);
                }
            }
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Stops recording on the primary menu through AsyncRunner. Unlike startRecord(String), it
     * sends nothing on the voice channel.
     */
    @JavascriptInterface
    public void stopRecord() {
        try {
            LogHelper.d("AliceChat", "inputBoxFilesStatus json=");
            Logger.getInstance().writeLog("AliceChat", "stopRecord=");
            AsyncRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ConfigSettingsJsInterface.this.chatInputMenu != null) {
                            if (ConfigSettingsJsInterface.this.chatInputMenu.getPrimaryMenu() != null) {
                                ConfigSettingsJsInterface.this.chatInputMenu.getPrimaryMenu().stopRecord();
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Parses recording options and, if parsing gives a non-null result, posts the start to the
     * menu. The Start voice message is sent whenever a channel is set, even when the JSON was
     * empty or unparsable. Because the recording start is posted, the Start message can go out
     * before recording actually begins.
     */
    @JavascriptInterface
    public void startRecord(final String json) {
        try {

            LogHelper.d("AliceChat", "startRecord json=" + json);
            Logger.getInstance().writeLog("AliceChat", "startRecord json=" + json);
            if (!TextUtils.isEmpty(json)) {
                AliceRecordOptions options = JsonUtils2.fromJson(json, AliceRecordOptions.class);

                if (options != null) {
                    startRecord(options);
                }
            }

            if (voiceSessionHandle != null) {
                voiceSessionHandle.sendMessage(VoiceMsgStatus.Start, "", "");
            }

        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Posts the parsed options to the primary menu's startRecord after null-checking the menu and
     * its primary menu.
     */
    private void startRecord(final AliceRecordOptions options) {
        try {
            AsyncRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ConfigSettingsJsInterface.this.chatInputMenu != null) {
                            if (ConfigSettingsJsInterface.this.chatInputMenu.getPrimaryMenu() != null) {
                                ConfigSettingsJsInterface.this.chatInputMenu.getPrimaryMenu().startRecord(options);
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Empty input is ignored. Otherwise the JSON is parsed into VibrateType and, if non-null,
     * posted to the primary menu through setVibrateType.
     */
    @JavascriptInterface
    public void vibrateShort(final String json) {
        try {

            if (!TextUtils.isEmpty(json)) {
                VibrateType vibrateType = JsonUtils2.fromJson(json, VibrateType.class);

                if (vibrateType != null) {
                    setVibrateType(vibrateType);
                }
            }
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Forwards the URL and title unchanged to the listener on AsyncRunner. The listener is checked
     * for null when the task runs.
     */
    @JavascriptInterface
    public void postFavorHtmlUrl(final String url, final String title) {
        try {
            LogUtils.d("kim-html", "postFavorHtmlUrl");
            AsyncRunner.getInstance().post(() -> {
                try {
                    if (null != postFavorHtmlUrlListener) {
                        postFavorHtmlUrlListener.onResult(url, title);
                    }
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Appends pushed text to the primary menu's input through AsyncRunner. The menu is not
     * null-checked, so a missing one is only logged.
     */
    @JavascriptInterface
    public void iFlyWebSocketPushText(final String text) {
        try {
            StringBuilder buffer = new StringBuilder();
            buffer.append("resultTextTemp:").append(text);
            AsyncRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        chatInputMenu.getPrimaryMenu().appendText(text);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * Reads liveId from the JSON in param through fastjson. getIntValue yields 0 for a missing
     * key, so a missing, zero or negative id causes no navigation. For example, {"liveId":42}
     * routes with the string extra liveId="42", using the menu's context.
     */
    @JavascriptInterface
    public void joinLive(final String param, final String live) {
        try {
            JSONObject json = JSON.parseObject(param);
            if (json != null) {
                final int liveId = json.getIntValue("liveId");
                if (liveId > 0) {
                    // The route key is used as it stands; the Postcard callback only adds the
                    // liveId extra.
                    JumpRouter.routeBuilder.route("922601750003", (Postcard it) -> {
                        try {
                            it.withString("liveId", String.valueOf(liveId));
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
                        }
                    }).navigate(chatInputMenu.getContext());
                }
            }
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
        }
    }

    /**
     * @return 获取设备信息
     */
    @JavascriptInterface
    public String getDeviceInfo() {
        try {
            // A stored flag of 1 returns null to script. Any other value returns a JSON object
            // with the lowercased Build.MANUFACTURER under manufacturer and "Android" under os.
            // For example, a manufacturer of "Samsung" is reported as "samsung".
            int deepSeeFlag = ConfigStore.getInstance().getInt(ALICE_CHAT_DEEP_SEEK_VALUE, 0);
            if (deepSeeFlag == 1) {
                return null;
            }
            try {
                JSONObject deviceInfo = new JSONObject();
                deviceInfo.put("manufacturer", Build.MANUFACTURER.toLowerCase());
                deviceInfo.put("os", "Android");
                return deviceInfo.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(ConfigSettingsJsInterface.class.getName(), e);
            return null;
        }
    }
}
