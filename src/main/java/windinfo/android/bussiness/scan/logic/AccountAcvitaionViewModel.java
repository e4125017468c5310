/*
 * Sends the requests that manage an account's auxiliary devices (fetching and checking a
 * verification code, querying a summary and a device list, removing one device) and exposes each
 * result as LiveData that screens observe. Each method builds one RequestBundle, starts it, and
 * returns the field that its listener fills, so repeated calls share one LiveData instance. Both
 * success and failure end in postValue. The verification-code requests post a MobileVerifyModel,
 * with retCode and retMsg from describeError on failure. The JSON requests post the parsed object
 * on success and null on failure. gpsResult is not filled here; GpsUploadListener posts into it.
 */
package windinfo.android.bussiness.scan.logic;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import language.DeviceLanguage;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.protocol.model.HugeString;
import com.selmetix.sky.protocol.processor.IRequestCall;
import com.selmetix.sky.protocol.processor.RequestBundle;

import app.ids.StringRes2;

import app.config.JsonUtils2;
import app.config.ResourceUtils2;

import w10.PermissionStrings;

import windinfo.android.WindInfoInit;
import windinfo.android.bussiness.login.model.MobileVerifyModel;
import windinfo.android.bussiness.scan.model.Device4SkyRequestVO;
import windinfo.android.bussiness.scan.model.DeviceCompactInfoDTO;
import windinfo.android.bussiness.scan.model.DeviceModel;
import windinfo.android.bussiness.scan.model.GpsResponse;
import windinfo.android.bussiness.scan.model.ResponseAuxiliary;
import windinfo.android.bussiness.scan.model.ResponseDevice;
import windinfo.android.bussiness.scan.model.ResponseVO;
import windinfo.android.bussiness.scan.model.User4SkyRequestVO;

/**
 * 管理辅机激活功能的ViewModel类
 */
public class AccountAcvitaionViewModel extends ViewModel {
    /**
     * Filled by GpsUploadListener rather than by a method of this class: it holds a parsed upload
     * reply, or a GpsResponse carrying only a retCode.
     */
    public MutableLiveData<GpsResponse> gpsResult = new MutableLiveData<>();

    /**
     * Shared by every requestVerifyCode call; receives either the server's reply or a reply built
     * locally on error.
     */
    public MutableLiveData<MobileVerifyModel> fetchCodeResult = new MutableLiveData<>();

    public MutableLiveData<MobileVerifyModel> checkCodeResult = new MutableLiveData<>();

    /**
     * A null value here means the summary request failed, because the error handler posts null.
     */
    public MutableLiveData<ResponseAuxiliary> summaryResult = new MutableLiveData<>();

    /**
     * A null value means the device-list request failed.
     */
    public MutableLiveData<ResponseDevice> deviceListResult = new MutableLiveData<>();

    /**
     * A null value means the remove request failed.
     */
    public MutableLiveData<ResponseVO> removeResult = new MutableLiveData<>();

    /**
     * 请求验证码
     */
    public MutableLiveData<MobileVerifyModel> requestVerifyCode(String opt) {
        new RequestBundle<MobileVerifyModel>() {
        }.setAppClass(0x0B5D)
                .setCommandId(0x2072)
                .setSkyLog(new SkyLogInfo("获取管理辅机验证码"))
                .setRequestData((long) SkyProcessor.getInstance().getUserId(), 3, opt)
                .setOnMainThread(true)
                .isListResponse(false)
                .setListener(new IRequestCall<MobileVerifyModel>() {
                    @Override
                    public void call(MobileVerifyModel response) {
                        fetchCodeResult.postValue(response);
                    }

                    @Override
                    public void error(int errorCode, int type) {
                        // The failure reply is built locally so observers handle one type. The
                        // cast to short keeps only the low 16 bits, so 70000 becomes 4464.
                        MobileVerifyModel response = new MobileVerifyModel();
                        response.retCode = (short) errorCode;
                        response.retMsg = describeError(errorCode);
                        fetchCodeResult.postValue(response);
                    }
                })
                .postRequest();
        // Returned before any reply arrives; the value is posted later from the listener.
        return fetchCodeResult;
    }

