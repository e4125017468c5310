package sharecontent;

import sharemodel.ShareContent;

/**
 * A web page to share: its link, title and text (the web channels send them).
 */
public class ShareWebContent extends ShareContent {
    public ShareWebContent(String url, String title, String content) {
        super(url, title, content);
    }
}
