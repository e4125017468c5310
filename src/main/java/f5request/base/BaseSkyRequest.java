package f5request.base;

import androidx.annotation.NonNull;

import com.selmetix.f5request.base.ErrorResponse;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.SkyTcpConnection;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequest;
import com.selmetix.sky.protocol.model.util.SkySerialUtil;

import java.io.IOException;

import app.config.ThreadUtil;
import callback.ResponseCallback;
import skylistener.SkyMessageListener;
import skylistener.SkyReceiver;

/**
 * One request of the F5 page to the sky server: its input model, the application class and
 * command it is sent as, its parameters, the class its answer is read as, and the response made
 * from that answer.
 * <p>
 * execute sends it on the sky connection to its app class and command: the parameters in the wire
 * form SkySerialUtil writes (a text, an array of texts, or a model as its JSON text); the answer is
 * the output model as JSON text. The callback hears the response, or the error, on the main thread.
 *
 * @param <I> the input model
 * @param <O> the output model the answer is read as
 * @param <R> the response handed to the caller
 */
public abstract class BaseSkyRequest<I, O, R> {
    /** The error code of an answer that was empty or not of the output model's form. */
    public static final int ERROR_UNREADABLE = -4;

    @NonNull
    protected final I inputModel;

    public BaseSkyRequest(@NonNull I inputModel) {
        this.inputModel = inputModel;
    }

    /** How the request shows in the sky log. */
    @NonNull
    public abstract SkyLogInfo getLogInfo();

    public abstract int getAppClass();

    public abstract int getCommandId();

    /** The class the server's answer is read as (the output model). */
    public abstract Class<?> getOutputClass();

    /** The parameters sent: a model, an array of texts or a text. */
    public abstract Object buildRequestParams();

    /** The response made from the output model the answer was read as. */
    @NonNull
    public abstract R createResponse(@NonNull O outputModel);

    /** Sends the request; returns its serial number. */
    public int execute(@NonNull ResponseCallback<R> callback) {
        ByteStreamReader body = new ByteStreamReader();
        try {
            SkySerialUtil.write(body, buildRequestParams());
        } catch (IOException | RuntimeException e) {
            int serialNum = SkyTcpConnection.nextSerial();
            ThreadUtil.post(() -> callback.onError(new ErrorResponse(ERROR_UNREADABLE, "parameters not written: " + e)));
            return serialNum;
        }
        return SkyProcessor.getInstance().post(new SkyRequest(getAppClass(), getCommandId(), body.toByteArray(),
                new Receiver(callback), SkyProcessor.DEFAULT_TIMEOUT));
    }

    private final class Receiver implements SkyReceiver<SkyMessage>, SkyMessageListener {
        private final ResponseCallback<R> callback;

        Receiver(ResponseCallback<R> callback) {
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSkyMessageReceive(SkyMessage sky) {
            R response;
            try {
                Object output = SkySerialUtil.read(new ByteStreamReader(sky.serializedData, 0, sky.length, false), getOutputClass());
                if (output == null) {
                    onSkyError(ERROR_UNREADABLE, sky.skyHeader.serialNum);
                    return;
                }
                response = createResponse((O) output);
            } catch (IOException | RuntimeException e) {
                LogHelper.w("BaseSkyRequest", getLogInfo().getDescription() + ": answer not read: " + e);
                onSkyError(ERROR_UNREADABLE, sky.skyHeader.serialNum);
                return;
            }
            ThreadUtil.post(() -> callback.onSuccess(response));
        }

        @Override
        public void onSkyError(int errorCode, int serialNum) {
            ThreadUtil.post(() -> callback.onError(new ErrorResponse(errorCode, describe(errorCode))));
        }
    }

    private String describe(int errorCode) {
        String what = getLogInfo().getDescription();
        switch (errorCode) {
            case SkyProcessor.NO_SESSION:
                return what + ": no session";
            case SkyTcpConnection.ERROR_TIMEOUT:
                return what + ": timed out";
            case SkyTcpConnection.ERROR_DISCONNECTED:
                return what + ": disconnected";
            case ERROR_UNREADABLE:
                return what + ": no readable answer";
            default:
                return what + ": error " + errorCode;
        }
    }
}
