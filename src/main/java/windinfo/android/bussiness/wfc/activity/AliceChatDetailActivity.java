/*
 * Hosts a web chat page in a ShellWebView next to a native input menu and links the two both ways.
 * Native events (typed or spoken text, keyboard height, speech-recognition results, banner and
 * file-box actions) become javascript: calls on window functions, all sent through
 * runJavascriptOnUi. The page calls back through the @JSBridge actions of the inner
 * WindInfoShellDelegateWrapper and the "wdobject" interface. Images arrive from the page as base64
 * chunks that share the chunkBuffer, chunkTotal and chunkIndex state; when complete they are
 * decoded and written to a PNG whose path is kept in picturePath, and the page is told through
 * alicesharePicture so it can ask for the file to be shared or saved. Lifecycle methods keep a
 * speech session attached between onStart and onStop, and set the global CommonValue.styleType to
 * white on create and restart, restoring the saved value on pause.
 */
package windinfo.android.bussiness.wfc.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.explorer.FilePickerCallback;
import com.selmetix.explorer.MediaPickCallback;
import com.selmetix.explorer.MediaPicker;
import com.selmetix.explorer.MediaType;
import com.selmetix.explorer.MultiMediaPickCallback;
import com.selmetix.explorer.WindFilePicker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.log.log2.WLog2;
import com.selmetix.shell.ShellWebView;
import com.selmetix.shell.constant.ParamsKey;
import com.selmetix.shell.jsintf.Extend;
import com.selmetix.shell.jsintf.JSBridge;
import com.selmetix.util.AppLanguageUtils;
import com.selmetix.util.WindFileUtil;
import com.selmetix.util.alertutil.AlertUtils;

import viewmodel.BondStockDistributionViewModel;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.JsonUtils2;
import app.config.ResourceUtils2;
import app.config.ThreadUtil;
import app.config.ToastUtils2;

import org.json.JSONObject;

import filepicker.WindPicker;

import share.model.ShareTypeEnum;

import sharecallback.ShareCallback;

import sharekit.ShareSender;

import appcontext.AppContextHolder;

import speech.SpeechRecognitionManager;

import ui.newkeyboard.SoftKeyBoardListener;
import ui.wui.dialog.PermissionDialogHelper;

import web.util.PNGMetadataExtractor;

import weiboshare.WeiboShareHelper;

import windinfo.android.bussiness.alicechat.AliceImChatInputMenu;
import windinfo.android.bussiness.alicechat.ConfigSettingsJsInterface;
import windinfo.android.bussiness.alicechat.model.AliceChatUrlInfo;
import windinfo.android.bussiness.alicechat.model.AliceRecordModel;
import windinfo.android.bussiness.shell.ConfigSettingActivity;
import windinfo.android.bussiness.shell.delegate.WindInfoShellDelegate;
import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;
import windinfo.android.bussiness.wfc.model.AliceShareData;
import windinfo.android.utils.SpeechSessionManager;
import windinfo.android.brimelin.R;

/**
 * AppeltActivity supplies topNavigationWidget, setNavigationTitle, hideNavigationBar,
 * hideSoftInput and onBack, which this class uses. setupExtraUi, initData and initDelegate are
 * public and non-final, so a subclass can extend the setup steps.
 */
public class AliceChatDetailActivity extends AppeltActivity {
    /**
     * Page address from the "stock_commom_url" intent extra; loadPageUrl loads nothing while it is
     * empty.
     */
    public String url = "";
    /**
     * Replaced in onCreate by the "title" extra, which may be null; updateNavigationTitle applies
     * it on each page title event and ignores the page's own title.
     */
    public String title = "Alice Chat";
    public ShellWebView webView;
    public BondStockDistributionViewModel viewModel;
    public AliceImChatInputMenu inputMenu;
    /**
     * Absolute path of the last image written by processImageBytes. shareImage does nothing while
     * it is empty, and the share callbacks set it to null after deleting the file.
     */
    public String picturePath;
    /**
     * Global style that was current before applyWhiteStyle forced white; onPause writes it back.
     */
    public CommonValue.StyleType savedStyleType;
    public SoftKeyBoardListener keyBoardListener;
    public WFCShellDelegate shellDelegate;
    /**
     * Last callback handed over by onShowFileChooser. onActivityResult answers it with null on a
     * non-OK result unless localImageChooser is set; in that case WindPicker was given the
     * callback instead.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    public boolean localImageChooser;
    /**
     * Chunk transfer state shared with the bridge: initImageTransfer resets all three,
     * receiveImageChunk appends and counts, and the buffer is set to null once the count reaches
     * chunkTotal.
     */
    public StringBuilder chunkBuffer = new StringBuilder();
    public int chunkTotal = 0;
    public int chunkIndex = 0;
    /**
     * Key from SpeechRecognitionManager.createSession, passed to attach, resume, pause and detach
     * over the lifecycle.
     */
    public String recordSessionKey = "";

