package windinfo.android.f5.view.bond;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.SkyTcpConnection;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.bbq.subscribe.BBQSubIndicator;
import app.bbq.subscribe.BBQSubValue;
import app.config.ThreadUtil;
import bbq.BBQSubListener;
import indicator.BondDailyTradeItem;
import skylistener.SkyMessageListener;
import skylistener.SkyReceiver;

/**
 * One bond (BBQ) push subscription: the bonds that match its indicators (an indicator id and the
 * values it may take) and the fields each push carries. The first commit names the calls but no
 * wire form; this build's, after the quote subscription (quote.QuoteSubscriber): a standing
 * request on the main (sky) connection (APP_CLASS / COMMAND_SUBSCRIBE), sent again whenever the
 * subscription changes; its body is the subscription type (byte), an int count of indicators, each
 * its id (short), an int count and its values (String), then an int count and the return field ids
 * (short). Each push under the request's serial number is an int count of rows, each an int count
 * n and n pairs of a field id (short) and its value (String); the listener gets them on the main
 * thread as a BBQSubValue whose pushData rows map field ids to values. A server that does not
 * serve it answers with an error, and nothing is pushed.
 */
public class BondBBQSubscribeManager {
    /** The bond push service on the wire; the first commit names no number for it. */
    public static final int APP_CLASS = 4;
    public static final int COMMAND_SUBSCRIBE = 1;

    private int serialNum;

    public BondBBQSubscribeManager() {
    }

    /** A subscription manager with the id and log tag that its caller names it by (neither goes on the wire). */
    public BondBBQSubscribeManager(long id, String tag) {
    }

    /** Subscribes (replacing this manager's earlier subscription); returns the request's serial number. */
    public synchronized int subscribe(byte type, List<BBQSubIndicator> indicators, short[] returnFields, BBQSubListener listener) {
        release();
        ByteStreamReader body = new ByteStreamReader();
        body.writeByte(type);
        body.writeInt(indicators == null ? 0 : indicators.size());
        if (indicators != null) {
            for (BBQSubIndicator indicator : indicators) {
                body.writeShort(indicator.getIndicatorId());
                List<?> values = indicator.getIndicatorValues();
                body.writeInt(values.size());
                for (Object value : values) {
                    body.writeString(String.valueOf(value));
                }
            }
        }
        short[] fields = returnFields == null ? new short[0] : returnFields;
        body.writeInt(fields.length);
        for (short field : fields) {
            body.writeShort(field);
        }
        SkyRequest request = new SkyRequest(APP_CLASS, COMMAND_SUBSCRIBE, body.toByteArray(), new PushReceiver(listener), 0);
        request.standing = true;
        serialNum = SkyProcessor.getInstance().post(request);
        return serialNum;
    }

    /** Ends the subscription; no more pushes reach its listener. */
    public synchronized void release() {
        if (serialNum != 0) {
            SkyTcpConnection connection = SkyProcessor.getInstance().getConnection();
            if (connection != null) {
                connection.cancel(serialNum);
            }
            serialNum = 0;
        }
    }

    /** Ends the subscription: the name the bond quote tables call release by. */
    public void unsubscribe() {
        release();
    }

    /** Ends the subscription: the name the older BBQ list calls release by. */
    public void cancel() {
        release();
    }

    /** Reads the pushed rows for the listener. */
    private static final class PushReceiver implements SkyReceiver<BBQSubValue>, SkyMessageListener {
        private final BBQSubListener listener;

        PushReceiver(BBQSubListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSkyMessageReceive(SkyMessage sky) {
            BBQSubValue value = new BBQSubValue();
            value.pushData = new ArrayList<>();
            try {
                ByteStreamReader in = new ByteStreamReader(sky.serializedData, 0, sky.length, false);
                int rows = in.readInt();
                for (int r = 0; r < rows; r++) {
                    BondDailyTradeItem item = new BondDailyTradeItem();
                    int n = in.readInt();
                    for (int i = 0; i < n; i++) {
                        short field = in.readShort();
                        item.getFieldMap().put(field, in.readString(in.readShort() & 0xFFFF));
                    }
                    value.pushData.add(item);
                }
            } catch (IOException e) {
                LogHelper.w("BondBBQSubscribeManager", "push not read: " + e);
                return;
            }
            if (listener != null) {
                ThreadUtil.post(() -> listener.onDataReceived(value));
            }
        }

        @Override
        public void onSkyError(int errorCode, int serialNum) {
            LogHelper.w("BondBBQSubscribeManager", "subscription " + serialNum + " ended: " + errorCode);
        }
    }
}
