package request;

import androidx.annotation.NonNull;

import com.selmetix.f5request.model.base.CommOutModel;
import com.selmetix.f5request.model.base.CommSysBaseReq;
import com.selmetix.f5request.model.in.FundAnnualInModel;
import com.selmetix.f5request.response.CommonDataResponse;
import com.selmetix.sky.SkyLogInfo;

import app.config.JsonUtils2;
import f5request.base.BaseSkyRequest;
import f5request.util.CommSysReqFactory;

/**
 * The fund's yearly returns against its peers' average and its benchmark (three blocks of rows, each row a year's label and values), as a common system request of this build's command code
 * (the first commit names none); the answer is the table as JSON ({"dataList": [[...], ...]}).
 */
public class FundAnnualRequest extends BaseSkyRequest<FundAnnualInModel, CommOutModel, CommonDataResponse<CommOutModel>> {
    public static final String CMD_CODE = "fund.annual";

    public FundAnnualRequest(@NonNull FundAnnualInModel inputModel) {
        super(inputModel);
    }

    @NonNull
    @Override
    public SkyLogInfo getLogInfo() {
        return new SkyLogInfo("基金年度收益对比");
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
