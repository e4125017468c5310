/*
 * Shows scanned QR text from the "content" extra with copy and open buttons. onCreate fills in the
 * text and decides whether the open button is visible. onClick either copies the text to the
 * clipboard or opens it: through JumpRouter when ServerConfig supports the content, otherwise
 * through a generic ACTION_VIEW intent. isLaunchable and isJson decide the route, and each catches
 * its own errors.
 */
package windinfo.android.bussiness.scan.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selmetix.base.BaseActivity;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;

import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import theme.ThemeUtils;

/**
 * 用于http链接的展示
 */

public class QRhttpActivity extends BaseActivity implements View.OnClickListener {

    public Button copyButton;
    public Button accessButton;
    public TextView contentText;

    /**
     * Must run before onCreate touches contentText or accessButton.
     */
    private void init() {
        contentText = (TextView) findViewById(ViewIds.pc_text_id);
        copyButton = (Button) findViewById(ViewIds.copy_button_id);
        copyButton.setOnClickListener(this);
        accessButton = (Button) findViewById(ViewIds.access_button_id);
        accessButton.setOnClickListener(this);
    }

    /**
     * Returns whatever ServerConfig.isSupported gives: the JSON branch also needs that same check,
     * so a failed JSON test just falls through to it. Any Throwable is logged and gives false.
     */
    public final boolean isLaunchable(String content) {
        try {
            if (isJson(content) && ServerConfig.isSupported(content)) {
                return true;
            }
            if (ServerConfig.isSupported(content)) {
                return true;
            }
        }catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.activity.QRhttpActivity",t);
        }
        return false;
    }

    public boolean isJson(String content) {
        try {
            JSON.parseObject(content);
            return true;
        } catch (Exception e) {
        }catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.activity.QRhttpActivity",t);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_qr_http_layout);
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.scan_result_title));
        init();
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
            // Text not starting with "http" hides the button, and that test already covers
            // "https"; supported content then shows it again, so the order of these two checks
            // matters.
            if (!content.startsWith("http")&&!content.startsWith("https"))
                accessButton.setVisibility(View.GONE);
            if (isLaunchable(content))
                accessButton.setVisibility(View.VISIBLE);
        } else {
            // With empty content the text is never set and both buttons keep their layout
            // visibility.
            ToastUtils2.showWithDuration(ResourceUtils2.getString(StringRes2.scan_result_empty_title), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.copy_button_id) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // A null label is passed; the copied text is whatever contentText currently shows.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, contentText.getText()));
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.copy_clipboard_success));
        } else if (v.getId() == ViewIds.access_button_id) {
            // The shown text is checked again on each click rather than carried over from
            // onCreate.
            if (isLaunchable(contentText.getText().toString())) {
                // Passes "webshell" and a callback that adds backToMainLaunch to the Bundle that
                // JumpRouter supplies.
                JumpRouter.INSTANCE.jump
                        (getBaseContext(), contentText.getText().toString(),"webshell",
                                bundle -> addBackToMainExtra(bundle));
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(contentText.getText().toString()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.activity.QRhttpActivity",e);
                }
            }
        }
    }

    /**
     * Sets backToMainLaunch to true on the given bundle; used as the JumpRouter bundle callback.
     */
    public static void addBackToMainExtra(Bundle bundle) {
        bundle.putBoolean("backToMainLaunch",true);
    }
}
