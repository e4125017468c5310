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

    /**
     * The upload addresses the server handed out for a file message (the reply to an upload-address
     * request): the file's own and its thumbnail's.
     */
    public ResUrl resUrl;

    public static class ResUrl implements Serializable {
        public Res file;
        public Res thumb;
    }

    public static class Res implements Serializable {
        public String url;
    }
}
