package skylistener;

import com.selmetix.sky.api.data.SkyMessage;

import app.config.ThreadUtil;

/** Passes a request's reply or error on to the caller's listener (when there is one) on the main thread. */
public final class MainThreadReceiver implements SkyReceiver<SkyMessage>, SkyMessageListener {
    private final SkyMessageListener listener;

    public MainThreadReceiver(SkyMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSkyMessageReceive(SkyMessage sky) {
        if (listener != null) {
            ThreadUtil.post(() -> listener.onSkyMessageReceive(sky));
        }
    }

    @Override
    public void onSkyError(int errorCode, int serialNum) {
        if (listener != null) {
            ThreadUtil.post(() -> listener.onSkyError(errorCode, serialNum));
        }
    }
}
