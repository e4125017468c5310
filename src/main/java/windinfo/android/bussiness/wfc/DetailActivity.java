/*
 * Hosts a web page from the launching intent's "url" extra in a ShellWebView and bridges it to
 * native features. onCreate reads the intent extras, styles the system bars, installs a
 * WebChromeClient that routes file-chooser requests to image, file or generic pickers, and
 * registers the shell delegate and a "wdobject" JavaScript interface before loading the page. The
 * pending WebView file callback is kept in a field so onActivityResult or the picker callbacks can
 * answer it later. The login-session id seen at creation is compared on resume and on login
 * responses, and a changed id is pushed to the page. Back-key, touch and destroy handling control
 * how the page navigates, finishes and cleans up.
 */
package windinfo.android.bussiness.wfc;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.alibaba.fastjson.JSON;
import com.selmetix.explorer.FilePickerCallback;
import com.selmetix.explorer.SelectionMenu;
import com.selmetix.explorer.WindFilePicker;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.ShellWebView;
import com.selmetix.sky.SkyLoginManager;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.util.alertutil.AlertUtils;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ThreadUtil;
import app.config.ToastUtils2;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import skylogin.SkyLoginListener;

import network.NetworkState;

import ui.listener.TouchEventListener;
import ui.wui.dialog.PermissionDialogHelper;

import filechooser.FileChooserHelper;

import org.greenrobot.eventbus.EventBus;

import windinfo.android.bussiness.shell.FileSelectHelper;
import windinfo.android.bussiness.shell.FileUtils2;
import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate;
import windinfo.android.bussiness.wfc.model.WfcCustomerMsg;
import windinfo.android.common.BaseActivity4WindInfo;
import windinfo.android.brimelin.R;

public class DetailActivity extends BaseActivity4WindInfo implements TouchEventListener, SkyLoginListener {
    /**
     * Image folder path under the external storage root, built once when the class loads.
     */
    public static final String                          imageDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/Wind/wind.android/image/";
    public ShellWebView  webView;
    /**
     * Pending WebView file-chooser callback; every path answers it once (null on cancel or
     * failure) and then clears it, because a WebView that never gets a value will not open another
     * chooser.
     */
    public ValueCallback<Uri[]>                        filePathCallback;
    public boolean                                     fileChooserPending;
    /**
     * Output URI for a camera capture, read back by the 17252 result branch instead of the intent
     * data.
     */
    public Uri                                         cameraImageUri;
    public WFCShellDelegate                            delegate;
    public String callback;
    public String name;
    public String shellId;
    public String url;
    public String btnType;
    public String isNewFullScreen ;
    public String isProhibitRightSwipe;
    public String statusBarBgColor;
    /**
     * Session id recorded at creation and replaced only by refreshSession when a different
     * non-empty id appears.
     */
    public String lastSessionId;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With isProhibitRightSwipe "1" the back press is consumed here, so onKeyDown never sees
        // it and the page neither navigates back nor closes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.equals(this.isProhibitRightSwipe, "1")) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns null when the login processor has no auth data, so callers must treat null and empty
     * alike.
     */
    public final String getSessionId() {
        AuthData authData = SkyProcessor.getInstance().getAuthData();
        String sessionId = null;
        if (authData != null) {
            sessionId = authData.sessionId;
        }
        return sessionId;
    }

