/*
 * Shows the confirmation screen for a scanned QR login, checks the scan with the server and sends
 * the confirm or cancel decision. onResume checks the shared QRmodel and the location settings,
 * then asks for location permission. Once it is granted, handleMessage receives whatAuthorize and
 * runs verifyAuth alongside requestLocation. checkCallback posts message 0 on success, and a
 * location fix or the locationTimeout delay posts whatLocate; both lead to confirmLogin. The flags
 * confirmed, errorShown and authVerified are shared by the callbacks and decide whether
 * confirmLogin submits action 4.
 */
package windinfo.android.bussiness.scan.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selmetix.base.BaseActivity;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.util.permission.PermissionHelper;

import app.event.EventNames;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.location.CoordinateConverter;
import app.location.LocationHelper;

import app.config.DateUtils3;
import app.config.JsonUtils2;
import app.config.ResourceUtils2;

import skylistener.SkyMessageListener;

import handler.AsyncRunner;

import app.format.NumberFormatter;

import ui.wui.dialog.WAlertDialog;

import app.locator.LocationResultListener;
import app.locator.LocationRequester;

import theme.ThemeUtils;

import windinfo.android.bussiness.scan.logic.LocationReporter;
import windinfo.android.bussiness.scan.logic.QRloginLogic;
import windinfo.android.bussiness.scan.model.QRmodel;
import windinfo.android.bussiness.scan.model.QRscanProxyResponse;

