package tradehandler;

import trade.RawResponseListener;
import windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam;

/**
 * Turns the outcome of a trade request (TradeRequester.sendTrade) into a call of its listener:
 * a reply goes to onTradeResult, which reads its body as clazz; a failure reaches the listener
 * with its code and message and no body.
 */
public abstract class BaseResultHandler<T> {
    protected final RawResponseListener<T> listener;
    protected final Class<T> clazz;

    public BaseResultHandler(RawResponseListener<T> listener, Class<T> clazz) {
        this.listener = listener;
        this.clazz = clazz;
    }

    public abstract void onTradeResult(TradeOutputParam param);

    public void onSuccess(TradeOutputParam param) {
        onTradeResult(param);
    }

    public void onFailure(String code, String message) {
        if (listener != null) {
            listener.onResponse(code, message, 0, null);
        }
    }
}
