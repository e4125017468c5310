package windinfo.android.bussiness.scan.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetix.base.BaseActivity;
import com.selmetix.scan.config.ScanConfig;
import com.selmetix.scan.container.CameraXScanFragment;
import com.selmetix.scan.entity.ScanResult;
import com.selmetix.util.permission.PermissionHelper;

import java.util.List;

import app.config.JsonUtils2;
import app.config.ResourceUtils2;
import scancallback.ScanCallback;
import theme.ThemeUtils;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.scan.logic.QRloginLogic;
import windinfo.android.bussiness.scan.model.QRmodel;

/**
 * The scan page (the app's "scan" entries and the scan results' "rescan"). Once the camera
 * permission is given it shows the camera scanner (CameraXScanFragment), whose album button also
 * reads a code from a picture; without it the page closes. A PC login code (the JSON of a QRmodel,
 * with its guid) is kept for the login (QRloginLogic) and opens its confirm page: types 2 and 15
 * the authorized login (/windinfo/QrAuthLoginConfirm), the others the login (/windinfo/QrLoginConfirm).
 * Any other code's text is shown on the result page (QRhttpActivity, extra "content").
 */
public class ScanDynamicCodeActivity extends BaseActivity implements ScanCallback {
    /** The request code with which the scanner asks for the album's storage permission. */
    private static final int REQUEST_STORAGE = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        navigationBar.setTitle(ResourceUtils2.getString(R.string.search_scan_title));
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGot() {
                CameraXScanFragment.Companion.showScanner(getSupportFragmentManager(), container.getId(),
                        new ScanConfig(), ScanDynamicCodeActivity.this);
            }

            @Override
            public void onPermissionDenied(String permission) {
                finish();
            }

            @Override
            public void onPermissionDeniedAndNeverAskAgain() {
                finish();
            }
        }, getString(R.string.scan_no_permission_tip, getString(R.string.camera_permissions)));
    }

    /** The scanner asks for the storage permission through this page; its answer goes back to it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CameraXScanFragment) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onWaitTaskCount(int waitTaskCount) {
    }

    @Override
    public void onScanResults(@NonNull List<ScanResult> results, int imageSize) {
    }

    /** A PC login code opens its confirm page and this page closes; any other code is not taken. */
    @Override
    public boolean onDynamicCode(@NonNull ScanResult result) {
        QRmodel model = parseLoginCode(result.getOriginalValue());
        if (model == null) {
            return false;
        }
        QRloginLogic.getInstance().setQRmodel(model);
        boolean authorized = model.getTypeid() == 2 || model.getTypeid() == 15;
        ARouter.getInstance().build(authorized ? "/windinfo/QrAuthLoginConfirm" : "/windinfo/QrLoginConfirm").navigation(this);
        finish();
        return true;
    }

    @Override
    public void onSingleCode(@NonNull ScanResult result) {
        onScanned(result.getOriginalValue());
    }

    @Override
    public boolean onPermissionDenied() {
        return false;
    }

    @Override
    public boolean onRequestPermission(@NonNull Runnable requestAction) {
        return false;
    }

    /** Shows the scanned text on the result page and leaves the scan page. */
    public void onScanned(String text) {
        startActivity(new Intent(this, QRhttpActivity.class).putExtra("content", text));
        finish();
    }

    /** The PC login code in text; null when text is no JSON object with a guid. */
    static QRmodel parseLoginCode(String text) {
        if (TextUtils.isEmpty(text) || !text.trim().startsWith("{")) {
            return null;
        }
        try {
            QRmodel model = JsonUtils2.fromJson(text, QRmodel.class);
            return model == null || TextUtils.isEmpty(model.getGuid()) ? null : model;
        } catch (Exception e) {
            return null;
        }
    }
}
