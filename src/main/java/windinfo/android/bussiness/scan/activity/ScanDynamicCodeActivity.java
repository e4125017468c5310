package windinfo.android.bussiness.scan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.selmetix.base.BaseActivity;
import com.selmetix.log.log1.Logger;

import java.io.InputStream;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;
import theme.ThemeUtils;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.search.scan.WindSearchScanActivity;

/**
 * The scan page that the scan results offer again ("rescan"). The app has no camera scanner, so
 * the code is read from a picture the user picks (decoded with ZXing, as on the search screen's
 * scan page), and its text is shown on the result page (QRhttpActivity, extra "content").
 */
public class ScanDynamicCodeActivity extends BaseActivity {
    private static final int REQUEST_PICTURE = 0x5CB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        TextView pick = new TextView(this);
        pick.setGravity(Gravity.CENTER);
        pick.setText(R.string.search_scan_pick);
        pick.setOnClickListener(v -> pickPicture());
        setContentView(pick);
        navigationBar.setTitle(ResourceUtils2.getString(R.string.search_scan_title));
        if (savedInstanceState == null) {
            pickPicture();
        }
    }

    private void pickPicture() {
        try {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
        } catch (Exception e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.activity.ScanDynamicCodeActivity", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = decode(data.getData());
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.show(ResourceUtils2.getString(R.string.search_scan_none));
            return;
        }
        onScanned(text);
    }

    /** Shows the scanned text on the result page and leaves the scan page. */
    public void onScanned(String text) {
        startActivity(new Intent(this, QRhttpActivity.class).putExtra("content", text));
        finish();
    }

    private String decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            return bitmap == null ? null : WindSearchScanActivity.Companion.decodeBitmap(bitmap);
        } catch (Exception e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.scan.activity.ScanDynamicCodeActivity", e);
            return null;
        }
    }
}
