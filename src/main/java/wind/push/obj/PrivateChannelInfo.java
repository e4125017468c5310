package wind.push.obj;

/**
 * The device maker's push channel the app is registered with (its name) and the token that channel
 * gave; null token while the channel has given none.
 */
public class PrivateChannelInfo {
    public final String channel;
    public final String token;

    public PrivateChannelInfo(String channel, String token) {
        this.channel = channel;
        this.token = token;
    }

    @Override
    public String toString() {
        return "channel = " + channel + ", token = " + token;
    }
}
