package windinfo.android.bussiness.login

import com.selmetix.log.log1.Logger
import com.selmetix.sky.protocol.processor.IRequestCall

/**
 * Hears the server's answer to the new-device confirmation (LoginPageHelper.confirmNewDevice):
 * the outcome is only written to the log, the login goes on either way.
 */
class ConfirmDeviceListener : IRequestCall<Boolean> {
    override fun call(result: Boolean) {
        Logger.getInstance().writeLog("loginPage", "确认新设备登录: $result")
    }

    override fun error(errorCode: Int, serialNum: Int) {
        Logger.getInstance().writeLog("loginPage", "确认新设备登录失败: code=$errorCode, serial=$serialNum")
    }
}
