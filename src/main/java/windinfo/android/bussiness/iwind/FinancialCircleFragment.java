/*
 * Hosts a web page in a ShellWebView inside a fragment and bridges it to native features.
 * onActivityCreated builds the layout, configures the WebView and navigation bar, and registers
 * with EventBus. A file input on the page goes through onShowFileChooser to a two-item dialog,
 * then a permission request, then a gallery or camera activity; onActivityResult answers the
 * stored filePathCallback. JS bridge actions on the inner delegate drive a SubscribeManager, whose
 * listener pushes results back to the page as javascript: URLs on the UI thread. The manager lives
 * from the first create call until onPause, and onResume reloads the page when the user id changed
 * and forwards any message that arrived over EventBus.
 */
package windinfo.android.bussiness.iwind;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.base.BaseFragment;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.ShellWebView;
import com.selmetix.shell.constant.ParamsKey;
import com.selmetix.shell.delegate.AnnotationDelegate;
import com.selmetix.shell.jsintf.JSBridge;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.ServerConfig;
import com.selmetix.util.permission.PermissionHelper;

import app.ids.DrawableRes2;
import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.config.ResourceUtils2;
import app.config.NumberUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.data.ImageViewModel;

import theme.ThemeUtils;

import windinfo.android.bussiness.shell.ConfigSettingActivity;
import windinfo.android.bussiness.shell.FileSelectHelper;
import windinfo.android.bussiness.shell.FileUtils2;
import windinfo.android.bussiness.shell.delegate.WindInfoShellDelegate;
import windinfo.android.bussiness.shell.SubscribeManager;
import windinfo.android.bussiness.shell.model.WebMessageDispatcher;

public class FinancialCircleFragment extends BaseFragment {

    private ShellWebView webView;
    /**
     * Pending answer for the page's file input. It is stored in onShowFileChooser, and every path
     * that answers it then sets it back to null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> singleFileCallback;// 单文件回检
    /**
     * Content URI passed to the camera as EXTRA_OUTPUT. The camera branch of onActivityResult
     * reads the photo from here rather than from the result intent.
     */
    private Uri cameraImageUri;

