/*
 * Shows the failure text passed in the "message" extra, styled for the current theme, with a
 * button that sends the user back to ScanDynamicCodeActivity.
 */
package windinfo.android.bussiness.scan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.base.BaseActivity;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;

import app.ids.DrawableRes2;
import app.ids.StringRes2;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import app.config.ResourceUtils2;

import theme.ThemeUtils;

public class OverLimitNoticeActivity extends BaseActivity {
    public Button rescanButton;
    public TextView resultText;
    public String message;

    private void init() {
        // The white style swaps in the white fail image and sets opaque dark gray text (0xFF333333
        // as ARGB); other styles keep the layout's text color.
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
            ((ImageView) findViewById(ViewIds.overlimit_scan_fail_image_id)).setImageResource(DrawableRes2.pc_image_fail_white);
            ((TextView) findViewById(ViewIds.pc_text_id)).setTextColor(0xFF333333);
        } else {
            ((ImageView) findViewById(ViewIds.overlimit_scan_fail_image_id)).setImageResource(DrawableRes2.pc_image_fail);
        }
        rescanButton = (Button) findViewById(ViewIds.rescan_button_id);
        rescanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionTracker.track("HOME_SCAN_OVER_LIMIT", new SkyUserAction.ParamItem(
                        "APPScan", "重新扫码"));
                // This screen is finished before the scanner starts, so going back from the
                // scanner skips the failure notice.
                finish();
                Intent intent = new Intent(OverLimitNoticeActivity.this, ScanDynamicCodeActivity.class);
                startActivity(intent);
            }
        });
        resultText = (TextView) findViewById(ViewIds.pc_text_id);
        // A missing extra leaves message null, which TextView shows as empty text.
        resultText.setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_over_limit_notice);
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.scan_result_title));
        // Must be read before init, which puts it into resultText.
        message = getIntent().getStringExtra("message");
        init();
    }
}
