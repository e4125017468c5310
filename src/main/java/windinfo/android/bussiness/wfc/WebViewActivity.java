/*
 * Shows a web page in a ShellWebView with a title bar and a share button. onCreate reads the
 * title, link and optional share info from the starting intent, loads the link with caching off,
 * then sets up the title bar and attaches a WindInfoShellDelegate. Title-bar taps arrive through
 * touchEvent. Results from activities started by the page are handed back to its JavaScript in
 * onActivityResult.
 */
package windinfo.android.bussiness.wfc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.lorletec.wfcinfo.wfcshare.WfcShareDelegate;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.ShellWebView;

import statistics.FuncStatistics;

import ui.listener.TouchEventListener;

import windinfo.android.bussiness.shell.delegate.WindInfoShellDelegate;
import windinfo.android.common.BaseActivity4WindInfo;
import windinfo.android.brimelin.R;

public class WebViewActivity extends BaseActivity4WindInfo implements TouchEventListener {

    /**
     * Filled by readIntentExtras: link and title come from the extras of the same names, and
     * extraInfo comes from ExtraInfo when that extra is present.
     */
    public String link;
    public String title;
    public String extraInfo;

    public ShellWebView webView;
    public ProgressBar progressBar;
    public View rightView;

    public WfcShareDelegate shareDelegate;
    public WindInfoShellDelegate shellDelegate;

    /**
     * Sets the title, then puts the share layout on the right side of the bar and registers this
     * activity as listener, so bar taps reach touchEvent.
     */
    private void initRightView() {
        try {
            initTitle();
            rightView = LayoutInflater.from(this).inflate(R.layout.wfc_f5_right_layout, null);
            navigationBar.setRightView(rightView);
            navigationBar.setListener(this);
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WebViewActivity.class.getName(), ep);
        }
    }

    /**
     * A new share delegate is created on every call. Share info is parsed right away only when the
     * ExtraInfo extra exists.
     */
    public final void readIntentExtras(Intent intent) {
        try {
            title = intent.getStringExtra("title");
            link = intent.getStringExtra("link");

            shareDelegate = new WfcShareDelegate(this);

            if (intent.hasExtra("ExtraInfo")) {
                extraInfo = intent.getStringExtra("ExtraInfo");
                shareDelegate.parseShareInfo(extraInfo);
            }
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WebViewActivity.class.getName(), ep);
        }
    }

    public void initTitle() {
        try {
            // Falls back to a default title when the intent carried none.
            if (title == null) {
                title = "浏览";
            }
            navigationBar.setTitle(title);
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WebViewActivity.class.getName(), ep);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // A result carrying both callback and result extras becomes a JavaScript call. For
            // example, callback onPicked with result {"id":1} loads javascript:onPicked({"id":1}).
            // The result is inserted as-is, so it must already be a valid JavaScript expression.
            if (intent != null) {
                if (intent.hasExtra("callback") && intent.hasExtra("result")) {
                    String result = intent.getStringExtra("result");
                    String callback = intent.getStringExtra("callback");
                    webView.loadUrl("javascript:" + callback + "(" + result + ")");
                }
            }
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WebViewActivity.class.getName(), ep);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.wfc_detail_activity);
            readIntentExtras(getIntent());
            webView = findViewById(R.id.webview);
            // 不使用缓存
            webView.getSettings().setCacheMode(2);
            progressBar = findViewById(R.id.pro_web);
            webView.loadUrl(link);
            initRightView();

            shellDelegate = new WindInfoShellDelegate(this, webView);
            webView.addDelegate(shellDelegate);
            FuncStatistics.record("922601910001");
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WebViewActivity.class.getName(), ep);
        }
    }

    @Override
    public void touchEvent(View view, MotionEvent event) {
        try {
            // Only finger-up counts as a tap, so each press acts once.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return;
            }
            Object tag = view.getTag();
            // The button's role comes from the view's Integer tag: 300 shares, 100 closes the
            // page, and any other value is ignored.
            if (tag != null && tag instanceof Integer) {
                int type = (int) tag;
                if (type == 300) {
                    //--分享
                    if (shareDelegate != null && !TextUtils.isEmpty(extraInfo)) {
                        shareDelegate.parseShareInfo(extraInfo);
                        shareDelegate.checkSharePermission(this);
                    }
                } else if (type == 100) {
                    finish();
                }
            }
        } catch (Throwable ep) {
            Logger.getInstance().tryCatchLog(WebViewActivity.class.getName(), ep);
        }
    }
}
