package sharekit;

import com.selmetix.app.share.ShareChannelEnum;

/** One channel of a share panel as its item shows it: the channel and the name it shows. */
public class ShareItem {
    private final ShareChannelEnum channel;
    private final String name;

    public ShareItem(ShareChannelEnum channel, String name) {
        this.channel = channel;
        this.name = name;
    }

    public ShareChannelEnum getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }
}
