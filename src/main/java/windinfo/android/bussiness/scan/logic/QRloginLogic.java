package windinfo.android.bussiness.scan.logic;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequest;

import skylistener.MainThreadReceiver;
import skylistener.SkyMessageListener;
import windinfo.android.bussiness.scan.model.QRmodel;

/**
 * The PC login by scanned code: the code last scanned (its QRmodel) and the requests of the login
 * on the sky connection, whose replies reach the page's SkyMessageListener on the main thread.
 * The first commit gives no app class or command numbers for them, nor their bodies; APP_CLASS,
 * the commands and the bodies (little-endian, texts as a short byte length and UTF-8) are this
 * build's choice. Each request returns its serial number, or -1 when it cannot be sent (no code
 * scanned).
 */
public final class QRloginLogic {
    static final int APP_CLASS = 0x0B71;
    static final int CMD_CHECK_OVER_LIMIT = 1;
    static final int CMD_SUBSCRIBE_GUID = 2;
    static final int CMD_PROXY_MESSAGE = 3;
    static final int CMD_LOGIN_ACTION = 4;
    static final int CMD_REPORT_LOCATION = 5;
    static final int CMD_AWAIT_RESULT = 6;

    private static final QRloginLogic INSTANCE = new QRloginLogic();

    /** The PC login code last scanned (ScanDynamicCodeActivity); null while none is. */
    private QRmodel qrModel;

    private QRloginLogic() {
    }

    public static QRloginLogic getInstance() {
        return INSTANCE;
    }

    public QRmodel getQRmodel() {
        return qrModel;
    }

    public void setQRmodel(QRmodel qrModel) {
        this.qrModel = qrModel;
    }

    /** One parameter of a message forwarded to the PC: its id and its values. */
    public static class ParamItem {
        public final short id;
        public final String[] values;

        public ParamItem(short id, String[] values) {
            this.id = id;
            this.values = values;
        }
    }

    /**
     * Asks whether a login from where the phone is (longitude, latitude, as text) stays within
     * the account's limit; the reply is an OverLimitResponse: the user id, then the two texts.
     */
    public int checkOverLimit(String longitude, String latitude, SkyMessageListener listener) {
        ByteStreamReader body = new ByteStreamReader();
        body.writeInt(SkyProcessor.getInstance().getUserId());
        body.writeString(longitude);
        body.writeString(latitude);
        return post(CMD_CHECK_OVER_LIMIT, body, listener);
    }

    /**
     * Subscribes to the scanned code's guid, so that the PC's messages reach this phone; the reply
     * is a SubscribeGuidModel with the phone's tag. Body: the guid and the type id.
     */
    public int subscribeGuid(SkyMessageListener listener) {
        return postGuid(CMD_SUBSCRIBE_GUID, listener);
    }

    /**
     * Asks for the result of the scanned code's authorization check; the reply is a
     * QRscanProxyResponse (0: authorized). Body: the guid and the type id.
     */
    public int awaitResult(SkyMessageListener listener) {
        return postGuid(CMD_AWAIT_RESULT, listener);
    }

    /** Sends the command with the scanned code's guid and type id as its body. */
    private int postGuid(int command, SkyMessageListener listener) {
        QRmodel model = qrModel;
        if (model == null) {
            return -1;
        }
        ByteStreamReader body = new ByteStreamReader();
        body.writeString(model.getGuid());
        body.writeInt(model.getTypeid());
        return post(command, body, listener);
    }

    /**
     * Forwards the parameters to the PC of the scanned code; the reply is a QRscanProxyResponse.
     * Body: the count, then each parameter's id, the count of its values and the values.
     */
    public int sendProxyMessage(ParamItem[] params, SkyMessageListener listener) {
        if (qrModel == null) {
            return -1;
        }
        ByteStreamReader body = new ByteStreamReader();
        body.writeInt(params.length);
        for (ParamItem param : params) {
            body.writeShort(param.id);
            body.writeInt(param.values.length);
            for (String value : param.values) {
                body.writeString(value);
            }
        }
        return post(CMD_PROXY_MESSAGE, body, listener);
    }

    /**
     * Answers the scanned code's login: action 1 confirms, 0 cancels; the reply is a
     * QRscanProxyResponse. Body: the guid, the action and the PC's tag.
     */
    public int sendLoginAction(byte action, SkyMessageListener listener) {
        QRmodel model = qrModel;
        if (model == null) {
            return -1;
        }
        ByteStreamReader body = new ByteStreamReader();
        body.writeString(model.getGuid());
        body.writeByte(action);
        body.writeString(model.getPctag());
        return post(CMD_LOGIN_ACTION, body, listener);
    }

    /**
     * Reports where the phone is for the scanned code's login (status "1" with the coordinates,
     * "0" without them when the location may not be read); no reply is awaited. Body: the guid,
     * the status and the two texts.
     */
    int reportLocation(String status, String longitude, String latitude) {
        QRmodel model = qrModel;
        if (model == null) {
            return -1;
        }
        ByteStreamReader body = new ByteStreamReader();
        body.writeString(model.getGuid());
        body.writeString(status);
        body.writeString(longitude);
        body.writeString(latitude);
        return post(CMD_REPORT_LOCATION, body, null);
    }

    private static int post(int command, ByteStreamReader body, SkyMessageListener listener) {
        return SkyProcessor.getInstance().post(new SkyRequest(APP_CLASS, command, body.toByteArray(),
                new MainThreadReceiver(listener), SkyProcessor.DEFAULT_TIMEOUT));
    }
}