    /**
     * Built once at class initialisation from the server config. The two URLs below extend it with
     * a query or a fragment route.
     */
    public static final String mobileHomeUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.SNS_SERVER) + "/smartsns/webapp/mobile.html";//朋友圈首页
    /**
     * A format string whose %d takes the user id in touchEvent; for example, id 42 gives
     * "...mobile.html?userId=42#/self".
     */
    public static final String selfPageUrl = mobileHomeUrl + "?userId=%d#/self";// 个人主页
    public static final String addPageUrl = mobileHomeUrl + "#/add";// 添加动态

    /**
     * Zero means no id has been recorded yet, and onResume treats it as the first resume.
     */
    private int lastUserId;// 根据userId是否变化重刷页面
    /**
     * Set by onDataReceived and consumed once by onResume, which clears it after use.
     */
    private WebMessageDispatcher messageDispatcher;//和javascript通信dispatcher

    private SubscribeManager subscribeManager;

    /**
     * Non-null exactly when subscribeManager was built by initSubscribeManager; onPause clears
     * both together.
     */
    private SubscribeManager.SubscribeListener jsInvoker;



    /**
     * Installs the chrome client and both delegates before loadUrl, so the first page load already
     * has the file chooser, geolocation handling and bridge actions in place.
     */
    private void initWebView() {
        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setUseWideViewPort(true);//设定支持viewport
            webSettings.setLoadWithOverviewMode(true); //自适应屏幕
            webSettings.setBuiltInZoomControls(true);//设置网页是否能放大缩小。
            webSettings.setSupportZoom(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置UI布局的排列算法.
            webSettings.setLoadWithOverviewMode(true);
            // Compatibility mode lets the page load some insecure sub-resources over a secure page
            // instead of blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public Bitmap getDefaultVideoPoster() {
                    try {
                        try {
                            // A 1x1 bitmap replaces the platform's default poster shown before
                            // video playback. If creating it fails, the super implementation is
                            // used instead.
                            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                        } catch (Exception e) {
                            return super.getDefaultVideoPoster();
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment$1", e);
                        return null;
                    }
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    try {
                        // Grants geolocation only when the origin has the same scheme, host and
                        // port as mobileHomeUrl; the false argument means the decision is not
                        // retained.
                        callback.invoke(origin, isHomeOrigin(origin), false);
                        super.onGeolocationPermissionsShowPrompt(origin, callback);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment$1", e);
                    }
                }

                @Override
                @RequiresApi(api = 21)
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    try {
                        // Kept in the fragment because the answer comes later, from
                        // onActivityResult or onChooserCancelled.
                        FinancialCircleFragment.this.filePathCallback = filePathCallback;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        if(fileChooserParams == null || fileChooserParams.getAcceptTypes() == null || fileChooserParams.getAcceptTypes().length <= 0 || TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])){
                            i.setType("image/*");
                        }else{
                            i.setType(fileChooserParams.getAcceptTypes()[0]);
                        }
                        showImageChooser(i);
                        // Returning true tells the WebView that this code now owns
                        // filePathCallback and will answer it.
                        return true;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment$1", e);
                        return false;
                    }
                }
            });
            // CustomDelegate adds the bridge actions declared below, and AnnotationDelegate is
            // given the fragment itself.
            webView.addDelegate(new CustomDelegate(getActivity(), webView));
            webView.addDelegate(new AnnotationDelegate(this));
            webView.loadUrl(mobileHomeUrl);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }
    }

    /**
     * Both icons are picked by the current theme and sized to 22dp. Both buttons start hidden
     * until the page calls hideTopBarButton with a value other than "1".
     */
    private void initNavigationBar() {
        try {
            int id = ThemeUtils.getThemeRes(DrawableRes2.mine_setting, DrawableRes2.img_mine_setting);
            navigationBar.setLeftViewNew(new ImageViewModel(id, id, SizeUtils.dp2px(22f), SizeUtils.dp2px(22f)));
            id = ThemeUtils.getThemeRes(DrawableRes2.add_icon, DrawableRes2.add_icon_white);
            navigationBar.setRightViewNew(new ImageViewModel(id, id,SizeUtils.dp2px(22f), SizeUtils.dp2px(22f)));
            // Every touch on the bar is routed to touchEvent, which acts on the view's tag.
            navigationBar.setListener((view, event) -> {
               touchEvent(view, event);
            });
            navigationBar.setRightViewVisible(false);
            navigationBar.setLeftViewHidden(true);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }
    }

    /**
     * Acts only on Integer tags: 300 opens FinancialCircleWebActivity on addPageUrl, and 100 opens
     * ConfigSettingActivity on the user's self page. Null tags, other types and other numbers are
     * ignored.
     */
    private void touchEvent(View view, MotionEvent event){
        try {
            Object object = view.getTag();
            if(object == null){
                return;
            }
            if(object instanceof Integer){
                int id = (int) object;
                if(id == 300){
                    Intent intent = new Intent(getContext(), FinancialCircleWebActivity.class);
                    // The extras pass the URL to load and a flag for the opened screen's right
                    // navigation view.
                    intent.putExtra("adfAppeltNavRightViewHide", true);
                    intent.putExtra("stock_commom_url", addPageUrl);
                    intent.setPackage(getContext().getPackageName());
                    getContext().startActivity(intent);
                }else if(id == 100){
                    Intent intent = new Intent(getContext(), ConfigSettingActivity.class);
                    intent.putExtra("adfAppeltNavRightViewHide", true);
                    // Fills the %d of selfPageUrl with the current user id at the moment of the
                    // touch.
                    intent.putExtra("stock_commom_url", String.format(selfPageUrl, SkyProcessor.getInstance().getUserId()));
                    intent.setPackage(getContext().getPackageName());
                    getContext().startActivity(intent);
                }

            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }
    }

    /**
     * The order matters. setContentView must come before getView().findViewById, and webView must
     * be found before initWebView and the later lifecycle calls use it. EventBus registration is
     * undone in onDestroy.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            navigationBar.setTitle(ResourceUtils2.getString(StringRes2.mine));
            setContentView(LayoutRes2.fragment_financial_circle);
            webView = getView().findViewById(ViewIds.webView);
            initWebView();
            initNavigationBar();
            EventBus.getDefault().register(this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }
    }

    /**
     * Inner class, so the bridge actions read and replace the fragment's subscribeManager and
     * touch its navigationBar directly.
     */
    public class CustomDelegate extends WindInfoShellDelegate {
        public CustomDelegate(Activity activity, ShellWebView webView) {
            super(activity, webView);
        }

        /**
         * Creates the manager lazily on the first call, and again after onPause has released it.
         * It returns the id from create, or 0 when anything throws.
         */
        @JSBridge(action = "webSubscribeCreate")
        public int webSubscribeCreate(Map<String, String> params) {
            try {
                String callback = params.get("callback");
                // Both fields are null only before the first create or after onPause, so calls at
                // other times reuse the existing manager.
                if(subscribeManager == null && jsInvoker == null) {
                    initSubscribeManager();
                }
                return subscribeManager.create(callback);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment$CustomDelegate", e);
            }
            return 0;
        }

        @JSBridge(action = "webSubscribe")
        public void webSubscribe(Map<String, String> params) {
            try {
                // Parameters are positional: key(0) is the subscription id, key(1) the key and
                // key(2) the auth value.
                int subId = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
                String key = params.get(ParamsKey.key(1));
                String auth = params.get(ParamsKey.key(2));
                // Calls made before any webSubscribeCreate, or after onPause released the manager,
                // are dropped without a reply.
                if(subscribeManager == null){
                    return;
                }
                try {
                    subscribeManager.subscribe(subId, key, auth);
                } catch(Exception e){
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment$CustomDelegate", e);
            }
        }

        @JSBridge(action = "webUnsubscribe")
        public void webUnsubscribe(Map<String, String> params) {
            try {
                int subId = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
                if(subscribeManager == null){
                    return;
                }
                try {
                    subscribeManager.unsubscribe(subId);
                } catch(Exception e){
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment$CustomDelegate", e);
            }
        }

        /**
         * Returns the manager's result, or 0 when there is no manager or the request throws; 0 is
         * also the value for a failed create.
         */
        @JSBridge(action = "webSpeedRequest")
        public int webSpeedRequest(Map<String, String> params) {
            try{
                int speedRequestId = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
                String header = params.get(ParamsKey.key(1));
                String query = params.get(ParamsKey.key(2));
                if(subscribeManager == null){
                    return 0;
                }
                try {
                    return subscribeManager.speedRequest(speedRequestId, header, query);
                } catch(Exception e){
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment$CustomDelegate", e);
            }
            return 0;
        }

        /**
         * Ignored when no manager exists, like the other bridge actions here.
         */
        @JSBridge(action = "webSpeedRequestDestroy")
        public void webSpeedRequestDestroy(Map<String, String> params) {
            try {
                int speedRequestId = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
                if(subscribeManager == null){
                    return;
                }
                try {
                    subscribeManager.destroySpeedRequest(speedRequestId);
                } catch(Exception e){
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment$CustomDelegate", e);
            }
        }

        /**
         * Does the same work as webUnsubscribe: both pass the parsed id to unsubscribe.
         */
        @JSBridge(action = "webSubscribeDestroy")
        public void webSbuscribeDestroy(Map<String, String> params) {
            try {
                int subId = NumberUtils2.parseInt(params.get(ParamsKey.key(0)));
                if(subscribeManager == null){
                    return;
                }
                try {
                    subscribeManager.unsubscribe(subId);
                } catch(Exception e){
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment$CustomDelegate", e);
            }
        }

        /**
         * "1" hides both buttons; any other value, including a missing one, shows them. The change
         * is posted to the UI thread because it alters navigation bar views.
         */
        @JSBridge(action = "hideTopBarButton")
        public void hideTopBarButton(Map<String, String> params) {
            try {
                String operation = params.get(ParamsKey.key(0));
                if("1".equals(operation)) {
                    ThreadUtils.runOnUiThread(() -> hideNavigationButtons());
                } else {
                    ThreadUtils.runOnUiThread(() -> showNavigationButtons());
                }

            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment$CustomDelegate", e);
            }
        }

        private void hideNavigationButtons(){
            try {
                navigationBar.setRightViewVisible(false);
                navigationBar.setLeftViewHidden(true);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment$CustomDelegate", e);
            }
        }

        private void showNavigationButtons(){
            try {
                navigationBar.setRightViewVisible(true);
                navigationBar.setLeftViewHidden(false);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment$CustomDelegate", e);
            }
        }
    }

    /**
     * The listener forwards each manager callback to invokeJavascriptOnUiThread, so results reach
     * the page as JavaScript calls.
     */
    private void initSubscribeManager(){
        try{
            subscribeManager = new SubscribeManager();
            jsInvoker = (functionName, subIdOrJsCallResultId, key, type) ->
                    invokeJavascriptOnUiThread(functionName, subIdOrJsCallResultId, key, type);
            subscribeManager.setListener(jsInvoker);
        } catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }

    }

    /**
     * Runs on the main thread and keeps only the latest dispatcher; an earlier unconsumed one is
     * overwritten before onResume reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(WebMessageDispatcher dispatcher) {
        try {
            messageDispatcher = dispatcher;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }
    }

    /**
     * The request codes match those passed to startActivityForResult in openFileChooser and
     * openCamera. Each branch answers filePathCallback exactly once and then clears it. Results
     * that arrive with no pending callback are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            if (requestCode == 17251) {//图片文件回调
                if(filePathCallback == null){
                    return;
                }
                // A null intent or a result other than RESULT_OK both count as a cancel.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                if (result == null) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                } else {
                    String path = FileUtils2.getPath(getActivity(), result);
                    if (TextUtils.isEmpty(path)) {
                        filePathCallback.onReceiveValue(null);// 文件为null时，点击input标签没反应，这里给一个点击反应。
                        filePathCallback = null;
                        return;
                    }
                    File fileImage = new File(path);
                    Uri selectedImage = Uri.fromFile(fileImage);
                    filePathCallback.onReceiveValue(new Uri[]{selectedImage});
                    filePathCallback = null;
                }
            } else if (requestCode == 17252) {//相机拍照回调
                if(filePathCallback == null){
                    return;
                }
                // The camera's result intent is not read; the photo is expected at cameraImageUri,
                // set in openCamera.
                if (resultCode != Activity.RESULT_OK || cameraImageUri == null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                    return;
                }
                String path = FileUtils2.getPath(getActivity(), cameraImageUri);

                if (TextUtils.isEmpty(path)) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                    return;
                }

                File fileImage = new File(path);
                Uri selectedImage = Uri.fromFile(fileImage);
                filePathCallback.onReceiveValue(new Uri[]{selectedImage});
                filePathCallback = null;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }
    }

    /**
     * Loading is stopped, JavaScript disabled and content cleared before destroy. destroy has its
     * own try, so if it fails, super.onDestroy and the EventBus unregister still run.
     */
    @Override
    public void onDestroy() {
        try {
            //先判断webview是否为空
            if (null != webView) {
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                try {
                    //销毁WebView
                    webView.destroy();
                } catch(Exception e){
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            }
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }
    }

    /**
     * Releasing here ends the page's subscriptions whenever the fragment leaves the foreground.
     * The next webSubscribeCreate then builds a fresh manager and listener.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
            if(null != subscribeManager && jsInvoker != null){
                subscribeManager.release();
                subscribeManager = null;
                jsInvoker = null;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }
    }

    /**
     * The first resume only records the user id. Later resumes reload the home page when the id
     * changed; for example, a recorded 5 and a current 7 trigger a reload and record 7. If
     * getUserId returns 0, the first branch is taken again each time.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            if (lastUserId == 0) {
                lastUserId = SkyProcessor.getInstance().getUserId();
            } else if (lastUserId != SkyProcessor.getInstance().getUserId()) {
                webView.loadUrl(mobileHomeUrl);
                lastUserId = SkyProcessor.getInstance().getUserId();
            }
            if (messageDispatcher != null) {
                // The message is escaped and placed inside single quotes. String.valueOf turns a
                // null message into the text "null".
                webView.loadUrl("javascript:pageEnterAction('" + escapeJs(String.valueOf(messageDispatcher.getMessage())) + "')");
                messageDispatcher = null;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }
    }


    /**
     * Item 0 is the local-file entry and item 1 the camera, matching the which check in
     * onChooserItemClicked. Cancelling the dialog answers the page with null.
     */
    private void showImageChooser(final Intent intent) {
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setOnCancelListener(dialog -> onChooserCancelled(dialog));
            builder.setTitle(ResourceUtils2.getString(StringRes2.choose));
            String [] arr = {ResourceUtils2.getString(StringRes2.WM_00000061), ResourceUtils2.getString(StringRes2.take_photo)};
            builder.setItems(arr, (dialog, which) -> onChooserItemClicked(intent, dialog, which));
            builder.show();
        }catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }

    }

    /**
     * Both callback kinds are answered with null when the dialog is cancelled or a permission that
     * its choice needs is refused, so the page's file input keeps working.
     */
    private void onChooserCancelled(DialogInterface dialog){
        try{
            if (singleFileCallback != null) {
                singleFileCallback.onReceiveValue(null);
                singleFileCallback = null;
            }
            if(filePathCallback != null){
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        } catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }

    }

    /**
     * Index 0 goes to the file picker; any other index goes to the camera.
     */
    private void onChooserItemClicked(final Intent intent, DialogInterface dialog, int which){
        try{
            if(which == 0) {//从本地文件夹选择
                requestStoragePermission(intent);
            } else {//打开相机
                requestCameraPermission();
            }
        } catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }

    }

    /**
     * On grant, the intent built in onShowFileChooser, with its MIME type, is shown in a system
     * chooser.
     */
    private void requestStoragePermission(final Intent intent){
        try{
            PermissionHelper.requestStoragePermission(getActivity(), chooserPermissionCallback(() -> openFileChooser(intent)));
        } catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }

    }

    /** Runs granted once the permissions are granted; a refusal answers the page's file input as a cancel does. */
    private PermissionHelper.PermissionCallback chooserPermissionCallback(Runnable granted) {
        return new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGot() {
                granted.run();
            }

            @Override
            public void onPermissionDenied(String permission) {
                // Passing null is fine because onChooserCancelled never reads the dialog.
                onChooserCancelled(null);
            }

            @Override
            public void onPermissionDeniedAndNeverAskAgain() {
                onChooserCancelled(null);
            }
        };
    }

    private void openFileChooser(final Intent intent){
        try{
            // 17251 routes the result to the gallery branch of onActivityResult.
            startActivityForResult(Intent.createChooser(intent, ResourceUtils2.getString(StringRes2.choose_image)), 17251);
        }catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }

    }

    private void requestCameraPermission(){
        try{
            // The camera needs both permissions, because the photo is written to a file on
            // storage. The string is the rationale shown by PermissionHelper.
            PermissionHelper.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    chooserPermissionCallback(() -> openCamera()), ResourceUtils2.getString(StringRes2.permission_rationale_camera_storage));
        } catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }

    }

    /**
     * Each shot gets a new file named "<current millis>.jpg" under the image directory. The
     * directory is created only when missing, and its FileProvider URI is kept in cameraImageUri
     * for onActivityResult.
     */
    private void openCamera(){
        try{
            String path = FileSelectHelper.getImageDir(getContext());
            File file = new File(path);
            if (!file.exists()) {//已经存在则不需要再创建文件夹 避免每次点击多一次文件夹
                file.mkdirs();
            }
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // create new intent to capture image and return the file uri instead of the preview image
            cameraImageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".file.provider",new File(path + System.currentTimeMillis() + ".jpg"));
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 以Fileprovider方式给定读权限
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Besides the intent flags, read and write access is granted explicitly to every
            // activity that can handle the capture intent.
            List<ResolveInfo> listCam = getActivity().getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : listCam) {//直接给定写权限
                String packageName = resolveInfo.activityInfo.packageName;
                getActivity().grantUriPermission(packageName, cameraImageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            i.putExtra("autofocus", true);
            // 17252 routes the result to the camera branch of onActivityResult.
            startActivityForResult(i, 17252);
        }catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }
    }

    /**
     * Builds a call with the id quoted as a string and the type as a bare number. For example,
     * "onData", 3, "a'b", 1 gives javascript:onData('3','a\'b',1). An empty function name sends
     * nothing.
     */
    private void invokeJavascript(String functionName, int subIdOrJsCallResultId, String key, int type) {
        try {
            if (!TextUtils.isEmpty(functionName)) {
                try {
                    webView.loadUrl("javascript:" + functionName + "('" + subIdOrJsCallResultId + "','" + escapeJs(key) + "'," + type + ")");
                } catch(Exception e){
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }
    }

    /**
     * The manager's listener may run on any thread, and WebView calls must be made on the UI
     * thread, so each call is posted there.
     */
    private void invokeJavascriptOnUiThread(String functionName, int subIdOrJsCallResultId, String key, int type) {
        try{
            ThreadUtils.runOnUiThread(() -> invokeJavascript(functionName, subIdOrJsCallResultId, key, type));
        } catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.FinancialCircleFragment", e);
        }
    }

    private static boolean isHomeOrigin(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return false;
        }
        Uri home = Uri.parse(mobileHomeUrl);
        Uri target = Uri.parse(origin);
        return home.getScheme() != null && home.getScheme().equalsIgnoreCase(target.getScheme())
                && home.getHost() != null && home.getHost().equalsIgnoreCase(target.getHost())
                && home.getPort() == target.getPort();
    }

    // 转义后再放入javascript单引号字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; for example, it's becomes it\'s. A null value returns null, which
        // invokeJavascript writes as the text null inside quotes.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
