package wind.net.model.response;

import java.io.Serializable;

/**
 * A link message: the page's title, a short text, its icon and address. It also travels in intents
 * and bundles when a link is shared into the chat.
 */
public class UrlInfo extends BaseInfo implements Serializable {
    public String title;
    public String content;
    public String icon;
    public String url;
}
