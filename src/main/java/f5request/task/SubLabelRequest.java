/*
 * Requests topic label data. The input model is serialized into a request object from
 * CommSysReqFactory with a fixed command code. The reply's string payload becomes a list of
 * SubLabelModel entries, sorted by topicHot from highest to lowest and copied into the output's
 * subLabels. After that, the result code is mirrored into errorCode and the raw string is cleared.
 */
package f5request.task;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selmetix.f5request.model.base.CommSysBaseReq;
import com.selmetix.f5request.model.base.SubLabelModel;
import com.selmetix.f5request.model.in.SubLabelInModel;
import com.selmetix.f5request.model.out.SubLabelOutModel;
import com.selmetix.f5request.response.CommonDataResponse;
import com.selmetix.sky.SkyLogInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.JsonUtils2;
import app.config.ListUtils;
import f5request.base.BaseSkyRequest;
import f5request.util.CommSysReqFactory;

public class SubLabelRequest extends BaseSkyRequest<SubLabelInModel, SubLabelOutModel, CommonDataResponse<SubLabelOutModel>> {
    public SubLabelRequest(@NonNull SubLabelInModel inputModel) {
        super(inputModel);
    }

    @NonNull
    @Override
    public SkyLogInfo getLogInfo() {
        return new SkyLogInfo("获取题材标签数据");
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
        return SubLabelOutModel.class;
    }

    @Override
    public Object buildRequestParams() {
        // The factory supplies the common fields; only the command code and the JSON body are set
        // here.
        CommSysBaseReq commSysBaseReq = CommSysReqFactory.create();
        commSysBaseReq.CMDCODE = "0340001";
        commSysBaseReq.json = JsonUtils2.toJson(inputModel);
        return commSysBaseReq;
    }

    @NonNull
    @Override
    public CommonDataResponse<SubLabelOutModel> createResponse(@NonNull SubLabelOutModel outputModel) {
        // A null or empty payload skips all parsing and leaves subLabels, errorCode and str as
        // received.
        if (!TextUtils.isEmpty(outputModel.getStr())) {
            List<SubLabelModel> list = JsonUtils2.parseArray(outputModel.getStr(), SubLabelModel.class);
            // A failed parse yields null, and replacing it with an empty list keeps the sort and
            // addAll from operating on null.
            if (list == null) {
                list = new ArrayList<>();
            }
            // 根据 topicHot 降序排列
            Collections.sort(list, (o1, o2) -> compareTopicHot(o1, o2));
            ListUtils.addAll(outputModel.getSubLabels(), list);
            outputModel.errorCode = outputModel.getResultCode();
            // Clearing str after the copy drops the raw JSON text from the output model.
            outputModel.setStr("");
        }
        return new CommonDataResponse<>(outputModel);
    }

    /**
     * Comparator for descending topicHot. For example, with o1 at 8 and o2 at 3 it returns 3 - 8 =
     * -5, so o1 sorts before o2.
     */
    public static int compareTopicHot(SubLabelModel o1, SubLabelModel o2) {
        return o2.getTopicHot() - o1.getTopicHot();
    }

}
