package app.account.bind.usecase;

import com.selmetix.account.bindiwind.domain.model.IWindAccountInfo;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.JsonUtils2;
import app.usecase.UseCase;
import skydata.SkyResult;

/**
 * Asks, through the main (sky) connection, which iWind accounts the logged-in account may bind
 * to: the answer's code and the accounts it lists.
 */
public class QueryIWindAccounts extends UseCase<QueryIWindAccounts.RequestValues, QueryIWindAccounts.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues values) {
        Map<String, Object> params = new HashMap<>();
        params.put("queryType", values.queryType);
        params.put("params", values.params);
        params.put("key", values.key);
        SkyFund.request("QueryIWindAccounts", JsonUtils2.toJson(params), false, new SkyLogInfo("查询iWind账号"),
                new ISkyDataListenerEx() {
                    @Override
                    public void OnSkyCallback(SkyResult result) {
                        if (result == null) {
                            getUseCaseCallback().onError(new ErrorValue(-1));
                            return;
                        }
                        List<IWindAccountInfo> accounts = new ArrayList<>();
                        for (Object item : result.results) {
                            if (item instanceof IWindAccountInfo) {
                                accounts.add((IWindAccountInfo) item);
                            }
                        }
                        getUseCaseCallback().onSuccess(new ResponseValue(result.code, accounts));
                    }

                    @Override
                    public void OnSkyError(int cmdId, int errorNo) {
                        getUseCaseCallback().onError(new ErrorValue(cmdId));
                    }
                });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final int queryType;
        public final String[] params;
        public final byte[] key;

        public RequestValues(int queryType, String[] params, byte[] key) {
            this.queryType = queryType;
            this.params = params;
            this.key = key;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        /** 0 when the account is bound to the first of accounts; otherwise the user chooses. */
        public final int code;
        public final List<IWindAccountInfo> accounts;

        public ResponseValue(int code, List<IWindAccountInfo> accounts) {
            this.code = code;
            this.accounts = accounts;
        }
    }
}
