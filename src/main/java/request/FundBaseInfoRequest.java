package request;

import androidx.annotation.NonNull;

import com.selmetix.f5request.model.base.CommOutModel;
import com.selmetix.f5request.model.base.CommSysBaseReq;
import com.selmetix.f5request.model.in.FundBaseInfoInModel;
import com.selmetix.f5request.response.CommonDataResponse;
import com.selmetix.sky.SkyLogInfo;

import app.config.JsonUtils2;
import f5request.base.BaseSkyRequest;
import f5request.util.CommSysReqFactory;

/**
 * The fund's base information (its founding date, yyyy-MM-dd, in cell 16 of the first row), as a common system request of this build's command code
 * (the first commit names none); the answer is the table as JSON ({"dataList": [[...], ...]}).
 */
public class FundBaseInfoRequest extends BaseSkyRequest<FundBaseInfoInModel, CommOutModel, CommonDataResponse<CommOutModel>> {
    public static final String CMD_CODE = "fund.baseinfo";

    public FundBaseInfoRequest(@NonNull FundBaseInfoInModel inputModel) {
        super(inputModel);
    }

    @NonNull
    @Override
    public SkyLogInfo getLogInfo() {
        return new SkyLogInfo("基金基本资料");
    }

    @Override
    public int getAppClass() {
        return 1852;
    }

    @Override
    public int getCommandId() {
        return 5002;
    }

    @Override
    public Class<?> getOutputClass() {
        return CommOutModel.class;
    }

    @Override
    public Object buildRequestParams() {
        CommSysBaseReq req = CommSysReqFactory.create();
        req.CMDCODE = CMD_CODE;
        req.json = JsonUtils2.toJson(inputModel);
        return req;
    }

    @NonNull
    @Override
    public CommonDataResponse<CommOutModel> createResponse(@NonNull CommOutModel outputModel) {
        return new CommonDataResponse<>(outputModel);
    }
}
