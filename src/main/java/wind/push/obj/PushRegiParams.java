package wind.push.obj;

import android.content.Context;

/**
 * What a push registration needs: the context to register with and the channels to use.
 */
public class PushRegiParams {
    private final Context context;
    private PushChannelConfig channelConfig;

    public PushRegiParams(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public PushChannelConfig getChannelConfig() {
        return channelConfig;
    }

    public void setChannelConfig(PushChannelConfig channelConfig) {
        this.channelConfig = channelConfig;
    }
}