    /**
     * Every native-to-page call passes through here, and the javascript: URL is always loaded on
     * the UI thread, as WebView requires. Callers include bridge handlers, speech callbacks and
     * picker callbacks that may run on other threads.
     */
    private void runJavascriptOnUi(String script) {
        try {
            runOnUiThread(() -> loadUrlInWebView(script));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    /**
     * Returns true when the back press was used to step back in the web history. Otherwise it
     * hides the keyboard and returns false, so onBack leaves the page; a null webView also yields
     * false.
     */
    private boolean tryGoBackWebView() {
        try {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                // Hiding the keyboard here means a back press that leaves the page also closes the
                // soft input.
                hideSoftInput();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
        return false;
    }

    /**
     * The history list is only opened from the page's root: while the web view can still go back,
     * the click is ignored. The view argument is unused, so onShowHistoryQA passes null.
     */
    private void onHistoryClicked(View view) {
        try {
            if (!webView.canGoBack()) {
                runJavascriptOnUi("javascript:window.clickHistoryQAList()");
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    private void loadPageUrl() {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            webView.loadUrl(url);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    private void updateNavigationTitle() {
        try {
            if (!TextUtils.isEmpty(title)) {
                setNavigationTitle(title);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    /**
     * Builds the native part of the screen. It must run before initData, which installs delegates
     * on the webView and shellDelegate assigned here.
     */
    private void initView() {
        try {
            topNavigationWidget.setRightNavHide(false);
            ImageView imageView = new ImageView(this);
            // The history button image follows the app language; the button is 50 by 26 dp and is
            // wired to onHistoryClicked.
            imageView.setImageResource(AppLanguageUtils.isChinese() ? R.drawable.alice_recent_message_cn : R.drawable.alice_recent_message_en);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(50), SizeUtils.dp2px(26));
            imageView.setLayoutParams(params);
            topNavigationWidget.addRightView(imageView, v -> onHistoryClicked(v));

            webView = findViewById(R.id.webview);
            // LOAD_NO_CACHE makes the web view fetch page resources from the network instead of
            // its cache on every load.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            shellDelegate = new WFCShellDelegate(this, webView);

            inputMenu = findViewById(R.id.input_menu);
            // The menu is hidden and then passed through setupExtraUi, which is empty here, before
            // init. An override therefore sees the menu hidden and not yet initialised.
            inputMenu.setVisibility(View.GONE);
            setupExtraUi();
            inputMenu.init();

            inputMenu.getPrimaryMenu().setToolMenuVisible(false);

            // Maps each input-menu event to a window function on the page; the empty overrides are
            // events this page ignores.
            inputMenu.setChatInputMenuListener(new AliceImChatInputMenu.ChatInputMenuListener() {
                @Override
                public void onVoiceProgress(float alpha, String lable) {
                }

                @Override
                public void onVoiceStateChanged(boolean show) {
                }

                @Override
                public void onIFlySendMessage(String base64Str, boolean isVoice) {
                    try {
                        // isVoice becomes the second (isEnd) argument of onFrameRecorded, and
                        // empty data is dropped there.
                        notifyFrameRecorded(base64Str, isVoice);
                        Logger.getInstance().writeLog("AliceChat", "onIFlySendMessage_    base64Str:" + base64Str
                                + "   isVoice:" + isVoice);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$2", e);
                    }
                }

                @Override
                public void onToggleBanner(boolean showBanner) {
                    try {
                        String status = showBanner ? "hide" : "visible";
                        runJavascriptOnUi("javascript:window.showBanner('" + status + "')");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$2", e);
                    }
                }

                @Override
                public void onInputStateChanged(boolean b) {

                }

                @Override
                public void onMenuAction() {

                }

                @Override
                public void onParseFilesAgain() {
                    try {
                        runJavascriptOnUi("javascript:window.parserFilesAgain()");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$2", e);
                    }
                }

                @Override
                public void onShowHistoryQA() {
                    onHistoryClicked(null);
                }

                @Override
                public void onBrowseFiles() {
                    try {
                        runJavascriptOnUi("javascript:window.browseFiles()");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$2", e);
                    }
                }

                @Override
                public void onShowFileBox() {
                    try {
                        runJavascriptOnUi("javascript:window.showFileBox()");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$2", e);
                    }
                }

                @Override
                public void onSendMessage(String content) {
                    try {
                        // Rejects null, empty and whitespace-only text; for example "   " trims to
                        // "" and shows the blank-message toast.
                        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
                            ToastUtils2.show(ResourceUtils2.getString(R.string.unable_to_send_blank_message), Toast.LENGTH_SHORT);
                            return;
                        }
                        // The limit counts trimmed characters, so 5000 letters padded with spaces
                        // still pass; the untrimmed content is what gets sent.
                        if (content.trim().length() > 5000) {
                            ToastUtils2.show(ResourceUtils2.getString(R.string.unable_to_send_message_above_5000), Toast.LENGTH_SHORT);
                            return;
                        }
                        // audioFlag "0" marks typed input; sendVoiceResult uses "1" for speech
                        // results.
                        sendSearchData(content, "0");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$2", e);
                    }
                }

                @Override
                public void onClearFiles() {
                    try {
                        runJavascriptOnUi("javascript:window.clearFilesQA()");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$2", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    /**
     * Escapes text for a single-quoted JS string literal. Backslashes are handled first so the
     * ones added for quotes and line breaks are not doubled. Example: a'b\c becomes a\'b\\c, a
     * line break becomes \n, and a percent sign becomes \x25. null yields "".
     */
    public final String escapeJsString(String s) {
        try {
            if (s == null) {
                return "";
            }
            return s.replace("\\", "\\\\")
                    .replace("'", "\\'")
                    .replace("\r", "\\r")
                    .replace("\n", "\\n")
                    .replace("%", "\\x25");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
            return null;
        }
    }

    /**
     * Empty hook that initView calls between hiding and initialising the input menu; a subclass
     * can override it to add views.
     */
    public void setupExtraUi() {
    }

    /**
     * Empty frames are dropped, so the page is only called with data; for example, frame ABC with
     * isEnd false produces onFrameRecorded('ABC',false).
     */
    public void notifyFrameRecorded(String frame, boolean isEnd) {
        try {
            if (TextUtils.isEmpty(frame)) {
                return;
            }
            runJavascriptOnUi("javascript:window.onFrameRecorded('" + frame + "'," + isEnd + ")");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    /**
     * Sends text to the page's setSearchData with an audioFlag option. The text is escaped, so
     * it's becomes setSearchData('it\'s',{audioFlag:'0'}); empty text is ignored.
     */
    public void sendSearchData(String jsonStr, String audioFlag) {
        try {
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            runJavascriptOnUi("javascript:window.setSearchData('" + escapeJsString(jsonStr) + "',{audioFlag:'" + audioFlag + "'})");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    /**
     * Turns a data URL into bare base64 for Base64.decode: "data:image/png;base64,AB C\nD" becomes
     * "ABCD". Only a prefix at the very start is removed, and null or empty input gives null.
     */
    public final String cleanBase64(String s) {
        try {
            if (TextUtils.isEmpty(s)) return null;
            return s
                    // 去掉 data:image/png;base64, 这类前缀
                    .replaceAll("^data:image/[^;]*;base64,", "")
                    // 去掉换行、空格、制表符
                    .replaceAll("\\s", "");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
        return null;
    }

    /**
     * The null check covers calls made before initView has found the web view, or after initView
     * failed.
     */
    public final void loadUrlInWebView(String url) {
        try {
            if (webView != null) {
                webView.loadUrl(url);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    /**
     * Reports keyboard changes to the page as a JSON string whose height value is itself a string;
     * for example, showing at 800 sends {"height":"800"}. Hiding always sends "0", whatever height
     * is reported.
     */
    public final void initKeyBoardListener() {
        try {
            //设置开启软键盘监听
            keyBoardListener = new SoftKeyBoardListener(this);
            keyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    try {
                        runJavascriptOnUi("javascript:window.onKeyBoardHeightChange(JSON.stringify({\"height\":\"" + height + "\"}))");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$4", e);
                    }
                }

                @Override
                public void keyBoardHide(int height) {
                    try {
                        runJavascriptOnUi("javascript:window.onKeyBoardHeightChange(JSON.stringify({\"height\":\"" + 0 + "\"}))");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$4", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    /**
     * Wires the web view first and loads the page last. initDelegate runs before loadPageUrl
     * because objects added with addJavascriptInterface only become visible to scripts after the
     * next page load.
     */
    public void initData() {
        try {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    try {
                        super.onProgressChanged(view, newProgress);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$3", e);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String webTitle) {
                    try {
                        super.onReceivedTitle(view, webTitle);
                        // The navigation title comes from the intent, not from webTitle; this
                        // event only applies it again.
                        updateNavigationTitle();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$3", e);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    try {
                        // Stored before any branch so onActivityResult can answer it later.
                        fileChooserCallback = filePathCallback;
                        String[] acceptTypes = fileChooserParams.getAcceptTypes();
                        localImageChooser = false;
                        if (ListUtils.isNotEmpty(acceptTypes)) {
                            // Only the first accept type is checked. A type containing
                            // "localimage" goes to WindPicker, and returning true tells the web
                            // view the chooser is handled; other types, including the empty
                            // "localfile" branch, fall through to the default handling.
                            if (acceptTypes[0].contains("localimage")) {
                                localImageChooser = true;
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // WindPicker gets fileChooserParams and the stored
                                            // callback, so it answers the page instead of
                                            // onActivityResult.
                                            WindPicker.INSTANCE.requestChoosePic(AliceChatDetailActivity.this, fileChooserParams, null, fileChooserCallback);
                                        } catch (Throwable e) {
                                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$3$1", e);
                                        }
                                    }
                                });
                                return true;
                            } else if (acceptTypes[0].contains("localfile")) {

                            }
                        }
                        // The default WebChromeClient returns false, meaning no chooser was shown.
                        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$3", e);
                    }
                    return false;
                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    try {
                        // Page console output is copied into the app log: errors at error level,
                        // all other levels at info.
                        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                            LogHelper.e("WebView", consoleMessage.message());
                        } else {
                            LogHelper.i("WebView", consoleMessage.message());
                        }
                        return super.onConsoleMessage(consoleMessage);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$3", e);
                    }
                    return false;
                }
            });
            initDelegate();
            loadPageUrl();
            // Voice results published by the view model are forwarded as search data. The observer
            // is bound to this activity's lifecycle.
            viewModel.recordLiveData.observe(this, recordModel -> {
                try {
                    sendVoiceResult(recordModel);
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    @Extend
    public class WindInfoShellDelegateWrapper extends WindInfoShellDelegate {

        public WindInfoShellDelegateWrapper(Activity activity, ShellWebView webView) {
            super(activity, webView);
        }

        @JSBridge(action = "openurl")
        private void openUrl(Map<String, String> params) {
            try {
                // jsonData is parsed into AliceChatUrlInfo and opened by openChatUrl, which
                // ignores a null result or an empty url.
                String jsonData = params.get("jsonData");
                Logger.getInstance().writeLog("JumpUrl", "open url json=" + jsonData);
                openChatUrl(JsonUtils2.fromJson(jsonData, AliceChatUrlInfo.class));
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper", e);
            }
        }

        /**
         * Starts a chunked image transfer and must come before each one. It takes the chunk count
         * from key(0) and replaces the buffer, which receiveImageChunk leaves null after
         * finishing.
         */
        @JSBridge(action = "initImageTransfer")
        public void initImageTransfer(Map<String, String> params) {
            try {
                String totalStr = params.get(ParamsKey.key(0));  // 分片总数
                int total = NumberUtils2.parseInt(totalStr);
                LogHelper.d("AliceChat", "=====chunk init=" + total);
                chunkTotal = total;
                chunkIndex = 0;
                chunkBuffer = new StringBuilder();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper", e);
            }
        }

        @JSBridge(action = "receiveImageChunk")
        public void receiveImageChunk(Map<String, String> params) {
            try {
                String chunk = params.get(ParamsKey.key(0));  // 分片数据
                String indexStr = params.get(ParamsKey.key(1)); // 当前分片序号
                // The index is only logged: chunks are appended in arrival order, so the page must
                // send them in sequence.
                int index = NumberUtils2.parseInt(indexStr);
                LogHelper.d("AliceChat", "=====chunk" + index);
                chunkBuffer.append(chunk);
                chunkIndex++;

                // 全部接收完成
                if (chunkIndex == chunkTotal) {
                    LogHelper.d("AliceChat", "接收完毕，开始处理图片");
                    AliceChatDetailActivity.this.decodeAndSaveImage(chunkBuffer.toString());
                    chunkBuffer = null; // 释放内存
                }

            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper", e);
            }
        }

        @JSBridge(action = "shareContent")
        public void share(Map<String, String> params) {
            try {
                // key(0) is the action, used only for the result toast; key(2) is the share type
                // that picks the target in shareDataToPlatform; key(3) is the share JSON. key(1)
                // is not read, and a null shareData shares nothing.
                int action = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
                int type = NumberUtils2.parseInt(params.get(ParamsKey.key(2)));
                AliceShareData shareData = JsonUtils2.fromJson(params.get(ParamsKey.key(3)), AliceShareData.class);
                if (shareData != null) {
                    shareData.setShareType(type);
                    // The share is posted through ThreadUtil.post rather than run inside the
                    // bridge call.
                    ThreadUtil.post(() -> dispatchShare(action, shareData));
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper", e);
            }
        }

        public final void dispatchShare(int action, AliceShareData shareData) {
            try {
                shareDataToPlatform(action, shareData);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper", e);
            }
        }

        /**
         * 开始分享图片
         *
         * @param params
         */
        @JSBridge(action = "shareImage")
        public void shareImage(Map<String, String> params) {
            try {
                int action = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
                // picturePath is set only after processImageBytes has written a file. A call
                // before any image transfer, or after a share callback cleared the path, does
                // nothing.
                if (TextUtils.isEmpty(picturePath)) {
                    return;
                }
                ThreadUtil.post(() -> shareImageToPlatform(action));
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper", e);
            }
        }

        /**
         * 分享数据到平台
         *
         * @param action
         * @param shareData
         */
        public final void shareDataToPlatform(int action, AliceShareData shareData) {
            if (shareData == null) {
                return;
            }
            try {
                int type = shareData.getShareType();

                ShareCallback callback = new ShareCallback() {
                    @Override
                    public void onSuccess(ShareTypeEnum shareTypeEnum) {
                        try {
                            // action is passed through, but showShareToast ignores it; only the
                            // message differs between success and failure.
                            showShareToast(action, ResourceUtils2.getString(R.string.share_success_toast));

                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper$5", e);
                        }
                    }

                    @Override
                    public void onFailure(String errorClassName, String errorMsg, ShareTypeEnum shareTypeEnum) {
                        try {
                            showShareToast(action, ResourceUtils2.getString(R.string.share_failure_toast));
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper$5", e);
                        }
                    }
                };
                // Type 3 shares text through WeiboShareHelper with no result callback. Types 4 and
                // 5 share title, content and url as a web page and report the outcome by toast;
                // any other type does nothing.
                switch (type) {
                    case 3:
                        String shareWeiboContent = shareData.getWeiboContent();
                        WeiboShareHelper.share(activity, shareWeiboContent);
                        break;
                    case 4:
                        ShareSender.shareWebPageToWechatFriend(activity, shareData.getTitle(), shareData.getContent(), shareData.getUrl(), callback);
                        break;
                    case 5:
                        ShareSender.shareWebPageToMoments(activity, shareData.getTitle(), shareData.getContent(), shareData.getUrl(), callback);
                        break;
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper", e);
            }
        }

        @JSBridge(action = "showFilterPicturesPicker")
        public void showFilterPicturesPicker(Map<String, String> params) {
            try {
                // The picker options arrive as a JSON string in key(0).
                String paramsString = params.get(ParamsKey.Companion.key(0));
                String filterType = "";//all
                boolean multiple = false;//false
                // Values read before a parse failure are kept. A missing or bad JSON keeps
                // filterType "" and multiple false, which picks a single item with
                // MediaType.NOT_MEDIA; a JSON with filterType but no multiple keeps the filter and
                // picks a single item.
                try {
                    JSONObject jsonObject = new JSONObject(paramsString);
                    filterType = jsonObject.getString("filterType");
                    String originalFile = jsonObject.getString("multiple");
                    multiple = Boolean.parseBoolean(originalFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MediaType mediaType = MediaType.NOT_MEDIA;
                if ("all".equals(filterType)) {
                    mediaType = MediaType.IMAGE_VIDEO;
                } else if ("image".equals(filterType)) {
                    mediaType = MediaType.IMAGE;
                } else if ("video".equals(filterType)) {
                    mediaType = MediaType.VIDEO;
                }
                // Effectively final copies are needed because the Runnable below captures them.
                boolean finalMultiple = multiple;
                MediaType finalMediaType = mediaType;
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (finalMultiple) {
                                // The picker opens on the top activity from ActivityUtils, not
                                // necessarily on this activity.
                                MediaPicker.pickMultiple(ActivityUtils.getTopActivity(), finalMediaType,
                                        PermissionDialogHelper.PERMISSION_STORAGE, 9, new MultiMediaPickCallback() {


                                            @Override
                                            public void onPicked(Uri[] uriList) {
                                                try {
                                                    if (ListUtils.isNotEmpty(uriList)) {

                                                    }
                                                } catch (Throwable e) {
                                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper$3$1", e);
                                                }
                                            }

                                            @Override
                                            public void onCanceled() {

                                            }

                                            @Override
                                            public void onDenied(List<String> permissionError, List<String> denied) {
                                                try {
                                                    AlertUtils.INSTANCE.showMessage(ResourceUtils2.getString(R.string.webshell_permission_picture_storage_refuse));
                                                } catch (Throwable e) {
                                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper$3$1", e);
                                                }
                                            }
                                        });
                            } else {
                                MediaPicker.pickSingle(ActivityUtils.getTopActivity(), finalMediaType,
                                        PermissionDialogHelper.PERMISSION_STORAGE, new MediaPickCallback() {
                                            @Override
                                            public void onPicked(Uri uri) {
                                                try {
                                                    // A single pick signals the page through
                                                    // uploadFiles(); the Uri itself is not put into the
                                                    // script.
                                                    runJavascriptOnUi("javascript:window.uploadFiles()");
                                                } catch (Throwable e) {
                                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper$3$2", e);
                                                }
                                            }

                                            @Override
                                            public void onCanceled() {

                                            }

                                            @Override
                                            public void onDenied(List<String> permissionError, List<String> deniedList) {
                                                try {
                                                    AlertUtils.INSTANCE.showMessage(ResourceUtils2.getString(R.string.webshell_permission_picture_storage_refuse));
                                                } catch (Throwable e) {
                                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper$3$2", e);
                                                }
                                            }
                                        });
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper$3", e);
                        }
                    }
                });
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper", e);
            }
        }

        @JSBridge(action = "showFilterOpenFilePicker")
        public void showFilterOpenFilePicker(Map<String, String> params) {
            try {
                String paramsString = params.get(ParamsKey.Companion.key(0));
                try {
                    JSONObject jsonObject = new JSONObject(paramsString);
                    String accept = jsonObject.getString("accept");//例如：jpg,png
                    Boolean.parseBoolean(jsonObject.getString("multiple"));//false true
                    ThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // WindFilePicker opens on this activity, unlike the media picker,
                                // which uses the top activity.
                                WindFilePicker.INSTANCE.pickFile(AliceChatDetailActivity.this, PermissionDialogHelper.PERMISSION_STORAGE
                                        , "*/*", accept.split(","), new FilePickerCallback() {
                                            @Override
                                            public void onPicked(@androidx.annotation.NonNull Uri[] uriArray) {

                                            }

                                            @Override
                                            public void onCanceled() {

                                            }

                                            @Override
                                            public void onDenied(@androidx.annotation.NonNull List<String> permissionError, @androidx.annotation.NonNull List<String> deniedList) {
                                                try {
                                                    AlertUtils.INSTANCE.showMessage(PermissionDialogHelper.DENIED_STORAGE);
                                                } catch (Throwable e) {
                                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper$4$1", e);
                                                }
                                            }

                                            @Override
                                            public void onError(@androidx.annotation.NonNull String errorClassName) {

                                            }
                                        });
                            } catch (Throwable e) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper$4", e);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper", e);
            }
        }

        /**
         * 打开对话中的链接
         */
        public void openChatUrl(AliceChatUrlInfo shareData) {
            try {
                // A null info or empty url does nothing. Otherwise ConfigSettingActivity gets the
                // url under "stock_commom_url" (the same key onCreate reads),
                // adfAppeltNavRightViewHide true, an empty title and the link's force-white-theme
                // flag.
                if (shareData != null && !TextUtils.isEmpty(shareData.getUrl())) {
                    try {
                        Intent intent = new Intent(activity, ConfigSettingActivity.class);
                        intent.putExtra("adfAppeltNavRightViewHide", true);
                        intent.putExtra("stock_commom_url", shareData.getUrl());
                        intent.putExtra(ConfigSettingActivity.KEY_FORCE_WHITE_THEME, shareData.getIsforcewhitetheme());
                        intent.putExtra("title", "");
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                    }
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper", e);
            }
        }

        /**
         * 分享结果提示
         */
        public void showShareToast(int action, String content) {
            // action is accepted but unused; the toast is always shown with LENGTH_LONG.
            try {
                ToastUtils2.show(content, Toast.LENGTH_LONG);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper", e);
            }
        }

        public final void shareImageToPlatform(int action) {
            try {
                // Only actions 4 and 5 attach FriendShareCallback or MomentsShareCallback, which
                // delete the file and clear picturePath after a success. Codes other than 1, 3, 4,
                // 5 and 6 only log.
                switch (action) {
                    case 1:
                        ShareSender.shareImageFile(activity, picturePath);
                        break;
                    case 3:
                        ShareSender.shareImageToWeibo(activity, picturePath);
                        break;
                    case 4:
                        ShareSender.shareImageToWechatFriend(activity, picturePath, new FriendShareCallback(WindInfoShellDelegateWrapper.this), true);
                        break;
                    case 5:
                        ShareSender.shareImageToMoments(activity, picturePath, new MomentsShareCallback(WindInfoShellDelegateWrapper.this));
                        break;
                    case 6: // 保存图片
                        ShareSender.saveImage(activity, picturePath);
                        Logger.getInstance().writeLog("AliceChat", "保存图片成功，保留临时文件: " + picturePath);
                        // 不中断，继续输出类型日志
                    default:
                        Logger.getInstance().writeLog("AliceChat", "未知分享类型: " + action);
                        break;
                }
            } catch (Exception e) {
                Logger.getInstance().writeLog("AliceChat", "分享过程异常: " + e.getMessage());
                e.printStackTrace();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$WindInfoShellDelegateWrapper", e);
            }
        }

        /**
         * 供分享回调访问所属页面
         */
        AliceChatDetailActivity getHostActivity() {
            return AliceChatDetailActivity.this;
        }

    }

    /**
     * A null model or empty result shows a toast asking to record again; otherwise the text is
     * sent with audioFlag "1".
     */
    public final void sendVoiceResult(AliceRecordModel recordModel) {
        try {
            if (recordModel == null || TextUtils.isEmpty(recordModel.getResultData())) {
                ToastUtils.showShort(R.string.alice_send_voice_again);
                return;
            }
            sendSearchData(recordModel.getResultData(), "1");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    /**
     * 解码图片并保存到本地
     *
     * @param base64Str 图片的Base64编码字符串
     */
    public final void decodeAndSaveImage(String base64Str) {
        try {
            // 1. 去掉前缀和空白，还原纯Base64
            String cleanBase64 = cleanBase64(base64Str);

            // 提取图片元信息
            PNGMetadataExtractor.AIGCInfo aigcInfo = PNGMetadataExtractor.Companion.extract(base64Str);
            // Metadata is extracted from the uncleaned input, prefix included, and is only logged.
            // A throw from extraction, or a null result here, ends the method in the catch before
            // any bytes are decoded or saved.
            Logger.getInstance().writeLog("AliceChat", "======aigcInfo=" + aigcInfo.getValue());
            // 2. Base64解码
            byte[] imageBytes = Base64.decode(cleanBase64, Base64.DEFAULT);

            // Reached only when Base64.decode accepted the cleaned text; it throws
            // IllegalArgumentException for bad base64, which the catch below logs.
            processImageBytes(imageBytes);

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    public final void processImageBytes(byte[] imageBytes) {
        try {
            // From API 33 (TIRAMISU) the file is written directly. Older versions first ask for
            // the storage permission group and do the same steps only in onGranted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // 获取图片存储目录
                File imageDir = new File(WindFileUtil.getDirPath("Picture"));
                // If a missing directory cannot be created, the method ends with a log line and
                // the page is not notified.
                if (!imageDir.exists()) {
                    boolean mkdirs = imageDir.mkdirs();
                    if (!mkdirs) {
                        Logger.getInstance().writeLog("AliceChat", "目录创建失败: " + imageDir.getAbsolutePath());
                        return;
                    }
                }

                // 生成唯一文件名
                String fileName = "image_" + System.currentTimeMillis() + ".png";
                // The name is image_ plus the current epoch milliseconds with a .png extension,
                // whatever format the bytes hold.
                File imageFile = new File(imageDir, fileName);


                // 写入文件
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile))) {
                    bos.write(imageBytes);
                    // picturePath is set only after write returns, so a failed write keeps the
                    // previous path.
                    picturePath = imageFile.getAbsolutePath();
                    Logger.getInstance().writeLog("AliceChat", "文件处理完毕，回调H5触发更新1，路径: " + picturePath);
                    bos.flush();

                }
                // The page is told only after try-with-resources has closed the stream, so a
                // shareImage call it sends back finds a complete file.
                runJavascriptOnUi("javascript:window.alicesharePicture()");
            } else {
                // The write is deferred into the permission callback, so it runs only if the
                // permission is granted. A denial is just logged, leaving picturePath and the page
                // unchanged.
                PermissionDialogHelper.request(
                        this,
                        ResourceUtils2.getString(R.string.tip_permission_storage),
                        new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(@androidx.annotation.NonNull List<String> permissionsGranted) {
                                try {
                                    // 获取图片存储目录
                                    File imageDir = new File(WindFileUtil.getDirPath("Picture"));
                                    if (!imageDir.exists()) {
                                        boolean mkdirs = imageDir.mkdirs();
                                        if (!mkdirs) {
                                            Logger.getInstance().writeLog("AliceChat", "目录创建失败: " + imageDir.getAbsolutePath());
                                            return;
                                        }
                                    }

                                    // 生成唯一文件名
                                    String fileName = "image_" + System.currentTimeMillis() + ".png";
                                    File imageFile = new File(imageDir, fileName);

                                    // 写入文件
                                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile))) {
                                        bos.write(imageBytes);
                                        picturePath = imageFile.getAbsolutePath();
                                        Logger.getInstance().writeLog("AliceChat", "文件处理完毕，回调H5触发更新2，路径: " + picturePath);
                                        bos.flush();

                                    }
                                    runJavascriptOnUi("javascript:window.alicesharePicture()");
                                } catch (IOException e) {
                                    // 记录文件写入异常（带堆栈）
                                    Logger.getInstance().writeLog("AliceChat", "文件写入异常: " + e.getMessage());
                                    e.printStackTrace();
                                } catch (Throwable e) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$5", e);
                                }
                            }

                            @Override
                            public void onDenied(@androidx.annotation.NonNull List<String> permissionsDeniedForever,
                                                 @androidx.annotation.NonNull List<String> permissionsDenied) {
                                try {
                                    Logger.getInstance().writeLog("AliceChat", "permission denied: 永久拒绝=" + permissionsDeniedForever + ", 临时拒绝=" + permissionsDenied);
                                } catch (Throwable e) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$5", e);
                                }
                            }
                        },
                        "android.permission-group.STORAGE"
                );
            }
        } catch (Exception e) {
            // 记录总异常（带堆栈）
            Logger.getInstance().writeLog("AliceChat", "processImageBytes总异常: " + e.getMessage());
            e.printStackTrace();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Runs before super.onCreate so CommonValue.styleType is already white while the base
            // class sets up; the previous value is kept for onPause.
            applyWhiteStyle();
            super.onCreate(savedInstanceState);
            // Creates one speech session per activity instance. A failing SpeechSessionManager
            // init is only logged, so the page still opens.
            recordSessionKey = SpeechRecognitionManager.createSession("wfc_alice_chat");
            try {
                SpeechSessionManager.getInstance().init();
                writeChatLog("AliceChatDetailActivity init speech");
            } catch (Exception e) {
                writeChatLog("AliceChatDetailActivity init speech error " + e.getMessage());
            }

            // The navigation bar is hidden unless the caller passes hideNavigationBar false.
            boolean hide = getIntent().getBooleanExtra("hideNavigationBar", true);
            hideNavigationBar(hide);

            // setContentView must come before initView, which looks up R.id.webview and
            // R.id.input_menu. The view model must exist before initData observes it.
            setContentView(R.layout.activity_alice_askanswer);
            viewModel = new ViewModelProvider(this).get(BondStockDistributionViewModel.class);
            if (getIntent() != null) {
                url = getIntent().getStringExtra("stock_commom_url");
            }
            // A missing extra leaves title null, so the navigation title is never set from it.
            title = getIntent().getStringExtra("title");
            // Order matters: initView creates webView and shellDelegate, initData installs them
            // and loads the page, and only then does the keyboard listener start.
            initView();
            initData();
            initKeyBoardListener();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // Speech callbacks are attached on each start and detached in onStop, so results reach
            // the page only between those two calls.
            SpeechRecognitionManager.attach(recordSessionKey, new SpeechRecognitionManager.Callback() {

                @Override
                public void onRecordingStopped() {
                    try {
                        writeChatLog("AliceChatDetailActivity onRecordingStopped");
                        // Status 0 tells the page that recording stopped; onError sends 2.
                        runJavascriptOnUi("javascript:window.speechRecognitionSocketStatusChanged(0,'录音停止')");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$1", e);
                    }
                }

                @Override
                public void onTranscriptionResult(boolean isLast, @NonNull String result) {
                    try {
                        writeChatLog("AliceChatDetailActivity onTranscriptionResult isEnd " + isLast + " result " + result);
                        // Escaped so quotes or line breaks in the text cannot end the JS string;
                        // isLast is sent as '1' or '0'.
                        String item = escapeJsString(result);
                        runJavascriptOnUi("javascript:window.capturedBySpeechRecognition('" + item + "','" + (isLast ? 1 : 0) + "')");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$1", e);
                    }
                }

                @Override
                public void onRawData(@NonNull Object result) {

                }

                @Override
                public void onError(@NonNull String errorCode) {
                    try {
                        writeChatLog("AliceChatDetailActivity onError " + errorCode);
                        runJavascriptOnUi("javascript:window.speechRecognitionSocketStatusChanged(2,'录音出错')");
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity$1", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }


    /**
     * Each message gets a leading line break so entries in AliceChat.txt start on a new line.
     */
    public final void writeChatLog(String message) {
        try {
            WLog2.log(AppContextHolder.getContext(), WLog2.LogLevel.M_INFO, "AliceChat.txt", "\n" + message);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    /**
     * Called from onCreate and onRestart. It saves the current global style and forces white;
     * onPause puts the saved style back.
     */
    public final void applyWhiteStyle() {
        try {
            savedStyleType = CommonValue.styleType;
            CommonValue.styleType = CommonValue.StyleType.STYLE_WHITE;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    public void initDelegate() {
        try {
            // inputMenu must already exist, because the "wdobject" interface is built around it.
            // The two delegates are added after it, shellDelegate first.
            webView.addJavascriptInterface(new ConfigSettingsJsInterface(inputMenu), "wdobject");
            webView.addDelegate(shellDelegate);
            webView.addDelegate(new WindInfoShellDelegateWrapper(this, webView));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Pairs with the pause in onPause on the same session key.
            SpeechRecognitionManager.resume(recordSessionKey);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }


    @Override
    public void onRestart() {
        try {
            // A restart follows onStop, after onPause has restored the old style, so white is
            // forced again before the page returns.
            applyWhiteStyle();
            super.onRestart();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    @Override
    public void onPause() {
        try {
            // Pauses the session and restores the global style before the base pause runs.
            SpeechRecognitionManager.pause(recordSessionKey);
            CommonValue.styleType = savedStyleType;
            LogHelper.d("alex", "CommonValue.styleType====" + savedStyleType.name());
            super.onPause();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }

    }

    @Override
    public void onStop() {
        try {
            // Pairs with the attach in onStart, so speech callbacks stop reaching the page.
            SpeechRecognitionManager.detach(recordSessionKey);
            super.onStop();
        } catch (Throwable e) {

            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    @Override
    public void onBack() {
        try {
            // Web history is used first; the activity's own back handling runs only when the web
            // view has nothing to go back to.
            if (!tryGoBackWebView()) {
                super.onBack();
                hideSoftInput();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // For a localimage chooser, WindPicker holds the callback, so nothing is done here.
            // Otherwise a non-OK result answers null, which WebView expects before a later file
            // input can open a chooser again; a RESULT_OK result is not passed on here.
            if (!localImageChooser) {
                if (resultCode != RESULT_OK) {
                    ValueCallback<Uri[]> callback = fileChooserCallback;
                    if (callback != null) {
                        callback.onReceiveValue(null);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Releases the SpeechSessionManager that onCreate initialised.
            SpeechSessionManager.getInstance().release();
            super.onDestroy();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.AliceChatDetailActivity", e);
        }
    }

}
