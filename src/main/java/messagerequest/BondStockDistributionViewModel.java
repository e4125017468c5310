package messagerequest;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import app.config.ThreadUtil;

/**
 * STAND-IN for the alert server's offline-message queries over the sky connection (the home
 * alert card's AlertMessageManager): the real ones ask for the messages kept while the user was
 * away (the second with a time offset, -300 in English) and answer a GetMsgResponse. Their
 * commands are not part of this code and this build opens no sky session, so each query is
 * answered, on the main thread, with OnSkyError(SkyFund.NO_SESSION) and returns NO_SESSION.
 */
public final class BondStockDistributionViewModel {
    private BondStockDistributionViewModel() {
    }

    public static int requestMessages(SkyProcessor client, ISkyDataListenerEx listener) {
        return requestMessagesWithOffset(client, 0, listener);
    }

    public static int requestMessagesWithOffset(SkyProcessor client, int offset, ISkyDataListenerEx listener) {
        if (listener != null) {
            ThreadUtil.post(() -> listener.OnSkyError(SkyFund.NO_SESSION, SkyFund.NO_SESSION));
        }
        return SkyFund.NO_SESSION;
    }
}
