/*
 * Shows the screen where the user confirms or cancels a QR-code login on another device, and sends
 * that choice over the Sky messaging layer through QRloginLogic. On create it hides the buttons,
 * registers a non-exported broadcast receiver and, for type ids 1 and 14, subscribes the scanned
 * guid and forwards a confirm payload once the mobile tag arrives. On resume it makes sure
 * location services are on and location permission is held; a granted permission starts a location
 * request plus a timeout, both delivered as handler messages. Once permission is granted and
 * either a location message or a confirm broadcast arrives, onConfirmReady shows the buttons and
 * sends the login confirmation, and the location is reported. The flags isSuccess, timeoutShown,
 * isGetPermission and isPermissionChecked are shared by the callbacks and handleMessage to gate
 * these steps and to keep them from repeating.
 */
package windinfo.android.bussiness.scan.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selmetix.base.BaseActivity;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.util.permission.PermissionUtils;

import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.location.LocationHelper;
import app.location.CoordinateConverter;

import app.config.JsonUtils2;
import app.config.ResourceUtils2;

import app.event.EventNames;

import skylistener.SkyMessageListener;

import handler.AsyncRunner;

import format.NumberFormatter;

import app.locator.LocationRequester;
import app.locator.LocationResultListener;

import ui.wui.dialog.WAlertDialog;

import theme.ThemeUtils;

import windinfo.android.bussiness.scan.logic.QRloginLogic;
import windinfo.android.bussiness.scan.logic.LocationReporter;
import windinfo.android.bussiness.scan.model.QRmodel;
import windinfo.android.bussiness.scan.model.QRscanProxyResponse;
import windinfo.android.bussiness.scan.model.SubscribeGuidModel;

/**
 * PC端确认登录页面
 */
