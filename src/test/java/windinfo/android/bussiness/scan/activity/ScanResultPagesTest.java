package windinfo.android.bussiness.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import scancallback.DecodeListener;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selmetix.scan.camera.CameraXManager;
import com.selmetix.scan.config.ScanConfig;
import com.selmetix.scan.container.CameraXScanFragment;
import com.selmetix.scan.entity.ScanResult;
import windinfo.android.bussiness.scan.logic.QRloginLogic;

import windinfo.android.brimelin.R;

/**
 * The scan result pages: the text result (copy, and "access" only for links and jump commands),
 * the over-limit notice with its rescan button, the over-limit location check, and the confirm
 * pages of a scanned PC login, which the scan page (its camera scanner) opens for the code it reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanResultPagesTest {

    private static QRhttpActivity showResult(String content) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QRhttpActivity.class)
                .putExtra("content", content);
        return Robolectric.buildActivity(QRhttpActivity.class, intent).setup().get();
    }

    @Test
    public void plainTextResultIsCopiedAndNotOpened() {
        QRhttpActivity page = showResult("plain words");
        assertEquals(View.GONE, page.findViewById(R.id.access_button_id).getVisibility());

        page.findViewById(R.id.copy_button_id).performClick();

        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("plain words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void jumpCommandResultCanBeOpened() {
        QRhttpActivity page = showResult("{\"operate\":\"openurl\",\"data\":{\"id\":\"1\"}}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.access_button_id).getVisibility());
    }

    @Test
    public void linkThatNoAppOpensLeavesTheResultPageOpen() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        QRhttpActivity page = showResult("http//www.example.com");

        page.findViewById(R.id.access_button_id).performClick();

        assertFalse(page.isFinishing());
    }

    @Test
    public void overLimitNoticeShowsMessageAndRescans() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OverLimitNoticeActivity.class)
                .putExtra("message", "too many devices");
        OverLimitNoticeActivity page = Robolectric.buildActivity(OverLimitNoticeActivity.class, intent).setup().get();
        assertEquals("too many devices", ((TextView) page.findViewById(R.id.pc_text_id)).getText().toString());

        page.findViewById(R.id.rescan_button_id).performClick();

        assertEquals(ScanDynamicCodeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overLimitCheckWithoutAScannedCodeOfThisAccountGoesToTheNotice() {
        OverLimitActivity page = Robolectric.buildActivity(OverLimitActivity.class).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        Intent notice = shadowOf(page).getNextStartedActivity();
        assertEquals(OverLimitNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(page.getString(R.string.scan_account_error_mes), notice.getStringExtra("message"));
        assertTrue(page.isFinishing());
    }

    /** Opens the location check for this account's scanned code, with the location permission given. */
    private static OverLimitActivity overLimitCheck(boolean locationOn) {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        appcontext.AppContextHolder.init(app, false);
        QRloginLogic.getInstance().setQRmodel(new windinfo.android.bussiness.scan.model.QRmodel());
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        return Robolectric.buildActivity(OverLimitActivity.class).setup().get();
    }

    @Test
    public void overLimitCheckWithLocationOffClosesOnCancel() {
        OverLimitActivity page = overLimitCheck(false);

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
    }

    @Test
    public void overLimitCheckWithoutALocationFixGoesToTheNotice() {
        OverLimitActivity page = overLimitCheck(true);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent notice = shadowOf(page).getNextStartedActivity();
        assertEquals(OverLimitNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void overLimitCheckGoesOnWhenLocationIsTurnedOnInTheSettings() {
        OverLimitActivity page = overLimitCheck(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        assertTrue(settings.requestCode >= 0);

        LocationManager locations = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(page).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(OverLimitNoticeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pcLoginConfirmWithLocationOffAsksToTurnItOnAndReturnCloses() {
        appcontext.AppContextHolder.init(org.robolectric.RuntimeEnvironment.getApplication(), false);
        LocationManager locations = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        QRloginConfirmActivity page = Robolectric.buildActivity(QRloginConfirmActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.qr_open_location), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pcLoginConfirmWithoutALocationFixConfirmsAtTheTimeout() {
        QRloginLogic.getInstance().setQRmodel(null);
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        appcontext.AppContextHolder.init(app, false);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        QRloginConfirmActivity page = Robolectric.buildActivity(QRloginConfirmActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(page.timeoutMillis + 100));

        assertTrue(page.isSuccess);
    }

    @Test
    public void authLoginConfirmWithoutAScannedCodeCloses() {
        QRloginLogic.getInstance().setQRmodel(null);
        appcontext.AppContextHolder.init(org.robolectric.RuntimeEnvironment.getApplication(), false);
        QRAuthloginConfirmActivity page = Robolectric.buildActivity(QRAuthloginConfirmActivity.class).setup().get();
        assertTrue(page.isFinishing());
    }

    /**
     * The scan page as the scan login jump opens it, with the camera permission given: its scanner
     * hands a code read from a camera frame on, as its camera manager does.
     */
    private static ScanDynamicCodeActivity scanCode(String code) {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        new com.selmetix.base.BaseInit().attach(app, null).onCreate();
        ScanDynamicCodeActivity page = Robolectric.buildActivity(ScanDynamicCodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CameraXScanFragment scanner = (CameraXScanFragment) page.getSupportFragmentManager().getFragments().get(0);
        ScanResult[] results = {new ScanResult(code)};
        scanner.onPreviewScanResult(results, 1280);
        scanner.onDisplayResult(results);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    @Test
    public void scannedPcLoginCodeOpensTheLoginConfirm() {
        ScanDynamicCodeActivity page = scanCode("{\"guid\":\"g-1\",\"typeid\":1,\"pctag\":\"pc\",\"userid\":7}");

        assertEquals(QRloginConfirmActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("g-1", QRloginLogic.getInstance().getQRmodel().getGuid());
        assertTrue(page.isFinishing());
    }

    @Test
    public void scannedAuthorizedLoginCodeOpensTheAuthConfirmAndOtherTextTheResultPage() {
        assertEquals(QRAuthloginConfirmActivity.class.getName(), shadowOf(scanCode("{\"guid\":\"g-2\",\"typeid\":15}"))
                .getNextStartedActivity().getComponent().getClassName());

        Intent result = shadowOf(scanCode("{\"typeid\":1}")).getNextStartedActivity();
        assertEquals(QRhttpActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("{\"typeid\":1}", result.getStringExtra("content"));
    }

    @Test
    public void scanPageWithoutTheCameraPermissionShowsNoScanner() {
        ScanDynamicCodeActivity page = Robolectric.buildActivity(ScanDynamicCodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void scannerReadsTheCodeInAPictureAndTellsWhenThereIsNone() throws Exception {
        BitMatrix code = new QRCodeWriter().encode("album code", BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        int[] blank = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = code.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE;
            blank[i] = Color.WHITE;
        }
        List<String> read = new ArrayList<>();
        DecodeListener listener = new DecodeListener() {
            @Override
            public void onDecodeSuccess(ScanResult[] results) {
                read.add(results[0].getOriginalValue());
            }

            @Override
            public void onDecodeFailed() {
                read.add(null);
            }
        };
        CameraXManager manager = new CameraXManager(new ScanConfig());
        manager.decodeBitmap(Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888), listener);
        manager.decodeBitmap(Bitmap.createBitmap(blank, 200, 200, Bitmap.Config.ARGB_8888), listener);
        manager.release();

        assertEquals(java.util.Arrays.asList("album code", null), read);
    }
}
