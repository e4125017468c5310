package request;

import androidx.annotation.NonNull;

import com.selmetix.f5request.model.base.CommOutModel;
import com.selmetix.f5request.model.base.CommSysBaseReq;
import com.selmetix.f5request.response.CommonDataResponse;
import com.selmetix.sky.SkyLogInfo;

import app.config.JsonUtils2;
import f5request.base.BaseSkyRequest;
import f5request.util.CommSysReqFactory;

/**
 * A common system request of one command code (this build's own: the first commit names none): the
 * input model goes as JSON, and the answer is the table as JSON ({"dataList": [[...], ...]}).
 */
public abstract class CommandCodeRequest<I> extends BaseSkyRequest<I, CommOutModel, CommonDataResponse<CommOutModel>> {
    private final String cmdCode;
    private final String logName;

    protected CommandCodeRequest(@NonNull I inputModel, String cmdCode, String logName) {
        super(inputModel);
        this.cmdCode = cmdCode;
        this.logName = logName;
    }

    @NonNull
    @Override
    public SkyLogInfo getLogInfo() {
        return new SkyLogInfo(logName);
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
        req.CMDCODE = cmdCode;
        req.json = JsonUtils2.toJson(inputModel);
        return req;
    }

    @NonNull
    @Override
    public CommonDataResponse<CommOutModel> createResponse(@NonNull CommOutModel outputModel) {
        return new CommonDataResponse<>(outputModel);
    }
}