@Route(path = "/windinfo/QrLoginConfirm")
public class QRloginConfirmActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Set in init; clicks reach onConfirmLogin through onClick.
     */
    public Button confirmButton;

    /**
     * Hidden in init and made visible only by onConfirmReady, after location permission was
     * granted.
     */
    public RelativeLayout buttonLayout;

    /**
     * Delay in milliseconds for both the timeout message 1 and the fallback location message, each
     * scheduled once permission is granted.
     */
    public int timeoutMillis = 5000; // 定位获取超时间 5s

    /**
     * Holds whichever dialog onResume last showed (location settings or permission explanation),
     * so the grant callback, handleMessage and onDestroy can dismiss it; null when none is stored.
     */
    public WAlertDialog alertDialog;

    /**
     * Message code for the permission-granted step; its value must stay apart from the literal
     * codes 0 and 1 that handleMessage also matches.
     */
    public final int permissionMessage = 2;

    /**
     * Message code for the location step, posted when a location arrives or after timeoutMillis,
     * whichever comes first.
     */
    public final int locationMessage = 3;

    /**
     * Never changed here; it only appears in the location log line.
     */
    public boolean isValidated = false;

    /**
     * Last location returned by the requester; stays null until one arrives, which the location
     * branch checks before logging.
     */
    public Location location = null;

    /**
     * Set the first time onConfirmLogin gets past its guard, so the confirmation is sent at most
     * once even though the button, the broadcast and the location path can all reach it; the
     * timeout branch reads it to tell a location timeout from a network timeout.
     */
    public boolean isSuccess = false;

    /**
     * True once the permission message was handled; onConfirmReady does nothing until then.
     */
    public boolean isGetPermission = false;

    /**
     * Used by onResume only to check whether location services are switched on.
     */
    public LocationHelper locationHelper = new LocationHelper();

    /**
     * Makes onResume run the permission check once per activity instance; it is set only in the
     * branch where location is enabled, so coming back from the location settings still triggers
     * the check.
     */
    public boolean isPermissionChecked = false;

    /**
     * Handles the server answer to the cancel action: any error closes the screen, and a decoded
     * result of 0 closes it too; other results leave the screen open with the progress hidden.
     */
    public SkyMessageListener cancelCallback = new SkyMessageListener()
    {
        @Override
        public void onSkyError(int errorCode, int connectErrorCode)
        {
            hideProgressMum();

            finish();
        }

        @Override
        public void onSkyMessageReceive(SkyMessage sm)
        {
            hideProgressMum();
            // The reply is decoded from the message's serialized bytes and length before its
            // result code can be read.
            QRscanProxyResponse qrrm = new QRscanProxyResponse();
            qrrm.unSerialize(sm.getSerializedData(), sm.getLength());
            if (qrrm.getResult() == 0)
            {
                finish();
            }
        }
    };

    /**
     * Handles the answer to the confirm action. Error, reply and the timeout branch of
     * handleMessage all check and set timeoutShown, so only the first of them acts; once
     * showErrorDialog has run, a late reply is dropped too.
     */
    public SkyMessageListener confirmCallback = new SkyMessageListener()
    {
        @Override
        public void onSkyError(int errorCode, int connectErrorCode)
        {
            try
            {
                // A dialog or earlier outcome was already handled, so this late error is ignored.
                if (timeoutShown)
                {
                    return;
                }
                timeoutShown = true;
                Logger.getInstance()
                        .writeLog_new("scan",
                                "scanlogin",
                                "确认登录失败，isFinished=" + isFinishing() + ",errorCode=" + errorCode);

                hideProgressMum();
                // On error the screen closes without showing a dialog.
                finish();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(e);
            }
        }

        @Override
        public void onSkyMessageReceive(SkyMessage sm)
        {
            try
            {
                // 服务器有返回,取消超时提示
                if (timeoutShown)
                {
                    return;
                }
                timeoutShown = true;
                Logger.getInstance()
                        .writeLog_new("scan",
                                "scanlogin",
                                "确认登录成功，isFinished=" + isFinishing());

                hideProgressMum();
                QRscanProxyResponse qrrm = new QRscanProxyResponse();
                qrrm.unSerialize(sm.getSerializedData(), sm.getLength());

                Logger.getInstance()
                        .writeLog_new("scan",
                                "scanlogin",
                                "确认登录成功，sm.getResult()=" + qrrm.getResult());

                // Result 2 opens OverLimitNoticeActivity with the invalid-date message before this
                // screen closes; every other result just closes the screen.
                if (qrrm.getResult() == 2)
                {
                    Intent intent = new Intent(QRloginConfirmActivity.this, OverLimitNoticeActivity.class);
                    intent.putExtra("message",
                            ResourceUtils2.getString(StringRes2.qr_invalid_date));
                    startActivity(intent);
                }

                finish();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(e);
            }
        }

    };

    /**
     * Receives the app's confirm-action broadcast with a JSON extra. An empty extra, or a QRmodel
     * whose result code is 0, posts message 0, which leads to onConfirmReady; JSON that maps to
     * null or carries another result code is ignored.
     */
    public BroadcastReceiver confirmReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String json = intent.getStringExtra("json");
            Logger.getInstance().writeLog_new("scan", "scanlogin", "json=" + json);

            if (TextUtils.isEmpty(json))
            {
                AsyncRunner.of(QRloginConfirmActivity.this).sendEmptyMessage(0);
                return;
            }

            try
            {
                // Parse errors are caught below and logged, leaving the screen waiting for another
                // trigger.
                QRmodel qm = JsonUtils2.fromJson(json, QRmodel.class);

                if (qm == null)
                {
                    return;
                }
                if (qm.getResultcode() == 0)
                {
                    Logger.getInstance().writeLog_new("scan", "scanlogin", "qm.getResultcode()=" + qm.getResultcode());
                    AsyncRunner.of(QRloginConfirmActivity.this).sendEmptyMessage(0);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }
    };

    /**
     * Marks that a final outcome has been handled: set by the confirm callbacks, the timeout
     * branch and showErrorDialog, and checked by the confirm callbacks and the timeout branch so
     * later arrivals do nothing.
     */
    public boolean timeoutShown = false;


    /**
     * Second step of the pre-login started by checkPendingLogin: once the guid subscription
     * answers, it takes the mobile tag from the reply and forwards a confirm payload; an error
     * shows the retry dialog.
     */
    public SkyMessageListener subscribeCallback = new SkyMessageListener()
    {
        @Override
        public void onSkyError(int errorCode, int connectErrorCode)
        {

            String message = ResourceUtils2.getString(StringRes2.failed_retry);
            showErrorDialog(message);
        }

        @Override
        public void onSkyMessageReceive(SkyMessage sm)
        {
            String message = "订阅guid成功";
            Logger.getInstance().writeLog_new("scan", "scanlogin", message);
            LogHelper.d("test", "订阅guid成功");
            SubscribeGuidModel gm = new SubscribeGuidModel();
            gm.unSerialize(sm.getSerializedData(), sm.getLength());

            QRmodel qrm = QRloginLogic.getInstance().getQRmodel();
            // The shared model keeps the new mobile tag as well, so later reads of QRloginLogic's
            // model see it.
            qrm.setMtag(gm.getMtag());

            // A fresh model copies only guid, type id, PC tag, mobile tag and time, so the JSON
            // sent holds just these fields plus the action.
            QRmodel nqrm = new QRmodel();
            nqrm.setGuid(qrm.getGuid());
            nqrm.setTypeid(qrm.getTypeid());
            nqrm.setPctag(qrm.getPctag());
            nqrm.setMtag(gm.getMtag());
            nqrm.setTime(qrm.getTime());
            nqrm.setAction(1);// 1表示确认登录，0表示取消

            // The four parameters carry, in order, the guid, the string 1, the type id as text and
            // the JSON of the copied model, under keys 1001 to 1004.
            QRloginLogic.ParamItem param1 = new QRloginLogic.ParamItem((short) 1001, new String[]{qrm.getGuid()});
            QRloginLogic.ParamItem param2 = new QRloginLogic.ParamItem((short) 1002, new String[]{"1"});
            QRloginLogic.ParamItem param3 = new QRloginLogic.ParamItem((short) 1003, new String[]{qrm.getTypeid() + ""});
            QRloginLogic.ParamItem param4 = new QRloginLogic.ParamItem((short) 1004, new String[]{JsonUtils2.toJson(nqrm)});

            QRloginLogic.ParamItem[] paramArr = {param1, param2, param3, param4};
            // A return of -1 is treated by handleLoginResult as a failed send and turned into the
            // network error dialog.
            int ret = QRloginLogic.getInstance().sendProxyMessage(paramArr, proxyCallback);

            LogHelper.d("test", "mobile tag = " + gm.getMtag() + ",pc=" + qrm.getPctag() + ",guid =" + qrm.getGuid());

            handleLoginResult(ret);
        }
    };

    /**
     * Result of the forwarded confirm payload: an error shows the proxy timeout dialog, while a
     * reply is only decoded and logged, leaving the screen as it is.
     */
    public SkyMessageListener proxyCallback = new SkyMessageListener()
    {
        @Override
        public void onSkyError(int errorCode, int connectErrorCode)
        {
            LogHelper.d("test", "扫码转发失败");
            Logger.getInstance().writeLog_new("scan", "scanlogin", "扫码转发失败");
            String message = ResourceUtils2.getString(StringRes2.scan_proxy_timeout_mes);
            showErrorDialog(message);
        }

        @Override
        public void onSkyMessageReceive(SkyMessage sm)
        {
            LogHelper.d("test", "扫码转发成功");
            Logger.getInstance().writeLog_new("scan", "scanlogin", "扫码转发成功");
            QRscanProxyResponse qr = new QRscanProxyResponse();
            qr.unSerialize(sm.getSerializedData(), sm.getLength());
            LogHelper.i("test", "==" + qr.getResult());
        }

    };

    /**
     * Looks up views from the layout set in onCreate, so it must run after setContentView. In the
     * white style it recolours the PC image, its caption and the cancel text; in every style it
     * hides the button row and makes this activity the click handler for both buttons.
     */
    private void init()
    {
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE)
        {
            ImageView pcImageView = (ImageView) findViewById(ViewIds.pc_im_id);
            pcImageView.setImageResource(DrawableRes2.pc_image_white);

            TextView textView = (TextView) findViewById(ViewIds.pc_text_id);
            textView.setTextColor(0xff333333);

            TextView cancleButton = (TextView) findViewById(ViewIds.cancel_button_id);
            cancleButton.setTextColor(0xffbfbfbf);
        }
        buttonLayout = (RelativeLayout) findViewById(ViewIds.button_layout_id);
        buttonLayout.setVisibility(View.INVISIBLE);
        confirmButton = (Button) findViewById(ViewIds.confirm_button_id);
        confirmButton.setOnClickListener(this);
        Button cancleButton = (Button) findViewById(ViewIds.cancel_button_id);
        cancleButton.setOnClickListener(this);
    }

    /**
     * Order matters: the theme is applied before super.onCreate, views exist only after
     * setContentView, and the receiver is registered before the pending login starts, so it is
     * already listening when the subscription request goes out.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_qr_login_confirm);
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.qr_login_title));

        init();

        Logger.getInstance().writeLog_new("scan", "scanlogin", "start to confirm login.......");

        registerConfirmReceiver();

        checkPendingLogin();
    }

    /**
     * Starts the two-step guid subscription for the current QR model. Nothing happens when there
     * is no model or its type id is neither 1 nor 14; otherwise the progress indicator shows and
     * subscribeCallback continues the flow.
     */
    private void checkPendingLogin()
    {
        QRmodel qrm = QRloginLogic.getInstance().getQRmodel();
        if (qrm == null)
        {
            return;
        }
        // 先订阅guid，收到消息拿到mtag后再转发确认消息
        if (qrm.getTypeid() == 1 || qrm.getTypeid() == 14)
        {

            showProgressMum(false);

            int ret = QRloginLogic.getInstance().subscribeGuid(subscribeCallback);
            handleLoginResult(ret);
        }
    }

    /**
     * Only -1 is treated as a failed send; any other return keeps the waiting state and relies on
     * the callback passed with the request.
     */
    private void handleLoginResult(int ret)
    {
        if (ret == -1)
        {
            // 请求失败
            hideProgressMum();
            String errorMessage = ResourceUtils2.getString(StringRes2.network_connect_timeout);
            showErrorDialog(errorMessage);
        }

    }

    /**
     * Return button of the location-disabled dialog: leaves the screen.
     */
    private void onLocationDialogCancel(DialogInterface dialog, int which)
    {
        finish();
    }

    /**
     * Opens the system location source settings; onResume checks again when the user comes back.
     */
    private void onOpenLocationSettings(DialogInterface dialog, int which)
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    /**
     * Asks for coarse and fine location. Granting dismisses any explanation dialog and posts
     * permissionMessage, which starts the location request and the timeouts in handleMessage. A
     * plain denial reports status 0 with empty coordinates and keeps the screen open; denial with
     * never ask again reports the same and closes the screen. The rationale case does nothing
     * here.
     */
    private void requestLocationPermission()
    {
        PermissionUtils.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionUtils.PermissionCallback()
                {
                    @Override
                    public void onPermissionGot()
                    {
                        if (alertDialog != null)
                        {
                            alertDialog.dismiss();
                            alertDialog = null;
                        }
                        sendEmptyMessage(permissionMessage);
                    }

                    @Override
                    public void onPermissionRationale()
                    {
                    }

                    @Override
                    public void onPermissionDenied(String permission)
                    {
                        LocationReporter.getInstance().report("0", "", "", QRloginConfirmActivity.this);
                    }

                    @Override
                    public void onPermissionDeniedAndNeverAskAgain()
                    {
                        LocationReporter.getInstance().report("0", "", "", QRloginConfirmActivity.this);

                        finish();
                    }
                },
                ResourceUtils2.getString(StringRes2.scan_login_perssion_tip));
    }

    /**
     * Converts the stored location with CoordinateConverter.approximateInverse and reports status
     * 1 with both coordinates formatted to six decimals, the second array element passed before
     * the first. A result that is null or not exactly two long reports nothing, and any exception
     * is logged instead of propagating.
     */
    private void reportLocation()
    {
        try
        {
            double[] pointd = CoordinateConverter.approximateInverse(location.getLatitude(), location.getLongitude());
            if (pointd == null || pointd.length != 2)
            {
                return;
            }

            LocationReporter.getInstance().report("1",
                    NumberFormatter.format(pointd[1], 6),
                    NumberFormatter.format(pointd[0], 6),
                    QRloginConfirmActivity.this);


        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    /**
     * The dialog is built inside runOnUiThread so callers on any thread can use it, and finishing
     * is checked both before posting and again on the UI thread, since the activity can start
     * finishing in between. Setting timeoutShown makes later confirm replies and the timeout
     * branch do nothing. Retry closes this screen and opens ScanDynamicCodeActivity, return only
     * closes it, and the dialog cannot be dismissed with back.
     */
    private void showErrorDialog(final String message)
    {
        if (isFinishing())
        {
            return;
        }
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (isFinishing())
                {
                    return;
                }
                timeoutShown = true;
                hideProgressMum();
                new WAlertDialog.Builder(QRloginConfirmActivity.this).setTitle(ResourceUtils2.getString(StringRes2.tip))
                        .setMessage(message)
                        .setNegativeButton(ResourceUtils2.getString(StringRes2.retry), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                finish();
                                startActivity(new Intent(QRloginConfirmActivity.this,
                                        ScanDynamicCodeActivity.class));

                            }
                        })
                        .setPositiveButton(ResourceUtils2.getString(StringRes2.return_text), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                finish();
                            }
                        })
                        .show()
                        .setCancelable(false);
            }
        });
    }

    /**
     * Dispatches the step messages: 0 from the confirm broadcast, 1 as the timeout, 2 after
     * permission is granted and 3 when a location is ready or its wait ran out.
     */
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (msg.what == 0)
        {
            Logger.getInstance()
                    .writeLog_new("scan",
                            "scanlogin",
                            "showConfirm,isSuccess=" + isSuccess + ",isShowTimeout=" + timeoutShown + ",isGetPermission="
                                    + isGetPermission);

            onConfirmReady();

        }
        else if (msg.what == 1)
        {
            // 手动添加定位时间超时，5秒
            Logger.getInstance()
                    .writeLog_new("scan",
                            "scanlogin",
                            "超时,isSuccess=" + isSuccess + ",isShowTimeout=" + timeoutShown + ",isGetPermission="
                                    + isGetPermission);
            // The confirmation was never sent, so what ran out is the wait for a location, and the
            // position timeout dialog is shown.
            if (!isSuccess)
            {
                hideProgressMum();
                String message = ResourceUtils2.getString(StringRes2.scan_get_pos_timeout);
                showErrorDialog(message);
            }
            else
            {
                // The confirmation was sent but no reply has been handled yet. If a reply, error
                // or dialog already came, timeoutShown is true and nothing happens; otherwise the
                // network timeout dialog is shown.
                if (timeoutShown)
                {
                    return;
                }
                timeoutShown = true;
                hideProgressMum();
                String message = ResourceUtils2.getString(StringRes2.network_connect_timeout);
                showErrorDialog(message);
            }

        }
        else if (msg.what == permissionMessage)
        {
            // 手动添加定位时间超时，5秒
            AsyncRunner.of(this).sendEmptyMessageDelayed(1, timeoutMillis);

            // Set before the location request, so a location or a confirm broadcast arriving from
            // now on lets onConfirmReady proceed.
            isGetPermission = true;
            if (alertDialog != null)
            {
                alertDialog.dismiss();
                alertDialog = null;
            }

            String message = ResourceUtils2.getString(StringRes2.permission_rationale_location);
            LocationRequester.INSTANCE.requestLocation(message, 2000L, new LocationResultListener()
            {
                @Override
                public void onLocationFailed(int bizType, String tips)
                {
                    Logger.getInstance().writeLog("QRloginConfirmActivity", tips);
                }

                @Override
                public void onLocationReturned(Location location)
                {
                    QRloginConfirmActivity.this.location = location;
                    // The pending fallback location message is removed before one is posted at
                    // once, so with a location at, say, 1200 ms the location step runs then and
                    // the 5000 ms fallback does not run it again.
                    AsyncRunner.of(QRloginConfirmActivity.this).removeMessages(locationMessage);
                    sendEmptyMessage(locationMessage);
                }
            });

            // Fallback: if no location returns within timeoutMillis, the location step still runs
            // with whatever location is stored, null if none arrived.
            AsyncRunner.of(this).sendEmptyMessageDelayed(locationMessage, timeoutMillis);
        }
        else if (msg.what == locationMessage)
        {

            if (location != null)
            {
                Logger.getInstance()
                        .writeLog_new("scan",
                                "scanlogin",
                                "lon=" + NumberFormatter.format(location.getLongitude(), 10) + ",lat = "
                                        + NumberFormatter.format(location.getLatitude(), 10) + ",isValidated=" + isValidated);
            }

            // The confirmation is sent before the location report, so a missing location does not
            // hold it back.
            onConfirmReady();

            reportLocation();
        }
    }

    /**
     * Sends the confirm action with confirmCallback. isSuccess makes repeat calls return at once,
     * and it is set before the send, so a send that fails with -1 is not repeated here; the error
     * dialog offers the retry screen instead. Each call that gets past the guard also records a
     * tracking event and logs the return code.
     */
    public final void onConfirmLogin()
    {
        if (isSuccess)
        {
            return;
        }

        isSuccess = true;

        showProgressMum();

        int ret = QRloginLogic.getInstance().sendLoginAction((byte) 1, confirmCallback);

        handleLoginResult(ret);
        // 埋点：确认登录
        UserActionTracker.trackEvent(EventNames.actionScanConfirmSuccess,
                new SkyUserAction.ParamItem("typeid", "1"));
        Logger.getInstance().writeLog_new("scan", "scanlogin", "发送登录确认ret=" + ret);
    }

    /**
     * Confirm goes through onConfirmLogin and its once-only guard; cancel sends action 0 with
     * cancelCallback, which closes the screen on error or a result of 0, while a failed send shows
     * the network error dialog.
     */
    @Override
    public void onClick(View view)
    {
        if (view.getId() == ViewIds.confirm_button_id)
        {
            onConfirmLogin();
        }
        else if (view.getId() == ViewIds.cancel_button_id)
        {
            Logger.getInstance().writeLog_new("scan", "scanlogin", "主机登录取消");
            showProgressMum();
            int ret = QRloginLogic.getInstance().sendLoginAction((byte) 0, cancelCallback);
            handleLoginResult(ret);
        }

    }

    /**
     * Runs on every return to the screen. With location services off it shows a dialog to open
     * settings or leave, and checks again on the next resume. With them on it runs the permission
     * step once: without permission an explanation dialog comes first, whose allow button requests
     * it and whose decline button closes the screen; with permission already held it requests
     * directly so the grant callback starts the location flow.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        boolean isForbiddenFirst = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        new StringBuilder().append("isForbiddenFirst=").append(isForbiddenFirst);
        if (!locationHelper.isLocationEnabled())
        {
            alertDialog = new WAlertDialog.Builder(QRloginConfirmActivity.this).setTitle(ResourceUtils2.getString(StringRes2.tip))
                    .setMessage(ResourceUtils2.getString(StringRes2.qr_open_location))
                    .setPositiveButton(ResourceUtils2.getString(StringRes2.return_text),
                            (dialog, which) -> onLocationDialogCancel(dialog, which))
                    .setNegativeButton(ResourceUtils2.getString(StringRes2.setting),
                            (dialog, which) -> onOpenLocationSettings(dialog, which))
                    .show();

            alertDialog.setCancelable(false);
        }
        else if (!isPermissionChecked)
        {
            // 未授予定位权限时先弹框说明，用户允许后再申请
            if (!PermissionUtils.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION))
            {
                alertDialog = new WAlertDialog.Builder(QRloginConfirmActivity.this).setTitle(ResourceUtils2.getString(StringRes2.tip))
                        .setMessage(ResourceUtils2.getString(StringRes2.scan_login_perssion_tip_new))
                        .setPositiveButton(ResourceUtils2.getString(StringRes2.dialog_allow_yes),
                                (dialog, which) -> onPermissionAllowed(dialog, which))
                        .setNegativeButton(ResourceUtils2.getString(StringRes2.dialog_allow_no),
                                (dialog, which) -> onPermissionDeclined(dialog, which))
                        .show();
                alertDialog.setCancelable(false);
            }
            else
            {
                requestLocationPermission();
            }
            isPermissionChecked = true;
        }
    }

    /**
     * Allow button of the explanation dialog; the permission prompt follows, and the grant
     * callback dismisses this dialog.
     */
    public final void onPermissionAllowed(DialogInterface dialog, int which)
    {
        requestLocationPermission();

    }

    /**
     * Declining the explanation closes the screen without asking for the permission.
     */
    public final void onPermissionDeclined(DialogInterface dialog, int which)
    {
        finish();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Unregistering throws IllegalArgumentException when the receiver is not registered, and that
     * exception is swallowed; the receiver reference is then cleared and any stored dialog
     * dismissed so it does not outlive the activity window.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (confirmReceiver != null)
        {
            try
            {
                unregisterReceiver(confirmReceiver);
            }
            catch (IllegalArgumentException e)
            {
                // 未注册成功时忽略
            }
        }
        confirmReceiver = null;
        if (alertDialog != null)
        {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Listens for the scan confirm action; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
     * out. Called from onCreate and balanced by the unregister in onDestroy.
     */
    public final void registerConfirmReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("windinfo.android.bussiness.scan.confirmaction");
        registerReceiver(confirmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Common end point of the broadcast and location steps. Without granted permission it only
     * logs; with it, it shows the buttons, sends the confirmation through onConfirmLogin, whose
     * guard makes a second caller do nothing, and hides the progress indicator.
     */
    public final void onConfirmReady()
    {
        Logger.getInstance().writeLog_new("scan", "scanlogin", "isGetPermission=" + isGetPermission);
        if (isGetPermission)
        {
            buttonLayout.setVisibility(View.VISIBLE);
            onConfirmLogin();
            hideProgressMum();
        }
    }

}
