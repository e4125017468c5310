package windinfo.android.f5.view.bond;

import com.google.gson.Gson;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequest;
import com.selmetix.sky.business.SkyFund;

import skylistener.MainThreadReceiver;
import skylistener.SkyMessageListener;
import windinfo.android.f5.net.bbq.network.SqlInput;

/**
 * Sends a bond cloud query (a SqlInput) to the sky server and hands the raw reply to its listener,
 * which reads it as a SkyFund.DebtCloudResponse. The first commit names the query by a type (the
 * bond category, or the watchlist's request type) and a name (a report such as
 * IOS_MYBOND_REAL_REQ, or the caller's tag) but gives no wire form. This build's guess, from its
 * callers: it is a data query of SkyFund's service (SkyFund.APP_CLASS / COMMAND_QUERY) whose command
 * text is "name type=N" and whose extra text is the SqlInput as JSON (the form BBQBondDataSource
 * logs it in); the reply is the query table that SkyFund.CloudResponse reads. The listener hears
 * the reply or the error on the main thread. Returns the request's serial number.
 */
public final class BondRequestManager {
    private static final Gson GSON = new Gson();

    private BondRequestManager() {
    }

    public static int request(int type, String name, SqlInput input, SkyMessageListener listener) {
        ByteStreamReader body = new ByteStreamReader();
        body.writeText(name + " type=" + type);
        body.writeString(GSON.toJson(input));
        SkyRequest request = new SkyRequest(SkyFund.APP_CLASS, SkyFund.COMMAND_QUERY, body.toByteArray(),
                new MainThreadReceiver(listener), SkyProcessor.DEFAULT_TIMEOUT);
        return SkyProcessor.getInstance().post(request);
    }
}
