/*
 * Runs a manual network diagnostic over two connections. reconnect() asks LoginManager to log in
 * again, then points QuoteManager at the reconnect address from ServerConfig and connects it. A
 * successful login leads through runSkyTest to sendSkyTestCommand, which sends a SkyNews request
 * and only logs the reply or the error. A successful QuoteManager connection leads through
 * runSpeedTest to startSpeedTest, which sends one TcpRequestEvent from a background thread and
 * logs which listener callback fires. Nothing is returned to callers: results exist only as log
 * lines, and each method catches any Throwable and logs it instead of propagating it.
 */
package windinfo.android.bussiness.setting.about;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.loginhelper.LoginCallback;
import com.selmetix.speed.TcpRequestEvent;
import com.selmetix.speed.api.QuoteManager;
import com.milerix.android.SkyNews;
import com.milerix.android.model.SkyNewsResponse;

import listener.ConnectListener;
import listener.DataListener;
import listener.ErrorInfo;

import skydata.SkyResult;

import app.config.ListUtils;

import windinfo.android.bussiness.login.LoginManager;

/**
 * 网络诊断
 */
public class NetworkTester {

    /**
     * Both tags go to writeLog_new for each diagnostic line; the login callbacks in reconnect call
     * writeLog with LOG_TAG_CONNECT alone.
     */
    private static final String LOG_TAG = "NE_LOG";
    private static final String LOG_TAG_CONNECT = "sky_connect";