    /**
     * Maps a request error code to a localized message. Codes 2 to 7 and -1 each have their own
     * text, and any other code, such as 0 or 1, falls back to the unknown-error string. Code 5
     * reads from StringRes2, while 3, 4, 6 and 7 read from PermissionStrings.
     */
    public final String describeError(int errorCode) {
        String errorMsg;
        switch (errorCode) {
            case 2:
                errorMsg = ResourceUtils2.getString(StringRes2.request_format_error);
                break;
            case 3:
                errorMsg = ResourceUtils2.getString(PermissionStrings.device_token_empty);
                break;
            case 4:
                errorMsg = ResourceUtils2.getString(PermissionStrings.device_token_error);
                break;
            case 6:
                errorMsg = ResourceUtils2.getString(PermissionStrings.device_init_session_error);
                break;
            case 7:
                errorMsg = ResourceUtils2.getString(PermissionStrings.device_double_check_error);
                break;
            case 5:
                errorMsg = ResourceUtils2.getString(StringRes2.wind_code_error);
                break;
            case -1:
                errorMsg = ResourceUtils2.getString(StringRes2.no_account_exists);
                break;
            default:
                errorMsg = ResourceUtils2.getString(StringRes2.unknown_error);
                break;
        }
        return errorMsg;
    }

    /**
     * 验证验证码
     */
    public MutableLiveData<MobileVerifyModel> checkVerifyCode(String opt) {
        new RequestBundle<MobileVerifyModel>() {
        }.setAppClass(0x0B5D)
                .setCommandId(0x208E)
                .setSkyLog(new SkyLogInfo("校验管理辅机验证码"))
                .setRequestData((long) SkyProcessor.getInstance().getUserId(), opt, 3)
                .setOnMainThread(true)
                .isListResponse(false)
                .setListener(new IRequestCall<MobileVerifyModel>() {
                    @Override
                    public void call(MobileVerifyModel response) {
                        checkCodeResult.postValue(response);
                    }

                    @Override
                    public void error(int errorCode, int type) {
                        // The error reply is built as in requestVerifyCode: retCode is the code
                        // truncated to short and retMsg comes from describeError.
                        MobileVerifyModel response = new MobileVerifyModel();
                        response.retCode = (short) errorCode;
                        response.retMsg = describeError(errorCode);
                        checkCodeResult.postValue(response);
                    }
                })
                .postRequestBeforeLogin();
        return checkCodeResult;
    }

    /**
     * 移除选择的辅机
     */
    public MutableLiveData<ResponseVO> removeSlaveDevice(DeviceModel slaveDevice) {
        Logger.getInstance().writeLog("activation", "开始移除选择辅机设备");
        Device4SkyRequestVO requestVO = new Device4SkyRequestVO();
        // The request names only the device being removed. mainDevice stays null, and only recId
        // and computerName are copied from slaveDevice, so no other DeviceModel field is sent.
        requestVO.mainDevice = null;
        DeviceCompactInfoDTO deviceInfo = new DeviceCompactInfoDTO();
        deviceInfo.recId = slaveDevice.recId;
        deviceInfo.computerName = slaveDevice.computerName;
        requestVO.slaveDevice = deviceInfo;
        // The request object is sent as a JSON string wrapped in HugeString, with a timeout of 3 *
        // 1000 = 3000 ms.
        String value = JsonUtils2.toJson(requestVO);
        new RequestBundle<HugeString>() {
        }.setAppClass(0x0856)
                .setCommandId(0x08A7)
                .setSkyLog(new SkyLogInfo("移除选择辅机设备"))
                .setRequestData(new HugeString(value))
                .setOnMainThread(true)
                .isListResponse(false)
                .setOutTime(3 * 1000)
                .setListener(new IRequestCall<HugeString>() {
                    @Override
                    public void call(HugeString response) {
                        Logger.getInstance().writeLog("activation", "移除选择辅机设备响应:" + response.getValue());
                        // The reply text is parsed as JSON into a ResponseVO, and that object is
                        // posted as is.
                        ResponseVO responseVO = JsonUtils2.fromJson(response.getValue(), ResponseVO.class);
                        removeResult.postValue(responseVO);
                    }

                    @Override
                    public void error(int errorCode, int type) {
                        Logger.getInstance().writeLog("activation", "移除选择辅机设备失败，errorCode" + errorCode);
                        // IRequestCall's default error handling runs first, then null is posted,
                        // and observers of removeResult must read that null as failure.
                        IRequestCall.super.error(errorCode, type);
                        removeResult.postValue(null);
                    }
                })
                .postRequest();
        return removeResult;
    }

