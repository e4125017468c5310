/*
 * Hosts a web chat page in a ShellWebView and connects it to native features in both directions.
 * Calls from native code to the page are built as javascript: URLs and passed through evaluateJs,
 * which posts them with ThreadUtil and loads them into the WebView. Calls from the page arrive
 * through @JSBridge methods on the fragment and its inner ShellDelegate, and through the interface
 * exposed as wdobject. Input bar events, speech transcription, subscription pushes, chunked image
 * transfer, sharing, file pickers and a collect-link-then-upload flow each end by calling a window
 * function in the page. Setup order matters: onCreate creates the speech session key, and
 * onActivityCreated inflates the layout and runs initView to find the WebView before initData
 * configures and loads it.
 */
package windinfo.android.bussiness.alice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selmetix.base.BaseFragment;
import com.selmetix.base.config.apppermission.config.AliceConfigModel;
import com.selmetix.base.config.myapp.manager.MyAppManager;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.explorer.FilePickerCallback;
import com.selmetix.explorer.MediaPicker;
import com.selmetix.explorer.MediaType;
import com.selmetix.explorer.MultiMediaCallback;
import com.selmetix.explorer.SelectionMenu;
import com.selmetix.explorer.SingleMediaCallback;
import com.selmetix.explorer.WindFilePicker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.log.log2.WLog2;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;
import com.selmetix.shell.ShellWebView;
import com.selmetix.shell.constant.ParamsKey;
import com.selmetix.shell.delegate.AnnotationDelegate;
import com.selmetix.shell.jsintf.Extend;
import com.selmetix.shell.jsintf.JSBridge;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.login.plug.AccountDataCache;
import com.selmetix.speech.iflytek.IFlyTekSpeechEngine;
import com.selmetix.util.AppLanguageUtils;
import com.selmetix.util.WindFileUtil;
import com.selmetix.util.alertutil.AlertUtils;

import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import bridge.Bridge;

import app.event.EventNames;
import app.event.UrlConstants;

import databinding.AliceChatBinding;

import disk.DiskPresenter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import login.LoginManager;

import mediautil.FileTypeUtils;

import network.NetworkState;

import org.json.JSONObject;

import permissionres.PermissionStrings;

import router.ServiceLocator;
import routerapi.ChatNavigator;

import share.model.ShareTypeEnum;

import sharekit.ShareCallback;

import sharesender.ShareSender;

import si.BottomOperateAdapter;

import speech.SpeechRecorder;

import ui.StatusBarCompat;
import ui.listener.TouchEventListener;
import ui.newkeyboard.SoftKeyBoardListener;
import ui.wui.dialog.PermissionDialogHelper;

import app.config.FeatureGate;
import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.config.ThreadUtil;
import app.config.ToastUtils2;

import viewmodel.BondStockDistributionViewModel;

import web.util.PNGMetadataExtractor;

import webchooser.FileChooser;

import weibo.WeiboShareHelper;

import wind.iwind.filebrowser.util.FileInfo;
import wind.net.model.response.UrlInfo;
import wind.wm.WMBridge;

import windinfo.android.bussiness.alice.model.AliceShareData;
import windinfo.android.bussiness.alicechat.AliceChatReaderActivity;
import windinfo.android.bussiness.alicechat.AliceImChatInputMenu;
import windinfo.android.bussiness.alicechat.ConfigSettingsJsInterface;
import windinfo.android.bussiness.alicechat.model.AliceChatUrlInfo;
import windinfo.android.bussiness.alicechat.model.AliceChatWindFileModel;
import windinfo.android.bussiness.alicechat.model.AliceRecordModel;
import windinfo.android.bussiness.netdisk.api.UploadResult;
import windinfo.android.bussiness.netdisk.httpserver.ResponseData;
import windinfo.android.bussiness.netdisk.service.DiskRequest;
import windinfo.android.bussiness.netdisk.service.UploadService;
import windinfo.android.bussiness.netdisk.service.UploadingInfo;
import windinfo.android.bussiness.netdisk.ui.DiskTipsDialog;
import windinfo.android.bussiness.netdisknew.bean.AliceLinkData;
import windinfo.android.bussiness.netdisknew.util.NetdiskLinkHelper;
import windinfo.android.bussiness.shell.AIBriefDetailWebActivity;
import windinfo.android.bussiness.shell.SubscribeManager;
import windinfo.android.bussiness.shell.delegate.WindInfoShellDelegate;
import windinfo.android.utils.SpeechSessionManager;

/**
 * Fields are public and mutable because the inner ShellDelegate, the anonymous WebView, picker and
 * upload callbacks, and the JS bridge all read and write them. This includes the pending file
 * chooser callback, the image chunk buffer, the saved image path and the upload state.
 */
public class AliceChatFragment extends BaseFragment implements TouchEventListener {
    /**
     * Filled in onCreate by SpeechRecorder.create and then passed to setListener, start, release
     * and stop. It stays empty until onCreate has run.
     */
    public String sessionKey = "";
    /**
     * Overridden from the arguments only when page is "FuncIdJump"; otherwise onActivityCreated
     * fills it from buildDefaultUrl. loadInitialUrl loads it once, after the delegates are
     * registered.
     */
    public String initialUrl = "";
    /**
     * Replaced by onReceivedTitle only for titles that contain "Alice", and reset to this default
     * for the not-found title. updateTitle and updateNavigationBar(false) push it to the
     * navigation bar.
     */
    public String title = "Alice Chat";//初始标题
    /**
     * Name of a window function, set by openUrlInfo. The upload outcome is reported by calling
     * window.<callbackName>. While it is empty, no upload notification is sent to the page, and
     * each new openUrlInfo call replaces it.
     */
    public String callbackName = "";

    /**
     * Created lazily by initSubscribeManager. webSubscribe, webUnsubscribe and
     * webSpeedRequestDestroy do nothing while it is null, but webSubscribeCreate and
     * webSpeedRequest create it on demand.
     */
    public SubscribeManager subscribeManager;
    public SubscribeManager.SubscribeListener subscribeCallback;
    public SoftKeyBoardListener keyBoardListener;
    /**
     * Pending callback from the WebView's file chooser. Every path that answers it sets it back to
     * null, so each chooser request gets one answer: a Uri array, or null for cancel or failure.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * onActivityResult reads this flag and skips all result handling when it is true.
     */
    public boolean filePickerClosed;
    //网络盘相关
    public DiskPresenter diskHelper;
    /**
     * Set by startUpload when it runs before the folder check has reported a state. onProgress
     * then calls startUpload again once a state arrives.
     */
    public boolean uploadAborted = false;
    /**
     * -1 means the background folder check has not reported yet. startUpload treats 0 as a failed
     * check and 1 as ready to upload. prepareUpload resets it to -1 before each upload.
     */
    public int uploadState = -1;
    /**
     * Describes the link being collected. Built by openUrlInfo and read by refreshUploadResult,
     * which stops early while it is null.
     */
    public UrlInfo urlInfo = null;
    //WebView
    public ShellWebView webView;
    //底部输入框
    public AliceImChatInputMenu chatInputMenu;
    /**
     * Container whose height is shrunk while the soft keyboard is shown and reset to MATCH_PARENT
     * when it hides.
     */
    public View aliceContainer;
    //JS推送分片数据。
    public StringBuilder imageChunks = new StringBuilder();
    /**
     * Expected chunk count, set by initImageTransfer. receiveImageChunk decodes the image once
     * receivedChunks reaches this value.
     */
    public int totalChunks = 0;
    public int receivedChunks = 0;

    /**
     * Absolute path of the most recently written PNG from saveImageBytes. shareImage stops early
     * while it is empty, so an image must have been received before it can be shared.
     */
    public String savedImagePath;
    public AliceChatBinding binding;

    /**
     * Obtained in onActivityCreated before initData, which observes recordResult. sendChatMessage
     * triggers recognizeVoice, and the result comes back through onRecordResult.
     */
    public BondStockDistributionViewModel viewModel;

    /**
     * @description 获取当前页面的风格
     */
    @Nullable
    @Override
    public CommonValue.StyleType getStyleType() {
        // Always white. initView, updateNavigationBar and updateTitle pass it when they reset the
        // navigation bar's back view and logo.
        return CommonValue.StyleType.STYLE_WHITE;
    }

