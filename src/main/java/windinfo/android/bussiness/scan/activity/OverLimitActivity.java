/*
 * After a QR scan, checks that the scanned login belongs to the signed-in user, then sends the
 * device location to the server through checkOverLimit. onCreate compares user ids and starts the
 * permission request. A granted permission leads to a location-services check and then a chain of
 * handler messages: whatLocate fetches a fix, whatVerify passes it to verifyLocation, and the
 * server reply posts whatSuccess or whatFail. Every failure path stores text in errorMessage
 * before posting whatFail, which hands that text to OverLimitNoticeActivity and closes this
 * screen. Returning from the system location settings re-runs the permission step through
 * onActivityResult.
 */
package windinfo.android.bussiness.scan.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selmetix.base.BaseActivity;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.util.permission.PermissionHelper;

import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.location.LocationHelper;
import app.location.CoordinateConverter;

import app.config.ResourceUtils2;

import skylistener.SkyMessageListener;

import ui.wui.dialog.WAlertDialog;

import app.locator.LocationRequester;
import app.locator.LocationResultListener;

import theme.ThemeUtils;

import format.NumberFormatter;

import windinfo.android.bussiness.scan.logic.QRloginLogic;
import windinfo.android.bussiness.scan.model.OverLimitResponse;
import windinfo.android.bussiness.scan.model.QRmodel;
import windinfo.android.bussiness.setting.WaitDialog;

@Route(path = "/windinfo/QrOverLimit")
public class OverLimitActivity extends BaseActivity {
    /**
     * Last fix delivered by LocationRequester; verifyLocation does nothing while it is null.
     */
    public Location location;
    /**
     * Fraction digits used when formatting both coordinates for checkOverLimit.
     */
    public int decimalPlaces = 6;
    public TextView latLongText;
    /**
     * Message codes dispatched by handleMessage; each step of the flow posts the next one with
     * sendEmptyMessage.
     */
    public final int whatLocate = 0;
    public final int whatVerify = 1;
    public final int whatFail = 2;
    public final int whatSuccess = 3;
    /**
     * Text shown by OverLimitNoticeActivity; it must be set before whatFail is posted, since that
     * branch reads it.
     */
    public String errorMessage = "";
    /**
     * Set only when the scanned QR model's user id equals the current user id; it gates the
     * permission request in both onCreate and onActivityResult.
     */
    public boolean accountMatched = false;
    public WaitDialog waitDialog;

