/*
 * Turns the reply to a GPS upload into a GpsResponse and posts it to the view model's gpsResult.
 * Each outcome produces a post: the parsed reply, retCode -1 for a null reply, or the error code
 * on failure.
 */
package windinfo.android.bussiness.scan.logic;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.protocol.model.HugeString;
import com.selmetix.sky.protocol.processor.IRequestCall;

import app.config.JsonUtils2;

import windinfo.android.bussiness.scan.model.GpsResponse;

/**
 * 处理上传GPS的响应
 */
class GpsUploadListener implements IRequestCall<HugeString> {
    /**
     * The view model whose gpsResult receives each outcome.
     */
    final AccountAcvitaionViewModel viewModel;

    public GpsUploadListener(AccountAcvitaionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(HugeString response) {
        // A null reply is reported as retCode -1 rather than dropped, so observers still get a
        // result.
        if (response == null) {
            GpsResponse result = new GpsResponse();
            result.setRetCode((short) -1);
            viewModel.gpsResult.postValue(result);
            return;
        }
        Logger.getInstance().writeLog("activation", "上传gps响应:" + response.getValue());
        GpsResponse result = JsonUtils2.fromJson(response.getValue(), GpsResponse.class);
        viewModel.gpsResult.postValue(result);
    }

    @Override
    public void error(int errorCode, int type) {
        Logger.getInstance().writeLog("activation", "上传gps失败，errorCode" + errorCode);
        IRequestCall.super.error(errorCode, type);
        GpsResponse result = new GpsResponse();
        // The code is cast to short, so values outside -32768 to 32767 wrap.
        result.setRetCode((short) errorCode);
        viewModel.gpsResult.postValue(result);
    }
}