@Route(path = "/windinfo/QrAuthLoginConfirm")
public class QRAuthloginConfirmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code that triggers verifyAuth and requestLocation; it is posted after location
     * permission is granted.
     */
    public final int whatAuthorize = 2;
    /**
     * Message code posted by a location fix or by the fallback in requestLocation; handleMessage
     * runs confirmLogin and then uploadLocation for it.
     */
    public final int whatLocate = 3;
    /**
     * Delay passed to AsyncRunner for the fallback whatLocate message, so confirmation can go
     * ahead without a location fix.
     */
    public int locationTimeout = 3000;
    /**
     * Last fix delivered to requestLocation's listener; while it is null, uploadLocation reports
     * nothing.
     */
    public Location location = null;
    /**
     * Set once confirmLogin submits; after that, later check errors are not shown and confirmLogin
     * returns at its guard.
     */
    public boolean confirmed = false;
    /**
     * Set when a check error is shown; from then on confirmLogin never submits on this screen.
     */
    public boolean errorShown = false;
    public String extraMessage = "";
    public Button confirmButton;
    public RelativeLayout buttonLayout;
    public WAlertDialog promptDialog;
    /**
     * The single alert on screen, either an error or the location prompt; showErrorDialog and
     * confirmLogin dismiss it before replacing or clearing it.
     */
    public WAlertDialog alertDialog = null;
    public LocationHelper locationChecker = new LocationHelper();
    /**
     * Limits the permission request to one per screen, because onResume runs again on every
     * return, for example back from location settings.
     */
    public boolean permissionRequested = false;
    /**
     * Written by checkCallback and read by confirmLogin when a message is handled; volatile so the
     * write is visible to whichever thread later runs confirmLogin.
     */
    private volatile boolean authVerified = false;

    /**
     * Receives the server's answer to the check started in verifyAuth. A zero result marks auth as
     * verified and posts message 0 to run confirmLogin. Any other result shows an error that
     * carries the session id, the token and the result code.
     */
    public SkyMessageListener checkCallback = new SkyMessageListener() {
        @Override
        public void onSkyMessageReceive(final SkyMessage msg) {
            final QRscanProxyResponse result = new QRscanProxyResponse();
            result.unSerialize(msg.getSerializedData(), msg.getLength());
            if (result.getResult() == 0) {
                authVerified = true;
                AsyncRunner.of(QRAuthloginConfirmActivity.this).sendMessage(0);
            } else {
                try {
                    QRmodel m = QRloginLogic.getInstance().getQRmodel();
                    String sessionid = m.getSessionid();
                    String token = SkyProcessor.getInstance().getToken();
                    // Once confirmation has gone out, a late failure must not put an error dialog
                    // over the screen.
                    if (confirmed) return;
                    errorShown = true;
                    showError("鉴权错误！(" + sessionid + "," + token + ",code:" + (int) result.getResult() + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }
            }
        }

        // Transport errors show the failure text with the first error code, under the same
        // confirmed guard.
        @Override
        public void onSkyError(final int i, final int j) {
            hideProgressMum();
            if (confirmed) return;
            errorShown = true;
            showError(ResourceUtils2.getString(StringRes2.scan_certification_fail_mes) + "(" + i + ")");
        }
    };

    /**
     * Handles the reply to a confirm (action 4). A zero result closes the screen; any other result
     * opens OverLimitNoticeActivity and this screen stays open. Transport errors just close the
     * screen.
     */
    public SkyMessageListener confirmCallback = new SkyMessageListener() {
        @Override
        public void onSkyMessageReceive(final SkyMessage msg) {
            hideProgressMum();
            final QRscanProxyResponse result = new QRscanProxyResponse();
            result.unSerialize(msg.getSerializedData(), msg.getLength());
            if (result.getResult() == 0) {
                finish();
            } else {
                startActivity(new Intent(QRAuthloginConfirmActivity.this, OverLimitNoticeActivity.class));
            }
        }

        @Override
        public void onSkyError(final int i, final int j) {
            hideProgressMum();
            finish();
        }
    };

    /**
     * Same handling as confirmCallback, for the cancel submission (action 5).
     */
    public SkyMessageListener cancelCallback = new SkyMessageListener() {
        @Override
        public void onSkyMessageReceive(final SkyMessage msg) {
            hideProgressMum();
            final QRscanProxyResponse result = new QRscanProxyResponse();
            result.unSerialize(msg.getSerializedData(), msg.getLength());
            if (result.getResult() == 0) {
                finish();
            } else {
                startActivity(new Intent(QRAuthloginConfirmActivity.this, OverLimitNoticeActivity.class));
            }
        }

        @Override
        public void onSkyError(final int i, final int j) {
            hideProgressMum();
            finish();
        }
    };

    /**
     * Applies the white-style colors when that style is configured, and hides the buttons; they
     * become visible only when confirmLogin runs.
     */
    private void init() {
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
            ((ImageView) findViewById(ViewIds.pc_im_id)).setImageResource(DrawableRes2.pc_image_white);
            ((TextView) findViewById(ViewIds.pc_text_id)).setTextColor(0xff333333);
            ((TextView) findViewById(ViewIds.cancel_button_id)).setTextColor(0xffBFBFBF);
        }
        buttonLayout = (RelativeLayout) findViewById(ViewIds.button_layout_id);
        buttonLayout.setVisibility(View.INVISIBLE);
        confirmButton = (Button) findViewById(ViewIds.confirm_button_id);
        confirmButton.setOnClickListener(this);
        ((Button) findViewById(ViewIds.cancel_button_id)).setOnClickListener(this);
    }

    private void showError(final String text) {
        showErrorDialog(text);
    }

    /**
     * Builds a non-cancellable error dialog on the UI thread. Its negative button closes this
     * screen and opens ScanDynamicCodeActivity; its positive button only closes this screen.
     */
    private void showErrorDialog(final String message) {
        if (isFinishing()) return;
        hideProgressMum();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because the activity may start finishing
                // between posting and running.
                if (isFinishing()) return;
                // Only one alert is kept: any earlier dialog is dismissed before the new one is
                // built.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                hideProgressMum();
                alertDialog = new WAlertDialog.Builder(QRAuthloginConfirmActivity.this)
                        .setTitle_2(ResourceUtils2.getString(StringRes2.tip))
                        .setMessage_2(message)
                        .setNegativeButton_2("重新扫描", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                startActivity(new Intent(QRAuthloginConfirmActivity.this, ScanDynamicCodeActivity.class));
                            }
                        }).setPositiveButton_2(ResourceUtils2.getString(StringRes2.return_text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
                // Back press and outside touches are ignored, so the user must pick one of the two
                // buttons.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * Runs from two messages: 0, sent once the check succeeds, and whatLocate, sent on a location
     * fix or on timeout. It does nothing until authVerified is set and no error has been shown, and
     * it submits only once.
     */
    public final void confirmLogin() {
        // Example: the whatLocate fallback fires before the check reply, authVerified is still
        // false, and nothing happens; message 0 from checkCallback later passes this guard and
        // submits.
        if (confirmed || errorShown || !authVerified) {
            return;
        }
        // Set before the other steps so that any message handled afterwards returns at the guard.
        confirmed = true;
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        hideProgressMum();
        buttonLayout.setVisibility(View.VISIBLE);
        // Confirms automatically with action 4; the reply goes to confirmCallback.
        submitAuth(4);
        UserActionTracker.track(EventNames.actionScanConfirmSuccess, new SkyUserAction.ParamItem("typeid", "2"));
    }

    /**
     * Sends the server check only for types 2 and 15, and only when the signed-in user ID matches
     * the model's user ID; missing auth data counts as user 0. Any other type or user shows an
     * error instead.
     */
    public final void verifyAuth() {
        QRmodel m = QRloginLogic.getInstance().getQRmodel();
        if (m == null) return;
        showProgressMum(false);
        int typeid = m.getTypeid();
        if (typeid == 2 || typeid == 15) {
            try {
                int modelUserId = m.getUserid();
                AuthData authData = SkyProcessor.getInstance().getAuthData();
                if ((authData != null ? authData.UserID : 0) == modelUserId) {
                    // The reply arrives through checkCallback; the returned code only tells
                    // whether sending failed, and -1 is shown as a timeout.
                    int result = QRloginLogic.getInstance().awaitResult(checkCallback);
                    handleResultCode(result);
                } else {
                    showError(ResourceUtils2.getString(StringRes2.scan_account_error_mes));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } else {
            showError(ResourceUtils2.getString(StringRes2.scan_auth_title) + " type:" + typeid);
        }
    }

    /**
     * Starts a location request and, in parallel, schedules a delayed whatLocate as a fallback. A
     * fix stores the location, cancels the pending fallback and posts whatLocate at once. Failures
     * are only logged, which leaves the fallback to fire.
     */
    public final void requestLocation() {
        LocationRequester.INSTANCE.requestLocation(ResourceUtils2.getString(StringRes2.permission_rationale_location), 2000L, new LocationResultListener() {
            @Override
            public void onLocationReturned(final Location loc) {
                setLocation(loc);
                AsyncRunner.of(QRAuthloginConfirmActivity.this).cancel(whatLocate);
                sendEmptyMessage(whatLocate);
            }

            @Override
            public void onLocationFailed(final int what, final String desc) {
                Logger.getInstance().writeLog("QRAuthloginConfirmActivity", desc);
            }
        });
        // Fallback: confirm once authorized if no location arrives in time
        AsyncRunner.of(this).sendEmpty(whatLocate, locationTimeout);
    }

    /**
     * Sends the user's decision: action 4 confirms, 5 cancels. The action is stored on the model
     * before the model is serialized to JSON as parameter 1004, so the JSON carries it. The other
     * parameters hold the guid, a constant "1" and the type id.
     */
    public final void submitAuth(final int action) {
        QRmodel m = QRloginLogic.getInstance().getQRmodel();
        if (m == null) return;
        m.setAction(action);
        QRloginLogic.ParamItem[] params = new QRloginLogic.ParamItem[]{
                new QRloginLogic.ParamItem((short) 1001, new String[]{m.getGuid()}),
                new QRloginLogic.ParamItem((short) 1002, new String[]{"1"}),
                new QRloginLogic.ParamItem((short) 1003, new String[]{m.getTypeid() + ""}),
                new QRloginLogic.ParamItem((short) 1004, new String[]{JsonUtils2.toJson(m)})};
        showProgressMum(false);
        // Action 4 routes the reply to confirmCallback; any other action routes it to
        // cancelCallback.
        int result = QRloginLogic.getInstance().sendProxyMessage(params, action == 4 ? confirmCallback : cancelCallback);
        handleResultCode(result);
    }

    /**
     * Only -1 is handled here, shown as a connection timeout; other codes leave it to the
     * callbacks to report the outcome.
     */
    private void handleResultCode(final int code) {
        if (code == -1) {
            hideProgressMum();
            showErrorDialog(ResourceUtils2.getString(StringRes2.network_connect_timeout));
        }
    }

    /**
     * Routes the three message codes. whatAuthorize starts the check and the location request
     * together. Message 0 and whatLocate both try confirmLogin, whose guards let only the first
     * eligible message submit, and whatLocate also uploads the fix.
     */
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            confirmLogin();
        } else if (msg.what == whatAuthorize) {
            verifyAuth();
            requestLocation();
        } else if (msg.what == whatLocate) {
            confirmLogin();
            uploadLocation();
        }
    }

    /**
     * Asks for coarse and fine location. Granting posts whatAuthorize; a denial reports status "0"
     * with empty coordinates, and a permanent denial also closes the screen.
     */
    public final void requestPermission() {
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGot() {
                sendEmptyMessage(whatAuthorize);
            }

            @Override
            public void onPermissionRationale() {
            }

            @Override
            public void onPermissionDenied(final String deniedPermission) {
                LocationReporter.getInstance().report("0", "", "", QRAuthloginConfirmActivity.this);
            }

            @Override
            public void onPermissionDeniedAndNeverAskAgain() {
                LocationReporter.getInstance().report("0", "", "", QRAuthloginConfirmActivity.this);
                finish();
            }
        }, ResourceUtils2.getString(StringRes2.scan_location_permission_des_mes));
    }


    /**
     * Reports status "1" with the converted coordinates formatted to 6 decimals, the second array
     * element first. Nothing is reported when there is no fix or the converter does not return
     * exactly two values; exceptions are logged.
     */
    public final void uploadLocation() {
        try {
            if (location == null) return;
            double[] glgt2 = CoordinateConverter.approximateInverse(location.getLatitude(), location.getLongitude());
            if (glgt2 != null && glgt2.length == 2) {
                LocationReporter.getInstance().report("1", NumberFormatter.format(glgt2[1], 6), NumberFormatter.format(glgt2[0], 6), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    /**
     * True only for types 2 or 15 whose user ID matches the current user. A missing model closes
     * the screen and returns false.
     */
    public final boolean isModelValid() {
        final QRmodel m = QRloginLogic.getInstance().getQRmodel();
        if (m == null) {
            finish();
            return false;
        }
        final int typeID = m.getTypeid();
        return (typeID == 2 || typeID == 15) && m.getUserid() == SkyProcessor.getInstance().getUserId();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so it runs ahead of any view creation.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_qr_login_confirm);
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.scan_auth_title));
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on each resume. An invalid model shows the account error. Disabled location shows a
     * prompt to return or open settings. Otherwise permission is requested on the first pass only.
     * Coming back from settings runs these checks again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isModelValid()) {
            showErrorDialog(ResourceUtils2.getString(StringRes2.scan_account_error_mes));
            return;
        }
        if (!locationChecker.isLocationEnabled()) {
            // Kept in alertDialog so that confirmLogin or a later error dialog can dismiss it.
            alertDialog = new WAlertDialog.Builder(this)
                    .setTitle_2(ResourceUtils2.getString(StringRes2.tip))
                    .setMessage_2(ResourceUtils2.getString(StringRes2.qr_open_location))
                    .setPositiveButton_2(ResourceUtils2.getString(StringRes2.return_text), this::onReturnClicked)
                    .setNegativeButton_2(ResourceUtils2.getString(StringRes2.setting), this::onSettingsClicked)
                    .show();
            alertDialog.setCancelable(false);
        } else if (!permissionRequested) {
            requestPermission();
            permissionRequested = true;
        }
    }

    public final void onReturnClicked(final DialogInterface dialog, final int id) {
        finish();
    }

    public final void onSettingsClicked(final DialogInterface dialog, final int id) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    /**
     * Any returning activity result requests the location permission again, whatever the request
     * or result code.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            requestPermission();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    /**
     * Manual confirm and cancel once the buttons are visible; both go through submitAuth, and only
     * confirm is tracked.
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() == ViewIds.confirm_button_id) {
            submitAuth(4);
            UserActionTracker.track(EventNames.actionScanConfirmSuccess, new SkyUserAction.ParamItem("typeid", "2"));
        } else if (view.getId() == ViewIds.cancel_button_id) {
            submitAuth(5);
        }
    }

    /**
     * Stores the fix and also returns it.
     */
    public Location setLocation(final Location loc) {
        return this.location = loc;
    }
}