    /**
     * Asks for both coarse and fine location; the last argument passes
     * scan_overlimit_need_location_mes to PermissionHelper.
     */
    private void requestLocationPermission() {
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGot() {
                LocationHelper locationHelper = new LocationHelper();
                // Permission alone is not enough: with location services off, the user is sent to
                // system settings and the flow resumes in onActivityResult.
                if (!locationHelper.isLocationEnabled()) {
                    WAlertDialog.Builder builder = new WAlertDialog.Builder(OverLimitActivity.this);
                    builder.setMessage_2(ResourceUtils2.getString(StringRes2.scan_need_location_permission_mes));
                    builder.setPositiveButton(StringRes2.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (waitDialog != null) {
                                waitDialog.dismiss();
                            }
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 0 is never checked; onActivityResult re-requests
                            // permission on any result, so the location-enabled check runs again
                            // on return.
                            startActivityForResult(intent, 0);
                        }
                    });
                    builder.setNegativeButton(StringRes2.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (waitDialog != null) {
                                waitDialog.dismiss();
                                waitDialog = null;
                            }
                            finish();
                        }
                    });
                    WAlertDialog dialog = builder.show();
                    // Not cancelable, so the user must pick settings or cancel; cancel ends the
                    // screen without posting whatFail, so no notice screen appears.
                    dialog.setCancelable(false);
                    return;
                }

                OverLimitActivity.this.sendEmptyMessage(whatLocate);
            }

            @Override
            public void onPermissionDenied(String deniedPermission) {
                // Denial ends the flow through the notice screen with the location message.
                errorMessage = ResourceUtils2.getString(StringRes2.scan_need_location_permission_mes);
                sendEmptyMessage(whatFail);
            }

            @Override
            public void onPermissionDeniedAndNeverAskAgain() {
                errorMessage = ResourceUtils2.getString(StringRes2.scan_need_location_permission_mes);
                sendEmptyMessage(whatFail);
            }
        }, ResourceUtils2.getString(StringRes2.scan_overlimit_need_location_mes));
    }

    /**
     * Converts the fix with CoordinateConverter.approximateInverse and sends it to the server. It
     * returns without a request when there is no fix or the converted array is null or not exactly
     * two values.
     */
    public final void verifyLocation() {
        if (location == null) {
            return;
        }
        double[] locs = CoordinateConverter.approximateInverse(location.getLatitude(),
                location.getLongitude());
        if (locs == null || locs.length != 2) {
            return;
        }
        // locs[1] is passed first and locs[0] second, each formatted to decimalPlaces (6) digits.
        QRloginLogic.getInstance().checkOverLimit(NumberFormatter.format(locs[1], decimalPlaces), NumberFormatter.format(locs[0], decimalPlaces),
                new SkyMessageListener() {
                    @Override
                    public void onSkyMessageReceive(SkyMessage msg) {
                        hideProgressMum();
                        OverLimitResponse response = new OverLimitResponse();
                        response.unSerialize(msg.getSerializedData(), msg.getLength());
                        errorMessage = response.message;
                        // Result 1 means success; any other result replaces the server message
                        // with the retry text plus the code, e.g. result 5 gives "<retry
                        // text>(5)".
                        if (response.result == 1) {
                            sendEmptyMessage(whatSuccess);
                        } else {
                            errorMessage = ResourceUtils2.getString(StringRes2.scan_overlimit_retry_mes) + "(" + (int) response.result + ")";
                            sendEmptyMessage(whatFail);
                        }
                    }

                    @Override
                    public void onSkyError(int errorCode, int seq) {
                        hideProgressMum();
                        errorMessage = ResourceUtils2.getString(StringRes2.scan_overlimit_retry_mes) + ":errorCode(" + errorCode + ")";
                        sendEmptyMessage(whatFail);
                    }
                });
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == whatLocate) {
            showProgressMum();
            // A failure here is logged, hides the progress and posts whatFail.
            LocationRequester.INSTANCE.requestLocation(ResourceUtils2.getString(StringRes2.permission_rationale_location), 2000L, new LocationResultListener() {
                @Override
                public void onLocationReturned(Location location) {
                    OverLimitActivity.this.location = location;
                    sendEmptyMessage(whatVerify);
                }

                @Override
                public void onLocationFailed(int errorCode, String errorMessage) {
                    Logger.getInstance().writeLog("OverLimitActivity", errorMessage);
                    hideProgressMum();
                    OverLimitActivity.this.errorMessage = ResourceUtils2.getString(StringRes2.scan_overlimit_retry_mes) + ":errorCode(" + errorCode + ")";
                    sendEmptyMessage(whatFail);
                }
            });
        } else if (msg.what == whatVerify) {
            // The progress shown for whatLocate is hidden first and shown again only if a fix
            // exists; with no fix the flow stops here.
            hideProgressMum();
            if (location != null) {
                showProgressMum();
                verifyLocation();
            }
        } else if (msg.what == whatFail) {
            // Logs the verification-failed event, then replaces this screen with the notice screen
            // carrying errorMessage.
            UserActionTracker.track("HOME_SCAN_OVER_LIMIT", new SkyUserAction.ParamItem(
                    "APPScan", "验证失败"));
            Intent intent = new Intent(OverLimitActivity.this, OverLimitNoticeActivity.class);
            intent.putExtra("message", errorMessage);
            startActivity(intent);
            finish();
        } else if (msg.what == whatSuccess) {
            // Logs success and closes the screen with no further UI.
            UserActionTracker.track("HOME_SCAN_OVER_LIMIT", new SkyUserAction.ParamItem(
                    "APPScan", "验证成功"));
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (accountMatched) {
                requestLocationPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before the layout is set.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_over_limit_layout);
        latLongText = (TextView) findViewById(ViewIds.lat_long_id);
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.scan_overlimit_title));
        UserActionTracker.track("HOME_SCAN_OVER_LIMIT", new SkyUserAction.ParamItem(
                "APPScan", "扫码"));
        try {
            // An exception here is logged and leaves accountMatched false, so the screen stays
            // open with neither a permission request nor a notice.
            QRmodel qRmodel = QRloginLogic.getInstance().getQRmodel();
            int currentUserId = SkyProcessor.getInstance().getUserId();
            if (qRmodel != null && qRmodel.getUserid() == currentUserId) {
                accountMatched = true;
            } else {
                UserActionTracker.track("HOME_SCAN_OVER_LIMIT", new SkyUserAction.ParamItem(
                        "APPScan", "账号不一致"));
                errorMessage = ResourceUtils2.getString(StringRes2.scan_account_error_mes);
                sendEmptyMessage(whatFail);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
        // Kept outside the try, so the permission step starts only after a completed match.
        if (accountMatched) {
            requestLocationPermission();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