    /**
     * The serial number returned by send is logged at once, while the reply arrives later in
     * OnSkyCallback or OnSkyError; the error callback logs its second argument as serialNum, so
     * the matching log lines can be paired by that number.
     */
    public final void sendSkyTestCommand() {
        try {

            int ret = SkyNews.send(new ISkyDataListenerEx() {

                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        // Reads the first element of result.data as a SkyNewsResponse, turns its
                        // bytes into a String with the platform default charset and removes
                        // newline characters so the reply fits on one log line. If that element is
                        // missing, of another type or has no bytes, the exception lands in the
                        // catch below and nothing else is logged.
                        String res = new String(((SkyNewsResponse) ListUtils.get(result.data, 0)).getA_bytes()).replaceAll("\\n", "");
                        Logger.getInstance().writeLog_new(LOG_TAG, LOG_TAG_CONNECT, " sky 测试命令 res = " + res);
                    } catch (Throwable th) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.NetworkTester$3", th);
                    }
                }

                @Override
                public void OnSkyError(int errorCode, int i1) {
                    try {
                        Logger.getInstance().writeLog_new(LOG_TAG, LOG_TAG_CONNECT, " sky 测试命令失败，编号 - " + errorCode +  ",  serialNum = " + i1);
                    } catch (Throwable th) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.NetworkTester$3", th);
                    }
                }
            });

            Logger.getInstance().writeLog_new(LOG_TAG, LOG_TAG_CONNECT, " sky 测试命令 serialNum = " + ret);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.NetworkTester", th);
        }

    }

    /**
     * Builds and sends the request on a new thread rather than on the thread that called this
     * method, which here is a QuoteManager connect callback.
     */
    public final void startSpeedTest() {
        try {

            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        try {
                            // An interrupted or failed sleep is swallowed, so the request is still
                            // built and sent after at most 200 ms.
                            Thread.sleep(200);
                        } catch (Exception e) {
                        }

                        // The three DataListener callbacks only write which one fired, with no
                        // payload; onMaskDataReceived always returns false. These callbacks have
                        // no try/catch of their own and instead declare throws Exception.
                        TcpRequestEvent event = new TcpRequestEvent("160213.IB",
                                3, 0, 65536, 0, 0,
                                new DataListener() {

                                    @Override
                                    public void onErrorReceived(ErrorInfo errorInfo, int serialNum) throws Exception {
                                        Logger.getInstance().writeLog_new(LOG_TAG, LOG_TAG_CONNECT, " ～～～ speed onErrorReceived");
                                    }

                                    @Override
                                    public boolean onMaskDataReceived(int serialNum, Object data, int dataType) throws Exception {
                                        Logger.getInstance().writeLog_new(LOG_TAG, LOG_TAG_CONNECT, " ～～～ speed onMaskDataReceived");
                                        return false;
                                    }

                                    @Override
                                    public void onSubDataRecived(Object data) throws Exception {
                                        Logger.getInstance().writeLog_new(LOG_TAG, LOG_TAG_CONNECT, " ～～～ speed onSubDataRecived");
                                    }

                                });

                        // The result of send is not checked; the only sign of the outcome is the
                        // listener's log output.
                        QuoteManager.getInstance().send(event);
                    } catch (Throwable th) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.NetworkTester$4", th);
                    }
                }
            }).start();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.NetworkTester", th);
        }
    }

    /**
     * Starts two independent chains: re-login, which ends in the SkyNews test, and a QuoteManager
     * reconnect, which ends in the speed test. The second chain starts regardless of how the login
     * turns out.
     */
    public void reconnect() {
        try {
            LoginManager.instance.relogin(new LoginCallback() {

                public void onAuthSuccess(AuthData authData) {
                    try {
                        Logger.getInstance().writeLog(LOG_TAG_CONNECT, "sky 重新登录结果 success" );

                        runSkyTest(NetworkTester.this);
                    } catch (Throwable th) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.NetworkTester$1", th);
                    }
                }

                @Override
                public void onError(int code, @NonNull String msg) {
                    try {
                        Logger.getInstance().writeLog(LOG_TAG_CONNECT, "sky 重新登录结果 error=" + code + ", msg="+msg );
                    } catch (Throwable th) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.NetworkTester$1", th);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    try {
                        // onSuccess forwards to onAuthSuccess by casting its argument, so an
                        // object that is not AuthData throws ClassCastException here, and this
                        // catch logs it instead of running the SkyNews test.
                        onAuthSuccess((AuthData) o);
                    } catch (Throwable th) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.NetworkTester$1", th);
                    }
                }
            });


            // A null or empty reconnect address skips the whole QuoteManager branch, so in that
            // case the speed test never runs and only this log line shows why.
            String reconnect = ServerConfig.getInstance().getReconnectAddress();

            Logger.getInstance().writeLog_new(LOG_TAG, LOG_TAG_CONNECT, " speed 重连地址 - " + reconnect);

            if (!TextUtils.isEmpty(reconnect)) {

                // The address is set before connect so that this connection attempt uses the
                // reconnect address that was just read.
                QuoteManager.getInstance().setAddress(reconnect);
                QuoteManager.getInstance().connect(new ConnectListener() {

                    @Override
                    public void onConnectSuccess() {
                        try {
                            Logger.getInstance().writeLog_new(LOG_TAG, LOG_TAG_CONNECT, " speed 连接成功");
                            // The speed test runs only after a successful connect; a failed
                            // connect is logged and stops the chain.
                            runSpeedTest(NetworkTester.this);
                        } catch (Throwable th) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.NetworkTester$2", th);
                        }
                    }

                    @Override
                    public void onConnectFailed() {
                        try {
                            Logger.getInstance().writeLog_new(LOG_TAG, LOG_TAG_CONNECT, " speed 连接失败");
                        } catch (Throwable th) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.NetworkTester$2", th);
                        }
                    }
                });
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.NetworkTester", th);
        }

    }

    /**
     * The static entry point used by the login callback with NetworkTester.this. A null tester
     * causes a NullPointerException, which is caught and logged under this class's name.
     */
    public static void runSkyTest(NetworkTester tester) {
        try {
            tester.sendSkyTestCommand();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(NetworkTester.class.getName(), th);
        }
    }


    /**
     * The counterpart used by the connect callback; any failure in startSpeedTest that escapes it
     * is logged here in the same way.
     */
    public static void runSpeedTest(NetworkTester tester) {
        try {
            tester.startSpeedTest();
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog(NetworkTester.class.getName(), th);
        }
    }
}