    // 处理返回
    @Override
    public boolean goBack() {
        // Returns true only when the WebView had history to go back through. Otherwise it hides
        // the keyboard and returns false, so onBack falls through to the base fragment's handling.
        try {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    this.hideSoftInput();
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
        return false;
    }


    /**
     * Requires initView to have set webView and chatInputMenu, and onActivityCreated to have set
     * viewModel. Any throwable is logged, and the remaining setup after the failing step is
     * skipped.
     */
    public void initData() {
        try {
            diskHelper = new DiskPresenter();
            WebSettings webSettings = webView.getSettings();

            webSettings.setLoadWithOverviewMode(true);  // 自适应屏幕大小
            webSettings.setBuiltInZoomControls(true);   // 支持缩放
            webSettings.setSupportZoom(true);
            webSettings.setAllowContentAccess(true); // 允许 ContentProvider 访问
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 单列布局
            // Exposes ConfigSettingsJsInterface to the page as window.wdobject. It gets the input
            // menu and openUrlInfo, so the page can start link collection through this object.
            webView.addJavascriptInterface(new ConfigSettingsJsInterface(chatInputMenu, this::openUrlInfo), "wdobject");
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    try {
                        // Sends page console output to the native log: ERROR level goes to the
                        // error log and every other level to the info log.
                        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                            LogHelper.e("WebView", consoleMessage.message());
                        } else {
                            LogHelper.i("WebView", consoleMessage.message());
                        }
                        return super.onConsoleMessage(consoleMessage);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                        return false;
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    try {
                        super.onProgressChanged(view, newProgress);
                        // Logs only whether one step back is possible and the current URL. It
                        // changes no state.
                        LogHelper.d("WebViewHistory", "Can go back: " + webView.canGoBackOrForward(-1) + "===url===" + webView.getUrl());
                        LogHelper.d("WebViewHistory", "WebView====" + newProgress);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    try {
                        super.onReceivedTitle(view, pageTitle);
                        // The page title is first cut to fit two thirds of the screen width, then
                        // filtered. Titles with neither marker leave title as it was, but
                        // updateTitle still refreshes the bar.
                        final String ellipsizeTitle = ellipsizeTitle(pageTitle);
                        if (!TextUtils.isEmpty(ellipsizeTitle)) {//过滤掉网页不存在导致的Title问题
                            if (ellipsizeTitle.contains("找不到网页")) {
                                title = "Alice Chat";
                            } else if (ellipsizeTitle.contains("Alice")) {
                                title = ellipsizeTitle;
                            }
                        }
                        updateTitle();
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 FileChooserParams fileChooserParams) {
                    try {
                        // Stores the callback before anything is posted, because the camera, image
                        // and file pickers started below run later and answer through this field.
                        AliceChatFragment.this.filePathCallback = filePathCallback;
                        final String[] acceptTypes = fileChooserParams.getAcceptTypes();

                        if (ListUtils.isNotEmpty(acceptTypes)) {
                            final String acceptType = acceptTypes[0];
                            // split takes a regular expression, so the dollar sign is escaped. An
                            // accept type such as "file-input$camera-upload$x" gives three parts:
                            // a marker, an upload kind and a name.
                            final String[] strings = acceptType.split("\\$");
                            // Any accept type without exactly three parts, or without the
                            // "file-input" marker, opens no custom picker here. Control goes
                            // straight to FileChooser below.
                            if (ListUtils.length(strings) == 3) {
                                final String content = strings[0];
                                final String type = strings[1];
                                final String name = strings[2];
                                if (TextUtils.equals(content, "file-input")) {
                                    // camera-upload opens the camera, the two image kinds open the
                                    // file picker with the original chooser params, and the two
                                    // file kinds open the document picker. Any other kind starts
                                    // nothing here.
                                    if (TextUtils.equals(type, "camera-upload")) {
                                        ThreadUtil.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    SelectionMenu.INSTANCE.openCamera(AliceChatFragment.this.getActivity(), null, AliceChatFragment.this.filePathCallback);
                                                } catch (Throwable t) {
                                                    Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                                                }
                                            }
                                        });
                                    } else if (TextUtils.equals(type, "single-image-upload") || TextUtils.equals(type, "multiple-images-upload")) {
                                        fileChooserParams.getMode();
                                        ThreadUtil.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    SelectionMenu.INSTANCE.openFilePicker(AliceChatFragment.this.getActivity(), fileChooserParams, null, AliceChatFragment.this.filePathCallback);
                                                } catch (Throwable t) {
                                                    Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                                                }
                                            }
                                        });
                                    } else if (TextUtils.equals(type, "multiple-files-upload") || TextUtils.equals(type, "single-file-upload")) {
                                        // 文件上传功能
                                        final int mode = fileChooserParams.getMode();
                                        LogHelper.d("filelog", "======文件选择" + (mode == 1));

                                        final String[] mimeTypes =
                                                new String[]{
                                                        "application/pdf", //PDF
                                                        "application/msword", //doc
                                                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document" //docx
                                                };
                                        ThreadUtil.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    WindFilePicker.INSTANCE.pickFile(AliceChatFragment.this.getActivity(), PermissionDialogHelper.PERMISSION_STORAGE,
                                                            "*/*", mimeTypes,
                                                            new FilePickerCallback() {
                                                                @Override
                                                                public void onPicked(@NonNull Uri[] uris) {
                                                                    try {
                                                                        // Each callback outcome answers the chooser once and
                                                                        // clears the field. Only onPicked passes URIs;
                                                                        // cancel, denial and error all pass null.
                                                                        AliceChatFragment.this.filePathCallback.onReceiveValue(uris);
                                                                        AliceChatFragment.this.filePathCallback = null;
                                                                    } catch (Throwable t) {
                                                                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCanceled() {
                                                                    try {
                                                                        AliceChatFragment.this.filePathCallback.onReceiveValue(null);
                                                                        AliceChatFragment.this.filePathCallback = null;
                                                                    } catch (Throwable t) {
                                                                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onDenied(@NonNull List<String> permanentlyDenied,
                                                                        @NonNull List<String> denied) {
                                                                    try {
                                                                        AlertUtils.INSTANCE.showMessage(
                                                                                PermissionDialogHelper.DENIED_STORAGE);
                                                                        // A permission denial shows the storage-denied alert
                                                                        // before answering the page with null.
                                                                        AliceChatFragment.this.filePathCallback.onReceiveValue(null);
                                                                        AliceChatFragment.this.filePathCallback = null;
                                                                    } catch (Throwable t) {
                                                                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(@NonNull String message) {
                                                                    try {
                                                                        AliceChatFragment.this.filePathCallback.onReceiveValue(null);
                                                                        AliceChatFragment.this.filePathCallback = null;
                                                                    } catch (Throwable t) {
                                                                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                                                                    }
                                                                }
                                                            });
                                                } catch (Throwable t) {
                                                    Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                                                }
                                            }
                                        });
                                    }
                                }

                            }
                        }
                        // Reached for every accept type, including those that also posted a custom
                        // picker above. The shell's FileChooser decides the value returned to the
                        // WebView.
                        return FileChooser.INSTANCE.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                        return false;
                    }
                }
            });
            // Delegates are added before the first load so the page's bridge calls can be
            // dispatched from its first script run.
            initDelegate();
            loadInitialUrl();
            // Observes with the fragment as lifecycle owner, so recognition results are delivered
            // to onRecordResult only while the fragment is active.
            viewModel.recordResult.observe(this, model -> {
                onRecordResult(model);
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    /**
     * Does nothing for an empty URL or a null WebView. The URL normally comes from the arguments
     * or from buildDefaultUrl.
     */
    private void loadInitialUrl() {
        try {
            if (TextUtils.isEmpty(initialUrl)) {
                return;
            }
            if (webView != null) {
                webView.loadUrl(initialUrl);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    public void initDelegate() {
        try {
            webView.addDelegate(new AnnotationDelegate(this));
            webView.addDelegate(new AliceChatFragment.ShellDelegate(getActivity(), webView));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    /**
     * MessageChannel receiver on the main thread, registered in onActivityCreated and unregistered
     * in onDetach. It turns an upload result into a link-data upload, or into a failure callback
     * to the page.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void refreshUploadResult(UploadResult result) {
        try {
            LogHelper.d("devlog_html", "refreshUploadResult:" + JsonUtils2.toJsonString(result));
            // A null result or a missing success node ends handling before either branch is
            // reached.
            if (result == null || result.getSuccessNode() == null) return;
            if (result.resultCode == UploadResult.SUCCESS) {
                String nodeId = result.getSuccessNode().nodeId;
                // A missing node id becomes an empty fileID, which is still sent to
                // NetdiskLinkHelper and later reported to the page.
                String fileID = TextUtils.isEmpty(nodeId) ? "" : nodeId;
                if (urlInfo == null) return;
                NetdiskLinkHelper.INSTANCE.uploadLinkData(getLifecycle(), urlInfo, fileID,
                        (data) -> notifyUploadSuccess(fileID, data), (str) -> notifyUploadFailure(fileID, str)
                );

            } else if (result.resultCode == UploadResult.FAILURE) {
                if (!callbackName.isEmpty()) {
                    // The JSON is embedded inside a single-quoted JS string, so the callback
                    // receives text rather than an object. It reports result false, hasFile false
                    // and an empty fileId.
                    evaluateJs("javascript:window." + callbackName + "('{\"result\": false,\"msg\": \"文件上传失败\",\"data\": {\"hasFile\": false,\"fileId\": \"\"}}')");
                    LogUtils.d("devlog_html", "javascript:window." + callbackName + "('{\"result\": false,\"msg\": \"文件上传失败\",\"data\": {\"hasFile\": false,\"fileId\": \"\"}}')");

                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    @Override
    public void touchEvent(View v, MotionEvent event) {
        try {
            // Only views whose tag is the Integer 100 react. This fragment becomes the navigation
            // bar listener in updateNavigationBar.
            if (v.getTag() != null && (v.getTag() instanceof Integer) && (Integer) v.getTag() == 100) {
                // The history list is requested only on the chat root, meaning when the WebView
                // has no back history.
                if (!webView.canGoBack()) {
                    String javascript = "javascript:window.clickHistoryQAList()";
                    evaluateJs(javascript);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    /**
     * Entry point for every evaluateJs call. Loading a javascript: URL runs its script in the
     * current page. The second argument passes no extra headers.
     */
    public final void loadUrl(String url) {
        try {
            if (webView != null) {
                webView.loadUrl(url, null);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    /**
     * Called through the wdobject interface. It stores the callback name and a UrlInfo with an
     * empty title, then starts link collection. On success createAndSaveHtml starts the upload; on
     * a storage denial notifyStoragePermissionDenied tells the page.
     */
    public final void openUrlInfo(String url, String callBack) {
        try {
            LogUtils.d("devlog-html", "url:" + url + "---tag:" + callBack);
            callbackName = callBack;
            urlInfo = new UrlInfo();
            urlInfo.url = url;
            urlInfo.title = "";
            NetdiskLinkHelper.INSTANCE.collectLink(getLifecycle(), getActivity(), urlInfo, (filePath, data, urlInfo) -> {
                return createAndSaveHtml(filePath, data, urlInfo);
            }, () -> notifyStoragePermissionDenied());
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }


    /**
     * Tells the page the keyboard height and resizes aliceContainer so the input stays visible.
     * Both callbacks go through evaluateJs.
     */
    private void initKeyBoardListener() {
        try {
            keyBoardListener = new SoftKeyBoardListener(getActivity());
            keyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    try {
                        //此处height就是键盘高度
                        String js = "javascript:window.onKeyBoardHeightChange({height:'" + height + "'})";
                        evaluateJs(js);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) aliceContainer.getLayoutParams();
                        // New height is the current height minus the keyboard, plus the status bar
                        // and 14dp. For example 2000 − 800 + 60 + 42 (14dp at density 3) = 1302
                        // px.
                        params.height = aliceContainer.getHeight() - height + StatusBarCompat.getStatusBarHeight(getActivity()) + SizeUtils.dp2px(14);
                        aliceContainer.setLayoutParams(params);
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), throwable);
                    }
                }

                @Override
                public void keyBoardHide(int height) {
                    try {
                        //键盘隐藏
                        String js = "javascript:window.onKeyBoardHeightChange({height:'0'})";
                        evaluateJs(js);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) aliceContainer.getLayoutParams();
                        // Hiding restores MATCH_PARENT instead of adding the keyboard height back.
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        aliceContainer.setLayoutParams(params);
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), throwable);
                    }
                }
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        try {
            super.onActivityCreated(bundle);
            // The binding is inflated and set as content before initView, because initView finds
            // its views through getView().
            binding = AliceChatBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // The isRegistered check keeps the fragment from being registered twice with
            // MessageChannel if this callback runs again.
            if (!MessageChannel.getDefault().isRegistered(this)) {
                MessageChannel.getDefault().register(this);
            }
            viewModel = new ViewModelProvider(this).get(BondStockDistributionViewModel.class);
            initView();
            if (getArguments() != null) {
                final String page = getArguments().getString("page");
                // Only the "FuncIdJump" page supplies its own start URL under mainUrl. The
                // tracking event below is sent for any page value, including null.
                if (TextUtils.equals(page, "FuncIdJump")) {
                    initialUrl = getArguments().getString("mainUrl");
                }
                SkyUserAction.ParamItem pageItem = new SkyUserAction.ParamItem("page", page);
                UserActionTracker.track(EventNames.aliceChatApp, pageItem);
            }
            // Empty after the arguments step, including when no arguments were passed, so the
            // default URL for the user's login and purchase state is used.
            if (TextUtils.isEmpty(initialUrl)) {
                initialUrl = buildDefaultUrl();
            }
            // initData needs webView from initView and viewModel from above, so it must run after
            // both. The keyboard listener is installed last.
            initData();
            initKeyBoardListener();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    @Override
    public void onBack() {
        try {
            // The base fragment's back handling runs only when the WebView could not go back
            // itself.
            if (!goBack()) {
                super.onBack();
                this.hideSoftInput();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // While the flag is false, results for request code 988 are turned into URIs, and any
            // non-OK result answers a pending chooser with null.
            if (!filePickerClosed) {
                if (resultCode == Activity.RESULT_OK) {
                    switch (requestCode) {
                        case 988:
                            // Expects a serializable list of FileInfo under "files". An OK result
                            // with any other request code leaves the chooser unanswered here.
                            ArrayList<FileInfo> files = (ArrayList<FileInfo>) data.getSerializableExtra("files");
                            if (ListUtils.size(files) > 0) {
                                try {
                                    Uri[] results = new Uri[files.size()];
                                    for (int i = 0; i < files.size(); i++) {
                                        FileInfo f = (FileInfo) ListUtils.get(files, i);

                                        // One file over 31457280 bytes (30 MiB) rejects the whole
                                        // selection: a toast, a null answer and an early return,
                                        // with no partial list sent.
                                        if (f.Size > 31457280L) {
                                            ToastUtils.showShort(ResourceUtils2.getString(StringRes2.alice_folder_upload_file_size_one_big));
                                            filePathCallback.onReceiveValue(null);
                                            filePathCallback = null;
                                            return;
                                        }
                                        // toFileUri returns null for a missing, unreadable or
                                        // unwritable file, so such an entry is null in the array
                                        // sent to the page.
                                        results[i] = toFileUri(new File(f.Path));
                                    }
                                    filePathCallback.onReceiveValue(results);
                                    filePathCallback = null;
                                } catch (Exception ignored) {

                                }
                            }
                            break;
                    }
                } else {
                    // A null check is needed here because a cancel can arrive after another path
                    // has already answered and cleared the callback.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    public final String buildDefaultUrl() {
        try {
            // No config falls through to the fixed home URL, and any throwable returns null.
            AliceConfigModel config = MyAppManager.getInstance().getAliceConfig();
            if (config != null) {
                // Logged-out users get the server base plus the open URL. Logged-in users get the
                // trial or enterprise path, chosen from the cached IsBuy value.
                if (!LoginManager.getInstance().isLogin()) {
                    return ServerConfig.getInstance().getUrl(ServerConfig.ALICE_SERVER) + config.getOpenUrl();
                } else {
                    String isBuy = "";
                    AccountDataCache accountDataCache = AccountDataCache.Companion.get(SkyProcessor.getInstance().getUserId());
                    if (accountDataCache != null) {
                        isBuy = accountDataCache.getValue("IsBuy");
                    }
                    //IsBuy  0 表示试用用户，1 表示付费用户
                    if (TextUtils.equals("0", isBuy) && !TextUtils.isEmpty(config.getTrialUrl())) {
                        return ServerConfig.getInstance().getUrl(ServerConfig.ALICE_SERVER) + config.getTrialUrl();
                    } else if (TextUtils.equals("1", isBuy) && !TextUtils.isEmpty(config.getEnterpriseUrl())) {
                        return ServerConfig.getInstance().getUrl(ServerConfig.ALICE_SERVER) + config.getEnterpriseUrl();
                    }
                }
            }
            return UrlConstants.ALICE_HOME_URL;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            return null;
        }
    }

    /**
     * Sets up the navigation bar and finds the container, WebView and input menu, then connects
     * input menu events to page calls. If getView() is null it returns before any view fields are
     * set.
     */
    private void initView() {
        try {
            navigationBar.setTitle(title);
            navigationBar.showMiddleLogo(true);
            navigationBar.resetBackView(getStyleType());
            navigationBar.setLeftViewHidden(true);
            View view = getView();
            if (view == null) {
                return;
            }
            aliceContainer = view.findViewById(ViewIds.alice_container);
            //WebView
            webView = (ShellWebView) view.findViewById(ViewIds.webview);
            //设置背景色
            webView.setBackgroundColor(ResourceUtils2.getColor(ColorIds.windinfo_toolbar_bg_w));
            // The WebView starts fully transparent and fades in over 500 ms.
            webView.setAlpha(0f);
            webView.animate().alpha(1f).setDuration(500);
            //输入框
            chatInputMenu = (AliceImChatInputMenu) view.findViewById(ViewIds.input_menu);
            chatInputMenu.init();
            //输入框监听
            chatInputMenu.setChatInputMenuListener(new AliceImChatInputMenu.ChatInputMenuListener() {
                @Override
                public void onSendText(String inputContent) {
                    try {
                        // Blank and whitespace-only input is rejected with a toast.
                        if (TextUtils.isEmpty(inputContent) || TextUtils.isEmpty(inputContent.trim())) {
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.unable_to_send_blank_message), Toast.LENGTH_SHORT);
                            return;
                        }
                        // The 5000 limit is checked on the trimmed text, but the untrimmed text is
                        // sent. For example "  hi  " passes and is sent with its spaces.
                        if (inputContent.trim().length() > 5000) {
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.unable_to_send_message_above_5000), Toast.LENGTH_SHORT);
                            return;
                        }
                        // "0" marks typed text. onRecordResult sends recognized speech with "1".
                        sendSearchText(inputContent, "0");
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }


                }

                @Override
                public void onVoiceMessage(String appMessage, boolean isVoice) {
                    try {
                        // Frames are forwarded to the page as they arrive. isVoice becomes the
                        // page's record-finished flag.
                        sendRecordedFrame(appMessage, isVoice);
                        Logger.getInstance().writeLog("AliceChat", "onIFlySendMessage_    base64Str:" + appMessage + "   isVoice:" + isVoice);

                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }

                }

                @Override
                public void onEmpty() {

                }

                @Override
                public void onShowFileBox() {
                    try {
                        String js = "javascript:window.showFileBox()";
                        evaluateJs(js);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }

                }

                @Override
                public void onClearFiles() {
                    try {
                        String js = "javascript:window.clearFilesQA()";
                        evaluateJs(js);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }
                }

                @Override
                public void onParseFilesAgain() {
                    try {
                        String js = "javascript:window.parserFilesAgain()";
                        evaluateJs(js);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }
                }

                @Override
                public void onBrowseFiles() {
                    try {
                        String js = "javascript:window.browseFiles()";
                        evaluateJs(js);

                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }

                }

                @Override
                public void onShowHistoryQA() {
                    try {
                        // Same rule as touchEvent: the history list opens only when the WebView is
                        // on its first page.
                        if (!webView.canGoBack()) {
                            evaluateJs("javascript:window.clickHistoryQAList()");
                        }
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }
                }

                @Override
                public void onMaskChanged(boolean show) {
                    try {
                        // onMaskChanged changes the navigation bar. onMaskUpdate below only asks
                        // the page to close its mask.
                        postNavigationBarUpdate(show);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }
                }

                @Override
                public void onMaskUpdate(boolean show) {
                    try {
                        postMaskUpdate(show);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }
                }

                @Override
                public void onBannerChanged(boolean isHide) {
                    try {
                        // The page receives the literal "hide" or "visible".
                        String hideText = isHide ? "hide" : "visible";
                        String js = "javascript:window.showBanner('" + hideText + "')";
                        evaluateJs(js);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }
                }

                @Override
                public void onVoiceResult(float second, String cacheFile) {
                    try {
                        // getDuration gets the file and the seconds cut to a long. Its result is
                        // divided by 1000, so 3500 becomes 3.
                        final long l = FileTypeUtils.getDuration(cacheFile, (long) second);
                        long wavDuration = l / 1000L;
                        // The file is sent for recognition. The recognized text reaches the page
                        // later through recordResult and onRecordResult.
                        sendChatMessage(cacheFile, wavDuration);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }
                }
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // The listener is set again on each start for the current sessionKey. Each event
            // becomes a page call through evaluateJs.
            SpeechRecorder.setListener(sessionKey, new SpeechRecorder.RecordingListener() {
                @Override
                public void onTranscriptionResult(boolean isFinish, @NonNull String result) {

                    try {
                        logMessage("\n收到转写结果 onTranscriptionResult isEnd " + isFinish + " result " + result);
                        WLog2.log(BottomOperateAdapter.getContext(), WLog2.LogLevel.DEBUG, "AliceChat.txt", "收到转写结果 onTranscriptionResult isEnd " + isFinish + " result " + result);
                        try {
                            String json = result;
                            // toJsString makes the result a quoted JS string. The second argument
                            // is '1' for a final result and '0' for a partial one.
                            String js = "javascript:window.capturedBySpeechRecognition(" + toJsString(json) + ",'" + (isFinish ? 1 : 0) + "')";
                            evaluateJs(js);
                        } catch (Exception e) {
                            logMessage("\nexecuteJsMethod error" + e.getMessage());
                        }

                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(getClass().getName(), t);
                    }

                }

                @Override
                public void onCountdown(@NonNull Object countdown) {

                }

                @Override
                public void onError(@NonNull String errorMsg) {
                    try {
                        logMessage("\nonError 录音出错 " + errorMsg);
                        WLog2.log(BottomOperateAdapter.getContext(), WLog2.LogLevel.DEBUG, "AliceChat.txt", "onError 录音出错");
                        int status = 2;
                        try {
                            // 构建 JS 代码
                            String js = "javascript:window.speechRecognitionSocketStatusChanged(" + status + ",'" + "录音出错" + "')";
                            evaluateJs(js);
                        } catch (Exception e) {
                            logMessage("\nonError " + e.getMessage());
                        }
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(getClass().getName(), t);
                    }
                }

                @Override
                public void onRecordingStopped() {
                    try {
                        logMessage("\nonRecordingStopped 录音停止");
                        try {
                            logMessage("\nonRecordingStopped 录音停止");
                            int status = 0;
                            // 构建 JS 代码
                            String js = "javascript:window.speechRecognitionSocketStatusChanged(" + status + ",'" + "录音停止" + "')";
                            evaluateJs(js);
                        } catch (Exception e) {
                            logMessage("\nonRecordingStopped 录音停止 executeJsMethod 错误" + e.getMessage());
                        }
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(getClass().getName(), t);
                    }
                }
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }


    /**
     * H5是否准备完毕 判断方法
     */
    @JSBridge(action = "webSubscribeCreate")
    public int webSubscribeCreate(Map<String, String> param) {
        // Creates the subscription manager on first use and returns the id from create. Any
        // throwable returns 0.
        try {
            String callback = param.get("callback");
            if (subscribeManager == null && subscribeCallback == null) {
                initSubscribeManager();
            }
            return subscribeManager.create(callback);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
        return 0;
    }

    @JSBridge(action = "webSubscribeDestroy")
    public void webSbuscribeDestroy(Map<String, String> param) {
        try {
            // Reads the id from key 0 and unsubscribes it, doing the same work as webUnsubscribe.
            // Nothing happens before a manager exists.
            int id = NumberUtils2.parseInt(param.get(ParamsKey.key(0)));
            if (subscribeManager != null) {
                try {
                    subscribeManager.unsubscribe(id);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), ex);
                }
            }

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    @JSBridge(action = "webSubscribe")
    public void webSubscribe(Map<String, String> param) {
        try {
            // Keys 0, 1 and 2 hold the subscription id, a type and a parameter string, all passed
            // on to the manager as they are.
            int subscribeId = NumberUtils2.parseInt(param.get(ParamsKey.key(0)));
            String type = param.get(ParamsKey.key(1));
            String param2 = param.get(ParamsKey.key(2));
            //buffer数据
            if (subscribeManager != null) {
                try {
                    subscribeManager.subscribe(subscribeId, type, param2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), ex);
                }
            }

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    @JSBridge(action = "webUnsubscribe")
    public void webUnsubscribe(Map<String, String> param) {
        try {
            int subscribeId = NumberUtils2.parseInt(param.get(ParamsKey.key(0)));
            if (subscribeManager != null) {
                try {
                    subscribeManager.unsubscribe(subscribeId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), ex);
                }
            }


        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    @JSBridge(action = "webSpeedRequest")
    public int webSpeedRequest(Map<String, String> param) {
        try {
            LogHelper.d("webSpeedRequest", "H5入参，json：" + JsonUtils2.toJson(param));
            // Same keys as webSubscribe. Unlike webSubscribe, a missing manager is created first,
            // so a request works even before webSubscribeCreate.
            int subscribeId = NumberUtils2.parseInt(param.get(ParamsKey.key(0)));
            String type = param.get(ParamsKey.key(1));
            String param2 = param.get(ParamsKey.key(2));
            //buffer数据
            if (subscribeManager != null) {
                try {
                    return subscribeManager.request(subscribeId, type, param2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), ex);
                    return 0;
                }
            } else {
                initSubscribeManager();
                try {
                    return subscribeManager.request(subscribeId, type, param2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), ex);
                    return 0;
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            return 0;
        }

    }

    @JSBridge(action = "webSpeedRequestDestroy")
    public void webSpeedRequestDestroy(Map<String, String> param) {
        try {
            // Only a manager that already exists is asked to drop the request with this id.
            int subscribeId = NumberUtils2.parseInt(param.get(ParamsKey.key(0)));
            if (subscribeManager != null) {
                try {
                    subscribeManager.destroyRequest(subscribeId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), ex);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    private void initSubscribeManager() {
        try {
            // Each call replaces the manager and its listener. The listener passes every push from
            // the manager to postJsFunction.
            subscribeManager = new SubscribeManager();
            subscribeCallback = (onfunc, taskid, data, code) -> postJsFunction(onfunc, taskid, data, code);
            subscribeManager.setListener(subscribeCallback);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    public final void postJsFunction(String onfunc, int taskid, String data, int code) {
        try {
            // Manager pushes are posted through ThreadUtil before they reach the WebView,
            // following the main-thread rule noted on callJsFunction.
            ThreadUtil.post(() -> callJsFunction(onfunc, taskid, data, code));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    //调用js的方法，这个一定要放到主线程
    public final void callJsFunction(String onfunc, int taskid, String data, int code) {
        try {
            if (!TextUtils.isEmpty(onfunc)) {
                try {
                    if (webView != null) {
                        // Builds onfunc('taskid', "data", code). For example onfunc "cb", taskid
                        // 7, data {"a":1} and code 0 give javascript:cb('7',"{\"a\":1}",0). An
                        // empty onfunc sends nothing.
                        String js = "javascript:" + onfunc + "('" + taskid + "'," + toJsString(data) + "," + code + ")";
                        webView.loadUrl(js);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    public final Unit notifyUploadSuccess(String fileID, ResponseData response) {
        try {
            // msg comes from the response's errorMessage and is quoted with JSONObject.quote; a
            // null becomes the text "null". The JSON is wrapped again by toJsString, so the
            // callback receives a string.
            final String json = "{\"result\": true," + "\"msg\": " + JSONObject.quote(String.valueOf(response.errorMessage)) + "," + "\"data\": {\"hasFile\": true," + "\"fileId\": " + JSONObject.quote(String.valueOf(fileID)) + "}}";
            final String param = toJsString(json);
            if (!callbackName.isEmpty()) {
                String javascript = "javascript:" + "window." + callbackName + "(" + param + ")";
                evaluateJs(javascript);
                LogUtils.d("devlog_html", javascript);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
        // Returned as the value of the Kotlin callback, which expects Unit.
        return null;
    }

    public final Unit notifyUploadFailure(String fileID, String errorMessage) {
        try {
            // Same shape as the success message, but with result false and the failure message.
            // hasFile stays true here.
            String json = "{\"result\": false," + "\"msg\": " + JSONObject.quote(String.valueOf(errorMessage)) + "," + "\"data\": {\"hasFile\": true," + "\"fileId\": " + JSONObject.quote(String.valueOf(fileID)) + "}}";
            String param = toJsString(json);
            if (!callbackName.isEmpty()) {
                String javascript = "javascript:" + "window." + callbackName + "(" + param + ")";
                evaluateJs(javascript);
                LogUtils.d("devlog_html", javascript);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
        return null;
    }

    /**
     * Inner delegate, so its bridge actions can use the fragment's chunk buffer, saved image path,
     * evaluateJs and navigation bar. activity comes from WindInfoShellDelegate.
     */
    @Extend
    public class ShellDelegate extends WindInfoShellDelegate {
        public ShellDelegate(Activity activity, ShellWebView webView) {
            super(activity, webView);
        }

        @JSBridge(action = "setPageTitle")
        public void setPageTitle(Map<String, String> map) {
            try {
                // An empty title is ignored. A non-empty title is applied later through
                // ThreadUtil.post.
                String titleToSet = map.get(ParamsKey.key(0));
                if (!TextUtils.isEmpty(titleToSet)) {
                    ThreadUtil.post(() -> setNavigationTitle(titleToSet));
                }
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }
        }

        public final void setNavigationTitle(String title) {
            try {

                // The title is drawn in black to match the white style set in onResume.
                if (AliceChatFragment.this.navigationBar != null) {
                    AliceChatFragment.this.navigationBar.setTitle(title);
                    if (AliceChatFragment.this.navigationBar.getTitleView() != null) {
                        AliceChatFragment.this.navigationBar.getTitleView().setTextColor(Color.BLACK);
                    }
                }
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }
        }

        @JSBridge(action = "opennotice")
        private void openNotice(Map<String, String> map) {
            try {
                // jsonData is mapped onto a NewsTitleModel: noticeid becomes newsId, attachcounts
                // becomes sourcetype and noticetitle becomes title, before handing off to the
                // ChatNavigator service.
                String jsonData = map.get("jsonData");
                Logger.getInstance().writeLog("JumpUrl", "open url json=" + jsonData);
                AliceChatWindFileModel newsInfo = JsonUtils2.fromJson(jsonData, AliceChatWindFileModel.class);
                NewsTitleModel newsTitleModel = new NewsTitleModel();
                newsTitleModel.newsId = newsInfo.getNoticeid();
                newsTitleModel.sourcetype = newsInfo.getAttachcounts();
                newsTitleModel.title = newsInfo.getNoticetitle();
                ServiceLocator.get(ChatNavigator.class).jumpInfoActivity("02", newsTitleModel);
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }

        }

        @JSBridge(action = "openurl")
        private void openUrl(Map<String, String> map) {
            try {
                // jsonData is parsed into AliceChatUrlInfo. openChatUrl decides whether and where
                // to open it.
                String jsonData = map.get("jsonData");
                Logger.getInstance().writeLog("JumpUrl", "open url json=" + jsonData);
                AliceChatUrlInfo info = JsonUtils2.fromJson(jsonData, AliceChatUrlInfo.class);
                openChatUrl(info);
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }

        }

        //JS调用安卓，初始化分片总数
        @JSBridge(action = "initImageTransfer")
        public void initImageTransfer(Map<String, String> param) {
            try {
                // Resets the count and buffer, so it must come before the first receiveImageChunk
                // of each image. With 3 chunks, the third call starts decoding.
                totalChunks = NumberUtils2.parseInt(param.get(ParamsKey.key(0)));
                LogHelper.d("AliceChat", "=====chunk init=" + totalChunks);
                receivedChunks = 0;
                imageChunks = new StringBuilder();
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }

        }

        @JSBridge(action = "receiveImageChunk")
        public void receiveImageChunk(Map<String, String> param) {
            try {
                String chunk = param.get(ParamsKey.key(0));
                int currentChunk = NumberUtils2.parseInt(param.get(ParamsKey.key(1)));
                LogHelper.d("AliceChat", "=====chunk" + currentChunk);
                // Chunks are joined in arrival order. The index in key 1 is only logged, so the
                // page has to send chunks in sequence.
                imageChunks.append(chunk);
                receivedChunks++;
                if (receivedChunks == totalChunks) {
                    LogHelper.d("AliceChat", "接收完毕，开始处理图片");
                    handleImageData(imageChunks.toString());
                    // The buffer is dropped after decoding, so another image needs a new
                    // initImageTransfer before its chunks are sent.
                    imageChunks = null;
                }
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }

        }

        @JSBridge(action = "shareContent")
        public void share(Map<String, String> param) {
            try {
                // Key 0 is a task id, key 2 the share type and key 3 the share JSON. A JSON that
                // does not parse stops the share.
                int subscribeId = NumberUtils2.parseInt(param.get(ParamsKey.key(0)));
                int shareType = NumberUtils2.parseInt(param.get(ParamsKey.key(2)));
                String shareJson = param.get(ParamsKey.key(3));
                AliceShareData shareData = JsonUtils2.fromJson(shareJson, AliceShareData.class);

                if (shareData == null) {
                    return;
                }
                // The share type from the bridge replaces any type inside the JSON, and
                // shareByType switches on it.
                shareData.setShareType(shareType);
                ThreadUtil.post(() -> shareData(subscribeId, shareData));
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }

        }

        @JSBridge(action = "shareImage")
        public void shareImage(Map<String, String> map) {
            try {
                // Key 0 is passed on as the share type that shareImageFile switches on. It works
                // only once saveImageBytes has stored a path.
                int taskId = NumberUtils2.parseInt(map.get(ParamsKey.key(0)));
                if (TextUtils.isEmpty(savedImagePath)) {
                    return;
                }
                ThreadUtil.post(() -> {
                    shareImageFile(taskId);
                });
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }

        }

        @JSBridge(action = "showFilterOpenFilePicker")
        public void showFilterOpenFilePicker(Map<String, String> map) {
            try {
                String params = map.get(ParamsKey.Companion.key(0));
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    // getString throws when accept or multiple is missing. The inner catch then
                    // stops before any picker is posted.
                    String accept = jsonObject.getString("accept");
                    String session = jsonObject.getString("multiple");
                    boolean multiple = Boolean.parseBoolean(session);

                    ThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // accept is split on commas into the MIME filter. For example
                                // "image/png,application/pdf" gives two types.
                                WindFilePicker.INSTANCE.pickFile(AliceChatFragment.this.getActivity(),
                                        PermissionDialogHelper.PERMISSION_STORAGE,
                                        "*/*", accept.split(","),
                                        new FilePickerCallback() {
                                            @Override
                                            public void onPicked(@NonNull Uri[] uris) {

                                            }

                                            @Override
                                            public void onCanceled() {

                                            }

                                            @Override
                                            public void onDenied(@NonNull List<String> permanentlyDenied,
                                                    @NonNull List<String> denied) {
                                                try {
                                                    AlertUtils.INSTANCE.showMessage(
                                                            PermissionDialogHelper.DENIED_STORAGE);
                                                } catch (Throwable t) {
                                                    Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                                                }
                                            }

                                            @Override
                                            public void onError(@NonNull String message) {

                                            }
                                        });
                            } catch (Throwable t) {
                                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }

        }

        @JSBridge(action = "showFilterPicturesPicker")
        public void showFilterPicturesPicker(Map<String, String> map) {
            try {
                String params = map.get(ParamsKey.Companion.key(0));
                boolean multiple = false;
                String filterType = "";
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    filterType = jsonObject.getString("filterType");
                    String session = jsonObject.getString("multiple");
                    multiple = Boolean.parseBoolean(session);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // filterType "all" picks images and videos, "image" only images and "video" only
                // videos. Anything else, including a failed parse, keeps NOT_MEDIA.
                MediaType mediaType = MediaType.NOT_MEDIA;
                if ("all".equals(filterType)) {
                    mediaType = MediaType.IMAGE_VIDEO;
                } else if ("image".equals(filterType)) {
                    mediaType = MediaType.IMAGE;
                } else if ("video".equals(filterType)) {
                    mediaType = MediaType.VIDEO;
                }
                MediaType finalMediaType = mediaType;
                boolean finalMultiple = multiple;
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (finalMultiple) {
                                // A multiple pick allows up to 9 items. Both pickers open on the
                                // current top activity, not on this fragment's activity.
                                MediaPicker.pickMultiple(ActivityUtils.getTopActivity(),
                                        finalMediaType,
                                        PermissionDialogHelper.PERMISSION_STORAGE, 9,
                                        new MultiMediaCallback() {

                                            @Override
                                            public void onPicked(Uri[] uris) {
                                                try {
                                                    ListUtils.isNotEmpty(uris);
                                                } catch (Throwable t) {
                                                    Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                                                }
                                            }


                                            @Override
                                            public void onCanceled() {

                                            }

                                            @Override
                                            public void onDenied(List<String> permanentlyDenied,
                                                    List<String> denied) {
                                                try {
                                                    AlertUtils.INSTANCE.showMessage(ResourceUtils2.getString(StringRes2.webshell_permission_picture_storage_refuse));
                                                } catch (Throwable t) {
                                                    Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                                                }

                                            }

                                        });
                            } else {
                                MediaPicker.pickSingle(ActivityUtils.getTopActivity(),
                                        finalMediaType,
                                        PermissionDialogHelper.PERMISSION_STORAGE, new SingleMediaCallback() {
                                            @Override
                                            public void onPicked(Uri uri) {
                                                try {
                                                    // A single pick tells the page to start uploading
                                                    // through window.uploadFiles().
                                                    evaluateJs("javascript:window.uploadFiles()");
                                                } catch (Throwable t) {
                                                    Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                                                }
                                            }

                                            @Override
                                            public void onCanceled() {

                                            }

                                            @Override
                                            public void onDenied(List<String> permanentlyDenied,
                                                    List<String> denied) {
                                                try {
                                                    AlertUtils.INSTANCE.showMessage(ResourceUtils2.getString(StringRes2.webshell_permission_picture_storage_refuse));
                                                } catch (Throwable t) {
                                                    Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                                                }
                                            }

                                        });
                            }
                        } catch (Throwable t) {
                            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                        }
                    }
                });
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }

        }

        public final void shareData(int taskId, AliceShareData data) {
            try {
                shareByType(taskId, data);
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }

        }

        public void openChatUrl(AliceChatUrlInfo info) {
            try {
                if (info != null && !TextUtils.isEmpty(info.getUrl()) && activity != null) {
                    //自定义处理
                    try {
                        // handleSpecialUrl, inherited from the shell delegate, can consume the URL
                        // first. In that case no activity is started.
                        if (handleSpecialUrl(info.getUrl(), info.getFunctionid())) {
                            return;
                        }
                        Intent iIntent = null;
                        // The page value "AliceReader" opens the reader activity. Any other value
                        // opens the detail web activity.
                        if (TextUtils.equals(info.getPage(), "AliceReader")) {
                            iIntent = new Intent(activity, AliceChatReaderActivity.class);
                        } else {
                            iIntent = new Intent(activity, AIBriefDetailWebActivity.class);
                        }

                        iIntent.putExtra("adfAppeltNavRightViewHide", true);
                        iIntent.putExtra("stock_commom_url", info.getUrl());
                        // isforcewhitetheme "1" forces the white skin. Otherwise the app's default
                        // style is passed.
                        iIntent.putExtra(CommonValue.StyleType.SKIN_KEY.toString(), (NumberUtils2.isEqual(info.getIsforcewhitetheme(), "1") ? CommonValue.StyleType.STYLE_WHITE : CommonValue.defaultStyle).toString());
                        iIntent.putExtra("title", "");
                        activity.startActivity(iIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.getInstance().saveThrowableLog(getClass().getName(), ex);
                    }
                }
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }
        }

        /**
         * 根据分享类型，区分处理相关事宜
         */
        public final void shareByType(int taskId, AliceShareData data) {
            // type 0 builds a JSON message for WMBridge, 3 shares weibo text, and 4 and 5 share a
            // link to a Weixin friend or circle with toast callbacks. Other types do nothing.
            if (data == null) return;
            try {
                int type = data.getShareType();
                final ShareCallback shareCallback = new ShareCallback() {
                    @Override
                    public void onSuccess(ShareTypeEnum shareType) {
                        try {
                            showToast(taskId, ResourceUtils2.getString(StringRes2.share_success_toast));
                        } catch (Throwable t) {
                            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                        }
                    }

                    @Override
                    public void onFailure(String shareCommid, String errstrin, ShareTypeEnum shareType) {
                        try {
                            showToast(taskId, ResourceUtils2.getString(StringRes2.share_failure_toast));
                        } catch (Throwable t) {
                            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                        }
                    }
                };
                switch (type) {
                    case 0: {
                        try {
                            JSONObject weiXinContent = new JSONObject();
                            weiXinContent.put("Content", data.getContent());
                            weiXinContent.put("Title", data.getTitle());
                            weiXinContent.put("Url", data.getUrl());
                            // Source is always "1" and Icon is always empty in this message.
                            weiXinContent.put("Source", "1");
                            weiXinContent.put("Icon", "");
                            LogHelper.d("AliceChat", "wm分享==" + weiXinContent);
                            WMBridge.INSTANCE.shareCommonJsonUrlMessage(activity, weiXinContent.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.share_failed), Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    case 3: {
                        String content = data.getWeiboContent();
                        WeiboShareHelper.share(activity, content);
                        break;
                    }
                    case 4: {
                        ShareSender.shareLinkToWeixinFriend(activity, data.getTitle(), data.getContent(), data.getUrl(), shareCallback);
                        break;
                    }
                    case 5: {
                        ShareSender.shareLinkToWeixinCircle(activity, data.getTitle(), data.getContent(), data.getUrl(), shareCallback);
                        break;
                    }

                }
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }
        }

        public final void shareImageFile(int type) {
            try {
                try {
                    // type 1 is a general image share, 3 weibo, 4 and 5 Weixin friend and circle,
                    // and 6 saves the image. Any other value is only logged.
                    switch (type) {
                        case 1:
                            ShareSender.shareImage(activity, savedImagePath);
                            break;
                        case 3:
                            ShareSender.shareImageToWeibo(activity, savedImagePath);
                            break;
                        case 4:
                            // The friend share gets an extra true flag that the circle share does
                            // not.
                            ShareSender.shareImageToWeixinFriend(activity, savedImagePath, new ShareCallback() {
                                @Override
                                public void onSuccess(ShareTypeEnum shareType) {

                                }

                                @Override
                                public void onFailure(String shareCommid, String errstrin, ShareTypeEnum shareType) {

                                }
                            }, true);
                            break;
                        case 5:
                            ShareSender.shareImageToWeixinCircle(activity, savedImagePath, new ShareCallback() {
                                @Override
                                public void onSuccess(ShareTypeEnum shareType) {

                                }

                                @Override
                                public void onFailure(String shareCommid, String errstrin, ShareTypeEnum shareType) {

                                }
                            });
                            break;
                        case 6:
                            ShareSender.saveImage(activity, savedImagePath);
                            // Saving keeps the temporary file, so savedImagePath stays valid for
                            // later shares.
                            Logger.getInstance().writeLog("AliceChat", "保存图片成功，保留临时文件: " + savedImagePath);
                            break;
                        default:
                            // 不支持的分享类型
                            Logger.getInstance().writeLog("AliceChat", "未知分享类型: " + type);
                            break;
                    }
                } catch (Exception e) {
                    Logger.getInstance().writeLog("AliceChat", "分享过程异常: " + e.getMessage());
                    e.printStackTrace();
                }
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }

        }

        public void showToast(int code, String message) {
            try {
                ToastUtils2.show(message, Toast.LENGTH_LONG);
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
            }

        }
    }

    private String ellipsizeTitle(String title) {
        try {
            // Empty or null titles are returned as they are, and onReceivedTitle then keeps the
            // current title.
            if (TextUtils.isEmpty(title)) {
                return title;
            }
            // Font size is scaled from 45dp. If dp2px(45) equals 45 × density, the scale is about
            // 19.6 at any density, and the text size is then converted with sp2px.
            float scale = NumberUtils2.dp2px(45.0f) / (UIScreen.density * 2.3f);
            Paint paint = new Paint();
            paint.setTextSize(NumberUtils2.sp2px(scale));
            // The width limit is two thirds of the screen width, for example 720 px on a 1080 px
            // screen.
            int maxlen = UIScreen.getScreenWidth(getActivity()) * 2 / 3;
            // Drops one character at a time until the text fits, but never goes below two
            // characters. No ellipsis is added.
            while (paint.measureText(title) > maxlen && title.length() > 2) {
                title = title.substring(0, title.length() - 1);
            }
            // In English, this one fixed title maps to an empty string, so onReceivedTitle keeps
            // the current title.
            if (AppLanguageUtils.isEnglish() && "万得投顾终端".equalsIgnoreCase(title)) {
                return "";
            }
            return title;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

        return null;
    }

    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    private void evaluateJs(final String javascript) {
        try {
            // Every call from native code to the page goes through here. It is posted through
            // ThreadUtil and then loadUrl, so callers on background threads can use it.
            ThreadUtil.post(() -> loadUrl(javascript));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The session key is created here, before onStart, onResume, onPause and onStop use
            // it.
            sessionKey = SpeechRecorder.create("alice_chat");
            try {
                String serverUrl = "https://speech.example:443";
                // Setup failures of the speech engine are written to the speech log and do not
                // stop fragment creation.
                IFlyTekSpeechEngine.INSTANCE.setServerUrl(serverUrl);
                SpeechSessionManager.getInstance().start();
                logMessage("\n init");
            } catch (Exception e) {
                logMessage("\n init error" + e.getMessage());
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Recording is started on each resume and released on each pause.
            SpeechRecorder.start(sessionKey);
            if (navigationBar != null) {
                // The navigation bar is set to the toolbar background with black title text each
                // time the fragment resumes.
                navigationBar.setBackGroundColor(ResourceUtils2.getColor(ColorIds.windinfo_toolbar_bg_w));
                if (navigationBar.getTitleView() != null) {
                    navigationBar.getTitleView().setTextColor(Color.BLACK);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    @Override
    public void onPause() {
        try {
            // The recorder is released before super.onPause.
            SpeechRecorder.release(sessionKey);
            super.onPause();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    @Override
    public void onDetach() {
        try {
            super.onDetach();
            // Pairs with the registration in onActivityCreated, so refreshUploadResult stops
            // receiving results.
            MessageChannel.getDefault().unregister(this);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    @Override
    public void onDestroy() {
        try {
            // Pairs with the session manager start in onCreate.
            SpeechSessionManager.getInstance().stop();
            super.onDestroy();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    @Override
    public void onStop() {
        try {
            SpeechRecorder.stop(sessionKey);
            super.onStop();
            // Subscriptions are released only when both the manager and its callback were created.
            if (this.subscribeManager != null && this.subscribeCallback != null) {
                subscribeManager.release();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    private void logMessage(String message) {
        try {
            // Writes to the AliceChat.txt log and adds one more leading newline to the message.
            WLog2.log(BottomOperateAdapter.getContext(), WLog2.LogLevel.M_INFO, "AliceChat.txt", "\n" + message);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    private void handleImageData(String base64Data) {
        try {
            String cleanData = stripDataUrlPrefix(base64Data);
            // AIGC info is read from the raw string, data URL prefix included. Only the base64
            // decode below uses the cleaned text.
            PNGMetadataExtractor.AIGCInfo aigcInfo = PNGMetadataExtractor.Companion.extractAigcInfo(base64Data);
            Logger.getInstance().writeLog("AliceChat", "======aigcInfo=" + aigcInfo.getValue());
            // Base64.DEFAULT decoding. Whitespace was already removed by stripDataUrlPrefix.
            byte[] imageData = Base64.decode(cleanData, Base64.DEFAULT);
            saveImageBytes(imageData);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    private String stripDataUrlPrefix(String raw) {
        try {
            // Returns null for empty input. The regex is anchored, so only a leading image data
            // URL header is removed: "data:image/png;base64,AAAA BBBB" becomes "AAAABBBB".
            if (TextUtils.isEmpty(raw)) return null;
            // 仅移除第一个逗号前的元数据部分
            String cleaned = raw.replaceAll("^data:image/[^;]*;base64,", "");
            // 移除空白字符
            return cleaned.replaceAll("\\s", "");
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

        return null;
    }

    private void saveImageBytes(byte[] imageData) {
        try {
            try {
                // On API 33 and above the file is written at once. Older versions first request
                // the storage permission group, and the same write runs in onGranted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    File picDir = new File(WindFileUtil.getDirPath("Picture"));
                    // 确保目录存在
                    if (!picDir.exists() && !picDir.mkdirs()) {
                        Logger.getInstance().writeLog("AliceChat", "目录创建失败: " + picDir.getAbsolutePath());
                        return;
                    }
                    // The timestamped name gives each saved image its own file.
                    File imageFile = new File(picDir, "image_" + System.currentTimeMillis() + ".png");
                    // 使用try-with-resources确保流关闭
                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile))) {
                        bos.write(imageData);
                        // 立即保存路径并触发回调
                        savedImagePath = imageFile.getAbsolutePath();
                        Logger.getInstance().writeLog("AliceChat", "文件处理完毕，回调H5触发更新1，路径: " + savedImagePath);
                        // 立即刷新一次确保数据落盘
                        bos.flush();
                    }
                    // The page is told only after the stream is closed, so when it then calls
                    // shareImage the file is complete.
                    evaluateJs("javascript:window.alicesharePicture()");
                } else {
                    PermissionDialogHelper.request(getActivity(), ResourceUtils2.getString(PermissionStrings.tip_permission_storage), new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            try {
                                try {
                                    File picDir = new File(WindFileUtil.getDirPath("Picture"));
                                    // 确保目录存在
                                    if (!picDir.exists() && !picDir.mkdirs()) {
                                        Logger.getInstance().writeLog("AliceChat", "目录创建失败: " + picDir.getAbsolutePath());
                                        return;
                                    }
                                    File imageFile = new File(picDir, "image_" + System.currentTimeMillis() + ".png");
                                    // 使用try-with-resources确保流关闭
                                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile))) {
                                        bos.write(imageData);
                                        // 立即保存路径并触发回调
                                        savedImagePath = imageFile.getAbsolutePath();
                                        Logger.getInstance().writeLog("AliceChat", "文件处理完毕，回调H5触发更新2，路径: " + savedImagePath);
                                        // 立即刷新一次确保数据落盘
                                        bos.flush();
                                    }
                                    evaluateJs("javascript:window.alicesharePicture()");
                                } catch (IOException e) {
                                    Logger.getInstance().writeLog("AliceChat", "文件写入异常: " + e.getMessage());
                                    e.printStackTrace();
                                }
                            } catch (Throwable t) {
                                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                            }

                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                            try {
                                //已拒绝的权限名集合
                                Logger.getInstance().writeLog("AliceChat", "permission denied: 永久拒绝=" + permissionsDeniedForever + ", 临时拒绝=" + permissionsDenied);
                            } catch (Throwable t) {
                                Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                            }

                        }
                    }, "android.permission-group.STORAGE");
                }
            } catch (Exception e) {
                Logger.getInstance().writeLog("AliceChat", "processImageBytes总异常: " + e.getMessage());
                e.printStackTrace();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    // 转换为可分享的URI
    private Uri toFileUri(File file) {
        try {
            // Only a file that exists, can be read and can be written gets a FileProvider content
            // URI. Every other case returns null.
            if (file.exists() && file.canRead() && file.canWrite()) {
                return FileProvider.getUriForFile(Bridge.appContext, WindFileUtil.getAuthority(), file);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
        return null;
    }

    public final void postNavigationBarUpdate(boolean visible) {
        try {
            // Posted through ThreadUtil because mask changes come from input menu callbacks.
            ThreadUtil.post(() -> updateNavigationBar(visible));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    public final void updateNavigationBar(boolean visible) {
        try {
            if (navigationBar != null) {
                // When visible, the bar shows the middle logo and a language-specific
                // recent-messages image on the left, 50x26dp, with this fragment as listener.
                // Otherwise it shows the default logo and the current title.
                if (visible) {
                    navigationBar.showMiddleLogo(true);
                    navigationBar.setLeftViewHidden(false);
                    // Old left views are removed first so that repeated calls do not add the image
                    // more than once.
                    navigationBar.getLeftView().removeAllViews();
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setImageResource(AppLanguageUtils.isChinese() ? DrawableRes2.alice_recent_message_cn : DrawableRes2.alice_recent_message_en);
                    navigationBar.setLeftView(imageView, SizeUtils.dp2px(50), SizeUtils.dp2px(26), true);
                    navigationBar.setListener(this);
                } else {
                    //去掉Logo和左侧菜单
                    navigationBar.showMiddleLogo(false);
                    navigationBar.showDefaultLogo(true, getStyleType());
                    navigationBar.setTitle(title);
                    navigationBar.resetBackView(getStyleType());
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    public final void postMaskUpdate(boolean visible) {
        try {
            ThreadUtil.post(() -> closeMask(visible));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    public final void closeMask(boolean visible) {
        try {
            // The page is asked to close its mask only when the mask turns invisible and the
            // navigation bar exists.
            if (navigationBar != null && !visible) {
                String js = "javascript:window.closeMaskByNative()";
                evaluateJs(js);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    public final Unit createAndSaveHtml(String localPath, AliceLinkData linkData, UrlInfo urlInfo) {
        try {
            // Called by collectLink with the saved local path and the link data. It passes both to
            // prepareUpload and returns null as the Kotlin Unit value.
            LogUtils.d("devlog-html", "createAndSaveHtmlText:" + localPath + "----" + JsonUtils2.toJson(linkData) + "---" + JsonUtils2.toJson(urlInfo));
            prepareUpload(localPath, linkData);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
        return null;
    }

    public final void prepareUpload(String path, AliceLinkData data) {
        try {
            try {
                ArrayList<FileInfo> tmpFileInfoList = new ArrayList<>();
                // A single FileInfo is built for the saved file, marked as selected and not a
                // directory.
                FileInfo fileInfo = new FileInfo();
                File file = new File(path);
                fileInfo.IsDirectory = false;
                fileInfo.IsSelected = true;
                fileInfo.Name = file.getName();
                fileInfo.Size = file.length();
                fileInfo.Path = path;
                tmpFileInfoList.add(fileInfo);
                ArrayList<UploadingInfo> infoList = new ArrayList<>();
                long size = 0;
                for (FileInfo tmpInfo : tmpFileInfoList) {
                    // Only link data with a parent id turns the file into an upload entry and
                    // counts its size. Without one, infoList stays empty.
                    if (data != null && data.getParentId() != null) {
                        size += tmpInfo.Size;
                        UploadingInfo info = new UploadingInfo(data.getParentId(), tmpInfo);
                        info.folderId = data.getFolderId();
                        info.folderName = data.getFolderName();
                        info.folderPath = data.getParentPath();
                        info.needCreateNode = false;
                        ListUtils.add(infoList, info);
                    }
                }
                // Over 100 MiB the upload stops with a toast, before any state is reset.
                if (size > 100 * 1024 * 1024) {
                    ToastUtils.showShort(ResourceUtils2.getString(StringRes2.alice_folder_upload_file_size_too_big));
                    return;
                }
                // State is reset before the background folder check starts, so that onProgress and
                // startUpload can tell whether the check has reported.
                uploadState = -1;
                uploadAborted = false;
                // Null link data skips the folder check. uploadState then stays -1, so startUpload
                // only marks the upload aborted.
                if (data != null) {
                    uploadFilesInBackground(data.getFolderId(), infoList);
                }

                if (ListUtils.size(infoList) > 0) {
                    // 非 WiFi 且超过 1MB 时先提示
                    if (size > 1048576L && !diskHelper.isTipsConfirmed() && !NetworkState.TYPE_WIFI.equals(NetworkState.getNetworkType(getActivity()))) {
                        // Integer division rounds down, so a 5.7 MiB file shows 5 MB in the
                        // dialog.
                        int sizeM = (int) (size / 1048576L);
                        DiskTipsDialog tipsDialog = new DiskTipsDialog(getActivity());
                        tipsDialog.setTitle(ResourceUtils2.getString(StringRes2.tip));
                        tipsDialog.setMessage(String.format(ResourceUtils2.getString(StringRes2.disk_upload_tips), sizeM));
                        tipsDialog.setMessageColor(ResourceUtils2.getColor(ColorIds.color_black));
                        tipsDialog.setMessageSize(12);
                        tipsDialog.build();
                        tipsDialog.setOnConfirmListener(v -> onDiskTipsConfirmed(tipsDialog, infoList, v));
                        tipsDialog.show();
                    } else {
                        startUpload(infoList);
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    private void startUpload(ArrayList<UploadingInfo> infoList) {
        try {
            switch (uploadState) {
                // 0 means the folder check failed and only a toast is shown. 1 starts the upload
                // service with the entries.
                case 0:
                    ToastUtils2.showShort(ResourceUtils2.getString(StringRes2.alice_upload_failed));
                    break;
                case 1: {
                    LogUtils.d("devlog-html", "uploadFile: 开始上传");
                    // 开始上传
                    Intent intent = new Intent(getActivity(), UploadService.class);
                    intent.setAction("windinfo.android.netdisk.UPLOAD_FILE");
                    intent.putExtra("files", infoList);
                    // The entries go to UploadService as the "files" extra with the upload action.
                    // Results return through refreshUploadResult.
                    FeatureGate.startService(getActivity(), intent);
                    break;
                }
                default:
                    // State still -1, or unknown: the upload is marked aborted. When onProgress
                    // later gets state 1, it calls startUpload again and the service starts.
                    uploadAborted = true;
                    break;
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    private void uploadFilesInBackground(String folderId, ArrayList<UploadingInfo> availableInfoList) {
        try {
            // Runs on an IO thread. onSuccess does nothing, so the state arrives only through the
            // listener.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    try {
                        // The listener is set on DiskRequest before checkFolder, so the state that
                        // the check reports is delivered to onProgress.
                        DiskRequest.setOnStateListener(state -> {
                            onProgress(availableInfoList, state);
                        });
                        DiskRequest.checkFolder(folderId, true);
                        return true;
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }

                    return null;
                }


                @Override
                public void onSuccess(Object result) {

                }

                public final void onProgress(ArrayList<UploadingInfo> availableInfoList, int state) {
                    try {
                        ThreadUtil.post(() -> {
                            // State is written on the posted thread, and a startUpload that ran
                            // too early is retried. A call that came after the state arrived needs
                            // no retry.
                            uploadState = state;
                            if (uploadAborted) {
                                startUpload(availableInfoList);
                            }
                        });
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
                    }

                }

            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    public final void onDiskTipsConfirmed(DiskTipsDialog tipsDialog, ArrayList<UploadingInfo> infoList, View v) {
        try {
            // The confirmation is stored in diskHelper, so later large uploads in this fragment
            // skip the dialog.
            tipsDialog.cancel();
            diskHelper.setTipsConfirmed(true);
            startUpload(infoList);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    public final Unit notifyStoragePermissionDenied() {
        try {
            // The localized message is placed in the JSON without escaping, inside a single-quoted
            // JS string. The result is false, with no file id.
            String javascript = "javascript:window.collectLinkFinish('" + "{\"result\": false," + "\"msg\": \"" + ResourceUtils2.getString(StringRes2.need_storage_perssion) + "\"," + "\"data\": {\"hasFile\": false," + "\"fileId\": \"\"}}')";
            evaluateJs(javascript);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
        return null;
    }

    //这里是录音完成，长按回调的方法
    public void sendRecordedFrame(String base64Str, boolean isRecordFinish) {
        try {
            // Empty frames are dropped. The rest reach window.onFrameRecorded as a quoted string
            // and a boolean literal.
            if (TextUtils.isEmpty(base64Str)) {
                return;
            }
            String js = "javascript:" + "window." + "onFrameRecorded" + "(" + toJsString(base64Str) + "," + isRecordFinish + ")";
            evaluateJs(js);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    /**
     * 向H5中输入语音文本或文字,如 《你好》
     *
     * @param isVoice 是否是语音
     * @param text    文字rawtext
     */
    public void sendSearchText(String text, String isVoice) {
        try {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // For example "hi" with flag "0" becomes window.setSearchData("hi",{audioFlag:"0"}).
            String js = "javascript:" + "window." + "setSearchData" + "(" + toJsString(text) + ",{audioFlag:" + toJsString(isVoice) + "})";
            evaluateJs(js);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }

    public void sendChatMessage(String filepath, long second) {
        try {

            // An empty path is ignored. Without a viewModel nothing is recognized.
            if (TextUtils.isEmpty(filepath)) {
                return;
            }

            if (viewModel != null) {
                viewModel.recognizeVoice(filepath);
            }

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }

    }

    private void updateTitle() {
        try {
            // An empty title is not pushed, so the bar keeps its last title.
            if (!TextUtils.isEmpty(title)) {
                navigationBar.setTitle(title);
                navigationBar.resetBackView(getStyleType());
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(getClass().getName(), t);
        }

    }

    public final void onRecordResult(AliceRecordModel aliceRecordModel) {
        try {
            // A null model or empty recognized text shows a toast asking the user to send the
            // voice again. Otherwise the text goes to the page with voice flag "1".
            if (aliceRecordModel == null || TextUtils.isEmpty(aliceRecordModel.getResultData())) {
                ToastUtils.showShort(StringRes2.alice_send_voice_again);
                return;
            }
            sendSearchText(aliceRecordModel.getResultData(), "1");
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(this.getClass().getName(), t);
        }
    }


}
