/*
 * Hosts one WFCWebView that loads the URL given through newInstance arguments and acts as the
 * native side of its JavaScript bridge. initWebView attaches a WebViewJsDelegate, which calls back
 * into this fragment to open windows, show loading and start the camera or image picker. Results
 * of those launched activities come back in onActivityResult, which answers the page by running
 * eventCenter callbacks with the shared callbackId field, so a newer request overwrites the id of
 * an older one. The WebView is built in onCreateView, paused and resumed with the fragment, and
 * destroyed in onDestroyView, where the EventCenter registration made in onCreateView is also
 * removed.
 */
package windinfo.android.wfc.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmetix.init.component.FragmentLifecycle;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.WindFileUtil;
import com.selmetix.util.permission.PermissionHelper;
import com.selmetix.util.permission.PermissionManager;

import app.ids.LayoutRes2;
import app.ids.StyleIds;
import app.ids.ViewIds;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.ThreadMode;

import paths.AppPaths;

import events.LocationEvent;

import ui.LoadingDialog;
import ui.wui.dialog.WAlertDialog;

import helpers.ContactUtils;

import eventbus.EventCenter;
import eventbus.EventSubscribe;

import windinfo.android.wfc.enterprise.activity.NewActivityWithNaviBar;
import windinfo.android.wfc.enterprise.activity.NewWindowActivity;
import windinfo.android.wfc.enterprise.jsinterface.WFCJavaScriptBridge;
import windinfo.android.wfc.enterprise.widgets.WFCWebView;

/**
 * 用于打开一个WebView
 */

public class WFCFragment extends Fragment {
    public final String intfTestUrl = AppPaths.getBasePath() + "intfTest.html";// 本地的js页面
    private boolean longClickEnabled = false;
    /**
     * Holds the id the page sent with its latest image-pick or photo request, set by
     * WebViewJsDelegate.pickImage and StoragePermissionCallback. onActivityResult inserts it
     * unquoted as the first argument of each eventCenter callback.
     */
    public String callbackId = "1";
    private String url;
    private String webViewKey;
    private WFCWebView webView;

