package app.account.bind.usecase;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.HashMap;
import java.util.Map;

import app.config.JsonUtils2;
import app.usecase.UseCase;
import skydata.SkyResult;

/**
 * Binds the logged-in account to an iWind account (userID), or has one made for it when userID
 * is 0, through the main (sky) connection.
 */
public class BindIWindAccount extends UseCase<BindIWindAccount.RequestValues, BindIWindAccount.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues values) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", values.accountId);
        params.put("sessionId", values.sessionId);
        params.put("deviceId", values.deviceId);
        params.put("channel", values.channel);
        params.put("sessionKey", values.sessionKey);
        params.put("userId", values.userId);
        SkyFund.request("BindIWindAccount", JsonUtils2.toJson(params), false, new SkyLogInfo("绑定iWind账号"),
                new ISkyDataListenerEx() {
                    @Override
                    public void OnSkyCallback(SkyResult result) {
                        if (result != null && result.code == 0) {
                            getUseCaseCallback().onSuccess(new ResponseValue());
                        } else {
                            getUseCaseCallback().onError(new ErrorValue(result == null ? -1 : result.code));
                        }
                    }

                    @Override
                    public void OnSkyError(int cmdId, int errorNo) {
                        getUseCaseCallback().onError(new ErrorValue(cmdId));
                    }
                });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final long accountId;
        public final String sessionId;
        public final String deviceId;
        public final String channel;
        public final String sessionKey;
        public final long userId;

        public RequestValues(long accountId, String sessionId, String deviceId, String channel, String sessionKey, long userId) {
            this.accountId = accountId;
            this.sessionId = sessionId;
            this.deviceId = deviceId;
            this.channel = channel;
            this.sessionKey = sessionKey;
            this.userId = userId;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
    }
}