    /**
     * Pushes a session change to the page: for example, a recorded "s1" and a current "s2" set
     * lastSessionId to "s2" and call refreshSessionCallback(1,'s2'). If either id is empty,
     * nothing is sent and the recorded id is kept.
     */
    public final void refreshSession() {
        String now = getSessionId();
        if (!TextUtils.isEmpty(lastSessionId) && !TextUtils.isEmpty(now) && !lastSessionId.equals(now)){
            lastSessionId = now;
            // The field is updated before posting, and the posted runnable reads the field, so
            // loadUrl runs on the UI thread with the newest id.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:refreshSessionCallback(1,'"+lastSessionId+"')");
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying a "callback" extra calls that JavaScript function: no result calls
        // it with no arguments, otherwise the result goes in as its only argument.
        if (data != null  && data.hasExtra("callback")) {
            String result = data.getStringExtra("result");
            String callback = data.getStringExtra("callback");
            if (result == null) {
                webView.loadUrl("javascript:" + callback + "()");
            } else {
                // Encoding the String as JSON wraps it in quotes and escapes it, so "abc" becomes
                // callback("abc") rather than a bare identifier.
                String resultStr = JSON.toJSONString(result);
                webView.loadUrl("javascript:" + callback + "(" + resultStr + ")");
            }
        }

        if (requestCode == 1010) {
            webView.loadUrl("javascript:" + "webviewCallback" + "()");
        }

        if (requestCode == 17251) {
            if (filePathCallback == null) {
                return;
            }
            Uri result = null;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            if (result == null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            String filePath = FileUtils2.getFilePath(this, result);
            if (TextUtils.isEmpty(filePath)) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            Uri uri = Uri.fromFile(new File(filePath));

            filePathCallback.onReceiveValue(new Uri[]{uri});
            filePathCallback = null;
        }
        if (requestCode == 17252) {
            if (filePathCallback == null) {
                return;
            }
            // A camera capture reports success only through resultCode, so the stored
            // cameraImageUri is used, and it is used only on RESULT_OK.
            Uri result = resultCode == RESULT_OK ? cameraImageUri : null;
            if (result == null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }

            String filePath = FileUtils2.getFilePath(this, result);
            if (TextUtils.isEmpty(filePath)) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            Uri uri = Uri.fromFile(new File(filePath));
            new StringBuilder().append("uri :").append(uri);

            filePathCallback.onReceiveValue(new Uri[]{uri});
            filePathCallback = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation handling is done by ScreenRotationHelper with the delegate; the branches below
        // only log the new orientation.
        ScreenRotationHelper.notifyConfigChanged(this, delegate, newConfig);
        // 记录屏幕切换日志
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogHelper.i("ScreenRotation", "屏幕已切换到横屏");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogHelper.i("ScreenRotation", "屏幕已切换到竖屏");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            
            setContentView(R.layout.wfc_detail_activity);
            btnType = getIntent().getStringExtra("btnType");
            // The navigation bar is hidden by default and shown with the intent title only when
            // btnType is "3".
            hideNavigationBar(true);
            if (btnType != null && btnType.equals("3")) {
                hideNavigationBar(false);
                String title = getIntent().getStringExtra("title");
                if (title != null) {
                    navigationBar.setTitle(title);
                }
            }
            url = getIntent().getStringExtra("url");
            name = getIntent().getStringExtra("name");
            callback = getIntent().getStringExtra("callback");
            // shellId takes the result of FileSelectHelper.getImageDirectory for this activity.
            shellId = FileSelectHelper.getImageDirectory(this);

            webView = (ShellWebView) findViewById(R.id.webview);
            WebSettings webSettings = webView.getSettings();
            // LOAD_NO_CACHE makes every load come from the network instead of the HTTP cache.
            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
            webSettings.setMediaPlaybackRequiresUserGesture(false);

            // Color.parseColor throws IllegalArgumentException on an unparsable value such as
            // "#12", and the catch then falls back to the toolbar color for both bars; a value
            // like "#FF0000" colors only the status bar.
            statusBarBgColor = getIntent().getStringExtra("statusBarBgColor");
            if (!TextUtils.isEmpty(statusBarBgColor)) {
                try {
                    setSystemBarColors(this, Color.parseColor(statusBarBgColor), ResourceUtils2.getColor(R.color.windstock_toolbar_bg_w));
                } catch (IllegalArgumentException e) {
                    Logger.getInstance().tryCatchLog(getClass().getName(), e);
                    setSystemBarColors(this,ResourceUtils2.getColor(R.color.windstock_toolbar_bg_w),ResourceUtils2.getColor(R.color.windstock_toolbar_bg_w));
                }
            } else {
                setSystemBarColors(this,ResourceUtils2.getColor(R.color.windstock_toolbar_bg_w),ResourceUtils2.getColor(R.color.windstock_toolbar_bg_w));
            }
            
            isNewFullScreen = getIntent().getStringExtra("isNewFullScreen");
            isProhibitRightSwipe = getIntent().getStringExtra("isProhibitRightSwipe");

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        LogHelper.e("WebView", consoleMessage.message());
                    } else {
                        LogHelper.i("WebView", consoleMessage.message());
                    }
                    return super.onConsoleMessage(consoleMessage);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    LogHelper.d("WebViewHistory","Can go back: " + webView.canGoBackOrForward(-1)+"===url==="+webView.getUrl());
                    LogHelper.d("WebViewHistory", "WebView===="+ newProgress);
                }

                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    super.onReceivedTitle(webView, s);
                }


                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    DetailActivity.this.filePathCallback = filePathCallback;
                    String[] fileChooserType = fileChooserParams.getAcceptTypes();
                    // fileChooserPending is cleared on each request and set only on the image
                    // path.
                    fileChooserPending = false;

                    if (ListUtils.isNotEmpty(fileChooserType)) {
                        if (fileChooserType[0].contains("localimage")) {

                            fileChooserPending = true;
                            // The image menu is posted through ThreadUtil rather than shown inside
                            // this callback, and it receives the stored callback field.
                            ThreadUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    SelectionMenu.INSTANCE.showImagePicker(DetailActivity.this, fileChooserParams, null, DetailActivity.this.filePathCallback);
                                }
                            });
                            return true;
                        } else if (fileChooserType[0].contains("localfile")) {

                            // 第一个是固定的类型
                            String[] types = new String[0];
                            // Entries after the first become the picker's type filters: accept
                            // types ["localfile", ".pdf", ".doc"] give types [".pdf", ".doc"], and
                            // a single entry gives an empty array.
                            if (fileChooserType.length > 1) {
                                types = Arrays.copyOfRange(fileChooserType, 1, fileChooserType.length);
                            }

                            final String    storage = PermissionDialogHelper.PERMISSION_STORAGE;

                            // Each outcome (picked, canceled, denied, error) answers the stored
                            // callback and clears it; a denial also shows the storage-denied alert
                            // first.
                            WindFilePicker.INSTANCE.pickFile(DetailActivity.this, storage, "*/*", types, new FilePickerCallback() {
                                @Override
                                public void onPicked(@NonNull Uri[] uris) {
                                    DetailActivity.this.filePathCallback.onReceiveValue(uris);
                                    DetailActivity.this.filePathCallback = null;
                                }

                                @Override
                                public void onCanceled() {
                                    DetailActivity.this.filePathCallback.onReceiveValue(null);
                                    DetailActivity.this.filePathCallback = null;
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissions, @NonNull List<String> granted) {
                                    AlertUtils.INSTANCE.showAlert(PermissionDialogHelper.DENIED_STORAGE);
                                    DetailActivity.this.filePathCallback.onReceiveValue(null);
                                    DetailActivity.this.filePathCallback = null;
                                }

                                @Override
                                public void onError(@NonNull String errorMessage) {
                                    DetailActivity.this.filePathCallback.onReceiveValue(null);
                                    DetailActivity.this.filePathCallback = null;
                                }
                            });
                            return true;
                        } else {
                            return FileChooserHelper.instance.showFileChooser(webView, filePathCallback, fileChooserParams);
                        }
                    }
                    return FileChooserHelper.instance.showFileChooser(webView, filePathCallback, fileChooserParams);
                }
            });

            delegate = new WFCShellDelegate(this, webView);
            delegate.setCallbackInfo(callback, name);
            // The delegate is attached and the "wdobject" bridge added before loadUrl so both are
            // present on the first page load.
            webView.addDelegate(delegate);
            ConfigJavaInterface configJavaInterface = new ConfigJavaInterface();
            configJavaInterface.setMActivity(this);
            webView.addJavascriptInterface(configJavaInterface, "wdobject");
            webView.loadUrl(url);

            // A lack of network only shows a toast; the page load has already been started.
            if (!NetworkState.isConnected()) {
                ToastUtils2.show("网络连接失败", Toast.LENGTH_LONG);
            }

            // Registering as a login listener lets onSkyLoginResp refresh the session, and the
            // baseline id is taken afterwards for refreshSession to compare against.
            SkyLoginManager.getInstance().addListener(this);
            lastSessionId = getSessionId();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(getClass().getName(), th);
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // The listener is removed first so login responses no longer reach this activity after
            // teardown.
            SkyLoginManager.getInstance().removeListener(this);
            if (webView != null) {
                // The WebView is detached from its parent and stopped before destroy; destroy gets
                // its own catch so a failure there does not skip posting the event below.
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.removeAllViews();
                try {
                    webView.destroy();
                } catch (Throwable th) {
                }
            }
            WfcCustomerMsg wfcCustomerMsg = new WfcCustomerMsg();
            // Subscribers on the default EventBus receive a WfcCustomerMsg each time this activity
            // is destroyed.
            EventBus.getDefault().post(wfcCustomerMsg);
        } catch (Throwable th2) {
            Logger.getInstance().tryCatchLog(getClass().getName(), th2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // When the page has history, back navigates within it and, if a callback name was
                // supplied, calls it with the JSON-encoded page name; without history RESULT_OK is
                // set and the default handling closes the activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                    if (callback != null) {
                        String resultStr = JSON.toJSONString(name);
                        webView.loadUrl("javascript:" + callback + "(" + resultStr + ")");
                    }
                    return true;
                } else
                    setResult(RESULT_OK);
                }

            return super.onKeyDown(keyCode, keyEvent);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(getClass().getName(), th);
            // An exception here returns false, so the key event is reported as unhandled.
            return false;
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();

            // The soft keyboard is hidden whenever the activity leaves the foreground.
            hideSoftInput();

        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(getClass().getName(), th);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // WebView timers are resumed, and the session check runs, so a login change made while
            // away reaches the page on return.
            webView.resumeTimers();

            refreshSession();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(getClass().getName(), th);
        }
    }

    @Override
    public void touchEvent(View view, MotionEvent motionEvent) {
        try {
            int tagValue;
            // Only an ACTION_UP on a view tagged with an Integer is considered, and the tag test
            // lets just 100 through: a tag of 300 or any other value returns without finishing.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP && (view.getTag() instanceof Integer)) {
                tagValue = ((Integer) view.getTag()).intValue();
                if (tagValue == 300 || tagValue != 100) {
                    return;
                }
                setResult(RESULT_OK);
                finish();
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(getClass().getName(), th);
        }
    }

    /**
     * Sets navigation and status bar colors and makes the first content child fit system windows,
     * so the layout sits below the colored status bar instead of under it.
     */
    public static void setSystemBarColors(DetailActivity activity, int statusBarColor, int navigationBarColor) {
        try {
            Window window = activity.getWindow();
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            window.setNavigationBarColor(navigationBarColor);
            // The translucent-status flag ends up cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // is needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 更改状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            if (contentView.getChildAt(0) != null) {
                try {
                    ViewCompat.setFitsSystemWindows(contentView.getChildAt(0), true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(DetailActivity.class.getName(), th);
        }
    }

    @Override
    public void onSkyLoginResp(int code) { if(code == 0){ System.out.println("1112222");refreshSession();}}

    @Override
    public void onImSkyStatusChange(int code, String msg) { }

    @Override
    public void onSkyStatusChange(int code, String msg) { }

    @Override
    public void onSpeedStatusChange(int code, String msg) { }
}