    /**
     * Used by request code 0x101; it is delivered once and then set back to null.
     */
    private ValueCallback<Uri> fileChooserCallback;
    private Uri cameraImageUri;
    /**
     * takePhoto sets this together with cameraImageUri, and the first successful 0x10 result
     * clears it. A later 0x10 result without a new capture therefore sends no callback.
     */
    private boolean cameraCapturePending;
    /**
     * showLoading creates this on the UI thread on first use, and it is reused afterwards.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // FragmentLifecycle sees the result first, but the handling below runs whatever it
        // returns.
        if (!FragmentLifecycle.getInstance().dispatchActivityResult(getFragmentManager(), this, requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results send nothing to the page.
        if (resultCode != Activity.RESULT_OK)
            return;
        // Request code 272 gets no handling beyond the calls above.
        if (requestCode == 272)
            return;
        // The intent can be null, for example after a camera capture written to EXTRA_OUTPUT. The
        // camera branch reads cameraImageUri instead of data.
        Uri data = intent == null ? null : intent.getData();
        switch (requestCode) {
            case 1:
                if (getContext() != null) {
                    // The string from ContactUtils goes in unquoted as the second argument, so it
                    // must already be valid JavaScript.
                    String result = ContactUtils.getContactInfo(data, getContext());
                    WFCJavaScriptBridge.launchJSCallBack(getWebView(), String.format("javascript:eventCenter.getContactInfoCallBack(%1$s,%2$s)", callbackId, result));
                }
                break;
            case 0x11:
                if (data == null)
                    return;
                String photoPath = data.toString();
                try {
                    photoPath = URLEncoder.encode(data.toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
                WFCJavaScriptBridge.launchJSCallBack(getWebView(), String.format("javascript:eventCenter.getPhotoPathCallBack(%1$s,'%2$s')", callbackId, photoPath));
                break;
            case 0x10:
                // 打开相机拍照完成
                if (cameraCapturePending) {
                    // The Uri is formatted through toString() without URL encoding, unlike the
                    // picked-image path in the 0x11 branch.
                    WFCJavaScriptBridge.launchJSCallBack(getWebView(), String.format("javascript:eventCenter.getImagePathCallback(%1$s,'%2$s')", callbackId, cameraImageUri));
                }
                cameraCapturePending = false;
                break;
            case 0x101:
                if (fileChooserCallback == null)
                    return;
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(data);
                    fileChooserCallback = null;
                }
                break;
        }
    }

    public WFCWebView getWebView() {
        return webView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be read before onCreateView, because initWebView loads url and tags the
        // WebView with webViewKey.
        readArguments();
        LogHelper.d("wfclog", "onCreate: " + webViewKey);
    }

    @Override
    public void onResume() {
        // Forwarding the lifecycle lets the page's WebView pause and resume together with the
        // fragment.
        if (webView != null)
            webView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes2.fragment_wfc, null);
        webView = (WFCWebView) view.findViewById(ViewIds.webView);
        initWebView();
        // Registration is paired with the unregister call in onDestroyView, so events arrive only
        // while the view exists.
        EventCenter.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown errors are caught and logged, so the EventCenter unregister and super call
        // below still run.
        try {
            if (webView != null) {
                // 先从父容器中移除WebView，再销毁
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null)
                    parent.removeView(webView);
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
        EventCenter.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For apps targeting below API 23, each grant result is overwritten with the current state
        // from PermissionHelper.hasPermission before PermissionManager receives the results.
        if (PermissionHelper.getTargetSdkVersion(getContext()) < Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = PermissionHelper.hasPermission(getContext(), permissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
        }
        PermissionManager.getInstance().dispatchResult(permissions, grantResults);
    }

    /**
     * readArguments reads these values back in onCreate. The keys are the ones openWindow puts in
     * NewWindowActivity intents.
     */
    public static WFCFragment newInstance(String url, String webViewKey) {
        Bundle bundle = new Bundle();
        bundle.putString(NewWindowActivity.KEY_URL, url);
        bundle.putString(NewWindowActivity.KEY_WEB_VIEW_KEY, webViewKey);
        WFCFragment fragment = new WFCFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void readArguments() {
        // Without arguments, url and webViewKey stay null.
        if (getArguments() != null) {
            url = getArguments().getString(NewWindowActivity.KEY_URL);
            webViewKey = getArguments().getString(NewWindowActivity.KEY_WEB_VIEW_KEY);
        }
    }

    public void dismissLoading() {
        // Does nothing if showLoading never made the dialog or the fragment is detached. Dismissal
        // is posted to the UI thread so callers may be on any thread.
        if (loadingDialog != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
            });
        }
    }

    public void showLoading() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Because of the isShowing check, repeated calls never show the dialog a second
                // time.
                if (loadingDialog == null)
                    loadingDialog = new LoadingDialog(getActivity(), StyleIds.CustomProgressDialog);
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    private void initWebView() {
        // The same fragment goes in twice: once as the fragment the delegate calls into, and once
        // to the adapter's constructor.
        WebViewJsDelegate delegate = new WebViewJsDelegate(this, this);
        // The delegate and key are set before loadUrl at the end, so bridge calls from the page
        // find them in place.
        webView.getJavaScriptInterface().setDelegate(delegate);
        webView.setWebViewKey(webViewKey);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Both buttons share one handler that checks which against -1 and -2, the
                // DialogInterface positive and negative values. -1 grants with retain true so the
                // origin is remembered, and -2 denies without retaining.
                WAlertDialog.Builder builder = new WAlertDialog.Builder(getActivity());
                builder.setMessage("是否允许访问您的地理位置信息？");
                builder.setPositiveButton("允许", (dialog, which) -> {
                    if (-1 == which) {
                        callback.invoke(origin, true, true);
                    } else if (-2 == which) {
                        callback.invoke(origin, false, false);
                    }
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                    if (-1 == which) {
                        callback.invoke(origin, true, true);
                    } else if (-2 == which) {
                        callback.invoke(origin, false, false);
                    }
                });
                builder.show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }
        });
        LogHelper.d("devuser", "企业库加载111" + url);
        webView.loadUrl(url);
    }

    public void openWindow(String url, String webViewKey) {
        // Does nothing before onCreateView has created the WebView.
        if (null == webView)
            return;
        Intent intent = new Intent(getContext(), NewWindowActivity.class);
        intent.putExtra(NewWindowActivity.KEY_URL, url);
        intent.putExtra(NewWindowActivity.KEY_WEB_VIEW_KEY, webViewKey);
        startActivity(intent);
    }

    public void openWindowWithNaviBar(String url, String naviBar, String webViewKey) {
        if (null == webView)
            return;
        Intent intent = new Intent(getContext(), NewActivityWithNaviBar.class);
        intent.putExtra(NewWindowActivity.KEY_URL, url);
        intent.putExtra(NewWindowActivity.KEY_NAVI_BAR, naviBar);
        intent.putExtra(NewWindowActivity.KEY_WEB_VIEW_KEY, webViewKey);
        startActivity(intent);
    }

    void openWindowOnUi(final String url, final String webViewKey) {
        // Skips when detached or finishing, and posts openWindow to the UI thread so callers such
        // as UrlCheckCallback may run on any thread.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openWindow(url, webViewKey);
            }
        });
    }

    public void setLongClickEnabled(final boolean longClickEnabled) {
        this.longClickEnabled = longClickEnabled;
        // The listener returns the flag. True consumes long presses so the WebView's own
        // long-press handling does not run, and false lets it run.
        webView.setOnLongClickListener(v -> longClickEnabled);
    }

    /**
     * The camera writes into a new album Uri from WindFileUtil, passed as EXTRA_OUTPUT. The 0x10
     * result in onActivityResult then reports that same Uri to the page.
     */
    public void takePhoto(String callbackId, String imageFileName) {
        LogHelper.d("WFCFragment", "----start to take photo  ----");
        final Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageCaptureIntent.putExtra("android.intent.extra.title", "TakePhoto");
        cameraImageUri = WindFileUtil.createAlbumImageUri(imageFileName, "webview_camera");
        // This is set before launching so that the coming 0x10 result is reported.
        cameraCapturePending = true;
        imageCaptureIntent.putExtra(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // Grants the receiving camera app read access to cameraImageUri.
        imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.startActivityForResult(imageCaptureIntent, 0x10);
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onLocationDetected(LocationEvent event) {
        dismissLoading();
    }
}
