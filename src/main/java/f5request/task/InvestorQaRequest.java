/*
 * Searches investor question-and-answer records. The input model is turned into a search request
 * body, which is then wrapped with a language code, an operation name and the current session id,
 * and sent as a string. The reply arrives as raw bytes whose JSON holds result.hits. Each hit is
 * mapped to an InvestorModel and collected into a new output model. When the JSON, the result
 * object or the hits array is absent, the incoming output model is returned unchanged.
 */
package f5request.task;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.f5request.model.InvestorRepository.InvestorQaModel;
import com.selmetix.f5request.model.InvestorRepository.InvestorQaRequestBody;
import com.selmetix.f5request.model.in.InvestorQaInModel;
import com.selmetix.f5request.model.out.InvestorQaOutModel;
import com.selmetix.f5request.model.out.InvestorQaOutModel.InvestorModel;
import com.selmetix.f5request.response.CommonDataResponse;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.util.AppLanguageUtils;

import app.config.JsonUtils2;
import app.config.ListUtils;
import f5request.base.BaseSkyRequest;

/**
 * 获取投资者问答数据
 */
public class InvestorQaRequest extends BaseSkyRequest<InvestorQaInModel, InvestorQaOutModel, CommonDataResponse<InvestorQaOutModel>> {

    public InvestorQaRequest(@NonNull InvestorQaInModel inputModel) {
        super(inputModel);
    }

    private String buildRequestBody() {
        // The date range is sent as one "start,end" string, and page index and page size are sent
        // as decimal strings. The user id comes from SkyProcessor. getSortByAsk switches the
        // ordering between a checkdate-first and a publishdate-first sort.
        InvestorQaRequestBody investorQaRequestBody = new InvestorQaRequestBody(inputModel.getStartDate() + "," + inputModel.getEndDate(), inputModel.getKey(), inputModel.getFileds()
                , inputModel.getFileds(), inputModel.getPageIndex() + "", inputModel.getPageNum() + ""
                , "windcode,siteid,alias,newslevel,product,industrycode,language,publishdate,checkdate,tagcode,stockid,spell," +
                "fullspell,sectercode,path,unit,unitinfo", inputModel.getSortByAsk() ? "checkdate desc,stockid desc,windcode desc" : "publishdate desc,tagcode desc,windcode desc"
                , inputModel.getSource(), inputModel.getType(), SkyProcessor.getInstance().getUserId() + "", inputModel.getDimension(), "57");
        // An English UI selects "ENS"; any other language selects "CHS".
        String lgstring = AppLanguageUtils.isEnglish() ? "ENS" : "CHS";
        InvestorQaModel investorQaModel = new InvestorQaModel(investorQaRequestBody, lgstring, "investorQASearch", SkyProcessor.getInstance().getSessionId());

        // The payload sent is the text produced by InvestorQaModel.toString.
        return investorQaModel.toString();
    }


    @NonNull
    @Override
    public SkyLogInfo getLogInfo() {
        return new SkyLogInfo("请求投资者问答列表");
    }

    @Override
    public int getAppClass() {
        return 1573;
    }

    @Override
    public int getCommandId() {
        return 21966;
    }

    @Override
    public Class<?> getOutputClass() {
        return InvestorQaOutModel.class;
    }

    @Override
    public Object buildRequestParams() {
        return buildRequestBody();
    }

    @NonNull
    @Override
    public CommonDataResponse<InvestorQaOutModel> createResponse(@NonNull InvestorQaOutModel outputModel) {
        byte[] returnByte = outputModel.getReturnByte();
        // The bytes are decoded with the platform default charset before JSON parsing.
        String json = new String(returnByte);
        JSONObject jsonObject = JsonUtils2.parseJsonObject(json);
        if (jsonObject == null) {
            return new CommonDataResponse<>(outputModel);
        }
        JSONObject result = jsonObject.getJSONObject("result");
        if (result == null) {
            return new CommonDataResponse<>(outputModel);
        }
        JSONArray hits = result.getJSONArray("hits");
        if (hits == null) {
            return new CommonDataResponse<>(outputModel);
        }
        // When hits exist, results go into a new model, so no other field of the incoming
        // outputModel reaches the response.
        InvestorQaOutModel investorQaOutModel = new InvestorQaOutModel();

        for (int i = 0; i < hits.size(); i++) {
            Object jsonObTwo = hits.get(i);

            // Each hit is re-serialized with toString and parsed again as an InvestorModel;
            // ListUtils.add receives whatever parseObject returns.
            InvestorModel investorModel = JsonUtils2.parseObject(jsonObTwo.toString(), InvestorModel.class);
            ListUtils.add(investorQaOutModel.getModelList(), investorModel);
        }
        return new CommonDataResponse<>(investorQaOutModel);
    }
}