    /**
     * 查询辅机汇总信息
     *
     * @return MutableLiveData<ResponseAuxiliary>
     */
    public MutableLiveData<ResponseAuxiliary> querySummary() {
        Logger.getInstance().writeLog("activation", "开始查询辅机汇总信息信息");
        // Language code sent with the request: 2 when the device language is English, 1 for any
        // other language.
        int lan = DeviceLanguage.isEnglish() ? 2 : 1;
        // Unlike the verification-code methods, this takes the user id from WindInfoInit's config
        // rather than from SkyProcessor.
        User4SkyRequestVO requestVO = new User4SkyRequestVO(WindInfoInit.getConfig().getUserId(), lan);
        String value = JsonUtils2.toJson(requestVO);
        // Started with postRequestBeforeLogin, whereas queryDeviceList sends the same body through
        // postRequest.
        new RequestBundle<HugeString>() {
        }.setAppClass(0x0856)
                .setCommandId(0x08A8)
                .setSkyLog(new SkyLogInfo("查询辅机汇总信息信息"))
                .setRequestData(new HugeString(value))
                .setOnMainThread(true)
                .isListResponse(false)
                .setOutTime(3 * 1000)
                .setListener(new IRequestCall<HugeString>() {
                    @Override
                    public void call(HugeString response) {
                        Logger.getInstance().writeLog("activation", "查询辅机汇总信息响应:" + response.getValue());
                        ResponseAuxiliary responseVO = JsonUtils2.fromJson(response.getValue(), ResponseAuxiliary.class);
                        summaryResult.postValue(responseVO);
                    }

                    @Override
                    public void error(int errorCode, int type) {
                        Logger.getInstance().writeLog("activation", "查询辅机汇总信息失败，errorCode" + errorCode);
                        // After the default error handling, null is posted so observers can tell
                        // failure from a parsed summary.
                        IRequestCall.super.error(errorCode, type);
                        summaryResult.postValue(null);
                    }
                })
                .postRequestBeforeLogin();
        return summaryResult;
    }

    /**
     * 查询辅机设备列表信息
     *
     * @return MutableLiveData<ResponseDevice>
     */
    public MutableLiveData<ResponseDevice> queryDeviceList() {
        Logger.getInstance().writeLog("activation", "开始查询辅机设备列表信息信息");
        // Builds the same body as querySummary; only the command, the start call and the result
        // type differ.
        int lan = DeviceLanguage.isEnglish() ? 2 : 1;
        User4SkyRequestVO requestVO = new User4SkyRequestVO(WindInfoInit.getConfig().getUserId(), lan);
        String value = JsonUtils2.toJson(requestVO);
        new RequestBundle<HugeString>() {
        }.setAppClass(0x0856)
                .setCommandId(0x08A5)
                .setSkyLog(new SkyLogInfo("查询辅机设备列表信息"))
                .setRequestData(new HugeString(value))
                .setOnMainThread(true)
                .isListResponse(false)
                .setOutTime(3 * 1000)
                .setListener(new IRequestCall<HugeString>() {
                    @Override
                    public void call(HugeString response) {
                        Logger.getInstance().writeLog("activation", "查询辅机设备列表信息响应:" + response.getValue());
                        // The JSON reply is parsed into a ResponseDevice and posted to
                        // deviceListResult.
                        ResponseDevice responseVO = JsonUtils2.fromJson(response.getValue(), ResponseDevice.class);
                        deviceListResult.postValue(responseVO);
                    }

                    @Override
                    public void error(int errorCode, int type) {
                        Logger.getInstance().writeLog("activation", "查询辅机设备列表信息失败，errorCode" + errorCode);
                        IRequestCall.super.error(errorCode, type);
                        // A null post marks the failure for observers of deviceListResult.
                        deviceListResult.postValue(null);
                    }
                })
                .postRequest();
        return deviceListResult;
    }

}
